package androidx.recyclerview.widget;

/**
 * One swiped row settling back in the app's swipe state: its row (f); l is set once the swipe was
 * called off, m once the settle animation ended.
 */
public final class I {

    public RecyclerView.ViewHolder f;
    public boolean l;
    public boolean m;
}
