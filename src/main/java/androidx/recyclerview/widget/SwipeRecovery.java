package androidx.recyclerview.widget;

/**
 * One swiped row settling back in the app's swipe state: its row (viewHolder); cancelled is set
 * once the swipe was called off, ended once the settle animation ended.
 */
public final class SwipeRecovery {

    public RecyclerView.ViewHolder viewHolder;
    public boolean cancelled;
    public boolean ended;
}
