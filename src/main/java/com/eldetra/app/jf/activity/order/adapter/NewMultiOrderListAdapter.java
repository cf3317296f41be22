/*
 * Binds a multi-type order list in which each order is split into separate rows (spacer, header,
 * goods, store, receiver, footer, buttons, taker, tags, logistics, expand toggle, bill code and
 * more), each with its own layout. The constructor maps every supported view type to a layout.
 * convert switches on the holder's view type and fills that layout from whichever bean the row
 * carries: the order bean, goods bean, store bean or bill-service bean. The isDistribute flag is
 * fixed once in the constructor and only changes how footers are shown. Interaction leaves the
 * adapter in three ways: child-click ids registered on the holder, tags that hand the item or
 * holder to outer click code, and static helpers for copying the bill serial and setting the
 * comment level.
 */
package com.eldetra.app.jf.activity.order.adapter;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import span.BitmapSpanImage;
import span.TextSpanStyle;

import app.util.CommonUtils;
import app.util.DateUtil;

import transform.RoundedCornersTransform;

import image.ImageLoader;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SharedHolder;
import androidx.lifecycle.SharedHelpers;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handler.ClickActionHandler;
import app.util3.DeviceUtils;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.order.bean.BaseOrderExpress;
import com.eldetra.app.jf.activity.order.bean.NewOrderListMultiItem;
import com.eldetra.app.jf.activity.order.bean.OrderListTagsBean;
import com.eldetra.app.jf.model.PersonModel;
import com.eldetra.app.jf.widgets.BorderTextView;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Every item's view type must be one of the keys registered in the constructor. convert has no
 * default branch, so a row whose type has no case is inflated but left unbound.
 */
public class NewMultiOrderListAdapter extends BaseMultiItemQuickAdapter<NewOrderListMultiItem, BaseViewHolder> {

    /**
     * Footer total for ordinary orders whose bean has the background flag set. The single %s takes
     * the order's numText, so "3" gives "共计3件商品".
     */
    private static final String TOTAL_FORMAT = "共计%s件商品";
    /**
     * Format with one %s slot, like TOTAL_FORMAT but shorter. For example, "5" gives "共5件".
     */
    private static final String TOTAL_DISTRIBUTION_FORMAT = "共%s件";
    /**
     * Set only in the constructor. Its single reader is case 6, where true hides the income span
     * and the count and price texts on distribution footers.
     */
    private boolean isDistribute;


    /**
     * 初始化
     */
    public NewMultiOrderListAdapter(String isDistribute) {
        // A null list leaves the adapter with no rows at first. Data is expected to arrive later
        // through the base adapter's data-setting methods.
        super(null);
        // Each call ties a view-type key to the layout inflated for rows of that type. Keys 2 and
        // 16 are never registered, and convert has matching cases only for the keys registered
        // here.
        addItemType(0, R.layout.adapter_order_type_0);//topMargin
        addItemType(1, R.layout.adapter_order_top_tracing_info);
        addItemType(3, R.layout.multi_order_item_goods);//商品

        addItemType(4, R.layout.multi_order_item_store);//店铺
        addItemType(5, R.layout.order_item_recv);//收货人姓名
        // Types 6 and 20 inflate the same order_item_footer layout. convert fills them
        // differently: 6 adds the order time, the voucher icon and the shortage note, and 20
        // handles only distribution orders.
        addItemType(6, R.layout.order_item_footer);
        addItemType(7, R.layout.order_item_btn);//订单各种状态按钮

        addItemType(8, R.layout.order_item_bottom);
        addItemType(9, R.layout.adapter_contact_goods_taker);
        addItemType(10, R.layout.order_item_quality);

        addItemType(11, R.layout.order_item_store_takegoods);
        addItemType(12, R.layout.order_item_header_editable);
        addItemType(13, R.layout.order_item_store_distribution);

        addItemType(14, R.layout.order_item_distribution);
        addItemType(15, R.layout.order_item_distribution_title);
        addItemType(17, R.layout.order_item_logist);
        addItemType(18, R.layout.multi_adapter_order_list_item_bottom_info);
        addItemType(19, R.layout.multi_item_new_order_shipping_code_info);
        // TextUtils.equals also accepts null, so a null or any value other than exactly "1" makes
        // this false. Its place among the addItemType calls has no effect on the mapping.
        this.isDistribute = TextUtils.equals("1", isDistribute);
        addItemType(20, R.layout.order_item_footer);

    }

    /**
     * Static, so it receives the adapter explicitly to reach its mContext for the clipboard
     * service. Only the bill-service bean's serial is copied, and the item must carry a non-null
     * bill-service bean or getSn() fails.
     */
    public static void copyBillSn(NewMultiOrderListAdapter adapter, NewOrderListMultiItem item, View view) {
        ClipboardManager cmb = (ClipboardManager) adapter.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty or null serial leaves the clipboard as it was. The confirmation toast below
        // still shows in that case, because it sits outside this check.
        if (!TextUtils.isEmpty(item.getBillServiceBean().getSn())) {
            cmb.setPrimaryClip(ClipData.newPlainText("text", item.getBillServiceBean().getSn()));
        }
        CommonUtils.showToastNormal("已复制至粘贴板");
    }


    /**
     * Unchecks the first two buttons, checks the third, and records level "2" on the order bean.
     * The radio buttons are handled by hand here, not through a RadioGroup.
     */
    public static void onCommentLevel2Click(RadioButton bAd, RadioButton nAd, RadioButton coolRb, NewOrderListMultiItem item, View view) {
        bAd.setChecked(false);
        nAd.setChecked(false);
        coolRb.setChecked(true);
        item.getOrderBean().setCommentLeve("2");
    }

    /**
     * Same steps as the level-2 handler, but the bean receives "5". In case 9's read-only display,
     * any level other than "1" or "2" checks the third (cool) button.
     */
    public static void onCommentLevel5Click(RadioButton bad, RadioButton nAd, RadioButton coolRb, NewOrderListMultiItem item, View view) {
        bad.setChecked(false);
        nAd.setChecked(false);
        coolRb.setChecked(true);
        item.getOrderBean().setCommentLeve("5");
    }

    /**
     * Same pattern with level "1", which case 9 shows as the bad button.
     */
    public static void onCommentLevel1Click(RadioButton bAd, RadioButton nAd, RadioButton coolRb, NewOrderListMultiItem item, View view) {
        bAd.setChecked(false);
        nAd.setChecked(false);
        coolRb.setChecked(true);
        // Only the bean's level string changes. Nothing is sent from here, so the value stays on
        // the bean until some later step reads it.
        item.getOrderBean().setCommentLeve("1");
    }

    /**
     * Builds the collapsed-state label for case 18: "共" + typeNum + "种" + num + "件商品", all at
     * 12sp. The two numbers are in main_orange and the fixed words in color_333333. With typeNum
     * "3" and num "7", the result reads "共3种7件商品".
     */
    private SpannableStringBuilder getSpannableStringBuilder(String typeNum, String num) {
        SharedHolder spsb = new SharedHolder(1);
        TextSpanStyle yitong = new TextSpanStyle("共");
        yitong.textSize = 12.0F;
        yitong.color = ContextCompat.getColor(mContext, R.color.color_333333);
        // Each appendAndStartNext call takes the style configured just before it plus the next
        // text, and returns a fresh style for that text. That is why every segment is styled
        // through the returned object rather than through a new TextSpanStyle.
        TextSpanStyle typeNumSpan = SharedHelpers.appendAndStartNext(spsb, yitong, typeNum);
        typeNumSpan.textSize = 12.0F;
        typeNumSpan.color = ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.main_orange);
        TextSpanStyle yitongSpan = SharedHelpers.appendAndStartNext(spsb, typeNumSpan, "种");
        yitongSpan.textSize = 12.0F;
        yitongSpan.color = ContextCompat.getColor(mContext, R.color.color_333333);
        TextSpanStyle sb = SharedHelpers.appendAndStartNext(spsb, yitongSpan, num);
        sb.textSize = 12.0F;
        sb.color = ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.main_orange);

        TextSpanStyle sbSpan = SharedHelpers.appendAndStartNext(spsb, sb, "件商品");
        sbSpan.textSize = 12.0F;
        sbSpan.color = ContextCompat.getColor(mContext, R.color.color_333333);
        // The last segment, "件商品", has no following appendAndStartNext call to hand it over, so it
        // needs this explicit append before build().
        spsb.append(sbSpan);
        return spsb.build();
    }


    /**
     * Called by the base adapter for each bind, including rebinds of recycled holders. Each branch
     * therefore sets visibility on both sides wherever a view can be shown or hidden, so state
     * from the previous item does not carry over.
     */
    @SuppressLint({"SetTextI18n", "ResourceAsColor", "UseCompatLoadingForDrawables"})
    @Override
    public void convert(BaseViewHolder helper, final NewOrderListMultiItem item) {
        // The view type is the key the item reported when the row was created, so each case can
        // rely on the layout registered for that key in the constructor.
        switch (helper.getItemViewType()) {
            // Spacer row: forces a 6dp-tall full-width bar with background color_f4f4f4. Without
            // an order bean, the layout keeps its inflated size and color.
            case 0:
                if (item.getOrderBean() != null) {
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(6, mContext));
                    helper.getView(R.id.order_list_ll_top).setLayoutParams(layoutParam);
                    helper.getView(R.id.order_list_ll_top).setBackgroundColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_f4f4f4, null));
                }
                break;


            // Order header. Two display modes are chosen by isDroped(), followed by a shared color
            // override. A null order bean hides the whole header container instead.
            case 1:
                TextView stateTv = helper.getView(R.id.order_list_tv_state);
                LinearLayout header = helper.getView(R.id.order_list_ll_item_header_order);
                TextView itemHeaderTv = helper.getView(R.id.order_list_tv_item_head_order);
                ImageView ivDistribute = helper.getView(R.id.order_list_img_stamp);
                ImageView ivCopy = helper.getView(R.id.order_list_img_order_copy);
                ImageView ivTakeSelf = helper.getView(R.id.order_list_img_take_self);
                TextView orderListTvCode = helper.getView(R.id.order_list_tv_code);
                RelativeLayout top = helper.getView(R.id.rl_item_header);

                if (item.getOrderBean() != null) {
                    // Dropped orders show the group block and the header with numText. A non-empty
                    // title becomes a padded line prefixed with "代发公司: ", with a company icon
                    // drawn at its start.
                    if (item.getOrderBean().isDroped()) {
                        helper.setVisible(R.id.order_list_ll_group, true);
                        // In this mode, an empty subtitle removes the state text entirely (GONE).
                        // A non-empty one is colored main_orange explicitly, since a recycled view
                        // may carry another color.
                        if (TextUtils.isEmpty(item.getOrderBean().getSubTitle())) {
                            stateTv.setVisibility(View.GONE);
                        } else {
                            stateTv.setVisibility(View.VISIBLE);
                            stateTv.setText(item.getOrderBean().getSubTitle());
                            stateTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.main_orange, null));
                        }

                        header.setVisibility(View.VISIBLE);
                        itemHeaderTv.setText(item.getOrderBean().getNumText());
                        // The isEmpty check only adds a guard: TextUtils.equals alone would
                        // already reject null or empty values. The self-take icon shows for the
                        // exact value "1".
                        if (!TextUtils.isEmpty(item.getOrderBean().getIsSelfTake()) && TextUtils.equals("1", item.getOrderBean().getIsSelfTake())) {
                            ivTakeSelf.setVisibility(View.VISIBLE);
                        } else {
                            ivTakeSelf.setVisibility(View.GONE);
                        }
                        // Dropped orders decide the stamp from distributionId. The non-dropped
                        // branch below uses getIsDistribution() instead.
                        if (TextUtils.equals(item.getOrderBean().getDistributionId(), "1")) {
                            ivDistribute.setVisibility(View.VISIBLE);
                        } else {
                            ivDistribute.setVisibility(View.GONE);
                        }
                        if (item.getOrderBean().isCopy()) {
                            ivCopy.setVisibility(View.VISIBLE);
                        } else {
                            ivCopy.setVisibility(View.GONE);
                        }

                        // The padding and the compound drawable are set on every bind in this
                        // branch. That keeps the icon and spacing correct even when the recycled
                        // view last showed a non-dropped title.
                        if (TextUtils.isEmpty(item.getOrderBean().getTitle())) {
                            orderListTvCode.setVisibility(View.GONE);
                        } else {
                            orderListTvCode.setVisibility(View.VISIBLE);
                           // Padding is 15dp at the start and 14dp above and below, converted to
                           // pixels for the current display density. The end edge stays at zero.
                           orderListTvCode.setPadding(DeviceUtils.dpToPx(15, mContext),
                                    DeviceUtils.dpToPx(14, mContext), 0, DeviceUtils.dpToPx(14, mContext));
                            SharedHelpers.setPrefixedText("代发公司: ", item.getOrderBean().getTitle(), orderListTvCode);
                            orderListTvCode.setCompoundDrawablePadding(DeviceUtils.dpToPx(10, mContext));
                            orderListTvCode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.drop_company, 0, 0, 0);

                        }
                    } else {
                        // Non-dropped orders hide the numbered header and show the title as plain
                        // text. In this mode, the title is clickable through the adapter's
                        // child-click listener.
                        header.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(item.getOrderBean().getIsSelfTake()) && TextUtils.equals("1", item.getOrderBean().getIsSelfTake())) {
                            ivTakeSelf.setVisibility(View.VISIBLE);
                        } else {
                            ivTakeSelf.setVisibility(View.GONE);
                        }
                        if (TextUtils.equals(item.getOrderBean().getIsDistribution(), "1")) {
                            ivDistribute.setVisibility(View.VISIBLE);
                        } else {
                            ivDistribute.setVisibility(View.GONE);
                        }
                        // In this mode an empty subtitle becomes INVISIBLE, not GONE, so the state
                        // text keeps its space in the header layout.
                        if (TextUtils.isEmpty(item.getOrderBean().getSubTitle())) {
                            stateTv.setVisibility(View.INVISIBLE);
                        } else {
                            stateTv.setVisibility(View.VISIBLE);
                            stateTv.setText(item.getOrderBean().getSubTitle());
                        }
                        if (TextUtils.isEmpty(item.getOrderBean().getTitle())) {
                            orderListTvCode.setVisibility(View.GONE);
                        } else {
                            orderListTvCode.setVisibility(View.VISIBLE);
                            orderListTvCode.setText(item.getOrderBean().getTitle());
                            // The title view is registered for child clicks only when it has text.
                            // A recycled view that was registered earlier can keep that
                            // registration.
                            helper.addOnClickListener(R.id.order_list_tv_code);
                        }
                    }

                    // A color of exactly 100 switches the header to a white background with
                    // color_dark text for both the state and the title. Any other value leaves the
                    // colors from the layout or from the branch above.
                    if (item.getOrderBean().getColor() == 100) {
                        top.setBackgroundResource(com.evvevik.app.framework.R.color.white);
                        stateTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.color_dark, null));
                        orderListTvCode.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.color_dark, null));

                    }
                } else {
                    // Hides only the top container. Child views keep whatever state they had from
                    // an earlier bind.
                    top.setVisibility(View.GONE);
                }
                break;


            // Goods row. It reads only the goods bean, so rows of this type must carry one. Image,
            // spec, quantity, price, warehouse icon, stock-in count and the send-status label are
            // each set from separate bean fields.
            case 3:
                CustomRoundImageView goodsImg = helper.getView(R.id.order_item_good_img);
                ImageView goodsImgCloudWarehouse = helper.getView(R.id.order_item_good_img_cloud_warehouse);
                TextView des = helper.getView(R.id.order_item_good_tv_des);
                TextView newCountOfGoods = helper.getView(R.id.order_item_good_tv_single_price);
                TextView goodsDetail = helper.getView(R.id.order_item_good_tv_detail);
                TextView tvNum = helper.getView(R.id.order_item_good_tv_num);
                TextView orderStoreGoodsTvStatusNum = helper.getView(R.id.order_item_good_tv_status_num);
                TextView tvStatus = helper.getView(R.id.order_item_good_status);

                TextView tvGoodsPay = helper.getView(R.id.order_item_tv_pay);
                BorderTextView orderPayState = helper.getView(R.id.order_item_btv_operate);
                // Registers the pay text for child clicks even though the next lines hide it. The
                // click only matters if something makes the view visible again.
                helper.addOnClickListener(R.id.order_item_tv_pay);

                // Both labels start hidden on every bind, so a recycled row shows them only if a
                // later check in this case turns them back on.
                tvStatus.setVisibility(View.GONE);
                tvGoodsPay.setVisibility(View.GONE);
                ImageLoader.load(mContext, item.getGoodsBean().getGoodsImage(), goodsImg);

                goodsDetail.setText(item.getGoodsBean().getSpecName());
                // Quantity is shown with a leading "x", for example num 2 gives "x2".
                tvNum.setText("x" + item.getGoodsBean().getNum());

                if (!TextUtils.isEmpty(item.getGoodsBean().getDirectDelivery()) && TextUtils.equals("1", item.getGoodsBean().getDirectDelivery())) {
                    goodsImgCloudWarehouse.setVisibility(View.VISIBLE);
                } else {
                    goodsImgCloudWarehouse.setVisibility(View.GONE);
                }

                des.setText(item.getGoodsBean().getGoodsName());
                // The name gets two lines when there is neither a send status nor a refund state,
                // and one line otherwise. This leaves room in the row for status information.
                if (TextUtils.isEmpty(item.getGoodsBean().getSendStatus())
                        && TextUtils.isEmpty(item.getGoodsBean().getRefundState())) {
                    des.setLines(2);
                } else {
                    des.setLines(1);
                }

                if (!TextUtils.isEmpty(item.getGoodsBean().getSendMessage())) {
                    orderStoreGoodsTvStatusNum.setVisibility(View.VISIBLE);
                    orderStoreGoodsTvStatusNum.setText(item.getGoodsBean().getSendMessage());

                } else {
                    orderStoreGoodsTvStatusNum.setVisibility(View.GONE);
                }

                // A missing or "0" point value shows money: payPrice with the "¥ " prefix, for
                // example "¥ 19.90". Any other value shows points, for example "120" gives "120
                // 积分".
                if (TextUtils.isEmpty(item.getGoodsBean().getPoint()) || TextUtils.equals(item.getGoodsBean().getPoint(), "0")) {
                    SharedHelpers.setPrefixedText("¥ ", item.getGoodsBean().getPayPrice(), newCountOfGoods);
                } else {
                    newCountOfGoods.setText(item.getGoodsBean().getPoint() + " 积分");
                }

                // This check runs after the send-message block and uses the same view. Its
                // visibility and its "已入库N件" text are what remain on screen, for example scanNum
                // "4" gives "已入库4件".
                if (TextUtils.isEmpty(item.getGoodsBean().getScanNum())) {
                    orderStoreGoodsTvStatusNum.setVisibility(View.GONE);
                } else {
                    orderStoreGoodsTvStatusNum.setVisibility(View.VISIBLE);
                    orderStoreGoodsTvStatusNum.setText("已入库" + item.getGoodsBean().getScanNum() + "件");
                }

                // A non-empty status type shows a bordered label whose border and text share the
                // color from getSendStatusColor().
                if (!TextUtils.isEmpty(item.getGoodsBean().getSendStatusType())) {
                    tvGoodsPay.setVisibility(View.GONE);
                    orderPayState.setVisibility(View.VISIBLE);
                    orderPayState.setText(item.getGoodsBean().getSendStatusType());
                    // Color.parseColor throws IllegalArgumentException for a null or malformed
                    // string, so the bean must supply a form it accepts, such as "#RRGGBB",
                    // whenever a status type is present.
                    orderPayState.setBorderColor(Color.parseColor(item.getGoodsBean().getSendStatusColor()));
                    orderPayState.setTextColor(Color.parseColor(item.getGoodsBean().getSendStatusColor()));
                } else {
                    orderPayState.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.getGoodsBean().getSendStatus())) {
                    if (TextUtils.equals("", "0")) {
                        tvStatus.setVisibility(View.VISIBLE);
                        String refundState = item.getGoodsBean().getRefundState();
                        if (TextUtils.equals(refundState, "0") || TextUtils.equals(refundState, "2")) {
                            tvStatus.setVisibility(View.GONE);
                            tvStatus.setFocusable(false);
                            tvStatus.setEnabled(false);
                        } else {
                            tvStatus.setVisibility(View.VISIBLE);
                            tvStatus.setTag(item);
                            tvStatus.setText("查看退款");
                        }
                    }
                } else {
                    tvStatus.setVisibility(View.GONE);
                }
                break;


            // Store header row. It reads the store bean, which must be non-null.
            case 4:
                TextView title = helper.getView(R.id.title);
                ImageView img = helper.getView(R.id.img);
                ImageView arrow = helper.getView(R.id.item_store_arrow);
                // One fixed store id shows a package icon, the label "包装/其他" and no arrow. All
                // other stores show their own name, the shop icon and an arrow.
                if (TextUtils.equals("9041", item.getStoreBean().getStoreId())) {
                    arrow.setVisibility(View.GONE);
                    ImageLoader.load(mContext, R.mipmap.ic_order_detail_package, img);
                    title.setText("包装/其他");
                } else {
                    title.setText(item.getStoreBean().getStoreName());
                    ImageLoader.load(mContext, R.mipmap.img_shop_detail_top, img);
                    arrow.setVisibility(View.VISIBLE);
                }
                break;

            // Receiver row. It shows either a state text or a styled title, depending on whether
            // the subtitle is empty.
            case 5:
                if (item.getOrderBean() != null) {
                    TextView recv = helper.getView(R.id.title);
                    TextView state = helper.getView(R.id.state);
                    RelativeLayout rl_recv_head = helper.getView(R.id.rl_recv_head);
                    // Plain title first. The background-styled branch below replaces it with a
                    // spanned version that starts with an icon.
                    recv.setText(item.getOrderBean().getTitle());
                    if (TextUtils.isEmpty(item.getOrderBean().getSubTitle())) {
                        state.setVisibility(View.GONE);
                        // The background style uses color_f5e6c8 behind white text. The text is
                        // rebuilt as the order_detail_head bitmap, a space, then the title, so the
                        // icon sits inline before the title.
                        if (item.getOrderBean().isBackground()) {
                            rl_recv_head.setBackgroundColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_f5e6c8, null));
                            recv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.white, null));
                            SharedHolder spsb = new SharedHolder(1);
                            BitmapSpanImage ss = new BitmapSpanImage(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.order_detail_head));
                            ss.alignment = 2;
                            spsb.append(ss);
                            spsb.appendPlain(" ");
                            spsb.appendPlain(item.getOrderBean().getTitle());
                            recv.setText(spsb.build());
                        } else {
                            rl_recv_head.setBackgroundColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.white, null));
                            recv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.text_black, null));
                            // A positive color is passed straight to ResourcesCompat.getColor as a
                            // color resource id, so it must name a real color resource or the
                            // lookup throws. With such a color the title may wrap. Otherwise it is
                            // text_black on a single line.
                            if (item.getOrderBean().getColor() > 0) {
                                recv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), item.getOrderBean().getColor(), null));
                                recv.setSingleLine(false);
                            } else {
                                recv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.text_black, null));
                                recv.setSingleLine(true);
                            }
                        }
                    } else {
                        // With a subtitle present, only the state text changes. The header
                        // background and the title's color and line mode keep whatever the view
                        // last had.
                        state.setVisibility(View.VISIBLE);
                        state.setText(item.getOrderBean().getSubTitle());
                    }
                }
                break;

            // Order footer: order time, item count and amount, an optional income span, an
            // optional voucher icon and a shortage note. A null order bean hides the footer block.
            case 6:
                TextView footerTitle = helper.getView(R.id.title);
                TextView footerPrice = helper.getView(R.id.price);
                TextView footerNum = helper.getView(R.id.num);
                TextView orderListMoreTv = helper.getView(R.id.item_bottom_button_more);
                if (item.getOrderBean() != null) {
                    // created_at is turned into a string and formatted with the pattern
                    // "yyyy-MM-dd HH:mm". The result follows the fixed label "下单时间:  ".
                    orderListMoreTv.setText("下单时间:  " + DateUtil.formatEpochSeconds(item.getOrderBean().getCreated_at() + "", "yyyy-MM-dd HH:mm"));
                }

                View line = helper.getView(R.id.line);
                TextView orderItemFooterTvQueHuoNote = helper.getView(R.id.order_item_footer_tv_queHuo_note);
                LinearLayout footerRl = helper.getView(R.id.item_footer_rl);
                if (item.getOrderBean() != null) {
                    footerRl.setVisibility(View.VISIBLE);
                    // Distribution orders show an income span. The count and price use the compact
                    // form, and the whole group is hidden when the adapter was built in distribute
                    // mode.
                    if (!TextUtils.isEmpty(item.getOrderBean().getIsDistribution()) && TextUtils.equals("1", item.getOrderBean().getIsDistribution())) {
                        // The income span needs a non-empty subtitle and a non-distribute adapter.
                        // It reads "   入账 " at 12sp in color_666, then "¥" plus the subtitle at
                        // 15sp in main_orange, for example "¥8.60".
                        if (!TextUtils.isEmpty(item.getOrderBean().getSubTitle()) && !isDistribute) {
                            SharedHolder spsb = new SharedHolder(1);
                            TextSpanStyle incomeLabel = new TextSpanStyle("   入账 ");
                            incomeLabel.textSize = 12.0f;
                            incomeLabel.color = ContextCompat.getColor(mContext, R.color.color_666);
                            spsb.append(incomeLabel);
                            TextSpanStyle incomeValue = new TextSpanStyle("¥" + item.getOrderBean().getSubTitle());
                            incomeValue.textSize = 15.0f;
                            incomeValue.color = ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.main_orange);
                            spsb.append(incomeValue);
                            SpannableStringBuilder sb = spsb.build();
                            footerNum.setVisibility(View.VISIBLE);
                            footerNum.setText(sb);
                        } else {
                            footerNum.setVisibility(View.GONE);
                        }

                        // For numText "3" and priceText "59.00" this shows "共3件" and "  实付¥59.00",
                        // the price at 14sp in text_dark.
                        footerTitle.setText("共" + item.getOrderBean().getNumText() + "件");
                        footerPrice.setText("  实付¥" + item.getOrderBean().getPriceText());
                        footerPrice.setTextSize(14);
                        footerPrice.setTextColor(mContext.getResources().getColor(com.evvevik.app.framework.R.color.text_dark));
                        if (isDistribute) {
                            footerTitle.setVisibility(View.GONE);
                            footerPrice.setVisibility(View.GONE);
                        } else {
                            footerTitle.setVisibility(View.VISIBLE);
                            footerPrice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For ordinary orders, the background flag picks the TOTAL_FORMAT wording
                        // and leaves the price untouched. Otherwise the title and price both show,
                        // with or without the voucher icon.
                        if (item.getOrderBean().isBackground()) {
                            footerTitle.setText(String.format(TOTAL_FORMAT, item.getOrderBean().getNumText()));
                        } else {
                            Drawable man = ContextCompat.getDrawable(mContext, R.drawable.ic_order_list_use_voucher);
                            // setCompoundDrawables draws nothing unless the drawable has bounds,
                            // so the icon is sized to its minimum width and height first.
                            man.setBounds(0, 0, man.getMinimumWidth(), man.getMinimumHeight());
                            // The only difference between these two branches is the voucher icon
                            // on the title. Both produce text such as "共3件  实付" and "¥ 59.00" at
                            // 15sp in praise_item_default.
                            if (!TextUtils.isEmpty(item.getOrderBean().getUseVoucher()) && TextUtils.equals("1", item.getOrderBean().getUseVoucher())) {

                                footerTitle.setVisibility(View.VISIBLE);
                                footerPrice.setVisibility(View.VISIBLE);
                                line.setVisibility(View.VISIBLE);

                                footerTitle.setText("共" + item.getOrderBean().getNumText() + "件" + "  实付");
                                footerTitle.setCompoundDrawables(man, null, null, null);
                                footerPrice.setText("¥ " + item.getOrderBean().getPriceText());
                                footerPrice.setTextSize(15);
                                footerPrice.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.praise_item_default, null));
                            } else {
                                footerTitle.setVisibility(View.VISIBLE);
                                footerPrice.setVisibility(View.VISIBLE);
                                line.setVisibility(View.VISIBLE);

                                footerTitle.setText("共" + item.getOrderBean().getNumText() + "件" + "  实付");
                                footerTitle.setCompoundDrawables(null, null, null, null);
                                footerPrice.setText("¥ " + item.getOrderBean().getPriceText());
                                footerPrice.setTextSize(15);
                                footerPrice.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.praise_item_default, null));
                            }
                        }
                    }

                    // Guards against getView returning null when the inflated layout has no view
                    // with this id.
                    if (orderItemFooterTvQueHuoNote != null) {
                        if (!TextUtils.isEmpty(item.getOrderBean().getQueHuoNote())) {
                            orderItemFooterTvQueHuoNote.setVisibility(View.VISIBLE);
                            // SpanUtils styles the text appended just before each setter call. So
                            // "缺货提醒" is bold in color_333333, followed by two 10-pixel spaces and
                            // the note. create() then writes the result into the bound TextView.
                            SpanUtils html = SpanUtils.with(orderItemFooterTvQueHuoNote);
                            html.append("缺货提醒");
                            html.setBold();
                            html.setForegroundColor(ColorUtils.getColor(R.color.color_333333));
                            html.appendSpace(10);
                            html.appendSpace(10);
                            html.append(item.getOrderBean().getQueHuoNote());
                            html.create();
                        } else {
                            // The text is cleared as well as hidden, so a recycled row cannot
                            // briefly show another order's note.
                            orderItemFooterTvQueHuoNote.setVisibility(View.GONE);
                            orderItemFooterTvQueHuoNote.setText("");
                        }
                    }


                } else {
                    footerRl.setVisibility(View.GONE);
                }
                break;

            // Single-button row. The button shows the bean's title, and the description shows
            // priceText when it is not empty.
            case 7:
                if (item.getOrderBean() != null) {
                    TextView btnOne = helper.getView(R.id.button1);
                    TextView tvDesc = helper.getView(R.id.btn_desc);
                    btnOne.setText(item.getOrderBean().getTitle());
                    // The holder is stored on the row view so click code holding only the view can
                    // recover the holder and its position.
                    helper.itemView.setTag(helper);

                    if (!TextUtils.isEmpty(item.getOrderBean().getPriceText())) {
                        tvDesc.setVisibility(View.VISIBLE);
                        tvDesc.setText(item.getOrderBean().getPriceText());
                    }
                    // The button's tag carries the item, which lets its click code read the order
                    // without a position lookup.
                    btnOne.setTag(item);
                }
                break;

            // Order action bar with a right (nwe), middle (old) and left (evaluate) button, plus
            // the repeat and more buttons. Labels, visibility and the orange or grey style depend
            // on the state string.
            case 8:
                if (item.getOrderBean() != null) {
                    TextView nwe = helper.getView(R.id.item_bottom_button_right);
                    TextView old = helper.getView(R.id.item_bottom_button_middle);
                    TextView evaluate = helper.getView(R.id.item_bottom_button_left);
                    TextView reOrder = helper.getView(R.id.item_bottom_button_repeat);
                    TextView allOrder = helper.getView(R.id.item_bottom_button_more);

                    // All five ids are registered on every bind, hidden or not. The child-click
                    // listener therefore tells them apart by view id, and reads the tagged item.
                    helper.addOnClickListener(R.id.item_bottom_button_more);
                    helper.addOnClickListener(R.id.item_bottom_button_repeat);

                    helper.addOnClickListener(R.id.item_bottom_button_left);
                    helper.addOnClickListener(R.id.item_bottom_button_right);
                    helper.addOnClickListener(R.id.item_bottom_button_middle);

                    helper.itemView.setTag(helper);

                    // Default layout before the state branches: repeat visible, more hidden.
                    // States "1" and "3" flip this pair, and state "4" changes the repeat button.
                    reOrder.setVisibility(View.VISIBLE);
                    allOrder.setVisibility(View.GONE);
                    // An extra payment with a send status turns the right button into "付款" (pay).
                    // A state branch below can still relabel or hide that button.
                    if (!TextUtils.isEmpty(item.getOrderBean().getSendStatus()) && item.getOrderBean().isExtraPay()) {
                        nwe.setVisibility(View.VISIBLE);
                        nwe.setText("付款");
                        nwe.setBackgroundResource(R.drawable.bg_radius_15_stroke_ffff5900_solid_ffffffff);
                        nwe.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.main_orange, null));
                    }
                    String state = item.getOrderBean().getState();
                    // State "1": distribution orders offer cancel, contact and reorder. Other
                    // orders offer pay, cancel and contact.
                    if (TextUtils.equals(state, "1")) {
                        reOrder.setVisibility(View.GONE);
                        allOrder.setVisibility(View.VISIBLE);
                        // For distribution orders the right button is the grey-stroked cancel. The
                        // middle button becomes contact and the left one becomes reorder.
                        if (TextUtils.equals(item.getOrderBean().getIsDistribution(), "1")) {  //分销订单的特殊处理
                            allOrder.setVisibility(View.GONE);
                            nwe.setVisibility(View.VISIBLE);
                            nwe.setText("取消订单");
                            nwe.setBackgroundResource(R.drawable.bg_radius_15_stroke_ffcccccc_solid_ffffffff);
                            nwe.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_666, null));
                            old.setVisibility(View.VISIBLE);
                            old.setText("联系客服");
                            evaluate.setVisibility(View.VISIBLE);
                            evaluate.setText("重复下单");


                        } else {
                            nwe.setVisibility(View.VISIBLE);
                            nwe.setText("付款");
                            nwe.setBackgroundResource(R.drawable.bg_radius_15_stroke_ffff5900_solid_ffffffff);
                            nwe.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.main_orange, null));
                            old.setVisibility(View.VISIBLE);
                            old.setText("取消订单");

                            evaluate.setVisibility(View.VISIBLE);
                            evaluate.setText("联系客服");
                        }

                    } else if (TextUtils.equals(state, "2")) {
                        // State "2": a diffLock of null or anything but "0" leaves only a grey
                        // contact button on the right. Exactly "0" adds a price-difference
                        // payment.
                        reOrder.setVisibility(View.VISIBLE);
                        allOrder.setVisibility(View.GONE);
                        if (item.getOrderBean().getDiffLock() == null || !TextUtils.equals(item.getOrderBean().getDiffLock(), "0")) {
                            evaluate.setVisibility(View.GONE);
                            old.setVisibility(View.GONE);
                            nwe.setVisibility(View.VISIBLE);
                            nwe.setText("联系客服");
                            nwe.setBackgroundResource(R.drawable.bg_radius_15_stroke_ffcccccc_solid_ffffffff);
                            nwe.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_666, null));
                        } else {
                            evaluate.setVisibility(View.GONE);
                            old.setVisibility(View.VISIBLE);
                            nwe.setVisibility(View.VISIBLE);
                            old.setText("联系客服");
                            old.setBackgroundResource(R.drawable.bg_radius_15_stroke_ffcccccc_solid_ffffffff);
                            old.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_666, null));

                            // The right button becomes the payment for the price difference, for
                            // example diffPrice "12.00" gives "补差价¥12.00", styled with the orange
                            // stroke. The contact button moves to the middle slot.
                            SharedHelpers.setPrefixedText("补差价¥", item.getOrderBean().getDiffPrice(), nwe);
                            nwe.setBackgroundResource(R.drawable.bg_radius_15_stroke_ffff5900_solid_ffffffff);
                            nwe.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.main_orange, null));
                        }

                    } else if (TextUtils.equals(state, "3")) {
                        // State "3": confirm receipt (orange) on the right, contact in the middle,
                        // logistics on the left. The more button replaces the repeat button.
                        reOrder.setVisibility(View.GONE);
                        allOrder.setVisibility(View.VISIBLE);
                        nwe.setVisibility(View.VISIBLE);
                        nwe.setText("确认收货");
                        nwe.setBackgroundResource(R.drawable.bg_radius_15_stroke_ffff5900_solid_ffffffff);
                        nwe.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.main_orange, null));
                        old.setVisibility(View.VISIBLE);
                        old.setText("联系客服");
                        evaluate.setVisibility(View.VISIBLE);
                        evaluate.setText("查看物流");


                    } else if (TextUtils.equals(state, "4")) {
                        allOrder.setVisibility(View.VISIBLE);
                        // An evaluation state of "1" offers 投诉 or 查看投诉 on the right button and
                        // 查看物流 in the middle (OrderFragment's middle click opens the logistics).
                        // Any other value offers 评价 on the right and the complaint button in the
                        // middle.
                        if (TextUtils.equals(item.getOrderBean().getEvaluationState(), "1")) {
                            reOrder.setVisibility(View.VISIBLE);
                            nwe.setVisibility(View.VISIBLE);
                            evaluate.setVisibility(View.GONE);
                            old.setVisibility(View.VISIBLE);
                            old.setText("查看物流");

                            // A complaint flag other than "0" or "1" sets no text, so the right
                            // button keeps whatever label the view last had.
                            if (TextUtils.equals(item.getOrderBean().getIsComplain(), "0")) {
                                nwe.setText("投诉");
                            } else if (TextUtils.equals(item.getOrderBean().getIsComplain(), "1")) {
                                nwe.setText("查看投诉");
                            }
                            nwe.setBackgroundResource(R.drawable.bg_radius_15_stroke_ffcccccc_solid_ffffffff);
                            nwe.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_666, null));
                        } else {
                            reOrder.setVisibility(View.GONE);
                            nwe.setVisibility(View.VISIBLE);
                            evaluate.setVisibility(View.GONE);

                            nwe.setText("评价");
                            nwe.setBackgroundResource(R.drawable.bg_radius_15_stroke_ffff5900_solid_ffffffff);
                            nwe.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.main_orange, null));


                            old.setVisibility(View.VISIBLE);
                            if (TextUtils.equals(item.getOrderBean().getIsComplain(), "0")) {
                                old.setText("投诉");
                            } else if (TextUtils.equals(item.getOrderBean().getIsComplain(), "1")) {
                                old.setText("查看投诉");
                            }
                        }


                    } else if (TextUtils.equals(state, "1")) {
                        nwe.setVisibility(View.VISIBLE);
                        nwe.setText("付款");
                        nwe.setBackgroundResource(R.drawable.bg_radius_15_stroke_ffff5900_solid_ffffffff);
                        nwe.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.main_orange, null));
                        old.setVisibility(View.VISIBLE);
                        old.setText("取消订单");

                        evaluate.setVisibility(View.GONE);
                    } else if (TextUtils.equals(state, "0")) {
                        // State "0" leaves a single grey button on the right that deletes the
                        // order.
                        nwe.setVisibility(View.VISIBLE);
                        nwe.setText("删除订单");
                        nwe.setBackgroundResource(R.drawable.bg_radius_15_stroke_ffcccccc_solid_ffffffff);
                        nwe.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_666, null));

                        old.setVisibility(View.GONE);
                        evaluate.setVisibility(View.GONE);
                    } else {
                        // Any state not matched above hides the three main buttons. The repeat and
                        // more buttons keep the defaults set before the branches.
                        nwe.setVisibility(View.GONE);
                        old.setVisibility(View.GONE);
                        evaluate.setVisibility(View.GONE);
                    }


                    // The item is tagged on every button, including hidden ones, after all
                    // branches have run. The click handlers always find the current order here,
                    // even on recycled views.
                    nwe.setTag(item);
                    old.setTag(item);
                    evaluate.setTag(item);
                    reOrder.setTag(item);
                    allOrder.setTag(item);



                }
                break;


            // Goods-taker row: the taker's name, plus an expandable three-level rating with a
            // commit button.
            case 9:
                if (item.getOrderBean() != null) {
                    TextView shopListTakerName = helper.getView(R.id.shop_list_taker_name);

                    RelativeLayout llGoodsTakerComment = helper.getView(R.id.goods_taker_comment_rl);
                    RadioButton ovRbad = helper.getView(R.id.order_taker_comment_bad_rbt);
                    RadioButton ovRnormal = helper.getView(R.id.order_taker_comment_normal_rbt);
                    RadioButton ovRcool = helper.getView(R.id.order_taker_comment_cool_rbt);
                    TextView ovTVcommit = helper.getView(R.id.order_comment_commit_tv);

                    // Each listener receives the other two buttons, the button it is attached to
                    // as the third argument, the item, and an index 0, 1 or 2 matching bad, normal
                    // and cool.
                    ovRbad.setOnClickListener(new NewMultiOrderListClickListener(ovRnormal, ovRcool, ovRbad, item, 0));
                    ovRnormal.setOnClickListener(new NewMultiOrderListClickListener(ovRbad, ovRcool, ovRnormal, item, 1));
                    ovRcool.setOnClickListener(new NewMultiOrderListClickListener(ovRbad, ovRnormal, ovRcool, item, 2));


                    // An empty title shows "拿货员: 暂无" and leaves the comment area's visibility as
                    // the recycled view had it.
                    if (!TextUtils.isEmpty(item.getOrderBean().getTitle())) {
                        shopListTakerName.setText(item.getOrderBean().getTitle());
                        if (item.getOrderBean().isCommentExpand()) {
                            llGoodsTakerComment.setVisibility(View.VISIBLE);
                            // An empty subtitle means no rating has been given yet, so the buttons
                            // stay clickable and the commit text is registered for child clicks.
                            if (TextUtils.isEmpty(item.getOrderBean().getSubTitle())) {//未评论
                                ovRbad.setClickable(true);
                                ovRnormal.setClickable(true);
                                ovRcool.setClickable(true);
                                ovTVcommit.setText("提交");
                                helper.addOnClickListener(R.id.order_comment_commit_tv);
                            } else {
                                ovRbad.setClickable(false);
                                ovRnormal.setClickable(false);
                                ovRcool.setClickable(false);
                                ovTVcommit.setText("已评");
                                // After rating, the stored level drives the checked button: "1" is
                                // bad, "2" is normal, and any other non-empty value is cool. An
                                // empty level leaves the check states untouched.
                                if (!TextUtils.isEmpty(item.getOrderBean().getCommentLeve())) {
                                    if (TextUtils.equals("1", item.getOrderBean().getCommentLeve())) {
                                        ovRbad.setChecked(true);
                                        ovRnormal.setChecked(false);
                                        ovRcool.setChecked(false);
                                    } else if (TextUtils.equals("2", item.getOrderBean().getCommentLeve())) {
                                        ovRbad.setChecked(false);
                                        ovRnormal.setChecked(true);
                                        ovRcool.setChecked(false);
                                    } else {
                                        ovRbad.setChecked(false);
                                        ovRnormal.setChecked(false);
                                        ovRcool.setChecked(true);
                                    }
                                }
                                // Disables the commit view as well as relabeling it "已评", so a
                                // rated order cannot be submitted again through this row.
                                ovTVcommit.setClickable(false);

                            }
                        } else {
                            llGoodsTakerComment.setVisibility(View.GONE);
                        }
                    } else {
                        shopListTakerName.setText("拿货员: 暂无");
                    }
                    // Contact and comment ids are registered for every row with an order bean,
                    // whatever the title or expand state.
                    helper.addOnClickListener(R.id.goods_taker_tv_contact);
                    helper.addOnClickListener(R.id.goods_taker_tv_comment);
                }
                break;
            // Tag row: rebuilds one bordered label per tag inside a horizontal container.
            case 10:
                if (item.getOrderBean() != null) {
                    LinearLayout contentLy = helper.getView(R.id.item_quality_ll);
                    // Removing old children first stops tags from piling up when a recycled holder
                    // is bound to another order.
                    contentLy.removeAllViews();
                    int otherMargin = DeviceUtils.dpToPx(10, mContext);
                    contentLy.setPadding(otherMargin, otherMargin, otherMargin, otherMargin);
                    int singlerContentMargin = DeviceUtils.dpToPx(4, mContext);

                    // getWaterTags() must return a non-null list, since isEmpty() is called on it
                    // directly.
                    if (!item.getOrderBean().getWaterTags().isEmpty()) {
                        List<OrderListTagsBean> tagsBeanList = item.getOrderBean().getWaterTags();
                        for (OrderListTagsBean tagsBean : tagsBeanList) {
                            BorderTextView seaKill = new BorderTextView(mContext, null);
                            seaKill.setTextSize(12);
                            seaKill.setBorderColor(Color.parseColor("#fd5902"));
                            seaKill.setTextColor(Color.parseColor("#fd5902"));
                            seaKill.setText(tagsBean.getTagTitle());
                            seaKill.setPadding(singlerContentMargin, 0, singlerContentMargin, 0);
                            contentLy.addView(seaKill);
                            // getLayoutParams() is non-null only after addView gives the child
                            // default params from its parent. The 19dp height has to be set after
                            // adding, not before.
                            ViewGroup.LayoutParams seaKillParam = seaKill.getLayoutParams();
                            seaKillParam.height = DeviceUtils.dpToPx(19, mContext);
                            seaKill.setLayoutParams(seaKillParam);
                        }
                    }
                }
                break;
            // Taker contact row: the title text plus an avatar that is either loaded from a URL or
            // a local image.
            case 11:
                if (item.getOrderBean() != null) {
                    TextView contentTv = helper.getView(R.id.contact_taker_tv_content);
                    ImageView avTakerImg = helper.getView(R.id.contact_taker_img_avatar);
                    ImageView arrowImg = helper.getView(R.id.item_store_arrow);
                    contentTv.setText(item.getOrderBean().getTitle());
                    arrowImg.setVisibility(View.VISIBLE);
                    // getImgUrl() must be non-null. An empty value falls back to the local
                    // takegoods drawable, capped at the dp24 dimension in both directions.
                    if (item.getOrderBean().getImgUrl().isEmpty()) {
                        avTakerImg.setMaxHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dp24));
                        avTakerImg.setMaxWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dp24));
                        avTakerImg.setImageResource(R.drawable.takegoods);
                    } else {
                        ImageLoader.load(item.getOrderBean().getImgUrl(), avTakerImg);
                    }
                }
                break;

            // Editable-looking header that only displays text: the title on the label, the
            // subtitle in the field, and an optional voucher note.
            case 12:
                if (item.getOrderBean() != null) {
                    TextView contentTv = helper.getView(R.id.order_item_tv_content);
                    TextView discountTv = helper.getView(R.id.header_editable_voucher);
                    EditText contentEt = helper.getView(R.id.header_editable_et);
                    double discount = item.getOrderBean().getmVoucherPrice();
                    // The discount is a double concatenated directly, so 5 is shown as
                    // "(优惠卷抵消¥5.0)". Zero or less sets no text.
                    if (discount > 0) {
                        discountTv.setText("(优惠卷抵消¥" + discount + ")");
                    }
                    contentTv.setText(item.getOrderBean().getTitle());
                    contentEt.setText(item.getOrderBean().getSubTitle());
                    // Making the field unfocusable stops the keyboard from opening while it still
                    // shows the subtitle.
                    contentEt.setFocusable(false);

                }
                break;


            // Sharer row: the signed-in account's avatar and nickname, plus the order's time and
            // state text.
            case 13:
                if (item.getOrderBean() != null) {
                    TextView userName = helper.getView(R.id.order_item_tv_user_name);
                    TextView userTime = helper.getView(R.id.order_item_share_user_time);
                    TextView userState = helper.getView(R.id.order_item_share_user_tv_state);
                    ImageView userImg = helper.getView(R.id.order_item_share_user_img_avatar);


                    // The account comes from the application singleton, not from the item. Every
                    // row of this type shows the same user.
                    PersonModel personModel = JFApplication.getInstance().getAccount();

                    if (personModel != null) {
                        // Corner radius 3.0F. The user_av image serves as both the placeholder
                        // while loading and the fallback when loading fails.
                        RoundedCornersTransform transform = new RoundedCornersTransform(3.0F);
                        Glide.with(mContext)
                                .load(personModel.getLogo())
                                .placeholder(R.mipmap.user_av)
                                .error(R.mipmap.user_av)
                                .transform(transform)
                                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                                .dontAnimate()
                                .into(userImg);
                        // An empty nickname is written as an empty string so a recycled row does
                        // not keep the previous name.
                        if (!TextUtils.isEmpty(personModel.getNickname())) {
                            userName.setText(personModel.getNickname());
                        } else {
                            userName.setText("");
                        }
                    }

                    // Time and state come from the order bean whether or not an account was found.
                    userTime.setText(item.getOrderBean().getSubTitle());
                    userState.setText(item.getOrderBean().getDetail());

                }
                break;

            // Distribution amount breakdown. The title, subtitle and numText are reused as the
            // paid amount, freight and fee, each prefixed with "¥ ".
            case 14:
                if (item.getOrderBean() != null) {
                    TextView distributionPay = helper.getView(R.id.order_item_distribution_pay);
                    TextView distributionFreight = helper.getView(R.id.order_item_distribution_freight);
                    TextView distributionPoundage = helper.getView(R.id.order_item_distribution_poundage);
                    TextView distributionProfit = helper.getView(R.id.order_item_distribution_profit);

                    distributionPay.setText("¥ " + item.getOrderBean().getTitle());
                    distributionFreight.setText("¥ " + item.getOrderBean().getSubTitle());
                    distributionPoundage.setText("¥ " + item.getOrderBean().getNumText());
                    // Profit goes through the prefix helper instead of plain concatenation. For
                    // priceText "12.50" the expected text is "¥ 12.50".
                    SharedHelpers.setPrefixedText("¥ ", item.getOrderBean().getPriceText(), distributionProfit);

                }
                break;

            // Distribution title row: either the income and total amounts, or a gray delivery-mode
            // or buyer-note line.
            case 15:
                if (item.getOrderBean() != null) {
                    TextView leftTitle = helper.getView(R.id.left_title);
                    TextView rightTitle = helper.getView(R.id.right_title);
                    // With isShowRight, the left text reads "收益: ¥ " plus the title, for example
                    // "收益: ¥ 30". The right total appears only when the subtitle is non-empty.
                    if (item.getOrderBean().isShowRight()) {
                        leftTitle.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.text_black, null));
                        leftTitle.setText("收益: ".concat("¥ " + item.getOrderBean().getTitle()));

                        if (TextUtils.isEmpty(item.getOrderBean().getSubTitle())) {
                            rightTitle.setVisibility(View.GONE);
                        } else {
                            rightTitle.setVisibility(View.VISIBLE);
                            rightTitle.setText("合计: ".concat("¥ " + item.getOrderBean().getSubTitle()));
                        }
                    } else {
                        leftTitle.setTextColor(ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.text_gray, null));
                        // Here isCopy chooses the label: "配送方式: " for a delivery mode, otherwise
                        // "买家备注: ". The right title keeps its previous visibility in this branch.
                        if (item.getOrderBean().isCopy()) {
                            leftTitle.setText("配送方式: " + item.getOrderBean().getTitle());

                        } else {
                            leftTitle.setText("买家备注: " + item.getOrderBean().getTitle());
                        }
                    }
                }


                break;

            // Logistics row: a nested list of shipment entries. The order bean must be non-null,
            // because this case reads it without a check.
            case 17:
                RecyclerView recyclerView = helper.getView(R.id.item_logistics_recycler);
                // Turning off vertical scrolling makes the inner list lay out all its rows, so the
                // outer list handles every scroll gesture.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {//竖直方向是否可以滚动
                        return false;
                    }
                });
                // A fresh layout manager and adapter are created on every bind. The inner list
                // always shows exactly the current order's shipping data.
                BaseQuickAdapter<BaseOrderExpress, BaseViewHolder> adapter = new NewOrderListShippingAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setNewData(item.getOrderBean().getShippingData());

                break;
            // Expand or collapse toggle. canShow controls visibility, and the item's state chooses
            // the collapsed or expanded look.
            case 18:
                boolean b = item.isCanShow();
                if (b) {
                    // In this library, setGone's boolean means visible: true shows the view and
                    // false hides it (GONE).
                    helper.setGone(R.id.multi_order_list_tv_expand_more, true);
                    Drawable drawableRight;
                    TextView textView = helper.getView(R.id.multi_order_list_tv_expand_more);

                    // State 100 is collapsed: a down arrow and the count label from
                    // getSpannableStringBuilder, for example "共3种7件商品". State 101 is expanded: an
                    // up arrow and "收起".
                    if (item.getState() == 100) {
                        drawableRight = ResourcesCompat.getDrawable(
                                mContext.getResources(), R.mipmap.ic_arrow_down_expand, null);
                        textView.setText(getSpannableStringBuilder(String.valueOf(item.getTypeNum()),String.valueOf(item.getNum())));
                    } else if (item.getState() == 101) {

                        drawableRight = ResourcesCompat.getDrawable(
                                mContext.getResources(), R.mipmap.ic_arrow_up_closed, null);
                        textView.setText("收起");

                    } else {
                        drawableRight = null;

                    }
                    // Bounds must be set before setCompoundDrawables, which, unlike the
                    // WithIntrinsicBounds variant, draws a drawable only within its own bounds.
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, drawableRight, null);
                    // The toggle is registered for child clicks. The click code changes the item's
                    // state and list, and this case only reflects that state.
                    helper.addOnClickListener(R.id.multi_order_list_tv_expand_more);
                } else {
                    helper.setGone(R.id.multi_order_list_tv_expand_more, false);
                }
                break;
            // Bill code row. It runs only when a bill-service bean exists, and then shows the
            // service name, the serial and a copy icon.
            case 19:
                if (item.getBillServiceBean() != null) {
                    SpannableStringBuilder spsb = new SpannableStringBuilder();
                    TextView tvShipInfo = helper.getView(R.id.item_order_shipping_tv_ship_detail_code);
                    Drawable copyNum = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.order_list_copy_code, null);
                    // The copy icon is sized to its minimum dimensions because it is attached with
                    // setCompoundDrawables, which uses the drawable's own bounds.
                    copyNum.setBounds(0, 0, copyNum.getMinimumWidth(), copyNum.getMinimumHeight());


                    // Left padding comes from the shared default margin. The other three sides are
                    // zero.
                    tvShipInfo.setPadding(CommonUtils.getDefaultMargin(), 0, 0, 0);

                    // A null or empty name reaches 面单:暂无. For example, name "A" with serial "123" gives
                    // "面单:(A)123".
                    if (item.getBillServiceName() != null && !TextUtils.isEmpty(String.valueOf(item.getBillServiceName()))) {
                        spsb.append("面单:(").append(String.valueOf(item.getBillServiceName())).append(")");
                        if (!TextUtils.isEmpty(item.getBillServiceBean().getSn())) {
                            spsb.append(item.getBillServiceBean().getSn());
                            tvShipInfo.setCompoundDrawables(null, null, copyNum, null);

                            // The copy icon is shown and this handler is attached only when a
                            // serial exists. ClickActionHandler receives code 14, this adapter and
                            // the item.
                            helper.getView(R.id.item_order_shipping_tv_ship_detail_code).
                                    setOnClickListener(new ClickActionHandler(14, this, item));

                        } else {
                            // Appending an empty string changes nothing. With a name but no
                            // serial, the text ends at "面单:(A)" with no icon.
                            spsb.append("");
                            tvShipInfo.setCompoundDrawables(null, null, null, null);
                        }
                    } else {
                        spsb.append("面单:暂无");
                        tvShipInfo.setCompoundDrawables(null, null, null, null);
                    }
                    tvShipInfo.setText(spsb);
                }
                break;
            // Second footer on the same layout as case 6. It fills text only for distribution
            // orders and ignores the isDistribute flag.
            case 20:
                TextView footerTitleNew = helper.getView(R.id.title);
                TextView footerPriceNew = helper.getView(R.id.price);
                TextView footerNumNew = helper.getView(R.id.num);
                LinearLayout footerRlNew = helper.getView(R.id.item_footer_rl);
                if (item.getOrderBean() != null) {
                    footerRlNew.setVisibility(View.VISIBLE);
                    // Non-distribution orders with a bean show the footer block but set no text,
                    // so the layout's or recycled view's values remain.
                    if (!TextUtils.isEmpty(item.getOrderBean().getIsDistribution()) && TextUtils.equals("1", item.getOrderBean().getIsDistribution())) {

                        if (!TextUtils.isEmpty(item.getOrderBean().getSubTitle())) {
                            SharedHolder spsb = new SharedHolder(1);
                            TextSpanStyle incomeLabel = new TextSpanStyle("   入账 ");
                            incomeLabel.textSize = 12.0f;
                            incomeLabel.color = ContextCompat.getColor(mContext, R.color.color_666);
                            spsb.append(incomeLabel);
                            TextSpanStyle incomeValue = new TextSpanStyle("¥" + item.getOrderBean().getSubTitle());
                            incomeValue.textSize = 15.0f;
                            incomeValue.color = ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.main_orange);
                            spsb.append(incomeValue);
                            SpannableStringBuilder sb = spsb.build();
                            footerNumNew.setVisibility(View.VISIBLE);
                            footerNumNew.setText(sb);
                        } else {
                            footerNumNew.setVisibility(View.GONE);
                        }

                        // Same formatting as case 6. For numText "2" and priceText "30.00" this
                        // gives "共2件" and "  实付¥30.00", at 14sp in text_dark.
                        footerTitleNew.setText("共" + item.getOrderBean().getNumText() + "件");
                        footerPriceNew.setText("  实付¥" + item.getOrderBean().getPriceText());
                        footerPriceNew.setTextSize(14);
                        footerPriceNew.setTextColor(mContext.getResources().getColor(com.evvevik.app.framework.R.color.text_dark));
                    }
                } else {
                    // A null order bean hides the whole footer block, and no text is set.
                    footerRlNew.setVisibility(View.GONE);
                }


                break;
        }
    }

}
