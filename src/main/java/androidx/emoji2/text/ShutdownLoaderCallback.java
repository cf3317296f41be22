package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Passes the loaded emoji data, or the failure, on to callback, then stops the executor the load
 * ran on.
 */
public final class ShutdownLoaderCallback extends EmojiCompat.MetadataRepoLoaderCallback {

    private final EmojiCompat.MetadataRepoLoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public ShutdownLoaderCallback(EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataRepo metadataRepo) {
        try {
            callback.onLoaded(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
