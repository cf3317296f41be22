/*
 * Holds the list and the title bar of a screen built on a ConstraintLayout. The constructor copies
 * the given views into final fields without any lookup.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;

public final class TitleListBinding {
    public final RecyclerView contentList;

    public final JYTitleBar titleBar;

    public TitleListBinding(@NonNull ConstraintLayout rootView,
        @NonNull RecyclerView frActiveListRecyclerview, @NonNull JYTitleBar frActiveListTitle) {
      this.contentList = frActiveListRecyclerview;
      this.titleBar = frActiveListTitle;
    }
}
