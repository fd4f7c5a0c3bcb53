package com.dorvalor.plugin.config;

import android.content.Context;

import com.dorvalor.plugin.core.callback.ConfigCallback;
import com.dorvalor.plugin.core.model.ConfigItem;
import com.jalrevo.config.AdConfigManager;
import com.jalrevo.entity.AdDataBean;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the plugin's current config. It is ready once PluginManager.start has given it a config;
 * a load then takes the out-of-app ad scenes from the ad config (AdConfigManager: memory, stored
 * copy, or the server) and keeps the started config's actions.
 */
public class ConfigCenter {

    private static volatile ConfigCenter instance;

    private volatile TrackerConfig config;

    public static ConfigCenter getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigCenter.class) {
                if (instance == null) {
                    instance = new ConfigCenter();
                }
            }
        }
        return instance;
    }

    private ConfigCenter() {
    }

    /**
     * The last started or loaded config; null before start.
     */
    public TrackerConfig getConfig() {
        return config;
    }

    public void setConfig(TrackerConfig config) {
        this.config = config;
    }

    public boolean isReady() {
        return config != null;
    }

    /**
     * Calls back once the ad config is at hand (at once from a cached copy, else after the server
     * answers); not at all when none comes.
     */
    public void load(final ConfigCallback callback) {
        final TrackerConfig started = config;
        if (started == null) {
            return;
        }
        AdConfigManager.getInstance().getAdConfigList(new AdConfigManager.IAdConfigListener() {
            @Override
            public void result(List<AdDataBean> list) {
                Set<ConfigItem> items = new LinkedHashSet<>();
                for (AdDataBean bean : list) {
                    if (bean != null) {
                        items.add(new ConfigItem(bean.getType(), bean.getAdId()));
                    }
                }
                TrackerConfig loaded = new TrackerConfig(started.getActions(), items);
                config = loaded;
                if (callback != null) {
                    callback.onConfigLoaded(loaded);
                }
            }
        });
    }
}
