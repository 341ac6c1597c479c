package com.quasavel.platform.apply;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's background thread pool: downloads, the apply time-out, deletes and weather refreshes.
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    public final <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    public final void execute(Runnable task) {
        executor.execute(task);
    }

    public final void shutdown() {
        executor.shutdownNow();
    }
}
