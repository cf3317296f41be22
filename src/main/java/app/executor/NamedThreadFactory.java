/*
 * Creates threads for executors, choosing the thread type and name by the kind fixed at
 * construction.
 */
package app.executor;

import threads.WorkerThread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int which) {
        this.kind = which;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0: {
                // getAndIncrement numbers each kind 0 thread uniquely across all factories, so the
                // first is RepeaterThread:0 and the next RepeaterThread:1.
                String name = String.format("RepeaterThread:%d", ExecutorPool.threadCounter.getAndIncrement());
                return new Thread(r, name);
            }
            case 1:
                return new WorkerThread(r);
            default:
                return new Thread(r, "MediaTranscoder-Worker");
        }
    }
}
