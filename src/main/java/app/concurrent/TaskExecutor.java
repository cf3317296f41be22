/*
 * Wraps a ThreadPoolExecutor built according to the constructor's type and forwards each execute
 * call to it unchanged. Type 1 uses one thread and an unbounded queue, so tasks run one at a time
 * in order. Other types have no core threads and a SynchronousQueue, so each task needs a free or
 * new thread, and idle threads end after 30 seconds.
 */
package app.concurrent;

import app.loader.LoaderThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutor implements Executor {
    public final ThreadPoolExecutor executor;
    public final int init;

    @Override
    public final void execute(Runnable runnable) {
        switch (this.init) {
            case 0:
                this.executor.execute(runnable);
                return;
            default:
                this.executor.execute(runnable);
                return;
        }
    }

    public TaskExecutor(int i) {
        this.init = i;
        switch (i) {
            case 1:
                this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new LoaderThreadFactory(1), new ExecutorRejectHandler(this, 1));
                return;
            default:
                // For example, 8 processors give 8 / 0.19999999999999996 ≈ 40.000000000000004,
                // which truncates to a maximum of 40 threads.
                int availableProcessors = (int) (((double) Runtime.getRuntime().availableProcessors()) / 0.19999999999999996d);
                if (availableProcessors < 0) {
                    availableProcessors = 10;
                }
                NamedThreadFactory namedThreadFactory = new NamedThreadFactory(0);
                // This assignment is needed because NamedThreadFactory(0) leaves state null.
                // Threads are then named IOTask#0, IOTask#1 and so on.
                namedThreadFactory.state = new AtomicInteger(0);
                this.executor = new ThreadPoolExecutor(0, availableProcessors, 30L, TimeUnit.SECONDS, new SynchronousQueue(), namedThreadFactory, new ExecutorRejectHandler(this, 0));
                return;
        }
    }
}
