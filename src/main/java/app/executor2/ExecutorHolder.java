/*
 * Keeps one process-wide thread pool in static fields, plus a volatile currentExecutor that starts
 * out pointing at it and can be swapped at runtime.
 */
package app.executor2;

import app.concurrent.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHolder implements Runnable {

    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    public static volatile ThreadPoolExecutor currentExecutor;

    static {
        // Threads past the 5 core threads start only once 10 tasks are queued; with 128 threads
        // busy and the queue full, the default policy rejects the task.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10), new NamedThreadFactory(1));
        currentExecutor = THREAD_POOL_EXECUTOR;
    }
}
