/*
 * Lists sender address entries in one layout, showing a single name-and-phone line plus edit and
 * delete buttons whose clicks reach the base adapter's child-click callbacks.
 */
package com.eldetra.app.jf.adapter.newConfirmOrder;

import android.text.TextUtils;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.AddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JYSenderListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    /**
     * Set once at construction; decides for every row whether the delete button is shown.
     */
    public final boolean showDelete;

    public JYSenderListAdapter(boolean showDelete) {
        super(R.layout.sender_list_adapter);
        this.showDelete = showDelete;
    }

    @Override
    public final void convert(BaseViewHolder helper, AddressBean item) {
        helper.addOnClickListener(R.id.sender_list_adapter_tv_address_editor);
        helper.addOnClickListener(R.id.sender_list_adapter_tv_address_delete);
        String name = "", teleephone = "";
        // Takes the first complete pair, seller_name with telphone and then name with mobile,
        // joined by four spaces, e.g. "A" and "123" give "A    123". Otherwise it shows the first
        // non-empty of seller_name, name, telphone or mobile alone, or "" if all are empty.
        if (!TextUtils.isEmpty(item.getSeller_name())
                && !TextUtils.isEmpty(item.getTelphone())) {
            name = item.getSeller_name();
            teleephone = name + "    " + item.getTelphone();
        } else if (!TextUtils.isEmpty(item.getName())
                && !TextUtils.isEmpty(item.getMobile())) {
            name = item.getName();
            teleephone = name + "    " + item.getMobile();
        } else if (!TextUtils.isEmpty(item.getSeller_name())) {
            teleephone = item.getSeller_name();
        } else if (!TextUtils.isEmpty(item.getName())) {
            teleephone = item.getName();
        } else if (!TextUtils.isEmpty(item.getTelphone())) {
            teleephone = item.getTelphone();
        } else if (!TextUtils.isEmpty(item.getMobile())) {
            teleephone = item.getMobile();
        }

        // The address line is always GONE in this list.
        helper.setGone(R.id.sender_list_adapter_tv_address, false);
        helper.setText(R.id.sender_list_adapter_tv_name_phone, teleephone);
        helper.setGone(R.id.sender_list_adapter_tv_address_delete, showDelete);
    }
}
