package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the AnyThink ad SDK's CustomNativeAd: the material of one native ad as a renderer
 * reads it. The stand-in ad is a plain self-rendered one with no media view and no image.
 */
public class CustomNativeAd {

    public View getAdMediaView(ViewGroup parent) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public String getMainImageUrl() {
        return "";
    }
}
