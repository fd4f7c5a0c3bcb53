package com.valrera.android.xsbusi.module;

/**
 * Common part of every server answer: {"code":"0","msg":"success",...}. code "0" means success.
 */
public class BaseRespBean {
    /**
     * code is text, so compare it with "0" and not with a number.
     */
    public String code;
    public String msg;
}
