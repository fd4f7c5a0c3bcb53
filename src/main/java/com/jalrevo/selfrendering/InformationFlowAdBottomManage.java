/*
 * Loads and shows one self-rendered AnyThink native ad for an activity. Construction builds an
 * ATNative loader and an ATNativeAdView. loadSelfRendingAd requests an ad sized to the screen
 * width by 400dp. showSelfRendingAd takes the loaded NativeAd, attaches the ad view to a caller's
 * container, renders it through InformationFlowAdBottomView and wires impression, click and close
 * callbacks to the caller's listener and to AdReportUtils. The activity is held weakly, so any
 * context lookup can yield null once it is gone. onResume, onPause and destory forward to the last
 * shown ad, and isRade asks the loader whether an ad is ready.
 */
package com.jalrevo.selfrendering;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.entity.AdControlData;
import com.jalrevo.entity.AppAdIdEntity;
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
import java.util.List;
import java.util.Map;

/**
 * 描述：自渲染 底部流程广告  多广告 不搞单例
 */

public class InformationFlowAdBottomManage {

    private static final String TAG = "SelfRenderingBttomAdMan";
    /**
     * The ad last handed over in showSelfRendingAd. It stays null until a show finds a loaded ad,
     * and the lifecycle methods act only on it.
     */
    private NativeAd mNativeAd;
    private ATNativeAdView anyThinkNativeAdView;
    private InformationFlowAdShowListener mInformationFlowAdShowListener;
    private InformationFlowAdLoadListener mInformationFlowAdLoadListener;
    /**
     * The activity is held weakly so this manager does not keep it alive.
     */
    private WeakReference<Activity> mRef;
    private String adId;
    private String mAdForm;//流程广告来源标记
    /**
     * Set only in loadSelfRendingAd and used as the layout size when the ad view is first added to
     * a container.
     */
    private int adViewWidth,  adViewHeight;//广告宽高
    private String mAdType;

    private ATNative atNatives;//自渲染广告

    /**
     * Calls init at once, so the loader exists with the resolved placement id as soon as the
     * object is built.
     */
    public InformationFlowAdBottomManage(Activity activity, String adId,String adForm, String adType) {
        this.adId = adId;
        this.mRef = new WeakReference<>(activity);
        this.mAdForm = adForm;
        this.mAdType = adType;
        init();
    }

    /**
     * A null or empty adId is replaced by the in-app native placement id from AdConfigManager and
     * written back to the field, so every later report uses the resolved id. The network callbacks
     * read mInformationFlowAdLoadListener when they fire, so a listener set after init still
     * receives the result.
     */
    private void init() {
        atNatives = null;
        AppAdIdEntity inAppAdIdEntity = AdConfigManager.getInstance().getInAppAdIdEntity();
        adId = TextUtils.isEmpty(adId)?inAppAdIdEntity.getToponInAppNativesAdId():adId;
        // getSafeContext returns null if the activity has already been collected, and that null
        // goes straight into the SDK constructor.
        atNatives = new ATNative(getSafeContext(), adId, new ATNativeNetworkListener() {

            @Override
            public void onNativeAdLoaded() {
                Logger.i(TAG, "onNativeAdLoaded");
                if (mInformationFlowAdLoadListener != null) {
                    mInformationFlowAdLoadListener.onSelfRenderingAdLoaded();
                }
                AdReportUtils.requestSuccessNativeAd(mAdForm, adId);
            }
            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Logger.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                if (mInformationFlowAdLoadListener != null) {
                    mInformationFlowAdLoadListener.onSelfRenderingAdLoadFail(adError);
                }
                AdReportUtils.requestFailNativeAd(mAdForm, adId, adError.toString());
            }
        });

        anyThinkNativeAdView = null;
        // Each init makes a new view. A view added to a container earlier stays in that container.
        anyThinkNativeAdView = new ATNativeAdView(getSafeContext());
    }

    /**
     * Returns without requesting when AdvertisingDisplayControl.isLoadAd() is true. A null
     * listener keeps the previously stored one instead of clearing it.
     */
    public void loadSelfRendingAd(InformationFlowAdLoadListener informationFlowAdLoadListener) {
        if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
            return;
        }
        if (atNatives == null) {
            init();
        }
        if (informationFlowAdLoadListener != null) {
            mInformationFlowAdLoadListener = informationFlowAdLoadListener;
        }
        if (atNatives != null) {
            AdReportUtils.requestStartNativeAd(mAdForm, adId);
            //广告宽度 为屏幕宽度
            adViewWidth = Integer.parseInt(SystemUtil.getDisplayWidth(getSafeContext()));
            // SystemUtil.dip2px converts the 400dp height into pixels for this context.
            adViewHeight = SystemUtil.dip2px(getSafeContext(), 400.0F);

            Map<String, Object> localExras = new HashMap<>();//头条 广点通配置
            localExras.put("tt_image_height", 0);
            localExras.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
            //请求广告宽
            localExras.put("key_width", adViewWidth);
            // 请求广告高
            localExras.put("key_height", adViewHeight);

            Logger.e("SelfRenderingView", "adViewHeight==="+adViewHeight);
            Logger.e("SelfRenderingView", "adViewWidth==="+adViewWidth);

            // The extras must be set before makeAdRequest so this request carries the sizes. The
            // load listener from init receives the result.
            atNatives.setLocalExtra(localExras);
            atNatives.makeAdRequest();
        }
    }

    /**
     * This adId shadows the field. The callbacks below report this adId, not the
     * placement id used for loading. The view size is set by loadSelfRendingAd, so before any load
     * it is 0x0.
     */
    public void showSelfRendingAd(int layoutId, RelativeLayout adContainer, String cover, String adId,
                                  String desc, String buttonText,  InformationFlowAdShowListener showListener) {
        // This needs a finished load. When getNativeAd returns null, the call only logs and no
        // listener is told.
        if (atNatives == null) {
            Logger.e(TAG, "atNatives=null");
            return;
        }
        if (adContainer == null) {
            Logger.e(TAG, "adContainer=null");
            return;
        }
        if (showListener != null) {
            this.mInformationFlowAdShowListener = showListener;
        }
        final NativeAd nativeAd = atNatives.getNativeAd();
        //检测单前广告是否加载成功并可以展示
        if (nativeAd != null) {
            final InformationFlowAdBottomView render = new InformationFlowAdBottomView(getSafeContext(), layoutId, cover, adId, desc,buttonText);

            if (anyThinkNativeAdView != null) {
                // This clears the previous rendering. The view is added only while it has no
                // parent, so on later shows it stays in whichever container it joined first.
                anyThinkNativeAdView.removeAllViews();
                if (anyThinkNativeAdView.getParent() == null) {
                    adContainer.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(adViewWidth, adViewHeight));
                }
            }
            mNativeAd = null;
            mNativeAd = nativeAd;
            // The listeners capture this show's render object, so a click also calls
            // render.onAdClick on the view built for this ad.
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                    Logger.i(TAG, "native ad onAdImpressed:" + "\n" + adInfo.toString());
                    if (InformationFlowAdBottomManage.this.mInformationFlowAdShowListener != null) {
                        InformationFlowAdBottomManage.this.mInformationFlowAdShowListener.onAdShow();
                    }
                    // After each impression, control data is fetched and ControlManager updates
                    // the show status for mAdType.
                    ControlManager.getInstance().getControlDatas(new ControlManager.AdConfigControlDataListener() {
                        @Override
                        public void controlData(List<AdControlData> adControlData) {
                            ControlManager.getInstance().changeShowStatus(mAdType,adControlData);
                        }
                    });

                    AdReportUtils.adExposedNativeAd(mAdForm, adId,adInfo.getNetworkPlacementId(),adInfo.getNetworkFirmId());//广告曝光
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                    Logger.i(TAG, "native ad onAdClicked:" + "\n" + adInfo.toString());
                    if (InformationFlowAdBottomManage.this.mInformationFlowAdShowListener != null) {
                        InformationFlowAdBottomManage.this.mInformationFlowAdShowListener.onAdClicked();
                    }
                    AdReportUtils.adClickOnAd(mAdForm,adId,"self_native_ad",adInfo.getNetworkPlacementId(),adInfo.getNetworkFirmId());//广告点击
                    render.onAdClick();
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    Logger.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    Logger.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    Logger.i(TAG, "native ad onAdVideoProgress:" + progress);
                }
            });
            // The close handler notifies the caller, then detaches the view. With no parent left,
            // the next show adds it to the given container again.
            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo) {
                    Logger.i(TAG, "native ad onAdCloseButtonClick");
                    if (InformationFlowAdBottomManage.this.mInformationFlowAdShowListener != null) {//对外 关闭监听
                        InformationFlowAdBottomManage.this.mInformationFlowAdShowListener.onClose();
                    }
                    //关闭时主动移除view
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });

            // 需要设置自渲染View
            nativeAd.renderAdView(anyThinkNativeAdView, render);
            List<View> clickViews = render.getClickView();
            nativeAd.prepare(anyThinkNativeAdView, clickViews, null);
        } else {
            Logger.e(TAG, "nativeAd=null");
        }
    }

    /**
     * This can return null after the activity is collected. Callers do not check for that.
     */
    private Activity getSafeContext() {
        return mRef.get();
    }

    /**
     * This does nothing until a show has stored an ad.
     */
    public void onResume() {
        if (mNativeAd != null) {
            mNativeAd.onResume();
        }
    }
    public void onPause() {
        if (mNativeAd != null) {
            mNativeAd.onPause();
        }
    }
    /**
     * Only the shown ad is destroyed. The loader and ad view are kept, and mNativeAd still holds
     * the destroyed ad.
     */
    public void destory() {
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
    }

    /**
     * Returns true only when the loader exists and checkAdStatus gives a non-null status that
     * reports ready. In every other case it returns false.
     */
    public boolean isRade(){
        if (atNatives != null) {
            ATAdStatusInfo statusInfo = atNatives.checkAdStatus();
            if (statusInfo != null) {
                return statusInfo.isReady();
            }
        }
        return false;
    }


}
