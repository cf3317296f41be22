/*
 * One listener for JYMemberActivity that handles pull-to-refresh, grid span sizes, item clicks,
 * load-more and banner clicks. Refresh resets page to 1 and disables load-more before loading.
 * Load-more starts a load only when none is running and page is above 1, so paging relies on the
 * activity advancing page after each load. kind matters only for item clicks.
 */
package com.eldetra.app.jf.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.eldetra.app.jf.bean.JYMemberGoodsBean;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.DeepLinkRouter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import banner.BannerClickListener;

public final class MemberPageListener implements OnRefreshListener, BaseQuickAdapter.SpanSizeLookup, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BannerClickListener {
    public final int kind;
    public final JYMemberActivity activity;

    public MemberPageListener(JYMemberActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Ignores positions beyond the banner's data. It also ignores ads that are placeholders, use a
     * default image resource or have an empty type. Only a real ad is opened as a deep link,
     * labelled with the banner source.
     */
    @Override
    public void onBannerClick(int position, View view) {
        if (activity.binding != null && ((NineOneCommonBanner) activity.binding.editTextHomeTimeH1).getData() != null && ((NineOneCommonBanner) activity.binding.editTextHomeTimeH1).getData().size() > position) {
            ADModel adModel = ((NineOneCommonBanner) activity.binding.editTextHomeTimeH1).getData().get(position);
            if (adModel.isPlaceholderImage() || adModel.getDefaultImageRes() != 0 || TextUtils.isEmpty(adModel.getType())) {
                return;
            }
            DeepLinkRouter.openLink(view.getContext(), adModel.getAms_id(), "会员制首页轮播", adModel.getType(), adModel.getUrl_id(), adModel.getUrl(), adModel.getTitle());
        }
    }

    /**
     * The item is looked up in topGoodsAdapter. Titles take 6 spans, ITEM_TEJIA_GOODS 2 and
     * ITEM_BAOKUAN_GOODS 3, so three or two goods fill a title's width. Other types, or a null
     * goodsAdapter, give 1.
     */
    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        if (activity.goodsAdapter != null) {
            JYMemberGoodsBean item = activity.topGoodsAdapter.getData().get(position);
            if (item.getItemType() == JYMemberGoodsBean.ITEM_TITLE) {
                return 6;
            }
            if (item.getItemType() == JYMemberGoodsBean.ITEM_TEJIA_GOODS) {
                return 2;
            }
            if (item.getItemType() == JYMemberGoodsBean.ITEM_BAOKUAN_GOODS) {
                return 3;
            }
        }
        return 1;
    }

    /**
     * Kind 2 opens through openGoodsDetail and any other kind through openTopGoodsDetail. Both
     * receive the clicked adapter and position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
        switch (kind) {
            case 2:
                JYMemberActivity.openGoodsDetail(activity, baseQuickAdapter, position);
                break;
            default:
                JYMemberActivity.openTopGoodsDetail(activity, baseQuickAdapter, position);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (!activity.loading && activity.page > 1) {
            activity.loadGoods();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.page = 1;
        BaseQuickAdapter adapter = activity.goodsAdapter;
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        activity.loadGoods();
    }
}
