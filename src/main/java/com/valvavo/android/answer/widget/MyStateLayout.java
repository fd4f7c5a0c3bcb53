package com.valvavo.android.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Frame that lays a loading or an error state over its content. Tapping the error state asks
 * the OnReloadingListener to load again; showFinish hides both states.
 */
public class MyStateLayout extends FrameLayout {

    private final ProgressBar mLoadingView;
    private final TextView mErrorView;
    private OnReloadingListener mListener;

    public interface OnReloadingListener {
        void onReload();
    }

    public MyStateLayout(Context context) {
        this(context, null);
    }

    public MyStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        // The loading view is added first. showLoading and showError call bringToFront so the
        // shown state draws above content children added after construction, such as children
        // inflated from XML.
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mErrorView = new TextView(context);
        mErrorView.setText("加载失败，点击重试");
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setPadding(0, 24, 0, 24);
        // While no listener is set, taps on the error state do nothing.
        mErrorView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onReload();
            }
        });
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both states start hidden, so the content shows until showLoading or showError is called.
        showFinish();
    }

    public void setOnReloadingListener(OnReloadingListener listener) {
        mListener = listener;
    }

    public void showLoading() {
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.bringToFront();
    }

    public void showError() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.bringToFront();
    }

    public void showFinish() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }
}
