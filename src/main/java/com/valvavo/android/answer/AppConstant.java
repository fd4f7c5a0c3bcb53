/*
 * Compile-time flags and fixed strings shared across the app: feature switches for login-day,
 * business, policy and time handling, the debug-log switch, storage names, and the addresses of
 * the agreement, privacy and feedback pages.
 */
package com.valvavo.android.answer;

public class AppConstant {
    public static final boolean isServerLoginDays = true;
    public static final boolean isLocalLoginDays = false;

    public static final boolean isLocalBusiOpen = false;

    public static final boolean isLocalPolicy = false;

    public static final String QUIZ_BG_MUSIC_URL = "http://cdn.quizmusic.example/audio/music/";

    /**
     * Passed to x.Ext.setDebug in AppApplication, so false keeps xUtils debug logging off.
     */
    public static final boolean isDebug = false;

    public static final boolean isLocalTime = false;

    public static final String APP_SHARD_NAME = "QuizGameSP";
    public static final String APP_DB_NAME = "QuizGameDB";

    /**
     * The plain URL constants point to pages bundled in the app's assets, while the _MARKET and
     * _NOMARKET variants point to remote pages. Each market and non-market pair holds the same
     * address.
     */
    public static final String H5_USER_AGREEMENT_URL = "file:///android_asset/pservice.html";
    public static final String H5_USER_AGREEMENT_URL_MARKET = "https://docs.qq.com/doc/p/a058f6d0f5fc2ab81f6eb61ac780989fee4ccd4e?dver=3.0.27601543";
    public static final String H5_USER_AGREEMENT_URL_NOMARKET = "https://docs.qq.com/doc/p/a058f6d0f5fc2ab81f6eb61ac780989fee4ccd4e?dver=3.0.27601543";
    public static final String H5_USER_POLICY_URL_MARKET = "https://docs.qq.com/doc/p/5f5e07b4e13497a7be6a25d1b777842b338723e8?dver=3.0.27601543";
    public static final String H5_USER_PRIVACY_URL_NOMARKET = "https://docs.qq.com/doc/p/5f5e07b4e13497a7be6a25d1b777842b338723e8?dver=3.0.27601543";
    public static final String H5_USER_POLICY_URL = "file:///android_asset/pprivacy.html";
    public static final String H5_GREEN_FEEDBACK_URL = "https://support.qq.com/products/338955";

}
