/*
 * Maps item type numbers to order-detail row layouts and, on each bind, casts the row's entity to
 * BaseHolderGIO and checks that it is non-null. Types 4 and 16 are not registered. Apart from type
 * 17, the cases bind no data beyond that check, so those rows show what their layouts define. Type
 * 17 gives its nested list a vertical layout manager and a fresh CateTopAdapter built from the
 * context. The adapter keeps no state of its own beyond the library's data list and type table.
 */
package com.eldetra.app.jf.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

import app.adapter2.OrientedLinearLayoutManager;
import app.adapter2.CateTopAdapter;

/**
 * 订单详情页多类型Adapter
 */
public class MultiOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * No initial data is passed; each row's layout is picked by the type number its
     * MultiItemEntity reports, matched against the addItemType calls below.
     */
    public MultiOrderAdapter() {
        super(null);

        // 订单列表 第一个div
        addItemType(0, R.layout.adapter_order_type_0);

        // 顶部物流跟踪信息
        addItemType(1, R.layout.adapter_order_top_tracing_info);

        // 店铺信息
        addItemType(2, R.layout.order_item_store);

        // 商品信息
        addItemType(3, R.layout.order_item_good);

        // 收货信息
        addItemType(5, R.layout.order_item_recv);

        // 价格及留言信息
        addItemType(6, R.layout.order_item_footer);

        // 刷新/保存布局信息
        addItemType(7, R.layout.order_item_btn);

        // 联系卖家信息
        addItemType(8, R.layout.order_item_bottom);

        // 联系提货人信息
        addItemType(9, R.layout.adapter_contact_goods_taker);

        // 质疑商品
        addItemType(10, R.layout.order_item_quality);

        // 门店信息（自提提货时：自提地点的门店名称和提货码）
        addItemType(11, R.layout.order_item_store_takegoods);

        // 收货信息（快递公司提货/物流公司提货）
        addItemType(12, R.layout.order_item_header_editable);

        // 我的预约安排
        addItemType(13, R.layout.order_item_store_distribution);

        // 配送订单信息
        addItemType(14, R.layout.order_item_distribution);

        // 可编辑配送订单所属内容集合
        addItemType(15, R.layout.order_item_distribution_title);

        // 顶部订单跟踪
        addItemType(17, R.layout.order_item_logist);
    }

    /**
     * The switch keys on the holder's view type, which comes from the bound entity's getItemType,
     * so each case's view ids belong to the layout registered for that number.
     */
    @Override
    public final void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // 各类型的绑定都需要 BaseHolderGIO 数据，缺失时抛出异常
        final BaseHolderGIO holderGIO = (BaseHolderGIO) item;

        // The cast runs before the switch, so an entity that is not a BaseHolderGIO fails with a
        // ClassCastException whatever its type; a null entity passes the cast and is stopped only
        // by requireNonNull inside a case.
        switch (helper.getItemViewType()) {
            // Type 0, like most types here, does only the non-null check, so its layout keeps
            // whatever its XML defines.
            case 0:
                // 订单列表 第一个div
                Objects.requireNonNull(holderGIO);
                break;
            case 1:
                // 顶部物流跟踪信息
                TextView order_list_tv_state = helper.getView(R.id.order_list_tv_state);
                // Type 1 looks up the header's state text, stamp, cover, self-pickup icon and code
                // views; getView caches each view in the holder, so later binds of the same holder
                // reuse it.
                LinearLayout ll_order_adapter_root = helper.getView(R.id.order_list_ll_item_header_order);
                TextView txt_to = helper.getView(R.id.order_list_tv_item_head_order);
                ImageView order_list_img_stamp = helper.getView(R.id.order_list_img_stamp);
                ImageView order_list_img_cover = helper.getView(R.id.order_list_img_order_copy);
                ImageView order_list_self_help = helper.getView(R.id.order_list_img_take_self);//自提
                TextView order_list_tv_code = helper.getView(R.id.order_list_tv_code);
                RelativeLayout rl_header_root = helper.getView(R.id.rl_item_header);
                Objects.requireNonNull(holderGIO);
                break;
            case 2:
                // 店铺信息
                TextView order_item_store_name = helper.getView(R.id.title);
                ImageView order_item_store_cover = helper.getView(R.id.img);
                ImageView order_item_self_help = helper.getView(R.id.store_biaogan);
                ImageView img_store_note = helper.getView(R.id.item_store_arrow);
                RelativeLayout rl_to_store = helper.getView(R.id.root_rl);
                RelativeLayout rl_connect_to_store = helper.getView(R.id.rl_connect_kefu);
                LinearLayout rl_store_info = helper.getView(R.id.order_item_store_ll);
                rl_store_info.getLayoutParams();
                Objects.requireNonNull(holderGIO);
                break;
            case 3:
                // 商品信息
                //商品清单卡片
                RelativeLayout order_item_good_root = helper.getView(R.id.order_item_rl_good);
                order_item_good_root.getLayoutParams();
                Objects.requireNonNull(holderGIO);
                break;
            case 5:
                // 收货信息
                Objects.requireNonNull(holderGIO);
                break;
            case 6:
                // 价格及留言信息
                TextView title = helper.getView(R.id.title);
                TextView price = helper.getView(R.id.price);
                TextView num = helper.getView(R.id.num);
                View divided_num_title = helper.getView(R.id.line);
                TextView queHuo_note = helper.getView(R.id.order_item_footer_tv_queHuo_note);
                LinearLayout ll_root = helper.getView(R.id.item_footer_rl);
                Objects.requireNonNull(holderGIO);
                break;
            case 7:
                // 刷新/保存布局信息
                Objects.requireNonNull(holderGIO);
                break;
            case 8:
                //联系卖家和查看物流
                Objects.requireNonNull(holderGIO);
                break;
            case 9:
                // 联系提货人
                Objects.requireNonNull(holderGIO);
                break;
            case 10:
                // 质疑商品
                Objects.requireNonNull(holderGIO);
                break;
            case 11:
                // 门店信息（自提提货时：自提地点的门店名称和提货码）
                Objects.requireNonNull(holderGIO);
                break;
            case 12:
                // 收货信息（快递公司提货/物流公司提货）
                Objects.requireNonNull(holderGIO);
                break;
            case 13:
                // 我的预约安排
                Objects.requireNonNull(holderGIO);
                break;
            case 14:
                //配送订单信息
                Objects.requireNonNull(holderGIO);
                break;
            case 15:
                // 可编辑配送订单所属内容集合
                Objects.requireNonNull(holderGIO);
                break;
            case 17:
                // 顶部订单跟踪
                RecyclerView item_logistics_recycler = helper.getView(R.id.item_logistics_recycler);
                // A new vertical layout manager and a new CateTopAdapter are set on every bind,
                // replacing whatever the nested list held for a previous row.
                item_logistics_recycler.setLayoutManager(new OrientedLinearLayoutManager(RecyclerView.VERTICAL));
                CateTopAdapter cateTopAdapter = new CateTopAdapter(mContext);
                item_logistics_recycler.setAdapter(cateTopAdapter);
                Objects.requireNonNull(holderGIO);
                break;


            // Every registered type has its own case, so only unregistered numbers such as 4 or 16
            // reach this branch, which binds nothing.
            default:
                break;
        }
    }
}
