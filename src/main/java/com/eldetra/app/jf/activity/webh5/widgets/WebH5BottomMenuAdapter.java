package com.eldetra.app.jf.activity.webh5.widgets;

import android.text.TextUtils;

import com.eldetra.app.jf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 展示底部菜单项
 */
public class WebH5BottomMenuAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public WebH5BottomMenuAdapter(){
        super(R.layout.web_h5_bottom_menu_adapter);
    }

    @Override
    public final void convert(BaseViewHolder helper, String item) {
        // Null or empty items clear the text, so a recycled row does not keep the previous
        // item's name.
        if (!TextUtils.isEmpty(item)){
            helper.setText(R.id.web_h5_bottom_menu_adapter_tv_item_name,item);
        } else {
            helper.setText(R.id.web_h5_bottom_menu_adapter_tv_item_name,"");
        }

    }
}
