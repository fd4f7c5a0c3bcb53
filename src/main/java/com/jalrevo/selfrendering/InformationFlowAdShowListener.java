package com.jalrevo.selfrendering;

/**
 * Told when a shown self-rendered (native) ad is seen, clicked and closed.
 */
public interface InformationFlowAdShowListener {

    /**
     * Called on the ad's impression, before the impression is reported.
     */
    void onAdShow();

    void onAdClicked();

    /**
     * Called when the close button is tapped; the ad view is then removed from its container.
     */
    void onClose();
}
