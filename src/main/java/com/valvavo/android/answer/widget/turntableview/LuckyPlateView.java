package com.valvavo.android.answer.widget.turntableview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Turntable of sectors, each with a label and an image. Sector 0 starts under the pointer at the
 * top and the others follow clockwise. startRotating spins a few whole turns and stops with the
 * chosen sector under the pointer, then tells the OnRotatingStopListener.
 */
public class LuckyPlateView extends View {

    /**
     * The end angle is TURNS * 360 plus the stop angle, and the start is below 360, so a spin
     * covers between four and six turns.
     */
    private static final int TURNS = 5;
    private static final long SPIN_DURATION = 4000;
    /**
     * Sectors drawn while no item lists are set.
     */
    private static final int DEFAULT_COUNT = 8;

    private final Paint mSectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final RectF mBitmapRect = new RectF();
    private final Path mPointer = new Path();

    private List<String> mTextList = new ArrayList<>();
    private List<Bitmap> mBitmapList = new ArrayList<>();
    /**
     * Current turn of the plate in degrees, clockwise.
     */
    private float mRotation = 0f;
    private ValueAnimator mAnimator;
    private OnRotatingStopListener mStopListener;

    public interface OnRotatingStopListener {
        /**
         * @param resultIndex the index given to startRotating
         */
        void onStop(int resultIndex);
    }

    public LuckyPlateView(Context context) {
        this(context, null);
    }

    public LuckyPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(0xFF1C1C1C);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mPointerPaint.setColor(0xFF333DCE);
    }

    public void setItemTextStrList(List<String> textList) {
        mTextList = textList != null ? textList : new ArrayList<>();
        invalidate();
    }

    public void setItemBitmapList(List<Bitmap> bitmapList) {
        mBitmapList = bitmapList != null ? bitmapList : new ArrayList<>();
        invalidate();
    }

    public void setOnRotatingStopListener(OnRotatingStopListener listener) {
        mStopListener = listener;
    }

    private int getCount() {
        // The count is the longer of the two lists, so a missing label or image leaves that sector
        // blank. With both lists empty, 8 plain sectors are drawn.
        int count = Math.max(mTextList.size(), mBitmapList.size());
        return count > 0 ? count : DEFAULT_COUNT;
    }

    /**
     * Spins to the sector index (taken modulo the sector count). A spin under way is replaced.
     */
    public void startRotating(final int index) {
        if (mAnimator != null) {
            // Listeners are removed before cancel. cancel calls onAnimationEnd, which would
            // otherwise report the replaced spin's index and snap to its stop angle.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        float sweep = 360f / getCount();
        // Java's % keeps the sign of the dividend, so adding the count and taking % again maps
        // negative indexes into range. For example, -1 with 8 sectors gives 7.
        int sector = ((index % getCount()) + getCount()) % getCount();
        // Sector k is under the pointer when the plate has turned -k * sweep degrees.
        float stopAt = ((-sector * sweep) % 360f + 360f) % 360f;
        // A spin replaced mid-way can leave mRotation above 360. The remainder is the same visible
        // angle, so the new spin starts where the plate stands.
        float start = mRotation % 360f;
        // For example, 8 sectors are 45° each. For sector 2, -90 becomes stopAt 270, so the end is
        // 5 * 360 + 270 = 2070.
        float end = TURNS * 360f + stopAt;
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(SPIN_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mRotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // end and stopAt differ by whole turns, so the plate looks the same, and mRotation
                // stays within 0..360 for the next spin.
                mRotation = stopAt;
                invalidate();
                if (mStopListener != null) {
                    // This reports the index as passed, not the sector it was reduced to.
                    mStopListener.onStop(index);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Drops the stop callback of a spin under way, so it ends without telling anyone.
     */
    public void removeAnimationListener() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 8% margin leaves room for the pointer, which reaches 6% of the radius beyond the
        // rim.
        float radius = Math.min(cx, cy) * 0.92f;
        int count = getCount();
        float sweep = 360f / count;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mTextPaint.setTextSize(radius / 7f);

        canvas.save();
        // Sectors, labels and images turn together under this rotation. The pointer is drawn after
        // the restore.
        canvas.rotate(mRotation, cx, cy);
        for (int i = 0; i < count; i++) {
            // Colours alternate, so with an odd count, sector 0 and the last sector are neighbours
            // of the same colour.
            mSectorPaint.setColor(i % 2 == 0 ? 0xFFFFE082 : 0xFFFF8A65);
            // Sector i is centred on i * sweep degrees clockwise from the top.
            canvas.drawArc(mOval, -90f + i * sweep - sweep / 2f, sweep, true, mSectorPaint);
            canvas.save();
            // Turning by the sector's centre angle lets the label and image be placed straight
            // above the centre and still land mid-sector.
            canvas.rotate(i * sweep, cx, cy);
            if (i < mTextList.size() && mTextList.get(i) != null) {
                // The label baseline sits at 72% of the radius out. The image spans 34% to 62%
                // below it.
                canvas.drawText(mTextList.get(i), cx, cy - radius * 0.72f, mTextPaint);
            }
            if (i < mBitmapList.size() && mBitmapList.get(i) != null) {
                float half = radius * 0.14f;
                float top = cy - radius * 0.62f;
                mBitmapRect.set(cx - half, top, cx + half, top + half * 2f);
                // A null source rect scales the whole bitmap into a square, so a non-square image
                // is stretched.
                canvas.drawBitmap(mBitmapList.get(i), null, mBitmapRect, null);
            }
            canvas.restore();
        }
        canvas.restore();

        // The pointer stays still at the top.
        mPointer.reset();
        // A triangle with a base 6% of the radius above the rim, 16% wide, and its tip 14% inside
        // the rim.
        mPointer.moveTo(cx - radius * 0.08f, cy - radius - radius * 0.06f);
        mPointer.lineTo(cx + radius * 0.08f, cy - radius - radius * 0.06f);
        mPointer.lineTo(cx, cy - radius + radius * 0.14f);
        mPointer.close();
        canvas.drawPath(mPointer, mPointerPaint);
    }
}
