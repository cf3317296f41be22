/*
 * Records the position of a tapped child item as pageMode on the order detail fragment's current
 * adapter. It reads the adapter through the callback's fragment on every tap, so it follows each
 * adapter replacement.
 */
package app.order.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public final class OrderItemChildClickListener extends OnItemChildClickListener {
    public final OrderDetailDataCallback handler;

    public OrderItemChildClickListener(final OrderDetailDataCallback handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void onSimpleItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        this.handler.fragment.adapter.pageMode = position;
    }
}
