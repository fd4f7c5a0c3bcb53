/*
 * A LinearLayoutManager whose smooth scrolls run at an adjustable pace. Each
 * smoothScrollToPosition call builds a new LinearSmoothScroller that reads the
 * MILLISECONDS_PER_INCH field instead of copying it, so setSpeedSlow changes how fast later
 * scrolls travel.
 */
package com.valvavo.android.answer.widget.quizbg;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScollLinearLayoutManager extends LinearLayoutManager {
    private Context contxt;

    // This param changes the smoothScroll speed
    // Increase to slow down, and decrease to go faster
    private float MILLISECONDS_PER_INCH = 50f;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        contxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Uses the layout manager's own direction vector, so the scroller knows which way
                // to move before the target view is laid out.
                return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel (DisplayMetrics displayMetrics) {
                // Milliseconds spent per pixel: with the default 50 and density 2.0, each pixel
                // takes 25 ms.
                return MILLISECONDS_PER_INCH/displayMetrics.density;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setSpeedSlow(float speed) {
        // The density term makes the speed denser-screen dependent; speed 100 on density 3.0 gives
        // 100.9.
        MILLISECONDS_PER_INCH = speed + contxt.getResources().getDisplayMetrics().density * 0.3f;
    }
}
