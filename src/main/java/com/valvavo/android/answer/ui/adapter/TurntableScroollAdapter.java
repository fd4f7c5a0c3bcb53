package com.valvavo.android.answer.ui.adapter;

/**
 * Ticker rows of users who won on the forecast turntable.
 */
public class TurntableScroollAdapter extends UserVerticalScroollAdapter {

    @Override
    protected String getContent(String name) {
        // name already arrives masked as "用户**" when the user has none.
        return name + " 刚刚转出了提现机会";
    }
}
