/*
 * Builds and fills the rows of an order list in which each OrderModel's getType() value picks both
 * the row layout and the way the model's fields are shown. getItemViewType returns that type.
 * newView inflates the matching layout for each new view and stores an OrderViewHolder in the
 * view's tag. bindView later reads that holder back and writes the model's text, images, colors,
 * visibility and tags into it. The inflater field has to be assigned before any row other than
 * type 0 is created, clickListener is read only when a type 2 row is created, and showRepeatButton
 * is read on every bind of a type 8 row.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SharedHolder;
import androidx.lifecycle.SharedHelpers;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseListAdapter;
import span.BitmapSpanImage;
import span.SpanImage;
import transform.RoundedCornersTransform;
import app.util3.DeviceUtils;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper;
import com.eldetra.app.jf.bean.TipsBean;
import com.eldetra.app.jf.fragment.circle.ClickActionListener;
import com.eldetra.app.jf.fragment.order.KefuClickListener;
import com.eldetra.app.jf.model.OrderModel;
import com.eldetra.app.jf.model.PersonModel;
import com.eldetra.app.jf.widgets.BorderTextView;
import com.eldetra.app.jf.widgets.LineLinearLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class OrderItemAdapter extends BaseListAdapter {
    /**
     * Attached to the contact layout of each type 2 row inside newView, so a view keeps the
     * listener this field held when that view was created; bindView never attaches it again.
     */
    public KefuClickListener clickListener;
    /**
     * Default visibility of the repeat button on type 8 rows. bindView applies it before checking
     * the order state, and states "10", "20", "30" and "40" then override it.
     */
    public boolean showRepeatButton;
    /**
     * newView uses this without a null check for every type except 0, so it must be set before the
     * list first creates such a row.
     */
    public LayoutInflater inflater;

    /**
     * Passes both arguments straight to BaseListAdapter. inflater, clickListener and
     * showRepeatButton keep their defaults until the caller assigns them.
     */
    public OrderItemAdapter(Context context, int i) {
        super(context, i);
    }

    /**
     * Fills one reused row. It casts the item at position i to OrderModel, takes the holder that
     * newView stored in the view tag, and runs exactly one branch chosen by getType(). Views are
     * reused only among rows of the same type, so a property a branch sets on one path must also
     * be set on its other paths, or the previous row's value stays. A type 0 row has a null tag,
     * but no branch matches 0, so the null holder is never dereferenced.
     */
    @Override
    public final void bindView(View view, Context context, int i) {
        OrderModel orderModel = (OrderModel) getItem(i);
        // The cast holds because newView built this holder for the same type value that
        // getItemViewType returns for the position.
        OrderViewHolder orderViewHolder = (OrderViewHolder) view.getTag();
        // Type 1 rows use order_item_header. isDroped() switches between a layout with the order
        // number row and labelled title, and a plainer one without them.
        if (orderModel.getType() == 1) {
            if (orderModel.isDroped()) {
                // Only a PiTuanId of exactly "0" hides the group layout. Any other value,
                // including null, shows it, because TextUtils.equals treats null as unequal to
                // "0".
                if (TextUtils.equals(orderModel.getPiTuanId(), "0")) {
                    orderViewHolder.groupLayout.setVisibility(View.GONE);
                    // In this case an empty subtitle makes stateText INVISIBLE, so it keeps its
                    // space in the layout. The grouped case below uses GONE instead, which removes
                    // the space.
                    if (TextUtils.isEmpty(orderModel.getSubTitle())) {
                        orderViewHolder.stateText.setVisibility(View.INVISIBLE);
                    } else {
                        orderViewHolder.stateText.setVisibility(View.VISIBLE);
                        orderViewHolder.stateText.setText(orderModel.getSubTitle());
                        orderViewHolder.stateText.setTextColor(this.mContext.getResources().getColor(com.evvevik.app.framework.R.color.color_yellow_normal));
                    }
                } else {
                    // Grouped headers color a present subtitle main_orange, while the ungrouped
                    // case above uses color_yellow_normal.
                    orderViewHolder.groupLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(orderModel.getSubTitle())) {
                        orderViewHolder.stateText.setVisibility(View.GONE);
                    } else {
                        orderViewHolder.stateText.setVisibility(View.VISIBLE);
                        orderViewHolder.stateText.setText(orderModel.getSubTitle());
                        orderViewHolder.stateText.setTextColor(this.mContext.getResources().getColor(com.evvevik.app.framework.R.color.main_orange));
                    }
                }
                // The number row is set visible on every dropped bind and hidden on every
                // non-dropped bind, so a reused header view always matches its current model.
                orderViewHolder.orderSnLayout.setVisibility(View.VISIBLE);
                orderViewHolder.orderSnText.setText(orderModel.getNumText());
                // Only the exact string "1" shows the stamp image. null or any other value hides
                // it.
                if (TextUtils.equals(orderModel.getIsDistribution(), "1")) {
                    orderViewHolder.image.setVisibility(View.VISIBLE);
                } else {
                    orderViewHolder.image.setVisibility(View.GONE);
                }
                if (orderModel.isCopyed()) {
                    orderViewHolder.copyImage.setVisibility(View.VISIBLE);
                } else {
                    orderViewHolder.copyImage.setVisibility(View.GONE);
                }
                // A null or empty title hides titleText. Otherwise the title gets 15dp left and
                // 14dp vertical padding, the drop_company drawable on its left with 10dp spacing,
                // and the "代发公司: " label passed along with the title to
                // SharedHelpers.setPrefixedText.
                if (TextUtils.isEmpty(orderModel.getTitle())) {
                    orderViewHolder.titleText.setVisibility(View.GONE);
                } else {
                    orderViewHolder.titleText.setVisibility(View.VISIBLE);
                    orderViewHolder.titleText.setPadding(DeviceUtils.dpToPx(15, this.mContext), DeviceUtils.dpToPx(14, this.mContext), 0, DeviceUtils.dpToPx(14, this.mContext));
                    TextView textView = orderViewHolder.titleText;
                    SharedHelpers.setPrefixedText("代发公司: ", orderModel.getTitle(), textView);
                    orderViewHolder.titleText.setCompoundDrawablePadding(DeviceUtils.dpToPx(10, this.mContext));
                    orderViewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.drop_company, 0, 0, 0);
                }
                // isItemed picks the background first. A color value of exactly 100 then overrides
                // it with white and turns stateText and titleText color_dark, so these two checks
                // must stay in this order.
                if (orderModel.isItemed()) {
                    orderViewHolder.rootLayout.setBackgroundResource(com.evvevik.app.framework.R.color.white);
                } else {
                    orderViewHolder.rootLayout.setBackgroundResource(com.evvevik.app.framework.R.color.color_f8f8f8);
                }
                if (orderModel.getColor() == 100) {
                    orderViewHolder.rootLayout.setBackgroundResource(com.evvevik.app.framework.R.color.white);
                    orderViewHolder.stateText.setTextColor(this.mContext.getResources().getColor(com.evvevik.app.framework.R.color.color_dark));
                    orderViewHolder.titleText.setTextColor(this.mContext.getResources().getColor(com.evvevik.app.framework.R.color.color_dark));
                }
            } else {
                // Without the drop flag, the header hides the order number row and writes the
                // title as plain text, with no label, padding change or drawable.
                orderViewHolder.orderSnLayout.setVisibility(View.GONE);
                if (TextUtils.equals(orderModel.getIsDistribution(), "1")) {
                    orderViewHolder.image.setVisibility(View.VISIBLE);
                } else {
                    orderViewHolder.image.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(orderModel.getSubTitle())) {
                    orderViewHolder.stateText.setVisibility(View.INVISIBLE);
                } else {
                    orderViewHolder.stateText.setVisibility(View.VISIBLE);
                    orderViewHolder.stateText.setText(orderModel.getSubTitle());
                }
                if (TextUtils.isEmpty(orderModel.getTitle())) {
                    orderViewHolder.titleText.setVisibility(View.GONE);
                } else {
                    orderViewHolder.titleText.setVisibility(View.VISIBLE);
                    orderViewHolder.titleText.setText(orderModel.getTitle());
                    orderModel.isCopyed();
                }
                if (orderModel.isItemed()) {
                    orderViewHolder.rootLayout.setBackgroundResource(com.evvevik.app.framework.R.color.white);
                } else {
                    // The non-item background here is the app's color_f9fafb, not the framework
                    // color_f8f8f8 that the dropped case uses.
                    orderViewHolder.rootLayout.setBackgroundResource(R.color.color_f9fafb);
                }
                // Returning early skips only the color-100 repaint, since nothing else runs after
                // this branch. A value of 100 repaints the row the same way as in the dropped
                // case.
                if (orderModel.getColor() != 100) {
                    return;
                }
                orderViewHolder.rootLayout.setBackgroundResource(com.evvevik.app.framework.R.color.white);
                orderViewHolder.stateText.setTextColor(this.mContext.getResources().getColor(com.evvevik.app.framework.R.color.color_dark));
                orderViewHolder.titleText.setTextColor(this.mContext.getResources().getColor(com.evvevik.app.framework.R.color.color_dark));
            }
        } else if (orderModel.getType() == 10) {
            // Removes the previous row's tags first. Without this, a reused view would show the
            // new tags after the old ones.
            orderViewHolder.qualityLayout.removeAllViews();
            // dpToPx is the 10dp padding on all four sides of the container. dpToPx2 is the 4dp
            // horizontal padding of each tag view.
            int dpToPx = DeviceUtils.dpToPx(10, this.mContext);
            orderViewHolder.qualityLayout.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
            int dpToPx2 = DeviceUtils.dpToPx(4, this.mContext);
            // An empty list leaves the container padded but with no children.
            if (orderModel.getSxbdp().size() > 0) {
                for (TipsBean tipsBean : orderModel.getSxbdp()) {
                    BorderTextView borderTextView = new BorderTextView(this.mContext, null);
                    borderTextView.setTextSize(12.0f);
                    // A color starting with "#" goes to Color.parseColor, which throws
                    // IllegalArgumentException if the rest is not a valid color. getColor() must
                    // be non-null for startsWith to run. Any other value falls back to the fixed
                    // "#fd5902" for both border and text.
                    if (tipsBean.getColor().startsWith("#")) {
                        borderTextView.setBorderColor(Color.parseColor(tipsBean.getColor()));
                        borderTextView.setTextColor(Color.parseColor(tipsBean.getColor()));
                    } else {
                        borderTextView.setBorderColor(Color.parseColor("#fd5902"));
                        borderTextView.setTextColor(Color.parseColor("#fd5902"));
                    }
                    borderTextView.setText(tipsBean.getName());
                    borderTextView.setPadding(dpToPx2, 0, dpToPx2, 0);
                    // addView has to come before getLayoutParams. A view built in code has no
                    // layout params until its parent assigns defaults on adding, so reading them
                    // earlier gives null and the 19dp height assignment would throw.
                    orderViewHolder.qualityLayout.addView(borderTextView);
                    ViewGroup.LayoutParams layoutParams = borderTextView.getLayoutParams();
                    layoutParams.height = DeviceUtils.dpToPx(19, this.mContext);
                    borderTextView.setLayoutParams(layoutParams);
                }
            }
        } else if (orderModel.getType() == 12) {
            orderModel.getTousu();
            double voucherprice = orderModel.getVoucherprice();
            // The discount label is written only when voucherprice is positive. For 5.0 it reads
            // "(优惠卷抵消¥5.0)", because Java prints a double with at least one decimal digit.
            if (voucherprice > 0.0d) {
                orderViewHolder.stateText.setText("(优惠卷抵消¥" + voucherprice + ")");
            }
            orderViewHolder.titleText.setText(orderModel.getTitle());
            // The subtitle is shown in the EditText. setFocusable(false) stops the field from
            // taking focus, so it cannot be typed into from this row.
            orderViewHolder.editText.setText(orderModel.getSubTitle());
            orderViewHolder.editText.setFocusable(false);
        } else if (orderModel.getType() == 2) {
            orderViewHolder.titleText.setText(orderModel.getTitle());
            orderViewHolder.arrowImage.setVisibility(View.GONE);
            if (orderModel.isShowKefu()) {
                orderViewHolder.kefuLayout.setVisibility(View.VISIBLE);
            } else {
                orderViewHolder.kefuLayout.setVisibility(View.GONE);
            }
            // Only the exact string "1" shows the biaogan image; null or any other value hides it.
            if (TextUtils.equals(orderModel.getBiaoGan(), "1")) {
                orderViewHolder.biaoganImage.setVisibility(View.VISIBLE);
            } else {
                orderViewHolder.biaoganImage.setVisibility(View.GONE);
            }
            // A non-empty store id clears the root view's click listener and brings back the arrow
            // hidden above.
            if (orderViewHolder.rootView != null && !TextUtils.isEmpty(orderModel.getStoreId())) {
                orderViewHolder.rootView.setOnClickListener(null);
                orderViewHolder.arrowImage.setVisibility(View.VISIBLE);
            }
            // Glide ties each load to the ImageView, so starting this one replaces any request
            // still pending for the row that used the view before. AUTOMATIC lets Glide choose
            // which forms of the image to keep in its disk cache.
            Glide.with(orderViewHolder.image).load(orderModel.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(orderViewHolder.image);
            // The model goes into the tags of the views that handle clicks, so a handler can read
            // this row's OrderModel from the clicked view. kefuLayout's handler is the
            // clickListener attached in newView.
            orderViewHolder.titleText.setTag(orderModel);
            orderViewHolder.image.setTag(orderModel);
            orderViewHolder.kefuLayout.setTag(orderModel);
            orderViewHolder.rootView.setTag(orderModel);
        } else if (orderModel.getType() == 11) {
            // Type 11 rows always hide takerCheck, then show either the remote image or the local
            // takegoods drawable.
            orderViewHolder.titleText.setText(orderModel.getTitle());
            orderViewHolder.takerCheck.setVisibility(View.GONE);
            // getImgUrl() must be non-null here, because isEmpty() is called on it directly. An
            // empty URL selects the local drawable, limited to the dp24 dimension in both
            // directions.
            if (orderModel.getImgUrl().isEmpty()) {
                // setMaxHeight/setMaxWidth take pixels, not a dimension resource id
                int maxSize = context.getResources().getDimensionPixelSize(R.dimen.dp24);
                orderViewHolder.image.setMaxHeight(maxSize);
                orderViewHolder.image.setMaxWidth(maxSize);
                // clear() cancels any Glide load still running for this ImageView. Without it, a
                // request started for a previous row could finish later and replace the local
                // drawable.
                Glide.with(orderViewHolder.image).clear(orderViewHolder.image);
                orderViewHolder.image.setImageResource(R.drawable.takegoods);
            } else {
                Glide.with(orderViewHolder.image).load(orderModel.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(orderViewHolder.image);
            }
        } else if (orderModel.getType() == 9) {
            // An empty title is replaced in the model itself, so later binds and any other reader
            // of this OrderModel see "拿货员: 暂无".
            if (TextUtils.isEmpty(orderModel.getTitle())) {
                orderModel.setTitle("拿货员: 暂无");
            }
            // Both image views got ClickActionListener handlers in newView. The tags set below
            // give those handlers this row's model.
            orderViewHolder.image.setClickable(true);
            orderViewHolder.arrowImage.setClickable(true);
            orderViewHolder.titleText.setVisibility(View.VISIBLE);
            orderViewHolder.titleText.setText(orderModel.getTitle());
            orderViewHolder.titleText.setVisibility(View.VISIBLE);
            orderViewHolder.titleText.setText(orderModel.getTitle());
            // The icon depends only on whether a subtitle exists: takegoodscomment when it is
            // empty, takegoodslookcomment otherwise.
            if (TextUtils.isEmpty(orderModel.getSubTitle())) {
                orderViewHolder.image.setImageResource(R.mipmap.takegoodscomment);
            } else {
                orderViewHolder.image.setImageResource(R.mipmap.takegoodslookcomment);
            }
            orderViewHolder.titleText.setTag(orderModel);
            orderViewHolder.arrowImage.setTag(orderModel);
            orderViewHolder.image.setTag(orderModel);
        } else if (orderModel.getType() == 3) {
            // Type 3 rows use order_item_goods. button2 and button3 start hidden and are shown
            // again only by the send status checks below, so a reused row never keeps either from
            // a previous order.
            orderViewHolder.button3.setVisibility(View.GONE);
            orderViewHolder.button2.setVisibility(View.GONE);
            Glide.with(orderViewHolder.image).load(orderModel.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(orderViewHolder.image);
            orderViewHolder.stateText.setText(orderModel.getSubTitle());
            orderViewHolder.numText.setText(orderModel.getNumText());
            // A depot id that is null, empty or "0" hides depotText and shows the title unchanged.
            // Any other id shows depotText and prefixes the title with four spaces.
            if (TextUtils.isEmpty(orderModel.getDepotId()) || TextUtils.equals(orderModel.getDepotId(), "0")) {
                orderViewHolder.depotText.setVisibility(View.GONE);
                orderViewHolder.titleText.setText(orderModel.getTitle());
            } else {
                orderViewHolder.depotText.setVisibility(View.VISIBLE);
                TextView textView2 = orderViewHolder.titleText;
                textView2.setText("    " + orderModel.getTitle());
            }
            if (TextUtils.isEmpty(orderModel.getSend_message())) {
                orderViewHolder.sendMessage.setVisibility(View.GONE);
            } else {
                orderViewHolder.sendMessage.setVisibility(View.VISIBLE);
                orderViewHolder.sendMessage.setText(orderModel.getSend_message());
            }
            // A point value of exactly "0" shows the price with the "¥ " label. Anything else,
            // including null, shows it as points, so a price text of "120" becomes "120 积分".
            if (TextUtils.equals(orderModel.getPoint(), "0")) {
                TextView textView3 = orderViewHolder.priceText;
                SharedHelpers.setPrefixedText("¥ ", orderModel.getPriceText(), textView3);
            } else {
                orderViewHolder.priceText.setText(orderModel.getPriceText() + " 积分");
            }
            if (!TextUtils.isEmpty(orderModel.getGoodsid())) {
                orderViewHolder.rootLayout.setOnClickListener(null);
            }
            // With a scan count of "3", the label reads "已入库3件". A null or empty count hides the
            // label.
            if (TextUtils.isEmpty(orderModel.getScan_num())) {
                orderViewHolder.scanNumText.setVisibility(View.GONE);
            } else {
                orderViewHolder.scanNumText.setVisibility(View.VISIBLE);
                orderViewHolder.scanNumText.setText("已入库" + orderModel.getScan_num() + "件");
            }
            orderViewHolder.rootLayout.setTag(orderModel);
            // A non-empty send status shows exactly one of button3 and button2. Extrapay selects
            // button3 with the orderpay background. Otherwise button2 shows the send status text
            // in the send status color, which must be a valid color string because
            // Color.parseColor throws on anything else.
            if (!TextUtils.isEmpty(orderModel.getsendstatus())) {
                orderViewHolder.button3.setTag(orderModel);
                if (orderModel.isExtrapay()) {
                    orderViewHolder.button3.setVisibility(View.VISIBLE);
                    orderViewHolder.button2.setVisibility(View.GONE);
                    orderViewHolder.button3.setBackgroundResource(R.drawable.orderpay);
                    orderViewHolder.button3.setTextColor(context.getResources().getColor(R.color.orderpay));
                } else {
                    orderViewHolder.button3.setVisibility(View.GONE);
                    orderViewHolder.button2.setVisibility(View.VISIBLE);
                    orderViewHolder.button2.setText(orderModel.getSend_status_type());
                    orderViewHolder.button2.setBorderColor(Color.parseColor(orderModel.getSend_status_color()));
                    orderViewHolder.button2.setTextColor(Color.parseColor(orderModel.getSend_status_color()));
                }
            } else {
                orderViewHolder.button2.setVisibility(View.GONE);
            }
            // button1 appears only when the state is non-empty, isgift is exactly "0", and the
            // refund state is neither "0" nor "2" (null counts as neither). It then reads "查看退款",
            // is enabled and carries the model in its tag. Every other case hides it, and the
            // refund-state case also disables it and makes it unfocusable.
            if (!TextUtils.isEmpty(orderModel.getState())) {
                if (TextUtils.equals(orderModel.getisgift(), "0")) {
                    orderViewHolder.button1.setVisibility(View.VISIBLE);
                    String refund_state = orderModel.getRefund_state();
                    if (!TextUtils.equals(refund_state, "0") && !TextUtils.equals(refund_state, "2")) {
                        orderViewHolder.button1.setVisibility(View.VISIBLE);
                        orderViewHolder.button1.setTag(orderModel);
                        orderViewHolder.button1.setOnClickListener(null);
                        orderViewHolder.button1.setEnabled(true);
                        orderViewHolder.button1.setText("查看退款");
                    } else {
                        orderViewHolder.button1.setVisibility(View.GONE);
                        orderViewHolder.button1.setFocusable(false);
                        orderViewHolder.button1.setEnabled(false);
                    }
                } else {
                    orderViewHolder.button1.setVisibility(View.GONE);
                }
            } else {
                orderViewHolder.button1.setVisibility(View.GONE);
            }
        } else if (orderModel.getType() == 4) {
            // The color value picks the title's left drawable. 1 gives voucher_goods, 2 gives
            // voucher_store, 4 gives voucher_active, and any other value, such as 0 or 3, gives
            // voucher_91.
            if (orderModel.getColor() == 1) {
                orderViewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voucher_goods, 0, 0, 0);
            } else if (orderModel.getColor() == 2) {
                orderViewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voucher_store, 0, 0, 0);
            } else if (orderModel.getColor() == 4) {
                orderViewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voucher_active, 0, 0, 0);
            } else {
                orderViewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voucher_91, 0, 0, 0);
            }
            orderViewHolder.titleText.setText(orderModel.getTitle());
        } else if (orderModel.getType() == 5) {
            // The plain title is set first. The background path below replaces it with a spanned
            // version.
            orderViewHolder.titleText.setText(orderModel.getTitle());
            // An empty subtitle hides stateText and styles the row and title. A non-empty subtitle
            // shows it and leaves the row background and title color as they are.
            if (TextUtils.isEmpty(orderModel.getSubTitle())) {
                orderViewHolder.stateText.setVisibility(View.GONE);
                if (orderModel.isBackground()) {
                    orderViewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.color_f5e6c8));
                    orderViewHolder.titleText.setTextColor(context.getResources().getColor(com.evvevik.app.framework.R.color.white));
                    // The spanned title is built by appending the order_detail_head bitmap span, a
                    // single space, then the title. The built result replaces the plain text set
                    // above.
                    SharedHolder builder = new SharedHolder(1);
                    SpanImage bitmapSpanImage = new BitmapSpanImage(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.order_detail_head));
                    bitmapSpanImage.alignment = 2;
                    builder.append(bitmapSpanImage);
                    builder.appendPlain(" ");
                    builder.appendPlain(orderModel.getTitle());
                    orderViewHolder.titleText.setText(builder.build());
                } else {
                    orderViewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(com.evvevik.app.framework.R.color.white));
                    orderViewHolder.titleText.setTextColor(context.getResources().getColor(com.evvevik.app.framework.R.color.text_black));
                    // In this type getColor() holds a color resource id. A positive value goes to
                    // Resources.getColor, which throws Resources.NotFoundException if the id is
                    // not a color, and the title may wrap. Zero or below keeps text_black on a
                    // single line.
                    if (orderModel.getColor() > 0) {
                        orderViewHolder.titleText.setTextColor(context.getResources().getColor(orderModel.getColor()));
                        orderViewHolder.titleText.setSingleLine(false);
                    } else {
                        orderViewHolder.titleText.setTextColor(context.getResources().getColor(com.evvevik.app.framework.R.color.text_black));
                        orderViewHolder.titleText.setSingleLine(true);
                    }
                }
            } else {
                orderViewHolder.stateText.setVisibility(View.VISIBLE);
                orderViewHolder.stateText.setText(orderModel.getSubTitle());
                // getTitle() must be non-null here. A title starting with "代发" gets black subtitle
                // text; every other title gets gray.
                if (orderModel.getTitle().startsWith("代发")) {
                    orderViewHolder.stateText.setTextColor(context.getResources().getColor(com.evvevik.app.framework.R.color.text_black));
                } else {
                    orderViewHolder.stateText.setTextColor(context.getResources().getColor(com.evvevik.app.framework.R.color.text_gray));
                }
            }
        } else if (orderModel.getType() == 6) {
            // Type 6 rows check their flags in a fixed order: extrapay, then background, then
            // copyed, then the default total. Only the first true flag takes effect.
            if (orderModel.isExtrapay()) {
                // With extrapay and a count of "2", the title reads "共计2件商品". priceText shows "
                // 收益¥" plus the price text when that text is present. numText shows "  实付¥ " plus
                // the subtitle.
                orderViewHolder.titleText.setText("共计" + orderModel.getNumText() + "件商品");
                if (orderModel.getPriceText() == null || TextUtils.isEmpty(orderModel.getPriceText())) {
                    orderViewHolder.priceText.setVisibility(View.GONE);
                } else {
                    orderViewHolder.priceText.setVisibility(View.VISIBLE);
                    TextView textView4 = orderViewHolder.priceText;
                    textView4.setText("  收益¥" + orderModel.getPriceText());
                    orderViewHolder.priceText.setTextSize(14.0f);
                    orderViewHolder.priceText.setTextColor(this.mContext.getResources().getColor(com.evvevik.app.framework.R.color.text_dark));
                }
                TextView textView5 = orderViewHolder.numText;
                textView5.setText("  实付¥ " + orderModel.getSubTitle());
            } else if (orderModel.isBackground()) {
                orderViewHolder.titleText.setText("共计" + orderModel.getNumText() + "件商品");
            } else if (orderModel.isCopyed()) {
                orderViewHolder.titleText.setVisibility(View.GONE);
                orderViewHolder.priceText.setVisibility(View.GONE);
                orderViewHolder.line.setVisibility(View.VISIBLE);
                // The cast needs the parent of rl_footer_main in order_item_footer to be a
                // LinearLayout; any other parent type throws ClassCastException. The copyed path
                // uses a 9dp top margin and shows the line, and the default path uses 5dp and
                // hides it.
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) orderViewHolder.rootLayout.getLayoutParams();
                layoutParams2.topMargin = DeviceUtils.dpToPx(9, this.mContext);
                orderViewHolder.rootLayout.setLayoutParams(layoutParams2);
                orderViewHolder.numText.setText("共计" + orderModel.getNumText() + "件商品");
            } else {
                orderViewHolder.titleText.setVisibility(View.VISIBLE);
                orderViewHolder.priceText.setVisibility(View.VISIBLE);
                orderViewHolder.line.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) orderViewHolder.rootLayout.getLayoutParams();
                layoutParams3.topMargin = DeviceUtils.dpToPx(5, this.mContext);
                orderViewHolder.rootLayout.setLayoutParams(layoutParams3);
                // The default path shows "合计", the price in main_orange at 13sp, and the freight
                // from the subtitle. It adds the pay difference only when getPay_diff_price() is
                // non-empty.
                orderViewHolder.titleText.setText("合计");
                TextView textView6 = orderViewHolder.priceText;
                SharedHelpers.setPrefixedText("¥ ", orderModel.getPriceText(), textView6);
                orderViewHolder.priceText.setTextSize(13.0f);
                orderViewHolder.priceText.setTextColor(this.mContext.getResources().getColor(com.evvevik.app.framework.R.color.main_orange));
                if (TextUtils.isEmpty(orderModel.getPay_diff_price())) {
                    orderViewHolder.numText.setText(" (含运费¥" + orderModel.getSubTitle() + ")");
                } else {
                    orderViewHolder.numText.setText(AiCreateHelper.concatFive(" (含运费¥", orderModel.getSubTitle(), ",差价¥", orderModel.getPay_diff_price(), ")"));
                }
            }
        } else if (orderModel.getType() == 7) {
            // The title becomes button1's label. buttonDesc shows the price text only when that
            // text is non-empty.
            orderViewHolder.button1.setText(orderModel.getTitle());
            if (!TextUtils.isEmpty(orderModel.getPriceText())) {
                orderViewHolder.buttonDesc.setVisibility(View.VISIBLE);
                orderViewHolder.buttonDesc.setText(orderModel.getPriceText());
            } else {
                orderViewHolder.buttonDesc.setVisibility(View.GONE);
            }
            orderViewHolder.button1.setTag(orderModel);
        } else if (orderModel.getType() == 13) {
            // The avatar and name come from the account held by JFApplication, not from the row's
            // model. With a null account, the image and title are not touched.
            PersonModel account = JFApplication.getInstance().getAccount();
            if (account != null) {
                RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(3.0f);
                // The load uses a 3.0f rounded-corner transform and shows user_av both while
                // loading and when the load fails.
                Glide.with(this.mContext).load(account.getLogo()).placeholder(R.mipmap.user_av).error(R.mipmap.user_av).transform(roundedCornersTransform).transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())).dontAnimate().into(orderViewHolder.image);
                if (!TextUtils.isEmpty(account.getNickname())) {
                    orderViewHolder.titleText.setText(account.getNickname());
                } else {
                    orderViewHolder.titleText.setText("");
                }
            }
            // The subtitle and detail still come from the model and are written whether or not an
            // account exists.
            orderViewHolder.orderSnText.setText(orderModel.getSubTitle());
            orderViewHolder.stateText.setText(orderModel.getDetail());
        } else if (orderModel.getType() == 14) {
            // Each of the four text views gets one model field with the "¥ " label: title,
            // subtitle, numText and priceText, in that order.
            TextView textView7 = orderViewHolder.titleText;
            SharedHelpers.setPrefixedText("¥ ", orderModel.getTitle(), textView7);
            TextView textView8 = orderViewHolder.stateText;
            SharedHelpers.setPrefixedText("¥ ", orderModel.getSubTitle(), textView8);
            TextView textView9 = orderViewHolder.numText;
            SharedHelpers.setPrefixedText("¥ ", orderModel.getNumText(), textView9);
            TextView textView10 = orderViewHolder.orderSnText;
            SharedHelpers.setPrefixedText("¥ ", orderModel.getPriceText(), textView10);
        } else if (orderModel.getType() == 15) {
            // showright chooses between an income and total pair in black and a single gray label.
            // With a title of "8.50", the income text reads "收益: ¥ 8.50".
            if (orderModel.isShowright()) {
                orderViewHolder.titleText.setTextColor(context.getResources().getColor(com.evvevik.app.framework.R.color.text_black));
                orderViewHolder.titleText.setText("收益: " + ("¥ " + orderModel.getTitle()));
                if (TextUtils.isEmpty(orderModel.getSubTitle())) {
                    orderViewHolder.stateText.setVisibility(View.GONE);
                } else {
                    orderViewHolder.stateText.setVisibility(View.VISIBLE);
                    orderViewHolder.stateText.setText("合计: " + ("¥ " + orderModel.getSubTitle()));
                }
            } else {
                orderViewHolder.titleText.setTextColor(context.getResources().getColor(com.evvevik.app.framework.R.color.text_gray));
                // isCopyed switches the gray label between "配送方式: " and "买家备注: ".
                if (orderModel.isCopyed()) {
                    orderViewHolder.titleText.setText("配送方式: " + orderModel.getTitle());
                } else {
                    orderViewHolder.titleText.setText("买家备注: " + orderModel.getTitle());
                }
            }
        } else if (orderModel.getType() == 16) {
            orderViewHolder.titleText.setText(orderModel.getTitle());
        } else if (orderModel.getType() == 18) {
            // Type 18 rows only store the model in the root layout's tag; nothing in the layout is
            // filled from the model.
            orderViewHolder.rootLayout.setTag(orderModel);
        } else if (orderModel.getType() == 17) {
            // A new layout manager and a new CateTopAdapter are created on every bind. The row's
            // shipping data is handed to that adapter before notifyDataSetChanged.
            orderViewHolder.logisticsRecycler.setLayoutManager(new OrientedLinearLayoutManager(0));
            CateTopAdapter cateTopAdapter = new CateTopAdapter(this.mContext);
            orderViewHolder.logisticsRecycler.setAdapter(cateTopAdapter);
            cateTopAdapter.setDataList(orderModel.getShippping_data());
            cateTopAdapter.notifyDataSetChanged();
        } else if (orderModel.getType() == 8) {
            // showRepeatButton sets the default for the repeat button, and moreButton starts
            // hidden. The state checks below override either one only where they set it.
            if (this.showRepeatButton) {
                orderViewHolder.repeatButton.setVisibility(View.VISIBLE);
            } else {
                orderViewHolder.repeatButton.setVisibility(View.GONE);
            }
            orderViewHolder.moreButton.setVisibility(View.GONE);
            String state = orderModel.getState();
            // State "10" hides the repeat button. A distribution order hides more and shows "取消订单"
            // in the normal grey style, with "联系客服" and "重复下单". Any other order keeps more visible
            // and shows "付款" in orange, with "取消订单" and "联系客服".
            if (TextUtils.equals(state, "10")) {
                orderViewHolder.repeatButton.setVisibility(View.GONE);
                orderViewHolder.moreButton.setVisibility(View.VISIBLE);
                if (orderModel.isDistribution()) {
                    orderViewHolder.moreButton.setVisibility(View.GONE);
                    orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                    orderViewHolder.rightButton.setText("取消订单");
                    orderViewHolder.rightButton.setBackgroundResource(com.evvevik.app.framework.R.drawable.btn_rect_normal);
                    orderViewHolder.rightButton.setTextColor(this.mContext.getResources().getColor(R.color.color_666));
                    orderViewHolder.middleButton.setVisibility(View.VISIBLE);
                    orderViewHolder.middleButton.setText("联系客服");
                    orderViewHolder.leftButton.setVisibility(View.VISIBLE);
                    orderViewHolder.leftButton.setText("重复下单");
                } else {
                    orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                    orderViewHolder.rightButton.setText("付款");
                    orderViewHolder.rightButton.setBackgroundResource(com.evvevik.app.framework.R.drawable.btn_rect_orange);
                    orderViewHolder.rightButton.setTextColor(this.mContext.getResources().getColor(com.evvevik.app.framework.R.color.main_orange));
                    orderViewHolder.middleButton.setVisibility(View.VISIBLE);
                    orderViewHolder.middleButton.setText("取消订单");
                    orderViewHolder.leftButton.setVisibility(View.VISIBLE);
                    orderViewHolder.leftButton.setText("联系客服");
                }
            } else if (TextUtils.equals(state, "20")) {
                orderViewHolder.repeatButton.setVisibility(View.VISIBLE);
                orderViewHolder.moreButton.setVisibility(View.GONE);
                // A difflock of null or "0" leaves only rightButton, reading "联系客服" in grey. Any
                // other value also shows middleButton with that text, and turns rightButton into
                // the orange "补差价¥" button for getDiffprice().
                if (orderModel.getDifflock() == null || TextUtils.equals(orderModel.getDifflock(), "0")) {
                    orderViewHolder.leftButton.setVisibility(View.GONE);
                    orderViewHolder.middleButton.setVisibility(View.GONE);
                    orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                    orderViewHolder.rightButton.setText("联系客服");
                    orderViewHolder.rightButton.setBackgroundResource(com.evvevik.app.framework.R.drawable.btn_rect_normal);
                    orderViewHolder.rightButton.setTextColor(this.mContext.getResources().getColor(R.color.color_666));
                } else {
                    orderViewHolder.leftButton.setVisibility(View.GONE);
                    orderViewHolder.middleButton.setVisibility(View.VISIBLE);
                    orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                    orderViewHolder.middleButton.setText("联系客服");
                    orderViewHolder.middleButton.setBackgroundResource(com.evvevik.app.framework.R.drawable.btn_rect_normal);
                    orderViewHolder.middleButton.setTextColor(this.mContext.getResources().getColor(R.color.color_666));
                    TextView textView11 = orderViewHolder.rightButton;
                    SharedHelpers.setPrefixedText("补差价¥", orderModel.getDiffprice(), textView11);
                    orderViewHolder.rightButton.setBackgroundResource(com.evvevik.app.framework.R.drawable.btn_rect_orange);
                    orderViewHolder.rightButton.setTextColor(this.mContext.getResources().getColor(com.evvevik.app.framework.R.color.main_orange));
                }
            } else if (TextUtils.equals(state, "30")) {
                orderViewHolder.repeatButton.setVisibility(View.GONE);
                orderViewHolder.moreButton.setVisibility(View.VISIBLE);
                orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                orderViewHolder.rightButton.setText("确认收货");
                orderViewHolder.rightButton.setBackgroundResource(com.evvevik.app.framework.R.drawable.btn_rect_orange);
                orderViewHolder.rightButton.setTextColor(this.mContext.getResources().getColor(com.evvevik.app.framework.R.color.main_orange));
                orderViewHolder.middleButton.setVisibility(View.VISIBLE);
                orderViewHolder.middleButton.setText("联系客服");
                orderViewHolder.leftButton.setVisibility(View.VISIBLE);
                orderViewHolder.leftButton.setText("查看物流");
            } else if (TextUtils.equals(state, "40")) {
                orderViewHolder.moreButton.setVisibility(View.VISIBLE);
                if (TextUtils.equals(orderModel.getisevalute(), "1")) {
                    orderViewHolder.repeatButton.setVisibility(View.VISIBLE);
                    orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                    orderViewHolder.leftButton.setVisibility(View.GONE);
                    // A tousu of "0" labels the complaint button "投诉", and "1" labels it "查看投诉".
                    if (TextUtils.equals(orderModel.getTousu(), "0")) {
                        orderViewHolder.rightButton.setText("投诉");
                    } else if (TextUtils.equals(orderModel.getTousu(), "1")) {
                        orderViewHolder.rightButton.setText("查看投诉");
                    }
                    orderViewHolder.rightButton.setBackgroundResource(com.evvevik.app.framework.R.drawable.btn_rect_normal);
                    orderViewHolder.rightButton.setTextColor(this.mContext.getResources().getColor(R.color.color_666));
                    orderViewHolder.middleButton.setVisibility(View.VISIBLE);
                    orderViewHolder.middleButton.setText("查看物流");
                } else {
                    orderViewHolder.repeatButton.setVisibility(View.GONE);
                    orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                    orderViewHolder.leftButton.setVisibility(View.GONE);
                    orderViewHolder.rightButton.setText("评价");
                    orderViewHolder.rightButton.setBackgroundResource(com.evvevik.app.framework.R.drawable.btn_rect_orange);
                    orderViewHolder.rightButton.setTextColor(this.mContext.getResources().getColor(com.evvevik.app.framework.R.color.main_orange));
                    orderViewHolder.middleButton.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(orderModel.getTousu(), "0")) {
                        orderViewHolder.middleButton.setText("投诉");
                    } else if (TextUtils.equals(orderModel.getTousu(), "1")) {
                        orderViewHolder.middleButton.setText("查看投诉");
                    }
                    orderViewHolder.leftButton.setVisibility(View.VISIBLE);
                    orderViewHolder.leftButton.setText("查看物流");
                }
            } else if (TextUtils.equals(state, "1")) {
                orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                orderViewHolder.rightButton.setText("付款");
                orderViewHolder.rightButton.setBackgroundResource(com.evvevik.app.framework.R.drawable.btn_rect_orange);
                orderViewHolder.rightButton.setTextColor(this.mContext.getResources().getColor(com.evvevik.app.framework.R.color.main_orange));
                orderViewHolder.middleButton.setVisibility(View.VISIBLE);
                orderViewHolder.middleButton.setText("取消订单");
                orderViewHolder.leftButton.setVisibility(View.GONE);
            } else if (TextUtils.equals(state, "0")) {
                orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                orderViewHolder.rightButton.setText("删除订单");
                orderViewHolder.rightButton.setBackgroundResource(com.evvevik.app.framework.R.drawable.btn_rect_normal);
                orderViewHolder.rightButton.setTextColor(this.mContext.getResources().getColor(R.color.color_666));
                orderViewHolder.middleButton.setVisibility(View.GONE);
                orderViewHolder.leftButton.setVisibility(View.GONE);
            } else {
                orderViewHolder.rightButton.setVisibility(View.GONE);
                orderViewHolder.middleButton.setVisibility(View.GONE);
                orderViewHolder.leftButton.setVisibility(View.GONE);
            }
            // All five buttons get the model as their tag on every path, including buttons that
            // are hidden.
            orderViewHolder.rightButton.setTag(orderModel);
            orderViewHolder.middleButton.setTag(orderModel);
            orderViewHolder.leftButton.setTag(orderModel);
            orderViewHolder.repeatButton.setTag(orderModel);
            orderViewHolder.moreButton.setTag(orderModel);
        }
    }

    /**
     * Creates the view for position i's type and caches its child views in an OrderViewHolder
     * stored as the view's tag. bindView relies on each type finding here the holder fields it
     * writes. Type 0 is handled before the inflater is used, and every type without its own case,
     * including 8, gets order_item_bottom.
     */
    @Override
    public final View newView(Context context, int i, ViewGroup viewGroup) {
        int itemViewType = getItemViewType(i);
        if (itemViewType == 0) {
            View view = new View(context);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the 6dp color_f4f4f4 strip spans the
            // full width of the list.
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, DeviceUtils.dpToPx(6, context)));
            view.setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
            return view;
        }
        LayoutInflater layoutInflater = this.inflater;
        if (itemViewType == 1) {
            // Passing false uses viewGroup only to build layout params and leaves attaching the
            // view to the list.
            View inflate = layoutInflater.inflate(R.layout.order_item_header, viewGroup, false);
            OrderViewHolder orderViewHolder = new OrderViewHolder();
            orderViewHolder.rootLayout = (RelativeLayout) inflate.findViewById(R.id.rl_item_header);
            orderViewHolder.orderSnLayout = (LinearLayout) inflate.findViewById(R.id.ll_item_header_ordersn);
            orderViewHolder.titleText = (TextView) inflate.findViewById(R.id.code);
            orderViewHolder.stateText = (TextView) inflate.findViewById(R.id.state);
            orderViewHolder.copyImage = (ImageView) inflate.findViewById(R.id.copy);
            orderViewHolder.orderSnText = (TextView) inflate.findViewById(R.id.tv_item_head_ordersn);
            orderViewHolder.image = (ImageView) inflate.findViewById(R.id.stamp);
            orderViewHolder.groupLayout = (LinearLayout) inflate.findViewById(R.id.ll_group);
            inflate.setTag(orderViewHolder);
            return inflate;
        } else if (itemViewType == 12) {
            View inflate2 = layoutInflater.inflate(R.layout.order_item_header_editable, viewGroup, false);
            OrderViewHolder orderViewHolder2 = new OrderViewHolder();
            orderViewHolder2.titleText = (TextView) inflate2.findViewById(R.id.order_item_tv_content);
            orderViewHolder2.stateText = (TextView) inflate2.findViewById(R.id.header_editable_voucher);
            orderViewHolder2.editText = (EditText) inflate2.findViewById(R.id.header_editable_et);
            inflate2.setTag(orderViewHolder2);
            return inflate2;
        } else if (itemViewType == 10) {
            View inflate3 = layoutInflater.inflate(R.layout.order_item_quality, viewGroup, false);
            OrderViewHolder orderViewHolder3 = new OrderViewHolder();
            orderViewHolder3.qualityLayout = (LineLinearLayout) inflate3.findViewById(R.id.item_quality_ll);
            inflate3.setTag(orderViewHolder3);
            return inflate3;
        } else if (itemViewType == 2) {
            View inflate4 = layoutInflater.inflate(R.layout.order_item_store, viewGroup, false);
            OrderViewHolder orderViewHolder4 = new OrderViewHolder();
            orderViewHolder4.titleText = (TextView) inflate4.findViewById(R.id.title);
            orderViewHolder4.image = (ImageView) inflate4.findViewById(R.id.img);
            orderViewHolder4.biaoganImage = (ImageView) inflate4.findViewById(R.id.store_biaogan);
            orderViewHolder4.arrowImage = (ImageView) inflate4.findViewById(R.id.item_store_arrow);
            orderViewHolder4.rootView = inflate4.findViewById(R.id.root_rl);
            orderViewHolder4.kefuLayout = (RelativeLayout) inflate4.findViewById(R.id.rl_connect_kefu);
            // clickListener is read once here, when the view is created. bindView only refreshes
            // kefuLayout's tag on each bind.
            orderViewHolder4.kefuLayout.setOnClickListener(this.clickListener);
            inflate4.setTag(orderViewHolder4);
            return inflate4;
        } else if (itemViewType == 11) {
            View inflate5 = layoutInflater.inflate(R.layout.order_item_store_takegoods, viewGroup, false);
            OrderViewHolder orderViewHolder5 = new OrderViewHolder();
            orderViewHolder5.titleText = (TextView) inflate5.findViewById(R.id.contact_taker_tv_content);
            orderViewHolder5.image = (ImageView) inflate5.findViewById(R.id.contact_taker_img_avatar);
            orderViewHolder5.arrowImage = (ImageView) inflate5.findViewById(R.id.item_store_arrow);
            orderViewHolder5.takerCheck = (TextView) inflate5.findViewById(R.id.order_taker_check);
            inflate5.setTag(orderViewHolder5);
            inflate5.setOnClickListener(null);
            return inflate5;
        } else if (itemViewType == 16) {
            View inflate6 = layoutInflater.inflate(R.layout.order_item_title, viewGroup, false);
            OrderViewHolder orderViewHolder6 = new OrderViewHolder();
            orderViewHolder6.titleText = (TextView) inflate6.findViewById(R.id.title);
            inflate6.setTag(orderViewHolder6);
            return inflate6;
        } else if (itemViewType == 9) {
            View inflate7 = layoutInflater.inflate(R.layout.order_item_takegoods, viewGroup, false);
            OrderViewHolder orderViewHolder7 = new OrderViewHolder();
            orderViewHolder7.titleText = (TextView) inflate7.findViewById(R.id.title);
            orderViewHolder7.image = (ImageView) inflate7.findViewById(R.id.img);
            orderViewHolder7.arrowImage = (ImageView) inflate7.findViewById(R.id.img1);
            // Each image gets its own ClickActionListener built from this adapter and the code 28.
            // bindView puts the row's model in the tags of these same two views.
            orderViewHolder7.arrowImage.setOnClickListener(new ClickActionListener(this, 28));
            orderViewHolder7.image.setOnClickListener(new ClickActionListener(this, 28));
            inflate7.setTag(orderViewHolder7);
            return inflate7;
        } else if (itemViewType == 3) {
            View inflate8 = layoutInflater.inflate(R.layout.order_item_goods, viewGroup, false);
            OrderViewHolder orderViewHolder8 = new OrderViewHolder();
            orderViewHolder8.rootLayout = (RelativeLayout) inflate8.findViewById(R.id.rl_goods);
            orderViewHolder8.titleText = (TextView) inflate8.findViewById(R.id.title);
            orderViewHolder8.image = (ImageView) inflate8.findViewById(R.id.img);
            orderViewHolder8.stateText = (TextView) inflate8.findViewById(R.id.state);
            orderViewHolder8.sendMessage = (TextView) inflate8.findViewById(R.id.send_message);
            orderViewHolder8.numText = (TextView) inflate8.findViewById(R.id.num);
            orderViewHolder8.priceText = (TextView) inflate8.findViewById(R.id.price);
            // button2 is cast to BorderTextView because bindView sets its border color, so the
            // R.id.button2 view in order_item_goods must be that widget.
            orderViewHolder8.button1 = (TextView) inflate8.findViewById(R.id.button1);
            orderViewHolder8.button2 = (BorderTextView) inflate8.findViewById(R.id.button2);
            orderViewHolder8.button3 = (TextView) inflate8.findViewById(R.id.button3);
            orderViewHolder8.depotText = (TextView) inflate8.findViewById(R.id.btv_depot);
            orderViewHolder8.scanNumText = (TextView) inflate8.findViewById(R.id.scan_num);
            inflate8.setTag(orderViewHolder8);
            return inflate8;
        } else if (itemViewType == 4) {
            View inflate9 = layoutInflater.inflate(R.layout.order_item_voucher, viewGroup, false);
            OrderViewHolder orderViewHolder9 = new OrderViewHolder();
            orderViewHolder9.titleText = (TextView) inflate9.findViewById(R.id.voucher_item_order_tv);
            inflate9.setTag(orderViewHolder9);
            return inflate9;
        } else if (itemViewType == 5) {
            View inflate10 = layoutInflater.inflate(R.layout.order_item_recv, viewGroup, false);
            OrderViewHolder orderViewHolder10 = new OrderViewHolder();
            orderViewHolder10.titleText = (TextView) inflate10.findViewById(R.id.title);
            orderViewHolder10.stateText = (TextView) inflate10.findViewById(R.id.state);
            orderViewHolder10.rootLayout = (RelativeLayout) inflate10.findViewById(R.id.rl_recv_head);
            inflate10.setTag(orderViewHolder10);
            return inflate10;
        } else if (itemViewType == 7) {
            View inflate11 = layoutInflater.inflate(R.layout.order_item_btn, viewGroup, false);
            OrderViewHolder orderViewHolder11 = new OrderViewHolder();
            orderViewHolder11.button1 = (TextView) inflate11.findViewById(R.id.button1);
            orderViewHolder11.buttonDesc = (TextView) inflate11.findViewById(R.id.btn_desc);
            orderViewHolder11.button1.setOnClickListener(null);
            inflate11.setTag(orderViewHolder11);
            return inflate11;
        } else if (itemViewType == 6) {
            View inflate12 = layoutInflater.inflate(R.layout.order_item_footer, viewGroup, false);
            OrderViewHolder orderViewHolder12 = new OrderViewHolder();
            orderViewHolder12.titleText = (TextView) inflate12.findViewById(R.id.title);
            orderViewHolder12.numText = (TextView) inflate12.findViewById(R.id.num);
            orderViewHolder12.priceText = (TextView) inflate12.findViewById(R.id.price);
            // line is kept as a plain View because bindView only changes its visibility.
            orderViewHolder12.line = inflate12.findViewById(R.id.line);
            orderViewHolder12.rootLayout = (RelativeLayout) inflate12.findViewById(R.id.rl_footer_main);
            inflate12.setTag(orderViewHolder12);
            return inflate12;
        } else if (itemViewType == 13) {
            View inflate13 = layoutInflater.inflate(R.layout.order_item_store_distribution, viewGroup, false);
            OrderViewHolder orderViewHolder13 = new OrderViewHolder();
            orderViewHolder13.titleText = (TextView) inflate13.findViewById(R.id.order_item_tv_user_name);
            orderViewHolder13.orderSnText = (TextView) inflate13.findViewById(R.id.order_item_share_user_time);
            orderViewHolder13.stateText = (TextView) inflate13.findViewById(R.id.order_item_share_user_tv_state);
            orderViewHolder13.image = (ImageView) inflate13.findViewById(R.id.order_item_share_user_img_avatar);
            inflate13.setTag(orderViewHolder13);
            return inflate13;
        } else if (itemViewType == 14) {
            View inflate14 = layoutInflater.inflate(R.layout.order_item_distribution, viewGroup, false);
            OrderViewHolder orderViewHolder14 = new OrderViewHolder();
            orderViewHolder14.titleText = (TextView) inflate14.findViewById(R.id.order_item_distribution_pay);
            orderViewHolder14.stateText = (TextView) inflate14.findViewById(R.id.order_item_distribution_freight);
            orderViewHolder14.numText = (TextView) inflate14.findViewById(R.id.order_item_distribution_poundage);
            orderViewHolder14.orderSnText = (TextView) inflate14.findViewById(R.id.order_item_distribution_profit);
            inflate14.setTag(orderViewHolder14);
            return inflate14;
        } else if (itemViewType == 15) {
            View inflate15 = layoutInflater.inflate(R.layout.order_item_distribution_title, viewGroup, false);
            OrderViewHolder orderViewHolder15 = new OrderViewHolder();
            orderViewHolder15.titleText = (TextView) inflate15.findViewById(R.id.left_title);
            orderViewHolder15.stateText = (TextView) inflate15.findViewById(R.id.right_title);
            inflate15.setTag(orderViewHolder15);
            return inflate15;
        } else if (itemViewType == 17) {
            View inflate16 = layoutInflater.inflate(R.layout.order_item_logist, viewGroup, false);
            OrderViewHolder orderViewHolder16 = new OrderViewHolder();
            orderViewHolder16.logisticsRecycler = (RecyclerView) inflate16.findViewById(R.id.item_logistics_recycler);
            inflate16.setTag(orderViewHolder16);
            return inflate16;
        } else if (itemViewType == 18) {
            View inflate17 = layoutInflater.inflate(R.layout.order_item_function, viewGroup, false);
            OrderViewHolder orderViewHolder17 = new OrderViewHolder();
            orderViewHolder17.rootLayout = (RelativeLayout) inflate17.findViewById(R.id.order_item_modify_type_rl);
            inflate17.setTag(orderViewHolder17);
            return inflate17;
        } else {
            // This case serves type 8 and any type with no layout of its own. The right, middle,
            // left, repeat and more buttons exist only in this holder.
            View inflate18 = layoutInflater.inflate(R.layout.order_item_bottom, viewGroup, false);
            OrderViewHolder orderViewHolder18 = new OrderViewHolder();
            orderViewHolder18.rightButton = (TextView) inflate18.findViewById(R.id.item_bottom_button_right);
            orderViewHolder18.middleButton = (TextView) inflate18.findViewById(R.id.item_bottom_button_middle);
            orderViewHolder18.leftButton = (TextView) inflate18.findViewById(R.id.item_bottom_button_left);
            orderViewHolder18.repeatButton = (TextView) inflate18.findViewById(R.id.item_bottom_button_repeat);
            orderViewHolder18.moreButton = (TextView) inflate18.findViewById(R.id.item_bottom_button_more);
            orderViewHolder18.rightButton.setOnClickListener(null);
            orderViewHolder18.middleButton.setOnClickListener(null);
            orderViewHolder18.leftButton.setOnClickListener(null);
            inflate18.setTag(orderViewHolder18);
            return inflate18;
        }
    }

    /**
     * Allows the 19 types 0 through 18, which covers every type newView and bindView handle.
     * ListView requires getItemViewType to return a value below this count.
     */
    @Override
    public final int getViewTypeCount() {
        return 19;
    }

    /**
     * Returns the model's own type directly, so every OrderModel must carry a type from 0 to 18. A
     * type 8 item, for example, gets the bottom-button layout from newView and the state-driven
     * button branch in bindView.
     */
    @Override
    public final int getItemViewType(int i) {
        return ((OrderModel) getItem(i)).getType();
    }
}
