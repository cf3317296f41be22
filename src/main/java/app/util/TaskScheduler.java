/*
 * One shared scheduled pool with twice as many threads as CPUs, reachable through both fields,
 * plus a schedule helper.
 */
package app.util;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class TaskScheduler {
    public static final ScheduledExecutorService executor;
    public static final ScheduledExecutorService scheduledExecutor;

    static {
        ScheduledExecutorService ses = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        scheduledExecutor = ses;
        executor = ses;
        new ArrayList();
    }

    /**
     * A positive delay runs the task once after that many milliseconds. Zero or negative runs it
     * as soon as a thread is free. Exceptions from the task stay in the returned Future, which is
     * discarded.
     */
    public static void schedule(Runnable task, int delayMs) {
        ScheduledExecutorService local = executor;
        if (delayMs > 0) {
            if (local == null) {
                throw new IllegalArgumentException("The executor set does not support scheduling");
            }
            local.schedule(task, delayMs, TimeUnit.MILLISECONDS);
        } else if (local != null) {
            local.submit(task);
        } else {
            local.execute(task);
        }
    }
}
