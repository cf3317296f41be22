/*
 * Builds a goods-parameter popup whose list shows a product's attributes under a header of summary
 * fields, then fills it from a GoodDetailModel. The constructor inflates the layout, caches the
 * header text views, sizes the window and wires the list adapter. It must therefore run before
 * bindGoodDetail, which writes weight, id, sales, time, views and price into the header and hands
 * the attribute list to the adapter. The given context must be an AppCompatActivity, since it is
 * cast to one.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.fragment.circle.ClickActionListener;
import com.eldetra.app.jf.model.GoodDetailModel;
import com.eldetra.app.jf.product.adapter.ParamPopAdapter;

import span.TextSpanStyle;
import app.util.OrderFormatter;

public final class GoodsParamPopup {

    public final Context context;
    public final TextView viewNumView;
    public final TextView saleNumView;
    public final TextView saleTimeView;
    public final TextView goodsIdView;
    public final TextView suggestWeightView;
    public final TextView suggestPriceView;
    public final View popupView;
    public final View headerView;
    public final PopupWindow popupWindow;
    public final ParamPopAdapter paramAdapter;
    public final AppCompatActivity activity;
    public com.xiaomi.push.D0_2 pushService;

    public GoodsParamPopup(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout's root params are not applied; the PopupWindow
        // created below gives it its size.
        View contentView = inflater.inflate(R.layout.params_window, null, false);
        this.popupView = contentView;
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.params_pop_container);
        View cancelView = this.popupView.findViewById(R.id.pop_cancel);
        ((ImageView) cancelView).setOnClickListener(new ClickActionListener(this, 17));
        // The header is inflated separately and added to the adapter at the end of the
        // constructor, so it scrolls as the first row of the attribute list.
        this.headerView = inflater.inflate(R.layout.param_pop_header_adpter, null, false);
        // Full width (-1, MATCH_PARENT) by wrapped height (-2, WRAP_CONTENT), inset 12dp on each
        // side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(12.0F);
        params.rightMargin = com.blankj.utilcode.util.SizeUtils.dp2px(12.0F);
        this.headerView.setLayoutParams(params);
        this.suggestPriceView = (TextView) this.headerView.findViewById(R.id.param_pop_header_tv_suggest_price);
        this.suggestWeightView = (TextView) this.headerView.findViewById(R.id.param_pop_header_tv_suggest_weight);
        this.goodsIdView = (TextView) this.headerView.findViewById(R.id.param_pop_header_tv_goods_id);
        this.saleTimeView = (TextView) this.headerView.findViewById(R.id.param_pop_header_tv_sale_time);
        this.viewNumView = (TextView) this.headerView.findViewById(R.id.param_pop_header_tv_view_num);
        this.saleNumView = (TextView) this.headerView.findViewById(R.id.param_pop_header_tv_sale_num);
        // Throws ClassCastException if the context is not an AppCompatActivity.
        this.activity = (AppCompatActivity) context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;
        // Full screen width and two thirds of the screen height in integer arithmetic: a
        // 2400px-tall screen gives 2400*2/3 = 1600px. The last argument makes the window
        // focusable.
        PopupWindow window = new PopupWindow(this.popupView, displayMetrics.widthPixels, screenHeight * 2 / 3, true);
        this.popupWindow = window;
        window.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setOnDismissListener(new DismissHandler(this, 4));
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the window can dismiss it.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setAnimationStyle(com.evvevik.app.framework.R.style.popupAnimation);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        ParamPopAdapter adapter = new ParamPopAdapter();
        this.paramAdapter = adapter;
        recyclerView.setAdapter(adapter);
        // Added after the adapter is attached, so the header sits above every attribute row
        // supplied later by setNewData.
        this.paramAdapter.addHeaderView(this.headerView);
    }

    /**
     * Fills the header and list from one model; call it after construction, and again whenever the
     * goods change, since every header field is overwritten.
     */
    public final void bindGoodDetail(GoodDetailModel model) {
        // String concatenation, so a weight of 1.5 shows as 1.5kg and a null weight shows as
        // nullkg.
        String weightText = model.getWeight() + "kg";
        this.suggestWeightView.setText(weightText);
        this.goodsIdView.setText(model.getGoodsid());
        this.saleNumView.setText(model.getSalenum());
        this.saleTimeView.setText(model.getGoodsAddTime());
        String priceInterval = model.getGoods_store_price_interval();
        String storePrice = model.getGoods_store_price();
        // The formatted price is shown first; the checks below then either hide the view or
        // replace this text with the retail price.
        SpannableString priceText = OrderFormatter.formatPrice(storePrice, priceInterval);
        TextView priceView = this.suggestPriceView;
        priceView.setText(priceText);
        priceView.setVisibility(View.VISIBLE);
        storePrice = model.getGoods_store_price();
        // If either the store price or its interval is the ask-the-merchant text, the price view
        // becomes INVISIBLE and keeps its space in the header.
        if (!TextUtils.equals("价格请咨询商家", storePrice) && !TextUtils.equals("价格请咨询商家", model.getGoods_store_price_interval())) {
            if (!TextUtils.isEmpty(model.getRetailPrice())) {
                // A non-empty retail price replaces the formatted price as a single 12sp span in
                // the framework's orange colour.
                androidx.appcompat.widget.SharedHolder spanBuilder = new androidx.appcompat.widget.SharedHolder(1);
                TextSpanStyle style = new TextSpanStyle(model.getRetailPrice());
                style.textSize = 12.0F;
                Context context = this.context;
                style.color = androidx.core.content.ContextCompat.getColor(context, com.evvevik.app.framework.R.color.orange_color);
                spanBuilder.append(style);
                priceView.setText(spanBuilder.build());
            } else {
                // Neither price is the ask-the-merchant text and there is no retail price, so the
                // view is removed from layout with GONE.
                priceView.setVisibility(View.GONE);
            }
        } else {
            priceView.setVisibility(View.INVISIBLE);
        }

        this.viewNumView.setText(model.getHit());
        // Replaces the adapter's rows with the goods attributes; the header added in the
        // constructor stays on top.
        this.paramAdapter.setNewData(model.getGoods_attr());
    }
}
