/*
 * Names threads "jf-io-1", "jf-io-2" and so on. The atomic counter keeps numbers distinct under
 * concurrent calls. Daemon status and priority come from the calling thread.
 */
package app.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix = "jf-io";
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.namePrefix);
        sb.append("-");
        int id = this.threadCounter.getAndIncrement();
        sb.append(id);
        return new Thread(runnable, sb.toString());
    }
}
