package com.anythink.core.api;

import java.util.UUID;

/**
 * Stand-in for the AnyThink ad SDK's ATAdInfo: what an ad callback tells about the ad shown. Here
 * the placement is the app's own ad id, no network serves it (firm id 0), and each show gets a new
 * show id.
 */
public class ATAdInfo {
    private final String placementId;
    private final String showId = UUID.randomUUID().toString();

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getShowId() {
        return showId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", firmId=0, showId=" + showId + "}";
    }
}
