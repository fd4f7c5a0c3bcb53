/*
 * Base activity for ad screens that runs a fixed setup sequence in onCreate and owns one shared
 * loading dialog. onCreate calls the hooks beforeSuperOnCreate and afterSuperOnCreate around the
 * framework call, then sets window flags, inflates getLayoutResource, applies ImmersionBar and
 * calls initView, getData and showDataView in that order, so getData fills fields before
 * showDataView reads them. The activity is registered with ActivityAdManager at the end of setup
 * and passed to its finishActivity in onDestroy. showLoading creates the dialog lazily and
 * dismissLoading closes it, and both swallow exceptions.
 */
package com.jalrevo.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrevo.admoldelmanager.ActivityAdManager;
import com.jalrevo.port.BaseAdUiInterface;
import com.event.utils.RomUtil;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseAdAdAdActivity extends AppCompatActivity implements BaseAdUiInterface {

    /**
     * Null until the first showLoading call, then reused by every later call; dismissLoading
     * checks it for null.
     */
    public DialogAdLoading mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hook that runs before super.onCreate; afterSuperOnCreate runs right after it, before any
        // window flag or layout is set.
        beforeSuperOnCreate();
        super.onCreate(savedInstanceState);
        afterSuperOnCreate();
        // Any exception in these steps is printed and swallowed, so the activity stays open with
        // the remaining steps skipped, including its registration with ActivityAdManager.
        try {
            //华为机型允许在锁屏上显示并解除键盘锁
            setWindowShowLocked();
            //获取布局文件
            setContentView(getLayoutResource());
            initImmersionBar();
            initView();
            getData();
            showDataView();
            ActivityAdManager.getInstance().addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Hands the activity to ActivityAdManager and closes the loading dialog before the
        // framework tears down the window.
        ActivityAdManager.getInstance().finishActivity(this);
        dismissLoading();
        super.onDestroy();
    }

    protected void beforeSuperOnCreate() {
    }

    protected void afterSuperOnCreate() {

    }

    private void setWindowShowLocked() {
        if (RomUtil.isHuaWei()) {
            // Only devices that RomUtil reports as Huawei get these flags; others keep the default
            // lock-screen behavior.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    protected void showLoading() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new DialogAdLoading(this);
            }
            // Nothing is shown while the activity is finishing, and a dialog that is already
            // visible is not shown a second time.
            if (!isFinishing()&& !mLoadingDialog.isShowing()){
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showLoading(String message) {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new DialogAdLoading(this);
            }
            if (!isFinishing()&& !mLoadingDialog.isShowing()){
                mLoadingDialog.show();
            }
            // The text is set after show because the dialog only looks up its label in its own
            // onCreate, which runs on the first show.
            mLoadingDialog.setTV_Loading(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Final, so onDestroy and every ad callback use the same guarded close; it does nothing if no
     * dialog was ever created.
     */
    protected final void dismissLoading() {
        try {
            if (mLoadingDialog != null && !isFinishing()&&mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
