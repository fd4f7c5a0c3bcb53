/*
 * Base for text views that set their own font: the one- and two-argument constructors chain to the
 * three-argument one, which calls the subclass's initFont once the superclass is set up.
 */
package com.valvavo.android.answer.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class BaseFontTextView extends AppCompatTextView {
    public BaseFontTextView(Context context) {
        this(context, null);
    }

    public BaseFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    public abstract void initFont();
}
