package com.jalrevo.selfrendering;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrevo.R;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.event.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a self-rendered information-flow ad with the layout the showing screen gives (the
 * managers' "type"). The ad's media, or its main image, goes into information_flow_media, or into
 * the layout's root when it has none; the cover, description and button texts go into the
 * matching views when the layout has them and the text is not empty.
 */
public class InformationFlowAdBottomView implements ATNativeAdRenderer<CustomNativeAd> {
    private static final String TAG = "InformationFlowAdView";
    private final Context mContext;
    private final int layoutId;
    private final String cover;
    private final String adId;
    private final String desc;
    private final String buttonText;
    /**
     * prepare() is given this list, so renderAdView must fill it first.
     */
    private final List<View> mClickView = new ArrayList<>();

    public InformationFlowAdBottomView(Context context, int layoutId, String cover, String adId, String desc, String buttonText) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.cover = cover;
        this.adId = adId;
        this.desc = desc;
        this.buttonText = buttonText;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Inflated with no parent, so the layout params of the layout's root are not applied.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        // Cleared so views from an earlier render no longer take clicks.
        mClickView.clear();
        ViewGroup content = view.findViewById(R.id.information_flow_media);
        // Without information_flow_media the media goes into the root, if the root is a ViewGroup;
        // otherwise content stays null and no media is shown.
        if (content == null && view instanceof ViewGroup) {
            content = (ViewGroup) view;
        }
        // The centering takes effect when content is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        View mediaView = customNativeAd.getAdMediaView(content);
        // No media view from the ad: its main image URL is shown in an ATNativeImageView instead.
        if (mediaView == null) {
            ATNativeImageView ivMain = new ATNativeImageView(mContext);
            ivMain.setImage(customNativeAd.getMainImageUrl());
            mediaView = ivMain;
        } else if (mediaView.getParent() != null) {
            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
        }
        if (content != null) {
            content.addView(mediaView, layoutParams);
            mClickView.add(mediaView);
        }
        setText(view, R.id.information_flow_cover, cover);
        setText(view, R.id.information_flow_desc, desc);
        // Only the media and the button take clicks; cover and description do not.
        TextView button = setText(view, R.id.information_flow_button, buttonText);
        if (button != null) {
            mClickView.add(button);
        }
    }

    /**
     * The text view shown, or null when the layout has none or the text is empty (then it is hidden).
     */
    private TextView setText(View view, int id, String text) {
        TextView textView = view.findViewById(id);
        if (textView == null) {
            return null;
        }
        if (TextUtils.isEmpty(text)) {
            // GONE rather than INVISIBLE, so an empty text takes no space.
            textView.setVisibility(View.GONE);
            return null;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        return textView;
    }

    /**
     * The views that take the ad's clicks, refilled by each renderAdView.
     */
    public List<View> getClickView() {
        return mClickView;
    }

    public void onAdClick() {
        Logger.i(TAG, "clicked ad " + adId);
    }
}
