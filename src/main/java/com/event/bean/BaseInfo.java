/*
 * Holds app metadata attached to requests: package, name, version, install and update times,
 * channel and plan ID. init chooses a source from a stored timestamp. When that timestamp is stale
 * it reads every value from SystemUtil and rewrites storage and the timestamp; otherwise it reads
 * storage, filling any empty value from the system. The plan ID is only read from storage, where
 * EventInit writes it.
 */
package com.event.bean;

import android.content.Context;
import android.text.TextUtils;

import com.event.constant.Constant;
import com.event.utils.ShareUtil;
import com.event.utils.SystemUtil;

public class BaseInfo {

    /**
     * 客户包名
     */
    private String packageName;

    /**
     * 客户app名字
     */
    private String appName;

    /**
     * 版本名
     */
    private String appVersionName;

    /**
     * 版本号
     */
    private String appVersionCode;

    /**
     * 安装时间
     */
    private String installTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 渠道号
     */
    private String channel;

    /**
     * 计划号
     */
    private String planId;


    /**
     * Example: a missing stamp becomes "0", and 0 plus the timeout is in the past, so
     * initFromSystem runs. A stamp with non-digit characters matches neither branch, leaving every
     * field as it was.
     */
    public void init(Context context) {
        String cacheTime = ShareUtil.getInstance(context).getParam("key_base_info_cache_time");
        if (TextUtils.isEmpty(cacheTime)) {
            cacheTime = "0";
        }
        if (TextUtils.isDigitsOnly(cacheTime)) {
            // cache expires after five minutes
            boolean expired = (Long.parseLong(cacheTime) + Constant.PARAM_CACHE_TIMEOUT) < System.currentTimeMillis();
            if (expired) {
                initFromSystem(context);
            } else {
                initFromShare(context);
            }
        }
    }

    /**
     * Refreshes every field and caches each under its own key; the timestamp is written last, so
     * an exception partway leaves the old stamp and the next init reads from the system again.
     */
    private void initFromSystem(Context context) {

        packageName = SystemUtil.getPackName(context);
        ShareUtil.getInstance(context).setParam("packageName", packageName);

        appName = SystemUtil.getAppName(context);
        ShareUtil.getInstance(context).setParam("appName", appName);

        appVersionName = SystemUtil.getVerName(context);
        ShareUtil.getInstance(context).setParam("appVersionName", appVersionName);

        appVersionCode = String.valueOf(SystemUtil.getVerCode(context));
        ShareUtil.getInstance(context).setParam("appVersionCode", appVersionCode);

        installTime = String.valueOf(SystemUtil.getInstallDate(context));

        ShareUtil.getInstance(context).setParam("installTime", installTime);

        updateTime = String.valueOf(SystemUtil.getLastUpdateTime(context));

        ShareUtil.getInstance(context).setParam("updateTime", updateTime);

        channel = SystemUtil.getChannel(context);

        ShareUtil.getInstance(context).setParam("channel", channel);

        // 初始化赋值
        planId = ShareUtil.getInstance(context).getParam("planId");
        ShareUtil.getInstance(context).setParam("key_base_info_cache_time", String.valueOf(System.currentTimeMillis()));

    }

    /**
     * Used while the timestamp is fresh; each field falls back to SystemUtil only when its cached
     * value is empty. The timestamp is not touched, so freshness still dates from the last full
     * system read.
     */
    private void initFromShare(Context context) {

        packageName = ShareUtil.getInstance(context).getParam("packageName");
        if (TextUtils.isEmpty(packageName)) {
            packageName = SystemUtil.getPackName(context);
            ShareUtil.getInstance(context).setParam("packageName", packageName);
        }

        appName = ShareUtil.getInstance(context).getParam("appName");
        if (TextUtils.isEmpty(appName)) {
            appName = SystemUtil.getAppName(context);
            ShareUtil.getInstance(context).setParam("appName", appName);
        }

        appVersionName = ShareUtil.getInstance(context).getParam("appVersionName");
        if (TextUtils.isEmpty(appVersionName)) {
            appVersionName = SystemUtil.getVerName(context);
            ShareUtil.getInstance(context).setParam("appVersionName", appVersionName);
        }

        appVersionCode = ShareUtil.getInstance(context).getParam("appVersionCode");
        if (TextUtils.isEmpty(appVersionCode)) {
            appVersionCode = String.valueOf(SystemUtil.getVerCode(context));
            ShareUtil.getInstance(context).setParam("appVersionCode", appVersionCode);
        }

        installTime = ShareUtil.getInstance(context).getParam("installTime");
        if (TextUtils.isEmpty(installTime)) {
            installTime = String.valueOf(SystemUtil.getInstallDate(context));
            ShareUtil.getInstance(context).setParam("installTime", installTime);
        }

        updateTime = ShareUtil.getInstance(context).getParam("updateTime");
        if (TextUtils.isEmpty(updateTime)) {
            updateTime = String.valueOf(SystemUtil.getLastUpdateTime(context));
            ShareUtil.getInstance(context).setParam("updateTime", updateTime);
        }

        channel = ShareUtil.getInstance(context).getParam("channel");
        if (TextUtils.isEmpty(channel)) {
            channel = SystemUtil.getChannel(context);
            ShareUtil.getInstance(context).setParam("channel", channel);
        }
        // 初始化赋值
        planId = ShareUtil.getInstance(context).getParam("planId");
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getInstallTime() {
        return installTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Called by EventInit when a plan ID arrives, so requests see it before the next init reloads
     * it from storage.
     */
    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanId() {
        return planId;
    }
}
