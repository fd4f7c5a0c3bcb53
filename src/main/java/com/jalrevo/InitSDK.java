package com.jalrevo;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.jalrevo.admoldelmanager.AdAppApplication;
import com.anythink.core.api.ATSDK;
import com.anythink.network.toutiao.TTATInitManager;
import com.event.exception.InitException;
import com.event.utils.Logger;

public class InitSDK {
    private static InitSDK mInstance = null;
    private Builder mBuilder;
    public boolean sInit;

    private InitSDK() {
    }

    public static InitSDK getInstance() {
        if (mInstance == null) {
            synchronized (InitSDK.class) {
                if (mInstance == null) {
                    mInstance = new InitSDK();
                }
            }
        }
        return mInstance;
    }

    /**
     * checkInit throws before any SDK call, so invalid input leaves the SDK untouched. Channel,
     * debug and sub-channel are set again on every call, even when doInit skips.
     */
    public void init(Builder builder) throws InitException {
        this.mBuilder = builder;
        checkInit();
        doInit();
        setChannel(this.mBuilder.channel);
        setNetworkLogDebug(this.mBuilder.debug);
        setSubChannel(this.mBuilder.subChannel);
    }

    /**
     * ATSDK.init runs at most once per instance. After sInit is set, later calls with a different
     * id or key have no effect on it.
     */
    private void doInit() {
        if (!sInit) {
            Logger.e("initSDK", "初始化广告SDK");
            ATSDK.init(AdAppApplication.getContext(), mBuilder.adAppId, mBuilder.adAppKey);
            sInit = true;
        }
    }

    /**
     * TextUtils.isEmpty rejects both null and "". subChannel is not checked and may reach ATSDK as
     * null.
     */
    private void checkInit() throws InitException {
        if (mBuilder == null) {
            throw new InitException("Builder is null!");
        }
        if (TextUtils.isEmpty(mBuilder.adAppId)) {
            throw new InitException("adAppId is null!");
        }
        if (TextUtils.isEmpty(mBuilder.adAppKey)) {
            throw new InitException("adAppKey is null!");
        }
        if (TextUtils.isEmpty(mBuilder.channel)) {
            throw new InitException("channel is null!");
        }
    }

    /**
     * Returns null when the lookup throws.
     */
    public String getAndroidId(Context context) {
        String ANDROID_ID = null;
        try {
            ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ANDROID_ID;
    }

    public void setNetworkLogDebug(boolean openDebugLog) {
        ATSDK.setNetworkLogDebug(openDebugLog);
    }

    public void integrationChecking(Context context) {
        ATSDK.integrationChecking(context);
    }

    public void setChannel(String channel) {
        ATSDK.setChannel(channel);
    }

    /**
     * Turns off direct download every time it is called, before returning the result.
     */
    public boolean isCnSDK() {
        //关闭联网直接下载apk
        TTATInitManager.getInstance().setIsOpenDirectDownload(false);
        return ATSDK.isCnSDK();
    }


    public void setSubChannel(String subChannel) {
        ATSDK.setSubChannel(subChannel);
    }

    /**
     * Nothing is validated when values are set here. Checks happen only in InitSDK.init, and debug
     * defaults to false.
     */
    public static class Builder {
        private String adAppId, adAppKey, channel, subChannel;
        private boolean debug;


        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }


        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setSubChannel(String subChannel) {
            this.subChannel = subChannel;
            return this;
        }

        public Builder setAdAppId(String adAppId) {
            this.adAppId = adAppId;
            return this;
        }


        public Builder setAdAppKey(String adAppKey) {
            this.adAppKey = adAppKey;
            return this;
        }

    }
}
