package com.jalrevo.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What a list shows when it has nothing: a picture and a line of text; a tap on it asks the
 * listener to try again.
 */
public class EmptyView extends LinearLayout {

    /**
     * Told when the empty view is tapped.
     */
    public interface OnRetryListener {
        void onRetry();
    }

    private final ImageView emptyPic;
    private final TextView emptyText;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Fills its parent, so picture and text sit centered in the list's whole area.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyPic = new ImageView(context);
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        addView(emptyPic, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(emptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setEmptyPic(int resId) {
        emptyPic.setImageResource(resId);
    }

    public void setListener(OnRetryListener listener) {
        // A null listener clears the tap; otherwise a tap anywhere on the view retries, not just
        // on the text.
        setOnClickListener(listener == null ? null : v -> listener.onRetry());
    }
}
