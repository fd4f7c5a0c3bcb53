package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

/**
 * Stand-in for the AnyThink ad SDK's ATInterstitial (interstitial and full-screen video). No ad
 * network is reached: a load succeeds, and a show plays nothing and goes through show and video
 * start, then, after the video's length on the main looper's clock, video end and close. Every
 * callback is posted on the main looper.
 */
public class ATInterstitial {
    /** How long a shown video lasts; the app pays a full-screen video only once it has played 10 s. */
    public static final long VIDEO_MILLIS = 15000;
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATInterstitialListener listener;
    private boolean loading;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (loading || ready) {
            return;
        }
        loading = true;
        handler.post(() -> {
            loading = false;
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready);
    }

    /**
     * Uses up the loaded ad; without one nothing happens.
     */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo adInfo = new ATAdInfo(placementId);
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onInterstitialAdShow(adInfo);
            listener.onInterstitialAdVideoStart(adInfo);
        });
        handler.postDelayed(() -> {
            if (listener == null) {
                return;
            }
            listener.onInterstitialAdVideoEnd(adInfo);
            listener.onInterstitialAdClose(adInfo);
        }, VIDEO_MILLIS);
    }
}
