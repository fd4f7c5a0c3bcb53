/*
 * Application subclass that keeps a static reference to itself and, only in the process whose name
 * equals the package name, initializes key-value storage, xUtils, the SDK, the bundled question
 * database and Umeng's page mode, then redisplays a stored notification. The main-process check
 * reads the process name from /proc, and as a side effect it stores that name in mainProcessName.
 * Static getters give the instance to helpers that have no Context, and getApplicationDir caches
 * the package info on first use to report the data directory.
 */
package com.valvavo.android.answer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.jalrevo.mmkv.MMKVStorageUtil;
import com.quateto.dtzbs.R;
import com.valvavo.android.answer.model.local.DBUtil;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.NotifiUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;
import com.valrera.android.sdk.ValreRaApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.xutils.x;

public class AppApplication extends MultiDexApplication {
    private static AppApplication mContext;
    public static String mainProcessName;
    private static PackageInfo packInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the process check so getContext and getIns work in every process, including
        // ones that skip the rest of the setup.
        mContext = this;
        if (isMainProcess(this)) {
            MMKVStorageUtil.initMMKV(this);
            x.Ext.init(this);
            x.Ext.setDebug(AppConstant.isDebug); // 输出debug日志

            ValreRaApplication.init(this, MainActivity.class.getCanonicalName(), MainActivity.class.getCanonicalName());
            try {
                // A failed copy is only logged, and startup carries on without the database.
                boolean questionCopyRs = DBUtil.copyRawDBToApkDb(R.raw.questiondb, DBUtil.APK_DB_PATH, "QuestionDB.db", false);
                LogUtil.e("initQuestionData","initQuestionData = "+ questionCopyRs);
            } catch (IOException e) {
                LogUtil.e("initQuestionData","IOException");
                e.printStackTrace();
            }
            MultiDex.install(this);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
            int notiAnswerCount = SharedPreferencesUtil.getInstance().getInt("notianswer", 0);
            // A count of zero, the default when nothing was stored, shows no notification.
            // Otherwise the stored price gets a yuan suffix: price "1.5" and count 3 give "1.5元"
            // and "3".
            if(notiAnswerCount != 0){
                NotifiUtil.getInstance().updataNotifi(SharedPreferencesUtil.getInstance().getString("notiprice") + "元"  ,notiAnswerCount + "");
            }
        }
    }

    public static boolean isMainProcess(Context context) {
        mainProcessName = getProcessName(Process.myPid());
        return context != null&& context.getPackageName().equals(mainProcessName);
    }

    public static String getProcessName( int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by NUL characters. trim removes every
            // char up to and including space, so it strips the trailing NULs and the name can
            // equal the package name.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only after an exception, so callers get null, and isMainProcess then returns
        // false because equals(null) is false.
        return null;
    }



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static Context getContext() {
        return mContext;
    }

    public static AppApplication getIns() {
        return mContext;
    }


    public String getApplicationDir() {
        if (packInfo == null) {
            getAppInfo();
        }
        if (packInfo != null && packInfo.applicationInfo != null) {
            return packInfo.applicationInfo.dataDir;
        }
        return "";
    }
    private void getAppInfo() {
        PackageManager pm = getPackageManager();
        try {
            packInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


}
