/*
 * Binds after-sales rows for refund records (dataType 0) and complaint records (dataType 1) in one
 * multi-type list. Each item type from 17 to 23 maps to a row layout. convert branches first on
 * item type, then on dataType for types 17, 19 and 21. Throughout, setGone(id, true) shows a view
 * and false hides it. Taps on the number, complain, detail and goods-more views are only
 * registered here; a child click listener set on the adapter receives them.
 */
package com.eldetra.app.jf.adapter;

import androidx.core.content.ContextCompat;

import span.TextSpanStyle;

import image.ImageLoader;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SharedHolder;
import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.JYAfterSalesMultiTypeModel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JYAfterSalesAdapter extends BaseMultiItemQuickAdapter<JYAfterSalesMultiTypeModel, BaseViewHolder> {

    public JYAfterSalesAdapter() {
        // Passes no initial data; items are supplied after construction.
        super(null);
        addItemType(17, R.layout.item_after_sales_number);
        addItemType(18, R.layout.item_after_sales_type);
        addItemType(19, R.layout.item_after_sales_goods);
        addItemType(22, R.layout.item_after_sales_blank);
        addItemType(20, R.layout.item_after_sales_result);
        addItemType(21, R.layout.item_after_sales_operation);
        addItemType(23, R.layout.item_after_sales_expand);
    }

    @Override
    public final void convert(BaseViewHolder helper, JYAfterSalesMultiTypeModel item) {
        // Types 17 to 23 each set their own views; any other type binds nothing.
        switch (item.getItemType()) {
            case 17:
                // Refund records show the refund icon and colour the type text color_333333;
                // complaint records hide the icon and use main_orange.
                if (item.getDataType() == 0) {
                    helper.setText(R.id.tv_number, "退款编号：" + item.getNumber());
                    helper.setGone(R.id.iv_refund, true);
                    // Type "1" reads as refund; any other value, null included, reads as return of
                    // goods.
                    helper.setText(R.id.tv_type, TextUtils.equals("1", item.getType()) ? "退款" : "退货");
                    helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.color_333333));
                } else if (item.getDataType() == 1) {
                    helper.setText(R.id.tv_number, "投诉编号：" + item.getNumber());
                    helper.setGone(R.id.iv_refund, false);
                    // Complaint status codes "0" to "4" each pick a label; other codes leave
                    // tv_type untouched.
                    if ("0".equals(item.getType())) {
                        helper.setText(R.id.tv_type, "新投诉");
                    } else if ("1".equals(item.getType())) {
                        helper.setText(R.id.tv_type, "待申诉");
                    } else if ("2".equals(item.getType())) {
                        helper.setText(R.id.tv_type, "对话中");
                    } else if ("3".equals(item.getType())) {
                        helper.setText(R.id.tv_type, "待仲裁");
                    } else if ("4".equals(item.getType())) {
                        helper.setText(R.id.tv_type, "已关闭");
                    }
                    helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.main_orange));
                }
                // Registered for every dataType, including values other than 0 and 1, which set
                // nothing else in this row.
                helper.addOnClickListener(R.id.tv_number);
                break;
            case 18:
                // tv_show is shown with getShowStr only when isCanshow is true.
                if (item.isCanshow()) {
                    helper.setGone(R.id.tv_show, true);
                    helper.setText(R.id.tv_show, item.getShowStr());
                } else {
                    helper.setGone(R.id.tv_show, false);
                }
                break;
            case 19:
                ImageView imageView = helper.getView(R.id.iv_goods);
                TextView textView_goodsName = helper.getView(R.id.tv_goods_name);
                // Both branches load the goods image into iv_goods; a dataType other than 0 or 1
                // leaves the row as it was.
                if (item.getDataType() == 0) {
                    if (item.getRefundGoods().isCanShow()) {
                        helper.setGone(R.id.ll_goods, true);
                        ImageLoader.load(item.getRefundGoods().getGoodsImage(), imageView);
                        helper.setText(R.id.tv_goods_name, item.getRefundGoods().getGoodsName());
                        helper.setText(R.id.tv_goods_spec, item.getRefundGoods().getSpecName());
                        // Refund goods use a one-line name, the refund price line and no quantity;
                        // complaint goods below use two lines, a quantity and the complaint price.
                        textView_goodsName.setMaxLines(1);
                        helper.setGone(R.id.tv_after_sales_goods_price, true);
                        helper.setGone(R.id.tv_goods_num, false);
                        // Points win over money unless empty or "0": point "50" gives "退款：50积分",
                        // and point "0" with refund price 12.5 gives "退款：¥ 12.5".
                        if (TextUtils.isEmpty(item.getRefundGoods().getPoint()) || TextUtils.equals("0", item.getRefundGoods().getPoint())) {
                            helper.setText(R.id.tv_after_sales_goods_price, "退款：" + "¥ " + item.getRefundGoods().getRefundPrice());
                        } else {
                            helper.setText(R.id.tv_after_sales_goods_price, "退款：" + item.getRefundGoods().getPoint() + "积分");
                        }
                        helper.setGone(R.id.tv_complain_goods_price, false);
                    } else {
                        helper.setGone(R.id.ll_goods, false);
                    }
                } else if (item.getDataType() == 1) {
                    // The goods block is shown only when getComplainGoods().isCanShow() is true;
                    // otherwise ll_goods is hidden.
                    if (item.getComplainGoods().isCanShow()) {
                        helper.setGone(R.id.ll_goods, true);
                        ImageLoader.load(item.getComplainGoods().getGoods_image(), imageView);
                        helper.setText(R.id.tv_goods_name, item.getComplainGoods().getGoods_name());
                        helper.setText(R.id.tv_goods_spec, item.getComplainGoods().getGoods_spec_name());
                        textView_goodsName.setMaxLines(2);
                        helper.setGone(R.id.tv_after_sales_goods_price, false);
                        helper.setGone(R.id.tv_goods_num, true);
                        // Quantity 3 is shown as "x3".
                        helper.setText(R.id.tv_goods_num, "x" + item.getComplainGoods().getGoods_num());
                        helper.setGone(R.id.tv_complain_goods_price, true);
                        // Same points rule as refunds; money goes through setLabelledText with the
                        // "¥ " label.
                        if (TextUtils.isEmpty(item.getComplainGoods().getPoint()) || TextUtils.equals("0", item.getComplainGoods().getPoint())) {
                            SharedHelpers.setLabelledText("¥ ", item.getComplainGoods().getGoods_price(), helper, R.id.tv_complain_goods_price);
                        } else {
                            helper.setText(R.id.tv_complain_goods_price, item.getComplainGoods().getPoint() + "积分");
                        }
                    } else {
                        helper.setGone(R.id.ll_goods, false);
                    }
                }
                break;
            case 20:
                // Switching on a String throws NullPointerException when getRefundState returns
                // null; states other than "1", "2" and "3" set no result text.
                switch (item.getRefundState()) {
                    case "1":
                        helper.setText(R.id.tv_refund_result, "退款退货中");
                        break;
                    case "2":
                        helper.setText(R.id.tv_refund_result, "退款成功");
                        break;
                    case "3":
                        helper.setText(R.id.tv_refund_result, "退款失败");
                        break;
                }
                // Freight counts as refunded unless it is empty, "0.00" or "0", so a value such as
                // "0.0" still counts. With price 100, freight 10 and no points the text is "退款总额
                // ¥100(含运费10元)".
                if (!TextUtils.isEmpty(item.getRefundFreight()) && !TextUtils.equals("0.00", item.getRefundFreight()) && !TextUtils.equals("0", item.getRefundFreight())) {//退运费
                    if (TextUtils.isEmpty(item.getRefundPoint()) || TextUtils.equals("0", item.getRefundPoint())) {//退运费不退积分
                        helper.setText(R.id.tv_result_detail, "退款总额 " + "\u00A5" + item.getRefundPrice() + "(含运费" + item.getRefundFreight() + "元)");
                    } else {//退运费退积分
                        helper.setText(R.id.tv_result_detail, "退款总额 " + "\u00A5" + item.getRefundPrice() + "(含运费" + item.getRefundFreight() + "元，" + item.getRefundPoint() + "积分)");
                    }
                } else {
                    // With price 100, points 20 and no freight, the text is "退款总额 ¥100(20积分)".
                    if (TextUtils.isEmpty(item.getRefundPoint()) || TextUtils.equals("0", item.getRefundPoint())) {//不退运费，退金额
                        helper.setText(R.id.tv_result_detail, "退款总额 " + "\u00A5" + item.getRefundPrice());
                    } else {//退积分
                        helper.setText(R.id.tv_result_detail, "退款总额 " + "\u00A5" + item.getRefundPrice() + "(" + item.getRefundPoint() + "积分)");
                    }
                }
                break;
            case 21:
                if (item.getDataType() == 0) {//退款数据
                    // A refund in state "2" (shown as 退款成功) hides the complain button; otherwise
                    // it shows only when getIsTousu equals "0".
                    if (TextUtils.equals("2", item.getRefundState())) {
                        helper.setGone(R.id.tv_complain, false);
                    } else {
                        helper.setGone(R.id.tv_complain, !TextUtils.isEmpty(item.getIsTousu()) && TextUtils.equals("0", item.getIsTousu()));
                    }
                } else {//投诉数据,隐藏投诉按钮
                    helper.setGone(R.id.tv_complain, false);
                }
                // Both listeners are added even when tv_complain is hidden.
                helper.addOnClickListener(R.id.tv_complain);
                helper.addOnClickListener(R.id.tv_detail);
                break;
            case 23:
                // Hidden rows still register the tv_goods_more click below.
                if (item.isVisible()) {
                    helper.setGone(R.id.rl_goods_more, true);
                    String expand = item.getExpand();
                    // Three span styles build "剩余" + expand + "件商品", each at text size 12. The
                    // outer parts use color_333333 and the count uses main_orange, so expand "3"
                    // reads "剩余3件商品" with an orange 3.
                    SharedHolder builder = new SharedHolder(1);
                    TextSpanStyle prefix = new TextSpanStyle("剩余");
                    prefix.textSize = 12.0F;
                    prefix.color = ContextCompat.getColor(mContext, R.color.color_333333);
                    // Each call is given the previous style and the next text, and the returned
                    // style is configured next; the last one is passed to append before build.
                    TextSpanStyle count = SharedHelpers.appendAndStartNext(builder, prefix, expand);
                    count.textSize = 12.0F;
                    count.color = ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.main_orange);
                    TextSpanStyle suffix = SharedHelpers.appendAndStartNext(builder, count, "件商品");
                    suffix.textSize = 12.0F;
                    suffix.color = ContextCompat.getColor(mContext, R.color.color_333333);
                    builder.append(suffix);
                    helper.setText(R.id.tv_goods_more, builder.build());
                } else {
                    helper.setGone(R.id.rl_goods_more, false);
                }
                helper.addOnClickListener(R.id.tv_goods_more);
                break;
        }
    }
}
