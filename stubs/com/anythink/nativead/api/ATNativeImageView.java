package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * Stand-in for the AnyThink ad SDK's ATNativeImageView: an image view that loads an ad image by
 * URL. No image is fetched here; it shows a plain grey block.
 */
public class ATNativeImageView extends ImageView {

    public ATNativeImageView(Context context) {
        super(context);
        int side = (int) (120 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(side);
        setMinimumHeight(side);
    }

    public void setImage(String url) {
        setBackgroundColor(Color.parseColor("#FFC0C0C0"));
    }
}
