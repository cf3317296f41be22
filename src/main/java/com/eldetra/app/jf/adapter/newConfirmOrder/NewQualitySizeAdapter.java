/*
 * Binds a confirm-order list with two row kinds: store title rows (type 1) and goods rows (type
 * 2). For a goods row, convert rebuilds one spec view per goods detail and adds up their piece
 * counts. It lists any spec-change operations with a price for each line, then fills a flow-tag
 * layout with washing/hangtag options followed by one quality-inspection tag. Hangtag and
 * inspection fees are piece count times unit price, worked out with MoneyUtil string arithmetic.
 * The click listeners are given this adapter, the holder and the item, so they act on the same
 * beans this method reads and writes.
 */
package com.eldetra.app.jf.adapter.newConfirmOrder;

import androidx.core.content.ContextCompat;

import com.eldetra.app.jf.activity.newConfirmOrder.SimpleCommonUtilsCallback;

import app.util.MoneyUtil;
import app.util.OrderFormatter;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.WashingHangtag;
import com.eldetra.app.jf.model.newConfirmOrder.ConfirmOrderGoodsFlowTag;
import com.eldetra.app.jf.model.newConfirmOrder.ConfirmOrderMultiItem;
import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeBean;
import com.eldetra.app.jf.model.newConfirmOrder.bean.GoodsDetailBean;
import com.eldetra.app.jf.widgets.flow.FlowTagLayout2;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.jf.adapter.FlowTagAdapter;
import quality.FlowTagSelectListener;
import quality.SpecDeleteClickListener;
import quality.SpecChangeClickListener;

public class NewQualitySizeAdapter extends BaseMultiItemQuickAdapter<ConfirmOrderMultiItem, BaseViewHolder> {
    public SimpleCommonUtilsCallback listener;

    public NewQualitySizeAdapter() {
        // Starts with no data, so rows must be supplied later through the base adapter's data
        // methods before anything is shown.
        super(null);
        addItemType(1, R.layout.quality_size_adapter_type_store_title);//商家
        addItemType(2, R.layout.quality_size_adapter_type_goods);//商品主类型
    }

    /**
     * Chooses the binding by view type, and each branch sets every view state it uses so a
     * recycled holder does not keep values from an earlier item. Type 1 sets only the margin and
     * store name, while type 2 rebuilds the goods list, the tags and the fee rows.
     */
    @Override
    public final void convert(BaseViewHolder helper, ConfirmOrderMultiItem item) {
        // Position inside the data list, with header views excluded. It is passed to
        // FlowTagSelectListener so tag clicks can be tied back to this row.
        int storePosition = helper.getAdapterPosition() - getHeaderLayoutCount();
        switch (helper.getItemViewType()) {
            case 1:
                int storePos = helper.getAdapterPosition() - getHeaderLayoutCount();
                //只对第一个标题进行特殊处理
                RelativeLayout rlItemContainer = helper.getView(R.id.quality_size_adapter_rl_item_container);
                // Only adjusted when the parent gives margin-capable params. The first data row
                // gets no top gap and later rows get 6dp; both branches assign the value because
                // recycled views keep the old margin otherwise.
                if (rlItemContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) rlItemContainer.getLayoutParams();
                    if (storePos == 0) {
                        margin.topMargin = 0;
                    } else {
                        margin.topMargin = SizeUtils.dp2px(6f);
                    }
                    rlItemContainer.setLayoutParams(margin);
                }

                // Falls back to empty text when the store bean or its name is missing, so a
                // recycled title row never shows another store's name.
                if (item.getStoreBean() != null) {
                    if (!TextUtils.isEmpty(item.getStoreBean().getStoreName())) {
                        helper.setText(R.id.quality_size_adapter_tv_store_name, item.getStoreBean().getStoreName());
                    } else {
                        helper.setText(R.id.quality_size_adapter_tv_store_name, "");
                    }
                } else {
                    helper.setText(R.id.quality_size_adapter_tv_store_name, "");
                }
                break;
            case 2:
                if (item.getGoodsBean() != null) {
                    //商品描述文本（商品规格的标题）
                    if (!TextUtils.isEmpty(item.getGoodsBean().getGoods_name())) {
                        helper.setText(R.id.tv_item_quality_size_goods_state, item.getGoodsBean().getGoods_name());
                    }
                    //商品列表容器
                    LinearLayout v = helper.getView(R.id.ll_container);
                    // The holder may be recycled, so the old spec views are dropped and the list
                    // is rebuilt from scratch on every bind.
                    if (v.getChildCount() > 0) {
                        //移除所有商品
                        v.removeAllViews();
                    }
                    List<GoodsDetailBean> detailList = item.getGoodsBean().getGoodsDetailList();
                    //计算总件数
                    int totalNum = 0;
                    for (int n = 0; n < detailList.size(); n++) {
                        GoodsDetailBean goodsDetailBean = detailList.get(n);
                        //计算总件数
                        totalNum += Integer.parseInt(goodsDetailBean.getGoods_num());
                        //实例化每个商品布局
                        View goodsSpecView = mLayoutInflater.inflate(R.layout.quality_size_goods_spec, v, false);
                        //以下是每个商品部分
                        //商品信息部分，独立出来，方便控制
                        LinearLayout llGoodsDetail = goodsSpecView.findViewById(R.id.quality_size_adapter_type_goods_ll_goods_detail_container);
                        //商品图片
                        ImageView goodsImage = goodsSpecView.findViewById(R.id.tv_item_quality_size_goods_img);
                        //云仓商品标识
                        ImageView ivCloudWarehouseFlag = goodsSpecView.findViewById(R.id.iv_item_quality_size_cloud_warehouse_flag);
                        //商品名称：（可能是尺寸）
                        TextView goodsName = goodsSpecView.findViewById(R.id.tv_item_quality_size_goods_name);
                        //商品数量
                        TextView goodsNum = goodsSpecView.findViewById(R.id.tv_item_quality_size_goods_num);
                        //更改规格按钮
                        TextView tvChangeSpec = goodsSpecView.findViewById(R.id.quality_size_changespec);

                        LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) llGoodsDetail.getLayoutParams();
                        // Only the first detail sits flush at the top, and every later detail is
                        // pushed down by 8dp.
                        if (n > 0) {
                            //不是首个商品，需要添加上间距
                            itemLayoutParams.topMargin = SizeUtils.dp2px(8);
                        } else {
                            itemLayoutParams.topMargin = 0;
                        }
                        //重置为默认状态
                        tvChangeSpec.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                        tvChangeSpec.setBackgroundResource(R.drawable.bg_radius_4_solid_white_stroke_d8_1);
                        //每个规格按钮监听
                        SpecChangeClickListener specChangeClickListener = new SpecChangeClickListener(this, helper, goodsDetailBean, item);
                        tvChangeSpec.setOnClickListener(specChangeClickListener);
                        Object tag = goodsImage.getTag();
                        // The image URL is stored as the view tag, and a load starts only when the
                        // tag is missing or holds a different URL.
                        if (tag == null || !tag.equals(goodsDetailBean.getGoods_image())) {
                            goodsImage.setTag(goodsDetailBean.getGoods_image());
                            ImageLoader.loadRoundedCrossFade(mContext, goodsDetailBean.getGoods_image(), goodsImage, 5);
                        }
                        if (ivCloudWarehouseFlag != null) {
                            // The cloud warehouse flag shows only when isZhiFa is exactly "1". The
                            // null check allows layouts that lack the flag view.
                            if (TextUtils.equals(goodsDetailBean.getIsZhiFa(), "1")) {
                                //isZhiFa 为 1 时显示云仓标识
                                ivCloudWarehouseFlag.setVisibility(View.VISIBLE);
                            } else {
                                ivCloudWarehouseFlag.setVisibility(View.GONE);
                            }
                        }

                        if (!TextUtils.isEmpty(goodsDetailBean.getSpec_chicun())) {
                            goodsName.setText(goodsDetailBean.getSpec_chicun());
                        }
                        if (!TextUtils.isEmpty(goodsDetailBean.getGoods_num())) {
                            // Shows the count with an "x" prefix, e.g. "x3".
                            SharedHelpers.setPrefixedText("x", goodsDetailBean.getGoods_num(), goodsNum);
                        }
                        //增加操作集合的布局
                        LinearLayout lladview = goodsSpecView.findViewById(R.id.ll_addview);
                        // Cleared before filling so operation rows never stack up across binds.
                        lladview.removeAllViews();
                        // A non-empty spec-change list turns the button orange and adds one row
                        // per operation; a null or empty list hides the container and restores the
                        // grey style.
                        if (goodsDetailBean.getSpecChangeList() != null && goodsDetailBean.getSpecChangeList().size() > 0) {
                            //显示操作栏
                            lladview.setVisibility(View.VISIBLE);
                            tvChangeSpec.setTextColor(ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.main_orange));
                            tvChangeSpec.setBackgroundResource(R.drawable.bg_radius_4_solid_white_stroke_orange_1);
                            //获取操作描述
                            List<EditSizeBean> specChangeList = goodsDetailBean.getSpecChangeList();
                            for (int p = 0; p < specChangeList.size(); p++) {
                                //获取装载操作信息的view
                                View operateInfoContainer = mLayoutInflater.inflate(R.layout.quality_size_goods_spec_tvview, lladview, false);
                                TextView operateDescTextView = operateInfoContainer.findViewById(R.id.tv_item_quality_size_goods_revise_name);
                                TextView operatePriceTextView = operateInfoContainer.findViewById(R.id.tv_item_quality_size_goods_revise_price);
                                ImageView iv_delete = operateInfoContainer.findViewById(R.id.iv_item_quality_size_goods_size_delete);
                                EditSizeBean editSizeBean = specChangeList.get(p);
                                String itemStr = "";
                                // Shows "name: message" when both are present and the name alone
                                // when only the name exists. When the name is empty, no text is
                                // set.
                                if (!TextUtils.isEmpty(editSizeBean.getEs_name()) && !TextUtils.isEmpty(editSizeBean.getMessage())) {
                                    itemStr = editSizeBean.getEs_name() + ": " + editSizeBean.getMessage();
                                    operateDescTextView.setText(itemStr);
                                } else if (!TextUtils.isEmpty(editSizeBean.getEs_name())) {
                                    itemStr = editSizeBean.getEs_name();
                                    operateDescTextView.setText(itemStr);
                                }
                                if (!TextUtils.isEmpty(editSizeBean.getEs_price())) {
                                    // Line price is es_price times this detail's goods_num in
                                    // double arithmetic, then formatted and prefixed with "¥ ".
                                    // For example, "5.5" × "2" gives 11.0 before formatting; a
                                    // non-numeric es_price throws NumberFormatException.
                                    SharedHelpers.setPrefixedText("¥ ", OrderFormatter.priceFormat.
                                            format(Double.parseDouble(editSizeBean.getEs_price()) *
                                                    Integer.parseInt(goodsDetailBean.getGoods_num())), operatePriceTextView);
                                }
                                //更改规格中的 删除按钮点击事件
                                iv_delete.setOnClickListener(new SpecDeleteClickListener(this, specChangeList, p, helper));
                                lladview.addView(operateInfoContainer);
                            }

                        } else {
                            //未选中更改规格项目
                            lladview.setVisibility(View.GONE);
                            tvChangeSpec.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                            tvChangeSpec.setBackgroundResource(R.drawable.bg_radius_4_solid_white_stroke_d8_1);
                        }
                        //添加到容器中
                        v.addView(goodsSpecView);
                    }

                    //填充标签，全部使用FlowTagAdapter中的方式填充
                    FlowTagLayout2 flowTagLayout = helper.getView(R.id.quality_size_adapter_type_goods_flowTagLayout);
                    //装载标签的容器
                    List<ConfirmOrderGoodsFlowTag> list = new ArrayList<>();
                    // The flow layout keeps its adapter across binds. An existing adapter has its
                    // data cleared and refreshed so tags from a previous item don't pile up.
                    FlowTagAdapter adapter = (FlowTagAdapter) flowTagLayout.getAdapter();
                    //如果Adapter为null，初始化；如果已经有值了，需清空
                    if (adapter == null) {
                        adapter = new FlowTagAdapter(flowTagLayout.getContext());
                        flowTagLayout.setAdapter(adapter);
                    } else {
                        adapter.dataList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Replaced on every bind so clicks refer to the current item and position, not
                    // to whatever was bound before.
                    flowTagLayout.listener = new FlowTagSelectListener(this, item, storePosition);//监听点击事件

                    //添加洗唤吊牌标签，需在品检标签之前
                    if (item.getGoodsBean().getDropInfoBean() != null) {
                        List<ConfirmOrderGoodsFlowTag> cloudCareList = new ArrayList<>();
                        List<WashingHangtag> curGoodsSxbdp = item.getGoodsBean().getDropInfoBean().getSxbdp();
                        if (curGoodsSxbdp != null && curGoodsSxbdp.size() > 0) {
                            for (int k = 0; k < curGoodsSxbdp.size(); k++) {
                                ConfirmOrderGoodsFlowTag model = new ConfirmOrderGoodsFlowTag();
                                // Reverses the source order. With 3 entries, k = 0, 1, 2 reads
                                // index 2, 1, 0.
                                int order = curGoodsSxbdp.size() - 1 - k;
                                model.setWashingHangtag(curGoodsSxbdp.get(order));//倒序显示
                                //是否默认已经选中
                                model.setWashingHangtagChecked(containsHangtag(item.getGoodsBean().getSxbdp(), curGoodsSxbdp.get(order)));
                                cloudCareList.add(model);
                            }
                            list.addAll(cloudCareList);
                        }
                    }

                    //计算洗唤吊牌总费用
                    String sxbPrice = "0.00";
                    List<WashingHangtag> sxbdp1ist = item.getGoodsBean().getSxbdp();
                    LinearLayout llSxbContainer = helper.getView(R.id.quality_size_adapter_type_goods_ll_sxb_container);
                    TextView tvSxbPrice = helper.getView(R.id.tv_item_quality_size_sxb_price);
                    // Each selected hangtag with a price adds totalNum × price. For example,
                    // totalNum 5 with prices "1.00" and "0.50" gives 5.00 + 2.50 = 7.50. The row
                    // is visible whenever anything is selected, even if no price is set.
                    if (sxbdp1ist.size() > 0) {
                        for (WashingHangtag tag : item.getGoodsBean().getSxbdp()) {
                            if (!TextUtils.isEmpty(tag.getSxbdp_price())) {
                                String sxbPriceTemp = tag.getSxbdp_price();
                                String priceTotal = MoneyUtil.multiplyMoney(String.valueOf(totalNum), sxbPriceTemp);
                                sxbPrice = MoneyUtil.addMoney(sxbPrice, priceTotal);
                            }
                        }
                        llSxbContainer.setVisibility(View.VISIBLE);
                    } else {
                        llSxbContainer.setVisibility(View.GONE);
                    }
                    // The text is set even when the row is hidden, so the view always matches the
                    // current item.
                    SharedHelpers.setPrefixedText("¥", MoneyUtil.formatPriceOrZero(sxbPrice), tvSxbPrice);

                    LinearLayout llQualityContainer = helper.getView(R.id.quality_size_adapter_type_goods_ll_quality_container);
                    TextView tvQualityPrice = helper.getView(R.id.tv_item_quality_size_goods_quality_price);
                    // Orange is the default colour, and only the free-inspection branch overrides
                    // it with grey.
                    tvQualityPrice.setTextColor(ContextCompat.getColor(tvQualityPrice.getContext(), com.evvevik.app.framework.R.color.main_orange));
                    ImageView ivQuestionMark = helper.getView(R.id.iv_item_quality_size_goods_gold_quality_question_mark);
                    // Clicks on the question mark and the hint text are reported through the base
                    // adapter's child-click callback, not handled here.
                    helper.addOnClickListener(R.id.iv_item_quality_size_goods_gold_quality_question_mark, R.id.tv_item_quality_size_goods_quality_hint);
                    //品检标签
                    ConfirmOrderGoodsFlowTag qualityTag = new ConfirmOrderGoodsFlowTag();
                    qualityTag.setQuality(true);
                    // A non-empty quality note marks this as gold inspection and also decides
                    // whether the question mark shows.
                    qualityTag.setGoldQuality(!TextUtils.isEmpty(item.getQualityNote()));
                    if (ivQuestionMark != null) {
                        ivQuestionMark.setVisibility(!TextUtils.isEmpty(item.getQualityNote()) ? View.VISIBLE : View.GONE);
                    }
                    String priceText = "0.00";
                    if (!TextUtils.isEmpty(item.getGoodsBean().getQualityPrice())) {
                        // Inspection fee is totalNum times the unit price, e.g. 5 × "2.00" =
                        // "10.00". It stays "0.00" when no price is given.
                        priceText = MoneyUtil.multiplyMoney(String.valueOf(totalNum), item.getGoodsBean().getQualityPrice());
                    }
                    //是否免费品检：0 不免费，1 免费，2 强制品检，3 可选
                    if (item.getGoodsBean().getFreeQuality() == 0) {
                        //不是免费品检
                        qualityTag.setQualityEnabled(true);
                        // Mode 0 lets the user toggle inspection. The tag is checked and the fee
                        // row shown only when qualityStatus is 1.
                        qualityTag.setQualityChecked(item.getGoodsBean().getQualityStatus() == 1);
                        tvQualityPrice.setText("¥" + MoneyUtil.formatPriceOrZero(priceText));
                        llQualityContainer.setVisibility(item.getGoodsBean().getQualityStatus() == 1 ? View.VISIBLE : View.GONE);
                    } else if (item.getGoodsBean().getFreeQuality() == 1) {
                        //免费品检
                        qualityTag.setQualityEnabled(false);
                        // Mode 1 locks the tag as checked and shows the would-be fee in grey with
                        // a strikethrough on both the symbol and the amount.
                        qualityTag.setQualityChecked(true);
                        llQualityContainer.setVisibility(View.VISIBLE);
                        tvQualityPrice.setTextColor(ContextCompat.getColor(tvQualityPrice.getContext(), R.color.color_666));
                        SpanUtils priceSpan = SpanUtils.with(tvQualityPrice);
                        priceSpan.append("¥ ");
                        priceSpan.setStrikethrough();
                        priceSpan.append(MoneyUtil.formatPriceOrZero(priceText));
                        priceSpan.setStrikethrough();
                        priceSpan.create();
                    } else if (item.getGoodsBean().getFreeQuality() == 2) {
                        //强制品检
                        item.getGoodsBean().setQualityStatus(1);
                        qualityTag.setQualityEnabled(false);
                        qualityTag.setQualityChecked(true);
                        llQualityContainer.setVisibility(View.VISIBLE);
                        tvQualityPrice.setText("¥" + MoneyUtil.formatPriceOrZero(priceText));
                    } else if (item.getGoodsBean().getFreeQuality() == 3) {
                        //选中状态
                        qualityTag.setQualityEnabled(true);
                        tvQualityPrice.setText("¥" + MoneyUtil.formatPriceOrZero(priceText));
                        // In mode 3, a status of either 1 or -1 counts as selected; any other
                        // status unchecks the tag and hides the fee row.
                        if (item.getGoodsBean().getQualityStatus() == 1 || item.getGoodsBean().getQualityStatus() == -1) {
                            qualityTag.setQualityChecked(true);
                            llQualityContainer.setVisibility(View.VISIBLE);
                        } else {
                            qualityTag.setQualityChecked(false);
                            llQualityContainer.setVisibility(View.GONE);
                        }
                    } else {
                        // For any other mode, the fee row is hidden and the price cleared. The
                        // quality tag is still added with its default flags.
                        llQualityContainer.setVisibility(View.GONE);
                        tvQualityPrice.setText("");
                    }
                    list.add(qualityTag);
                    // Hangtag tags and the single quality tag are handed to the tag adapter in one
                    // call, in list order.
                    adapter.onlyAddAll(list);
                }
                break;
        }
    }

    /**
     * 判断列表中是否包含相同 sxbdp_id 的洗唤吊牌
     */
    public static boolean containsHangtag(List<WashingHangtag> tags, WashingHangtag tag) {
        // Linear scan that matches on sxbdp_id through TextUtils.equals, so two null ids count as
        // a match. Returns false for an empty list, and tags itself must not be null.
        for (WashingHangtag tag1 : tags) {
            if (TextUtils.equals(tag1.getSxbdp_id(), tag.getSxbdp_id())) {
                return true;
            }
        }
        return false;
    }


}
