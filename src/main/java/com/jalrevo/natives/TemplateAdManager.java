/*
 * Loads and shows one native ad for a single activity, held weakly, through the AnyThink SDK's
 * ATNative. init builds the ATNative with either the given placement ID or, when that is empty,
 * the in-app native ID from AdConfigManager, plus one reusable ATNativeAdView. loadNativeAd
 * returns early when AdvertisingDisplayControl.isLoadAd() is true; otherwise it sets the expected
 * size as local extras and starts a request, and the network listener forwards the result to the
 * load listener and AdReportUtils. showNativeAd then takes the ready ad, attaches the view, wires
 * impression, click and close callbacks, and renders with TemplateAdRender. onResume, onPause and
 * destory pass lifecycle calls to the last shown ad.
 */
package com.jalrevo.natives;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.entity.ControlManager;
import com.jalrevo.event.AdReportUtils;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.event.utils.Logger;
import com.event.utils.SystemUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TemplateAdManager {
    private static final String TAG = TemplateAdManager.class.getSimpleName();
    private ATNative                     atNatives;
    /**
     * Created once in init and reused for every show; showNativeAd only adds it to a parent when
     * it has none.
     */
    private ATNativeAdView               anyThinkNativeAdView;
    /**
     * Width and height are in pixels, recomputed on each load and passed to the SDK as key_width
     * and key_height.
     */
    private int                          adViewWidth;
    private int                          adViewHeight;
    /**
     * The ad last handed out by showNativeAd; the lifecycle methods act on this one only.
     */
    private NativeAd                     mNativeAd;
    /**
     * Both listeners are replaced only by non-null arguments, so a later call that passes null
     * keeps the earlier listener.
     */
    private TemplateAdShowListener mNativeShowListener;
    private TemplateAdLoadListener mNativeLoadListener;
    /**
     * Held weakly so this manager does not keep the activity alive; once the activity is
     * collected, getSafeContext returns null.
     */
    private WeakReference<Activity>      mRef;
    /**
     * 广告展示的类型    main
     */
    private String                       mAdType;
    /**
     * 广告展示的入口   inApp
     */
    private String                       mAdForm;

    /**
     * 自己动态申请id
     */
    private String adId;

    /**
     * Leaves adId, mAdForm and mAdType null, so init falls back to the configured placement ID and
     * reports carry null form and ID.
     */
    public TemplateAdManager(Activity activity) {
        mRef = new WeakReference<>(activity);
        init();
    }

    public TemplateAdManager(Activity activity,String id,String form,String type) {
        mRef = new WeakReference<>(activity);
        adId = id;
        mAdForm=form;
        mAdType=type;
        init();
    }


    private void init() {
        // When adId is null or empty, the configured in-app native ID is used for the request.
        // adId itself is not changed, so the reports below still pass the empty value.
        atNatives = new ATNative(getSafeContext(), TextUtils.isEmpty(adId)?AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppNativesAdId():adId, new ATNativeNetworkListener() {
            public void onNativeAdLoaded() {
                Logger.i(TAG, "onNativeAdLoaded");
                if (mNativeLoadListener != null) {
                    mNativeLoadListener.onAdLoaded();
                }
                // Success is reported with the form and the caller-given ID, not the resolved
                // placement ID.
                AdReportUtils.requestSuccessFeedAd(mAdForm,adId);
            }

            public void onNativeAdLoadFail(AdError adError) {
                Logger.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                if (mNativeLoadListener != null) {
                    mNativeLoadListener.onAdLoadedFail(adError);
                }
                // A failed load clears the displaying flag in AdvertisingDisplayControl as well as
                // notifying the listener.
                AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
                AdReportUtils.requestFailFeedAd(mAdForm,adId, adError.toString());
            }
        });

        // The guard keeps one view across repeated init calls from loadNativeAd.
        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(getSafeContext());
        }
    }

    public void loadNativeAd(TemplateAdLoadListener nativeLoadListener) {
        if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
            return;
        }
        if (atNatives == null) {
            init();
        }

        // A null argument keeps whatever load listener was set earlier.
        if (nativeLoadListener != null) {
            mNativeLoadListener = nativeLoadListener;
        }
        if (atNatives != null) {
            int marginPixel = SystemUtil.dip2px(getSafeContext(), 10);
            // Example: on a 1080-pixel-wide screen where dip2px turns 10 dp into 30 px, the width
            // is 1080 - 2 × 30 = 1020 px, leaving a 10 dp margin each side.
            adViewWidth = getSafeContext().getResources().getDisplayMetrics().widthPixels - marginPixel * 2;
            // The height here is the full 340 dp, for example 1020 px at the same density.
            adViewHeight = SystemUtil.dip2px(getSafeContext(), 340);
            Map<String, Object> localParams = new HashMap<>();
            localParams.put("key_width", adViewWidth);
            localParams.put("key_height", adViewHeight);
            atNatives.setLocalExtra(localParams);

            AdReportUtils.requestStartFeedAd(mAdForm,adId);
            atNatives.makeAdRequest();
        }
    }

    /**
     * Same request as the listener overload, but it keeps the previously set load listener, and
     * its height subtracts both margins.
     */
    public void loadNativeAd() {
        if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
            return;
        }
        if (atNatives == null) {
            init();
        }

        if (atNatives != null) {
            int marginPixel = SystemUtil.dip2px(getSafeContext(), 10);
            adViewWidth = getSafeContext().getResources().getDisplayMetrics().widthPixels - marginPixel * 2;
            // With 30-pixel margins, 340 dp = 1020 px becomes 1020 - 60 = 960 px.
            adViewHeight = SystemUtil.dip2px(getSafeContext(), 340) - marginPixel * 2;

            Map<String, Object> localParams = new HashMap<>();
            localParams.put("key_width", adViewWidth);
            localParams.put("key_height", adViewHeight);
            atNatives.setLocalExtra(localParams);
            AdReportUtils.requestStartFeedAd(mAdForm,adId);
            atNatives.makeAdRequest();
        }
    }


    /**
     * Does nothing unless atNatives exists and getNativeAd returns an ad, so a load has to succeed
     * first.
     */
    public void showNativeAd(RelativeLayout parentLayout,TemplateAdShowListener nativeShowListener) {
        if (null == atNatives) {
            return;
        }
        if (nativeShowListener != null) {
            mNativeShowListener = nativeShowListener;
        }

        NativeAd nativeAd = atNatives.getNativeAd();
        if(nativeAd!=null){
            if (anyThinkNativeAdView != null) {
                // Clears the previous ad's content before the new render. The view is added to
                // parentLayout only when it is detached, so a second call with a different layout
                // leaves it in the first one.
                anyThinkNativeAdView.removeAllViews();
                if (anyThinkNativeAdView.getParent() == null) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    parentLayout.addView(anyThinkNativeAdView, layoutParams);
                }
            }

            mNativeAd = nativeAd;
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                public void onAdImpressed(ATNativeAdView nativeAdView, ATAdInfo entity) {
                    Logger.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                    if (mNativeShowListener != null) {
                        mNativeShowListener.onAdShow();
                    }
                    // An impression sets the displaying flag. When getIsAdListListOne is true, it
                    // also has ControlManager update the show status for mAdType with its current
                    // control data.
                    AdvertisingDisplayControl.getInstance().setIsDisplayingAd(true);
                    if (AdvertisingDisplayControl.getInstance().getIsAdListListOne()) {
                        ControlManager.getInstance().getControlDatas(adControlData ->
                                ControlManager.getInstance().changeShowStatus(mAdType, adControlData));
                    }

                    AdReportUtils.adExposedFeedAd(mAdForm,adId,entity.getNetworkPlacementId(),entity.getNetworkFirmId());
                }

                public void onAdClicked(ATNativeAdView nativeAdView, ATAdInfo entity) {
                    if (mNativeShowListener != null) {
                        mNativeShowListener.onAdClick();
                    }
                    Logger.i(TAG, "native ad onAdClicked:\n" + entity.toString());

                    AdReportUtils.adClickOnAd(mAdForm,adId,"template_native_ad",entity.getNetworkPlacementId(),entity.getNetworkFirmId());
                }

                public void onAdVideoStart(ATNativeAdView nativeAdView) {
                    Logger.i(TAG, "native ad onAdVideoStart");
                }

                public void onAdVideoEnd(ATNativeAdView nativeAdView) {
                    Logger.i(TAG, "native ad onAdVideoEnd");
                }

                public void onAdVideoProgress(ATNativeAdView nativeAdView, int progress) {
                    Logger.i(TAG, "native ad onAdVideoProgress:" + progress);
                }
            });
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo entity) {
                    if (mNativeShowListener != null) {
                        mNativeShowListener.onAdClose();
                    }
                    // Closing clears the displaying flag and detaches the view; because the view
                    // then has no parent, the next showNativeAd adds it again.
                    AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
                    Logger.i(TAG, "native ad onAdCloseButtonClick");
                    if (nativeAdView.getParent() != null) {
                        ViewGroup parent = (ViewGroup) (nativeAdView.getParent());
                        parent.removeView(nativeAdView);
                    }
                }
            });

            // A new renderer is made per show. prepare receives the click views that renderer
            // collected in renderAdView, so renderAdView must run first.
            TemplateAdRender nativeAdRender = new TemplateAdRender(getSafeContext());
            nativeAd.renderAdView(anyThinkNativeAdView, nativeAdRender);
            nativeAd.prepare(anyThinkNativeAdView, nativeAdRender.getClickView(), null);
        }
    }

    /**
     * Returns null once the activity has been collected.
     */
    private Context getSafeContext(){
        return mRef.get();
    }

    public void onResume() {
        if(null!=mNativeAd){
            mNativeAd.onResume();
        }
    }

    public void onPause(){
        if(null!=mNativeAd){
            mNativeAd.onPause();
        }
    }

    public void destory() {
        if(mNativeAd!=null){
            mNativeAd.destory();
        }
    }

    /**
     * True only when atNatives exists and the SDK status it returns reports a ready ad; otherwise
     * false.
     */
    public boolean isRade(){
        if(null!=atNatives){
            ATAdStatusInfo atAdStatusInfo = atNatives.checkAdStatus();
            if(null!=atAdStatusInfo){
                return atAdStatusInfo.isReady();
            }
        }
        return false;
    }
}
