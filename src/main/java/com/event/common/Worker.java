package com.event.common;

import com.event.utils.Logger;

/**
 * One task for TaskManager's worker thread. run() tells the listener that the work starts, runs
 * work(), and tells it that the work finished, also when work() threw: a failed report is logged
 * and the queue goes on.
 */
public abstract class Worker implements Runnable {

    private static final String TAG = "Worker";

    private WorkerListener mWorkerListener;

    public abstract void work();

    public void setWorkerListener(WorkerListener workerListener) {
        this.mWorkerListener = workerListener;
    }

    @Override
    public void run() {
        // Read once, so the start and finish calls go to the same listener even if it is replaced
        // while work() runs.
        WorkerListener listener = mWorkerListener;
        if (listener != null) {
            listener.onWorkStart(this);
        }
        try {
            work();
        } catch (Exception e) {
            Logger.e(TAG, "work failed: " + e);
        } finally {
            if (listener != null) {
                listener.onWorkFinished(this);
            }
        }
    }
}
