package com.jalrevo.random.activity;

import android.view.Window;
import android.widget.RelativeLayout;

import com.jalrevo.AdvertisingDisplayControl;
import com.jalrevo.R;
import com.jalrevo.activity.BaseAdAdAdActivity;
import com.jalrevo.selfrendering.InformationFlowAdInstance;
import com.jalrevo.selfrendering.InformationFlowAdManage;
import com.jalrevo.selfrendering.InformationFlowAdShowListener;
import com.event.utils.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class FakeAdActivity extends BaseAdAdAdActivity {
    private static final String TAG = "RandomAdFakeActivity";

   private InformationFlowAdManage adManage;
    private Disposable countdownDisposable;

    @Override
    protected void beforeSuperOnCreate() {

    }

    @Override
    public void showDataView() {

    }

    @Override
    public void initView() {
        RelativeLayout container = findViewById(R.id.ad_container);
        if (null != this.adManage) {
            this.adManage.destory();
            this.adManage = null;
        }
        //加载前做一次再次判断
        if (AdvertisingDisplayControl.getInstance().isCanNotShowAd()) {
            finish();
            return;
        }
        this.adManage = InformationFlowAdInstance.getInstance().getSelfRenderingAdManage(FakeAdActivity.class.getCanonicalName());
        if (null == this.adManage) {
            //无预加载，不再重新加载
            finish();
            return;
        }
        this.adManage.showSelfRendingAd(R.layout.activity_random_ad_fake, container, "fake", new InformationFlowAdShowListener() {
            @Override
            public void onAdClicked() {
                finish();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onClose() {
                finish();
            }
        });
        countdownDisposable = Flowable.intervalRange(0, 15, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    Logger.e(TAG, "执行加速生有时间" + (15 - aLong));
                })
                .doOnComplete(() -> finish())
                .subscribe();
    }

    @Override
    public void getData() {

    }

    @Override
    public int getLayoutResource() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.fake_random_ad_view;
    }

    @Override
    protected void onDestroy() {
        if (null != this.adManage) {
            this.adManage.destory();
            Logger.e(TAG, "onDestroy");
        }
        dispose();
        AdvertisingDisplayControl.getInstance().setIsDisplayingAd(false);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        AdvertisingDisplayControl.getInstance().setIsDisplayingAd(true);
        if (null != this.adManage) {
            this.adManage.onResume();
            Logger.e(TAG, "onResume");
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != this.adManage) {
            this.adManage.onPause();
            Logger.e(TAG, "onPause");
        }
    }

    @Override
    public void onBackPressed() {
        
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void dispose() {
        if (null != countdownDisposable && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

}
