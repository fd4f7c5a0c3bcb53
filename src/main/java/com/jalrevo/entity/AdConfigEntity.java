package com.jalrevo.entity;

/**
 * The in-app ad config (/ad/in/config). Switches are 1 for on. inAppAdId and appId are JSON
 * strings themselves: an AppAdIdEntity and an AdInitAdIdEntity.
 */
public class AdConfigEntity {

    private int isOpenAd;
    private int isOpenI;
    private long openITime;
    private int isOpenAdOut;
    private int isOpenHb;
    private long requestIntervalTime;
    private String inAppAdId;
    private String appId;

    public int getIsOpenAd() {
        return isOpenAd;
    }

    public int getIsOpenI() {
        return isOpenI;
    }

    public long getOpenITime() {
        return openITime;
    }

    public int getIsOpenAdOut() {
        return isOpenAdOut;
    }

    public int getIsOpenHb() {
        return isOpenHb;
    }

    public long getRequestIntervalTime() {
        return requestIntervalTime;
    }

    public String getInAppAdId() {
        return inAppAdId;
    }

    public String getAppId() {
        return appId;
    }
}
