/*
 * Binds one option cell of the second filter page's three-column grid. The cell shows the option
 * title and, when the option is marked chosen, a selected state on both frame and text plus a
 * check mark drawable to the left of the text. The chosen flag is set by the filter view's item
 * click, and this adapter only reflects it.
 */
package com.eldetra.app.jf.widgets.filter;

import androidx.core.content.ContextCompat;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.JYProductFilterChildModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JYProductFilterGirdItemAdapter extends BaseQuickAdapter {

    public JYProductFilterGirdItemAdapter() {
        super(R.layout.product_filter_gird_view_item_adapter);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        JYProductFilterChildModel childModel = (JYProductFilterChildModel) item;
        FrameLayout frameLayout = helper.getView(R.id.product_filter_grid_view_adpater_fl_container);
        TextView nameTextView = helper.getView(R.id.tv_attr_name);
        // An empty title is written as "" so a recycled cell does not keep the name of an earlier
        // option.
        if (!TextUtils.isEmpty(childModel.getTitle())) {
            nameTextView.setText(childModel.getTitle());
        } else {
            nameTextView.setText("");
        }
        frameLayout.setSelected(childModel.isChoice());

        if (childModel.isChoice()) {
            nameTextView.setSelected(true);
            Drawable okDrawable = ContextCompat.getDrawable(mContext, R.mipmap.filter_ok);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized here to
            // its minimum width and height.
            okDrawable.setBounds(0, 0, okDrawable.getMinimumWidth(), okDrawable.getMinimumHeight());
            nameTextView.setCompoundDrawables(okDrawable, null, null, null);
        } else {
            nameTextView.setSelected(false);
            // Unchosen cells drop the check mark because a recycled view may still carry it.
            nameTextView.setCompoundDrawables(null, null, null, null);
        }
    }

}
