package com.dorvalor.plugin.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the plugin's ad action (registered by PluginManager.init) and hands it to the
 * dispatcher, which opens the named scene's screen.
 */
public class AdActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AdDispatcher.getInstance(context).onAdAction(context, intent);
    }
}
