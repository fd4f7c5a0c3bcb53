package com.dorvalor.plugin.core.util.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The plugin's worker: one background thread, so tasks run one at a time in the order they fall
 * due. A task that throws is dropped without stopping the worker.
 */
public class TaskExecutor {

    private static volatile TaskExecutor instance;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "dorvalor-plugin");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    private TaskExecutor() {
    }

    public void execute(Runnable task) {
        execute(task, 0L);
    }

    /**
     * Runs task on the worker after delayMs milliseconds.
     */
    public void execute(final Runnable task, long delayMs) {
        if (task == null) {
            return;
        }
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable ignored) {
                }
            }
        }, Math.max(0L, delayMs), TimeUnit.MILLISECONDS);
    }
}
