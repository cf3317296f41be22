/*
 * Binds one store section of an order detail: a header with the store name or the 包装/其他 label, a
 * nested vertical list of the store's goods and an optional buyer note. Every bind builds a new
 * OrderDetailGoodsAdapter, copies the refund-button flag from detailInfo into it and routes its
 * child taps to a MultiTypeClickListener wrapping this adapter. detailInfo must be assigned before
 * the first bind, because convert dereferences it.
 */
package com.eldetra.app.jf.adapter.order;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo;
import com.eldetra.app.jf.activity.order.bean.Store;
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration;
import com.eldetra.app.jf.packaging.activity.MultiTypeClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import app.changepattern.ChangePatternChildClickListener;

public class OrderDetailAdapter extends BaseQuickAdapter<Store, BaseViewHolder> {

    public int pageMode;
    public OrderDetailInfo detailInfo;
    public ChangePatternChildClickListener callback;

    public OrderDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder helper, Store item) {

        ImageView img_auth = helper.getView(R.id.img_good_adapter_avatar);
        TextView tv_title = helper.getView(R.id.tv_goods_adapter_header_title);
        ImageView img_note = helper.getView(R.id.img_goods_adapter_header_back);
        RelativeLayout rl_note = helper.getView(R.id.rl_goods_adapter_note);//留言
        // 店铺ID为9041时显示为“包装/其他”，不显示箭头
        if (TextUtils.equals("9041", item.getStoreId())) {
            tv_title.setText("包装/其他");
            img_note.setVisibility(View.GONE);
            ImageLoader.loadCircle(mContext, R.mipmap.ic_order_detail_package, img_auth);
        } else {
            tv_title.setText(item.getStoreName());
            ImageLoader.loadCircle(mContext, R.mipmap.img_shop_detail_top, img_auth);
            img_note.setVisibility(View.VISIBLE);
        }

        RecyclerView rv_good_item = helper.getView(R.id.rv_order_detail_good_item);
        rv_good_item.setLayoutManager(new LinearLayoutManager(mContext));
        // The check makes a recycled view get the spacing decoration once instead of one more on
        // each rebind.
        if (rv_good_item.getItemDecorationCount() == 0) {
            rv_good_item.addItemDecoration(new SpacingItemDecoration(10, 5));
        }
        helper.addOnClickListener(R.id.rv_order_detail_good_item);
        helper.addOnClickListener(R.id.rl_order_detail_goods_adapter_top);

        OrderDetailGoodsAdapter adapter = new OrderDetailGoodsAdapter(R.layout.order_item_good);
        // The flag comes from the whole order, so every store section gets the same filter status.
        adapter.filterStatus = detailInfo.getShowRefundButton();
        new ArrayList<>();
        // Binding to the list before addData attaches the adapter to rv_good_item, so the goods
        // appear without a separate setAdapter call.
        adapter.bindToRecyclerView(rv_good_item);
        adapter.addData(item.getGoods());

        // 与此适配器绑定的监听器
        adapter.setOnItemChildClickListener(new MultiTypeClickListener(this, 23));

        if (!TextUtils.isEmpty(item.getMessage())) {
            rl_note.setVisibility(View.VISIBLE);
            // The note row appears only for a non-empty message, and the text gets the 买家留言：
            // prefix, so a message "hi" shows as 买家留言： hi.
            helper.setText(R.id.tv_goods_adapter_note, "买家留言： " + item.getMessage());
        } else {
            rl_note.setVisibility(View.GONE);
        }
    }
}
