package com.jalrevo.rewar;

/**
 * At most one of these fires per request; neither fires when loadAd skips the request.
 */
public interface RewardLoadListener{
    /**
     * 广告缓存
     * */
    void onRewardVideoCached();

    /**
     * 广告加载失败
     * */
    void onRewardVideoLoadFail(String cause);
}
