/*
 * Coordinates a plugin's startup, configuration and daily counter around one shared instance. init
 * stores the application context, registers a local-broadcast ad receiver for an action built from
 * the package name, and a second later reads the daily counter on a TaskExecutor worker. start
 * passes a TrackerConfig to ConfigManager, then again two minutes later on the main thread.
 * fetchConfig and updateScene load configuration on a worker, re-register the config receiver on
 * the main thread with the config's actions, and hand the config items to AdDispatcher. The
 * counter lives in the "dorvalor" preferences as a date and count joined by a dash.
 */
package com.dorvalor.plugin.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvalor.plugin.core.AdActionReceiver;
import com.dorvalor.plugin.core.AdDispatcher;
import com.dorvalor.plugin.core.ConfigReceiver;
import com.dorvalor.plugin.core.model.ConfigItem;
import com.dorvalor.plugin.core.callback.ConfigCallback;
import com.dorvalor.plugin.core.util.ActionHelper;
import com.dorvalor.plugin.core.util.ConfigHolder;
import com.dorvalor.plugin.core.util.ConfigManager;
import com.dorvalor.plugin.core.util.ContextUtils;
import com.dorvalor.plugin.core.util.PrefsUtils;
import com.dorvalor.plugin.core.util.ReportUtils;
import com.dorvalor.plugin.core.util.task.TaskExecutor;
import com.dorvalor.plugin.config.ConfigCenter;
import com.dorvalor.plugin.config.TrackerConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Process-wide singleton. It holds the application context, the daily counter read from the
 * "dorvalor" preferences, and at most one receiver of each kind.
 */
public class PluginManager {
    /**
     * Created lazily by getInstance and then shared by every caller in the process.
     */
    private static PluginManager instance = null;

    /**
     * 每日活跃控制相关
     */
    private int dailyCount = -1;

    /**
     * Set during a daily-count read only when the stored date differs from today;
     * refreshDailyCount forwards it to AdDispatcher and then clears it.
     */
    private boolean dateChanged;
    private Context context;

    /**
     * Guarded by the synchronized start so only one non-null config ever starts ConfigManager.
     */
    boolean initialized = false;

    /**
     * Both receivers are kept so that a new registration can first unregister the previous one,
     * leaving at most one of each registered.
     */
    private BroadcastReceiver configReceiver;
    private BroadcastReceiver adReceiver;
    /**
     * A null array means isAllowed rejects every key.
     */
    private String[] allowedKeys;
    /**
     * Bound to the main looper, so tasks posted here run on the main thread whichever thread posts
     * them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds the instance under the class lock on first use and returns the same object
     * afterwards.
     */
    public final static PluginManager getInstance() {
        if (instance == null) {
            synchronized (PluginManager.class) {
                instance = new PluginManager();
            }
        }
        return instance;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * A null context returns at once and leaves all state unchanged.
     */
    public final void init(final Context context) {
        if (context == null) {
            return;
        }
        try {

            // The application context is stored before the skip check, so getContext returns it
            // even when the rest of init is skipped.
            this.context = context.getApplicationContext();

            if (ContextUtils.isSkipped(context)) {
                return;
            }

            try {
                // Unregistering the earlier receiver first keeps repeated init calls from stacking
                // duplicate AdActionReceivers.
                if (adReceiver != null) {
                    LocalBroadcastManager.getInstance(this.context).unregisterReceiver(adReceiver);
                    adReceiver = null;
                }
            } catch (Throwable ignored) {
            }

            try {
                adReceiver = new AdActionReceiver();
                IntentFilter filter = new IntentFilter();
                String packageName = this.context.getPackageName();
                // The package name is joined to itself before ActionHelper derives the action, so
                // a package "a.b" passes "a.ba.b".
                filter.addAction(ActionHelper.getAction(packageName + packageName));
                LocalBroadcastManager.getInstance(this.context).registerReceiver(adReceiver, filter);
            } catch (Throwable ignored) {
            }
            // The counter read runs on a TaskExecutor worker after a 1000 ms delay, which keeps
            // the preferences access off the calling thread.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    refreshDailyCount(context);
                }
            }, 1000L);
        } catch (Throwable ignored) {
        }
    }

    // The stored value has the form "yyyyMMdd-count"
    private void refreshDailyCount(Context context) {
        // If the date part equals today, the count part becomes dailyCount; for example a stored
        // count of 3 gives 3. A count that cannot be parsed gives 1 without rewriting storage. An
        // empty value or another date rewrites the entry as today with count 1 and sets dailyCount
        // to 1.
        String stored = PrefsUtils.getString(this.context, "dorvalor", "P_IL_O", "");
        boolean reset = false;
        dateChanged = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String today = sdf.format(new Date());
        if (stored != null) {
            if (TextUtils.isEmpty(stored)) {
                reset = true;
            } else {
                String[] parts = stored.split("-");
                if (TextUtils.equals(parts[0], today)) {
                    try {
                        this.dailyCount = Integer.parseInt(parts[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        this.dailyCount = 1;
                    }
                } else {
                    reset = true;
                    dateChanged = true;
                }
            }
        }
        if (reset) {
            PrefsUtils.putString(this.context, "dorvalor", "P_IL_O", today + "-1");
            this.dailyCount = 1;
        }

        // The rollover flag is passed on before it is cleared, so AdDispatcher learns whether this
        // read started a new day.
        AdDispatcher.getInstance(context).setDateChanged(dateChanged);
        dateChanged = false;
    }

    /**
     * Applies the same parsing and reset rules as refreshDailyCount but does not notify
     * AdDispatcher, and it leaves dateChanged as computed.
     */
    private void loadDailyCount() {
        String stored = PrefsUtils.getString(this.context, "dorvalor", "P_IL_O", "");
        boolean reset = false;
        dateChanged = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String today = sdf.format(new Date());
        if (stored != null) {
            if (TextUtils.isEmpty(stored)) {
                reset = true;
            } else {
                String[] parts = stored.split("-");
                if (TextUtils.equals(parts[0], today)) {
                    try {
                        this.dailyCount = Integer.parseInt(parts[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        this.dailyCount = 1;
                    }
                } else {
                    reset = true;
                    dateChanged = true;
                }
            }
        }
        if (reset) {
            PrefsUtils.putString(this.context, "dorvalor", "P_IL_O", today + "-1");
            this.dailyCount = 1;
        }
    }

    /**
     * Registers the receiver with the config ConfigCenter already holds, then fetches a fresh one,
     * which registers the receiver again when it loads.
     */
    private void reloadConfig(Context context) {
        registerActions(ConfigCenter.getInstance(context).getConfig());
        fetchConfig(context);
    }

    /**
     * A null config returns without setting initialized, so a later call with a real config can
     * still start.
     */
    public final synchronized void start(final TrackerConfig config) {
        if (initialized) {
            return;
        }
        if (config != null) {
            initialized = true;
            ConfigManager.getInstance().start(config);
            // The second start is posted to the main thread after 2 × 60 × 1000 = 120000 ms, on
            // top of the immediate call above.
            PluginManager.getInstance().runDelayed(new Runnable() {
                @Override
                public final void run() {
                    ConfigManager.getInstance().start(config);
                }
            }, 2 * 60 * 1000);
            return;
        }
    }

    /**
     * Runs on a worker; when ConfigCenter is not ready nothing is loaded and no callback fires.
     */
    public final void fetchConfig(final Context context) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                if (ConfigCenter.getInstance(context).isReady()) {
                    ConfigCenter.getInstance(context).load(new ConfigCallback() {
                        @Override
                        public final void onConfigLoaded(TrackerConfig config) {
                            // The loaded config first replaces the receiver's actions, then
                            // AdDispatcher is reset before the new items are dispatched.
                            registerActions(config);
                            AdDispatcher.getInstance(PluginManager.this.context).reset();
                            Set<ConfigItem> set = config.getConfigItems();
                            AdDispatcher.getInstance(PluginManager.this.context).dispatch(config, set);
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the main thread via runOnMain and returns early if init has not stored a context
     * yet.
     */
    private void registerActions(final TrackerConfig config) {
        runOnMain(new Runnable() {
            public final void run() {
                try {
                    if (context == null) {
                        return;
                    }
                    try {
                        if (configReceiver != null) {
                            LocalBroadcastManager.getInstance(context).unregisterReceiver(configReceiver);
                            configReceiver = null;
                        }
                    } catch (Throwable ignored) {
                    }
                    configReceiver = new ConfigReceiver();
                    IntentFilter filter = new IntentFilter();
                    // A null config or a null or empty action list still registers the receiver,
                    // only with no actions added to its filter.
                    List<String> actions = config == null ? null : config.getActions();
                    if (actions != null) {
                        int size = actions.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                filter.addAction(actions.get(i));
                            }
                        }
                    }
                    // Any failure while registering is swallowed, so configReceiver may hold a
                    // receiver that was never registered.
                    LocalBroadcastManager.getInstance(context).registerReceiver(configReceiver, filter);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    public final void setAllowedKeys(String[] keys) {
        allowedKeys = keys;
    }

    /**
     * Matches with TextUtils.equals, so a null key is accepted when the array holds a null entry.
     */
    public final boolean isAllowed(String key) {
        String[] keys = allowedKeys;
        if (keys == null) {
            return false;
        }
        for (int i = 0, len = keys.length; i < len; i++) {
            String allowedKey = keys[i];
            if (TextUtils.equals(allowedKey, key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears one preferences entry, reports the scene and reloads config, all in order on one
     * worker task.
     */
    public final void updateScene(final String scene) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                PrefsUtils.putString(context, "dorvalor", "P_CE_PE", "");
                ReportUtils.report(scene);
                reloadConfig(context);
            }
        });
    }

    /**
     * Parsing happens on a worker; malformed JSON only prints the stack trace and leaves
     * ConfigHolder.jsonConfig as it was.
     */
    public final void setJsonConfig(final String json) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    ConfigHolder.jsonConfig = new JSONObject(json);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public final int getDailyCount() {
        return dailyCount;
    }

    public final void setDailyCount(int dailyCount) {
        this.dailyCount = dailyCount;
    }

    /**
     * Runs the task inline when already on the main looper; otherwise it is queued on mainHandler.
     */
    private void runOnMain(Runnable task) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void runOnWorker(Runnable task) {
        TaskExecutor.getInstance().execute(task);
    }

    /**
     * The task runs on the main thread after the delay, in milliseconds.
     */
    public final void runDelayed(Runnable task, long delayed) {
        mainHandler.postDelayed(task, delayed);
    }

    private void cancelCallback(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    private static void runOnWorkerDelayed(Runnable task, long delayed) {
        TaskExecutor.getInstance().execute(task, delayed);
    }

    @Deprecated
    public final boolean isAreaCodeMatched() {
        int areaCode = getAreaCode();
        AreaCodeInfo.Entry areaCodeAdNet = null;
        return areaCode == areaCodeAdNet.matchCode;
    }

    @Deprecated
    public final int getAreaCode() {
        AreaCodeInfo.Entry areaCodeAdNet = null;
        return PrefsUtils.getInt(context, "dorvalor", "area_code", areaCodeAdNet.defaultCode);
    }

    @Deprecated
    public final void setAreaCode(int areaCode) {
        if (context != null) {
            try {
                // This writes the same "area_code" key in "dorvalor" that getAreaCode reads.
                // apply() persists it asynchronously. If context is null the call does nothing.
                SharedPreferences shared = context.getSharedPreferences("dorvalor", Context.MODE_PRIVATE);
                SharedPreferences.Editor eidt = shared.edit();
                eidt.putInt("area_code", areaCode);
                eidt.apply();
            } catch (Exception | Error ignored) {
            }
        }
    }
}
