package androidx.recyclerview.widget;

import java.util.List;

/** One worked-out update of the app's list (f): its number (c) and the new items (e). */
public final class f_2 {

    public final h f;
    public final int c;
    public final List e;

    public f_2(h list, int number, List items) {
        this.f = list;
        this.c = number;
        this.e = items;
    }
}
