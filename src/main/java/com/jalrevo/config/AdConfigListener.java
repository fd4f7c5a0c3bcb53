package com.jalrevo.config;

/**
 * Result callback for requestConfig(AdConfigListener). Neither method receives the downloaded
 * list.
 */
public interface AdConfigListener {
    void onAdConfigSuccess();

    void onAdConfigFail();
}
