package androidx.emoji2.text;

import java.util.concurrent.Executor;

/**
 * The font loader of a default emoji config: f is the executor the font is fetched on (set under
 * the lock d); a(callback) starts the load through the config's own loader.
 */
public final class n_2 {

    public final Object d = new Object();
    public Executor f;

    private final FontRequestEmojiCompatConfig config;

    public n_2(FontRequestEmojiCompatConfig config) {
        this.config = config;
    }

    public void a(EmojiCompat.MetadataRepoLoaderCallback callback) {
        Executor executor;
        synchronized (d) {
            executor = f;
        }
        if (executor != null) {
            config.setLoadingExecutor(executor);
        }
        config.mMetadataLoader.load(callback);
    }
}
