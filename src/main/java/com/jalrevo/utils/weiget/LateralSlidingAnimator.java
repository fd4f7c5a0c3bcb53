package com.jalrevo.utils.weiget;

import android.app.Activity;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * Settles a swipe-back after the finger lifts: from where the screen is, it slides to the closed
 * end (maxX) or back to the open end (minX), whichever the fling carries it nearer to, slowing down
 * as it goes. The animated value is the screen's offset (a Float).
 */
public class LateralSlidingAnimator extends ValueAnimator {
    private static final long MAX_DURATION = 400;
    private final float density;
    private final boolean snapToNearest;
    /**
     * Default 1; setFlingFrictionRatio never lets it be 0 or negative, which would divide by zero
     * or reverse a fling.
     */
    private float flingFrictionRatio = 1;

    /**
     * @param snapToNearest true to ignore the fling's speed and settle at the nearer end
     */
    public LateralSlidingAnimator(Activity activity, boolean snapToNearest) {
        this.density = activity.getResources().getDisplayMetrics().density;
        this.snapToNearest = snapToNearest;
        setInterpolator(new DecelerateInterpolator());
    }

    /**
     * Higher values stop a fling sooner, so it carries the screen less far.
     */
    public void setFlingFrictionRatio(float ratio) {
        flingFrictionRatio = ratio > 0 ? ratio : 1;
    }

    /**
     * @param velocityX the fling's speed in px/s, positive toward maxX
     */
    public void startAnimator(float currentX, float minX, float maxX, float velocityX) {
        // A fling slowing at deceleration a travels v² / (2a).
        float deceleration = flingFrictionRatio * 1000 * density;
        // Example: density 3, ratio 1 gives 3000 px/s²; a 3000 px/s fling travels 3000² / 6000 =
        // 1500 px. signum keeps v²'s direction.
        float travel = snapToNearest ? 0 : Math.signum(velocityX) * velocityX * velocityX / (2 * deceleration);
        // A target exactly at the midpoint goes to maxX.
        float target = currentX + travel >= (minX + maxX) / 2 ? maxX : minX;
        // Duration scales with distance: half the span lasts 200 ms. maxX must be greater than
        // minX.
        float fraction = Math.abs(target - currentX) / (maxX - minX);
        setFloatValues(currentX, target);
        // At least 1 ms so a screen already at its end still runs and ends the animation.
        setDuration(Math.max(1, (long) (MAX_DURATION * fraction)));
        start();
    }
}
