package com.jalrevo.random.activity;

import android.content.Intent;
import android.view.Window;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdAdActivity;
import com.jalrevo.activity.scene.PlayFinishedAdActivity;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.fullvideo.FullScreenVideoAdInstance;
import com.jalrevo.fullvideo.FullScreenVideoAdManager;
import com.jalrevo.fullvideo.FullScreenVideoLoadListener;
import com.jalrevo.fullvideo.FullScreenVideoShowListener;
import com.jalrevo.selfrendering.InformationFlowAdInstance;
import com.jalrevo.selfrendering.InformationFlowAdLoadListener;
import com.jalrevo.selfrendering.InformationFlowAdManage;
import com.anythink.core.api.AdError;

public class FullVideoScreenAdActivity extends BaseAdAdAdActivity {
    private static final String TAG = "RandomAdTemplatePlugScr";


    private FullScreenVideoAdManager fullScreenVideoAdManager;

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
        fullScreenVideoAdManager = FullScreenVideoAdInstance.getInstance().getFullVideoManager(FullVideoScreenAdActivity.class.getCanonicalName());
        if (fullScreenVideoAdManager == null) {
            fullScreenVideoAdManager = new FullScreenVideoAdManager(this, AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppFullVideoAdId(), "load_full_video", "outer_random");
        }
        if (fullScreenVideoAdManager.isADReady()) {
            showAd();
        } else {
            fullScreenVideoAdManager.loadAD(this, new FullScreenVideoLoadListener() {
                @Override
                public void onFullVideoLoadFail(AdError adError) {
                    finnishAc();
                }

                @Override
                public void onFullVideoCached() {
                    showAd();
                }
            });
        }
    }

    private void showAd() {
        fullScreenVideoAdManager.showAD(this, new FullScreenVideoShowListener() {
            @Override
            public void onFullVideoAdShow() {
                finnishAc();
            }

            @Override
            public void onFullVideoAdClick() {
                finnishAc();
            }

            @Override
            public void onFullVideoAdClosed() {
                startAppOutAnimationActivity();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                finnishAc();
            }

            @Override
            public void onFullVideoStart() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        FullScreenVideoAdInstance.getInstance().removeFullVideoManager(FullVideoScreenAdActivity.class.getCanonicalName());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {

    }


    private void finnishAc() {
        setResult(RESULT_OK);
        finish();
    }

    private void startAppOutAnimationActivity() {
        try {
            InformationFlowAdManage informationFlowAdManage = new InformationFlowAdManage(this, AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppNativesAdId(), "complete_pull_video", "");
            InformationFlowAdInstance.getInstance().putSelfRenderingAdManage(PlayFinishedAdActivity.class.getCanonicalName(), informationFlowAdManage);
            informationFlowAdManage.loadSelfRendingAd(-1, new InformationFlowAdLoadListener() {
                @Override
                public void onSelfRenderingAdLoaded() {
                    if (AdvertisingDisplayControl.getInstance().isCanNotShowAd()) {
                        return;
                    }
                    Intent intent = new Intent(FullVideoScreenAdActivity.this, PlayFinishedAdActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("inputType", 2);
                    startActivity(intent);
                    finnishAc();
                }

                @Override
                public void onSelfRenderingAdLoadFail(AdError adError) {
                    finnishAc();
                }
            });
        } catch (Exception e) {
            finnishAc();
        }
    }
}
