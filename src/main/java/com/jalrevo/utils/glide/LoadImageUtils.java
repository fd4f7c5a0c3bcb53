/*
 * Static helpers that load images into ImageViews with Glide, each with its own caching and
 * placeholder choices. Loads from a path with setLocalImage skip both the memory and disk caches,
 * so a changed file is read again. Message and blurred images use full disk caching, and
 * resource-id loads fall back to the application context when given none. setRealImage also
 * resizes the view to a given width while keeping the image's aspect ratio.
 */
package com.jalrevo.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrevo.R;
import com.jalrevo.admoldelmanager.AdAppApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class LoadImageUtils {
    /**
     * defaultImg serves as both the loading and the error drawable. It is resolved before the
     * request starts, so an invalid id throws here rather than inside Glide.
     */
    public static void setLocalImage(Context context, String path, ImageView imageView, int defaultImg) {
        RequestOptions options = new RequestOptions()
                .placeholder(context.getResources().getDrawable(defaultImg))
                .error(context.getResources().getDrawable(defaultImg))
                //磁盘缓存模式 NONE 不缓存 ALL 全部都缓存。
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        //内存缓存模式 skipMemoryCache 不缓存
        Glide.with(context).load(path).skipMemoryCache(true).apply(options).into(imageView);
    }

    /**
     * 加载本地图片
     *
     * @param context
     * @param path
     * @param imageview
     */
    public static void setLocalImage(Context context, String path, ImageView imageview) {
        // 不缓存该图片
        //内存缓存模式 skipMemoryCache 不缓存
        //磁盘缓存模式 NONE 不缓存 ALL 全部都缓存。
        Glide.with(context).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageview);
    }

    /**
     * 加载消息通知图片
     *
     * @param context
     * @param path
     * @param imageview
     */
    public static void setMessageImage(Context context, String path, ImageView imageview) {
        // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk, so
        // repeat loads of the same URL skip the network.
        RequestOptions options = new RequestOptions()
                .placeholder(context.getResources().getDrawable(R.drawable.gro_icon_default_image))
                .error(context.getResources().getDrawable(R.drawable.gro_icon_default_image))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(path).apply(options).into(imageview);
    }

    /**
     * 加载模糊图片
     *
     * @param context
     * @param path
     * @param imageview
     */
    public static void setBlurImage(Context context, String path, ImageView imageview) {
        // The disk cache key combines the source with BlurTransformation's fixed key, so blurred
        // and plain copies of one image are stored apart.
        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(path).apply(options).into(imageview);
    }

    /**
     * 加载本地模糊图片
     *
     * @param context
     * @param resId
     * @param imageview
     */
    public static void setBlurImage(Context context, int resId, ImageView imageview) {
        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(resId).apply(options).into(imageview);
    }

    /**
     * 加载本地图片
     *
     * @param context
     * @param resId
     * @param imageview
     */
    public static void setLocalImage(Context context, int resId, ImageView imageview) {
        // With the application context, Glide ties the request to the app's lifetime instead of an
        // activity's, so the load is not cancelled when a screen closes.
        if (context == null) {
            context = AdAppApplication.getContext();
        }
        RequestOptions options = new RequestOptions()
                .placeholder(context.getResources().getDrawable(R.drawable.gro_icon_default_image))
                .error(context.getResources().getDrawable(R.drawable.gro_icon_default_image))
                .centerCrop()
                //磁盘缓存模式 NONE 不缓存 ALL 全部都缓存。
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(resId).apply(options).into(imageview);
    }

    /**
     * ivContent's layout params must be LinearLayout.LayoutParams; otherwise the cast in the
     * callback throws ClassCastException.
     */
    public static void setRealImage(Context context, String path, final ImageView ivContent, final int width) {
        // SimpleTarget requests the original size, so the intrinsic sizes read below are those of
        // the decoded image.
        Glide.with(context).load(path).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivContent.getLayoutParams();
                params.width = width;
                float imageHeight = resource.getIntrinsicHeight();
                float imageWidth = resource.getIntrinsicWidth();
                // Scales the image height by the ratio of the target width to the image width. For
                // example, a 400x300 image at width 800 gives a height of 300*800/400 = 600.
                int height = (int) ((imageHeight * width) / imageWidth);
                params.height = height;
                ivContent.setLayoutParams(params);
                ivContent.setImageDrawable(resource);
            }
        });
    }
}
