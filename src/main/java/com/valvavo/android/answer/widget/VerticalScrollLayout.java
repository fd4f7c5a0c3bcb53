package com.valvavo.android.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line ticker: shows the rows of its ScrollAdapter one at a time, each sliding up out of view
 * as the next slides in from below. Rows are rebuilt whenever the adapter's list is set.
 */
public class VerticalScrollLayout extends ViewFlipper {

    /**
     * Milliseconds between flips. With 500 ms slides, each row rests about 2 seconds.
     */
    private static final int FLIP_INTERVAL = 2500;
    private static final int SLIDE_DURATION = 500;

    private ScrollAdapter<?> mAdapter;

    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are fractions of the row's own height. In goes from 1 (just below) to 0, and out
        // goes from 0 to -1 (just above).
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_DURATION);
        return animation;
    }

    public void setAdapter(ScrollAdapter<?> adapter) {
        mAdapter = adapter;
        // The adapter keeps this back reference so setList can rebuild the rows. If the adapter is
        // set on a second layout, only the later layout is refreshed. A null adapter throws here.
        adapter.mLayout = this;
        setupRows();
    }

    private void setupRows() {
        // Flipping is stopped before the children are replaced. An empty list leaves no rows, and
        // flipping stays stopped.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(this, i));
        }
        // A single row stays still.
        if (mAdapter.getCount() > 1) {
            startFlipping();
        }
    }

    /**
     * Rows of a VerticalScrollLayout; setList hands over the data and refreshes the layout it is
     * set on.
     */
    public abstract static class ScrollAdapter<T> {
        private final List<T> mList = new ArrayList<>();
        private VerticalScrollLayout mLayout;

        public void setList(List<T> list) {
            mList.clear();
            if (list != null) {
                // The items are copied, so later changes to the caller's list show only after
                // setList is called again.
                mList.addAll(list);
            }
            if (mLayout != null) {
                mLayout.setupRows();
            }
        }

        public int getCount() {
            return mList.size();
        }

        public T getItem(int position) {
            return mList.get(position);
        }

        /**
         * Builds the row for position.
         */
        public abstract View getView(VerticalScrollLayout parent, int position);
    }
}
