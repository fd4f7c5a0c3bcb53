/*
 * Issues in-game red-packet rewards for level wins, extra lottery rewards, achievement tasks and
 * ad-gated unwrapping. Each grant path builds a RedPacketRewardConfig, stores it in
 * rewardConfigMap under its configId and hands it to a callback. getRedPacketReward later looks
 * that id up, optionally plays an ad, applies a multiplier and reports the amount to
 * GameDataService. Amounts come from the inherited server config, with defaults filled in by
 * onUpdateConfigSuccess. A per-day win counter and a forced-extra marker persist in DataCenter;
 * above the daily limit or under a LuckDrawService warning, amounts and multipliers switch to
 * antiConfig values.
 */
package com.valrera.android.xsbusi.service;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.bridge.android.RedPacketConfigCallback;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.AntiConfig;
import com.valrera.android.xsbusi.module.BaseRespBean;
import com.valrera.android.xsbusi.module.ForceCfg;
import com.valrera.android.xsbusi.module.RedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketConfigV2;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.Reward1;
import com.valrera.android.xsbusi.module.Reward5Cfg;
import com.valrera.android.xsbusi.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class RedPacketService  extends BaseService<RedPacketConfigV2>{

    /**
     * Starts true so the config counts as stale until the first successful update;
     * onUpdateConfigSuccess clears it.
     */
    private boolean expired = true;

    /**
     * Pending offers keyed by configId; every getter adds to it and a completed claim removes the
     * entry.
     */
    private Map<String, RedPacketRewardConfig> rewardConfigMap = new HashMap<>();
    /**
     * configIds with a claim in progress; an id leaves this set only when its ad errors or is on
     * cooldown.
     */
    private Set<String> rewardDoingSet = new HashSet<>();

    /**
     * DataCenter keys: today's win count, the last total win count passed in, the day string
     * today's count belongs to, and the last forced extra reward stored as time_index_winCount.
     */
    private static final String KEY_DAILY_SUC_COUNT = "SUC_DAILY_COUNT";
    private static final String KEY_SUC_COUNT = "DT_SUC_COUNT";

    private static final String KEY_DAILY_DATE = "SUC_DAILY_DATE";

    private static final String LAST_FORCE_INFO = "LAST_FORCE_INFO";

    /**
     * Turns TimeService time into a day key; two times fall on the same day exactly when their
     * strings match.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");

    /**
     * Set while the unwrap ad is showing so a second getChaiRedPacketConfig call is refused; every
     * ad callback except onAdPlay clears it.
     */
    private boolean CHAING = false;

    @Override
    protected boolean isExpired() {
        return expired;
    }

    @Override
    protected boolean isUpdateBlocked() {
        return true;
    }

    @Override
    protected void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        expired = false;
        // Fills defaults the rest of the service relies on: anti reward 0.01 after 150 daily wins
        // with multiplier 1, full video for the first 100 extra-reward wins, a 10-second minimum
        // watch, and a fixed 3x multiplier range.
        if(isConfigReady()){
            if(config.data.antiConfig == null){
                config.data.antiConfig = new AntiConfig();
                config.data.antiConfig.antiReward = 0.01f;
                config.data.antiConfig.dailyCount = 150;
                config.data.antiConfig.doubleValue = 1;
            }
            if(config.data.fullvideo ==0){
                config.data.fullvideo = 100;
            }
            if(config.data.playTime == 0){
                config.data.playTime = 10;
            }
            if(config.data.doublevalue == null){
                config.data.doublevalue = new int[]{3,3};
            }
        }
    }

    /**
     * Serialises the whole current config with fastjson, including the defaults filled in above.
     */
    public String getConfig(){
        return JSON.toJSONString(config);
    }

    public void reportLevel(int sucCount){
        ServiceManager.getService(DeepService.class).onKeyLevel(sucCount);
        Map<String,Object> params = new HashMap<>();
        params.put("gateNumber",sucCount);
        // The three outcomes are all ignored, so a failed report is neither retried nor reported
        // to the caller.
        postRequest("dfdr/gate/num/v1", params, new RequestHandler<BaseRespBean>() {
            @Override
            public void onPostRequestSuccess(String action, BaseRespBean result, String rawResult) {
            }
            @Override
            public void onPostRequestFail(String action, int code, String msg){
            }
            @Override
            public void onPostRequestServerError(String action, String code, String msg) {
            }
        });
    }

    // ********************************************************
    //                    拆红包业务
    // ********************************************************
    public int getChaiRedPacketCD(){
        // With no chaiCfg or a non-positive cd, Integer.MAX_VALUE stands in as an endless
        // cooldown.
        if(isConfigReady() && config.data.chaiCfg != null && config.data.chaiCfg.cd > 0){
            return config.data.chaiCfg.cd;
        }
        return Integer.MAX_VALUE;
    }
    /**
     * The ad is shown first; the amount is rolled and the offer registered only once the ad
     * finishes.
     */
    public void getChaiRedPacketConfig(int index,RedPacketConfigCallback callback){
        if(!isConfigReady()){
            callback.onRedPacketConfigGet(new RedPacketConfigResult(-1,"红包配置读取失败",index,null));
            return;
        }
        // A missing chaiCfg gets the same busy message as a concurrent call.
        if(config.data.chaiCfg == null){
            callback.onRedPacketConfigGet(new RedPacketConfigResult(-1,"红包正在领取中，请稍后",index,null));
            return;
        }

        if(CHAING){
            callback.onRedPacketConfigGet(new RedPacketConfigResult(-1,"红包正在领取中，请稍后",index,null));
            return;
        }
        // Set before showAd so any call made while the ad is up is refused.
        CHAING = true;

        AdData data = new AdData();
        data.setId("1004");
        data.setSource("1004");
        data.setType("reward_video");
        data.setRedPacket(true);

        XSAdSdk.showAd(data, new XSAdSdk.VideoRewardCallback() {
            @Override
            public void onAdPlay() {

            }

            @Override
            public void onAdOver() {
                CHAING = false;
                RedPacketRewardConfig configBean = new RedPacketRewardConfig();
                // chaiCfg.reward[0] and [1] bound the roll; the anti check below may replace it
                // with the fixed anti amount.
                float value = Utils.getRandomFloat(config.data.chaiCfg.reward[0],config.data.chaiCfg.reward[1]);
                if(isAntiModeOn(GameDataService.SOURCE_CHAI)){
                    value = getAntiModeReward();
                }
                configBean.source = GameDataService.SOURCE_CHAI;
                configBean.value = value;
                configBean.type = 2;
                // Registered under the bean's own configId so getRedPacketReward can find it; type
                // 2 gets the random multiplier there.
                rewardConfigMap.put(configBean.configId,configBean);
                callback.onRedPacketConfigGet(new RedPacketConfigResult(0,"",index,configBean));
            }

            @Override
            public void onAdError() {
                CHAING = false;
                callback.onRedPacketConfigGet(new RedPacketConfigResult(-1,"视频播放失败，请稍后重试",index,null));
            }

            @Override
            public void onAdCD() {
                CHAING = false;
                // Cooldown fails with an empty message.
                callback.onRedPacketConfigGet(new RedPacketConfigResult(-1,"",index,null));
            }
        });
    }

    // ********************************************************
    //                    成就任务业务
    // ********************************************************
    public void getAchiveTaskRewardConfig(int index,RedPacketConfigCallback callback){
        if(!isConfigReady()){
            callback.onRedPacketConfigGet(new RedPacketConfigResult(-1,"红包配置读取失败",index,null));
            return;
        }
        // Task offers use achiveTaskReward[index], forced to 0.01 while LuckDrawService warns;
        // type 0 gets the random multiplier when claimed.
        RedPacketRewardConfig configBean = new RedPacketRewardConfig();
        configBean.source = GameDataService.SOURCE_TASK;
        configBean.value = getAchiveTaskRewardValue(index);
        if(ServiceManager.getService(LuckDrawService.class).isWarning()){
            configBean.value = 0.01f;
        }
        configBean.type = 0;
        configBean.index = index;
        rewardConfigMap.put(configBean.configId,configBean);
        callback.onRedPacketConfigGet(new RedPacketConfigResult(0,"红包配置读取失败",index,configBean));
    }

    /**
     * Returns 0 for a missing array or an out-of-range index, e.g. index 5 with a 5-entry array.
     */
    public float getAchiveTaskRewardValue(int index){
        if(!isConfigReady() || config.data.achiveTaskReward == null){
            return 0;
        }
        if(index<0 || index>=config.data.achiveTaskReward.length){
            return 0;
        }
        return config.data.achiveTaskReward[index];
    }

    // ********************************************************
    //                    新逻辑提现+防作弊策略
    // ********************************************************
    public int getDailySUCCount(){
        // Resets first when the stored day is not today, so the first read on a new day gives 0.
        checkDailyData();
        return DataCenter.getInt(KEY_DAILY_SUC_COUNT,0);
    }
    public void addDailySUCCount(){
        // Reset-then-increment, then stamp today's day, so the first win of a day stores 1 and
        // claims that day.
        checkDailyData();
        DataCenter.putInt(KEY_DAILY_SUC_COUNT,getDailySUCCount() + 1);
        String date = sdf.format(new Date(ServiceManager.getService(TimeService.class).getCurrentTime()));
        DataCenter.putString(KEY_DAILY_DATE,date);
    }

    /**
     * Overwrites the stored total with the caller's value rather than adding to it.
     */
    public void setSUCCCount(int count){
        DataCenter.putInt(KEY_SUC_COUNT,count);
    }
    public int getSUCCCOUNT(){
        return DataCenter.getInt(KEY_SUC_COUNT,0);
    }

    private synchronized void checkDailyData(){
        long currentTime = ServiceManager.getService(TimeService.class).getCurrentTime();
        String date = sdf.format(new Date(currentTime));
        String lastDate = DataCenter.getString(KEY_DAILY_DATE,null);
        // Only the count is removed, also when no day was ever stored; addDailySUCCount rewrites
        // the day key.
        if(!date.equals(lastDate)){
            DataCenter.remove(KEY_DAILY_SUC_COUNT);
        }
    }

    public void getWinRewardConfig(int winCount, int index,RedPacketConfigCallback callback){
        // Every call records the win first, even one that then fails for missing config: reported,
        // total stored, daily count increased and WithdrawServiceV4 marked expired.
        reportLevel(winCount);
        setSUCCCount(winCount);
        addDailySUCCount();
        WithdrawServiceV4.isExpired = true;

        if(!isConfigReady()){
            callback.onRedPacketConfigGet(new RedPacketConfigResult(-1,"红包配置读取失败",index,null));
            return;
        }
        List<Reward1> list = config.data.reward1Cfg;
        if(list == null || list.isEmpty()){
            callback.onRedPacketConfigGet(new RedPacketConfigResult(-1,"红包配置读取失败",index,null));
            return;
        }
        // The first row whose times range holds winCount wins; -1 leaves that end open, e.g. times
        // {11,-1} matches any count from 11 up. Rows whose arrays are not length 2 are skipped.
        for(Reward1 row : list){
            if(row.times.length == 2
                    && (row.times[0] == -1 || winCount>=row.times[0])
                    && (row.times[1] == -1 || winCount<=row.times[1])
                    && row.reward.length == 2){
                float value = Utils.getRandomFloat(row.reward[0],row.reward[1]);

                if(isAntiModeOn(1001)){
                    value = getAntiModeReward();
                }

                RedPacketRewardConfig configBean = new RedPacketRewardConfig();
                configBean.source = 1001;
                configBean.value = value;
                configBean.type = 0;
                // The no-argument check looks only at the daily count and sends no event, unlike
                // the source check above.
                configBean.antiMode = isAntiModeOn();
                // hasExtraReward saves its decision, so calling it here also advances the
                // forced-extra schedule.
                configBean.hasExtraReward = hasExtraReward(winCount);
                rewardConfigMap.put(configBean.configId,configBean);
                callback.onRedPacketConfigGet(new RedPacketConfigResult(0,"",index,configBean));
                return;
            }
        }
        callback.onRedPacketConfigGet(new RedPacketConfigResult(-1,"红包配置读取失败",index,null));
    }

    /**
     * Checks each forceCfg whose range holds winCount, returning on the first that fires. Example
     * with times {1,-1} and rate {3,5}: with no marker it fires at win 3 (1+3-1) and saves 1_0_3;
     * next it fires at 3+5=8 and saves 1_1_8; the index then wraps to 0, so the next fires at
     * 8+3=11.
     */
    private boolean hasExtraReward(int winCount){
        if(config.data.reward5Cfg == null) return false;
        List<ForceCfg> list = config.data.reward5Cfg.forceCfgs;
        if(list == null || list.isEmpty()) return false;
        for(ForceCfg cfg : list){
            if((cfg.times[0] == -1 || winCount>= cfg.times[0]) && (cfg.times[1] == -1 || winCount<= cfg.times[1])){
                // Without a marker these stay -1, -1, 0; a cfg whose times[0] is -1 then matches
                // the first branch and fires from win rate[0].
                int lastTime = -1;
                int lastIndex = -1;
                int lastForceWinCount = 0;
                String lastForce = getLastForce();
                if(!TextUtils.isEmpty(lastForce)){
                    String[] parts = lastForce.split("_");
                    lastTime = Utils.getIntValue(parts[0]);
                    lastIndex = Utils.getIntValue(parts[1]);
                    lastForceWinCount = Utils.getIntValue(parts[2]);
                }

                // The marker belongs to this cfg's range, so its rate cycle continues from the win
                // that last fired.
                if(lastTime == cfg.times[0]){
                    int nextIndex = lastIndex + 1;
                    if(nextIndex>(cfg.rate.length - 1)){
                        nextIndex = 0;
                    }
                    if(winCount>=(lastForceWinCount + cfg.rate[nextIndex])){
                        saveLastForce(cfg.times[0],nextIndex,winCount);
                        return true;
                    }
                }else{
                    // First fire within this cfg's range happens at win times[0] + rate[0] - 1.
                    if(winCount>=(cfg.times[0] + cfg.rate[0] - 1)){
                        saveLastForce(cfg.times[0],0,winCount);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Read back by splitting on underscores into time, index and win count.
     */
    private void saveLastForce(int time, int index, int winCount){
        String s = time + "_" + index + "_" +winCount;
        DataCenter.putString(LAST_FORCE_INFO,s);
    }
    private String getLastForce(){
        return DataCenter.getString(LAST_FORCE_INFO,null);
    }

    public RedPacketRewardConfig getExtraRewardConfig(int winCount, int index){
        // Expects a loaded config with reward5Cfg present, as when hasExtraReward has returned
        // true; there is no null check here.
        Reward5Cfg reward5Cfg = config.data.reward5Cfg;

        float value = Utils.getRandomFloat(reward5Cfg.reward[0],reward5Cfg.reward[1]);

        if(isAntiModeOn(1002)){
            value = getAntiModeReward();
        }

        RedPacketRewardConfig configBean = new RedPacketRewardConfig();
        configBean.source = 1002;
        configBean.value = value;
        // Type 1 makes getRedPacketReward skip the random multiplier; wins up to fullvideo (100 by
        // default) are marked full video.
        configBean.type = 1;
        configBean.index = index;
        configBean.times = winCount;
        configBean.isFullVideo = isFullVideoMode(1002,winCount);
        rewardConfigMap.put(configBean.configId,configBean);
        return configBean;
    }

    /**
     * source 1001本轮奖励   1002抽奖领取奖励  1004红包页面拆红包
     * @return 是否处在反薅模式
     */
    private boolean isAntiModeOn(int source){
        // Sources other than these three never enter anti mode.
        if(!(source==GameDataService.SOURCE_CHAI || source==1001 || source==1002)){
            return false;
        }
        if(!isConfigReady()){
            return false;
        }
        // Strictly greater: with dailyCount 150 the 151st win of the day is the first in anti
        // mode, and every such check sends an event named after the count.
        if((config.data.antiConfig != null) && (getDailySUCCount() > config.data.antiConfig.dailyCount)){
            UnityNative.OnEvent("ANTI_DT_" + getDailySUCCount());
            return true;
        }
        // A LuckDrawService warning alone also turns it on, even below the daily limit.
        if(ServiceManager.getService(LuckDrawService.class).isWarning()){
            UnityNative.OnEvent("ANTI_WD");
            return true;
        }

        return false;
    }

    private boolean isAntiModeOn(){
        if(!isConfigReady()){
            return false;
        }
        if((config.data.antiConfig != null) && (getDailySUCCount() > config.data.antiConfig.dailyCount)){
            return true;
        }
        return false;
    }

    /**
     * @return 反薅模式下获取到的红包金额
     */
    private float getAntiModeReward(){
        // Returns 0 without config or antiConfig; after a successful update onUpdateConfigSuccess
        // has already created antiConfig.
        if(!isConfigReady()){
            return 0;
        }
        if(config.data.antiConfig != null){
            return config.data.antiConfig.antiReward;
        }
        return 0;
    }

    /**
     * 反薅模式下如果要在视频播放完毕后领取双倍，双倍的倍率
     * @return 反薅模式下，领取的双倍的倍率，如果是1就是单倍，如果不在反薅模式下这个值没有用
     */
    private int getAntiRewardDouble(){
        if(!isConfigReady()){
            return 1;
        }
        if(config.data.antiConfig != null){
            return config.data.antiConfig.doubleValue;
        }
        return 1;
    }

    private boolean isFullVideoMode(int source,int times){
        if(!isConfigReady()){
            return false;
        }
        // 抽奖红包  且  小于 前多少次
        if(source == 1002 && times<=config.data.fullvideo){
            return true;
        }
        return false;
    }

    /**
     * 获取红包金额
     * @param configId 红包configid
     * @param needAd 领取红包是否需要看视频
     * @param callback 结果回调
     */
    public void getRedPacketReward(final String configId,boolean needAd, RewardCallback callback){
        // Ids never registered here, or already claimed, are not found.
        RedPacketRewardConfig rewardConfigBean = rewardConfigMap.get(configId);
        if(rewardConfigBean == null){
            callback.onRedPacketReward(new RedPacketRewardResult(-1,"未找到红包配置",configId,1,0));
            return;
        }
        if(rewardDoingSet.contains(configId)){
            callback.onRedPacketReward(new RedPacketRewardResult(-1,"红包正在领取中",configId,1,0));
            return;
        }
        // Marked before any ad so repeated taps are refused while this claim runs.
        rewardDoingSet.add(configId);

        // The no-ad path pays the stored value at multiplier 1 at once, telling the callback
        // before GameDataService.
        if(!needAd){
            rewardConfigMap.remove(rewardConfigBean.configId);
            callback.onRedPacketReward(new RedPacketRewardResult(0,"领取成功",configId,1,rewardConfigBean.value));
            ServiceManager.getService(GameDataService.class).onReward(rewardConfigBean.source, rewardConfigBean.value);
            return;
        }

        AdData data = new AdData();
        data.setId(rewardConfigBean.source + "");
        data.setSource(rewardConfigBean.source + "");
        // Full-video offers ignore the ad cooldown; all others use a rewarded video.
        if(rewardConfigBean.isFullVideo){
            data.setType("full_video");
            data.setCdIgnor(true);
        }else{
            data.setType("reward_video");
        }
        data.setRedPacket(true);

        XSAdSdk.showAd(data, new XSAdSdk.VideoRewardCallback() {

            // Per-claim start time in elapsedRealtime milliseconds, set when the ad starts.
            private long playStartTime = 0;
            @Override
            public void onAdPlay() {
                playStartTime = SystemClock.elapsedRealtime();
                if(rewardConfigBean.source == 1002) {
                    try {
                        JSONObject extra = new JSONObject();
                        extra.put("index", ""+rewardConfigBean.index);
                        extra.put("succ", ""+rewardConfigBean.times);
                        UnityNative.OnEventString("ERewardStart",extra.toJSONString());
                    }catch (Exception e){
                    }
                }
            }

            @Override
            public void onAdOver() {

                // Removed before the skip check, so a skipped full video also uses up the offer.
                rewardConfigMap.remove(rewardConfigBean.configId);

                // 抽奖金币 事件上报
                if(rewardConfigBean.source == 1002) {
                    try {
                        JSONObject extra = new JSONObject();
                        extra.put("index", ""+rewardConfigBean.index);
                        extra.put("succ", ""+rewardConfigBean.times);
                        // Whole seconds, truncated toward zero.
                        long time = (SystemClock.elapsedRealtime() - playStartTime) /1000;
                        extra.put("time",""+time);
                        UnityNative.OnEventString("ERewardEnd",extra.toJSONString());
                    }catch (Exception e){
                    }
                }

                if(rewardConfigBean.isFullVideo){
                    long currentTime = SystemClock.elapsedRealtime();
                    long playTime = currentTime - this.playStartTime;
                    // playTime is in seconds; with the default 10, a full video ending before
                    // 10000 ms counts as skipped and pays nothing.
                    if(playTime < (config.data.playTime*1000)){
                        callback.onRedPacketReward(new RedPacketRewardResult(-3,"跳过视频 ，获取奖励失败",configId,1,0));
                        return;
                    }
                }


                // Order matters: non-type-1 offers get the random multiplier, anti mode then
                // overrides it, and a task reward under a warning ends at 1. E.g. a 0.5 task offer
                // with doublevalue {2,4} rolling 3 pays 1.5; in anti mode with doubleValue 1 it
                // pays 0.5.
                int multiple = 1;
                // 抽奖红包固定单倍，其余按配置随机倍率
                if(rewardConfigBean.type != 1){
                    multiple  = getDoubleValue();
                }
                // 在反薅模式下，获取新的双倍配置
                if(isAntiModeOn(rewardConfigBean.source)){
                    multiple = getAntiRewardDouble();
                }

                // 设备异常 不会获得双倍奖励
                if(rewardConfigBean.source== GameDataService.SOURCE_TASK){
                    if(ServiceManager.getService(LuckDrawService.class).isWarning()){
                        multiple = 1;
                    }
                }

                float value = rewardConfigBean.value * multiple;

                // The multiplied amount is paid before the caller is told.
                ServiceManager.getService(GameDataService.class).onReward(rewardConfigBean.source, value);
                callback.onRedPacketReward(new RedPacketRewardResult(0,"领取成功",configId,multiple,value));
            }

            @Override
            public void onAdError() {
                // Clears only the in-progress mark and keeps the offer, so the same configId can
                // be claimed again.
                rewardDoingSet.remove(configId);
                callback.onRedPacketReward(new RedPacketRewardResult(-2,"视频播放失败，请重试领取",configId,1,0));
            }

            @Override
            public void onAdCD() {
                rewardDoingSet.remove(configId);
                callback.onRedPacketReward(new RedPacketRewardResult(-3,"",configId,1,0));
            }
        });
    }

    /**
     * Picks uniformly and inclusively: {2,4} gives diff 2 and nextInt(3), so 2, 3 or 4. An equal
     * or reversed pair returns min; a missing or wrong-length array returns 1.
     */
    private int getDoubleValue(){
        if(!isConfigReady()){
            return 1;
        }
        if(config.data.doublevalue == null || config.data.doublevalue.length !=2){
            return 1;
        }
        int min = config.data.doublevalue[0];
        int max = config.data.doublevalue[1];
        int diff = max - min;
        if(diff>0){
            return min + new Random().nextInt(diff + 1);
        }
        return min;
    }

    public boolean isConfigReady(){
        return config != null && config.data != null;
    }

    /**
     * Returns the upper bound reward[1] of the same first matching row getWinRewardConfig would
     * use, as a string, or null when no row matches.
     */
    public String getMaxRewardValue(int winCount){
        if(!isConfigReady()){
            return null;
        }
        List<Reward1> list = config.data.reward1Cfg;
        if(list == null || list.isEmpty()){
            return null;
        }
        for(Reward1 row : list){
            if(row.times.length == 2
                    && (row.times[0] == -1 || winCount>=row.times[0])
                    && (row.times[1] == -1 || winCount<=row.times[1])
                    && row.reward.length == 2){
                return row.reward[1] + "";
            }
        }
        return null;
    }

    @Override
    protected String getRequestAction() {
        return "base/tv/config/v4";
    }
}
