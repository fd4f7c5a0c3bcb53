package com.dorvalor.plugin.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the config's actions (the host's "config changed" signals) and has the plugin load its
 * config again, which hands the fresh scenes to the dispatcher.
 */
public class ConfigReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PluginManager.getInstance().fetchConfig(context.getApplicationContext());
    }
}
