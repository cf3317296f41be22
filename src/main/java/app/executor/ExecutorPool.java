/*
 * Holds two single-thread executors, created once in the static initializer, whose threads are
 * named from a shared counter.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ExecutorPool {
    public static final ExecutorService[] executors = new ExecutorService[2];
    /**
     * Shared numbering for kind 0 thread names.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(0);

    static {
        for (int i = 0; i < 2; i++) {
            executors[i] = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
        }
    }
}
