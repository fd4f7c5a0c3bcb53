package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.module.LocalRedTask;

/**
 * The red task to show in place of a lucky draw, or null when there is none.
 */
public interface RedTaskPopCallback {
    /**
     * A null task means no red task, so the lucky draw goes ahead.
     */
    void onRedTaskPop(LocalRedTask task);
}
