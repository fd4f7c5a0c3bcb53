package com.jalrevo.random.activity;

import android.widget.RelativeLayout;

import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdAdActivity;
import com.jalrevo.natives.TemplateAdInstance;
import com.jalrevo.natives.TemplateAdManager;
import com.jalrevo.natives.TemplateAdShowListener;

/**
 * Shows the native template ad that was loaded and put under this class's canonical name before
 * the screen was started; it closes when the ad is closed or fails to render, or when there is none.
 */
public class TemplateAdActivity extends BaseAdAdAdActivity {
    /**
     * Must match the key the loading screen uses with TemplateAdInstance.
     */
    private static final String KEY = TemplateAdActivity.class.getCanonicalName();
    private TemplateAdManager templateAdManager;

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
        templateAdManager = TemplateAdInstance.getInstance().getFeedManager(KEY);
        // Nothing was put under KEY: the screen closes at once, since it never loads an ad itself.
        if (templateAdManager == null) {
            finish();
            return;
        }
        RelativeLayout container = findViewById(R.id.ad_container);
        templateAdManager.showNativeAd(container, new TemplateAdShowListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
                finish();
            }

            @Override
            public void onRenderFail(String message) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null when the screen closed early because no manager was found.
        if (templateAdManager != null) {
            templateAdManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (templateAdManager != null) {
            templateAdManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (templateAdManager != null) {
            // Destroyed before the entry is removed, since after removal nothing else holds this
            // manager.
            templateAdManager.destory();
        }
        TemplateAdInstance.getInstance().removeFeedManager(KEY);
        super.onDestroy();
    }
}
