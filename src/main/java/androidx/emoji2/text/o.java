package androidx.emoji2.text;

/** A default emoji config as the app's loader reads it: a, its font loader. */
public final class o {

    public final n_2 a;

    public o(FontRequestEmojiCompatConfig config) {
        this.a = new n_2(config);
    }
}
