/*
 * Lists shipping options on order confirmation as one rounded card built from separate rows. The
 * first row gets rounded top corners, the last gets rounded bottom corners and no divider, and
 * middle rows are plain white. primaryMode chooses which ExpressBean fields supply the name,
 * description and price. An option whose price is empty or "-1" is drawn disabled, with no price
 * and no selection indicator; any other price is formatted with a "¥" prefix and can be selected.
 */
package com.eldetra.app.jf.adapter.newConfirmOrder;

import androidx.core.content.ContextCompat;
import androidx.core.content.ContextCompat;

import app.util.MoneyUtil;

import image.ImageLoader;

import com.eldetra.app.jf.model.JYCenteredImageSpan;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.ExpressBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JYExpressLogisticsOptionsAdapter extends BaseQuickAdapter<ExpressBean, BaseViewHolder> {
    /**
     * The only constructor sets this to true, so every ternary below reads name, des and price
     * rather than title, note and count_freight.
     */
    public final boolean primaryMode;

    public JYExpressLogisticsOptionsAdapter() {
        super(R.layout.express_logistics_options_adapter, null);
        this.primaryMode = true;
    }

    @Override
    public final void convert(final BaseViewHolder helper, final ExpressBean item) {
        LinearLayout llContainer = helper.getView(R.id.express_adapter_ll_container);
        // The divider is shown again on every bind, because only the last row hides it and holders
        // are recycled.
        helper.setVisible(R.id.express_adapter_bottom_line, true);
        // Subtracting header views turns the adapter position into an index into getData(). For
        // example, with one header, adapter position 3 is data item 2. With a single item, index 0
        // takes the first branch, so that row gets top corners and keeps its divider.
        final int dataAdapterPosition = helper.getAdapterPosition() - getHeaderLayoutCount();
        if (dataAdapterPosition != -1) {
            if (dataAdapterPosition == 0) {
                llContainer.setBackgroundResource(R.drawable.bg_radius_top_10_solid_white);
            } else if (dataAdapterPosition == getData().size() - 1) {
                helper.setVisible(R.id.express_adapter_bottom_line, false);
                llContainer.setBackgroundResource(R.drawable.bg_radius_bottom_10_solid_white);
            } else {
                llContainer.setBackgroundColor(ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.white));
            }
        }
        final TextView tvName = helper.getView(R.id.express_name);
        final TextView tvAlias = helper.getView(R.id.express_text);
        TextView tv = helper.getView(R.id.tv_express_price);

        ImageView ivSelected = helper.getView(R.id.iv_express_selected);
        ImageView imgFlag = helper.getView(R.id.iv_express_flag);
        ImageView logo = helper.getView(R.id.logo);

        // The flag is hidden by default and shown only in the branch that has an activity image.
        imgFlag.setVisibility(View.GONE);

        Glide.with(logo.getContext())
                .load(item.getLogo())
                .into(logo);
        ivSelected.setSelected(item.isSelect());
        //设置物流名称
        if (TextUtils.isEmpty(primaryMode ? item.getName() : item.getTitle())) {
            tvName.setText("");
        } else if (!TextUtils.isEmpty(item.getAcImg())) {
            tvName.setText(primaryMode ? item.getName() : item.getTitle());
            imgFlag.setVisibility(View.VISIBLE);
            imgFlag.getContext();
            ImageLoader.load(item.getAcImg(), imgFlag);
        } else {
            //正确显示
            if (TextUtils.equals(item.getIs_min(), "1")) {
                // Two spaces are appended, and the span replaces the last one with the icon,
                // leaving one space as a gap. For example "SF" becomes "SF  " (length 4), and the
                // span covers index 3 to 4.
                String resultStr = (TextUtils.isEmpty(item.getTitle()) ? item.getName() : item.getTitle()) + "  ";
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(resultStr);
                //拼接图片      ...                填充图片的size
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_express_min_price);
                // ImageSpan draws the drawable within its bounds, so without setBounds the icon
                // would have zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                JYCenteredImageSpan imageSpan = new JYCenteredImageSpan(drawable);//设置图片替换占位的大小
                stringBuilder.setSpan(imageSpan, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvName.setText(stringBuilder);
            } else {
                tvName.setText(primaryMode ? item.getName() : item.getTitle());
            }
        }

        String desc = primaryMode ? item.getDes() : item.getNote();
        //设置物流的底部描述.
        if (TextUtils.isEmpty(desc)) {
            // INVISIBLE rather than GONE keeps the description's space, so row height stays the
            // same with or without a description.
            tvAlias.setVisibility(View.INVISIBLE);
            tvAlias.setText("");
        } else {
            tvAlias.setVisibility(View.VISIBLE);
            try {
                tvAlias.setText("(" + (primaryMode ? item.getDes() : item.getNote()) + ")");
            } catch (Exception e) {
                tvAlias.setText("(" + (primaryMode ? item.getDes() : item.getNote()) + ")");
            }
        }
        String price = primaryMode ? item.getPrice() : item.getCount_freight();
        //价格，和是否目前可以选择
        if (TextUtils.isEmpty(price)) {
            tvAlias.setEnabled(false);
            tvName.setEnabled(false);
            tv.setText("");
            helper.setGone(R.id.tv_express_price_hint, false);
            tv.setVisibility(View.GONE);
            ivSelected.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals("-1", item.getPrice())) {
            tvAlias.setEnabled(false);
            tvName.setEnabled(false);
            tv.setText("");
            helper.setGone(R.id.tv_express_price_hint, false);
            tv.setVisibility(View.GONE);
            ivSelected.setVisibility(View.INVISIBLE);
        } else {
            tvAlias.setEnabled(true);
            tvName.setEnabled(true);
            // The formatted amount is shown after a "¥" prefix, and the price hint and selection
            // indicator appear only in this selectable case.
            String counnt = MoneyUtil.formatPrice(primaryMode ? item.getPrice() : item.getCount_freight());
            SharedHelpers.setPrefixedText("¥", counnt, tv);
            helper.setGone(R.id.tv_express_price_hint, true);
            tv.setVisibility(View.VISIBLE);
            ivSelected.setVisibility(View.VISIBLE);
        }

    }
}
