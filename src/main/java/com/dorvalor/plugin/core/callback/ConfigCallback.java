package com.dorvalor.plugin.core.callback;

import com.dorvalor.plugin.config.TrackerConfig;

/**
 * Told when ConfigCenter has loaded a fresh config.
 */
public interface ConfigCallback {

    void onConfigLoaded(TrackerConfig config);
}
