package com.jalrevo.entity;

/**
 * The in-app ad unit ids inside AdConfigEntity.inAppAdId, one per ad form.
 */
public class AppAdIdEntity {

    private String toponInAppFullVideoAdId;
    private String toponInAppNativesAdId;
    private String toponInAppRewardAdId;
    private String toponInAppSplashAdId;
    private String toponInAppPlugScreenAdId;
    private String toponInAppFullScreenAdId;

    public String getToponInAppFullVideoAdId() {
        return toponInAppFullVideoAdId;
    }

    public void setToponInAppFullVideoAdId(String toponInAppFullVideoAdId) {
        this.toponInAppFullVideoAdId = toponInAppFullVideoAdId;
    }

    public String getToponInAppNativesAdId() {
        return toponInAppNativesAdId;
    }

    public void setToponInAppNativesAdId(String toponInAppNativesAdId) {
        this.toponInAppNativesAdId = toponInAppNativesAdId;
    }

    public String getToponInAppRewardAdId() {
        return toponInAppRewardAdId;
    }

    public void setToponInAppRewardAdId(String toponInAppRewardAdId) {
        this.toponInAppRewardAdId = toponInAppRewardAdId;
    }

    public String getToponInAppSplashAdId() {
        return toponInAppSplashAdId;
    }

    public void setToponInAppSplashAdId(String toponInAppSplashAdId) {
        this.toponInAppSplashAdId = toponInAppSplashAdId;
    }

    public String getToponInAppPlugScreenAdId() {
        return toponInAppPlugScreenAdId;
    }

    public void setToponInAppPlugScreenAdId(String toponInAppPlugScreenAdId) {
        this.toponInAppPlugScreenAdId = toponInAppPlugScreenAdId;
    }

    public String getToponInAppFullScreenAdId() {
        return toponInAppFullScreenAdId;
    }

    public void setToponInAppFullScreenAdId(String toponInAppFullScreenAdId) {
        this.toponInAppFullScreenAdId = toponInAppFullScreenAdId;
    }
}
