package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the Baidu content SDK's IBasicCPUData: one item of a content feed page, as
 * BaiIUnionAdapter draws it and the fragments open it.
 */
public interface IBasicCPUData {
    /**
     * "news", "image", "video" or "ad".
     */
    String getType();

    String getTitle();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    String getBaiduLogoUrl();

    String getBrandName();

    String getAuthor();

    /**
     * "yyyy-MM-dd HH:mm".
     */
    String getUpdateTime();

    int getPlayCounts();

    void handleClick(View view);
}
