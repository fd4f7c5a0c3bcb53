package com.valrera.android.wx.login.bean;

/**
 * The WeChat login answer of "/login/wechat", kept by WeChatLoginManger for the withdraw requests.
 */
public class LogInEntity {
    /**
     * These fields are filled from the "/login/wechat" answer and only read afterwards.
     * getNickName gives the name UnityNative.getUserWxName returns.
     */
    private String openid;
    private String unionid;
    private String usersecret;
    private String accessToken;
    private String nickName;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getUsersecret() {
        return usersecret;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickName() {
        return nickName;
    }
}
