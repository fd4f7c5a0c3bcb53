package com.jalrevo.activity.scene;

import android.widget.RelativeLayout;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdAdActivity;
import com.anythink.core.api.AdError;
import com.jalrevo.selfrendering.InformationFlowAdInstance;
import com.jalrevo.selfrendering.InformationFlowAdLoadListener;
import com.jalrevo.selfrendering.InformationFlowAdManage;
import com.jalrevo.selfrendering.InformationFlowAdShowListener;

/**
 * The out-of-app screen shown when the phone starts charging: a self-rendered ad, the one preloaded
 * under this class's canonical name or else one it loads itself. It closes when the ad is clicked
 * or closed, fails to load, or when AdvertisingDisplayControl blocks ads.
 */
public class ChargeAdActivity extends BaseAdAdAdActivity {
    private static final String KEY = ChargeAdActivity.class.getCanonicalName();
    private InformationFlowAdManage adManage;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_ad_scene;
    }

    @Override
    public void initView() {
    }

    @Override
    public void getData() {
    }

    @Override
    public void showDataView() {
        if (AdvertisingDisplayControl.getInstance().isCanNotShowAd()) {
            finish();
            return;
        }
        adManage = InformationFlowAdInstance.getInstance().getSelfRenderingAdManage(KEY);
        if (adManage != null) {
            showAd();
            return;
        }
        adManage = new InformationFlowAdManage(this, "", "charge_ad", getIntent().getStringExtra("inputAdType"));
        adManage.loadSelfRendingAd(-1, new InformationFlowAdLoadListener() {
            @Override
            public void onSelfRenderingAdLoaded() {
                showAd();
            }

            @Override
            public void onSelfRenderingAdLoadFail(AdError adError) {
                finish();
            }
        });
    }

    private void showAd() {
        RelativeLayout container = findViewById(R.id.ad_container);
        adManage.showSelfRendingAd(R.layout.information_flow_ad_bottom_view, container, "正在充电",
                new InformationFlowAdShowListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClicked() {
                        finish();
                    }

                    @Override
                    public void onClose() {
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        AdvertisingDisplayControl.getInstance().setIsDisplayingAd(true);
        if (adManage != null) {
            adManage.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adManage != null) {
            adManage.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (adManage != null) {
            adManage.destory();
        }
        InformationFlowAdInstance.getInstance().removeSelfRenderingAdManage(KEY);
        AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }
}
