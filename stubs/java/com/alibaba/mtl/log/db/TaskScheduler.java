package com.alibaba.mtl.log.db;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Stand-in for the analytics SDK's TaskScheduler, not the library: one background thread for delayed tasks. */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "TaskScheduler");
        thread.setDaemon(true);
        return thread;
    });

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /** Cancels previous (if not null and not started) and runs task after delayMillis. */
    public Future<?> schedule(Future<?> previous, Runnable task, long delayMillis) {
        if (previous != null) previous.cancel(false);
        return mExecutor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
