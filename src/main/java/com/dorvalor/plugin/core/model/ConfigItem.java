package com.dorvalor.plugin.core.model;

/**
 * One out-of-app ad scene of the loaded config: its scene type (an ad config type such as
 * "outer_random") and the ad unit id the config gives it.
 */
public class ConfigItem {

    private final String type;
    private final String adId;

    public ConfigItem(String type, String adId) {
        this.type = type;
        this.adId = adId;
    }

    public String getType() {
        return type;
    }

    public String getAdId() {
        return adId;
    }
}
