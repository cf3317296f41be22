package androidx.emoji2.text;

/** A default emoji config as the app's loader reads it: its font loader. */
public final class EmojiFontConfig {

    public final FontMetadataLoader loader;

    public EmojiFontConfig(FontRequestEmojiCompatConfig config) {
        this.loader = new FontMetadataLoader(config);
    }
}
