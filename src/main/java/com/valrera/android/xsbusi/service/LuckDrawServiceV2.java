/*
 * Runs a lucky-draw variant in which each draw first asks RedPacketServiceV2 whether a red task
 * should pop; a popped task ends the draw without any request. Otherwise luckDraw(callback) posts
 * only the prospective draw count, credits cash rewards with the server's balance and adds item
 * rewards to a DataCenter-persisted list pruned by expiry on read. Config reads wait until
 * onUpdateConfigSuccess clears the expired flag, and getNextDrawPoint caps its threshold at the
 * red-task target. Its DataCenter keys are the same strings LuckDrawService uses.
 */
package com.valrera.android.xsbusi.service;

import com.alibaba.fastjson.JSON;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.bridge.android.RedTaskPopCallback;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LocalRedTask;
import com.valrera.android.xsbusi.module.LuckDraw;
import com.valrera.android.xsbusi.module.LuckDrawConfig;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.RewardLuckDrawCfg;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LuckDrawServiceV2 extends BaseService<LuckDrawConfig>{
    private static final String KEY_LUCKYDRAW_REWARD = "lucky_draw_rewards";
    private static final String KEY_LUCKY_COUNT = "luck_draw_count";

    private boolean expired = true;
    private LinkedList<LuckDrawReward> luckDrawRewards;

    /**
     * Id of the draw in progress, or 0 when idle; cleared by the red-task branch and by each
     * response handler of luckDraw(callback).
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
     * Returns null and requests an update until the config loads; otherwise fills a zero
     * rewardExpire with 600 in place.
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
     * Takes the nearer of the draw threshold and the red-task target, e.g. first=10, rate=20,
     * curPoint 45 gives 60, and a target of 50 returns 50; without config the target wins over
     * MAX_VALUE.
     */
    public int getNextDrawPoint(int curPoint){
        int nextDrawCount =  Integer.MAX_VALUE;
        if (config != null && config.data != null && config.data.rewardLuckDrawCfg != null){
            RewardLuckDrawCfg drawCfg = config.data.rewardLuckDrawCfg;
            nextDrawCount = curPoint <= drawCfg.first ? drawCfg.first : ((curPoint / drawCfg.rate) + 1) * drawCfg.rate;
        }
        return Math.min(nextDrawCount, ServiceManager.getService(RedPacketServiceV2.class).getRedTaskTarget());
    }

    public void luckDraw(int id, LuckDrawCallback callback){
        // Repeated id: ignored, and the callback is never called.
        if (DOINGDRAW_ID == id){
            return;
        }
        DOINGDRAW_ID = id;
        // The 2 is passed to checkRedTaskPop as is.
        ServiceManager.getService(RedPacketServiceV2.class).checkRedTaskPop(new RedTaskPopCallback() {
            @Override
            public void onRedTaskPop(LocalRedTask task) {
                // A popped task completes the draw with code 0, rewardId 0 and the task attached;
                // no request is sent and the count is unchanged.
                if (task != null){
                    DOINGDRAW_ID = 0;
                    LuckDrawResult result = new LuckDrawResult(0, "", 0);
                    result.redTask = task;
                    callback.onLuckDrawComplete(result);
                }else {
                    // With no task, the draw goes on to the request, and the guard stays set until
                    // that response arrives.
                    luckDraw(callback);
                }

            }
        },2);
    }


    /**
     * Callable directly, skipping the red-task check and the duplicate-id guard, though its
     * handlers still reset DOINGDRAW_ID to 0.
     */
    public void luckDraw(LuckDrawCallback callback){
        Map<String, Object> data = new HashMap<>();
        data.put("rewardCount", getLuckyDrawCount() + 1 );
        postRequest("dfdr/receive/v3", data, new RequestHandler<LuckDraw>() {
            @Override
            public void onPostRequestSuccess(String action, LuckDraw data, String rawResult) {
                DOINGDRAW_ID = 0;
                // Missing data counts as failure and does not advance the stored count.
                if (data.data == null){
                    callback.onLuckDrawComplete(new LuckDrawResult(-1, "抽奖失败，请重试", -1));
                }else {
                    addLuckyDrawCount();
                    int rewardId = data.data.rewardId;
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
     * Cash passes the raw string value and the server balance to GameDataService under 1003 with
     * no float parsing; an item is stamped to expire 600000 ms after TimeService's time and
     * stored.
     */
    private void onLuckyReward(LuckDraw data){
        if (data.data.rewardType == 1){//现金奖励
            ServiceManager.getService(GameDataService.class).onReward( 1003 ,data.data.rewardValue, data.data.balance);
        }else if (data.data.rewardType == 2){// 实物兑换奖励
            data.data.expireTimeStamp = ServiceManager.getService(TimeService.class).getCurrentTime() +10 * 60 * 1000 ;
            addLuckDrawReward(data.data);
        }
    }

    /**
     * Lazily loads and prunes the shared field, rewriting storage only when entries were dropped,
     * and returns it without copying.
     */
    public List<LuckDrawReward> getLuckDrawRewardList(){
        boolean needUpdate = false;
        if (luckDrawRewards ==null){
            luckDrawRewards = new LinkedList<>();
            try{
                // Any parse exception is swallowed, leaving a possibly empty list.
                List<LuckDrawReward> luckDrawRewardList = JSON.parseArray(DataCenter.getString(KEY_LUCKYDRAW_REWARD, ""), LuckDrawReward.class);

                if (luckDrawRewardList != null && !luckDrawRewardList.isEmpty()){
                    for (LuckDrawReward luckDrawReward : luckDrawRewardList) {
                        if (ServiceManager.getService(TimeService.class).getCurrentTime() < luckDrawReward.expireTimeStamp){
                            luckDrawRewards.add(luckDrawReward);
                        }else{
                            needUpdate = true;
                        }
                    }
                }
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

    public void addLuckDrawReward(LuckDrawReward luckDrawReward){
        // Loading first keeps stored entries from being replaced by a list holding only the new
        // reward.
        getLuckDrawRewardList();
        luckDrawRewards.addFirst(luckDrawReward);
        DataCenter.putString(KEY_LUCKYDRAW_REWARD,JSON.toJSONString(luckDrawRewards));
    }

    @Override
    protected String getRequestAction() {
        return "dtbsf/configs/v2";
    }
}
