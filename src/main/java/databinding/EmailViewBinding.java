/*
 * Holds a CardView root, four text views and a nested GoodsViewBinding, built by its public
 * constructor from views the caller supplies rather than by any lookup of its own.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import goodsbinding.GoodsViewBinding;
import androidx.cardview.widget.CardView;


/**
 * Views of a layout, kept as the page found them.
 */
public final class EmailViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView time;

    /**
     * Not a view but another binding object, so its views are reached through this field's own
     * members.
     */
    @NonNull
    public final GoodsViewBinding goods;

    @NonNull
    public final TextView orderTvCopy;

    @NonNull
    public final TextView state;

    @NonNull
    public final TextView tvRefundAmount;

    public EmailViewBinding(@NonNull CardView rootView,
            @NonNull TextView time,
            @NonNull GoodsViewBinding goods,
            @NonNull TextView orderTvCopy,
            @NonNull TextView state,
            @NonNull TextView tvRefundAmount) {
        this.rootView = rootView;
        this.time = time;
        this.goods = goods;
        this.orderTvCopy = orderTvCopy;
        this.state = state;
        this.tvRefundAmount = tvRefundAmount;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
