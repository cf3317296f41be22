/*
 * Binds a sectioned list of order goods grouped under store headers. Each ExpandStoreEntity is
 * either a store header, bound by convertHead, or a goods row whose data sits in its t field,
 * bound by convert. Rows are collapsed in place rather than removed. An entry whose own expand
 * flag is off is squeezed to zero size and set GONE. An entry whose flag is on is shown only while
 * the adapter-wide isExpandFlag is true. The flag is read only inside convert and convertHead, so
 * a change made through setExpandFlag shows only after rows are bound again.
 */
package com.eldetra.app.jf.activity.order.adapter;

import image.ImageLoader;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.SharedHelpers;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.DeviceUtils;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.order.bean.ExpandStoreEntity;
import com.eldetra.app.jf.widgets.BorderTextView;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExpandGoodsAdapter extends BaseSectionQuickAdapter<ExpandStoreEntity, BaseViewHolder> {

    /**
     * Adapter-wide switch read at bind time; false collapses every header and goods row, and true
     * lets entries whose own expand flag is on show at full width.
     */
    private boolean isExpandFlag;


    public ExpandGoodsAdapter() {
        // Goods rows use order_item_good and store headers use order_item_store; the null passes
        // no initial data, so the list starts empty until data is set.
        super(R.layout.order_item_good, R.layout.order_item_store, null);
    }

    public boolean isExpandFlag() {
        return isExpandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        isExpandFlag = expandFlag;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ExpandStoreEntity itemInfo) {
        RelativeLayout layout = baseViewHolder.getView(R.id.order_item_rl_good);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        // itemInfo.t holds this row's goods data, and its own isExpand decides whether the row can
        // be shown at all.
        if (itemInfo.t.isExpand()) {
            if (isExpandFlag()) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layout.setVisibility(View.VISIBLE);
                layout.setLayoutParams(layoutParams);
            } else {
                // Zero height and width plus GONE hide the row while it keeps its slot in the
                // adapter, so positions and section order stay the same.
                layoutParams.height = 0;
                layoutParams.width = 0;
                layout.setVisibility(View.GONE);
                layout.setLayoutParams(layoutParams);
            }
            CustomRoundImageView orderItemGoodImg = baseViewHolder.getView(R.id.order_item_good_img);
            ImageView orderItemGoodImgCloudWarehouse = baseViewHolder.getView(R.id.order_item_good_img_cloud_warehouse);
            TextView orderItemGoodTvDes = baseViewHolder.getView(R.id.order_item_good_tv_des);
            TextView orderItemGoodTvSinglePrice = baseViewHolder.getView(R.id.order_item_good_tv_single_price);
            TextView orderItemGoodTvDetail = baseViewHolder.getView(R.id.order_item_good_tv_detail);
            TextView orderItemGoodTvNum = baseViewHolder.getView(R.id.order_item_good_tv_num);
            TextView orderItemGoodStatusNum = baseViewHolder.getView(R.id.order_item_good_tv_status_num);
            TextView orderItemGoodStatus = baseViewHolder.getView(R.id.order_item_good_status);
            TextView orderItemTvPay = baseViewHolder.getView(R.id.order_item_tv_pay);
            BorderTextView orderItemBtvOperate = baseViewHolder.getView(R.id.order_item_btv_operate);
            // Builds full-width, wrap-content params with 10 dp side margins converted to pixels
            // for the screen density, for example 20 px at a density of 2.0.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            marginLayoutParams.setMargins(DeviceUtils.dpToPx(10, this.mContext), 0, DeviceUtils.dpToPx(10, this.mContext), 0);
            layout.setLayoutParams(marginLayoutParams);
            baseViewHolder.addOnClickListener(R.id.order_item_tv_pay);
            // The status and pay views start hidden on every bind, so a recycled holder does not
            // keep the state of the goods it showed before.
            orderItemGoodStatus.setVisibility(View.GONE);
            orderItemTvPay.setVisibility(View.GONE);
            ImageLoader.loadWithPlaceholder(mContext, itemInfo.t.getGoodsImage(), orderItemGoodImg);
            //商品规格
            orderItemGoodTvDetail.setText(itemInfo.t.getSpecName());
            //商品件数
            orderItemGoodTvNum.setText("x" + itemInfo.t.getNum());
            // The cloud-warehouse badge shows only when directDelivery is exactly "1"; empty, null
            // or any other value hides it, and both else branches are needed because holders are
            // reused.
            if (!TextUtils.isEmpty(itemInfo.t.getDirectDelivery())){
                if (TextUtils.equals("1",itemInfo.t.getDirectDelivery())){
                    //商品显示云仓直发标志
                    orderItemGoodImgCloudWarehouse.setVisibility(View.VISIBLE);
                }else {
                    orderItemGoodImgCloudWarehouse.setVisibility(View.GONE);
                }
            }else {
                orderItemGoodImgCloudWarehouse.setVisibility(View.GONE);
            }
            orderItemGoodTvDes.setText(itemInfo.t.getGoodsName());
            //无发货状态和退款状态时标题显示两行
            if (TextUtils.isEmpty(itemInfo.t.getSendStatus()) && TextUtils.isEmpty(itemInfo.t.getRefundState())){
                orderItemGoodTvDes.setLines(2);
            }else {
                orderItemGoodTvDes.setLines(1);
            }
            if (!TextUtils.isEmpty(itemInfo.t.getSendMessage())) {
                orderItemGoodStatusNum.setVisibility(View.VISIBLE);
                orderItemGoodStatusNum.setText(itemInfo.t.getSendMessage());
            } else {
                orderItemGoodStatusNum.setVisibility(View.GONE);
            }
            //设置 积分 和 Rmb
            if (TextUtils.isEmpty(itemInfo.t.getPoint()) || TextUtils.equals(itemInfo.t.getPoint(), "0")) {
                //积分为空时
                SharedHelpers.setPrefixedText("¥ ", itemInfo.t.getPayPrice(), orderItemGoodTvSinglePrice);
            } else {
                // A non-empty point value other than "0" shows points instead of price, so a point
                // value of "200" gives "200 积分"; an empty value or "0" falls back to the pay price
                // with a ¥ prefix.
                orderItemGoodTvSinglePrice.setText(itemInfo.t.getPoint() + " 积分");
            }
            // Runs after the send-message step and writes to the same view. When scanNum is set,
            // the text becomes the stocked-in count, so scanNum "3" gives 已入库3件. When scanNum is
            // empty, the view ends hidden even if a send message was set above.
            if (TextUtils.isEmpty(itemInfo.t.getScanNum())) {
                orderItemGoodStatusNum.setVisibility(View.GONE);
            } else {
                orderItemGoodStatusNum.setVisibility(View.VISIBLE);
                orderItemGoodStatusNum.setText("已入库" + itemInfo.t.getScanNum() + "件");
            }
            // Stores the whole entry on the row view so that click handlers can read it back from
            // the view's tag.
            layout.setTag(itemInfo);
            //设置操作按钮和文案
            if (!TextUtils.isEmpty(itemInfo.t.getSendStatusType())) {
                orderItemTvPay.setVisibility(View.GONE);
                orderItemBtvOperate.setVisibility(View.VISIBLE);
                orderItemBtvOperate.setText(itemInfo.t.getSendStatusType());
                // sendStatusColor must be a color string that Color.parseColor accepts, such as
                // #RRGGBB; an unparseable value throws IllegalArgumentException and ends this
                // bind.
                orderItemBtvOperate.setBorderColor(Color.parseColor(itemInfo.t.getSendStatusColor()));
                orderItemBtvOperate.setTextColor(Color.parseColor(itemInfo.t.getSendStatusColor()));
            } else {
                orderItemBtvOperate.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(itemInfo.t.getSendStatus())) {
                orderItemGoodStatus.setVisibility(View.GONE);
            } else if (TextUtils.equals("", "0")) {
                orderItemGoodStatus.setVisibility(View.VISIBLE);
                String refundState = itemInfo.t.getRefundState();
                //售后状态
                if (TextUtils.equals(refundState, "0")
                        ||
                        TextUtils.equals(refundState, "2")
                ) {
                    orderItemGoodStatus.setVisibility(View.GONE);
                    orderItemGoodStatus.setFocusable(false);
                    orderItemGoodStatus.setEnabled(false);
                } else {
                    orderItemGoodStatus.setVisibility(View.VISIBLE);
                    orderItemGoodStatus.setTag(itemInfo);
                    orderItemGoodStatus.setText("查看退款");
                }
            }
        }else {
            layoutParams.height = 0;
            layoutParams.width = 0;
            layout.setVisibility(View.GONE);
            layout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void convertHead(BaseViewHolder baseViewHolder, ExpandStoreEntity itemInfo) {
        LinearLayout orderItemStoreLl = baseViewHolder.getView(R.id.order_item_store_ll);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) orderItemStoreLl.getLayoutParams();
        // Header rows follow the same two-level rule as goods rows, but read the entry's own
        // isExpand rather than that of t.
        if (itemInfo.isExpand()) {
            if (isExpandFlag()){
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                orderItemStoreLl.setVisibility(View.VISIBLE);
                orderItemStoreLl.setLayoutParams(layoutParams);
            }else {
                // Margins are cleared before collapsing so that a zero-size header leaves no gap
                // from leftover margins.
                layoutParams.setMargins(0, 0, 0, 0);
                orderItemStoreLl.setLayoutParams(layoutParams);
                layoutParams.height = 0;
                layoutParams.width = 0;
                orderItemStoreLl.setVisibility(View.GONE);
                orderItemStoreLl.setLayoutParams(layoutParams);
            }
            TextView itemStoreTitle = baseViewHolder.getView(R.id.title);
            ImageView itemStoreImg = baseViewHolder.getView(R.id.img);
            ImageView itemStoreArrow = baseViewHolder.getView(R.id.item_store_arrow);
            // The store id "9041" is shown as a packaging/other header with the package icon and
            // no arrow; every other id shows its store name, the shop icon and the arrow.
            if (TextUtils.equals("9041", itemInfo.getStoreId())){
                itemStoreArrow.setVisibility(View.GONE);
                ImageLoader.loadCircle(mContext,R.mipmap.ic_order_detail_package,itemStoreImg);
                itemStoreTitle.setText("包装/其他");
            }else {
                itemStoreTitle.setText(itemInfo.getStoreName());
                ImageLoader.loadCircle(mContext,R.mipmap.img_shop_detail_top,itemStoreImg);
                itemStoreArrow.setVisibility(View.VISIBLE);
            }
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            orderItemStoreLl.setLayoutParams(layoutParams);
            layoutParams.height = 0;
            layoutParams.width = 0;
            orderItemStoreLl.setVisibility(View.GONE);
            orderItemStoreLl.setLayoutParams(layoutParams);

        }
    }





}
