/*
 * Static helpers read and write app settings in one private SharedPreferences file named by the
 * name constant: ad counters, ACS values, WeChat login values, a blacklist flag, a device UUID and
 * a log switch. Each call fetches the preferences again through getPreferences, so nothing is
 * cached in this class. Most setters use commit(), which writes synchronously; the UUID and
 * log-flag setters use apply(), which writes in the background. Missing keys read as 0, false or
 * an empty string.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvavo.android.answer.AppApplication;

/**
 * describe：SharedPreferences的数据存储的工具类
 *
 */
public class SPUtil {

    /**
     * Each key constant's value equals its name; changing a value leaves data stored under the old
     * key unreachable.
     */
    public static final String ADPRESTRAINTIMESNUMBEROFTIMES = "ADPRESTRAINTIMESNUMBEROFTIMES";
    /**
     * Passed to getSharedPreferences; changing it points every accessor at a different, empty
     * file.
     */
    public static final String name = "AnswerConfig";
    public static final String ADCOMPLETIONWATCHTIEMS = "ADCOMPLETIONWATCHTIEMS";
    public static final String LOCALISBLACKLIST = "LOCALISBLACKLIST";
    public static final String ACSSECRET = "ACSSECRET";
    public static final String ACSAPPKEYREGISTERTIME = "ACSAPPKEYREGISTERTIME";
    public static final String WXOPENID = "WXOPENID";
    public static final String WXLOGINTOKENID = "WXLOGINTOKENID";
    public static final String WXREFRESHLOGINTOKENID = "WXREFRESHLOGINTOKENID";
    public static final String WXUNIONID = "WXUNIONID";
    public static final String WXSCOPEID = "WXSCOPEID";
    public static final String WXEXPORESINID = "WXEXPORESINID";
    public static final String ACSREQUESTADUSERID = "ACSREQUESTADUSERID";
    public static final String SP_IS_OPEN_LOG = "SP_IS_OPEN_LOG";


    /**
     * 全屏广告前一次广告记录次数的获取和设置
     */
    public static int getAdFullPresrtainNumerOfTimes() {
        // Reads 0 when never written.
        return getPreferences().getInt(ADPRESTRAINTIMESNUMBEROFTIMES, 0);
    }

    public static void putAdFullPresrtainNumerOfTimes(boolean increment) {
        // true reads the current count and stores it plus one; false resets it to 0. For example,
        // 2 becomes 3, and any count becomes 0.
        getPreferences().edit().putInt(ADPRESTRAINTIMESNUMBEROFTIMES, increment ? getAdFullPresrtainNumerOfTimes() + 1 : 0).commit();

    }


    /**
     * 广告完整观看次数的获取和设置
     */
    public static int getAdCompletionTimes() {
        return getPreferences().getInt(ADCOMPLETIONWATCHTIEMS, 0);
    }

    public static void putAdCompletionTimes(boolean increment) {
        // Unlike the counter above, false subtracts one instead of resetting, with no lower bound,
        // so from 0 it stores -1; putAdCompletionTimesZero is the reset.
        getPreferences().edit().putInt(ADCOMPLETIONWATCHTIEMS, increment ? getAdCompletionTimes() + 1 : getAdCompletionTimes() - 1).commit();
    }

    public static void putAdCompletionTimesZero() {
        getPreferences().edit().putInt(ADCOMPLETIONWATCHTIEMS, 0).commit();
    }


    /**
     * ACS接口秘钥
     */
    public static void putAcsSecret(String secret) {
        getPreferences().edit().putString(ACSSECRET, secret).commit();
    }

    public static String getAcsSecret() {
        return getPreferences().getString(ACSSECRET, "");
    }

    /**
     * 是否是黑名单
     */
    public static void putLocalUserState(Boolean isBlacklisted) {
        // The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
        getPreferences().edit().putBoolean(LOCALISBLACKLIST, isBlacklisted).commit();
    }

    public static Boolean getLocalUserState() {
        return getPreferences().getBoolean(LOCALISBLACKLIST, false);
    }

    /**
     * 获取秘钥的时间戳
     */
    public static void putAcsRegisterTimer(Long registerTime) {
        // The Long is unboxed for putLong, so null throws NullPointerException; the getter returns
        // 0 when nothing was stored.
        getPreferences().edit().putLong(ACSAPPKEYREGISTERTIME, registerTime).commit();
    }

    public static Long getAcsRegisterTimer() {
        return getPreferences().getLong(ACSAPPKEYREGISTERTIME, 0L);
    }

    /**
     * ACS请求广告的用户ID
     */
    public static void putAcsRequestUserID(String userId) {
        getPreferences().edit().putString(ACSREQUESTADUSERID, userId).commit();
    }

    public static String getAcsRequestUserID() {
        return getPreferences().getString(ACSREQUESTADUSERID, "");
    }

    /**
     * 微信登录鉴权码
     */
    public static void putWxTokenData(String token) {
        getPreferences().edit().putString(WXLOGINTOKENID, token).commit();
    }

    public static String getWxTokenData() {
        return getPreferences().getString(WXLOGINTOKENID, "");
    }

    /**
     * 微信登录刷新码
     */
    public static void putWxRefreshTokenData(String refreshToken) {
        getPreferences().edit().putString(WXREFRESHLOGINTOKENID, refreshToken).commit();
    }

    public static String getWxRefreshTokenData() {
        return getPreferences().getString(WXREFRESHLOGINTOKENID, "");
    }

    /**
     * 微信登录鉴权码有效期
     */
    public static void putWxExpiresInData(String expiresIn) {
        // Stored as the String passed in, not as a number; the getter returns an empty string when
        // nothing was stored.
        getPreferences().edit().putString(WXEXPORESINID, expiresIn).commit();
    }

    public static String getWxExpiresInData() {
        return getPreferences().getString(WXEXPORESINID, "");
    }

    /**
     * 微信登录OpenID
     */
    public static void putWxOpenID(String openID) {
        getPreferences().edit().putString(WXOPENID, openID).commit();
    }

    public static String getWxOpenID() {
        return getPreferences().getString(WXOPENID, "");
    }

    /**
     * 微信登录权限
     */
    public static void putWxScopeID(String scope) {
        getPreferences().edit().putString(WXSCOPEID, scope).commit();
    }

    public static String getWxScopeID() {
        return getPreferences().getString(WXSCOPEID, "");
    }

    /**
     * 微信登录UnionID
     */
    public static void putWxUnionidID(String unionId) {
        getPreferences().edit().putString(WXUNIONID, unionId).commit();
    }

    public static String getWxUnionidID() {
        return getPreferences().getString(WXUNIONID, "");
    }


    /**
     * Every accessor resolves the file here on each call; MODE_PRIVATE restricts the file to this
     * app.
     */
    private static SharedPreferences getPreferences() {
        return AppApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Private, unlike the public key constants above, so only the two UUID methods use this key.
     */
    private static final String UUID_KEY = "UUID_DEVICE_ID";
    public static String getUUIDdeviceId() {
        return getPreferences().getString(UUID_KEY, "");
    }

    public static void setUUIDdeviceId(String deviceId) {
        // apply() returns before the disk write, but a read right afterwards in the same process
        // already sees the new value.
        getPreferences().edit().putString(UUID_KEY, deviceId).apply();
    }

    // 是否开启控制台的日志
    public static boolean isOpenLog() {
        // Defaults to false, so logging stays off until setOpenLog(true) has stored true.
        return getPreferences().getBoolean(SP_IS_OPEN_LOG, false);
    }

    public static void setOpenLog(boolean isOpen) {
        getPreferences().edit().putBoolean(SP_IS_OPEN_LOG, isOpen).apply();
    }

}
