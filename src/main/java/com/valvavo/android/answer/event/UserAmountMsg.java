/*
 * Event message carrying a type, an amount string and a tips flag, with setters that return this
 * so they chain.
 */
package com.valvavo.android.answer.event;

public class UserAmountMsg {
   private int type;
   private String amount;
   private boolean isShowTips;

    public int getType() {
        return type;
    }

    public UserAmountMsg setType(int type) {
        this.type = type;
        return this;
    }

    public String getAmount() {
        // An unset amount reads as "0" rather than null, so callers can show or parse it without a
        // null check.
        if(amount==null)return "0";
        return amount;
    }

    public UserAmountMsg setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public boolean isShowTips() {
        return isShowTips;
    }

    public UserAmountMsg setShowTips(boolean showTips) {
        isShowTips = showTips;
        return this;
    }
}
