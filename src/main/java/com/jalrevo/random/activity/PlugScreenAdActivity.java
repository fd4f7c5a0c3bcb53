package com.jalrevo.random.activity;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdAdActivity;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.interstitial.TablePlaqueAdInstance;
import com.jalrevo.interstitial.TablePlaqueAdLoadListener;
import com.jalrevo.interstitial.TablePlaqueAdManager;
import com.jalrevo.interstitial.TablePlaqueAdShowListener;
import com.anythink.core.api.AdError;
import com.event.utils.Logger;
import com.zalvabex.lifecycle.ActivityLifeCycleManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PlugScreenAdActivity extends BaseAdAdAdActivity {
    private static final String TAG = "RandomAdTemplatePlugScr";


    private TablePlaqueAdManager interstitialManager;
    private Disposable countdownDisposable;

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
        return R.layout.activity_random_screen_base;
    }

    private void loadShowAd() {
        countdownDisposable = Flowable.intervalRange(0, 7, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> Logger.e(TAG, (6 - aLong) + "秒后结束"))
                .doOnComplete(() -> finnishAc())
                .subscribe();
        if (AdvertisingDisplayControl.getInstance().isCanNotShowAd()) {
            finnishAc();
            return;
        }
        interstitialManager = TablePlaqueAdInstance.getInstance().getInterstitialManager(PlugScreenAdActivity.class.getCanonicalName());
        if (interstitialManager == null) {
            interstitialManager = new TablePlaqueAdManager(this, AdConfigManager.getInstance().getInAppAdIdEntity().getToponInAppSplashAdId(), "load_plug_screen", "outer_random");
        }
        if (interstitialManager.isADReady()) {
            showAd();
        } else {
            interstitialManager.loadAD(this, new TablePlaqueAdLoadListener() {
                @Override
                public void onInterstitialLoadFail(AdError adError) {
                    finnishAc();
                }

                @Override
                public void onInterstitialLoad() {
                    showAd();
                }
            });
        }
    }

    private void finnishAc() {
        setResult(RESULT_OK);
        dispose();
        finish();
    }

    private void showAd() {
        interstitialManager.showAD(this, new TablePlaqueAdShowListener() {
            @Override
            public void onInterstitialShow() {
                if (ActivityLifeCycleManager.getInstance().activityCount() > 1) {
                    finnishAc();
                } else {
                    dispose();
                }
            }

            @Override
            public void onInterstitialAdClick() {
                finnishAc();
            }

            @Override
            public void onInterstitialClosed() {
                AdvertisingDisplayControl.getInstance().continuousAdShow("newRan");
                finnishAc();
            }

            @Override
            public void onInterstitialShowFail(AdError adError) {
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
        dispose();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void dispose() {
        if (null != countdownDisposable && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

}
