/*
 * Keeps the local login and withdrawal state in LogInMmkv and sends the withdrawal request through
 * RtRxOkHttpPay. Login data and the withdrawal config are stored as JSON strings and parsed again
 * on every read. withDraw builds its request from those stored values. On a successful response it
 * increments the daily and total counters and then records the withdrawal time; a failure writes
 * nothing.
 */
package com.valrera.android.wx.login.manager;

import android.util.Log;
import android.widget.Toast;

import com.jalrevo.admoldelmanager.AdAppApplication;
import com.jalrevo.entity.BaseEntity;
import com.jalrevo.http.AdRxTransformerHelper;
import com.jalrevo.http.GroHttpBaseObserver;
import com.jalrevo.http.HttpRequestBodyUtils;
import com.event.utils.EventDateUtils;
import com.event.utils.SystemUtil;
import com.google.gson.Gson;
import com.valrera.android.wx.login.bean.LogInEntity;
import com.valrera.android.wx.login.bean.WithDrawConfigEntity;
import com.valrera.android.wx.login.http.RtRxOkHttpPay;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 微信登录 管理类
 **/
public class WeChatLoginManger {

    private static WeChatLoginManger mInstance;
    private static final String TAG = "WeChatLoginManger";

    private WeChatLoginManger() {
    }

    /**
     * Calls LogInMmkv.init on every call, not only the first, so the store is open before any
     * getter below runs.
     */
    public static WeChatLoginManger getInstance() {
        // 提前初始化
        LogInMmkv.init();
        if (mInstance == null) {
            synchronized (WeChatLoginManger.class) {
                if (mInstance == null) {
                    mInstance = new WeChatLoginManger();
                }
            }
        }
        return mInstance;
    }

    public boolean isLogIn() {
        return LogInMmkv.getBoolean("app_login_success", false);
    }

    public void setIsLogin(boolean isLogin) {
        LogInMmkv.put("app_login_success", isLogin);
    }

    /**
     * The object is serialized here and stored through the String overload, so getLoginData can
     * parse it back with getObj.
     */
    public void setLoginData(LogInEntity user) {
        Gson gson = new Gson();
        String toJson = gson.toJson(user);
        LogInMmkv.put("app_login_success_user_data", toJson);
    }

    /**
     * Never returns null: a missing key, malformed JSON (getObj returns null for it) or any other
     * exception all produce an empty LogInEntity.
     */
    public LogInEntity getLoginData() {
        try {
            LogInEntity userEntity = LogInMmkv.getObj("app_login_success_user_data", LogInEntity.class);
            if (userEntity == null) {
                userEntity = new LogInEntity();
            }
            return userEntity;
        } catch (Exception e) {
            return new LogInEntity();
        }
    }

    public void setWithDrawConfig(WithDrawConfigEntity config) {
        Gson gson = new Gson();
        String toJson = gson.toJson(config);
        LogInMmkv.put("app_login_success_withdraw_config", toJson);
    }

    /**
     * Returns null when no config was stored or when its JSON is malformed.
     */
    public WithDrawConfigEntity getWithDrawConfig() {
        return LogInMmkv.getObj("app_login_success_withdraw_config", WithDrawConfigEntity.class);
    }

    public int getDayWithDrawTimes() {
        return LogInMmkv.getInt("app_user_day_withdraw_times", 0);
    }

    /**
     * Adds one to the stored daily count. Nothing here checks the date, so the count only grows
     * unless the key is removed or the store is cleared.
     */
    public void setDayWithDrawTimes() {
        int lastTimes = LogInMmkv.getInt("app_user_day_withdraw_times", 0);
        LogInMmkv.put("app_user_day_withdraw_times", lastTimes + 1);
    }

    /**
     * 记录最后一次提现时间
     */
    public void setWithDrawTime() {
        // Stores the value of EventDateUtils.getNow23HTimeLong(), which setTotalWithDrawTimes
        // later compares with EventDateUtils.getDateTimeLong().
        LogInMmkv.put("app_user_withdraw_time", EventDateUtils.getNow23HTimeLong());
    }

    /**
     * 最后一次提现时间
     */
    public Long getWithDrawTime() {
        return LogInMmkv.getLong("app_user_withdraw_time",0);
    }

    /**
     * 获取用户一共提现多少次
     */
    public int getTotalWithDrawTimes() {
        return LogInMmkv.getInt("app_user_total_withdraw_times", 0);

    }

    /**
     * 记录用户提现总次数，记录的提现时间已过则清零
     */
    public void setTotalWithDrawTimes() {
        // Example: a stored time of 100 against a current value of 150 writes 0, not 1; a stored
        // time of 200 against 150 writes the previous count plus one. A time that was never
        // written reads as 0.
        if (getWithDrawTime() < EventDateUtils.getDateTimeLong()){
            LogInMmkv.put("app_user_total_withdraw_times", 0);
        }else {
            int lastTimes = LogInMmkv.getInt("app_user_total_withdraw_times", 0);
            LogInMmkv.put("app_user_total_withdraw_times", lastTimes + 1);
        }
    }

    /***
     * 提现接口
     */
    public void withDraw(){
        HashMap<String, Object> map = new HashMap<>();
        // Each getLoginData call here reads and parses the stored JSON again, and every field
        // comes from that same stored entry.
        map.put("openid",getLoginData().getOpenid());
        map.put("unionid",getLoginData().getUnionid());
        // Sends an MD5 of the openid, computed by SystemUtil.md5, along with the raw value.
        map.put("openidmd5", SystemUtil.md5(getLoginData().getOpenid()));
        map.put("usersecret",getLoginData().getUsersecret());
        map.put("accessToken",getLoginData().getAccessToken());
        map.put("nickname",getLoginData().getNickName());
        map.put("withdrawalConfigId",getWithDrawConfig().getWithdrawalConfigId());
        map.put("withDrawType",1);
        RequestBody withDraw = HttpRequestBodyUtils.getNoEncryptionBody("", map);
        // The no-argument getApiService builds a new client and service just for this request,
        // without the decrypt interceptor.
        RtRxOkHttpPay.getInstance()
                .getApiService()
                .withDraw(withDraw)
                .compose(AdRxTransformerHelper.<BaseEntity<String>>observableIO2Main())
                .safeSubscribe(new GroHttpBaseObserver<String>() {
                    @Override
                    protected void onSuccess(BaseEntity<String> rspBean) {
                        // getData() is dereferenced here, so a successful response must carry
                        // non-null data.
                        Log.e(TAG, "提现配置接口：" + rspBean.getData().toString());
                        Toast.makeText(AdAppApplication.getApplication(),rspBean.getErrorMsg(),Toast.LENGTH_SHORT).show();
                        setDayWithDrawTimes();
                        // Must run before setWithDrawTime, because its reset check reads the time
                        // of the previous withdrawal.
                        setTotalWithDrawTimes();
                        // 管理记录存入本地缓存数据
                        setWithDrawTime();
                    }

                    @Override
                    protected void onFailure(String message) {
                        Log.e(TAG, "请求失败：" + message);
                    }
                });
    }



}
