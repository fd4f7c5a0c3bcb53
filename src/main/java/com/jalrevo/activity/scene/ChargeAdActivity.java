package com.jalrevo.activity.scene;

import com.anythink.core.api.AdError;
import com.jalrevo.selfrendering.InformationFlowAdLoadListener;
import com.jalrevo.selfrendering.InformationFlowAdManage;

/**
 * The out-of-app screen shown when the phone starts charging: a self-rendered ad, the one preloaded
 * under this class's canonical name or else one it loads itself. It closes when the ad is clicked
 * or closed, fails to load, or when AdvertisingDisplayControl blocks ads.
 */
public class ChargeAdActivity extends PlayFinishedAdActivity {

    @Override
    protected void loadAd() {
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

    @Override
    protected String getAdTitle() {
        return "正在充电";
    }
}
