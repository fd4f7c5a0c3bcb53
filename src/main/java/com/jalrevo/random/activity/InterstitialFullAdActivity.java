package com.jalrevo.random.activity;

import android.view.Window;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdAdActivity;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.interstitialfull.InterstitialFullScreenAdInstance;
import com.jalrevo.interstitialfull.InterstitialFullScreenAdLoadListener;
import com.jalrevo.interstitialfull.InterstitialFullScreenAdManager;
import com.jalrevo.interstitialfull.InterstitialFullScreenAdShowListener;
import com.anythink.core.api.AdError;

public class InterstitialFullAdActivity extends BaseAdAdAdActivity {
    private static final String TAG = "RandomAdTemplatePlugScr";


    private InterstitialFullScreenAdManager interstitialFullScreenAdManager;

    @Override
    protected void beforeSuperOnCreate() {

    }

    @Override
    public void showDataView() {

    }

    @Override
    public void initView() {
        loadShowAd();
    }

    @Override
    public void getData() {

    }

    @Override
    public int getLayoutResource() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_random_screen_base;
    }

    private void loadShowAd() {
        if (AdvertisingDisplayControl.getInstance().isCanNotShowAd()) {
            finnishAc();
            return;
        }
        interstitialFullScreenAdManager = InterstitialFullScreenAdInstance.getInstance().getInterstitialFullManager(InterstitialFullAdActivity.class.getCanonicalName());
        if (interstitialFullScreenAdManager == null) {
            interstitialFullScreenAdManager = new InterstitialFullScreenAdManager(this, AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppFullScreenAdId(), "load_full_plug_screen", "outer_random");
        }
        if (interstitialFullScreenAdManager.isADReady()) {
            showAd();
        } else {
            interstitialFullScreenAdManager.loadAD(this, new InterstitialFullScreenAdLoadListener() {
                @Override
                public void onInterstitialFullLoadFail(AdError adError) {
                    finnishAc();
                }

                @Override
                public void onInterstitialFullCached() {
                    showAd();
                }

                @Override
                public void onInterstitialFullAdLoad() {

                }
            });
        }
    }

    private void showAd() {
        interstitialFullScreenAdManager.showAD(this, new InterstitialFullScreenAdShowListener() {
            @Override
            public void onInterstitialFullShow() {
                finnishAc();
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                finnishAc();
            }

            @Override
            public void onInterstitialFullClick() {
                finnishAc();
            }

            @Override
            public void onInterstitialFullClosed() {
                AdvertisingDisplayControl.getInstance().continuousAdShow("RANDOM_STYLE19 Closed");
                finnishAc();
            }

            @Override
            public void onInterstitialAdVideoStart() {

            }

            @Override
            public void onVideoComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void finnishAc() {
        setResult(RESULT_OK);
        finish();
    }

}
