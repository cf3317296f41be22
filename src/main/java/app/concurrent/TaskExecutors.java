/*
 * Holds one shared type 0 TaskExecutor, the growable pool whose threads are named IOTask#n.
 */
package app.concurrent;

public abstract class TaskExecutors {
    public static final TaskExecutor IO_EXECUTOR = new TaskExecutor(0);
}
