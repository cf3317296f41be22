package androidx.emoji2.text;

import java.util.concurrent.Executor;

/**
 * The font loader of a default emoji config: executor is the executor the font is fetched on (set
 * under lock); load(callback) starts the load through the config's own loader.
 */
public final class FontMetadataLoader {

    public final Object lock = new Object();
    public Executor executor;

    private final FontRequestEmojiCompatConfig config;

    public FontMetadataLoader(FontRequestEmojiCompatConfig config) {
        this.config = config;
    }

    public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
        Executor executor;
        synchronized (lock) {
            executor = this.executor;
        }
        if (executor != null) {
            config.setLoadingExecutor(executor);
        }
        config.mMetadataLoader.load(callback);
    }
}
