package com.valrera.android.xsbusi;

import android.util.Log;

import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.wx.login.manager.WeChatLoginManger;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.bridge.android.RedPacketConfigCallback;
import com.valrera.android.xsbusi.bridge.android.RedTaskReportCallback;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.service.GameDataService;
import com.valrera.android.xsbusi.service.InitConfigService;
import com.valrera.android.xsbusi.service.LuckDrawServiceV2;
import com.valrera.android.xsbusi.service.RedPacketService;
import com.valrera.android.xsbusi.service.RedPacketServiceV2;
import com.valrera.android.xsbusi.service.WithdrawServiceV4;

import java.util.List;

/**
 * The business calls of the screens: WeChat binding, balance, red packets, lucky draw, red task
 * and withdraw, each handed to its service, and the switches of check/conf.
 */
public class XSBusiSdk {

    private static final String TAG = "XSBusiSdk";

    /**
     * These accessors hold no state. Each returns the one shared instance from ServiceManager.
     */
    private static RedPacketService redPacket() {
        return ServiceManager.getService(RedPacketService.class);
    }

    private static RedPacketServiceV2 redTask() {
        return ServiceManager.getService(RedPacketServiceV2.class);
    }

    private static LuckDrawServiceV2 luckDraw() {
        return ServiceManager.getService(LuckDrawServiceV2.class);
    }

    private static WithdrawServiceV4 withdraw() {
        return ServiceManager.getService(WithdrawServiceV4.class);
    }

    private static InitConfigService initConfig() {
        return ServiceManager.getService(InitConfigService.class);
    }

    // ********************************************************
    //                    微信绑定与余额
    // ********************************************************
    public static boolean isWXBind() {
        return WeChatLoginManger.getInstance().isLogIn();
    }

    public static void wxBind(WxHandler.WXLoginResultCallback callback) {
        WxHandler.login(callback);
    }

    public static String getUserAmount() {
        return ServiceManager.getService(GameDataService.class).getAmountString();
    }

    // ********************************************************
    //                    红包
    // ********************************************************

    /**
     * The red packet of a right answer: the answer is reported, then the packet's config comes
     * back with the level data of the report.
     */
    public static void getWinReward(final int winCount, final int index, final RedPacketConfigCallback callback) {
        // The win is reported first, so the config that follows carries this answer's level data.
        // data may be null.
        ServiceManager.getService(GameDataService.class).reportWin(winCount, data ->
                redPacket().getWinRewardConfig(winCount, index, result -> {
                    if (result.config != null) {
                        // the quiz picks the shown value by the question's index (ProfitUtil)
                        result.config.index = index;
                    }
                    // Level fields are only filled when the report returned data. fastjson's
                    // getIntValue and getBooleanValue give 0 or false for a missing key.
                    if (result.config != null && data != null) {
                        result.config.level = data.getIntValue("level");
                        result.config.nextLevelTitleCount = data.getIntValue("nextLevelTitleCount");
                        result.config.huanChongStatus = data.getBooleanValue("huanChongStatus");
                    }
                    // Called even when result.config is null, so the caller must check it.
                    callback.onRedPacketConfigGet(result);
                }));
    }

    public static void getRedPacketReward(String from, String configId, boolean needAd, RewardCallback callback) {
        // fromBuffer is false here; it only reaches the log.
        getRedPacketReward(from, configId, needAd, false, callback);
    }

    /**
     * Takes a red packet (through a video when needAd). A taken packet moves the started red task
     * on: the result carries the task when it is done with it. from and fromBuffer (the packet was
     * skipped in the buffer dialog) only go to the log.
     */
    public static void getRedPacketReward(String from, String configId, boolean needAd, boolean fromBuffer, final RewardCallback callback) {
        // from and fromBuffer only go to the log and change nothing in the request.
        Log.d(TAG, "getRedPacketReward from=" + from + " needAd=" + needAd + " fromBuffer=" + fromBuffer);
        redPacket().getRedPacketReward(configId, needAd, result -> {
            // Code 0 is success. Only then does the red task move on; on failure the task is left
            // as it is.
            if (result.code == 0) {
                result.redTask = redTask().onRewardProgress();
            }
            callback.onRedPacketReward(result);
        });
    }

    public static RedPacketRewardConfig getExtraRewardConfig(int winCount, int index) {
        return redPacket().getExtraRewardConfig(winCount, index);
    }

    public static void getAchiveTaskRewardConfig(int index, RedPacketConfigCallback callback) {
        redPacket().getAchiveTaskRewardConfig(index, callback);
    }

    public static float getAchiveTaskRewardValue(int index) {
        return redPacket().getAchiveTaskRewardValue(index);
    }

    /** Seconds between two 拆红包. */
    public static int getChaiCD() {
        return redPacket().getChaiRedPacketCD();
    }

    public static void getChaiRedPacketConfig(int index, RedPacketConfigCallback callback) {
        redPacket().getChaiRedPacketConfig(index, callback);
    }

    // ********************************************************
    //                    抽奖与红包任务
    // ********************************************************
    public static List<LuckDrawReward> getLuckDrawConfig() {
        return luckDraw().getLuckDrawConfig();
    }

    public static List<LuckDrawReward> getLuckyDrawRewards() {
        return luckDraw().getLuckDrawRewardList();
    }

    public static int getNextDrawPoint(int curPoint) {
        return luckDraw().getNextDrawPoint(curPoint);
    }

    public static void luckDraw(int id, LuckDrawCallback callback) {
        luckDraw().luckDraw(id, callback);
    }

    public static LocalRedTask getDoingRedTask() {
        return redTask().getDoingRedTask();
    }

    public static LocalRedTask getWithdrawRedTask() {
        return redTask().getWithdrawRedTask();
    }

    public static void reportRedTask(LocalRedTask task, RedTaskReportCallback callback) {
        redTask().reportRedTask(task, callback);
    }

    public static void onRedTaskShow(int id) {
        redTask().onRedTaskShow(id);
    }

    // ********************************************************
    //                    提现
    // ********************************************************
    public static int getBigPrice() {
        return withdraw().getBigPrice();
    }

    public static void getNewWithdrawConfig(WithdrawConfigCallback callback) {
        // The service names this call getGameConfig.
        withdraw().getGameConfig(callback);
    }

    public static void withdraw(int id, WithdrawCallback callback) {
        // Withdraws by tier id. The other two overloads withdraw a lucky-draw reward or a red
        // task.
        withdraw().withdraw(id, callback);
    }

    public static void withdraw(LuckDrawReward reward, WithdrawCallback callback) {
        withdraw().withdraw(reward, callback);
    }

    public static void redTaskWithdraw(LocalRedTask task, WithdrawCallback callback) {
        withdraw().withdraw(task, callback);
    }

    // ********************************************************
    //                    开关 (check/conf)
    // ********************************************************
    public static boolean hasDTInterval() {
        return initConfig().hasDTInterval();
    }

    public static boolean getOptimizePop() {
        return initConfig().getOptimizePop();
    }

    public static boolean getOptimizeLuckyDraw() {
        return initConfig().getOptimizeLuckyDraw();
    }

    public static boolean isAnonnOpen() {
        return initConfig().isAnonnOpen();
    }

    public static boolean isDrawInsertion() {
        return initConfig().isDrawInsertion();
    }

    public static boolean isTaskInsertion() {
        return initConfig().isTaskInsertion();
    }

    public static int getWithdrawMode() {
        return initConfig().getWithdrawMode();
    }

    public static boolean isBusiOpen() {
        return initConfig().isBusiOpen();
    }
}
