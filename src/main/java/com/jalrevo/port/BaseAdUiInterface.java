package com.jalrevo.port;

public interface BaseAdUiInterface {
    void getData();
    void initView();

    int getLayoutResource();
    void showDataView();
}
