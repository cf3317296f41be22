package app.order.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import popup.MenuAdapter;
import popup.MenuItem;

import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo;
import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment;
import com.xiaomi.push.w2_2;

/**
 * Only the row whose label equals the fixed string acts; every other row is ignored and leaves the
 * popup open. Built with kind 21 and the reorder popup's holder (its window in d), a tap on the
 * popup's reorder button reorders the shown order and closes the popup.
 */
public final class ReorderItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {
    public final OrderDetailFragment fragment;
    public final MenuAdapter actions;
    public final OrderDetailInfo order;
    public final int kind;
    public final w2_2 popupHolder;

    public ReorderItemClickListener(OrderDetailFragment fragment, MenuAdapter actions, OrderDetailInfo order) {
        this.fragment = fragment;
        this.actions = actions;
        this.order = order;
        this.kind = 0;
        this.popupHolder = null;
    }

    public ReorderItemClickListener(int kind, OrderDetailFragment fragment, w2_2 popupHolder) {
        this.kind = kind;
        this.fragment = fragment;
        this.popupHolder = popupHolder;
        this.actions = null;
        this.order = null;
    }

    @Override
    public void onClick(View view) {
        OrderDetailInfo detail = fragment.orderDetail;
        if (detail != null) {
            fragment.reorderGoods(detail.getPaySn());
        }
        ((PopupWindow) popupHolder.d).dismiss();
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        final OrderDetailFragment fragment = this.fragment;
        if ("\u91cd\u590d\u4e0b\u5355".contentEquals(actions.items.get(position).title)) {
            // Reorders by the pay serial of the order given at construction, not by the fragment's
            // orderNum.
            fragment.reorderGoods(order.getPaySn());
            fragment.getMoreMenu().popupWindow.dismiss();
        }
    }
}
