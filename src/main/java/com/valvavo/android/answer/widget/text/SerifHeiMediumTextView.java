/*
 * Text view whose font comes from FontManager.bindSerifMedium. Every constructor reaches it
 * through BaseFontTextView, which calls initFont while the object is still being constructed, so
 * the font is set before any caller can use the view.
 */
package com.valvavo.android.answer.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import com.valvavo.android.answer.utils.FontManager;

public class SerifHeiMediumTextView extends BaseFontTextView {

    public SerifHeiMediumTextView(Context context) {
        super(context);
    }

    public SerifHeiMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SerifHeiMediumTextView(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initFont() {
        FontManager.bindSerifMedium(this);
    }
}
