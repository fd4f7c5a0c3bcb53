package com.valrera.android.xsbusi.gamemodule;

/**
 * Outcome of a withdraw: code 0 on success. refresh asks for the withdraw config to be fetched
 * again before the result is handed on.
 */
public class WithdrawResult {
    /**
     * 0 means success. Any other code comes with msg.
     */
    public int code;
    public String msg;
    public boolean refresh;

    public WithdrawResult(int code, String msg, boolean refresh) {
        this.code = code;
        this.msg = msg;
        this.refresh = refresh;
    }
}
