/*
 * Binds one parcel card per LogisticsDetailModel. Each card has a numbered header, the carrier
 * name, a tracking code with a copy icon, a horizontal strip of the parcel's goods and a vertical
 * tracking timeline. Each bind reads the model's showExpress flag both for the toggle label and
 * for how much of the timeline to show, so flipping that flag and rebinding the row is what
 * expands or collapses it. Nested lists get fresh adapters on every bind, while item decorations
 * are added only once per view.
 */
package com.eldetra.app.jf.adapter.order;

import app.util.DateUtil;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.order.adapter.ReadLogisticsExpressAdapter;
import com.eldetra.app.jf.model.order.LogisticsDetailModel;
import com.eldetra.app.jf.model.order.LogisticsListModel;
import com.eldetra.app.jf.widgets.LogisticsGoodsAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import decoration.DividerDecoration;

public class LogisticsDetailAdapter extends BaseQuickAdapter<LogisticsDetailModel, BaseViewHolder> {

    public LogisticsDetailAdapter() {
        super(R.layout.adapter_logistric_detail);
    }


    @Override
    public final void convert(BaseViewHolder helper, LogisticsDetailModel item) {
        LinearLayout rl_logistic_good_detail = helper.getView(R.id.ll_logistic_good_detail);
        TextView tv_logistic_num = helper.getView(R.id.tv_logistic_num);
        TextView tv_logistic_code = helper.getView(R.id.tv_logistic_code);
        TextView tv_check_logistic = helper.getView(R.id.tv_check_logistic);

        // The parcel number comes from the row position, not from the model: position 0 shows 包裹1
        // and position 2 shows 包裹3.
        tv_logistic_num.setText("包裹" + (helper.getAdapterPosition() + 1));
        // The toggle text and arrow mirror showExpress: true shows 收起 with an up arrow, and false
        // shows 展开 with a down arrow.
        if (item.isShowExpress()) {
            tv_check_logistic.setText("收起");
            tv_check_logistic.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_closed, 0);
        } else {
            item.setShowExpress(false);
            tv_check_logistic.setText("展开");
            tv_check_logistic.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_expand, 0);
        }
        if (!TextUtils.isEmpty(item.getShippingName())) {
            helper.setText(R.id.tv_logistic_company_name, item.getShippingName());
            // In this helper setGone(id, true) makes the view visible and false hides it, so the
            // carrier name appears only when it is non-empty.
            helper.setGone(R.id.tv_logistic_company_name, true);
        } else {
            helper.setGone(R.id.tv_logistic_company_name, false);
        }

        if (!TextUtils.isEmpty(item.getShippingCode())) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.order_list_copy_code);
            // setCompoundDrawables, unlike the intrinsic-bounds variant, needs explicit bounds; a
            // left edge of 10 narrows the icon, so a minimum width of 40 gives 30 pixels.
            drawable.setBounds(10, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tv_logistic_code.setCompoundDrawables(null, null, drawable, null);
            tv_logistic_code.setText(item.getShippingCode());

        } else {
            // Clearing the icon matters because holders are recycled; otherwise a row without a
            // code could keep the copy icon of an earlier row.
            tv_logistic_code.setCompoundDrawables(null, null, null, null);
            tv_logistic_code.setText("暂无");
        }

        if (item.getGoodsModelList() != null && item.getGoodsModelList().size() > 0) {
            rl_logistic_good_detail.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_logistic_goods_spec, "共" + item.getSumGoodsNum() + "件商品");

            //初始化商品清单列表
            RecyclerView rv_goodsDetail = helper.getView(R.id.rv_logistic_goods_detail);

            // Guarding on the decoration count keeps a recycled view from stacking one more
            // divider on each rebind.
            if (rv_goodsDetail.getItemDecorationCount() == 0) {
                rv_goodsDetail.addItemDecoration(new DividerDecoration(mContext, LinearLayoutManager.HORIZONTAL,
                        R.drawable.shape_lucky_draw_task_list_decoration));
            }
            //布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rv_goodsDetail.setLayoutManager(layoutManager);

            rv_goodsDetail.setNestedScrollingEnabled(true);

            //填充适配器
            BaseQuickAdapter adapter = new LogisticsGoodsAdapter(R.layout.adapter_logistics_goods_detail, 2);
            adapter.isFirstOnly(true);
            rv_goodsDetail.setAdapter(adapter);
            adapter.setNewData(item.getGoodsModelList());
        } else {
            rl_logistic_good_detail.setVisibility(View.GONE);
            helper.setText(R.id.tv_logistic_goods_spec, "");
        }


        RecyclerView rv_logistic_detail = helper.getView(R.id.rv_logistic_detail);
        // Expanded rows show the whole timeline when it has entries and hide it otherwise;
        // collapsed rows show a timeline only at position 0.
        if (item.isShowExpress()) {
            if (item.getList() != null && item.getList().size() > 0) {
                rv_logistic_detail.setVisibility(View.VISIBLE);

                rv_logistic_detail.setLayoutManager(new LinearLayoutManager(mContext));
                BaseQuickAdapter adapter = new ReadLogisticsExpressAdapter();
                adapter.isFirstOnly(true);
                rv_logistic_detail.setAdapter(adapter);
                if (item.getList().size() > 0) {
                    adapter.setNewData(item.getList());
                } else {
                    List<LogisticsListModel> models = new ArrayList<>();
                    LogisticsListModel model = new LogisticsListModel();
                    model.setLogisticsContent("暂无最新物流跟踪！");
                    model.setLogisticsTime(DateUtil.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    models.add(model);

                    adapter.setNewData(models);
                }
            } else {
                rv_logistic_detail.setVisibility(View.GONE);
            }

        } else {
            // Only the first parcel gets a collapsed preview; every other collapsed parcel hides
            // its timeline.
            if (helper.getAdapterPosition() == 0) {
                // A null list hides the preview, while an empty list still shows it with the
                // placeholder entry built below.
                if (item.getList() != null) {
                    rv_logistic_detail.setVisibility(View.VISIBLE);
                    rv_logistic_detail.setLayoutManager(new LinearLayoutManager(mContext));
                    BaseQuickAdapter adapter = new ReadLogisticsExpressAdapter();
                    adapter.isFirstOnly(true);
                    rv_logistic_detail.setAdapter(adapter);

                    if (item.getList().size() > 0) {
                        List<LogisticsListModel> models = new ArrayList<>();
                        // The preview holds just the first element, copied into a new one-item
                        // list so the model's own list is left unchanged.
                        models.add(item.getList().get(0));
                        adapter.setNewData(models);
                    } else {

                        List<LogisticsListModel> models = new ArrayList<>();
                        LogisticsListModel model = new LogisticsListModel();
                        model.setLogisticsContent("暂无最新物流跟踪！");
                        // The placeholder is stamped with the time of binding, so its shown time
                        // changes whenever the row is rebound.
                        model.setLogisticsTime(DateUtil.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                        models.add(model);

                        adapter.setNewData(models);
                    }
                } else {
                    rv_logistic_detail.setVisibility(View.GONE);
                }

            } else {
                rv_logistic_detail.setVisibility(View.GONE);
            }
        }

        // These ids only route taps to the adapter's item child click listener; any handling,
        // including changing showExpress, belongs to whoever sets that listener.
        helper.addOnClickListener(R.id.tv_check_logistic_card);
        helper.addOnClickListener(R.id.tv_logistic_code);
        helper.addOnClickListener(R.id.tv_check_logistic);
    }


}
