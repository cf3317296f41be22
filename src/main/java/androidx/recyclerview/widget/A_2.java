package androidx.recyclerview.widget;

/**
 * The app's fast-scroll bars of a list (s): the list's height (r) and width (q), the shortest
 * length a bar is drawn for (a), whether the vertical (t) and horizontal (u) bars show, their
 * thumbs' centres (l, o) and lengths (k, n), and the bars' state (v: 0 hidden, 1 shown).
 */
public final class A_2 {

    public RecyclerView s;
    public int a;
    public int r;
    public int q;
    public boolean t;
    public boolean u;
    public int l;
    public int k;
    public int o;
    public int n;
    public int v;

    /** Sets the bars' state and redraws the list with them. */
    public void f(int state) {
        v = state;
        s.invalidate();
    }
}
