package app.loader;

import com.facebook.fresco.animation.bitmap.preparation.loadframe.AnimationLoaderExecutor;

import java.util.concurrent.ThreadFactory;

/**
 * kind 0 delegates to AnimationLoaderExecutor; every other value gives a thread named
 * "ResponseTask".
 */
public final class LoaderThreadFactory implements ThreadFactory {
    public final int kind;

    public LoaderThreadFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(final Runnable r) {
        switch (kind) {
            case 0:
                return AnimationLoaderExecutor.a(r);
        }
        return new Thread(r, "ResponseTask");
    }
}
