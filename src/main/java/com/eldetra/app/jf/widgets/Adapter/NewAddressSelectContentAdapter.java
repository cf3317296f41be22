/*
 * Shows one address entry per row: its full name in a single TextView, orange when the entry is
 * marked selected and dark grey otherwise.
 */
package com.eldetra.app.jf.widgets.Adapter;

import android.text.TextUtils;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.LocationAddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 展示地址的内容
 */
public class NewAddressSelectContentAdapter extends BaseQuickAdapter<LocationAddressBean, BaseViewHolder> {


    public NewAddressSelectContentAdapter() {
        super(R.layout.adapter_address_dialog_select_content);
    }

    @Override
    public final void convert(BaseViewHolder helper, LocationAddressBean item) {
        // A null or empty full name is shown as an empty string, so the text is never left unset.
        if (!TextUtils.isEmpty(item.getFullName())) {
            helper.setText(R.id.adapter_address_dialog_select_tv_content, item.getFullName());
        } else {
            helper.setText(R.id.adapter_address_dialog_select_tv_content, "");
        }

        // The selected flag alone picks the colour. Setting it on each bind makes a reused row
        // take the colour of its new item.
        if (item.isSelected()) {
            helper.setTextColor(R.id.adapter_address_dialog_select_tv_content, mContext.getResources().getColor(com.evvevik.app.framework.R.color.orange_ff5900));
        } else {
            helper.setTextColor(R.id.adapter_address_dialog_select_tv_content, mContext.getResources().getColor(com.eldetra.app.jf.R.color.color_333333));
        }


    }
}
