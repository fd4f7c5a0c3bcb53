package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;

/**
 * Stand-in for the AnyThink ad SDK's ATNative: requests native ads for one placement. No ad
 * network is reached: a request succeeds, posted on the main looper, and getNativeAd() hands out
 * the loaded ad once.
 */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loading;
    private NativeAd loadedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * The sizes a network would fit its ad to; the stand-in ad takes the renderer's layout.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        if (loading) {
            return;
        }
        loading = true;
        handler.post(() -> {
            loading = false;
            loadedAd = new NativeAd(placementId);
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        });
    }

    /**
     * Returns the loaded ad and uses it up, or null when none is loaded.
     */
    public NativeAd getNativeAd() {
        NativeAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, loadedAd != null);
    }
}
