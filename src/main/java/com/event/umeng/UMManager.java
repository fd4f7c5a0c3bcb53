/*
 * Sets up the Umeng analytics SDK through a lazily created singleton. init pre-initializes and
 * then initializes UMConfigure for a phone device with the given app key and channel. It then
 * switches MobclickAgent page collection to automatic mode.
 */
package com.event.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 运营分析sdk管理类
 */
public class UMManager {
    private final static String TAG = "UMManager";

    /**
     * 单例
     */
    private static UMManager sInstance;

    /**
     * 私有构造方法，避免外部创建实例
     */
    private UMManager() {
    }

    /**
     * 懒汉式 获取实例
     */
    public static UMManager getInstance() {
        if (sInstance == null) {
            synchronized (UMManager.class) {
                if (sInstance == null) {
                    sInstance = new UMManager();
                }
            }
        }
        return sInstance;
    }
    /**
     * 初始化
     */
    public void init(Context context, String appKey, String channel) {
        //组件化基础库预初始化接口
        UMConfigure.preInit(context, appKey, channel);
        //组件化基础库初始化接口
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        // AUTO mode lets the SDK record page views itself instead of requiring manual page start
        // and end calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
