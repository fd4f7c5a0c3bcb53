package com.jalrevo.entity;

/**
 * The ad SDK ids inside AdConfigEntity.appId: the TopOn app id and key, and the Baidu union app id.
 */
public class AdInitAdIdEntity {

    private String toponId;
    private String toponAppKey;
    private String baiDuAppId;

    public String getToponId() {
        return toponId;
    }

    public String getToponAppKey() {
        return toponAppKey;
    }

    public String getBaiDuAppId() {
        return baiDuAppId;
    }

    public void setBaiDuAppId(String baiDuAppId) {
        this.baiDuAppId = baiDuAppId;
    }
}
