package androidx.emoji2.text;

import android.content.Context;

/** The app's background loader of the default emoji config: a, the context the config is made from. */
public final class k_2 {

    public final Context a;

    public k_2(Context context) {
        this.a = context;
    }
}
