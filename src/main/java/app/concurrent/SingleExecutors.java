/*
 * Holds one shared type 1 TaskExecutor, a single-thread pool that runs tasks in submission order.
 */
package app.concurrent;

public abstract class SingleExecutors {
    public static final TaskExecutor SINGLE_EXECUTOR = new TaskExecutor(1);
}
