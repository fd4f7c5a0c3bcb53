/*
 * Converts between dp, sp and pixel sizes and reads screen dimensions and system bar heights.
 * Every public method reads through the application context's Resources, so no Activity is needed.
 * The unit converters all scale by the DisplayMetrics from getDisplayMetrics and truncate to int.
 * The bar-height methods look up framework dimen resources by name, and getNavigationBarHeight
 * also asks hasNavigationBar whether the bar is shown.
 */
package com.valvavo.android.answer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.valvavo.android.answer.AppApplication;

import java.lang.reflect.Method;

/**
 * 屏幕尺寸与单位换算工具
 */
public class ScreenUtil {

    /**
     * dp转px
     */
    public static int dpToPx(int dp) {
        // applyDimension multiplies dp by density and the cast truncates, so with density 2.75, 10
        // dp gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }

    /**
     * px转dp
     */
    public static int pxToDp(int px) {
        // Density is a float, so this divides in floating point and the cast truncates toward
        // zero: 27 px at density 2.75 gives 9.8 and returns 9.
        return (int) (px / getDisplayMetrics().density);
    }

    /**
     * sp转px
     */
    public static int spToPx(int sp) {
        // Scales by scaledDensity, which follows the user's font size setting, so the result can
        // differ from dpToPx for the same number.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
    }

    /**
     * px转sp
     */
    public static int pxToSp(int px) {
        // Inverse of spToPx using scaledDensity; with truncation on both sides, spToPx(pxToSp(x))
        // can come back smaller than x.
        return (int) (px / getDisplayMetrics().scaledDensity);
    }

    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHight() {
        // Follows the current orientation, so height and width swap on rotation.
        return AppApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return AppApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Prefers an Activity's own WindowManager when given one; returns null only if no
     * WindowManager is obtained.
     */
    private static Display getDisplay(Context context) {
        WindowManager wm = null;
        if (context instanceof Activity) {
            wm = ((Activity) context).getWindowManager();
        } else {
            // context不是activity时通过系统服务获取
            wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (wm != null) {
            return wm.getDefaultDisplay();
        }
        return null;
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public static int getStatusBarHeight() {
        Resources resources = AppApplication.getContext().getResources();
        // An id of 0, meaning the dimen was not found, makes getDimensionPixelSize throw
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取虚拟导航键高度
     *
     * @return 虚拟导航键高度
     */
    public static int getNavigationBarHeight() {
        Resources resources = AppApplication.getContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        // Returns 0 both when the dimen is missing and when hasNavigationBar reports no bar, so
        // callers cannot tell the two apart.
        if (resourceId > 0 && hasNavigationBar()) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 判断是否有虚拟导航键
     *
     * @return true代表有虚拟导航键
     */
    private static boolean hasNavigationBar() {
        Resources resources = AppApplication.getContext().getResources();
        // The framework bool gives the default answer, and it stays false if that resource is
        // absent.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavBar = false;
        if (id > 0) {
            hasNavBar = resources.getBoolean(id);
        }

        // SystemProperties is not public API, so it is reached by reflection. A value of "1"
        // forces false and "0" forces true. Any other value, or any reflection failure, leaves the
        // config result unchanged.
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavBar = true;
            }
        } catch (Exception e) {
        }

        return hasNavBar;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return AppApplication.getContext().getResources().getDisplayMetrics();
    }

}
