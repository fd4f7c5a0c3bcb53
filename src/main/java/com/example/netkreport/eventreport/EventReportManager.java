/*
 * Registers a fixed catalogue of analytics event names with the event manager that EventInit
 * provides, in three lists: a general list through addEvent, an instant list through
 * addInstantEvent and a delay list through addDelayEvent. Checked name by name, the 37 general
 * names split exactly into the 10 instant names and the 27 delay names, and no name is in both. So
 * a name added to or removed from the general list must also be put into, or taken out of, one of
 * the other two methods to keep that split. The three methods do not call each other, so the
 * caller decides which run and in what order. Calling one twice repeats every add call.
 */
package com.example.netkreport.eventreport;

import com.event.EventInit;

/**
 * Stateless holder for the registration calls; its only field is its own singleton instance.
 */
public class EventReportManager {
    /**
     * Created on the first getInstance call and never reset afterwards.
     */
    private static EventReportManager sInstance;

    private EventReportManager() {
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops a second
     * construction when two threads both pass the outer check before either one takes the lock.
     */
    public static EventReportManager getInstance() {
        if (sInstance == null) {
            synchronized (EventReportManager.class) {
                if (sInstance == null) {
                    sInstance = new EventReportManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Adds every tracked event name. Each fresh EventInit.getInstance().getEventManager() call
     * reaches whichever manager EventInit holds at that moment.
     */
    public void registrationEventReport() {
        //激活数据上报
        EventInit.getInstance().getEventManager().addEvent("app_use_first_activation");
        // The activation and exposure names that follow are all in the instant list except
        // app_use_protect_activation, which is in the delay list.
        EventInit.getInstance().getEventManager().addEvent("app_use_today_cold_start");
        EventInit.getInstance().getEventManager().addEvent("app_use_retention_activation");
        EventInit.getInstance().getEventManager().addEvent("app_use_protect_activation");
        EventInit.getInstance().getEventManager().addEvent("behavioral_exposure_event");
        EventInit.getInstance().getEventManager().addEvent("behavioral_derivative_event");
        EventInit.getInstance().getEventManager().addEvent("activation_exposure_event");
        EventInit.getInstance().getEventManager().addEvent("retention_exposure_event");

        // 释放数据上报
        EventInit.getInstance().getEventManager().addEvent("execute_optimization_icon_event");
        // Both optimization-icon names are in the instant list.
        EventInit.getInstance().getEventManager().addEvent("optimization_icon_event");

        //相关功能上报
        EventInit.getInstance().getEventManager().addEvent("restart_app_event");

        //广告数据上报
        EventInit.getInstance().getEventManager().addEvent("ad_show_content_alliance");
        // Every ad format gets the same four names: request start, request success, request fail
        // and exposure. The formats are native, feed, full, splash, reward video and plug screen,
        // which makes 24 names.
        EventInit.getInstance().getEventManager().addEvent("ad_request_start_native_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_request_success_native_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_request_fail_native_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_native_ad_exposure");
        EventInit.getInstance().getEventManager().addEvent("ad_request_start_feed_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_request_success_feed_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_request_fail_feed_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_feed_ad_exposure");
        EventInit.getInstance().getEventManager().addEvent("ad_request_start_full_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_request_success_full_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_request_fail_full_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_full_ad_exposure");
        EventInit.getInstance().getEventManager().addEvent("ad_request_start_splash_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_request_success_splash_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_request_fail_splash_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_splash_ad_exposure");
        EventInit.getInstance().getEventManager().addEvent("ad_request_start_reward_video_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_request_success_reward_video_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_request_fail_reward_video_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_reward_video_ad_exposure");
        EventInit.getInstance().getEventManager().addEvent("ad_request_start_plug_screen_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_request_success_plug_screen_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_request_fail_plug_screen_ad");
        EventInit.getInstance().getEventManager().addEvent("ad_plug_screen_ad_exposure");

        // One click name covers every ad format, instead of one click name per format.
        EventInit.getInstance().getEventManager().addEvent("ad_click_on_ad");
    }

    /**
     * Covers the activation, exposure, restart and optimization-icon names. It is the general list
     * without app_use_protect_activation and without any ad name.
     */
    public void registrationInstantEventReport() {
        EventInit.getInstance().getEventManager().addInstantEvent("app_use_first_activation");
        EventInit.getInstance().getEventManager().addInstantEvent("app_use_retention_activation");
        EventInit.getInstance().getEventManager().addInstantEvent("app_use_today_cold_start");
        EventInit.getInstance().getEventManager().addInstantEvent("behavioral_exposure_event");
        EventInit.getInstance().getEventManager().addInstantEvent("behavioral_derivative_event");
        EventInit.getInstance().getEventManager().addInstantEvent("activation_exposure_event");
        EventInit.getInstance().getEventManager().addInstantEvent("retention_exposure_event");
        EventInit.getInstance().getEventManager().addInstantEvent("restart_app_event");
        EventInit.getInstance().getEventManager().addInstantEvent("optimization_icon_event");
        EventInit.getInstance().getEventManager().addInstantEvent("execute_optimization_icon_event");
    }

    /**
     * Covers app_use_protect_activation, the content-alliance show name, all 24 per-format ad
     * names and the click name, 27 in all.
     */
    public void registrationDelayEventReport() {
        EventInit.getInstance().getEventManager().addDelayEvent("app_use_protect_activation");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_show_content_alliance");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_start_native_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_success_native_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_fail_native_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_native_ad_exposure");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_start_feed_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_success_feed_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_fail_feed_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_feed_ad_exposure");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_start_full_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_success_full_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_fail_full_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_full_ad_exposure");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_start_splash_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_success_splash_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_fail_splash_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_splash_ad_exposure");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_start_reward_video_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_success_reward_video_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_fail_reward_video_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_reward_video_ad_exposure");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_start_plug_screen_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_success_plug_screen_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_request_fail_plug_screen_ad");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_plug_screen_ad_exposure");
        EventInit.getInstance().getEventManager().addDelayEvent("ad_click_on_ad");
    }
}
