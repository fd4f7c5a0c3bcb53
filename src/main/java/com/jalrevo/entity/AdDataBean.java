package com.jalrevo.entity;

/**
 * One entry of the out-ad config (/ad/v2/out/config): the scene type, its ad unit id, and how
 * often (ms) the config is to be asked again.
 */
public class AdDataBean {

    private String type;
    private String adId;
    private long requestIntervalTime;

    public String getType() {
        return type;
    }

    public String getAdId() {
        return adId;
    }

    public long getRequestIntervalTime() {
        return requestIntervalTime;
    }
}
