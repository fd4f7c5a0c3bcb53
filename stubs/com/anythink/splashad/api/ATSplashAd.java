package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

/**
 * Stand-in for the AnyThink ad SDK's ATSplashAd. No ad network is reached: a load succeeds in
 * time, and a show puts a plain coloured view in the container, reports the show and then the
 * dismissal, which takes the view out again. Every callback is posted on the main looper.
 */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loading;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener,
                      int fetchTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        if (loading || ready) {
            return;
        }
        loading = true;
        handler.post(() -> {
            loading = false;
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(false);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Uses up the loaded ad; without one nothing happens.
     */
    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        View placeholder = new View(container.getContext());
        placeholder.setBackgroundColor(Color.parseColor("#FF5FC82A"));
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ATAdInfo adInfo = new ATAdInfo(placementId);
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShow(adInfo);
            }
        });
        handler.post(() -> {
            container.removeView(placeholder);
            if (listener != null) {
                listener.onAdDismiss(adInfo, new ATSplashAdExtraInfo());
            }
        });
    }
}
