/*
 * Runs a lucky-draw feature that reads a downloaded LuckDrawConfig and posts draw requests. The
 * inherited config counts as usable only after onUpdateConfigSuccess clears the expired flag,
 * which getLuckDrawConfig checks. luckDraw blocks a repeated id with DOINGDRAW_ID, builds its
 * request from RedPacketService and GameDataService values, and on a response with data raises a
 * persisted draw count before passing the reward to onLuckyReward. Item rewards live in a
 * LinkedList that is loaded lazily from DataCenter JSON. Expired entries are pruned on each read,
 * and the list is written back whenever it changes.
 */
package com.valrera.android.xsbusi.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LuckDraw;
import com.valrera.android.xsbusi.module.LuckDrawConfig;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.RewardLuckDrawCfg;
import com.valrera.android.xsbusi.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LuckDrawService extends BaseService<LuckDrawConfig>{
    private static final String KEY_LUCKYDRAW_REWARD = "lucky_draw_rewards";
    private static final String KEY_LUCKY_COUNT = "luck_draw_count";

    /**
     * Starts true, so getLuckDrawConfig returns null until a config update succeeds; nothing in
     * this class sets it back to true.
     */
    private boolean expired = true;
    private LinkedList<LuckDrawReward> luckDrawRewards;

    /**
     * Id of the draw whose request is in flight, or 0 when idle; the early abort and all three
     * response handlers reset it to 0.
     */
    private int DOINGDRAW_ID = 0;

    @Override
    protected boolean isExpired() {
        return expired;
    }

    @Override
    protected void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        expired = false;
    }

    /**
     * Returns null while the config is unloaded, after asking for an update; otherwise returns the
     * config's own list, rewriting any rewardExpire of 0 to 600 in place so the default sticks for
     * later calls.
     */
    public List<LuckDrawReward> getLuckDrawConfig(){
        if (isExpired() ){
            checkConfigUpdate();
            reportConfigError();
            return null;
        }
        if (config.data.rewards != null && !config.data.rewards.isEmpty()){
            for (LuckDrawReward luckDrawReward : config.data.rewards) {
                if (luckDrawReward.rewardExpire == 0){
                    luckDrawReward.rewardExpire = 600;
                }
            }
        }
        return config.data.rewards;
    }

    /**
     * Returns Integer.MAX_VALUE without a reward config; otherwise first, or the next multiple of
     * rate strictly above curPoint, e.g. first=10, rate=20: curPoint 7 gives 10, 40 gives
     * (2+1)*20=60, 45 gives 60.
     */
    public int getNextDrawPoint(int curPoint){
        int nextDrawCount =  Integer.MAX_VALUE;
        if (config != null && config.data != null && config.data.rewardLuckDrawCfg != null){
            RewardLuckDrawCfg drawCfg = config.data.rewardLuckDrawCfg;
            nextDrawCount = curPoint <= drawCfg.first ? drawCfg.first : ((curPoint / drawCfg.rate) + 1) * drawCfg.rate;
        }
        return nextDrawCount;
    }

    public void luckDraw(int id, LuckDrawCallback callback){
        // A call with the in-flight id returns without invoking the callback.
        if (DOINGDRAW_ID == id){
            return;
        }
        DOINGDRAW_ID = id;
        String maxRedpacket = ServiceManager.getService(RedPacketService.class).getMaxRewardValue(id);
        // With no max value the draw fails before any request, and the guard is cleared so the
        // same id can be tried again.
        if (TextUtils.isEmpty(maxRedpacket)){
            DOINGDRAW_ID = 0;
            callback.onLuckDrawComplete(new LuckDrawResult(-1, "读取抽奖配置失败，请稍后重试。", -1));
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("amount", ServiceManager.getService(GameDataService.class).getAmountString());
        // Sends the count this draw would reach; the stored count only advances after a successful
        // response that carries data.
        data.put("rewardCount", getLuckyDrawCount() + 1 );
        data.put("rewardTitleCount", ServiceManager.getService(RedPacketService.class).getSUCCCOUNT());
        data.put("undulateValue", maxRedpacket);
        postRequest("dfdr/receive/v1", data, new RequestHandler<LuckDraw>() {
            @Override
            public void onPostRequestSuccess(String action, LuckDraw data, String rawResult) {
                DOINGDRAW_ID = 0;
                // A response without data is reported as a failure and leaves the draw count
                // unchanged.
                if (data.data == null){
                    callback.onLuckDrawComplete(new LuckDrawResult(-1, "抽奖失败，请重试", -1));
                }else {
                    addLuckyDrawCount();
                    int rewardId = data.data.rewardId;
                    // A cash reward while isWarning is true is cut to "0.01" before crediting, so
                    // the credited amount and the value in the result match.
                    if (data.data.rewardType == 1 && isWarning()){
                        data.data.rewardValue = "0.01";
                    }
                    onLuckyReward(data);
                    LuckDrawResult result = new LuckDrawResult(0, "恭喜中奖", rewardId);
                    result.rewardType = data.data.rewardType;
                    result.rewardValue = data.data.rewardValue;
                    callback.onLuckDrawComplete(result);
                }
            }

            @Override
            public void onPostRequestFail(String action, int code, String msg) {
                DOINGDRAW_ID = 0;
                callback.onLuckDrawComplete(new LuckDrawResult(-1, msg, -1));
            }

            @Override
            public void onPostRequestServerError(String action, String errorCode, String msg) {
                DOINGDRAW_ID = 0;
                callback.onLuckDrawComplete(new LuckDrawResult(-1, msg, -1));
            }
        });
    }

    private void addLuckyDrawCount(){
        DataCenter.putInt(KEY_LUCKY_COUNT,getLuckyDrawCount() + 1);
    }

    private int getLuckyDrawCount(){
        return DataCenter.getInt(KEY_LUCKY_COUNT, 0);
    }

    /**
     * Type 1 credits the parsed float value to GameDataService under 1003; type 2 gets an expiry
     * 600000 ms past TimeService's time and joins the stored list; other types are only reported.
     */
    private void onLuckyReward(LuckDraw data){
        if (data.data.rewardType == 1){//现金奖励
            ServiceManager.getService(GameDataService.class).onReward(1003, Utils.getFloatValue(data.data.rewardValue));
        }else if (data.data.rewardType == 2){// 实物兑换奖励
            data.data.expireTimeStamp = ServiceManager.getService(TimeService.class).getCurrentTime() +10 * 60 * 1000 ;
            addLuckDrawReward(data.data);
        }
    }

    /**
     * Returns the live field itself, not a copy; the first call builds it from DataCenter, and
     * later calls prune it in place.
     */
    public List<LuckDrawReward> getLuckDrawRewardList(){
        boolean needUpdate = false;
        if (luckDrawRewards ==null){
            luckDrawRewards = new LinkedList<>();
            try{
                // A parse exception is swallowed, leaving whatever entries were added before it,
                // possibly none.
                List<LuckDrawReward> luckDrawRewardList = JSON.parseArray(DataCenter.getString(KEY_LUCKYDRAW_REWARD, ""), LuckDrawReward.class);

                if (luckDrawRewardList != null && !luckDrawRewardList.isEmpty()){
                    for (LuckDrawReward luckDrawReward : luckDrawRewardList) {
                        // Kept only while now < expireTimeStamp; an entry whose timestamp equals
                        // now is dropped, matching the >= test below.
                        if (ServiceManager.getService(TimeService.class).getCurrentTime() < luckDrawReward.expireTimeStamp){
                            luckDrawRewards.add(luckDrawReward);
                        }else{
                            needUpdate = true;
                        }
                    }
                }
                // Storage is rewritten only if something was dropped, so stale entries don't
                // reappear on the next load.
                if (needUpdate){
                    DataCenter.putString(KEY_LUCKYDRAW_REWARD,JSON.toJSONString(luckDrawRewards));
                }
            }catch (Exception e){

            }
        }else{
            Iterator<LuckDrawReward> iterator = luckDrawRewards.iterator();
            while (iterator.hasNext()){
                LuckDrawReward reward =  iterator.next();
                if (ServiceManager.getService(TimeService.class).getCurrentTime() >= reward.expireTimeStamp){
                    iterator.remove();
                    needUpdate = true;
                }
            }
            if (needUpdate){
                DataCenter.putString(KEY_LUCKYDRAW_REWARD,JSON.toJSONString(luckDrawRewards));
            }
        }
        return luckDrawRewards;
    }

    /**
     * Prunes first, then returns true if any stored reward's value minus the current amount is
     * under 25, e.g. amount 80 with reward "100" gives 20, so true; an empty list gives false.
     */
    public boolean isWarning(){
        getLuckDrawRewardList();
        float amount = ServiceManager.getService(GameDataService.class).getAmount();
        for (LuckDrawReward luckDrawReward : luckDrawRewards) {
            if (Utils.getFloatValue(luckDrawReward.rewardValue) - amount < 25){
                return true;
            }
        }
        return false;
    }

    public void addLuckDrawReward(LuckDrawReward luckDrawReward){
        // Loads the stored list first, so the save below keeps older entries rather than writing a
        // list with only the new one.
        getLuckDrawRewardList();
        // Newest reward goes to the front.
        luckDrawRewards.addFirst(luckDrawReward);
        DataCenter.putString(KEY_LUCKYDRAW_REWARD,JSON.toJSONString(luckDrawRewards));
    }

    @Override
    protected String getRequestAction() {
        return "dtbsf/configs/v2";
    }
}
