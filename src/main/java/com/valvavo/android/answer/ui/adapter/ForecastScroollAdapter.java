package com.valvavo.android.answer.ui.adapter;

/**
 * Ticker rows of users whose luck forecast came true.
 */
public class ForecastScroollAdapter extends UserVerticalScroollAdapter {

    @Override
    protected String getContent(String name) {
        // name already arrives masked as "用户**" when the user has none.
        return name + " 的预测已经应验";
    }
}
