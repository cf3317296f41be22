/*
 * Lets a Runnable be posted as a Choreographer frame callback; each doFrame call runs it and
 * ignores the frame time.
 */
package app.io2;

import android.view.Choreographer;

public final class FrameTask implements Choreographer.FrameCallback {
    public final Runnable task;

    public FrameTask(Runnable task) {
        this.task = task;
    }

    @Override
    public final void doFrame(long j) {
        this.task.run();
    }
}
