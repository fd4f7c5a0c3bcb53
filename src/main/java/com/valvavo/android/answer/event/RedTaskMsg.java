/*
 * Event message carrying a single integer type; setType returns this so calls can chain.
 */
package com.valvavo.android.answer.event;

public class RedTaskMsg {
   private int type;

    public int getType() {
        return type;
    }

    public RedTaskMsg setType(int type) {
        this.type = type;
        return this;
    }
}
