package app.order.ui;

import android.view.View;
import android.widget.AdapterView;

import app.popup.ReorderAction;
import app.popup.ReorderActions;

import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo;
import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment;

/**
 * Only the row whose label equals the fixed string acts; every other row is ignored and leaves the
 * popup open.
 */
public final class ReorderItemClickListener implements AdapterView.OnItemClickListener {
    public final OrderDetailFragment fragment;
    public final ReorderActions actions;
    public final OrderDetailInfo order;

    public ReorderItemClickListener(OrderDetailFragment fragment, ReorderActions actions, OrderDetailInfo order) {
        this.fragment = fragment;
        this.actions = actions;
        this.order = order;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        final OrderDetailFragment fragment = this.fragment;
        if ("\u91cd\u590d\u4e0b\u5355".contentEquals(((ReorderAction) actions.items.get(position)).label)) {
            // Reorders by the pay serial of the order given at construction, not by the fragment's
            // orderNum.
            fragment.reorderGoods(order.getPaySn());
            fragment.actionPopup.dismiss();
        }
    }
}
