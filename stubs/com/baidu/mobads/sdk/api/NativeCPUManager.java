package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu content SDK's NativeCPUManager, which loads content feed pages by
 * channel. No content service is reached: each page is a short list of plain news items built
 * from the channel and page asked for, handed to the listener on the main looper.
 */
public class NativeCPUManager {
    private static final int PAGE_SIZE = 5;
    private final CPUAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CPUAdRequest request;
    private int timeoutMillis;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * isShowAd and the request timeout are ignored, and onAdError is never called; the Baidu SDK
     * reports a failed load through onAdError.
     */
    public void loadAd(int page, int channelId, boolean isShowAd) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        List<IBasicCPUData> items = new ArrayList<>();
        for (int i = 1; i <= PAGE_SIZE; i++) {
            items.add(new Item("频道" + channelId + " 第" + page + "页 第" + i + "条", "频道" + channelId, time));
        }
        handler.post(() -> listener.onAdLoaded(items));
    }

    /**
     * What a content feed reports back. The project's fragments implement it.
     */
    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int code);

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener dataPostBackListener);

        void onExitLp();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onDisLikeAdClick(int position, String reason);
    }

    /**
     * Lets a landing page get data back from the app; the stand-in opens no landing page.
     */
    public interface DataPostBackListener {
    }

    /**
     * A plain news item with no images.
     */
    private static class Item implements IBasicCPUData {
        private final String title;
        private final String author;
        private final String updateTime;

        Item(String title, String author, String updateTime) {
            this.title = title;
            this.author = author;
            this.updateTime = updateTime;
        }

        @Override
        public String getType() {
            return "news";
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public List<String> getImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public List<String> getSmallImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public String getThumbUrl() {
            return "";
        }

        @Override
        public String getBaiduLogoUrl() {
            return "";
        }

        @Override
        public String getBrandName() {
            return "";
        }

        @Override
        public String getAuthor() {
            return author;
        }

        @Override
        public String getUpdateTime() {
            return updateTime;
        }

        @Override
        public int getPlayCounts() {
            return 0;
        }

        /**
         * The stand-in has no landing page to open.
         */
        @Override
        public void handleClick(View view) {
        }
    }
}
