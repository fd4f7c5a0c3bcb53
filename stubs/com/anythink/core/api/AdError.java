package com.anythink.core.api;

/**
 * Stand-in for the AnyThink ad SDK's AdError: the error an ad load or show reports. The stand-in
 * ads never fail, so nothing here makes one; it holds a code and a description.
 */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
