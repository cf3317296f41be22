package threads;

/**
 * Thread that runs one worker task; made by app.executor.NamedThreadFactory kind 1.
 */
public class WorkerThread extends Thread {
    public WorkerThread(Runnable r) {
        super(r);
    }
}
