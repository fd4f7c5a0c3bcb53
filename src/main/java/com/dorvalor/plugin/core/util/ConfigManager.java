package com.dorvalor.plugin.core.util;

import android.content.Context;

import com.dorvalor.plugin.config.ConfigCenter;
import com.dorvalor.plugin.config.TrackerConfig;
import com.dorvalor.plugin.core.PluginManager;

/**
 * Starts the plugin's config: hands the started config to ConfigCenter and has PluginManager
 * load it, so the dispatcher gets the ad config's scenes. Does nothing before PluginManager.init.
 */
public class ConfigManager {

    private static volatile ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    private ConfigManager() {
    }

    public void start(TrackerConfig config) {
        Context context = PluginManager.getInstance().getContext();
        if (context == null || config == null) {
            return;
        }
        ConfigCenter.getInstance(context).setConfig(config);
        PluginManager.getInstance().fetchConfig(context);
    }
}
