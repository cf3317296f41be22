/*
 * Thread factory that wraps each task in a new, unstarted thread with the same fixed name,
 * whatever kind is given.
 */
package app.loader;

import java.util.concurrent.ThreadFactory;

/**
 * Gives threads named "ResponseTask".
 */
public final class LoaderThreadFactory implements ThreadFactory {
    public final int kind;

    public LoaderThreadFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(final Runnable r) {
        return new Thread(r, "ResponseTask");
    }
}
