package com.jalrevo.activity.scene;

import android.widget.RelativeLayout;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdAdActivity;
import com.jalrevo.selfrendering.InformationFlowAdInstance;
import com.jalrevo.selfrendering.InformationFlowAdManage;
import com.jalrevo.selfrendering.InformationFlowAdShowListener;
import com.event.utils.Logger;

/**
 * The screen after an out-of-app scene has finished (inputType 1: WiFi speed-up, 2: a full-screen
 * video). It shows the self-rendered ad that the finishing screen loaded and put under this
 * class's canonical name, and closes when the ad is clicked or closed, when none was loaded, or
 * when AdvertisingDisplayControl blocks ads.
 */
public class PlayFinishedAdActivity extends BaseAdAdAdActivity {
    private static final String TAG = "PlayFinishedAdActivity";
    protected InformationFlowAdManage adManage;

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
        adManage = InformationFlowAdInstance.getInstance().getSelfRenderingAdManage(getClass().getCanonicalName());
        if (adManage == null) {
            loadAd();
            return;
        }
        showAd();
    }

    /**
     * Without an ad put here by the finishing screen there is nothing to show.
     */
    protected void loadAd() {
        finish();
    }

    protected String getAdTitle() {
        int inputType = getIntent().getIntExtra("inputType", 0);
        Logger.e(TAG, "inputType=" + inputType);
        return inputType == 1 ? "加速完成" : "播放完成";
    }

    protected void showAd() {
        RelativeLayout container = findViewById(R.id.ad_container);
        adManage.showSelfRendingAd(R.layout.information_flow_ad_bottom_view, container,
                getAdTitle(), new InformationFlowAdShowListener() {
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
        InformationFlowAdInstance.getInstance().removeSelfRenderingAdManage(getClass().getCanonicalName());
        AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }
}
