package com.event.common;

import com.event.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the report workers one at a time, in the order they were given, on one background thread
 * ("event-worker"), so events are dispatched and stored in the order they were sent.
 */
public class TaskManager implements WorkerListener {

    private static final String TAG = "TaskManager";
    private static volatile TaskManager sInstance;

    /**
     * The single thread is what keeps workers in order; with a pool, reports could overtake each
     * other. The thread is a daemon, so queued workers never keep the process alive.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "event-worker");
        thread.setDaemon(true);
        return thread;
    });

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        if (sInstance == null) {
            synchronized (TaskManager.class) {
                if (sInstance == null) {
                    sInstance = new TaskManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Queues the worker; a null worker is ignored.
     */
    public void run(Worker worker) {
        if (worker == null) {
            return;
        }
        // Set before queuing, so the worker thread sees the listener when run() starts.
        worker.setWorkerListener(this);
        mExecutor.execute(worker);
    }

    @Override
    public void onWorkStart(Worker worker) {
        Logger.i(TAG, "start " + worker);
    }

    @Override
    public void onWorkFinished(Worker worker) {
        Logger.i(TAG, "finish " + worker);
    }
}
