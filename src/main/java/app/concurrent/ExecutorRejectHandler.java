/*
 * Rejection hook that TaskExecutor gives its ThreadPoolExecutor. A refused task is neither run nor
 * requeued; the only work is casting the stored executor to TaskExecutor, which throws
 * ClassCastException for any other Executor.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorRejectHandler implements RejectedExecutionHandler {
    public final int policy;
    public final Executor executor;

    public ExecutorRejectHandler(Executor executor, int i) {
        this.policy = i;
        this.executor = executor;
    }

    // rejected tasks are dropped
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        // Both policy values take the same cast-and-return path, so policy does not change the
        // outcome.
        switch (this.policy) {
            case 0:
                ((TaskExecutor) this.executor).getClass();
                return;
            default:
                TaskExecutor taskExecutor = (TaskExecutor) this.executor;
                taskExecutor.getClass();
                return;
        }
    }
}
