/*
 * String names for ad events, one group per ad format for the request, success, failure and
 * exposure stages, plus a click event and a set of ad type labels.
 */
package com.example.netkreport.eventreport;

public class AdBaseReportConstant {
    /**
     * The value, not the constant name, is what the strings carry; the AD_TYPE_ constants name
     * formats, while the other constants name events as ad_ plus stage plus format.
     */
    public static final String AD_TYPE_SPLASH = "splash_ad";
    public static final String AD_FEED_AD_EXPOSURE = "ad_feed_ad_exposure"; // 信息流广告曝光
    public static final String AD_SPLASH_EXPOSURE = "ad_splash_ad_exposure"; // 开屏广告曝光
    public static final String AD_NATIVE_AD_EXPOSURE = "ad_native_ad_exposure"; // 原生广告曝光
    public static final String AD_SHOW_CONTENT_ALLIANCE = "ad_show_content_alliance"; // 进入内容联运

    public static final String AD_REQUEST_START_PLUG_SCREEN_AD = "ad_request_start_plug_screen_ad"; // 插屏广告请求
    public static final String AD_REQUEST_SUCCESS_PLUG_SCREEN_AD = "ad_request_success_plug_screen_ad"; // 插屏广告请求成功
    public static final String AD_REQUEST_FAIL_PLUG_SCREEN_AD = "ad_request_fail_plug_screen_ad"; // 插屏广告请求失败
    public static final String AD_PLUG_SCREEN_EXPOSURE = "ad_plug_screen_ad_exposure"; // 插屏广告曝光

    /**
     * The full-screen video values spell the format as full_ad, not full_video_ad as the constant
     * names suggest, so anything that matches on the strings must use full_ad.
     */
    public static final String AD_REQUEST_START_FULL_VIDEO_AD = "ad_request_start_full_ad"; // 全屏视频广告请求
    public static final String AD_REQUEST_SUCCESS_FULL_VIDEO_AD = "ad_request_success_full_ad"; // 全屏广告请求成功
    public static final String AD_REQUEST_FAIL_FULL_VIDEO_AD = "ad_request_fail_full_ad"; // 全屏视频广告请求失败
    public static final String AD_FULL_VIDEO_EXPOSURE = "ad_full_ad_exposure"; // 全屏视频广告曝光

    public static final String AD_REQUEST_START_REWARD_VIDEO_AD = "ad_request_start_reward_video_ad"; // 激励视频广告请求
    public static final String AD_REQUEST_SUCCESS_REWARD_VIDEO_AD = "ad_request_success_reward_video_ad"; // 激励视频广告请求成功
    public static final String AD_REQUEST_FAIL_REWARD_VIDEO_AD = "ad_request_fail_reward_video_ad"; // 激励视频广告请求失败
    public static final String AD_REWARD_VIDEO_EXPOSURE = "ad_reward_video_ad_exposure"; // 激励视频广告曝光

    public static final String AD_CLICK_AD = "ad_click_on_ad"; // 点击广告
    public static final String AD_REQUEST_START_SPLASH_AD = "ad_request_start_splash_ad"; //开屏广告请求
    public static final String AD_REQUEST_SUCCESS_SPLASH_AD = "ad_request_success_splash_ad"; //开屏广告请求成功
    public static final String AD_REQUEST_FAIL_SPLASH_AD = "ad_request_fail_splash_ad";//开屏广告请求失败

    /**
     * The feed and native request groups follow the same start, success and fail pattern as the
     * formats above, but have no exposure constant in their own group.
     */
    public static final String AD_REQUEST_START_FEED_AD = "ad_request_start_feed_ad";
    public static final String AD_REQUEST_SUCCESS_FEED_AD = "ad_request_success_feed_ad";
    public static final String AD_REQUEST_FAIL_FEED_AD = "ad_request_fail_feed_ad";

    public static final String AD_REQUEST_START_NATIVE_AD = "ad_request_start_native_ad";
    public static final String AD_REQUEST_SUCCESS_NATIVE_AD = "ad_request_success_native_ad";
    public static final String AD_REQUEST_FAIL_NATIVE_AD = "ad_request_fail_native_ad";

    public static final String AD_TYPE_BANNER_VIEW = "banner_view_ad";
    /**
     * The values differ from the names: AD_TYPE_FEED_NATIVE_AD holds template_native_ad and
     * AD_TYPE_NATIVE_AD holds self_native_ad.
     */
    public static final String AD_TYPE_FEED_NATIVE_AD = "template_native_ad";
    public static final String AD_TYPE_NATIVE_AD = "self_native_ad";
    public static final String AD_TYPE_PLUG_SCREEN = "plug_screen_ad"; // 插屏广告
    public static final String AD_TYPE_FULL_SCREEN = "full_screen_ad"; // 全屏
    public static final String AD_TYPE_REWARDED_VIDEO = "rewarded_video_ad";
}
