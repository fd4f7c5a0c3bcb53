package com.valvavo.android.answer.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valvavo.android.answer.widget.quizbg.FitImageView;

/**
 * Image view whose height keeps its drawable's proportions at the given width; the measuring is
 * FitImageView's.
 */
public class ProportionImageView extends FitImageView {

    public ProportionImageView(Context context) {
        super(context);
    }

    /**
     * Both constructors only pass through; all sizing comes from FitImageView.
     */
    public ProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
