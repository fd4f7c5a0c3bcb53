/*
 * Sets the process-wide MMKV root directory to an mmkv_2 folder under the app's files directory,
 * and records success in a static flag so later checkInit calls skip the work.
 */
package com.jalrevo.mmkv;

import android.app.Application;

import com.event.utils.Logger;
import com.tencent.mmkv.MMKV;

public class MMKVStorageUtil {

    private static boolean isInit = false;
    private static final String TAG = "MMKVUtil";


    public static void checkInit(Application application) {
        if (!isInit) {
            initMMKV(application);
        }
    }

    /**
     * A failed initialize leaves isInit false, so the next checkInit tries again.
     */
    public static void initMMKV(Application application) {
        try {
            Logger.e(TAG, "初始化SPMMKV");
            MMKV.initialize(application.getApplicationContext().getFilesDir()
                    .getAbsolutePath() + "/mmkv_2");
            isInit = true;
        } catch (Throwable t) {
            isInit = false;
            t.printStackTrace();
        }
    }
}
