package com.jalrevo.port;

public interface BaseLazyAdUiInterface {
    void initView();
    int getLayoutResource();
}
