package com.jalrevo.activity.scene;

import android.widget.RelativeLayout;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdAdActivity;
import com.jalrevo.selfrendering.InformationFlowAdBottomManage;
import com.jalrevo.selfrendering.InformationFlowAdLoadListener;
import com.jalrevo.selfrendering.InformationFlowAdShowListener;
import com.jalrevo.selfrendering.InformationFlowBottomInstance;
import com.anythink.core.api.AdError;

/**
 * The out-of-app scene screen (e.g. "app_uninstall") with a bottom information-flow ad. The start
 * intent gives the scene ("type", reported as the ad's source), the ad unit ("adId", the
 * configured native id when empty) and the scene's ad type ("inputAdType"). The screen loads the
 * ad, shows it and closes when it is clicked or closed, fails, or ads are blocked.
 */
public class InformationFlowBottomAdActivity extends BaseAdAdAdActivity {
    private static final String KEY = InformationFlowBottomAdActivity.class.getCanonicalName();
    private InformationFlowAdBottomManage adManage;
    private String adId;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_ad_scene;
    }

    @Override
    public void initView() {
    }

    @Override
    public void getData() {
        adId = getIntent().getStringExtra("adId");
        adManage = new InformationFlowAdBottomManage(this, adId, getIntent().getStringExtra("type"),
                getIntent().getStringExtra("inputAdType"));
        InformationFlowBottomInstance.getInstance().putSelfRenderingBttomAdManage(KEY, adManage);
    }

    @Override
    public void showDataView() {
        if (AdvertisingDisplayControl.getInstance().isCanNotShowAd()) {
            finish();
            return;
        }
        adManage.loadSelfRendingAd(new InformationFlowAdLoadListener() {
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
        adManage.showSelfRendingAd(R.layout.information_flow_ad_bottom_view, container, "", adId, "",
                "查看详情", new InformationFlowAdShowListener() {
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
        InformationFlowBottomInstance.getInstance().removeSelfRenderingBttomAdManage(KEY);
        AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }
}
