/*
 * Binds one chip in the search-result filter row. Each ProductFilterItem carries either an
 * attribute, which is a dropdown with values, or a label, which is a simple toggle. The label
 * text, arrow, visibility, colors and selected state all come from that object. Every visual
 * property is reset at the start of each bind because chip views are recycled.
 */
package com.eldetra.app.jf.main.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import androidx.core.content.ContextCompat;
import res.ColorResourceUtils;
import androidx.core.content.ContextCompat;

public class JYSearchResultSecondAttrAdapter extends BaseQuickAdapter<ProductFilterItem, BaseViewHolder> {

    public JYSearchResultSecondAttrAdapter() {
        super(R.layout.search_result_second_attr_adapter);
    }

    @Override
    public final void convert(BaseViewHolder helper, ProductFilterItem item) {
        TextView textView = helper.getView(R.id.search_result_second_attr_tv_name);
        // Clearing the drawable, color and background first stops a recycled chip from keeping
        // another item's arrow or clicked styling.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        textView.setTextColor(ColorResourceUtils.getColor(R.color.main_tab_main_header_flow_tag_text_color, textView.getContext()));
        textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.search_result_goods_tv_attr_bg_selector));

        textView.setVisibility(View.VISIBLE);
        if (item.getAttribute() != null) {
            // Text precedence: the confirmed selection name first, then attr_name (with a down
            // arrow only when the attribute has values), and otherwise the chip is hidden.
            if (!TextUtils.isEmpty(item.getAttribute().getConfirmSelectedName())) {
                textView.setText(item.getAttribute().getConfirmSelectedName());
            } else if (!TextUtils.isEmpty(item.getAttribute().getAttr_name())) {
                textView.setText(item.getAttribute().getAttr_name());
                if (item.getAttribute().getValue() != null && item.getAttribute().getValue().size() > 0) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_down_gray_search_result), null);
                }
            } else {
                textView.setText("");
                textView.setVisibility(View.GONE);
            }

            // If any value is confirmed, the chip is marked selected and the method returns early,
            // so the clicked styling below is skipped.
            if (item.getAttribute().getValue() != null && item.getAttribute().getValue().size() > 0) {
                for (int j = 0; j < item.getAttribute().getValue().size(); j++) {
                    if (item.getAttribute().getValue().get(j).isConfirmSelected()) {
                        textView.setSelected(true);
                        return;
                    }
                }
            }
            // A clicked but unconfirmed chip gets gray text and a white stroked background, and
            // its selected state is left as it was.
            if (item.isClicked()) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_666));
                textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.bg_radius_15_solid_white_stroke_gray_1));
            } else {
                textView.setSelected(false);
            }
        } else if (item.getLabel() != null) {
            // A label chip with an empty title is hidden; its selected state simply mirrors
            // isChoice.
            if (!TextUtils.isEmpty(item.getLabel().getTitle())) {
                textView.setText(item.getLabel().getTitle());
            } else {
                textView.setText("");
                textView.setVisibility(View.GONE);
            }

            textView.setSelected(item.getLabel().isChoice());
        }
    }
}
