package androidx.appcompat.app;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's delayed start-up job (kind 1, posted a few seconds after the first frame): the app's
 * start-up profile is written on a background thread that ends when it is done.
 */
public final class ProfileWriteTask implements Runnable {

    private final Context context;
    private final int kind;

    public ProfileWriteTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.execute(() -> ProfileInstaller.writeProfile(context));
    }
}
