/*
 * Wraps the preferences file "QuizGameSP" behind a lazily created singleton. The singleton holds a
 * reader and a single Editor, both built once in the constructor. Each put or delete stages one
 * key on that Editor and calls commit, so the write finishes before the call returns. Reads return
 * the caller's default for a missing key, or an empty string in getString. The class also defines
 * the key constants callers pass in.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvavo.android.answer.AppApplication;

/**
 * SP封装
 */
public class SharedPreferencesUtil {

    /**
     * Both fields are set in either constructor and never reassigned, so every operation goes
     * through the same file.
     */
    private SharedPreferences sharedReadable;//读入
    /**
     * One Editor is reused for every write, so each put stages its key on the same buffer before
     * committing.
     */
    private SharedPreferences.Editor sharedWritable;//写
    /**
     * Set once by getInstance and kept for the life of the process.
     */
    private static SharedPreferencesUtil sInstance;//管理器

    private SharedPreferencesUtil() {
        // MODE_MULTI_PROCESS asks the framework to reload the file on getSharedPreferences if
        // another process has changed it.
        sharedReadable = AppApplication.getContext().getSharedPreferences("QuizGameSP", Context.MODE_MULTI_PROCESS);
        sharedWritable = sharedReadable.edit();
    }

    /**
     * Same setup from a caller-supplied context; getInstance only uses the no-argument
     * constructor.
     */
    private SharedPreferencesUtil(Context context) {
        sharedReadable = context.getSharedPreferences("QuizGameSP", Context.MODE_MULTI_PROCESS);
        sharedWritable = sharedReadable.edit();
    }

    /**
     * 单例模式管理
     */
    public static SharedPreferencesUtil getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferencesUtil();
                }
            }
        }
        return sInstance;
    }


    /*****************************************读取******************************************/
    public String getString(String key) {
        // A missing key yields an empty string rather than null, so callers cannot tell an absent
        // key from a stored empty value.
        return sharedReadable.getString(key, "");
    }

    public int getInt(String key, int defValue) {
        return sharedReadable.getInt(key, defValue);
    }

    /**
     * The primitive result is boxed into a Long, so this never returns null.
     */
    public Long getLong(String key, long defValue) {
        return sharedReadable.getLong(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return sharedReadable.getFloat(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedReadable.getBoolean(key, defValue);
    }

    /*****************************************写入*****************************************/

    public void putString(String key, String value) {
        sharedWritable.putString(key, value);
        // commit blocks until the write is done, and its boolean result is ignored, so a failed
        // write goes unreported.
        sharedWritable.commit();
    }

    public void putInt(String key, int value) {
        sharedWritable.putInt(key, value);
        sharedWritable.commit();
    }

    public void putLong(String key, long value) {
        sharedWritable.putLong(key, value);
        sharedWritable.commit();
    }

    public void putFloat(String key, float value) {
        sharedWritable.putFloat(key, value);
        sharedWritable.commit();
    }

    public void putBoolean(String key, boolean value) {
        sharedWritable.putBoolean(key, value);
        sharedWritable.commit();
    }

    /*****************************************删除*****************************************/

    public void delete(String key) {
        // Removing an absent key has no effect; afterwards the getters return the caller's default
        // for that key again.
        sharedWritable.remove(key);
        sharedWritable.commit();
    }

    /*****************************************key*****************************************/
    //首次进入答题页面显示弹窗
    public static final String FIRST_TIME_ENTER = "first_time_enter";
    //首次进入答题页面显示弹窗时间天
    public static final String FIRST_TIME_ENTER_TIME = "first_time_enter_time";
    //首次进入答題頁面显示金币气泡（答对加币）
    public static final String FIRST_TIME_RIGHT = "first_time_right";
    //新手引导3.0-跳转视频界面
    public static final String NEW_USER_03_GUIDE = "new_user_03_guide";
    //新手引导3.0-显示三次弹窗
    public static final String NEW_USER_03_SHOW_DIALOG = "new_user_03_show_dialog";
    //新手引导3.0-显示按钮
    public static final String NEW_USER_03_SHOW_BTN = "new_user_03_show_btn";
    //新手引导3.0-答题页提示气泡（答对加币）
    public static final String TIPS_03_SHOW = "tips_03_show";
    //开屏至290ms时间（毫秒）
    public static final String ARRIVE_290_TIME = "arrive_290_time";
    //开屏至299ms时间（毫秒）
    public static final String ARRIVE_299_TIME = "arrive_299_time";
    //开屏至300ms时间（毫秒）
    public static final String ARRIVE_300_TIME = "arrive_300_time";
    //开屏至500ms时间（毫秒）
    public static final String ARRIVE_500_TIME = "arrive_500_time";
    //开屏至700ms时间（毫秒）
    public static final String ARRIVE_700_TIME = "arrive_700_time";
    //开屏至1000ms时间（毫秒）
    public static final String ARRIVE_1000_TIME = "arrive_1000_time";
    //开屏至2000ms时间（毫秒）
    public static final String ARRIVE_2000_TIME = "arrive_2000_time";
    //是否看过用户条款
    public static final String CONFIG_LOOK_CLAUSE = "config_look_clause";
    //连续登录天数
    public static final String CONTINU_LOGIN_DAYS = "continu_login_days";
    //连续登录推送时间
    public static final String CONTINU_LOGIN_PUSHTIME = "continu_login_pushtime";

    public static final  String USER_WITHDRAW_SHOW_DIALOG = "user_withdraw_show_dialog";

    /**
     * 获取用户头像
     */
    public static final String USER_HEAD_IMG = "user_head_img";
    /**
     * 获取用户昵称
     */
    public static final String USER_NIKENAME = "user_nike_name";

    public static final String USER_AMOUNT_COUNT = "user_amount_count";

    public final static String ENVELOPES_PKG = "envelopes_pkg_";

    public final static String ANSWER_TASK = "answer_task_";

    public static final String USER_IS_LOGIN = "user_is_login";

    //填写问卷激励视频按钮限制
    public static final String TUOMIN_2OTI = "tuomin_20ti";
    public static final String TUOMIN_25TI = "tuomin_25ti";
    public static final String TUOMIN_35TI = "tuomin_35ti";
    public static final String TUOMIN_40TI = "tuomin_40ti";

    //答题tips提示开关
    public static final String QUIZ_TIPS_SWITCH = "quiz_tips_switch";

    //是否显示过当期答题状态通知
    public static final String NOTIFI_INSIDE_SHOW_POS = "notifi_inside_show_pos";
}
