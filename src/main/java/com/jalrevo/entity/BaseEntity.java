package com.jalrevo.entity;

/**
 * The envelope of every answer from the ad config and pay servers:
 * {"errorCode":200,"errorMsg":"...","data":...}. errorCode 200 means success.
 */
public class BaseEntity<T> {

    private int errorCode;
    private String errorMsg;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
