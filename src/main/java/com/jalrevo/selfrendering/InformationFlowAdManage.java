package com.jalrevo.selfrendering;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.entity.ControlManager;
import com.jalrevo.event.AdReportUtils;
import com.anythink.core.api.ATAdInfo;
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

/**
 * 描述：自渲染 信息流广告，加载后由展示它的页面（或列表项）取出并用给定布局渲染。多广告，不搞单例。
 */
public class InformationFlowAdManage {

    private static final String TAG = "InformationFlowAdManage";
    private ATNative atNatives;
    private ATNativeAdView anyThinkNativeAdView;
    private NativeAd mNativeAd;
    private InformationFlowAdLoadListener mInformationFlowAdLoadListener;
    private InformationFlowAdShowListener mInformationFlowAdShowListener;
    /**
     * Weak so a manager kept in InformationFlowAdInstance does not keep a closed screen alive;
     * getSafeContext can then return null.
     */
    private final WeakReference<Context> mRef;
    private String adId;
    private final String mAdForm;//广告来源标记
    /**
     * The ad type that changeShowStatus marks as shown on each impression.
     */
    private final String mAdType;
    /**
     * Set by loadSelfRendingAd; until then 0, and a show uses MATCH_PARENT width.
     */
    private int adViewWidth, adViewHeight;//广告宽高

    /**
     * An empty adId falls back to the configured in-app native id.
     */
    public InformationFlowAdManage(Context context, String adId, String adForm, String adType) {
        this.mRef = new WeakReference<>(context);
        this.adId = adId;
        this.mAdForm = adForm;
        this.mAdType = adType;
        init();
    }

    private void init() {
        // A null or empty adId takes the configured one, and the fallback is what every report
        // names.
        adId = TextUtils.isEmpty(adId) ? AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppNativesAdId() : adId;
        // The network listener is set once; each later load reports to whichever load listener is
        // current then.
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
        // One ad view per manager; each show detaches and refills it.
        anyThinkNativeAdView = new ATNativeAdView(getSafeContext());
    }

    /**
     * Requests an ad as wide as the screen less marginDp on each side (none when negative) and
     * 400dp high, like the bottom information-flow ad. Nothing is requested while isLoadAd() is on.
     */
    public void loadSelfRendingAd(int marginDp, InformationFlowAdLoadListener informationFlowAdLoadListener) {
        // While isLoadAd() is on nothing is reported or requested and the listener is never
        // called, so a caller waiting on it hears nothing.
        if (AdvertisingDisplayControl.getInstance().isLoadAd()) {
            return;
        }
        // A null listener keeps the one from an earlier load.
        if (informationFlowAdLoadListener != null) {
            mInformationFlowAdLoadListener = informationFlowAdLoadListener;
        }
        AdReportUtils.requestStartNativeAd(mAdForm, adId);
        // Example: 1080 px wide, density 3, marginDp 16: margin 48 px, width 1080 - 96 = 984 px,
        // height 400dp = 1200 px.
        int margin = marginDp > 0 ? SystemUtil.dip2px(getSafeContext(), marginDp) : 0;
        // getDisplayWidth gives a String; parseInt throws NumberFormatException if it is not a
        // whole number.
        adViewWidth = Integer.parseInt(SystemUtil.getDisplayWidth(getSafeContext())) - margin * 2;
        adViewHeight = SystemUtil.dip2px(getSafeContext(), 400.0F);
        // The requested size is handed to the ad SDK in pixels.
        Map<String, Object> localExras = new HashMap<>();
        localExras.put("key_width", adViewWidth);
        localExras.put("key_height", adViewHeight);
        atNatives.setLocalExtra(localExras);
        atNatives.makeAdRequest();
    }

    /**
     * Renders the loaded ad with layoutId into adContainer; cover is the heading the layout shows
     * above the ad, if it has one. Does nothing when no ad is loaded.
     */
    public void showSelfRendingAd(int layoutId, RelativeLayout adContainer, String cover,
                                  InformationFlowAdShowListener informationFlowAdShowListener) {
        if (adContainer == null) {
            Logger.e(TAG, "adContainer=null");
            return;
        }
        if (informationFlowAdShowListener != null) {
            mInformationFlowAdShowListener = informationFlowAdShowListener;
        }
        // Checked before the ad view is moved, so with no ad the container is left as it was.
        NativeAd nativeAd = atNatives.getNativeAd();
        if (nativeAd == null) {
            Logger.e(TAG, "nativeAd=null");
            return;
        }
        // Description and button text are empty, so those views are hidden; only media and cover
        // show, and only the media takes clicks.
        InformationFlowAdBottomView render = new InformationFlowAdBottomView(getSafeContext(), layoutId, cover, adId, "", "");
        anyThinkNativeAdView.removeAllViews();
        // The ad view may still sit in an earlier container; it must leave it before addView.
        if (anyThinkNativeAdView.getParent() != null) {
            ((ViewGroup) anyThinkNativeAdView.getParent()).removeView(anyThinkNativeAdView);
        }
        // Uses the width of the last load, or MATCH_PARENT when none was measured.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adViewWidth > 0 ? adViewWidth
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        adContainer.addView(anyThinkNativeAdView, layoutParams);

        // Kept for onResume, onPause and destory; an earlier mNativeAd is replaced without being
        // destroyed.
        mNativeAd = nativeAd;
        mNativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                Logger.i(TAG, "native ad onAdImpressed:" + adInfo);
                if (mInformationFlowAdShowListener != null) {
                    mInformationFlowAdShowListener.onAdShow();
                }
                // Marks this manager's ad type as shown in the control data on each impression.
                ControlManager.getInstance().getControlDatas(list ->
                        ControlManager.getInstance().changeShowStatus(mAdType, list));
                AdReportUtils.adExposedNativeAd(mAdForm, adId, adInfo.getNetworkPlacementId(), adInfo.getNetworkFirmId());
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                Logger.i(TAG, "native ad onAdClicked:" + adInfo);
                if (mInformationFlowAdShowListener != null) {
                    mInformationFlowAdShowListener.onAdClicked();
                }
                AdReportUtils.adClickOnAd(mAdForm, adId, "self_native_ad", adInfo.getNetworkPlacementId(), adInfo.getNetworkFirmId());
                // The render captured is the one built for this show.
                render.onAdClick();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
            }
        });
        mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo) {
                Logger.i(TAG, "native ad onAdCloseButtonClick");
                if (mInformationFlowAdShowListener != null) {
                    mInformationFlowAdShowListener.onClose();
                }
                // The close button removes the ad view from its container; the manager and the ad
                // are not destroyed.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });
        // renderAdView fills the click list that prepare registers, so this order must hold.
        nativeAd.renderAdView(anyThinkNativeAdView, render);
        nativeAd.prepare(anyThinkNativeAdView, render.getClickView(), null);
    }

    private Context getSafeContext() {
        // Null once the context has been collected.
        return mRef.get();
    }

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
     * Destroys only the last shown ad; the ATNative and ad view stay.
     */
    public void destory() {
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
    }
}
