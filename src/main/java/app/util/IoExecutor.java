/*
 * Shared I/O thread pool sized from the CPU count. execute hands tasks straight to it.
 */
package app.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class IoExecutor {
    public static final ThreadPoolExecutor ioExecutor;

    static {
        int cpus = Runtime.getRuntime().availableProcessors();
        // With 8 CPUs, 12 core threads start first, then up to 128 tasks queue, then up to 8 extra
        // threads start. Past that, the submitting thread runs the task itself.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(
                cpus + 4,
                cpus * 2 + 4,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(128),
                new NamedThreadFactory(),
                new ThreadPoolExecutor.CallerRunsPolicy()
        );
        ioExecutor = pool;
    }

    public static void execute(Runnable task) {
        ioExecutor.execute(task);
    }
}
