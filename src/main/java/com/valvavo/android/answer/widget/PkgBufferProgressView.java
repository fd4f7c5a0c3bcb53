package com.valvavo.android.answer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar of how far the current count has come towards the total, with "current/total"
 * written on it. The fill stops at full when current passes total.
 */
public class PkgBufferProgressView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mTotal = 0;
    private int mCurrent = 0;

    public PkgBufferProgressView(Context context) {
        this(context, null);
    }

    public PkgBufferProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(0xFFFFE0B2);
        mFillPaint.setColor(0xFFE53935);
        mTextPaint.setColor(0xFF1C1C1C);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTotalAndCurrentCount(int total, int current) {
        mTotal = total;
        mCurrent = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        // A total of zero or less draws an empty track instead of dividing by zero. The ratio is
        // clamped to 0..1, so 12 of 10 fills the bar while the text still reads "12/10".
        float ratio = mTotal <= 0 ? 0f : Math.max(0f, Math.min(1f, (float) mCurrent / mTotal));
        if (ratio > 0f) {
            mRect.set(0, 0, width * ratio, height);
            canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        }
        // The text size follows the view height, at 70% of it.
        mTextPaint.setTextSize(height * 0.7f);
        // This centres the text vertically. Ascent is negative, so subtracting the mean of descent
        // and ascent moves the baseline below the middle by half the glyph height.
        float baseline = height / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mCurrent + "/" + mTotal, width / 2f, baseline, mTextPaint);
    }
}
