package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * Stand-in for the AnyThink ad SDK's ATNativeAdRenderer: the app's own drawing of a native ad.
 * NativeAd.renderAdView asks it for a view and then has it fill that view from the ad.
 */
public interface ATNativeAdRenderer<T extends CustomNativeAd> {
    View createView(Context context, int networkFirmId);

    void renderAdView(View view, T ad);
}
