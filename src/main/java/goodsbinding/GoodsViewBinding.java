/*
 * Holds three views of one goods layout (a text view, a constraint layout and a gallery recycler
 * view) plus an int kind, all as final fields that the constructor sets once and never changes.
 */
package goodsbinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Views of a layout, kept as the page found them.
 */
public final class GoodsViewBinding {
    @NonNull
    public final TextView goodsViewTv;

    @NonNull
    public final ConstraintLayout more;

    @NonNull
    public final RecyclerView recyclerGallery;

    /**
     * The constructor stores kind exactly as it is passed; nothing in this class reads or checks
     * its value.
     */
    public final int kind;

    public GoodsViewBinding(@NonNull TextView goodsViewTv,
            @NonNull ConstraintLayout more,
            @NonNull RecyclerView recyclerGallery,
            int kind) {
        this.goodsViewTv = goodsViewTv;
        this.more = more;
        this.recyclerGallery = recyclerGallery;
        this.kind = kind;
    }
}
