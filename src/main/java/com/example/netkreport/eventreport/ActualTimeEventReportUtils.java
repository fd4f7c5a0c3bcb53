/*
 * Sends one-off analytics events through EventInit's event sender and keeps, in MMKV storage, the
 * times, counters and price totals that decide when each event is due. Most senders pass three
 * gates before sending: isReported() must return false, a persisted flag must show no earlier
 * success, and a static in-flight flag must show no send outstanding. The in-flight flag is set
 * just before send and cleared in both callbacks, while the persisted flag turns true only in
 * onSuccess, so a failed send leaves the event open for the next call. setActivationEventTime
 * stores the first-activation and next-day times that the activation and retention events read.
 * The exposure events add per-ad prices to stored totals through getGrandTotalPrice and send once
 * a threshold is reached.
 */
package com.example.netkreport.eventreport;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.admoldelmanager.AdAppApplication;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.mmkv.AdMmkvStorage;
import com.event.EventInit;
import com.event.EventListener;
import com.event.bean.event.EventInfo;
import com.event.utils.EventDateUtils;
import com.event.utils.Logger;
import com.event.utils.SystemUtil;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ActualTimeEventReportUtils {

    private static final String TAG = "ActualTimeEventReportUt";
    /**
     * Each of these flags is true only between a send and its callback; it stops a second send
     * while one is outstanding, lives only in memory, and so starts false again after the process
     * restarts.
     */
    private static boolean firstActivation = false;
    private static boolean retentionActivation = false;
    private static boolean retentionExposureEvent = false;
    private static boolean activationExposureEvent = false;
    private static boolean behavioralExposureEvent = false;
    private static boolean behavioralDerivativeEvent = false;
    private static boolean restStartEvent = false;
    private static boolean optimizationIconEvent = false;
    private static boolean exOptimizationIconEvent = false;

    /**
     * 首次激活事件
     * 条件：
     * 1：首次激活时间大于0
     * 2：首次激活时间之后的指定日期大于当前时间
     */
    public static void firstActivation() {

        // isReported() returns true when reporting is not possible, such as a missing secret, no
        // device identifier, or an uninitialised event layer, so true means stop here.
        if (isReported()) {
            return;
        }
        // Persisted across launches and set to true only by onSuccess below, so after one
        // successful report this method always returns here.
        if (AdMmkvStorage.getBoolean("is_first_activation_event", false)) {
            return;
        }
        if (firstActivation) {
            return;
        }
        //首次激活时间
        long params_first_day_time = AdMmkvStorage.getLong("sp_first_activation_time", 0L);


        // A value of 0 means setActivationEventTime has not stored a first-activation time yet, so
        // there is nothing to report.
        if (params_first_day_time <= 0) {
            return;
        }
        //首次激活时间之后的指定日期是否 大于 当前日期
        //如果大于则上报激活
        if (EventDateUtils.getSpecifiedDayAfter(params_first_day_time) > EventDateUtils.getDateTimeLong()) {

            // Reached only while the day that getSpecifiedDayAfter derives from the
            // first-activation time is still ahead of the current time; after that day this event
            // is never sent.
            JSONObject data = new JSONObject();
            try {
                data.put("firstActivationTime", params_first_day_time);
                // Set before send so that another call made while the request is outstanding
                // returns at the in-flight check above.
                firstActivation = true;
                EventInit.getInstance().getEventCar().send(EventInfo.genEvent(BaseEventReportConfig.APP_USE_FIRST_ACTIVATION, data.toString(), new EventListener() {
                    @Override
                    public void onSuccess(String body) {
                        AdMmkvStorage.put("is_first_activation_event", true);
                        firstActivation = false;
                    }

                    @Override
                    public void onFail(String body) {
                        // Failure writes false rather than leaving the flag untouched, so the next
                        // call passes the persisted check and tries again.
                        AdMmkvStorage.put("is_first_activation_event", false);
                        firstActivation = false;
                    }
                }));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 用户次留日活
     * 条件：
     * 1：次留时间不大于当前时间
     * 2：次留时间之后的指定日期大于当前时间
     */
    public static void retentionActivation() {

        if (isReported()) {
            return;
        }
        // Persisted success flag for the retention event, written only by this method's onSuccess.
        if (AdMmkvStorage.getBoolean("sp_second_stay_activation_event", false)) {
            return;
        }
        if (retentionActivation) {
            return;
        }

        //用户次留时间
        long secondStayTime = AdMmkvStorage.getLong("sp_second_stay_activation_time", 0L);

        //如果用户次留时间大于当前时间，还没有到次留日期，直接返回
        if (secondStayTime > EventDateUtils.getDateTimeLong()) return;

        //次留时间之后的指定日期是否 大于 当前日期
        //如果大于则上报激活
        if (EventDateUtils.getSpecifiedDayAfter(secondStayTime) > EventDateUtils.getDateTimeLong()) {
            // Sends only inside the window secondStayTime <= now <
            // getSpecifiedDayAfter(secondStayTime), where secondStayTime is the value stored by
            // setActivationEventTime.
            JSONObject data = new JSONObject();
            try {
                retentionActivation = true;
                data.put("secondStayActivationTime", secondStayTime);
                EventInit.getInstance().getEventCar().send(EventInfo.genEvent(BaseEventReportConfig.APP_USE_RETENTION_ACTIVATION, data.toString(), new EventListener() {
                    @Override
                    public void onSuccess(String body) {
                        AdMmkvStorage.put("sp_second_stay_activation_event", true);
                        retentionActivation = false;
                    }

                    @Override
                    public void onFail(String body) {
                        // On failure the event stays eligible, so a later call inside the same
                        // window sends it again.
                        AdMmkvStorage.put("sp_second_stay_activation_event", false);
                        retentionActivation = false;
                    }
                }));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 次留后曝光
     * 1、次留时间之后的指定日期未过
     * 2、累计金额达到次留梯度金额
     * 3、次留时间不大于当前时间
     *
     * @param key
     */
    public static void retentionExposureEvent(String key) {
        // The outer catch swallows every exception, so a caller never sees a failure from storage,
        // config or send.
        try {
            if (isReported()) {
                return;
            }
            if (AdMmkvStorage.getBoolean("is_retention_exposure_event", false)) {
                return;
            }
            if (retentionExposureEvent) {
                return;
            }
            //用户次留时间
            long secondStayTime = AdMmkvStorage.getLong("sp_second_stay_activation_time", 0L);
            //次留时间之后的指定日期已经小于当前时间，不再曝光
            if (EventDateUtils.getSpecifiedDayAfter(secondStayTime) < EventDateUtils.getDateTimeLong())
                return;

            //未达到梯度金额则返回
            if (getGrandTotalPrice(key, 1)) {
                // By this point getGrandTotalPrice has already added this key's price to the
                // stored retention total, whether it returned true or false; because the check
                // that the retention time has come runs only after it, exposures made before that
                // time still count toward the threshold.
                return;
            }
            //次留时间如果大于当前时间，还没有到次留日期，直接返回
            if (secondStayTime > EventDateUtils.getDateTimeLong()) return;


            JSONObject data = new JSONObject();
            try {
                retentionExposureEvent = true;
                data.put("secondStayActivationTime", secondStayTime);
                EventInit.getInstance().getEventCar().send(EventInfo.genEvent(BaseEventReportConfig.RETENTION_EXPOSURE_EVENT, data.toString(), new EventListener() {
                    @Override
                    public void onSuccess(String body) {
                        AdMmkvStorage.put("is_retention_exposure_event", true);
                        retentionExposureEvent = false;
                    }

                    @Override
                    public void onFail(String body) {
                        AdMmkvStorage.put("is_retention_exposure_event", false);
                        retentionExposureEvent = false;
                    }
                }));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
    }


    /**
     * 激活曝光
     * 1、激活曝光次数设置次数
     * 2、更新曝光次数计数器
     * 3、次数达到曝光次数，上报激活曝光
     */
    public static void activationExposureEvent() {
        try {
            if (isReported()) {
                return;
            }
            //当前是否是应用内广告 如果是应用内广告，则不算激活
            if (AdvertisingDisplayControl.getInstance().isInternalAd()) {
                Logger.e("Activation", "应用内广告不算");
                return;
            }
            if (AdMmkvStorage.getBoolean("is_activation_exposure_event", false)) {
                Logger.e("Activation", "已经上报过了激活");
                return;
            }

            if (activationExposureEvent) {
                Logger.e("Activation", "正在上报激活");
                return;
            }

            // A threshold of zero or less turns this event off.
            int params_activation_total_size = AdConfigManager.getInstance().getActivationTotalSize();
            if (params_activation_total_size <= 0) {
                Logger.e("Activation", "设置的次数为" + params_activation_total_size);
                return;
            }

            //更新次数计数器
            int exNum = 1 + AdMmkvStorage.getInt("activation_exposure_time", 0);
            // Worked example with a threshold of 3 and a stored counter of 0: call 1 stores 1 and
            // returns, call 2 stores 2 and returns, call 3 computes 3, which is not below 3, so it
            // sends. The counter is not written on the sending call, so after a failure the next
            // call computes 3 again and retries.
            if (exNum < params_activation_total_size) {
                Logger.e("Activation", "激活次数>>>>>>>" + exNum);
                AdMmkvStorage.put("activation_exposure_time", exNum);
                return;
            }
            activationExposureEvent = true;
            // This genEvent form carries no JSON payload, unlike the activation and retention
            // events above.
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent(BaseEventReportConfig.ACTIVATION_EXPOSURE_EVENT, new EventListener() {
                @Override
                public void onSuccess(String body) {
                    AdMmkvStorage.put("is_activation_exposure_event", true);
                    Logger.e("Activation", "activation_exposure_event");
                    activationExposureEvent = false;
                }

                @Override
                public void onFail(String body) {
                    AdMmkvStorage.put("is_activation_exposure_event", false);
                    Logger.e("Activation", "activation_exposure_event");
                    activationExposureEvent = false;
                }
            }));
        } catch (Exception e) {

        }
    }

    /**
     * 行为梯度曝光
     * 1、获取行为梯度类型
     * 2、安装后超过该类型设定的时间则不曝光
     * 3、根据行为梯度类型，累加金额并判断是否达到梯度
     * 4、上报行为梯度曝光
     */
    public static void behavioralExposureEvent(String key) {
        try {
            if (isReported()) {
                return;
            }
            if (AdMmkvStorage.getBoolean("is_behavioral_exposure_event", false)) {
                return;
            }
            if (behavioralExposureEvent) {
                return;
            }

            // Only types 6 and 7 get a time limit and a price rule below; the retention event uses
            // type 1 for the same price helper.
            int type = AdConfigManager.getInstance().getBehaviorType();


            long installDate = SystemUtil.getInstallDate(AdAppApplication.getContext());

            //安装后超过梯度曝光时间则返回
            if ((EventDateUtils.getDateTimeLong() - installDate) > (type == 6 ? AdConfigManager.getInstance().getBehaviorTime() : type == 7 ? AdConfigManager.getInstance().getBehaviorSizeTime() : 0L)) {

                // For type 6 the allowed time since install is getBehaviorTime(), for type 7 it is
                // getBehaviorSizeTime(), and for any other type it is 0, so any time at all after
                // install ends up here.
                return;
            }

            //未达到梯度金额则返回
            if (getGrandTotalPrice(key, type)) {
                // getGrandTotalPrice has already added this key's price to the stored total for
                // this type before it returns.
                return;
            }

            behavioralExposureEvent = true;
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent(BaseEventReportConfig.BEHAVIORAL_EXPOSURE_EVENT, new EventListener() {
                @Override
                public void onSuccess(String body) {
                    AdMmkvStorage.put("is_behavioral_exposure_event", true);
                    behavioralExposureEvent = false;
                }

                @Override
                public void onFail(String body) {
                    AdMmkvStorage.put("is_behavioral_exposure_event", false);
                    behavioralExposureEvent = false;
                }
            }));
        } catch (Exception e) {

        }
    }


    public static void behavioralDerivativeEvent(String key) {
    }

    /**
     * 每天保活的第一次冷启动
     * 1、获取存储的时间
     * 2、如果存储的时间小于当前时间（肯定是前一天的，前前天的之类的）
     * 3、随机延迟一分钟内上报数据
     * 4、上报成功后存储当天23点的时间
     */
    public static void todayProtectActivation() {
        // The stored value is the 23:00 time written after the last successful send, so once a
        // send succeeds further calls do nothing until that time has passed. Before any success it
        // is 0 and the check passes. This method has no isReported() or in-flight gate, so calls
        // made before a success each schedule their own send.
        if (AdMmkvStorage.getLong("sp_today_cold_time", 0L) < EventDateUtils.getDateTimeLong()) {
            // A random delay from 0 to 59999 milliseconds.
            int delay = new Random().nextInt(60000);
            // Looper.myLooper() is the calling thread's looper, so this must be called on a thread
            // that has one, such as the main thread, and the send then runs on that thread.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventInit.getInstance().getEventCar().send(EventInfo.genEvent(BaseEventReportConfig.APP_USE_TODAY_PROTECT_ACTIVATION,
                            new EventListener() {
                                @Override
                                public void onSuccess(String body) {
                                    AdMmkvStorage.put("sp_today_cold_time", EventDateUtils.getNow23HTimeLong());
                                }

                                @Override
                                public void onFail(String body) {

                                }
                            }));
                }
            }, delay);

        }
    }

    /**
     * 优化图标之后冷启动
     * 存储的启动页类名不在当前的启动入口中时上报
     */
    public static void optimizationIconEvent() {
        try {
            //存储的启动页类名
            String startClassName = AdMmkvStorage.getString("start_class_name_splash", "");
            //不满足上报条件则直接返回
            if (isReported()) {
                return;
            }

            //判断是否已经上报，如果有则直接返回
            if (AdMmkvStorage.getBoolean("is_optimization_icon_event", false)) {
                return;
            }
            if (optimizationIconEvent) {
                return;
            }

            //判断当前应用的启动页是否是存储的Activity，没有的话，上报
            boolean isNormal = false;
            // The query has no package set, so it lists every activity that answers MAIN with the
            // LAUNCHER category. isNormal becomes true when any of their class names equals the
            // stored splash class name.
            final Intent resolveIntent = new Intent();
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setAction(Intent.ACTION_MAIN);
            List<ResolveInfo> launchAll = AdAppApplication.getContext().getPackageManager().queryIntentActivities(resolveIntent, 0);
            for (ResolveInfo resolveInfo : launchAll) {
                String activityClassName = resolveInfo.activityInfo.name;
                if (startClassName.equals(activityClassName)) {
                    isNormal = true;
                    break;
                }
            }
            // The event is sent only when the stored splash class name is not among the launcher
            // entries found.
            if (!isNormal) {
                optimizationIconEvent = true;
                EventInit.getInstance().getEventCar().send(EventInfo.genEvent(BaseEventReportConfig.OPTIMIZATION_ICON_EVENT, new EventListener() {
                    @Override
                    public void onSuccess(String s) {
                        Logger.e("Activation", BaseEventReportConfig.OPTIMIZATION_ICON_EVENT + s);
                        optimizationIconEvent = false;
                        AdMmkvStorage.put("is_optimization_icon_event", true);
                    }

                    @Override
                    public void onFail(String s) {
                        Logger.e("Activation", BaseEventReportConfig.OPTIMIZATION_ICON_EVENT + s);
                        optimizationIconEvent = false;
                        AdMmkvStorage.put("is_optimization_icon_event", false);
                    }
                }));
            }
        } catch (Exception e) {

        }
    }


    /**
     * 执行优化图标事件，成功上报后不再上报
     */
    public static void executeIconEvent() {
        try {
            if (isReported()) {
                return;
            }
            //判断是否已经上报，如果有则直接返回
            if (AdMmkvStorage.getBoolean("is_execute_optimization_icon_event", false)) {

                return;
            }
            if (exOptimizationIconEvent) {
                return;
            }
            // Apart from the three gates there is no condition, so this event goes out on the
            // first call that passes them and, after a success, never again.
            exOptimizationIconEvent = true;
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent(BaseEventReportConfig.EXECUTE_OPTIMIZATION_ICON_EVENT, new EventListener() {
                @Override
                public void onSuccess(String s) {
                    AdMmkvStorage.put("is_execute_optimization_icon_event", true);
                    Logger.e("Activation", BaseEventReportConfig.EXECUTE_OPTIMIZATION_ICON_EVENT + s);
                    exOptimizationIconEvent = false;
                }

                @Override
                public void onFail(String s) {
                    AdMmkvStorage.put("is_execute_optimization_icon_event", false);
                    Logger.e("Activation", BaseEventReportConfig.EXECUTE_OPTIMIZATION_ICON_EVENT + s);
                    exOptimizationIconEvent = false;
                }
            }));

        } catch (Exception e) {

        }
    }

    /**
     * 重启app
     * 1、记录app启动次数
     * 2、每次启动需要次数+1
     */
    public static void restartAppEvent() {

        if (isReported()) {
            return;
        }
        if (restStartEvent) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // The counter is increased and saved before the send and whatever its result, so it
            // counts every call that passes the gates. Example: a stored value of 4 is saved and
            // reported as 5. Calls dropped by the in-flight check do not increase it.
            int restartAppTimes = AdMmkvStorage.getInt("sp_restart_app_times", 0) + 1;
            AdMmkvStorage.put("sp_restart_app_times", restartAppTimes);
            data.put("restartAppTimes", restartAppTimes);
            restStartEvent = true;
            // There is no persisted success flag here, so every call made while no send is
            // outstanding reports again.
            EventInit.getInstance().getEventCar().send(EventInfo.genEvent(BaseEventReportConfig.RESTART_APP_EVENT, data.toString(), new EventListener() {
                @Override
                public void onSuccess(String s) {
                    Logger.e("Activation", BaseEventReportConfig.RESTART_APP_EVENT + s);
                    restStartEvent = false;
                }

                @Override
                public void onFail(String s) {
                    Logger.e("Activation", BaseEventReportConfig.RESTART_APP_EVENT + s);
                    restStartEvent = false;
                }
            }));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户的首次激活时间和次留时间
     * 1、如果没有首次激活时间，则用户的当前时间为首次激活时间
     * 2、如果没有次留时间，则设置为当天23点的时间
     */
    public static void setActivationEventTime() {
        //首次激活时间
        long params_first_time = AdMmkvStorage.getLong("sp_first_activation_time", 0L);
        //次留时间
        long second_stay = AdMmkvStorage.getLong("sp_second_stay_activation_time", 0L);
        //判断首次激活时间
        if (params_first_time <= 0) {
            // Both times are written only when they are still unset, so repeated calls keep the
            // first values stored.
            AdMmkvStorage.put("sp_first_activation_time", EventDateUtils.getDateTimeLong());
        }
        //次留时间未设置则设置
        if (second_stay <= 0) {
            AdMmkvStorage.put("sp_second_stay_activation_time", EventDateUtils.getNow23HTimeLong());
        }
    }

    /**
     * 判断是否不能上报数据
     * 1、判断初始化的secret是否为空，如果为空了不上报数据
     * 2、判断oaid、imei、id是否为空，如果都为空不上报数据
     * 3、判断event是否初始化成功
     *
     * @return boolean
     */
    private static boolean isReported() {
        //判断初始化secret是否为空
        String secret = EventInit.getInstance().getSecret();
        // The three checks below return true on the first one that fails; only when all three pass
        // does the method return false and let events be sent.
        if (TextUtils.isEmpty(secret)) {
            Logger.e("Activation", "没有设备唯一值");
            return true;
        }
        // Reporting stops only when all three identifiers are empty; any single one is enough to
        // go on.
        if (TextUtils.isEmpty(EventInit.getInstance().getDeOaid())
                && TextUtils.isEmpty(EventInit.getInstance().getDeImei())
                && TextUtils.isEmpty(EventInit.getInstance().getDeId())) {
            Logger.e("Activation", "没有设备唯一值");
            return true;
        }
        // This flag is read here but written outside this class; it defaults to false, so
        // reporting is blocked until something stores true.
        if (!AdMmkvStorage.getBoolean("topon_is_event_init", false)) {
            Logger.e("Activation", "未初始话");
            return true;
        }
        return false;
    }

    /**
     * 判断金额是否已经达到上报梯度
     * 1、获取设置的梯子金额
     * 2、获取设置的配置的单次曝光金额
     * 3、累加金额
     * 4、和设置的金额进行对比
     */
    private static boolean getGrandTotalPrice(String key, int type) {
        //次留梯度金额
        float params_grand_total_price = AdConfigManager.getInstance().getSecondStayTotalPrice();
        float behaviorTotalPrice = AdConfigManager.getInstance().getBehaviorTotalPrice();
        int behaviorSize = AdConfigManager.getInstance().getBehaviorSize();
        float behaviorSizeTotalPrice = AdConfigManager.getInstance().getBehaviorSizeTotalPrice();
        if (type == 1) {
            // A threshold of zero or less returns true before anything is added, so nothing builds
            // up and the event never fires. Types other than 1, 6 and 7 skip these checks, add
            // nothing, and return true at the end.
            if (params_grand_total_price <= 0f) return true;

        } else if (type == 6) {
            if (behaviorTotalPrice <= 0f) return true;

        } else if (type == 7) {
            if (behaviorSize <= 0 || behaviorSizeTotalPrice <= 0) return true;
        }

        Map<String, Float> reportConfigPrice = AdConfigManager.getInstance().getReportConfigPrice();
        // A key with no configured price adds 0, but for type 7 the call still increases the count
        // below, which lowers the average.
        float grand_price = reportConfigPrice.get(key) == null ? 0f : reportConfigPrice.get(key);

        if (type == 1) {
            float grand_total_price = AdMmkvStorage.getFloat("second_stay_grand_total_price", 0f);
            grand_total_price = grand_price + grand_total_price;
            AdMmkvStorage.put("second_stay_grand_total_price", grand_total_price);
        } else if (type == 6) {
            float grand_total_price = AdMmkvStorage.getFloat("behavior_grand_total_price", 0f);
            grand_total_price = grand_price + grand_total_price;
            AdMmkvStorage.put("behavior_grand_total_price", grand_total_price);
        } else if (type == 7) {
            float grand_total_price = AdMmkvStorage.getFloat("behavior_grand_total_price_size", 0f);
            grand_total_price = grand_price + grand_total_price;
            AdMmkvStorage.put("behavior_grand_total_price_size", grand_total_price);
            int grand_total_size = AdMmkvStorage.getInt("behavior_grand_total_size", 0);
            AdMmkvStorage.put("behavior_grand_total_size", grand_total_size + 1);
        }

        if (type == 1) {
            // Returns true, meaning keep waiting, while the total is below the threshold. Example:
            // a threshold of 1.0 and a price of 0.4 per call gives totals 0.4 and 0.8, which
            // return true, then 1.2, which returns false and lets the event be sent.
            if (params_grand_total_price > AdMmkvStorage.getFloat("second_stay_grand_total_price", 0f)) {
                return true;
            } else {
                return false;
            }
        } else if (type == 6) {
            if (behaviorTotalPrice > AdMmkvStorage.getFloat("behavior_grand_total_price", 0f)) {
                return true;
            } else {
                return false;
            }
        } else if (type == 7) {
            // Type 7 compares the average price per counted call, which is the stored total
            // divided by the stored count, and does not compare the total itself.
            float behavior_grand_total_price_size = AdMmkvStorage.getFloat("behavior_grand_total_price_size", 0f);
            int behavior_grand_total_size = AdMmkvStorage.getInt("behavior_grand_total_size", 0);
            // Type 7 example: with a size of 3 and a threshold of 0.5, the first two calls return
            // true. On the third call a total of 1.2 gives an average of 0.4, which is not above
            // 0.5, so it returns false.
            if (behavior_grand_total_size >= behaviorSize) {
                // Here the count is at least behaviorSize, which the earlier check keeps above 0,
                // so the division never divides by zero; a float divided by an int gives a float.
                if ((behavior_grand_total_price_size / behavior_grand_total_size) > behaviorSizeTotalPrice) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }

        }

        // Reached only for a type other than 1, 6 or 7.
        return true;
    }


    private static boolean getBehavioralDerivative(String key, float params_grand_total_price) {
        Map<String, Float> reportConfigPrice = AdConfigManager.getInstance().getReportConfigPrice();
        float grand_price = reportConfigPrice.get(key) == null ? 0f : reportConfigPrice.get(key);
        float behavioral_derivative_price_one = AdMmkvStorage.getFloat("behavioral_derivative_price_one", 0f);
        behavioral_derivative_price_one = behavioral_derivative_price_one + grand_price;
        AdMmkvStorage.put("behavioral_derivative_price_one", behavioral_derivative_price_one);
        if (params_grand_total_price > behavioral_derivative_price_one) {
            return true;
        } else {
            return false;
        }
    }
}
