/*
 * Supplies the ad layout to the SDK and fills it. createView inflates feed_ad_item once and reuses
 * it, detaching it from any old parent first. renderAdView places the ad's media view, or, when
 * there is none, an image view loaded from the main image URL, centred in the feed_ad_content
 * frame. Views meant for click handling are gathered in mClickView, which the manager passes to
 * prepare after rendering.
 */
package com.jalrevo.natives;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalrevo.R;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdRender implements ATNativeAdRenderer<CustomNativeAd> {
    private static final String TAG = "NativeRender";
    /**
     * 方法重写用的创建视图
     */
    View            mDevelopView;
    /**
     * 用于创建主图视图的上下文
     */
    Context mContext;
    /**
     * Recorded on each createView call; nothing shown here reads it.
     */
    int     mNetworkFirmId;

    /**
     * Cleared at the start of every render and filled only with the fallback image view, so it
     * stays empty when a media view is shown.
     */
    List<View> mClickView = new ArrayList<>();

    public TemplateAdRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        if (mDevelopView == null) {
            // Inflated with no root, so the layout's own root is returned unattached.
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.feed_ad_item,null);
        }
        mNetworkFirmId = networkFirmId;
        // A View can have only one parent, so it is detached before the SDK adds it again; adding
        // an attached view throws IllegalStateException.
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        mClickView.clear();
        //获取广告view
        FrameLayout adViewContent = view.findViewById(R.id.feed_ad_content);
        // Removes the previous ad's content from the reused layout.
        adViewContent.removeAllViews();

        View mediaView = customNativeAd.getAdMediaView(adViewContent);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        // Express ads are added with the frame's default layout params rather than the centred
        // ones, return early, and add nothing to the click list.
        if (customNativeAd.isNativeExpress()) {
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }

            adViewContent.addView(mediaView);
            return;
        }

        if (mediaView != null) {

            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }

            adViewContent.addView(mediaView, layoutParams);
        } else {
            // Fallback when the ad has no media view; this image view is the only view added to
            // the click list.
            ATNativeImageView ivMain = new ATNativeImageView(mContext);
            ivMain.setImage(customNativeAd.getMainImageUrl());
            adViewContent.addView(ivMain, layoutParams);
            mClickView.add(ivMain);
        }
    }

    /**
     * get clickable views
     *
     * @return the views you want to bind click listener to respond to your user click event
     */
    public List<View> getClickView() {
        return mClickView;
    }
}
