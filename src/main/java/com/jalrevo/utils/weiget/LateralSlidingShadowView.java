package com.jalrevo.utils.weiget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * The dimming over the screen below while a screen is swiped away; LateralSlidingSwipeBackHelper
 * fades it out (through its background's alpha) as the swipe goes on.
 */
public class LateralSlidingShadowView extends View {

    public LateralSlidingShadowView(Activity activity) {
        super(activity);
        // Black at alpha 0x66 (102 of 255, about 40%); the helper fades this drawable's alpha.
        setBackground(new ColorDrawable(0x66000000));
    }
}
