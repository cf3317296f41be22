/*
 * Binds each goods line of an order detail list to its row view and handles the row's refund
 * button. The button's visibility and label depend on the number of child lines compared with the
 * refund list, the public filterStatus field, the line's refundId and refundState, and the status
 * of the order held in JFApplication.tempOrder. handleRefundClick follows the same branches to
 * open the refund list, the refund detail, a change-pattern-or-refund dialog, or the refund
 * selection screen. Refund selection hands the chosen recIds and the refund list over through
 * static fields before navigating. Binding also fills tag chips, badge icons, the price in yuan or
 * points, and the refund tip.
 */
package com.eldetra.app.jf.adapter.order;

import app.util.CommonUtils;

import app.dialog.AlertDialogBuilder;

import image.ImageLoader;

import navigation.ActivityNavigator;


import app.jf.adapter.FlowTagAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.JYRefundDetailActivity;
import com.eldetra.app.jf.activity.order.CheckOrderRefundListActivity;
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo;
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateClickListener;
import com.eldetra.app.jf.bean.TipsBean;
import com.eldetra.app.jf.changeGoodsType.activity.JYChangePatternActivity;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.flow.FlowTagLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 订单详情商品列表适配器
 */

public class OrderDetailGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    /**
     * Set from outside the adapter and read on every bind. When it equals "0", the refund button
     * is hidden in every branch except "all children refunded" and "refundId set", which still
     * show it.
     */
    public String filterStatus;

    /**
     * Uses the standard goods row layout; the other constructor lets a caller supply a layout,
     * which must contain every view id that convert looks up.
     */
    public OrderDetailGoodsAdapter() {
        super(R.layout.order_item_good);
    }

    public OrderDetailGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(final BaseViewHolder helper, OrderGoodsBean item) {
        final OrderGoodsBean goodsBean = item;
        CustomRoundImageView ivShop = helper.getView(R.id.order_item_good_img);
        ImageView ivShopCloud = helper.getView(R.id.order_item_good_img_cloud_warehouse);
        ImageView ivShopTop = helper.getView(R.id.order_item_good_img_top);
        TextView tvRefundTip = helper.getView(R.id.tv_order_detail_refund_tip);
        TextView tvDes = helper.getView(R.id.order_item_good_tv_des);
        TextView tvSinglePrice = helper.getView(R.id.order_item_good_tv_single_price);
        TextView tvDetails = helper.getView(R.id.order_item_good_tv_detail);
        TextView tvNum = helper.getView(R.id.order_item_good_tv_num);
        LinearLayout llChangeSize = helper.getView(R.id.ll_order_detail_change_size);
        TextView tvChangeSize = helper.getView(R.id.tv_order_detail_change_size);
        TextView tvStatus = helper.getView(R.id.order_item_good_status);
        TextView tvPay = helper.getView(R.id.order_item_tv_pay);
        LinearLayout linearLayout = helper.getView(R.id.ll_order_detail_flow);
        FlowTagLayout flowTagLayout = helper.getView(R.id.fl_order_detail_adapter_flow);
        RelativeLayout relativeLayoutChangeState = helper.getView(R.id.rl_order_detail_change_state);
        TextView textViewChangeState = helper.getView(R.id.tv_order_detail_change_state);
        TextView textView1 = helper.getView(R.id.order_detail_tv_button1);
        List<OrderGoodsBean> goodsChild = goodsBean.getGoodsChild();
        String type = filterStatus;
        //如果是存在多个子订单的时候
        if (goodsChild != null && goodsBean.getGoodsChild().size() > 1) {
            if (goodsBean.getGoodsChild().size() == goodsBean.getRefundList().size()) {
                //购买3个,申请3个退款时，也就是退款子订单个数 等于 退款商品个数
                textView1.setVisibility(View.VISIBLE);
                textView1.setText("查看退款");
            } else {
                //如果是存在多个子订单的时候
                if (!TextUtils.isEmpty(type) && TextUtils.equals("0", type)) {
                    textView1.setVisibility(View.GONE);
                } else {
                    OrderDetailInfo order = JFApplication.getInstance().tempOrder;
                    // The order status is parsed as an integer, and the button only appears above
                    // 1. For example, "1" hides the button and "2" shows it. A null status hides
                    // it.
                    if (order.getStatus() == null || Integer.parseInt(order.getStatus()) <= 1) {
                        textView1.setVisibility(View.GONE);
                    } else {
                        //并且是有多个子商品的商品
                        textView1.setVisibility(View.VISIBLE);
                        textView1.setText("退款");
                    }
                }
            }
        } else {
            // For a single line, any refundId other than "0" means a refund exists, so the button
            // shows the server-supplied refundStateType text and a click opens that refund's
            // detail.
            if (!TextUtils.equals("0", goodsBean.getRefundId())) {
                textView1.setVisibility(View.VISIBLE);
                textView1.setText(goodsBean.getRefundStateType());
            } else {
                if (!TextUtils.isEmpty(type) && TextUtils.equals("0", type)) {
                    textView1.setVisibility(View.GONE);
                } else {
                    // A refundState of "2" hides the button before the order status is even
                    // checked.
                    if (goodsBean.getRefundState().equals("2")) {
                        textView1.setVisibility(View.GONE);
                    } else {
                        OrderDetailInfo order = JFApplication.getInstance().tempOrder;
                        if (order.getStatus() == null || Integer.parseInt(order.getStatus()) <= 1) {
                            textView1.setVisibility(View.GONE);
                        } else {
                            textView1.setVisibility(View.VISIBLE);
                            // Only refundState "0" gets the plain "退款" label; any other state
                            // reuses refundStateType as the label.
                            textView1.setText(goodsBean.getRefundState().equals("0") ? "退款" : goodsBean.getRefundStateType());
                        }
                    }
                }
            }
        }
        // The listener is set again on every bind because row views are recycled. Each listener
        // captures this row's bean. In the states where the button is hidden, it has no effect.
        textView1.setOnClickListener(v -> handleRefundClick(this, goodsBean));

        tvDes.setText(goodsBean.getGoodsName());
        // The tag adapter is created once per recycled FlowTagLayout and reused, so later binds
        // only replace its data.
        FlowTagAdapter mAdapter = (FlowTagAdapter) flowTagLayout.getAdapter();
        if (null == mAdapter) {
            mAdapter = new FlowTagAdapter(mContext);
            flowTagLayout.setAdapter(mAdapter);
        }

        // Tags are built in a fixed order: a warehouse tag when depotId is present and not "0",
        // then the send message in red, then the bean's own tip list.
        List<TipsBean> tipsBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(goodsBean.getDepotId()) && !TextUtils.equals(goodsBean.getDepotId(), "0")) {
            TipsBean tipsBean = new TipsBean();
            tipsBean.setColor(goodsBean.getSendStatusColor());
            tipsBean.setName("仓储商品");
            tipsBeans.add(tipsBean);
        }

        if (!TextUtils.isEmpty(goodsBean.getSendMessage())) {
            TipsBean tipsBean = new TipsBean();
            tipsBean.setColor("#FF0000");
            tipsBean.setName(goodsBean.getSendMessage());
            tipsBeans.add(tipsBean);
        }

        if (goodsBean.getTipsBeanList() != null && goodsBean.getTipsBeanList().size() > 0) {
            tipsBeans.addAll(goodsBean.getTipsBeanList());
        }

        mAdapter.setData(tipsBeans);
        // When tags are shown they take vertical space, so the description is limited to one line;
        // without tags it may use two.
        if (tipsBeans.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            tvDes.setMaxLines(1);
        } else {
            linearLayout.setVisibility(View.GONE);
            tvDes.setMaxLines(2);
        }

        if (!TextUtils.isEmpty(goodsBean.getByp_goods_type())) {
            ivShopTop.setVisibility(View.VISIBLE);
            // Only "1", "2" and "3" set an icon. Any other non-empty value hides the view.
            if (TextUtils.equals("1", goodsBean.getByp_goods_type())) {
                ivShopTop.setImageResource(R.drawable.ic_group_buying_free_shipping_16);
            } else if (TextUtils.equals("2", goodsBean.getByp_goods_type())) {
                ivShopTop.setImageResource(R.drawable.ic_group_buying_special_price_16);
            } else if (TextUtils.equals("3", goodsBean.getByp_goods_type())) {
                ivShopTop.setImageResource(R.drawable.ic_group_buying_tail_goods_16);
            } else {
                ivShopTop.setVisibility(View.GONE);
            }
        } else {
            ivShopTop.setVisibility(View.GONE);
        }

        // The cloud warehouse icon only shows when directDelivery is exactly "1".
        if (TextUtils.isEmpty(goodsBean.getDirectDelivery()) || !TextUtils.equals("1", goodsBean.getDirectDelivery())) {
            ivShopCloud.setVisibility(View.GONE);
        } else {
            ivShopCloud.setVisibility(View.VISIBLE);
            ivShopCloud.setImageResource(R.drawable.ic_cloud_warehouse_order_list);
        }

        //显示可修改花型
        if (!TextUtils.isEmpty(goodsBean.getChangeStatus()) && TextUtils.equals("1", goodsBean.getChangeStatus())) {
            relativeLayoutChangeState.setVisibility(View.VISIBLE);
            textViewChangeState.setText("换花型");
            // The child click is registered through BaseQuickAdapter, so taps on the
            // change-pattern row reach the adapter's item-child click listener instead of a local
            // handler.
            helper.addOnClickListener(R.id.rl_order_detail_change_state);
        } else {
            relativeLayoutChangeState.setVisibility(View.GONE);
        }

        //显示可修改尺寸
        if (goodsBean.getSize() != null && !goodsBean.getSize().isEmpty()) {
            llChangeSize.setVisibility(View.VISIBLE);
            // Only the first entry's cutDes is shown, even when the size list holds several.
            tvChangeSize.setText("修改尺寸备注: " + goodsBean.getSize().get(0).getCutDes());
        } else {
            llChangeSize.setVisibility(View.GONE);
        }

        //默认隐藏按钮
        helper.addOnClickListener(R.id.order_item_tv_pay);
        helper.addOnClickListener(R.id.rl_good_item);
        tvStatus.setVisibility(View.GONE);
        tvPay.setVisibility(View.GONE);
        // A point value of "0" means the line is priced in money, shown with a "¥ " prefix.
        // Otherwise the points replace the price, for example "120" shows "120 积分".
        if (TextUtils.equals(goodsBean.getPoint(), "0")) {
            TextView tvPrice = helper.getView(R.id.order_item_good_tv_single_price);
            SharedHelpers.setPrefixedText("¥ ", goodsBean.getUnitPrice(), tvPrice);
        } else {
            helper.setText(R.id.order_item_good_tv_single_price, goodsBean.getPoint() + " 积分");
        }
        ImageLoader.loadWithPlaceholder(mContext, goodsBean.getGoodsImage(), ivShop);

        helper.setText(R.id.order_item_good_tv_detail, goodsBean.getSpecName());
        // For example, a num of 3 shows "x3".
        helper.setText(R.id.order_item_good_tv_num, "x" + goodsBean.getNum());

        if (!TextUtils.isEmpty(goodsBean.getRefund_type())) {
            tvRefundTip.setVisibility(View.VISIBLE);
            tvRefundTip.setText(goodsBean.getRefund_type());
            // The tip colour comes from refund_type_color, which is parsed with Color.parseColor,
            // for example "#FF0000".
            tvRefundTip.setTextColor(Color.parseColor(goodsBean.getRefund_type_color()));
        } else {
            tvRefundTip.setVisibility(View.GONE);
        }

    }

    //---------------------- 点击事件相关 ----------------------

    public static void handleRefundClick(OrderDetailGoodsAdapter adapter, OrderGoodsBean goodsBean) {

        // Static so that it can be called with any adapter instance, which supplies the context.
        // The branches mirror the visibility logic in convert. A group where every child has a
        // refund opens the refund list. A single line with a refundId opens its detail. Otherwise,
        // only refundState "0" does anything: a dialog if the pattern can be changed, and direct
        // refund selection if not.
        if (goodsBean.getGoodsChild() != null && goodsBean.getGoodsChild().size() > 1) {
            if (goodsBean.getGoodsChild().size() == goodsBean.getRefundList().size()) {
                //如果存在多个退款订单，购买3个，申请3个退款时，也就是退款子订单个数 等于 退款商品个数
                Intent intent = new Intent(adapter.mContext, CheckOrderRefundListActivity.class);
                // The whole child list is passed as the "data" extra, so the receiving activity
                // gets every child rather than only the refunded ones.
                intent.putExtra("data", (Serializable) goodsBean.getGoodsChild());
                adapter.mContext.startActivity(intent);
            } else {
                if (goodsBean.getRefundState().equals("0")) {
                    if (!TextUtils.isEmpty(goodsBean.getChangeStatus()) && TextUtils.equals("1", goodsBean.getChangeStatus())) {
                        //弹出判断弹框，用户是否直接换花型
                        adapter.showChangeOrRefundDialog(goodsBean, JFApplication.getInstance().tempOrder);
                    } else {
                        startRefundSelection(adapter, goodsBean);
                    }
                }
            }
        } else {
            if (!TextUtils.equals("0", goodsBean.getRefundId())) {
                //查看退款
                JYRefundDetailActivity.start(adapter.mContext, goodsBean.getRefundId());
            } else {
                if (goodsBean.getRefundState().equals("0")) {
                    if (!TextUtils.isEmpty(goodsBean.getChangeStatus()) && TextUtils.equals("1", goodsBean.getChangeStatus())) {
                        //弹出判断弹框，用户是否直接换花型
                        adapter.showChangeOrRefundDialog(goodsBean, JFApplication.getInstance().tempOrder);
                    } else {
                        startRefundSelection(adapter, goodsBean);
                    }
                }
            }
        }
    }

    /**
     * Every child's recId is preselected; a line without a child list preselects its own recId.
     */
    public static void startRefundSelection(OrderDetailGoodsAdapter adapter, OrderGoodsBean goodsBean) {
        List<String> selectGoods = new ArrayList<>();
        List<OrderGoodsBean> children = goodsBean.getGoodsChild() != null ? goodsBean.getGoodsChild() : Collections.singletonList(goodsBean);
        for (int i = 0; i < children.size(); i++) {
            selectGoods.add(children.get(i).getRecId());
        }
        // The selected recIds are joined into one comma-separated string, for example "11,12,13".
        // They are stored together with the refund list in static fields before navigation,
        // because startSelectRefundGoods only receives the order id and flags.
        JFApplication.getInstance().selectGoods = TextUtils.join(",", selectGoods);
        CommonUtils.cachedList = goodsBean.getRefundList();
        ActivityNavigator.startSelectRefundGoods(adapter.mContext, JFApplication.getInstance().tempOrder.getOrderId(), true, false, false);
    }

    /**
     * 进入修改款式页面
     */
    public static void openChangePattern(OrderDetailGoodsAdapter adapter, OrderGoodsBean goodsBean, OrderDetailInfo orderDetail) {
        // The extras combine line data and order data: specId and num come from the line's change
        // fields, not its current spec, and orderId and paySn come from the order passed in.
        Intent intent = new Intent(adapter.mContext, JYChangePatternActivity.class);
        intent.putExtra("data", goodsBean);
        intent.putExtra("goodsId", goodsBean.getGoodsId());
        intent.putExtra("specId", goodsBean.getChangeRecId());
        intent.putExtra("orderId", orderDetail.getOrderId());
        intent.putExtra("paySn", orderDetail.getPaySn());
        intent.putExtra("num", goodsBean.getChangeRecNum());
        adapter.mContext.startActivity(intent);
    }

    /**
     * 展示是否可换花型或直接退款
     */
    public final void showChangeOrRefundDialog(OrderGoodsBean goodsBean, OrderDetailInfo orderDetail) {

        // The dialog can be dismissed with back but not by touching outside it, so the user must
        // choose an option or back out.
        AlertDialogBuilder builder = new AlertDialogBuilder(mContext);
        builder.cancelable = true;
        builder.type = 1;
        builder.themeResId = com.evvevik.app.framework.R.style.BlackDialogStyle;
        builder.canceledOnTouchOutside = false;
        builder.setMessage("当前商品可以\n换花型或其他款式");
        builder.setPositiveText("换花型");
        builder.setNegativeText("直接退款");
        // "直接退款" goes straight to refund selection. "换花型" is handled by AiCreateClickListener,
        // which receives this adapter, the line, the order and the value 10.
        builder.negativeListener = v -> startRefundSelection(this, goodsBean);
        builder.positiveListener = new AiCreateClickListener(this, goodsBean, orderDetail, 10);
        builder.build().show();
    }

}
