/*
 * Loading dialog with a text label that the back key can cancel but a touch outside cannot. The
 * label is looked up only in onCreate, which runs on the first show, so setTV_Loading needs show
 * to have run first, as BaseAdAdAdActivity.showLoading does.
 */
package com.jalrevo.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jalrevo.R;

public class DialogAdLoading extends Dialog {
    private TextView tv_loading;

    public void setTV_Loading(String text) {
        tv_loading.setText(text);
    }

    public Context context;

    public DialogAdLoading(Context context) {
        super(context, R.style.ad_alert_dialog);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_dialog_loading);
        tv_loading = findViewById(R.id.tv_loading);
        tv_loading.setText("正在加载中...");
    }

}
