/*
 * Renders the vouchers offered on the order confirmation screen. For each row convert parses the
 * type into the shared voucherType field, then picks one of two layouts. An item with no
 * voucher_id and a zero price becomes the "don't use a voucher" row: every card field is cleared,
 * the card container is hidden, and the method returns early. Any other item hides that row, shows
 * the card, and fills its type tag, title, goods name, spend threshold, validity period and price.
 * Selection reaches the views only through setSelected on the time and not-use views.
 */
package com.eldetra.app.jf.adapter.newConfirmOrder;

import app.util.CommonUtils;
import app.util.MoneyUtil;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.VoucherBean;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;

import voucher.VoucherType;

/**
 * 显示可用或不可用的优惠券的适配器
 * 使用布局   {@link R.layout#confirm_order_voucher_adapter} 进行显示
 */
public class ConfirmOrderVoucherAdapter extends BaseQuickAdapter<VoucherBean, BaseViewHolder> {

    /**
     * One field is shared by all rows. convert resets it to UNKNOWN for each row and overwrites
     * it only when that item's voucher_type parses, so an empty or non-numeric type gives UNKNOWN.
     */
    public VoucherType voucherType = VoucherType.UNKNOWN;

    public ConfirmOrderVoucherAdapter() {
        super(R.layout.confirm_order_voucher_adapter);
    }

    @Override
    public final void convert(BaseViewHolder helper, VoucherBean item) {
        //设置优惠券类型
        voucherType = VoucherType.UNKNOWN;
        // An empty type skips parsing and leaves the UNKNOWN set just above.
        if (!TextUtils.isEmpty(item.getVoucher_type())) {
            try {
                // A value like "abc" throws NumberFormatException. It is logged and voucherType
                // stays UNKNOWN.
                voucherType = VoucherType.fromValue(Integer.parseInt(item.getVoucher_type()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                CommonUtils.logErrorArgs("ConfirmOrderVoucherAdapter", "Integer.parseInt(voucherBean.getVoucher_type()" + e.getMessage());
            }
        }

        TextView tvTime = helper.getView(R.id.confirm_order_voucher_adapter_adapter_tv_time);//时间
        TextView tvNotUse = helper.getView(R.id.confirm_order_voucher_adapter_adapter_tv_not_use);//不使用优惠券

        // Both views mirror item.isSelect(), so the not-use row and a normal voucher row report
        // selection the same way.
        tvTime.setSelected(item.isSelect());
        tvNotUse.setSelected(item.isSelect());

        // An empty voucher_id alone is not enough: a nonzero price falls through and is drawn as a
        // normal card. compareTo is used rather than equals, so "0" and "0.00" both count as zero;
        // BigDecimal.equals also compares scale.
        if (TextUtils.isEmpty(item.getVoucher_id())){
            String voucher_price = MoneyUtil.formatPrice(item.getVoucher_price());
            BigDecimal value = new BigDecimal(voucher_price);
            if (value.compareTo(BigDecimal.ZERO)==0){
                //隐藏 优惠劵类型显示
                helper.setGone(R.id.confirm_order_voucher_adapter_adapter_iv_voucher_type,false);
                //设置优惠劵名称为空白
                helper.setText(R.id.confirm_order_voucher_adapter_adapter_tv_name,"");
                //设置优惠劵商品名称
                helper.setGone(R.id.confirm_order_voucher_adapter_adapter_tv_goods_name,false);
                helper.setText(R.id.confirm_order_voucher_adapter_adapter_tv_goods_name,"");
                //限制金额
                helper.setText(R.id.confirm_order_voucher_adapter_adapter_tv_using_conditional,"");
                //设置用劵的时间为空白
                helper.setText(R.id.confirm_order_voucher_adapter_adapter_tv_time,"");
                //设置 优惠券金额
                helper.setText(R.id.confirm_order_voucher_adapter_adapter_tv_voucher_price,"");
                tvNotUse.setVisibility(View.VISIBLE);//显示不使用优惠劵
                //隐藏根容器
                helper.setGone(R.id.confirm_order_voucher_adapter_adapter_ll_voucher_root_container,false);

                // Returning here keeps the code below from showing the card container again.
                return;
            }
        }
        // Views are recycled, so a holder last used for the not-use row must have that row hidden
        // and the card container shown again.
        tvNotUse.setVisibility(View.GONE);//隐藏不使用优惠劵
        //显示容器
        helper.setGone(R.id.confirm_order_voucher_adapter_adapter_ll_voucher_root_container,true);

        //优惠劵背景图片处理
        helper.setGone(R.id.confirm_order_voucher_adapter_adapter_iv_voucher_type, true);
        //根据不同的类型  显示经行不同的显示
        if (voucherType == VoucherType.GOODS) {
            helper.setImageResource(R.id.confirm_order_voucher_adapter_adapter_iv_voucher_type, R.drawable.ic_coupon_tag_goods);
        } else if (voucherType == VoucherType.NINE_ONE) {
            helper.setImageResource(R.id.confirm_order_voucher_adapter_adapter_iv_voucher_type, R.drawable.ic_coupon_tag_nine_one);
        } else if (voucherType == VoucherType.STORE) {
            helper.setImageResource(R.id.confirm_order_voucher_adapter_adapter_iv_voucher_type, R.drawable.ic_coupon_tag_store);
        } else if (voucherType == VoucherType.PROMOTION) {
            helper.setImageResource(R.id.confirm_order_voucher_adapter_adapter_iv_voucher_type, R.drawable.ic_coupon_tag_activity);
        } else {
            helper.setGone(R.id.confirm_order_voucher_adapter_adapter_iv_voucher_type, false);
        }

        if (!TextUtils.isEmpty(item.getVoucher_title())) {//优惠券名称
            helper.setText(R.id.confirm_order_voucher_adapter_adapter_tv_name, item.getVoucher_title());
        } else {
            helper.setText(R.id.confirm_order_voucher_adapter_adapter_tv_name, "");
        }
        //设置优惠劵商品名称
        if (!TextUtils.isEmpty(item.getVoucherGoodsName())){
            helper.setGone(R.id.confirm_order_voucher_adapter_adapter_tv_goods_name,true);
            helper.setText(R.id.confirm_order_voucher_adapter_adapter_tv_goods_name,item.getVoucherGoodsName());
        }else {
            helper.setGone(R.id.confirm_order_voucher_adapter_adapter_tv_goods_name,false);
            helper.setText(R.id.confirm_order_voucher_adapter_adapter_tv_goods_name,"");
        }

        // A limit of "100" is shown as "满100可用".
        if (!TextUtils.isEmpty(item.getVoucher_limit())) {//限制金额
            helper.setText(R.id.confirm_order_voucher_adapter_adapter_tv_using_conditional, "满" + item.getVoucher_limit() + "可用");
        } else {
            helper.setText(R.id.confirm_order_voucher_adapter_adapter_tv_using_conditional, "");
        }

        if (!TextUtils.isEmpty(item.getVoucher_start_date()) && !TextUtils.isEmpty(item.getVoucher_end_date())) {//有效期
            tvTime.setText(item.getVoucher_start_date() + "-" + item.getVoucher_end_date());
        } else {
            tvTime.setText("");
        }
        // When start_time and end_time are both set, they replace the voucher date range written
        // just above.
        if (!TextUtils.isEmpty(item.getStart_time()) && !TextUtils.isEmpty(item.getEnd_time())){
            tvTime.setText(item.getStart_time() + "-" + item.getEnd_time());
        }

        if (!TextUtils.isEmpty(item.getVoucher_price())) {//显示金额
            // SpanUtils is built on the price view, and create() writes the span into it.
            // setFontSize styles the segment appended before it, so only the "¥" is size 14. An
            // empty price string clears the view instead.
            SpanUtils spannableTextBuilder = SpanUtils.with(helper.getView(R.id.confirm_order_voucher_adapter_adapter_tv_voucher_price));
            spannableTextBuilder.append("¥");
            spannableTextBuilder.setFontSize(14);
            spannableTextBuilder.append(MoneyUtil.formatPriceOrZero(item.getVoucher_price()));
            spannableTextBuilder.create();
        } else {
            helper.setText(R.id.confirm_order_voucher_adapter_adapter_tv_voucher_price, "");
        }
    }
}
