/*
 * Renders the channel home page as a mixed list. Each JYNewProductChannelMultiItem's type picks a
 * layout registered in the constructor, and convert branches on that same type to bind a title
 * image, a hot-goods card, a category tab strip, a new-goods card, a read-more button or an
 * empty-state image. Sizes are recomputed on every bind from the screen width, so views scale with
 * the device. Two-column cards alternate their margins by the item's multi-item position. Each tab
 * strip is rebuilt and gets a new AuctionMineType listener that holds this adapter and the item,
 * with 0 for type 2 and 1 for type 4.
 */
package com.eldetra.app.jf.activity.newProductChannel.adapter;

import format.StringFormatter;

import channel.OnShowDialogListener;

import auction.AuctionMineType;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.JYNewProductChannelMultiItem;
import com.eldetra.app.jf.widgets.RoundFrameLayout;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.xiaomi.push.G0_2;

/**
 * Desc:新品频道首页adapter
 */
public class JYNewProductChannelHomeAdapter extends BaseMultiItemQuickAdapter<JYNewProductChannelMultiItem, BaseViewHolder> {

    public G0_2 pushHelper;

    public JYNewProductChannelHomeAdapter() {
        // Passing null starts the adapter with no items; data is supplied later through the
        // adapter's data methods.
        super(null);
        // Each item type maps to one layout. Types 2 and 4 share the tab-strip layout and differ
        // only in the flag passed to their listener.
        addItemType(1, R.layout.boutique_pavilion_adapter_type_title);
        addItemType(3, R.layout.adapter_new_product_infomation_explosives_goods_item);
        addItemType(5, R.layout.adpter_new_three_days_product_item);
        addItemType(6, R.layout.adapter_new_product_channel_read_more_item);
        addItemType(2, R.layout.adapter_new_product_select_column);
        addItemType(4, R.layout.adapter_new_product_select_column);
        addItemType(7, R.layout.adapter_new_channel_empty_data);
    }

    @Override
    public final void convert(BaseViewHolder helper, JYNewProductChannelMultiItem item) {
        //屏幕宽度减去两侧边距
        int screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f);
        helper.getAdapterPosition();
        getHeaderLayoutCount();
        if (item.getItemType() == 1) {
            //标题头部
            ImageView iv = helper.getView(R.id.boutique_pavilion_adapter_type_title_iv_title);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iv.getLayoutParams();
            if (params != null) {
                params.setMargins(0, 0, 0, 0);
                // The title keeps a 44:375 ratio to the usable width: 1008 * 44 / 375 = 118 after
                // integer division.
                int titleHeight = screenWidth * 44 / 375;
                params.height = titleHeight;
                iv.setLayoutParams(params);
            }
            // The name is matched exactly against four fixed titles. A non-empty name matching
            // none stays visible with its previous image. An empty or null name uses INVISIBLE,
            // which keeps the row's space.
            if (!TextUtils.isEmpty(item.getTitleName())) {
                iv.setVisibility(View.VISIBLE);
                if (TextUtils.equals("新晋商户", item.getTitleName())) {
                    iv.setImageResource(R.drawable.ic_new_product_channel_new_shop);
                } else if (TextUtils.equals("快升爆品", item.getTitleName())) {
                    iv.setImageResource(R.drawable.ic_new_product_channel_hot_goods);
                } else if (TextUtils.equals("三日新品", item.getTitleName())) {
                    iv.setImageResource(R.drawable.ic_new_product_channel_three);
                } else if (TextUtils.equals("七日人气", item.getTitleName())) {
                    iv.setImageResource(R.drawable.ic_new_product_channel_seven);
                }
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
        } else if (item.getItemType() == 3) {
            //爆品商品
            RoundFrameLayout ll_container = helper.getView(R.id.new_product_channel_adapter_type_product_ll_container);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_container.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = StringFormatter.splitWidth(34f, ScreenUtils.getScreenWidth(), 2);
                // Uses the item's multi-item position, not the adapter position. Even gets 12dp
                // start and 5dp end here, while the type 5 branch also gives even positions 12dp
                // start.
                if (item.getMultiItemPosition() % 2 == 0) {
                    layoutParams.setMarginStart(SizeUtils.dp2px(12f));
                    layoutParams.setMarginEnd(SizeUtils.dp2px(5f));
                } else {
                    layoutParams.setMarginStart(SizeUtils.dp2px(5f));
                    layoutParams.setMarginEnd(SizeUtils.dp2px(12f));
                }
                ll_container.setLayoutParams(layoutParams);
            }


            // (screen - 24dp - 10dp) / 2 is one column's width: (1080 - 72 - 30) / 2 = 489 at
            // density 3. The height set below equals it, giving a square image area.
            int itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f) - SizeUtils.dp2px(10f)) / 2;
            FrameLayout topLayout = helper.getView(R.id.adapter_new_explosives_product_fl_product_container);
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
            topLayoutParams.height = itemWidth * 171 / 171;
            topLayout.setLayoutParams(topLayoutParams);

            ImageView ivImage = helper.getView(R.id.adapter_new_explosives_product_iv_image);
            // With no goods data, the placeholder image, blank text and hidden price overwrite
            // anything a recycled holder still shows.
            if (item.getExplosivesGoodsData() != null) {
                Glide.with(ivImage.getContext())
                        .load(item.getExplosivesGoodsData().getGoods_image())
                        .fallback(R.mipmap.image_load)
                        .error(R.mipmap.image_load)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(new CenterCrop(), new GranularRoundedCorners(SizeUtils.dp2px(2f), SizeUtils.dp2px(2f), 0, 0))
                        .into(ivImage);
                helper.setText(R.id.adapter_new_explosives_tv_name, item.getExplosivesGoodsData().getGoods_name());
                helper.setText(R.id.adapter_new_explosives_tv_shop_name, item.getExplosivesGoodsData().getStore_name());
                // The price gets a yuan sign here, unlike the type 5 card; setGone with true makes
                // the view visible, and false sets it to GONE.
                helper.setText(R.id.adapter_product_tv_price, "￥" + item.getExplosivesGoodsData().getGoods_price());
                helper.setGone(R.id.adapter_product_tv_price, true);
            } else {
                ivImage.setImageResource(R.mipmap.image_load);
                helper.setText(R.id.adapter_new_explosives_tv_name, "");
                helper.setText(R.id.adapter_new_explosives_tv_shop_name, "");
                helper.setGone(R.id.adapter_product_tv_price, false);
            }
        } else if (item.getItemType() == 2) {
            //栏目点击
            TabLayout pageCtb = (TabLayout) helper.getView(R.id.select_column_ctb);
            // post queues the runnable on the UI thread to run after the current pass, once the
            // strip has been attached and laid out.
            pageCtb.post(new OnShowDialogListener(pageCtb, SizeUtils.dp2px(12f), 2));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pageCtb.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ScreenUtils.getScreenWidth();
                // The strip spans the full screen width, and its height keeps a 40:375 ratio to
                // the usable width: 1008 * 40 / 375 = 107.
                layoutParams.height = screenWidth * 40 / 375;
                pageCtb.setLayoutParams(layoutParams);
            }
            // Listeners are cleared before tabs are rebuilt. Adding the first tab to an empty
            // TabLayout auto-selects it, and a recycled holder's old listener would otherwise
            // receive that selection for the wrong item.
            pageCtb.clearOnTabSelectedListeners();
            pageCtb.removeAllTabs();
            // The "all" tab always sits at index 0, so the category at list index i ends up at tab
            // index i + 1.
            TabLayout.Tab partitionTabFirst = pageCtb.newTab();
            partitionTabFirst.setText("全部");
            pageCtb.addTab(partitionTabFirst);
            // getCateList must not be null; an empty list leaves only the "all" tab.
            String[] titles = new String[item.getCateList().size()];

            for (int i = 0; i < item.getCateList().size(); i++) {
                titles[i] = item.getCateList().get(i).getName();
                TabLayout.Tab partitionTab;
                partitionTab = pageCtb.newTab();
                partitionTab.setText(titles[i]);
                pageCtb.addTab(partitionTab);
            }


            // The listener is attached only after every tab exists, so building the tabs never
            // notifies it; the 0 marks this strip apart from type 4.
            pageCtb.addOnTabSelectedListener(new AuctionMineType(this, item, 0));


        } else if (item.getItemType() == 5) {
            ImageView ivNewTag = helper.getView(R.id.adapter_new_three_days_product_iv_new);
            // Unlike JYNewProductAdapter, the tag here is chosen from the item's title name. An
            // empty name hides the tag with GONE.
            if (!TextUtils.isEmpty(item.getTitleName())) {
                ivNewTag.setVisibility(View.VISIBLE);
                if (TextUtils.equals("三日新品", item.getTitleName())) {
                    ivNewTag.setImageResource(R.drawable.ic_three_days_new_product_new);
                } else if (TextUtils.equals("七日人气", item.getTitleName())) {
                    ivNewTag.setImageResource(R.drawable.tag_seven_hot_pproduct);
                }
            } else {
                ivNewTag.setVisibility(View.GONE);
            }

            int itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f) - SizeUtils.dp2px(10f)) / 2;
            int smallMargin = SizeUtils.dp2px(5f);
            int largeMargin = SizeUtils.dp2px(12f);
            RoundFrameLayout rflRoot = helper.getView(R.id.adapter_new_three_days_product_rfl_root);
            ViewGroup.MarginLayoutParams rootParams = ((ViewGroup.MarginLayoutParams) rflRoot.getLayoutParams());
            if (rootParams != null) {
                //设置商品item的宽度
                rootParams.width = StringFormatter.splitWidth(34f, ScreenUtils.getScreenWidth(), 2);
                // Even multi-item positions get 12dp start and 5dp end; odd ones get the mirror.
                if (item.getMultiItemPosition() % 2 == 0) {
                    rootParams.setMarginStart(largeMargin);
                    rootParams.setMarginEnd(smallMargin);
                } else {
                    rootParams.setMarginStart(smallMargin);
                    rootParams.setMarginEnd(largeMargin);
                }
                rflRoot.setLayoutParams(rootParams);
            }
            RelativeLayout topLayout = helper.getView(R.id.adapter_new_three_days_product_fl_product_container);
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
            topLayoutParams.height = itemWidth * 171 / 171;
            topLayout.setLayoutParams(topLayoutParams);

            ImageView ivShopIcon = helper.getView(R.id.adapter_new_three_days_product_civ_shop_icon);
            ImageView ivImage = helper.getView(R.id.adapter_new_three_days_product_iv_image);
            // Missing goods data blanks the name and price, shows the placeholder image and hides
            // the shop name.
            if (item.getNewGoodsData() != null) {
                Glide.with(ivImage.getContext())
                        .load(item.getNewGoodsData().getGoods_image())
                        .fallback(R.mipmap.image_load)
                        .error(R.mipmap.image_load)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(new CenterCrop(), new GranularRoundedCorners(SizeUtils.dp2px(2f), SizeUtils.dp2px(2f), 0, 0))
                        .into(ivImage);
                helper.setText(R.id.adapter_new_three_days_product_tv_name, item.getNewGoodsData().getGoods_name());
                helper.setText(R.id.adapter_new_three_days_product_tv_goods_price, item.getNewGoodsData().getGoods_price());
                ImageLoader.load(item.getNewGoodsData().getStore_logo(), ivShopIcon);
                helper.setText(R.id.adapter_new_three_days_product_tv_shop_name, item.getNewGoodsData().getStore_name());
                // True makes the shop name visible; the else branch passes false to set it GONE.
                helper.setGone(R.id.adapter_new_three_days_product_tv_shop_name, true);
            } else {
                ivImage.setImageResource(R.mipmap.image_load);
                helper.setText(R.id.adapter_new_three_days_product_tv_name, "");
                helper.setText(R.id.adapter_new_three_days_product_tv_goods_price, "");
                helper.setGone(R.id.adapter_new_three_days_product_tv_shop_name, false);
            }
            // Taps on the shop row are routed to the child-click listener whether or not goods
            // data is present.
            helper.addOnClickListener(R.id.adapter_new_three_days_product_ll_shop_info);
        } else if (item.getItemType() == 6) {
            //查看更多
            TextView tv_read_more = helper.getView(R.id.new_product_channel_tv_read_more);
            ViewGroup.MarginLayoutParams tvParams = (ViewGroup.MarginLayoutParams) tv_read_more.getLayoutParams();
            int marginSize = SizeUtils.dp2px(12f);
            if (tvParams != null) {
                // The button spans the usable width with 12dp on each side, so it is centered. Its
                // height keeps a 36:351 ratio: 1008 * 36 / 351 = 103, and it sits 8dp below the
                // row above.
                tvParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f);
                int moreHieght = screenWidth * 36 / 351;
                tvParams.height = moreHieght;
                tvParams.leftMargin = marginSize;
                tvParams.rightMargin = marginSize;
                tvParams.topMargin = SizeUtils.dp2px(8f);
                tv_read_more.setLayoutParams(tvParams);
            }
        } else if (item.getItemType() == 4) {
            //栏目点击
            TabLayout pageCtb = (TabLayout) helper.getView(R.id.select_column_ctb);
            pageCtb.post(new OnShowDialogListener(pageCtb, SizeUtils.dp2px(12f), 2));
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pageCtb.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ScreenUtils.getScreenWidth();
                layoutParams.height = screenWidth * 40 / 375;
                pageCtb.setLayoutParams(layoutParams);
            }
            pageCtb.clearOnTabSelectedListeners();
            pageCtb.removeAllTabs();
            TabLayout.Tab partitionTabFirst = pageCtb.newTab();
            partitionTabFirst.setText("全部");
            pageCtb.addTab(partitionTabFirst);
            String[] titles = new String[item.getCateList().size()];

            for (int i = 0; i < item.getCateList().size(); i++) {
                titles[i] = item.getCateList().get(i).getName();
                TabLayout.Tab partitionTab;
                partitionTab = pageCtb.newTab();
                partitionTab.setText(titles[i]);
                pageCtb.addTab(partitionTab);
            }
            // The 1 marks this strip apart from type 2; otherwise the rebuild matches that branch.
            pageCtb.addOnTabSelectedListener(new AuctionMineType(this, item, 1));

        } else if (item.getItemType() == 7) {
            //无数据
            ImageView ivNoData = helper.getView(R.id.adapter_iv_no_data);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivNoData.getLayoutParams();
            if (params != null) {
                // The size keeps a 200:374 ratio to the screen width. A width of 1080 gives
                // 1080*200/374 = 577, with side margins of (1080-577)/2 = 251 each.
                params.width = params.height = ScreenUtils.getScreenWidth() * 200 / 374;
                params.leftMargin = (ScreenUtils.getScreenWidth() - params.width) / 2;
                params.rightMargin = (ScreenUtils.getScreenWidth() - params.width) / 2;
                ivNoData.setLayoutParams(params);
            }
        }
    }

}
