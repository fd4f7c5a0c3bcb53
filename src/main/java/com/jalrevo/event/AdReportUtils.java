/*
 * Turns ad lifecycle callbacks into analytics events: request start, request success, request
 * failure and exposure for native, feed, plug screen, full-screen video, splash and rewarded video
 * ads, plus a click event and a content-alliance switch. Each reporter takes the same path. It may
 * update the shared load flag on AdvertisingDisplayControl, stops unless the stored boolean
 * topon_is_event_init is true, builds a JSON payload, sends it through the EventInit sender under
 * a fixed event name and logs it. Start calls set the load flag to true, while failure, exposure
 * and click calls set it to false. Success calls leave it alone, so the flag stays true from a
 * request start until that ad fails, is exposed or is clicked.
 */
package com.jalrevo.event;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.mmkv.AdMmkvStorage;
import com.event.EventInit;
import com.event.bean.event.EventInfo;
import com.event.utils.Logger;
import com.example.netkreport.eventreport.ActualTimeEventReportUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields. All the state these reporters read or change lives in
 * AdvertisingDisplayControl, AdMmkvStorage and the event sender, so callbacks from different ad
 * kinds share that state.
 */
public class AdReportUtils {

    /**
     * 切换内容联盟广告
     */
    public static void adShowContentAlliance() {
        // The load flag is set before the reporting gate, so it changes even when event reporting
        // is off.
        AdvertisingDisplayControl.getInstance().setLoadAd(true);
        // The stored flag defaults to false when it has never been written, so nothing is sent
        // until something stores true under this key. Every reporter below repeats this same gate.
        if (AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            try {
                // Uses the two-argument genEvent with no payload. The other reporters pass a
                // serialized JSON string followed by null.
                EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_show_content_alliance", null));
                Logger.e("EventReport", "ad_show_content_alliance");
            } catch (Exception e) {
                // This catch takes any Exception, so a failure inside the sender is swallowed
                // here. The other reporters catch only JSONException.
                e.printStackTrace();
            }
        }
    }

    /*****原生广告****/
    /**
     * 开始请求原生广告
     */
    public static void requestStartNativeAd(String ad_from, String cl_ad_id) {
        // Marks an ad load as in progress. A later fail, exposure or click call for any ad kind
        // clears the flag again.
        AdvertisingDisplayControl.getInstance().setLoadAd(true);
        // Returns after the flag update, so turning reporting off never stops the load flag from
        // being tracked.
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        // Request payloads carry only two keys. For example, ad_from "a" and cl_ad_id "7" produce
        // an object with adFrom "a" and adId "7".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);

            // The JSON is serialized to a string before it reaches genEvent. The third argument is
            // null in every three-argument call in this class.
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_start_native_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_start_native_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求成功原生广告
     */
    public static void requestSuccessNativeAd(String ad_from, String cl_ad_id) {
        // Success reporters skip the load flag entirely, so after a successful request it stays
        // true until an exposure, failure or click reporter runs.
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);

            // Uses the same payload keys as the start event; only the event name tells the two
            // apart.
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_success_native_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_success_native_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 原生广告曝光
     */
    public static void adExposedNativeAd(String ad_from, String cl_ad_id, String action_ad_id, int action_ad_type) {
        // Exposure clears the load flag before the gate, as failure does.
        AdvertisingDisplayControl.getInstance().setLoadAd(false);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        // Native exposure triggers only retentionActivation. It does not call setPlayVideTimes or
        // the four exposure and behavioral real-time reports that the other exposure reporters
        // send.
        ActualTimeEventReportUtils.retentionActivation();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);
            // upAdId and upAdType take the caller's action_ad_id and action_ad_type. Because the
            // type is an int, it is written as a JSON number rather than a string.
            jsonObject.put("upAdId", action_ad_id);
            jsonObject.put("upAdType", action_ad_type);

            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_native_ad_exposure", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_native_ad_exposure" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id + "  上游广告类型" + action_ad_type + "  上游广告ID" + action_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求原生广告失败
     */
    public static void requestFailNativeAd(String ad_from, String cl_ad_id, String error) {
        // Failure clears the load flag, so a later start call is needed to set it again.
        AdvertisingDisplayControl.getInstance().setLoadAd(false);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);
            // adError holds the caller's error text as given. It is also written to the log on a
            // second line below.
            jsonObject.put("adError", error);

            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_fail_native_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_fail_native_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
            // Logged separately from the event line so that long error text does not push the
            // source and id out of view.
            Logger.e("EventReport", "  错误：" + error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*********信息流推荐*****/
    /**
     * 开始请求信息流广告
     */
    public static void requestStartFeedAd(String ad_from, String cl_ad_id) {
        // Feed requests follow the same start, success, fail and exposure pattern as native, with
        // their own event names.
        AdvertisingDisplayControl.getInstance().setLoadAd(true);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);

            // The event name is the only thing that separates a feed start from a native start;
            // the payload keys are the same.
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_start_feed_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_start_feed_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求成功信息流广告
     */
    public static void requestSuccessFeedAd(String ad_from, String cl_ad_id) {
        // No load-flag update on success, matching the other success reporters.
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);

            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_success_feed_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_success_feed_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求信息流广告失败
     */
    public static void requestFailFeedAd(String ad_from, String cl_ad_id, String error) {
        // Clears the load flag before checking the gate.
        AdvertisingDisplayControl.getInstance().setLoadAd(false);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);
            // adError is the only key added beyond the request payload.
            jsonObject.put("adError", error);

            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_fail_feed_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_fail_feed_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
            Logger.e("EventReport", "  错误：" + error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 信息流广告曝光
     */
    public static void adExposedFeedAd(String ad_from, String cl_ad_id, String action_ad_id, int action_ad_type) {
        // Clears the load flag first, whether or not reporting is on.
        AdvertisingDisplayControl.getInstance().setLoadAd(false);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        // Runs only after the gate, so the upstream ad id is not passed to setPlayVideTimes while
        // reporting is off.
        AdvertisingDisplayControl.getInstance().setPlayVideTimes(action_ad_id);

        // The real-time reports fire before the JSON payload is built, so they go out even if
        // building the payload then throws. Feed, plug screen, full video, splash and rewarded
        // exposures make these same five calls in this order.
        ActualTimeEventReportUtils.retentionActivation();
        // The exposure and both behavioral reports take the upstream ad id, while
        // retentionActivation and activationExposureEvent take no argument.
        ActualTimeEventReportUtils.retentionExposureEvent(action_ad_id);
        ActualTimeEventReportUtils.activationExposureEvent();
        ActualTimeEventReportUtils.behavioralExposureEvent(action_ad_id);
        ActualTimeEventReportUtils.behavioralDerivativeEvent(action_ad_id);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);
            // Same upstream fields as native exposure, and no adType key is added for feed.
            jsonObject.put("upAdId", action_ad_id);
            jsonObject.put("upAdType", action_ad_type);

            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_feed_ad_exposure", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_feed_ad_exposure" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id + "  上游广告类型" + action_ad_type + "  上游广告ID" + action_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**********插屏广告******/
    /**
     * 开始请求插屏(互动)广告  ad_request_start_plug_screen_ad
     */
    public static void requestStartPlugScreenAd(String ad_from, String cl_ad_id) {
        // Starts a plug screen load and sets the load flag, like the other start reporters.
        AdvertisingDisplayControl.getInstance().setLoadAd(true);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);

            // The event name matches the one quoted in this method's doc comment.
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_start_plug_screen_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_start_plug_screen_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求成功插屏广告
     */
    public static void requestSuccessPlugScreenAd(String ad_from, String cl_ad_id) {
        // Success only reports; it changes no counters or flags.
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);

            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_success_plug_screen_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_success_plug_screen_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求插屏广告失败
     */
    public static void requestFailPlugScreenAd(String ad_from, String cl_ad_id, String error) {
        // Clears the load flag before the gate.
        AdvertisingDisplayControl.getInstance().setLoadAd(false);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);
            jsonObject.put("adError", error);

            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_fail_plug_screen_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_fail_plug_screen_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
            Logger.e("EventReport", "  错误：" + error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插屏广告曝光
     */
    public static void adExposedPlugScreenAd(String ad_from, String cl_ad_id, String action_ad_id, int action_ad_type) {
        AdvertisingDisplayControl.getInstance().setLoadAd(false);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        // Records the upstream ad id with setPlayVideTimes; addVidePlayTimes is not called for
        // this kind.
        AdvertisingDisplayControl.getInstance().setPlayVideTimes(action_ad_id);

        ActualTimeEventReportUtils.retentionActivation();
        ActualTimeEventReportUtils.retentionExposureEvent(action_ad_id);
        ActualTimeEventReportUtils.activationExposureEvent();
        ActualTimeEventReportUtils.behavioralExposureEvent(action_ad_id);
        ActualTimeEventReportUtils.behavioralDerivativeEvent(action_ad_id);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);
            // Adds a fixed adType of plug_screen_ad, which feed, native and full-video exposure
            // payloads do not carry.
            jsonObject.put("adType", "plug_screen_ad");
            jsonObject.put("upAdId", action_ad_id);
            jsonObject.put("upAdType", action_ad_type);

            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_plug_screen_ad_exposure", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_plug_screen_ad_exposure" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id + "  上游广告类型" + action_ad_type + "  上游广告ID" + action_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*******视频广告*******/
    /**
     * 开始请求全屏视频广告
     */
    public static void requestStartFullVideoAd(String ad_from, String cl_ad_id) {
        // Sets the load flag for a full-screen video request.
        AdvertisingDisplayControl.getInstance().setLoadAd(true);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);

            // Event names for this ad kind use full_ad rather than full_video_ad, so any query
            // over these events must match these exact strings.
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_start_full_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_start_full_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求成功全屏视频广告
     */
    public static void requestSuccessFullVideoAd(String ad_from, String cl_ad_id) {
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);

            // Payload is the same two keys as the start event.
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_success_full_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_success_full_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求全屏视频广告失败
     */
    public static void requestFailFullVideoAd(String ad_from, String cl_ad_id, String error) {

        // Clears the load flag even when reporting is off.
        AdvertisingDisplayControl.getInstance().setLoadAd(false);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);
            // Error text is stored under adError, the same key used for every ad kind.
            jsonObject.put("adError", error);

            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_fail_full_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_fail_full_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
            Logger.e("EventReport", "  错误：" + error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 全屏视频广告曝光
     */
    public static void adExposedFullVideoAd(String ad_from, String cl_ad_id, String action_ad_id, int action_ad_type) {

        AdvertisingDisplayControl.getInstance().setLoadAd(false);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        // The upstream id is recorded before the counter increment below; both run only when the
        // gate is open.
        AdvertisingDisplayControl.getInstance().setPlayVideTimes(action_ad_id);
        // Only full-screen and rewarded video exposures call addVidePlayTimes, so only these two
        // kinds add to that play count.
        AdvertisingDisplayControl.getInstance().addVidePlayTimes();

        ActualTimeEventReportUtils.retentionActivation();
        ActualTimeEventReportUtils.retentionExposureEvent(action_ad_id);
        ActualTimeEventReportUtils.activationExposureEvent();
        ActualTimeEventReportUtils.behavioralExposureEvent(action_ad_id);
        ActualTimeEventReportUtils.behavioralDerivativeEvent(action_ad_id);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);
            jsonObject.put("upAdId", action_ad_id);
            jsonObject.put("upAdType", action_ad_type);

            // No adType key is added here, unlike the splash and rewarded exposure payloads.
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_full_ad_exposure", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_full_ad_exposure" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id + "  上游广告类型" + action_ad_type + "  上游广告ID" + action_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /****开屏广告****/
    /**
     * 开始请求开屏广告
     */
    public static void requestStartSplashAd(String ad_from, String cl_ad_id) {
        // Sets the load flag for a splash request.
        AdvertisingDisplayControl.getInstance().setLoadAd(true);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);

            // Splash events use the splash_ad suffix in every stage name.
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_start_splash_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_start_splash_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求开屏广告成功
     */
    public static void requestSuccessSplashAd(String ad_from, String cl_ad_id) {
        // Reports splash success with no change to the load flag.
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);

            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_success_splash_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_success_splash_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求开屏广告失败
     */
    public static void requestFailSplashAd(String ad_from, String cl_ad_id, String error) {
        // Clears the load flag before the gate.
        AdvertisingDisplayControl.getInstance().setLoadAd(false);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);
            jsonObject.put("adError", error);

            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_fail_splash_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_fail_splash_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
            // The error line here has no leading spaces, unlike the other failure logs.
            Logger.e("EventReport", "错误：" + error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开屏.广告曝光
     */
    public static void adExposedSplashAd(String ad_from, String cl_ad_id, String action_ad_id, int action_ad_type) {
        AdvertisingDisplayControl.getInstance().setLoadAd(false);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        // Splash exposure records the upstream id but does not call addVidePlayTimes.
        AdvertisingDisplayControl.getInstance().setPlayVideTimes(action_ad_id);
        ActualTimeEventReportUtils.retentionActivation();
        ActualTimeEventReportUtils.retentionExposureEvent(action_ad_id);
        ActualTimeEventReportUtils.activationExposureEvent();
        ActualTimeEventReportUtils.behavioralExposureEvent(action_ad_id);
        ActualTimeEventReportUtils.behavioralDerivativeEvent(action_ad_id);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);
            // Adds a fixed adType of splash_ad alongside the upstream fields.
            jsonObject.put("adType", "splash_ad");
            jsonObject.put("upAdId", action_ad_id);
            jsonObject.put("upAdType", action_ad_type);
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_splash_ad_exposure", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_splash_ad_exposure" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id + "  上游广告类型" + action_ad_type + "  上游广告ID" + action_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /****激励视频*****/
    /**
     * 开始请求激励视频广告
     */
    public static void requestStartRewardVideoAd(String ad_from, String cl_ad_id) {
        // Sets the load flag for a rewarded video request.
        AdvertisingDisplayControl.getInstance().setLoadAd(true);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);

            // Event names for this kind use reward_video_ad.
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_start_reward_video_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_start_reward_video_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求成功激励视频广告
     */
    public static void requestSuccessRewardVideoAd(String ad_from, String cl_ad_id) {
        // Success leaves the load flag as it was.
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);

            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_success_reward_video_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_success_reward_video_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求激励视频广告失败
     */
    public static void requestFailRewardVideoAd(String ad_from, String cl_ad_id, String error) {
        // Clears the load flag before the gate.
        AdvertisingDisplayControl.getInstance().setLoadAd(false);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);
            // adError carries the caller's error text.
            jsonObject.put("adError", error);

            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_request_fail_reward_video_ad", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_request_fail_reward_video_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id);
            Logger.e("EventReport", "  错误：" + error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频广告曝光
     */
    public static void adExposedRewardVideoAd(String ad_from, String cl_ad_id, String action_ad_id, int action_ad_type) {

        AdvertisingDisplayControl.getInstance().setLoadAd(false);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        // Rewarded exposure records the upstream id and, on the next line, also increments the
        // play count, as full-screen video does.
        AdvertisingDisplayControl.getInstance().setPlayVideTimes(action_ad_id);
        AdvertisingDisplayControl.getInstance().addVidePlayTimes();
        // Same five real-time reports, in the same order, as the other non-native exposure
        // reporters.
        ActualTimeEventReportUtils.retentionActivation();
        ActualTimeEventReportUtils.retentionExposureEvent(action_ad_id);
        ActualTimeEventReportUtils.activationExposureEvent();
        ActualTimeEventReportUtils.behavioralExposureEvent(action_ad_id);
        ActualTimeEventReportUtils.behavioralDerivativeEvent(action_ad_id);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);
            // The fixed adType here is rewarded_video_ad, which differs from the reward_video_ad
            // wording in the event name.
            jsonObject.put("adType", "rewarded_video_ad");
            jsonObject.put("upAdId", action_ad_id);
            jsonObject.put("upAdType", action_ad_type);

            // Sent after both counters and all real-time reports have run.
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_reward_video_ad_exposure", jsonObject.toString(), null));
            Logger.e("EventReport", "ad_reward_video_ad_exposure" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id + "  上游广告类型" + action_ad_type + "  上游广告ID" + action_ad_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*********广告点击事件*********/

    /**
     * 点击广告
     */
    public static void adClickOnAd(String ad_from, String cl_ad_id, String ad_type, String action_ad_id, int action_ad_type) {
        // A click clears the load flag too, even if no exposure was reported first.
        AdvertisingDisplayControl.getInstance().setLoadAd(false);
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            return;
        }
        // The click payload combines the request keys and the upstream keys, plus an adType that
        // is not fixed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adFrom", ad_from);
            jsonObject.put("adId", cl_ad_id);
            // adType comes from the caller rather than a constant. One event name therefore covers
            // every ad kind, and adType is what separates them.
            jsonObject.put("adType", ad_type);
            jsonObject.put("upAdId", action_ad_id);
            jsonObject.put("upAdType", action_ad_type);


            // A click changes no play counters and sends no real-time reports; it sends only this
            // event and the log line.
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent("ad_click_on_ad", jsonObject.toString(), null));
            // The log line leaves out ad_type, even though the payload includes it.
            Logger.e("EventReport", "ad_click_on_ad" + "  广告来源：" + ad_from + "  广告ID" + cl_ad_id + "  上游广告类型" + action_ad_type + "  上游广告ID" + action_ad_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
