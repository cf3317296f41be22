/*
 * Binds each shipment record as a row holding its own nested list of packages, rendered by
 * NewMultiOrderShippingCodeAdapter. Before the packages are shown, each one's company name is
 * overwritten with the express name in the EXPRESS_DELIVERY format, so the record's package
 * objects change in place.
 */
package com.eldetra.app.jf.activity.order.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.order.bean.BaseOrderExpress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewOrderListShippingAdapter extends BaseQuickAdapter<BaseOrderExpress, BaseViewHolder> {
    public static final String EXPRESS_DELIVERY = "快递:(%s)";

    public NewOrderListShippingAdapter() {
        super(R.layout.mulitem_new_order_shipping);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseOrderExpress item) {
        RecyclerView rvCode = helper.getView(R.id.item_order_shipping_rv_code);
        rvCode.setLayoutManager(new LinearLayoutManager(rvCode.getContext()));
        // A new nested adapter is created on every bind, and an empty package list leaves it with
        // no rows.
        NewMultiOrderShippingCodeAdapter adapter= new NewMultiOrderShippingCodeAdapter();
        adapter.bindToRecyclerView(rvCode);
        rvCode.setAdapter(adapter);
        if (!item.getPackageInfo().isEmpty()) {
            for (BaseOrderExpress.BasePackage bp :
                    item.getPackageInfo()) {
                // For example, an express name "X" becomes "快递:(X)".
                bp.setCompanyName(String.format(EXPRESS_DELIVERY, item.getExpressName()));
            }
            adapter.setNewData(item.getPackageInfo());
        }
    }




}
