package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x: a frame around one scrolling content view. Pulling down
 * further than 60dp while the content is at its top starts a refresh, pulling up as far at its end
 * starts a load-more; each calls the listener once until it is finished. It draws no header or
 * footer. While a refresh or load-more runs, the content can be set to take no touches.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int pullDistance;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private float downY;
    private final Runnable endRefresh = () -> refreshing = false;
    private final Runnable endLoadMore = () -> loadingMore = false;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
    }

    public void setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
    }

    public void finishRefresh() {
        removeCallbacks(endRefresh);
        refreshing = false;
    }

    /**
     * Ends the refresh after the given milliseconds.
     */
    public void finishRefresh(int delayed) {
        removeCallbacks(endRefresh);
        postDelayed(endRefresh, delayed);
    }

    public void finishLoadMore() {
        removeCallbacks(endLoadMore);
        loadingMore = false;
    }

    /**
     * Ends the load-more after the given milliseconds.
     */
    public void finishLoadMore(int delayed) {
        removeCallbacks(endLoadMore);
        postDelayed(endLoadMore, delayed);
    }

    private boolean isContentDisabled() {
        return (refreshing && disableContentWhenRefresh) || (loadingMore && disableContentWhenLoading);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isContentDisabled()) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                return true;
            }
            if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && !loadingMore
                && listener != null) {
            float dy = ev.getY() - downY;
            if (dy > pullDistance) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (dy < -pullDistance) {
                loadingMore = true;
                listener.onLoadMore(this);
            }
        }
        return true;
    }
}
