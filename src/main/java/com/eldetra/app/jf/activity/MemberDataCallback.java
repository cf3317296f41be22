/*
 * Handles API responses for the member screen, with mode choosing how response.getData() is cast
 * and used. Mode 0 builds the top list of titled sale and hot goods, mode 1 builds the category
 * filter popup, and mode 2 fills the banner. Any other mode loads one page of goods, keeping
 * paging state on the activity in page, loading and goodsAdapter. Modes 0 to 2 show the response
 * message as a toast when data is null, while the paging mode instead updates its load-more state.
 */
package com.eldetra.app.jf.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.adapter.JYVipFilterAdapter;
import com.eldetra.app.jf.bean.JYMemberGoodsBean;
import com.eldetra.app.jf.bean.JYMemberGoodsDataBean;
import com.eldetra.app.jf.bean.JYVipFilterBean;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.packaging.activity.MultiTypeClickListener;
import com.eldetra.app.jf.widgets.DismissEventListener;
import com.eldetra.app.jf.widgets.VipFilterPopup;
import com.google.gson.Gson;

import decoration.GridSpacingItemDecoration;
import app.util.ApiResponseCallback;

import java.util.ArrayList;
import java.util.List;

public final class MemberDataCallback extends ApiResponseCallback {
    public final int mode;
    public final JYMemberActivity activity;
    public MemberDataCallback(JYMemberActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void handleData(ApiResponse response) {
        switch (mode) {
            case 0:
                com.google.gson.JsonObject data1 = (com.google.gson.JsonObject) response.getData();
                if (data1 != null) {
                    Gson gson = new Gson();
                    // Gson needs the token's generic Type to build a list of JYMemberGoodsDataBean
                    // instead of a list of raw maps.
                    List<JYMemberGoodsDataBean> saleGoods = gson.fromJson(data1.getAsJsonArray("sale_goods"), new MemberGoodsListToken().getType());
                    // A title row with its own image goes before each group, so the adapter draws
                    // a section header above that group's goods.
                    activity.bannerList.add(new JYMemberGoodsBean(JYMemberGoodsBean.ITEM_TITLE, R.drawable.img_member_tejia));
                    for (int i = 0; i < saleGoods.size(); i++) {
                        JYMemberGoodsDataBean bean = saleGoods.get(i);
                        // The third argument is the index modulo 3, so sale items 0 to 4 get 0, 1,
                        // 2, 0, 1.
                        activity.bannerList.add(new JYMemberGoodsBean(JYMemberGoodsBean.ITEM_TEJIA_GOODS, bean, i % 3));
                    }

                    List<JYMemberGoodsDataBean> hotGoods = gson.fromJson(data1.getAsJsonArray("hot_goods"), new MemberGoodsDataListToken().getType());
                    activity.bannerList.add(new JYMemberGoodsBean(JYMemberGoodsBean.ITEM_TITLE, R.drawable.img_member_baokuan));
                    for (int i = 0; i < hotGoods.size(); i++) {
                        JYMemberGoodsDataBean bean = hotGoods.get(i);
                        // Hot goods use modulo 2 instead, so their values alternate 0, 1, 0, 1.
                        activity.bannerList.add(new JYMemberGoodsBean(JYMemberGoodsBean.ITEM_BAOKUAN_GOODS, bean, i % 2));
                    }
                    // New rows are appended to bannerList, and then the whole list is added to the
                    // adapter.
                    activity.topGoodsAdapter.addData(activity.bannerList);
                } else {
                    activity.showBaseToast(response.getMsg());
                }
                break;
            case 1:
                List<JYVipFilterBean> data = (List<JYVipFilterBean>) response.getData();
                if (data != null) {
                    JYVipFilterBean bean = new JYVipFilterBean();
                    bean.setName("全部");
                    bean.setId("");
                    bean.setChecked(true);
                    // An "All" entry with an empty id is inserted at index 0 and pre-checked, so
                    // the filter starts with no category chosen.
                    data.add(0, bean);
                    Context context = JYMemberActivity.getActivityContext(activity);
                    VipFilterPopup topType = new VipFilterPopup();
                    View popView = LayoutInflater.from(context).inflate(R.layout.vip_filter_window, null, false);
                    // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, and true makes the
                    // popup focusable.
                    topType.popupWindow = new PopupWindow(popView, -1, -2, true);
                    RecyclerView container = popView.findViewById(R.id.container);
                    container.setLayoutManager(new GridLayoutManager(context, 3));
                    // 12dp is converted to pixels for the spacing of the 3-column grid.
                    int spacingHorizontal = com.blankj.utilcode.util.SizeUtils.dp2px(12f);
                    container.addItemDecoration(new GridSpacingItemDecoration(3, spacingHorizontal, true));
                    JYVipFilterAdapter adapter = new JYVipFilterAdapter();
                    topType.adapter = adapter;
                    adapter.addData(data);
                    container.setAdapter(adapter);
                    topType.popupWindow.setOnDismissListener(new DismissEventListener(0));
                    adapter.setOnItemClickListener(new MultiTypeClickListener(topType, 8));
                    // The popup is stored on the activity but not shown here, and the activity is
                    // set as its listener.
                    activity.filterPopup = topType;
                    topType.listener = activity;
                } else {
                    activity.showBaseToast(response.getMsg());
                }
                break;
            case 2:
                List dataBannerList = (List) response.getData();
                if (dataBannerList != null) {
                    ((com.eldetra.app.jf.widgets.banner.NineOneCommonBanner) activity.binding.editTextHomeTimeH1).setData(dataBannerList);
                } else {
                    activity.showBaseToast(response.getMsg());
                }
                break;
            default:
                List<JYMemberGoodsDataBean> dataList = (List<JYMemberGoodsDataBean>) response.getData();
                // The loading flag, the refresh spinner and the loading dialog are reset before
                // data is checked, so every response, including a failure, ends the request state.
                activity.loading = false;
                ((com.scwang.smart.refresh.layout.SmartRefreshLayout) activity.binding.homeTitleBar).finishRefresh();
                activity.dismissLoadingDialog();
                if (dataList != null && dataList.size() > 0) {
                    // Page 1 is a fresh load: existing items are cleared and then replaced through
                    // setNewData.
                    if (activity.page == 1) {
                        activity.goodsAdapter.getData().clear();
                    }
                    activity.goodsAdvList = new ArrayList<>();

                    for (int i = 0; i < dataList.size(); i++) {
                        JYMemberGoodsDataBean item = dataList.get(i);
                        // Within each page the row values alternate 0, 1 by index, starting again
                        // at 0 on every page.
                        activity.goodsAdvList.add(new JYMemberGoodsBean(JYMemberGoodsBean.ITEM_GOODS, item, i % 2));
                    }

                    if (activity.page == 1) {
                        activity.goodsAdapter.setNewData(activity.goodsAdvList);
                        // A first page shorter than 20 turns load-more off at once, since 20 is
                        // the page size these checks expect.
                        activity.goodsAdapter.setEnableLoadMore(activity.goodsAdvList.size() >= 20);
                    } else {
                        activity.goodsAdapter.addData(activity.goodsAdvList);
                    }
                    if (activity.goodsAdvList.size() > 0) {
                        // For example, a 20-item page 1 calls loadMoreComplete and moves to page
                        // 2, and a 15-item page 2 then calls loadMoreEnd(false) and sets page to
                        // 3.
                        activity.page++;
                    }
                    if (activity.goodsAdvList.size() < 20) {
                        activity.goodsAdapter.loadMoreEnd(activity.goodsAdvList.size() == 0);
                    } else {
                        activity.goodsAdapter.loadMoreComplete();
                    }
                    // The empty view follows the adapter's total item count, not this page's
                    // count.
                    if (activity.goodsAdapter.getData().size() > 0) {
                        activity.goodsAdapter.getEmptyView().setVisibility(View.GONE);
                    } else {
                        activity.goodsAdapter.getEmptyView().setVisibility(View.VISIBLE);
                    }
                } else {
                    // When data is null or empty, page 1 turns load-more off and later pages
                    // report the load as failed.
                    if (activity.page == 1) {
                        activity.goodsAdapter.setEnableLoadMore(false);
                    } else {
                        activity.goodsAdapter.loadMoreFail();
                    }
                }
                break;
        }
    }
}
