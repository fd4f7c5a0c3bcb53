/*
 * Wraps one AnyThink ATInterstitial per manager and turns its callbacks into
 * TablePlaqueAdLoadListener and TablePlaqueAdShowListener calls, with a report sent through
 * AdReportUtils for each request, success, failure, exposure and click. The constructors build the
 * SDK object through init; loadAD starts a load, showAD shows a ready ad, and loadAddShow does
 * both by setting isLoadShow so that onInterstitialAdLoaded shows the ad itself. Loads are skipped
 * while AdvertisingDisplayControl.isLoadAd reports true. The show and close callbacks set and
 * clear that shared object's displaying flag, and a failed load clears it.
 */
package com.jalrevo.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.entity.ControlManager;
import com.jalrevo.event.AdReportUtils;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.event.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * 创建描述 插屏广告器
 */
public class TablePlaqueAdManager {

    private static final String TAG=TablePlaqueAdManager.class.getSimpleName();
    /**
     * The constructor activity, held weakly, serves as the fallback whenever a caller passes a
     * null activity, and it may already have been cleared.
     */
    private final WeakReference<Activity> mRef;
    private TablePlaqueAdLoadListener mTablePlaqueAdLoadListener;
    private TablePlaqueAdShowListener mTablePlaqueAdShowListener;
    private String adId;
    private String adFrom;
    private String mAdType;
    /**
     * Stays true only from loadAddShow until the next loadAD call; the load callback reads it to
     * decide whether to show at once.
     */
    private boolean isLoadShow;
    private ATInterstitial mATInterstitial;
    /**
     * Activity passed to the latest loadAddShow, held weakly, used when the load finishes.
     */
    private WeakReference<Activity> mShowRef;

    public TablePlaqueAdManager(Activity activity, String adId, String adFrom, String mAdType) {
        mRef=new WeakReference<>(activity);
        this.adId=TextUtils.isEmpty(adId)?AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppPlugScreenAdId():adId;
        this.adFrom=adFrom;
        this.mAdType=mAdType;
        isLoadShow=false;
        init(activity);
    }

    /**
     * Leaves adId, adFrom and mAdType null, so init falls back to the configured ad id and reports
     * carry null sources.
     */
    public TablePlaqueAdManager(Activity activity) {
        mRef=new WeakReference<>(activity);
        isLoadShow=false;
        init(activity);
    }

    /**
     * 判断插屏广告是否加载好可直接展示
     */
    public boolean isADReady() {
        if(null == mATInterstitial) {
            return false;
        }
        // Reads the SDK status object rather than isAdReady, and logs the full status on every
        // call.
        ATAdStatusInfo atAdStatusInfo=mATInterstitial.checkAdStatus();
        Logger.e(TAG, "atAdStatusInfo:" + atAdStatusInfo.toString());
        if(atAdStatusInfo.isReady()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断插屏广告是否正在加载
     */
    public boolean isADLoading(){
        if(null == mATInterstitial) {
            return false;
        }
        ATAdStatusInfo atAdStatusInfo=mATInterstitial.checkAdStatus();
        Logger.e(TAG, "atAdStatusInfo:" + atAdStatusInfo.toString());
        if(atAdStatusInfo.isLoading()){
            return true;
        }else{
            return false;
        }
    }


    /**
     * 插屏广告 拉去广告
     */
    public void loadAD(Activity activity){
        // Clearing the flag cancels an auto-show that an earlier loadAddShow requested and that is
        // still waiting for its load to finish.
        isLoadShow=false;
        if(null == mATInterstitial){
            init(activity);
        }
        // Loads only when nothing is cached or in flight and AdvertisingDisplayControl.isLoadAd is
        // false; otherwise it returns silently and no listener gets a callback.
        if(!mATInterstitial.isAdReady() && !isADLoading()) {
            //判断当前是否有广告展示
            if(AdvertisingDisplayControl.getInstance().isLoadAd()){
                return;
            }
            AdReportUtils.requestStartPlugScreenAd(adFrom,adId);
            //未加载好且未在加载中则 加载广告
            mATInterstitial.load();
        }
    }

    /**
     * 插屏广告 拉取广告
     * @param listener   加载回调
     */
    public void loadAD(Activity activity, TablePlaqueAdLoadListener listener) {
        isLoadShow=false;
        if(null == mATInterstitial){
            init(activity);
        }
        // A null listener keeps the one set before rather than clearing it.
        if(null != listener){
            mTablePlaqueAdLoadListener=listener;
        }
        if(!mATInterstitial.isAdReady() && !isADLoading()) {
            //判断当前是否有广告展示
            if(AdvertisingDisplayControl.getInstance().isLoadAd()){
                return;
            }
            AdReportUtils.requestStartPlugScreenAd(adFrom,adId);
            //未加载好且未在加载中则 加载广告
            mATInterstitial.load();
        }
    }

    /**
     * 插屏广告 展示广告
     */
    public void showAD(Activity activity){
        if(null == mATInterstitial){
            init(activity);
        }
        // Does nothing when no ad is ready and does not start a load; a null activity falls back
        // to the constructor activity.
        if (mATInterstitial.isAdReady()) {
            mATInterstitial.show(activity==null?getSafeContext():activity);
        }
    }

    /**
     * 插屏广告 回调展示
     * @param listener  展示回调
     */
    public void showAD(Activity activity, TablePlaqueAdShowListener listener) {
        if(null == mATInterstitial){
            init(activity);
        }
        if(null != listener){
            mTablePlaqueAdShowListener=listener;
        }
        if (mATInterstitial.isAdReady()) {
            mATInterstitial.show(activity==null?getSafeContext():activity);
        }
    }

    /**
     * 插屏广告   加载展示广告
     * @param loadListener  广告加载回调
     * @param showListener  广告展示回调
     */
    public void loadAddShow(Activity activity, TablePlaqueAdLoadListener loadListener, TablePlaqueAdShowListener showListener) {
        isLoadShow=true;
        mShowRef=new WeakReference<>(activity);
        if(null == mATInterstitial){
            init(activity);
        }
        // Unlike loadAD and showAD, both listeners are always replaced here, so passing null
        // clears the ones set earlier.
        mTablePlaqueAdLoadListener=loadListener;
        mTablePlaqueAdShowListener=showListener;
        // If an ad is cached it is shown at once. If a load is in flight, the method just waits
        // for onInterstitialAdLoaded to show it. Otherwise it starts a load unless isLoadAd blocks
        // it.
        if(!mATInterstitial.isAdReady()) {
            if(!isADLoading()) {
                //判断当前是否有广告展示
                if(AdvertisingDisplayControl.getInstance().isLoadAd()){
                    return;
                }
                AdReportUtils.requestStartPlugScreenAd(adFrom,adId);
                //未加载好且未在加载中则 加载广告
                mATInterstitial.load();
            }
        }else{
            showAD(activity);
        }
    }

    /**
     * 初始化
     */
    private void init(Activity activity) {
        // A blank id falls back to the configured in-app plug-screen id, which is how the
        // one-argument constructor gets its id.
        adId=TextUtils.isEmpty(adId)?
                AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppPlugScreenAdId():adId;
        Logger.e("插屏广告","AdId=="+adId);
        //初始化Interstitial广告
        mATInterstitial=new ATInterstitial(activity==null?getSafeContext():activity,adId);
        //设置广告加载、展示等事件回调
        mATInterstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Logger.e(TAG,"onInterstitialAdLoaded");
                if (null != mTablePlaqueAdLoadListener){
                    mTablePlaqueAdLoadListener.onInterstitialLoad();
                }
                AdReportUtils.requestSuccessPlugScreenAd(adFrom,adId);
                // Shows with the activity passed to the latest loadAddShow.
                if(isLoadShow){
                    showAD(mShowRef==null?null:mShowRef.get());
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (null != mTablePlaqueAdLoadListener){
                    mTablePlaqueAdLoadListener.onInterstitialLoadFail(adError);
                }
                // Resets the shared displaying flag after a failed load, as the close callback
                // does after a shown ad.
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
                AdReportUtils.requestFailPlugScreenAd(adFrom,adId,adError.toString());
                Logger.e(TAG,"onInterstitialAdLoadFail:"+adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Logger.e(TAG,"onInterstitialAdClicked");
                if (null != mTablePlaqueAdShowListener){
                    mTablePlaqueAdShowListener.onInterstitialAdClick();
                }
                AdReportUtils.adClickOnAd(adFrom,adId,"plug_screen_ad",atAdInfo.getNetworkPlacementId(),atAdInfo.getNetworkFirmId());

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                Logger.e(TAG,"onInterstitialAdShow");
                if (null != mTablePlaqueAdShowListener){
                    mTablePlaqueAdShowListener.onInterstitialShow();
                }
                // Marks an ad as on screen in the shared AdvertisingDisplayControl; the close
                // callback and a load failure set the flag back to false.
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(true);
                // Only when getIsAdListListOne holds does it fetch the control data and update the
                // show status for mAdType.
                if(AdvertisingDisplayControl.getInstance().getIsAdListListOne()){
                    ControlManager.getInstance().getControlDatas(adDatas->
                            ControlManager.getInstance().changeShowStatus(mAdType,adDatas));
                }
                AdReportUtils.adExposedPlugScreenAd(adFrom,adId,atAdInfo.getNetworkPlacementId(),atAdInfo.getNetworkFirmId());
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Logger.e(TAG,"onInterstitialAdClose");
                if (null != mTablePlaqueAdShowListener){
                    mTablePlaqueAdShowListener.onInterstitialClosed();
                }
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                Logger.e(TAG,"onInterstitialAdVideoStart");
                if (null != mTablePlaqueAdShowListener){
                    mTablePlaqueAdShowListener.onInterstitialAdVideoStart();
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                Logger.e(TAG,"onInterstitialAdVideoEnd");
                if (null != mTablePlaqueAdShowListener){
                    mTablePlaqueAdShowListener.onVideoComplete();
                }

            }
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // Reports video errors to the show listener as show failures.
                Logger.e(TAG,"onInterstitialAdVideoError"+adError.getFullErrorInfo());
                if (null != mTablePlaqueAdShowListener){
                    mTablePlaqueAdShowListener.onInterstitialShowFail(adError);
                }
            }
        });
    }

    /**
     * 获取Activity
     */
    private Activity getSafeContext() {
        // Returns null once the constructor activity has been garbage-collected.
        return mRef.get();
    }

}
