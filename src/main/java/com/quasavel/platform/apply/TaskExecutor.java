/*
 * Wraps one cached thread pool shared across the app: submit returns a Future the caller can
 * cancel, and execute starts a task without keeping any handle.
 */
package com.quasavel.platform.apply;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's background thread pool: downloads, the apply time-out, deletes and weather refreshes.
 * After shutdown (Application.onTerminate) the next task starts a new pool, as HttpManager does
 * with its queue: this singleton can outlive the Application it served.
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();

    private ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two callers who both find the pool shut down replace it only once; a
     * cached pool adds threads on demand and drops idle ones.
     */
    private synchronized ExecutorService executor() {
        if (executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public final <T> Future<T> submit(Callable<T> task) {
        return executor().submit(task);
    }

    public final void execute(Runnable task) {
        executor().execute(task);
    }

    public final void shutdown() {
        // shutdownNow interrupts running tasks such as downloads; the next submit or execute then
        // builds a fresh pool through executor().
        executor.shutdownNow();
    }
}
