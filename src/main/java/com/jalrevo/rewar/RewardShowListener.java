package com.jalrevo.rewar;

/**
 * Forwarded from the SDK reward video listener; only the listener set by the latest showAD or
 * loadAddShowAd call receives events.
 */
public interface RewardShowListener{
    /**
     * 广告展示的回调
     * */
    void onRewardedAdShow();

    /**
     * 广告展示失败的回调
     * */
    void onRewardedAdShowFail();

    /**
     * 广告被关闭时回调
     * */
    void onRewardedAdClosed();

    /**
     *播放激励视频素材结束回调
     * */
    void onVideoComplete();

    /**
     * 给与奖励回调，表明用户完成了观看动作
     * */
    void onReward();

    /**
     * 跳过视频回调
     * */
    void onSkippedVideo();

    /**
     * 广告被点击
     * */
    void onRewardClick();
}
