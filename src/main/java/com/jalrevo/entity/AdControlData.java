package com.jalrevo.entity;

/**
 * The show state of one out-ad scene of the config: its type, its ad unit id, and whether an ad of
 * that scene has been shown in this process.
 */
public class AdControlData {

    private String type;
    private String adId;
    private boolean isShow;

    public AdControlData(String type, String adId, boolean isShow) {
        this.type = type;
        this.adId = adId;
        this.isShow = isShow;
    }

    public String getType() {
        return type;
    }

    public String getAdId() {
        return adId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
