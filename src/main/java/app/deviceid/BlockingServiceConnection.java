/*
 * Bridges an asynchronous service bind to a blocking caller: the connect callback puts the binder
 * into a queue, and a worker thread takes it out with a bounded wait. In every mode switch all
 * branches do the same thing, so the mode value does not change behaviour. Each instance is
 * single-use, and a second take throws.
 */
package app.deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class BlockingServiceConnection implements ServiceConnection {

    public final int mode;

    /**
     * Set by the first takeBinder call and never reset, so an instance hands out at most one
     * binder.
     */
    public boolean taken;

    public final LinkedBlockingQueue queue;

    public BlockingServiceConnection(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.taken = false;
                this.queue = new LinkedBlockingQueue();
                return;

            default:
                this.taken = false;
                this.queue = new LinkedBlockingQueue();
                return;
        }
    }

    private final void onDisconnectedName(ComponentName name) {
    }

    private final void onConnectedName(ComponentName name) {
    }

    // Waits up to five seconds for the connected binder; may only be taken once.
    public final IBinder takeBinder() throws InterruptedException {
        switch (mode) {
            case 0:
                if (this.taken) {
                    throw new IllegalStateException();
                }
                this.taken = true;
                // Returns null if no binder arrives within five seconds; taken stays set even
                // then, so a retry needs a new instance.
                return (IBinder) this.queue.poll(5L, TimeUnit.SECONDS);

            default:
                if (this.taken) {
                    throw new IllegalStateException();
                }
                this.taken = true;
                return (IBinder) this.queue.poll(5L, TimeUnit.SECONDS);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        switch (mode) {
            case 0:
                try {
                    // If the put is interrupted, the binder is dropped and the waiting taker times
                    // out with null.
                    this.queue.put(service);
                    return;
                } catch (InterruptedException unused) {
                    return;
                }

            default:
                try {
                    this.queue.put(service);
                    return;
                } catch (InterruptedException unused) {
                    return;
                }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Disconnection is ignored, and a binder already in the queue stays there.
        switch (mode) {
            default:
                return;
        }
    }
}
