package com.valrera.android.xsbusi.bridge.android;

import com.valrera.android.xsbusi.module.LocalRedTask;

/**
 * The red task after it was reported as started, or null when the report failed.
 */
public interface RedTaskReportCallback {
    /**
     * A null task means the report failed and the task did not start.
     */
    void onRedTaskReportResult(LocalRedTask task);
}
