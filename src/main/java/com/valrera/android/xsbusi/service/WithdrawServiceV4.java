/*
 * Fetches and caches a withdrawal configuration through the BaseService request cycle, sends
 * withdraw requests and reports each outcome through one pending WithdrawCallback. getGameConfig
 * answers from the cached config, or holds its callback until onUpdateConfigSuccess or
 * onUpdateConfigFailOver runs. The three public withdraw overloads pick or build a WithdrawItemV3
 * and store it in withdrawItem, then startWithdraw posts the request. Each result goes through
 * sendWithdrawResult, which may refresh the config first (up to three attempts, two seconds
 * apart), before onWithdrawComplete invokes and clears the callback. getWithdrawRecord fetches the
 * record list and remaps its status values.
 */
package com.valrera.android.xsbusi.service;

import android.os.Handler;
import android.util.Log;

import com.jalrevo.entity.BaseEntity;
import com.jalrevo.http.AdRxTransformerHelper;
import com.jalrevo.http.GroHttpBaseObserver;
import com.jalrevo.http.HttpRequestBodyUtils;
import com.event.utils.EventDateUtils;
import com.event.utils.SystemUtil;
import com.valvavo.android.answer.model.local.WithdrawRecordDaoManager;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.wx.login.bean.LogInEntity;
import com.valrera.android.wx.login.http.RtRxOkHttpPay;
import com.valrera.android.wx.login.manager.LogInMmkv;
import com.valrera.android.wx.login.manager.WeChatLoginManger;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawRecordCallback;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.WithdrawConfigV3;
import com.valrera.android.xsbusi.module.WithdrawItemV3;
import com.valrera.android.xsbusi.module.WithdrawRecord;
import com.valrera.android.xsbusi.module.WithdrawRecordList;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class WithdrawServiceV4 extends BaseService<WithdrawConfigV3> {

    private static final String RESPCODE_WAIT_WITHDRAW = "100025";
    private static final String RESPCODE_HASDRAW = "100008";

    private static final int CODE_WITHDRAWSGIN_SUCCESS = 0;
    private static final int CODE_WITHDRAWSGIN_ERROR = 2001;
    private static final int CODE_WITHDRAW_SUCCESS = 0;
    private static final int CODE_WITHDRAW_ERROR = 1006;
    private static final int CODE_WITHDRAW_TIMEOUT_ERROR = 1008;
    private static final int CODE_BLACKBOX_ERROR = 1001;
    private static final int CODE_ITEM_ERROR = 1002;
    private static final int CODE_ITEM_HASDRAW_ERROR = 1003;
    private static final int CODE_ITEM_CONDITION_ERROR = 1004;
    private static final int CODE_ITEM_NOTENOUGH_ERROR = 1005;
    private static final int CODE_WXBIND_ERROR = 1007;//需要绑定微信

    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000, compared against lastFMAgentInit in
     * getGameConfig.
     */
    private static final int FMAGENT_INIT_EXPERID = 10 * 60 * 1000;
    /**
     * Starts at 0, so the first getGameConfig call always passes the ten-minute check and stores
     * the current time.
     */
    private long lastFMAgentInit = 0;

    /**
     * Holds at most one waiting config caller; a getGameConfig call made while a fetch is pending
     * replaces it, so only the latest callback is answered.
     */
    private WithdrawConfigCallback withdrawConfigCallback;
    /**
     * Set by every withdraw call and cleared in onWithdrawComplete; a second withdraw before the
     * first completes overwrites it, so the earlier caller receives no result.
     */
    private WithdrawCallback withdrawCallback;

    /**
     * Keeps a second checkConfigUpdate from starting while one is pending; both update outcomes
     * reset it.
     */
    private volatile boolean getConfigDoing;
    private volatile boolean withdrawDoing;

    /**
     * Bound to the Looper of the thread that creates this service; the retry delays in
     * refreshWithdrawConfig are posted to it.
     */
    private Handler mHandler = new Handler();

    /**
     * Within this class it is only written in onWithdrawComplete, where it is reset to 0.
     */
    private volatile long withdrawTTL;

    /**
     * Item of the withdraw in progress, read by the success handler to decide whether
     * GameDataService is told about the balance. It is null when getWithdrawItemById finds no
     * match, and the request is still sent.
     */
    private WithdrawItemV3 withdrawItem;

    /**
     * Static and volatile, so all instances share it; it starts true so the first getGameConfig
     * fetches, and onUpdateConfigSuccess sets it false, after which cached data is served.
     */
    public static volatile boolean isExpired = true;


    @Override
    public boolean isExpired() {
        return isExpired;
    }

    @Override
    protected void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        // serverLogin and restoreConfig apply only when the payload exists, yet isExpired is still
        // cleared below, so a null payload is then served from the cache.
        if (config.data != null) {
            config.data.serverLogin = true;
            restoreConfig();
        }
        isExpired = false;
        getConfigDoing = false;
        // Cleared after one call so a later update does not answer the same caller twice.
        if (withdrawConfigCallback != null) {
            withdrawConfigCallback.onWithdrawConfigGet(config.data);
            withdrawConfigCallback = null;
        }
    }

    @Override
    protected void onUpdateConfigFailOver() {
        // isExpired is left as it was, so the next getGameConfig call fetches again; the waiting
        // caller receives null.
        super.onUpdateConfigFailOver();
        getConfigDoing = false;
        if (withdrawConfigCallback != null) {
            withdrawConfigCallback.onWithdrawConfigGet(null);
            withdrawConfigCallback = null;
        }
    }


    @Override
    protected String getRequestAction() {
        return "dfdr/rewardExplain/v2";
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        // The amount is read from GameDataService on every call, so each retry in
        // refreshWithdrawConfig sends the value current at that moment.
        Map<String, Object> map = new HashMap<>();
        map.put("status", 0);
        map.put("amount", ServiceManager.getService(GameDataService.class).getAmountString());
        return map;
    }


    public void getGameConfig(final WithdrawConfigCallback cb) {
        // Only the timestamp is refreshed once more than ten minutes have passed; nothing else in
        // this class reads it.
        if (System.currentTimeMillis() - lastFMAgentInit > FMAGENT_INIT_EXPERID) {
            lastFMAgentInit = System.currentTimeMillis();
        }
        if (isExpired()) {
            // The callback is stored even when a fetch is already running, so it is answered by
            // that fetch instead of starting another.
            withdrawConfigCallback = cb;
            if (!getConfigDoing) {
                getConfigDoing = true;
                checkConfigUpdate();
            }
        } else {
            // The cached path answers synchronously on the calling thread and drops any callback
            // still waiting.
            getConfigDoing = false;
            withdrawConfigCallback = null;
            cb.onWithdrawConfigGet(config.data);
        }
    }


    /**
     * Built by withdraw(LocalRedTask) and kept as a field so the private withdraw can select it
     * when isRedTask is true.
     */
    WithdrawItemV3 redTaskDrawItem = null;
    LocalRedTask redTask = null;

    public void withdraw(LocalRedTask task, WithdrawCallback withdrawCallback) {
        redTaskDrawItem = null;
        redTask = null;
        redTask = task;
        // Synthetic item with residue 1, daysUp -1, redBeans 0 and type 2, so hasTimeLimit is
        // false for it; balance copies task.amount.
        redTaskDrawItem = new WithdrawItemV3();
        redTaskDrawItem.id = task.id;
        redTaskDrawItem.residue = 1;
        redTaskDrawItem.daysUp = -1;
        redTaskDrawItem.redBeans = 0;
        redTaskDrawItem.type = 2;
        redTaskDrawItem.balance = task.amount;
        // Flags (false, true) select redTaskDrawItem and make startWithdraw notify
        // RedPacketServiceV2 after a successful response.
        withdraw(task.id, withdrawCallback, false,true);
    }

    WithdrawItemV3 luckyDrawItem = null;
    public void withdraw(LuckDrawReward reward, WithdrawCallback withdrawCallback) {
        luckyDrawItem = null;
        luckyDrawItem = new WithdrawItemV3();
        luckyDrawItem.id = reward.rewardId;
        luckyDrawItem.residue = 1;
        luckyDrawItem.daysUp = -1;
        luckyDrawItem.redBeans = 0;
        luckyDrawItem.type = 2;
        luckyDrawItem.balance = reward.rewardValue;
        // Flags (true, false) select luckyDrawItem; no red-task notification follows.
        withdraw(reward.rewardId, withdrawCallback, true,false);
    }


    public void withdraw(int id, WithdrawCallback withdrawCallback) {
        // The item is looked up by id in the cached config list.
        withdraw(id, withdrawCallback, false,false);
    }

    private void withdraw(final int id, final WithdrawCallback withdrawCallback, final boolean isLuckyDraw,final boolean isRedTask) {
        this.withdrawCallback = withdrawCallback;
        // The callback is stored before the login check so the bind error reaches this caller; its
        // refresh flag is false, so it completes at once without a config request.
        if (!SharedPreferencesUtil.getInstance().getBoolean("user_is_login", false)) {
            sendWithdrawResult(new WithdrawResult(CODE_WXBIND_ERROR, "请先绑定微信", false));
            return;
        }
        // isRedTask takes precedence over isLuckyDraw; the id lookup walks
        // config.data.withdrawConfigs directly, so the config must already be loaded.
        withdrawItem = isRedTask ? redTaskDrawItem : isLuckyDraw ? luckyDrawItem : getWithdrawItemById(id);
        startWithdraw(isRedTask);

    }


    public void onWithdrawReuqestError(String msg, boolean refresh) {
        // refresh is false here, so the result goes straight to onWithdrawComplete.
        sendWithdrawResult(new WithdrawResult(CODE_WITHDRAW_ERROR, msg, refresh));
    }


    /**
     * 结果要求刷新时，先刷新提现配置再回调结果
     */
    private void sendWithdrawResult(WithdrawResult withdrawResult) {
        if (withdrawResult.refresh) {
            // Starts at 3: fail leaves 2, fail leaves 1, and on the third failure retryCount - 1
            // is 0, so the result is delivered after three requests and two 2-second waits.
            refreshWithdrawConfig(withdrawResult, 3);
        } else {
            onWithdrawComplete(withdrawResult);
        }
    }


    private void refreshWithdrawConfig(final WithdrawResult withdrawResult, final int retryCount) {
        postRequest(getRequestAction(), getRequestParams(), new RequestHandler<WithdrawConfigV3>() {
            @Override
            public void onPostRequestSuccess(String action, WithdrawConfigV3 response, String rawResult) {
                // Replaces the cached config wholesale; unlike onUpdateConfigSuccess it neither
                // sets serverLogin nor changes isExpired.
                config = response;
                restoreConfig();
                onWithdrawComplete(withdrawResult);
            }

            @Override
            public void onPostRequestFail(String action, int errorCode, String msg) {
                if (retryCount - 1 > 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshWithdrawConfig(withdrawResult, retryCount - 1);
                        }
                    }, 2000);
                } else {
                    // After the last failed attempt the result is still delivered with the old
                    // config, and an error tag is reported.
                    onWithdrawComplete(withdrawResult);
                    XSSDKDebug.onError("ERROR_WITHDRAW_REFRESH");
                }
            }

            @Override
            public void onPostRequestServerError(String action, String code, String reason) {
                // Mirrors the transport-failure branch, using its own error tag.
                if (retryCount - 1 > 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshWithdrawConfig(withdrawResult, retryCount - 1);
                        }
                    }, 2000);
                } else {
                    onWithdrawComplete(withdrawResult);
                    XSSDKDebug.onError("ERROR_WITHDRAW_REFRESH_SV");
                }
            }
        });
    }

    private void onWithdrawComplete(WithdrawResult withdrawResult) {
        // In-progress state is cleared before the callback runs; the callback and item are dropped
        // afterwards, so each result is reported at most once.
        withdrawDoing = false;
        withdrawTTL = 0;
        if (withdrawCallback != null) {
            withdrawCallback.onWithdrawResult(withdrawResult);
        }
        withdrawCallback = null;
        withdrawItem = null;
    }

    private WithdrawItemV3 getWithdrawItemById(int id) {

        // Linear scan returning the first item with a matching id, or null when none matches.
        for (WithdrawItemV3 item : config.data.withdrawConfigs) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }


    public void getWithdrawRecord(int maxId, final WithdrawRecordCallback recordCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("maxId", maxId);
        // Every failure is wrapped in a WithdrawRecordList carrying code and msg, so the caller
        // always gets exactly one callback; transport error codes are converted to text.
        postRequest("/withdraw/list", map, new RequestHandler<WithdrawRecordList>() {
            @Override
            public void onPostRequestSuccess(String action, WithdrawRecordList response, String rawResult) {
                setRecordStatus(response);
                recordCallback.onWithdrawRecordResult(response);
            }

            @Override
            public void onPostRequestFail(String action, int errorCode, String msg) {
                WithdrawRecordList badResult = new WithdrawRecordList();
                badResult.code = "" + errorCode;
                badResult.msg = msg;
                recordCallback.onWithdrawRecordResult(badResult);
            }

            @Override
            public void onPostRequestServerError(String action, String code, String reason) {
                WithdrawRecordList badResult = new WithdrawRecordList();
                badResult.code = code;
                badResult.msg = reason;
                recordCallback.onWithdrawRecordResult(badResult);
            }
        });
    }

    private void setRecordStatus(WithdrawRecordList response) {
        if (response != null && response.data != null) {
            for (WithdrawRecord record : response.data) {
                // Server statuses 4, 5, 10 and 11 become 2, and 0 and 3 become 6; others pass
                // unchanged. For example, a record with status 10 reaches the caller as 2.
                if (record.status == 4 || record.status == 5 || record.status == 10 || record.status == 11) {
                    record.status = 2;
                } else if (record.status == 0 || record.status == 3) {
                    record.status = 6;
                }
            }
        }
    }


    private boolean hasTimeLimit(WithdrawItemV3 item) {
        // Only type 1 counts as time-limited; the synthetic red-task and lucky-draw items use type
        // 2.
        return item.type == 1;
    }

    // 第一个无时间限制且已领完的档位金额，取不到时为 300
    public int getBigPrice() {
        // Any exception, such as a balance of "0.3" making parseInt throw NumberFormatException,
        // falls through to the default of 300.
        try {
            if (config != null && config.data != null && config.data.withdrawConfigs != null) {
                for (int i = 0; i < config.data.withdrawConfigs.size(); i++) {
                    if (!hasTimeLimit(config.data.withdrawConfigs.get(i)) && config.data.withdrawConfigs.get(i).residue <= 0) {
                        return Integer.parseInt(config.data.withdrawConfigs.get(i).balance);
                    }
                }
            }
        } catch (Exception exception) {
        }
        return 300;
    }

    private void startWithdraw(boolean isRedTask) {
        Map<String, Object> jsonParam = new HashMap<>();
        // The body is built only from login data plus a fixed money value of "30" and withDrawType
        // 1; neither the id nor withdrawItem is sent.
        LogInEntity loginData = WeChatLoginManger.getInstance().getLoginData();
        jsonParam.put("openid", loginData.getOpenid());
        jsonParam.put("unionid", loginData.getUnionid());
        jsonParam.put("openidmd5", SystemUtil.md5(loginData.getOpenid()));
        jsonParam.put("usersecret", loginData.getUsersecret());
        jsonParam.put("accessToken", loginData.getAccessToken());
        jsonParam.put("nickname", loginData.getNickName());
        jsonParam.put("money", "30");
        jsonParam.put("withDrawType", 1);

        // Logs only the parameter names, not their values.
        Log.e("Interceptor", jsonParam.keySet().toString());
        RequestBody requestBody = HttpRequestBodyUtils.getNoEncryptionBody("", jsonParam);
        RtRxOkHttpPay.getInstance().getApiService().withDraw(requestBody)
                .compose(AdRxTransformerHelper.observableIO2Main())
                .safeSubscribe(new GroHttpBaseObserver<String>() {
                    @Override
                    protected void onSuccess(BaseEntity<String> baseEntity) {
                        // The balance goes to GameDataService only on errorCode 200 with a
                        // selected item, and not when the balance is exactly the text "0.3".
                        if (withdrawItem != null && baseEntity.getErrorCode() == 200) {
                            if (!"0.3".equals(withdrawItem.balance)) {
                                ServiceManager.getService(GameDataService.class).onWithdraw(withdrawItem.balance);
                            }
                        }

                        // Runs only for a response reaching onSuccess whose errorCode is 200.
                        if(isRedTask && baseEntity.getErrorCode() == 200){
                            ServiceManager.getService(RedPacketServiceV2.class).onRedTaskWithdraw();
                        }

                        String showMessage;
                        // Both branches store a local record of amount "0.3" with the current
                        // time: status 1 on success, 2 otherwise, with the server's message shown
                        // for failures.
                        if (baseEntity.getErrorCode() == 200) {
                            LogInMmkv.put("new_is_withdraw_success", true);
                            //提现成功
                            WithdrawRecord record = new WithdrawRecord();
                            record.setAmount("0.3");
                            record.setStatus(1);
                            record.setDate(EventDateUtils.getTime());
                            WithdrawRecordDaoManager.insert(record);
                            showMessage = "提现成功,请耐心等待！";
                        } else {
                            //插入一条数据
                            WithdrawRecord record = new WithdrawRecord();
                            record.setAmount("0.3");
                            record.setStatus(2);
                            record.setDate(EventDateUtils.getTime());
                            WithdrawRecordDaoManager.insert(record);
                            showMessage = baseEntity.getErrorMsg();
                        }
                        ToastUtil.showShort(showMessage);
                        // refresh is true only on success, so a successful withdraw refreshes the
                        // config before the callback, while a failure completes immediately.
                        sendWithdrawResult(new WithdrawResult(baseEntity.getErrorCode() == 200 ? CODE_WITHDRAW_SUCCESS : CODE_WITHDRAW_ERROR, showMessage, baseEntity.getErrorCode() == 200));
                    }

                    @Override
                    protected void onFailure(String error) {
                        // The caller receives the raw error text while the user sees a generic
                        // toast; no config refresh follows.
                        Log.e("Interceptor", "请求失败：" + error);
                        ToastUtil.showShort("网络异常，请稍后再试");
                        onWithdrawReuqestError(error, false);
                    }
                });
    }

}
