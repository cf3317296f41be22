/*
 * Draws the header strip of the address picker from multi-type items that share one layout. The
 * item type decides which of three LinearLayouts is visible (bottom, middle or top), where the
 * label text comes from and which flag colours it. Type 1 reads its text and selection from
 * getNewAddressHeader(). Type 2 uses getTitleName() and isFootSelect(). Any other type binds
 * nothing.
 */
package com.eldetra.app.jf.widgets.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.JYNewAddressSelectMultiItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 头部 item
 */

public class NewAddressSelectHeaderAdapter extends BaseMultiItemQuickAdapter<JYNewAddressSelectMultiItem, BaseViewHolder> {
    public NewAddressSelectHeaderAdapter() {
        // The adapter starts with no initial list. The two item types are registered next.
        super(null);
        // Both types map to the same layout, so all the view ids looked up in convert exist for
        // either type.
        addItemType(1, R.layout.adapter_address_dialog_select_header);
        addItemType(2, R.layout.adapter_address_dialog_select_header);

    }


    @Override
    public final void convert(BaseViewHolder helper, JYNewAddressSelectMultiItem item) {
        if (item.getItemType() == 1) {

            LinearLayout bootTab = helper.getView(R.id.address_select_dialog_header_adapter_ll_bottom);
            LinearLayout topTab = helper.getView(R.id.address_select_dialog_header_adapter_ll_top);
            LinearLayout middleTab = helper.getView(R.id.address_select_dialog_header_adapter_ll_middle);
            // The first adapter position shows the bottom bar. Every later type-1 item shows the
            // middle bar. For example, with headers at positions 0 and 1, position 0 gets bottom
            // and position 1 gets middle.
            if (helper.getAdapterPosition() == 0) {
                bootTab.setVisibility(View.VISIBLE);
                topTab.setVisibility(View.GONE);
                middleTab.setVisibility(View.GONE);
            } else {
                bootTab.setVisibility(View.GONE);
                topTab.setVisibility(View.GONE);
                middleTab.setVisibility(View.VISIBLE);
            }


            // A null or empty header content is shown as an empty string.
            if (!TextUtils.isEmpty(item.getNewAddressHeader().getContent())) {
                helper.setText(R.id.address_select_dialog_header_adapter_tv_name, item.getNewAddressHeader().getContent());
            } else {
                helper.setText(R.id.address_select_dialog_header_adapter_tv_name, "");
            }
            // A selected header is orange_ff5900; otherwise it is color_333333.
            if (item.getNewAddressHeader().isSelect()) {
                helper.setTextColor(R.id.address_select_dialog_header_adapter_tv_name, mContext.getResources().getColor(com.evvevik.app.framework.R.color.orange_ff5900));
            } else {
                helper.setTextColor(R.id.address_select_dialog_header_adapter_tv_name, mContext.getResources().getColor(com.eldetra.app.jf.R.color.color_333333));
            }


        } else if (item.getItemType() == 2) {
            LinearLayout bootTab = helper.getView(R.id.address_select_dialog_header_adapter_ll_bottom);
            LinearLayout topTab = helper.getView(R.id.address_select_dialog_header_adapter_ll_top);
            LinearLayout middleTab = helper.getView(R.id.address_select_dialog_header_adapter_ll_middle);

            bootTab.setVisibility(View.GONE);
            topTab.setVisibility(View.VISIBLE);
            middleTab.setVisibility(View.GONE);
            // The title name is set directly, without the empty check used for type 1.
            helper.setText(R.id.address_select_dialog_header_adapter_tv_name, item.getTitleName());
            if (item.isFootSelect()) {
                helper.setTextColor(R.id.address_select_dialog_header_adapter_tv_name, mContext.getResources().getColor(com.evvevik.app.framework.R.color.orange_ff5900));
            } else {
                helper.setTextColor(R.id.address_select_dialog_header_adapter_tv_name, mContext.getResources().getColor(com.eldetra.app.jf.R.color.color_333333));
            }
        }
    }
}
