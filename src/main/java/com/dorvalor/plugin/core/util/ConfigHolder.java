package com.dorvalor.plugin.core.util;

import org.json.JSONObject;

/**
 * The JSON config the host hands over through PluginManager.setJsonConfig; null until one parses.
 */
public class ConfigHolder {

    public static volatile JSONObject jsonConfig;
}
