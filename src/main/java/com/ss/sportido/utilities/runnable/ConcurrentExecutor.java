package com.ss.sportido.utilities.runnable;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One shared pool for the app's AsyncTasks (executeOnExecutor), so independent requests run side
 * by side instead of queueing behind each other on AsyncTask's serial executor. Idle threads end
 * after 30 seconds, and the threads are daemons, so they never keep the process alive.
 */
public class ConcurrentExecutor {

    private static final int POOL_SIZE = Math.max(4, Runtime.getRuntime().availableProcessors() * 2);

    private static ThreadPoolExecutor executor;

    public static synchronized Executor getExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                private final AtomicInteger count = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "ConcurrentExecutor #" + count.getAndIncrement());
                    thread.setDaemon(true);
                    return thread;
                }
            });
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }
}
