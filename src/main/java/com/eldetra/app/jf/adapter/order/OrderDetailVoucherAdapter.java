/*
 * Binds each voucher on an order detail to a row. It maps the voucherType code to a Chinese label
 * and shows the voucher amount as a negative yuan price.
 */
package com.eldetra.app.jf.adapter.order;

import android.text.TextUtils;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 订单详情中使用的优惠券类型适配器
 */
public class OrderDetailVoucherAdapter extends BaseQuickAdapter<OrderDetailInfo.OrderVoucherBean, BaseViewHolder> {

    public OrderDetailVoucherAdapter() {
        super(R.layout.adapter_order_detail_voncher);
    }

    /**
     * Both text views are always assigned a value, including the fallback label and an empty
     * price, so a recycled row never keeps the previous voucher's text.
     */
    @Override
    public final void convert(final BaseViewHolder helper, final OrderDetailInfo.OrderVoucherBean item) {
        final OrderDetailInfo.OrderVoucherBean voucherBean = item;

        final TextView tvVoucherName = helper.getView(R.id.tv_order_detail_voucher);
        final TextView tvVoucherPrice = helper.getView(R.id.tv_voucher_price);

        // An empty or unknown type falls back to the generic label.
        if (TextUtils.equals("91", voucherBean.getVoucherType())) {
            // Matching uses TextUtils.equals, which is exact and case-sensitive, so a value such
            // as "Store" gets the generic label.
            tvVoucherName.setText("91平台优惠券");
        } else if (TextUtils.equals("store", voucherBean.getVoucherType())) {
            tvVoucherName.setText("店铺优惠券");
        } else if (TextUtils.equals("goods", voucherBean.getVoucherType())) {
            tvVoucherName.setText("商品优惠券");
        } else if (TextUtils.equals("promotion", voucherBean.getVoucherType())) {
            tvVoucherName.setText("活动优惠券");
        } else if (TextUtils.equals("yuncang", voucherBean.getVoucherType())) {
            tvVoucherName.setText("云仓优惠券");
        } else {
            tvVoucherName.setText("优惠券");
        }

        if (!TextUtils.isEmpty(voucherBean.getVoucherPrice())) {
            // e.g. "5.00" shows "-¥ 5.00". An empty price clears the text.
            tvVoucherPrice.setText("-" + "¥ " + voucherBean.getVoucherPrice());
        } else {
            tvVoucherPrice.setText("");
        }
    }

}
