/*
 * Binds each PayCenterModel to a payment-method row: Glide loads the icon, and the label shows the
 * pay way, with the balance added for balance entries. Views are shown or hidden by pay type, and
 * clickable rows get a selected or normal tick.
 */
package com.eldetra.app.jf.pay.adapter;

import android.view.View;
import android.widget.ImageView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.PayCenterModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JYNewPayWithChargeCenterAdapter extends BaseQuickAdapter<PayCenterModel, BaseViewHolder> {
    public JYNewPayWithChargeCenterAdapter() {
        super(R.layout.adapter_item_new_pay_center);
    }

    @Override
    public final void convert(BaseViewHolder helper, PayCenterModel item) {
        ImageView ivPay = helper.getView(R.id.adapter_iv_item_new_pay);
        ImageView ivNoSupport = helper.getView(R.id.adapter_iv_no_support);
        // The value from getIcon is loaded into the adapter_item_new_pay_center view, which is
        // cast to ImageView.
        Glide.with(helper.getView(R.id.adapter_item_new_pay_center)).load(item.getIcon()).into( (ImageView)helper.getView(R.id.adapter_item_new_pay_center));
        helper.setText(R.id.adapter_tv_item_new_pay_way_name, item.getPayWay());
        // A pay way whose name contains 余额 gets a new label. For example, a balance of 12.5 shows
        // as 余额(12.5).
        if (item.getPayWay().contains("余额")) {
            helper.setText(R.id.adapter_tv_item_new_pay_way_name, "余额(" + item.getBalance()+")");
        }

        // For pay type wxpay_union_chinaums, the wx login view gets the flag true and the four
        // views below get false. Any other type flips every flag.
        helper.setGone(R.id.login_activity_iv_wx_login,item.getPayType().equals("wxpay_union_chinaums"));
        helper.setGone(R.id.adapter_item_new_pay_center,!item.getPayType().equals("wxpay_union_chinaums"));
        helper.setGone(R.id.adapter_tv_item_new_pay_way_name,!item.getPayType().equals("wxpay_union_chinaums"));
        helper.setGone(R.id.adapter_iv_item_new_pay,!item.getPayType().equals("wxpay_union_chinaums"));
        helper.setGone(R.id.adapter_iv_no_support,!item.getPayType().equals("wxpay_union_chinaums"));
        // This runs after the setGone calls, so for ivPay or ivNoSupport it overrides the
        // visibility they just set.
        if (!item.isCanClick()) {
            ivPay.setVisibility(View.GONE);
        } else {
            ivNoSupport.setVisibility(View.GONE);
            ivPay.setImageResource(item.isClicked() ? R.drawable.ic_selected_pressed : R.drawable.ic_selected_normal);
        }
    }
}
