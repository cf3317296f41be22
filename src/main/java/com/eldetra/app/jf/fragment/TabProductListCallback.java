/*
 * Handles a paged product list response for a TabProductFragment, updating the fragment's fields
 * and views directly. A successful GoodModel is stored on the fragment and may trigger the privacy
 * page or a word red packet request. It then re-syncs the attribute filter header and replaces or
 * appends adapter rows, with adverts first. pageIndex advances once per page with data, and the
 * load-more state and the empty view follow the row counts.
 */
package com.eldetra.app.jf.fragment;

import android.view.View;

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;

public final class TabProductListCallback extends ApiResponseCallback {
    public final TabProductFragment owner;

    public TabProductListCallback(TabProductFragment tabProductFragment) {
        this.owner = tabProductFragment;
    }

    @Override // app.util.ApiResponseCallback
    public final void handleData(ApiResponse apiResponse) {
        TabProductFragment tabProductFragment = this.owner;
        tabProductFragment.filterChanged = false;
        // Both success and error stop the refresh animation and clear filterChanged before
        // anything else.
        tabProductFragment.dismissLoadImg();
        ((SmartRefreshLayout) tabProductFragment.binding.actionView).finishRefresh();
        GoodModel goodModel = (GoodModel) apiResponse.getData();
        if (goodModel != null) {
            // The model is kept on the fragment even when the privacy page is opened next.
            tabProductFragment.goodModel = goodModel;
            // A showPrivacyNote of "1" opens the privacy web page and returns before the rows,
            // paging or empty view change, so pageIndex stays as it was.
            if (!CommonUtils.isEmptyText(goodModel.getShowPrivacyNote()) && CommonUtils.isSameString(tabProductFragment.goodModel.getShowPrivacyNote(), "1")) {
                JYWebH5Activity.startPage(tabProductFragment.getContext(), "安全隐私", "https://detail.shop.example/sales/618", 0, false);
                return;
            }
            List<ADModel> list = null;
            // The word red packet is requested only on the first page of a text search, and only
            // while redPacketRequested is false.
            if (!CommonUtils.isEmptyText(tabProductFragment.searchText) && tabProductFragment.pageIndex == 0 && !tabProductFragment.redPacketRequested) {
                TabProductFragment.requestRedPacket(tabProductFragment, "words");
            }
            if (tabProductFragment.goodModel.getAttr() != null) {
                // After filters are applied, the attribute tabs are rebuilt once from the new
                // attributes and the flag is cleared.
                if (tabProductFragment.filtersApplied) {
                    tabProductFragment.filtersApplied = false;
                    TabProductFragment.resetAttrTabs(tabProductFragment);
                    TabProductFragment.refreshAttrViews(tabProductFragment);
                }
                // From a category, the header shows only when there are attributes. Tabs are
                // rebuilt only while no attribute values are selected, so existing selections are
                // not reset.
                if (tabProductFragment.isFromCate) {
                    if (tabProductFragment.goodModel.getAttr().isEmpty()) {
                        tabProductFragment.binding.rightLayout.setVisibility(View.GONE);
                        tabProductFragment.binding.headerView.setVisibility(View.GONE);
                    } else {
                        tabProductFragment.binding.rightLayout.setVisibility(View.VISIBLE);
                        tabProductFragment.binding.headerView.setVisibility(View.VISIBLE);
                        if (CommonUtils.isEmptyText(tabProductFragment.attrValueIds)) {
                            TabProductFragment.resetAttrTabs(tabProductFragment);
                            TabProductFragment.refreshAttrViews(tabProductFragment);
                        }
                    }
                } else if (tabProductFragment.attrPanelShown) {
                    if (tabProductFragment.goodModel.getAttr().isEmpty()) {
                        tabProductFragment.binding.rightLayout.setVisibility(View.GONE);
                        tabProductFragment.binding.headerView.setVisibility(View.GONE);
                    } else {
                        tabProductFragment.binding.rightLayout.setVisibility(View.VISIBLE);
                        tabProductFragment.binding.headerView.setVisibility(View.VISIBLE);
                        TabProductFragment.resetAttrTabs(tabProductFragment);
                        TabProductFragment.refreshAttrViews(tabProductFragment);
                    }
                } else if (!tabProductFragment.goodModel.getAttr().isEmpty() && tabProductFragment.binding.rightLayout.getVisibility() == View.GONE && tabProductFragment.binding.headerView.getVisibility() == View.GONE) {
                    tabProductFragment.binding.rightLayout.setVisibility(View.VISIBLE);
                    tabProductFragment.binding.headerView.setVisibility(View.VISIBLE);
                    TabProductFragment.resetAttrTabs(tabProductFragment);
                    TabProductFragment.refreshAttrViews(tabProductFragment);
                }
            }
            GoodModel goodModel2 = tabProductFragment.goodModel;
            if (goodModel2 != null && goodModel2.getAdv() != null) {
                list = tabProductFragment.goodModel.getAdv();
            }
            List<GoodModel.DataBean> data2 = tabProductFragment.goodModel.getData();
            BaseQuickAdapter baseQuickAdapter = tabProductFragment.adapter;
            if (baseQuickAdapter != null) {
                if (data2 != null) {
                    ArrayList<GoodModel.DataBean> arrayList = new ArrayList<>();
                    List<ADModel> list2 = list;
                    // Advert entries go ahead of the products and count toward the 20-row
                    // threshold below.
                    if (list2 != null && !list2.isEmpty()) {
                        for (ADModel aDModel : tabProductFragment.goodModel.getAdv()) {
                            GoodModel.DataBean dataBean = new GoodModel.DataBean();
                            dataBean.setExtramodel(true);
                            dataBean.setAdvmodel(aDModel);
                            arrayList.add(dataBean);
                        }
                    }
                    arrayList.addAll(data2);
                    // Page 0 replaces all rows, and later pages append. For example, a first page
                    // with 1 advert and 12 products gives 13 rows: load-more is disabled,
                    // loadMoreEnd gets true, and pageIndex becomes 1.
                    if (tabProductFragment.pageIndex == 0) {
                        baseQuickAdapter.setNewData(arrayList);
                        baseQuickAdapter.setEnableLoadMore(arrayList.size() >= 20);
                    } else if (arrayList.size() > 0) {
                        baseQuickAdapter.addData(arrayList);
                    }
                    // A batch of 20 or more rows completes this load and allows another. Fewer
                    // rows end loading, with the flag true only on the first page.
                    if (arrayList.size() < 20) {
                        baseQuickAdapter.loadMoreEnd(tabProductFragment.pageIndex == 0);
                    } else {
                        baseQuickAdapter.loadMoreComplete();
                    }
                    tabProductFragment.pageIndex++;
                } else {
                    // A null data list disables load-more without advancing pageIndex.
                    baseQuickAdapter.setEnableLoadMore(false);
                }
                // The empty view follows the adapter's total rows, not this batch, so an empty
                // later page keeps it hidden.
                if (baseQuickAdapter.getData().size() == 0) {
                    if (baseQuickAdapter.getEmptyView() != null && baseQuickAdapter.getEmptyView().getVisibility() == View.GONE) {
                        baseQuickAdapter.getEmptyView().setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                if (baseQuickAdapter.getEmptyView() != null && baseQuickAdapter.getEmptyView().getVisibility() == View.VISIBLE) {
                    baseQuickAdapter.getEmptyView().setVisibility(View.GONE);
                }
            }
        } else {
            // A null model shows the message, and past the first page the load-more footer is put
            // into its failed state.
            CommonUtils.showToast(apiResponse.getMsg());
            if (tabProductFragment.adapter != null && tabProductFragment.pageIndex > 0) {
                tabProductFragment.adapter.loadMoreFail();
            }
        }
    }

    @Override // app.util.ApiResponseCallback
    public final void handleError(int i, String str) {
        TabProductFragment tabProductFragment = this.owner;
        tabProductFragment.filterChanged = false;
        tabProductFragment.dismissLoadImg();
        ((SmartRefreshLayout) tabProductFragment.binding.actionView).finishRefresh();
        // An empty error message only marks the load-more as failed. A non-empty one is not shown,
        // but it reveals the empty view and disables load-more.
        if (CommonUtils.isEmptyText(str)) {
            tabProductFragment.adapter.loadMoreFail();
            return;
        }
        BaseQuickAdapter baseQuickAdapter = tabProductFragment.adapter;
        if (baseQuickAdapter.getEmptyView() != null && baseQuickAdapter.getEmptyView().getVisibility() == View.GONE) {
            baseQuickAdapter.getEmptyView().setVisibility(View.VISIBLE);
        }
        baseQuickAdapter.setEnableLoadMore(false);
    }
}
