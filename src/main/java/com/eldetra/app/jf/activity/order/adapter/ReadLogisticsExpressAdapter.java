/*
 * Draws a logistics timeline with one row per tracking event. The first data row is orange with a
 * new marker, and later rows are dark grey with an old marker and connecting lines.
 */
package com.eldetra.app.jf.activity.order.adapter;

import androidx.core.content.ContextCompat;

import androidx.annotation.ColorInt;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.order.LogisticsListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ReadLogisticsExpressAdapter extends BaseQuickAdapter<LogisticsListModel, BaseViewHolder> {

    public ReadLogisticsExpressAdapter() {
        super(R.layout.adapter_logistics_express_item);
    }

    @Override
    public void convert(BaseViewHolder helper, LogisticsListModel item) {
        try {
            // Header rows are subtracted so that position counts data rows from 0.
            final int position = helper.getLayoutPosition()-getHeaderLayoutCount();
            @ColorInt int colorGrey = ContextCompat.getColor(mContext, position == 0 ? com.evvevik.app.framework.R.color.main_orange : R.color.color_333333);
            // setGone shows a view when its flag is true and hides it otherwise. With three
            // events, row 0 gets the new marker and no short line, row 1 gets the old marker and
            // both lines, and row 2 loses the long and bottom lines.
            helper.setGone(R.id.iv_new, position == 0&&getData().size()>0)
                    .setGone(R.id.v_old, position != 0&&getData().size()>1)
                    .setVisible(R.id.v_short_line, position != 0)
                    .setGone(R.id.v_long_line, position != getData().size() - 1)
                    .setGone(R.id.v_bottom_line, position != getData().size() - 1)
                    .setTextColor(R.id.tv_info, colorGrey)
                    .setTextColor(R.id.tv_date, colorGrey);

            helper.setText(R.id.tv_info, item.getLogisticsContent())
                  .setText(R.id.tv_date, item.getLogisticsTime());
        } catch (Exception e) {
            // A failure while binding is only printed, which leaves the row partly bound.
            e.printStackTrace();
        }

    }





}
