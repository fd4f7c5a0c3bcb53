package com.valrera.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valrera.android.sdk.utils.WxHandler;

/**
 * The screen the WeChat app opens with its answer (the app's .wxapi.WXEntryActivity extends it):
 * the answer goes to WxHandler and the screen closes.
 */
public class XSWXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent carries no WeChat answer. The screen then
        // closes at once instead of staying open and empty.
        if (!WxHandler.getApi(this).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest answer when WeChat reuses this screen.
        setIntent(intent);
        if (!WxHandler.getApi(this).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that WeChat starts are not handled; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WxHandler.onResp(resp);
        finish();
    }
}
