package com.valvavo.android.answer.widget.quizbg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FitImageView extends AppCompatImageView {

    public FitImageView(Context context) {
        super(context);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Keep the drawable's aspect ratio at the given width
            int requestedWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Height follows the drawable's aspect ratio and is rounded up; heightMeasureSpec is not
            // consulted. Example: width 1080 with a 720x1280 drawable gives 1920.
            int measuredHeight = (int) Math.ceil((float) requestedWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            setMeasuredDimension(requestedWidth, measuredHeight);
        } else {
            // Without a drawable, the normal ImageView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
