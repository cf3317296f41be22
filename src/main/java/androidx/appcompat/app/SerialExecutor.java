package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.dispatch4.DispatchRunnable;

/**
 * The app's serial executor: the tasks given to it run one after another on the executor it
 * wraps; each task, when done, hands the next one on (scheduleNext()).
 */
public final class SerialExecutor implements Executor {

    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(new DispatchRunnable(7, this, task));
        if (active == null) {
            scheduleNext();
        }
    }

    /** Hands the next waiting task to the wrapped executor. */
    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
