package androidx.emoji2.text;

import android.content.Context;

/** The app's background loader of the default emoji config: the context the config is made from. */
public final class BackgroundEmojiLoader {

    public final Context context;

    public BackgroundEmojiLoader(Context context) {
        this.context = context;
    }
}
