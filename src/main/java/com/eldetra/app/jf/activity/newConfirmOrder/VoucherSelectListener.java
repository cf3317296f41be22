/*
 * Reacts to a voucher choice in one list row. It takes the voucher at the chosen index and wraps
 * it, with the row's order spec and key, into a VoucherUpdate. It stores that object in
 * CommonUtils.voucherUpdate and asks the adapter to rebind only that row.
 */
package com.eldetra.app.jf.activity.newConfirmOrder;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import voucher.VoucherType;

import com.eldetra.app.jf.bean.OrderSpec;
import com.eldetra.app.jf.bean.VoucherBean;
import com.eldetra.app.jf.bean.VoucherUpdate;
import com.eldetra.app.jf.widgets.VoucherTypeListener;

import java.util.List;

public final class VoucherSelectListener implements VoucherTypeListener {
    public final List vouchers;
    public final OrderSpec orderSpec;
    public final String orderKey;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public VoucherSelectListener(List list, OrderSpec orderSpec, String str, RecyclerView.Adapter adapter, int i) {
        this.vouchers = list;
        this.orderSpec = orderSpec;
        this.orderKey = str;
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onTypeSelected(int i, VoucherType voucherType) {
        int defaultIndex = OrderGoodsInfoActivity.DEFAULT_INDEX;
        // i must be a valid index into vouchers, or get throws IndexOutOfBoundsException; the cast
        // fails if the element is not a VoucherBean.
        VoucherBean bean = (VoucherBean) vouchers.get(i);
        VoucherUpdate update = CommonUtils.voucherUpdate = new VoucherUpdate(bean, orderSpec, orderKey);
        // Passing the update as a payload lets the adapter apply a partial bind to this one
        // position instead of a full rebind.
        adapter.notifyItemChanged(position, update);
    }
}
