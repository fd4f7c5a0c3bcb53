package com.anythink.network.toutiao;

/**
 * Stand-in for the AnyThink SDK's Toutiao (Pangle) adapter setup. No ad opens a download here, so
 * the direct-download switch is only kept.
 */
public class TTATInitManager {
    private static final TTATInitManager INSTANCE = new TTATInitManager();
    private boolean openDirectDownload = true;

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setIsOpenDirectDownload(boolean open) {
        openDirectDownload = open;
    }
}
