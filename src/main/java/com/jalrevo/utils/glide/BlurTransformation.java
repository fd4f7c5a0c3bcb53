/*
 * A Glide transformation that swaps the CenterCrop parent's cropping for a blur done by BlurUtils
 * at radius 25. All its instances share one cache identity.
 */
package com.jalrevo.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * 高斯模糊转换
 */
public class BlurTransformation extends CenterCrop {
    private static final String ID = "com.jalrevo.utils.glide.BlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    private Context context;

    public BlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // This does not call super, so no crop happens. The result is a blurred bitmap of
        // outWidth/16 by outHeight/16; for example, a 320x480 target yields 20x30, which the view
        // then stretches.
        return BlurUtils.instance().blurBitmap(context, toTransform, 25f, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    /**
     * Every instance compares equal and feeds the same ID into the cache key, because radius and
     * scale are fixed. This lets Glide reuse cached results across instances.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
