package androidx.recyclerview.widget;

/**
 * The app's fast-scroll bars of a list (recyclerView): the list's height and width, the shortest
 * length a bar is drawn for (minLength), whether the vertical and horizontal bars show, their
 * thumbs' centres and lengths, and the bars' state (0 hidden, 1 shown).
 */
public final class FastScrollBars {

    public RecyclerView recyclerView;
    public int minLength;
    public int recyclerViewHeight;
    public int recyclerViewWidth;
    public boolean needVerticalBar;
    public boolean needHorizontalBar;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    public int state;

    /** Sets the bars' state and redraws the list with them. */
    public void setState(int state) {
        this.state = state;
        recyclerView.invalidate();
    }
}
