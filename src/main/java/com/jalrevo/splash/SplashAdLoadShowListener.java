/*
 * Callbacks for a splash ad's show, click, dismiss and load failure.
 */
package com.jalrevo.splash;

import com.anythink.core.api.AdError;

/**
 * 开屏广告加载回调
 */
public interface SplashAdLoadShowListener {

    void onAdShow();

    void onAdClicked();

    void onAdDismiss();

    void onSplashAdLoadFail(AdError adError);

}
