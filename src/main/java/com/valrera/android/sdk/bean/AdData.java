package com.valrera.android.sdk.bean;

/**
 * What an ad show asks for: ad id, source of the reward, type (AdVideoHelper.REWARD_VIDEO,
 * FULL_VIDEO, ...), whether it pays a red packet and ignores the ad cool-down; jumpAd tells
 * afterwards whether the user skipped it.
 */
public class AdData {
    /**
     * XSAdSdk.adData puts the same text into id and source.
     */
    private String id;
    private String source;
    private String type;
    private boolean redPacket;
    /**
     * Only XSAdSdk.showAd reads this, to skip "adInterval". Insertion ads keep their cool-down
     * whatever it holds.
     */
    private boolean cdIgnor;
    private boolean jumpAd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRedPacket(boolean redPacket) {
        this.redPacket = redPacket;
    }

    public boolean isCdIgnor() {
        return cdIgnor;
    }

    public void setCdIgnor(boolean cdIgnor) {
        this.cdIgnor = cdIgnor;
    }

    public void setJumpAd(boolean jumpAd) {
        this.jumpAd = jumpAd;
    }
}
