package com.jalrevo.random.activity;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdAdActivity;
import com.jalrevo.splash.SplashAdLoadShowListener;
import com.jalrevo.splash.SplashAdManager;
import com.anythink.core.api.AdError;
import com.event.utils.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class OutsideHotSplashAdActivity extends BaseAdAdAdActivity {
    public RelativeLayout mRlOpenScreenReal;
    private FrameLayout splash_container;
    private String adId;
    private String adType;
    private String adFrom;
    private Disposable mGoMainTimeOutDisposable;
    private SplashAdManager splashAdManager;

    @Override
    protected void beforeSuperOnCreate() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void initView() {
        mRlOpenScreenReal = findViewById(R.id.amm);
        splash_container = findViewById(R.id.splash_container);
        Intent intent = getIntent();
        if (intent != null) {
            adId = intent.getStringExtra("adId");
            adType = intent.getStringExtra("adType");
            adFrom = intent.getStringExtra("adFrom");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mGoMainTimeOutDisposable) {
            mGoMainTimeOutDisposable.dispose();
            mGoMainTimeOutDisposable = null;
        }
        if (null != splash_container) {
            splash_container.removeAllViews();
        }
    }

    @Override
    public void showDataView() {

    }

    @Override
    public void getData() {
        goToMain();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_fouth_splash;
    }

    public void goToMain() {
        fetchSplashAD();
        startToMainTimeOutCount();
    }

    private void startMain() {
        stopToMainTimeOutCount();
        finish();
    }

    private void fetchSplashAD() {
        splashAdManager = new SplashAdManager(this);
        splashAdManager.showSplashAd(splash_container, adId, "out_hot_splash", new SplashAdLoadShowListener() {
            @Override
            public void onAdClicked() {
                startMain();
            }

            @Override
            public void onAdShow() {
                stopToMainTimeOutCount();
            }

            @Override
            public void onAdDismiss() {
                startMain();
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                startMain();
            }
        });
    }

    private void startToMainTimeOutCount() {
        mGoMainTimeOutDisposable = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Logger.e("XYZ", "startToMainTimeOutCount: " + (6 - aLong));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        startMain();
                    }
                })
                .subscribe();
    }

    private void stopToMainTimeOutCount() {
        if (mGoMainTimeOutDisposable != null) {
            mGoMainTimeOutDisposable.dispose();
        }
    }
}
