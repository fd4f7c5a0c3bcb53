/*
 * Blurs a bitmap with RenderScript's intrinsic blur. It shrinks the image by BITMAP_SCALE, blurs
 * the small copy and returns it, leaving any upscaling to the caller. The singleton holds no
 * state, so each call creates and destroys its own RenderScript context.
 */
package com.jalrevo.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Glide模糊工具
 *
 */
public class BlurUtils {

    private static BlurUtils sInstance;

    /**
     * Dividing both sides by 16 cuts the pixel count 256-fold, which makes the blur cheaper and
     * stronger once stretched back. A requested side below 16 yields 0, which createScaledBitmap
     * rejects.
     */
    private static final int BITMAP_SCALE = 16;//缩小倍数

    private BlurUtils() {

    }

    public static BlurUtils instance() {
        if (sInstance == null) {
            synchronized (BlurUtils.class) {
                if (sInstance == null) {
                    sInstance = new BlurUtils();
                }
            }
        }

        return sInstance;
    }
    /**
     * 模糊图片的具体方法
     *
     * @param context 上下文对象
     * @param source  需要模糊的图片
     *
     * @return 模糊处理后的图片
     */
    public Bitmap blurBitmap(final Context context, final Bitmap source, final float radius, final int width, final int height) {
        // 将缩小后的图片做为预渲染的图片。
        Bitmap inputBitmap = Bitmap.createScaledBitmap(source, width / BITMAP_SCALE, height / BITMAP_SCALE, false);
        // 创建一张渲染后的输出图片。
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);//创建RenderScript

        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间。
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        // The output is a copy of the input, so both allocations share the same size and pixel
        // config. Element.U8_4 expects four bytes per pixel, as ARGB_8888 has.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // 设置渲染的模糊程度, 25f是最大模糊度
        if (Build.VERSION.SDK_INT >= 17) {
            // The intrinsic blur takes radii in the range (0, 25]; BlurTransformation passes the
            // top value.
            blurScript.setRadius(radius);
        }
        // 设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);

        // 将输出内存中的数据复制到输出图片
        tmpOut.copyTo(outputBitmap);

        // Destroying each RenderScript object frees its native memory on every call. outputBitmap
        // stays valid because the pixels were already copied into it.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return outputBitmap;
    }

}
