/*
 * Binds each string row into the same order-search layout and colours its text by comparing the
 * row's position with the selectedIndex of the OrderSearchDialog held by the listener. The
 * highlight only happens when a listener is attached.
 */
package com.eldetra.app.jf.widgets.Adapter;

import androidx.core.content.ContextCompat;

import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.OrderSearchDialog;
import com.eldetra.app.jf.widgets.TakeGoodsStateCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 选择未领取的商品的状态的适配器
 */

public class JYSelectTakeGoodsStateDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    //点击事件的接口
    public TakeGoodsStateCallback listener;

    /**
     * Every row is inflated from the single layout item_dialog_order_search_select_body.
     */
    public JYSelectTakeGoodsStateDialogAdapter() {
        super(R.layout.item_dialog_order_search_select_body);
    }

    @Override
    public final void convert(BaseViewHolder helper, String item) {
        // With no listener, no text colour is set here. Only the label text below is bound.
        if (listener != null) {
            final int position = helper.getLayoutPosition();
            final TextView textView = helper.getView(R.id.tv_order_search_select_no_take_state);
            // listener.dialog is cast to OrderSearchDialog. For example, a selectedIndex of 2
            // turns only the third row main_orange.
            final int selectedIndex = ((OrderSearchDialog) listener.dialog).selectedIndex;
            //当选中时变颜色
            if (position == selectedIndex) {
                textView.setTextColor(ContextCompat.getColor(((OrderSearchDialog) listener.dialog).getContext(), com.evvevik.app.framework.R.color.main_orange));

            } else {
                //未选中
                textView.setTextColor(ContextCompat.getColor(((OrderSearchDialog) listener.dialog).getContext(), com.eldetra.app.jf.R.color.color_333333));
            }

        }
        // The label text is set on every row, whether or not a listener exists.
        helper.setText(R.id.tv_order_search_select_no_take_state, item);

    }


}
