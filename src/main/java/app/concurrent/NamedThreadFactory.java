/*
 * Creates threads whose naming scheme is set by the type fixed at construction. The state field
 * holds either an AtomicInteger counter shared by every thread of this factory or a String prefix.
 * Types 0 to 3 append the next counter value to a fixed label, as in IOTask#0 and then IOTask#1.
 * The String constructor uses type 4, which wraps the runnable in PostedTask and names the thread
 * from the prefix and the thread's id.
 */
package app.concurrent;

import app.tls.CryptoUtils;

import java.io.Serializable;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final int type;
    public Serializable state;

    public NamedThreadFactory(String prefix) {
        this.type = 4;
        this.state = prefix.concat("-");
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread;
        switch (this.type) {
            case 0:
                AtomicInteger atomicInteger = (AtomicInteger) this.state;
                // Resetting at Integer.MAX_VALUE keeps getAndIncrement from giving a negative
                // IOTask suffix.
                if (atomicInteger.get() == Integer.MAX_VALUE) {
                    atomicInteger.set(0);
                }
                StringBuilder stringBuilder = new StringBuilder("IOTask#");
                stringBuilder.append(atomicInteger.getAndIncrement());
                return new Thread(runnable, stringBuilder.toString());
            case 2:
                thread = new Thread(runnable);
                StringBuilder stringBuilder2 = new StringBuilder("arch_disk_io_");
                stringBuilder2.append(((AtomicInteger) this.state).getAndIncrement());
                thread.setName(stringBuilder2.toString());
                return thread;
            case 3:
                CryptoUtils.notifyUpdate("TaskHelper", "newThread create coreSize=4 kat=2");
                StringBuilder stringBuilder3 = new StringBuilder("MspTaskHelper NEW #");
                stringBuilder3.append(((AtomicInteger) this.state).getAndIncrement());
                return new Thread(runnable, stringBuilder3.toString());
            case 1:
                StringBuilder stringBuilder4 = new StringBuilder("ModernAsyncTask #");
                stringBuilder4.append(((AtomicInteger) this.state).getAndIncrement());
                return new Thread(runnable, stringBuilder4.toString());
            default:
                thread = new Thread(new androidx.core.widget.PostedTask(runnable, 15));
                StringBuilder stringBuilder5 = new StringBuilder();
                stringBuilder5.append((String) this.state);
                // Uses the new thread's id, so the name can only be set after the Thread is
                // constructed, e.g. prefix "db-" and id 42 give "db-42".
                stringBuilder5.append(thread.getId());
                thread.setName(stringBuilder5.toString());
                return thread;
        }
    }

    /**
     * Types 1 and 3 count from 1 and type 2 from 0. Type 0 leaves state null, so its newThread
     * throws NullPointerException unless state is assigned first. Any other value reaches the
     * default branch with a null prefix, giving names like "null42".
     */
    public NamedThreadFactory(int i) {
        this.type = i;
        switch (i) {
            case 1:
                this.state = new AtomicInteger(1);
                return;
            case 2:
                this.state = new AtomicInteger(0);
                return;
            case 3:
                this.state = new AtomicInteger(1);
                return;
            default:
                return;
        }
    }
}
