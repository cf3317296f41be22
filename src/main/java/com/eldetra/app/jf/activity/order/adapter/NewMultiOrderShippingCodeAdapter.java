/*
 * Lists the packages of one shipment, one text row per package showing its carrier label and
 * tracking code. convert binds each row and passes the tap to a ClickActionHandler built with 15,
 * this adapter and the package. onCodeClick is a static entry point that forwards to
 * copyToClipboard, which copies the row's code or company name and shows a toast.
 */
package com.eldetra.app.jf.activity.order.adapter;

import androidx.core.content.res.ResourcesCompat;

import app.util.CommonUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.order.bean.BaseOrderExpress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.handler.ClickActionHandler;

public class NewMultiOrderShippingCodeAdapter extends BaseQuickAdapter<BaseOrderExpress.BasePackage, BaseViewHolder> {
    public NewMultiOrderShippingCodeAdapter() {
        super(R.layout.multi_item_new_order_shipping_code_info);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseOrderExpress.BasePackage item) {
        TextView itemCode = helper.getView(R.id.item_order_shipping_tv_ship_detail_code);
        Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.order_list_copy_code, null);
        // Bounds are set by hand because setCompoundDrawables draws nothing for a drawable without
        // bounds; the drawable's minimum size is used as its drawn size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Code and company together show "company code" with the copy icon, and company alone
        // shows just the name without the icon. Neither value shows "暂无", and a code with no
        // company also falls through to "暂无".
        if (!TextUtils.isEmpty(item.getShippingCode()) && !TextUtils.isEmpty(item.getCompanyName())) {
            helper.setText(R.id.item_order_shipping_tv_ship_detail_code, item.getCompanyName() + " " + item.getShippingCode());
            itemCode.setCompoundDrawables(null, null, drawable, null);
        } else if (!TextUtils.isEmpty(item.getCompanyName())) {
            helper.setText(R.id.item_order_shipping_tv_ship_detail_code, item.getCompanyName());
            itemCode.setCompoundDrawables(null, null, null, null);
        } else {
            helper.setText(R.id.item_order_shipping_tv_ship_detail_code, "暂无");
            itemCode.setCompoundDrawables(null, null, null, null);
        }

        helper.getView(R.id.item_order_shipping_tv_ship_detail_code).setOnClickListener(new ClickActionHandler(15, this, item));

    }

    // 单号点击回调
    public static void onCodeClick(NewMultiOrderShippingCodeAdapter adapter, BaseOrderExpress.BasePackage item, View view) {
        adapter.copyToClipboard(item, view);
    }

    private void copyToClipboard(BaseOrderExpress.BasePackage item, View view) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Follows the display rule: with both values only the tracking code is copied, with only a
        // company name that name is copied, and with no company nothing is put on the clipboard.
        if (!TextUtils.isEmpty(item.getShippingCode()) && !TextUtils.isEmpty(item.getCompanyName())) {
            cmb.setPrimaryClip(ClipData.newPlainText("text", item.getShippingCode()));
        } else if (!TextUtils.isEmpty(item.getCompanyName())) {
            cmb.setPrimaryClip(ClipData.newPlainText("text", item.getCompanyName()));
        }
        CommonUtils.showToastNormal("已复制至粘贴板");
    }


}
