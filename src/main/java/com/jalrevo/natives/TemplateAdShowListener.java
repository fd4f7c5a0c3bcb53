/*
 * Callbacks TemplateAdManager fires on impression, click and close of a shown native ad.
 */
package com.jalrevo.natives;

public interface TemplateAdShowListener {

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onRenderFail(String message);
}
