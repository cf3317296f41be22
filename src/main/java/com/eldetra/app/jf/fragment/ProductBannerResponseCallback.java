/*
 * Handles API responses for a product banner fragment, with mode picking the request kind. Mode 0
 * parses the banner payload from JSON and builds a looping, auto-scrolling pager of ad images, or
 * hides the pager when there are none. Any other mode takes a GoodModel page of goods and clears
 * the loading state. It then either pages the data into goodsAdapter while counting pages in the
 * fragment's page field, or opens a privacy web page when the response asks for it. Errors show a
 * toast in mode 0 and go to the fragment's load-error display otherwise.
 */
package com.eldetra.app.jf.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import config.AdapterConfig;
import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.model.Images;
import com.eldetra.app.jf.model.ProductBannerModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.widgets.AutoLoopViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class ProductBannerResponseCallback extends ApiResponseCallback {
    public final ProductBannerFragment fragment;
    /**
     * 0 selects banner handling; any other value selects the paged goods list.
     */
    public final int mode;

    public ProductBannerResponseCallback(ProductBannerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void handleData(ApiResponse apiResponse) {
        switch (mode) {
            case 0:
                // The data must be a JsonElement holding an object; Gson maps it onto
                // ProductBannerModel.
                ProductBannerModel productBannerModel = com.blankj.utilcode.util.GsonUtils.getGson().fromJson(((com.google.gson.JsonElement) apiResponse.getData()).getAsJsonObject(), ProductBannerModel.class);
                if (productBannerModel != null) {
                    // An empty ad list hides the pager instead of showing an empty loop.
                    if (productBannerModel.getAms().size() > 0) {
                        fragment.binding.circlePageProductBanner.setVisibility(View.VISIBLE);
                        List<ADModel> ams = productBannerModel.getAms();
                        ArrayList<Images> arrayList = new ArrayList<>();
                        for (ADModel aDModel : ams) {
                            Images images = new Images(aDModel.getTitle(), aDModel.getImg(), aDModel.getAms_id());
                            // The type is overwritten only by a non-empty value; otherwise
                            // whatever the Images constructor set stays.
                            if (!TextUtils.isEmpty(aDModel.getType())) {
                                images.type = aDModel.getType();
                            }
                            images.link = aDModel.getUrl();
                            images.mTitle = aDModel.getTitle();
                            images.from = "广告";
                            arrayList.add(images);
                        }
                        AutoLoopViewPager autoLoopViewPager = fragment.binding.circlePageProductBanner;
                        FragmentActivity context = fragment.getActivity();
                        AdapterConfig<Images> pagerAdapter = new AdapterConfig<>();
                        // No page limit and an empty item list; the images list set below supplies
                        // the pages.
                        pagerAdapter.limit = Integer.MAX_VALUE;
                        pagerAdapter.items = new LinkedList<>();
                        pagerAdapter.context = context;
                        AdapterConfig<Images> adapter = pagerAdapter;
                        adapter.images = arrayList;
                        adapter.inflater = LayoutInflater.from(context);
                        autoLoopViewPager.setVisibility(View.VISIBLE);
                        // Boundary caching, cycling, direction 1, a scroll duration factor of 10
                        // and a 3000 ms interval are set before the adapter is attached.
                        autoLoopViewPager.setBoundaryCaching(true);
                        autoLoopViewPager.setCycle(true);
                        autoLoopViewPager.setDirection(1);
                        autoLoopViewPager.setAutoScrollDurationFactor(10.0d);
                        autoLoopViewPager.setInterval(3000L);
                        autoLoopViewPager.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // start auto-scroll
                        autoLoopViewPager.isAutoScroll = true;
                        long interval = autoLoopViewPager.interval;
                        // Auto-scroll is started by hand: any pending message 0 is removed before
                        // a new one is queued after the interval, so a repeated response does not
                        // leave two timers running.
                        autoLoopViewPager.handler.removeMessages(0);
                        autoLoopViewPager.handler.sendEmptyMessageDelayed(0, interval);
                    } else {
                        fragment.binding.circlePageProductBanner.setVisibility(View.GONE);
                    }
                }
                return;
            default:
                // In this mode the data is already a GoodModel; null is treated as a failed load
                // and falls through to showLoadError below.
                final GoodModel goodModel = (GoodModel) apiResponse.getData();
                if (goodModel != null) {
                    // The loading state is cleared only for a non-null model.
                    fragment.isLoading = false;
                    fragment.dismissLoadImg();
                    if (fragment.binding != null) {
                        fragment.binding.refreshLayout.finishRefresh();
                    }
                    if (this.fragment.goodsAdapter != null) {
                        GoodModel goodModel2 = goodModel;
                        // Unless showPrivacyNote is exactly "1", the data is used as a goods page;
                        // otherwise the privacy page opens and the list and page counter are left
                        // untouched.
                        if (CommonUtils.isEmptyText(goodModel2.getShowPrivacyNote()) || !CommonUtils.isSameString(goodModel2.getShowPrivacyNote(), "1")) {
                            GoodModel goodModel3 = goodModel;
                            if (goodModel3.getData() != null) {
                                // Page 0 replaces the data and keeps load-more on only for a full
                                // page of 20; later pages append, and only when non-empty.
                                if (this.fragment.page == 0) {
                                    this.fragment.goodsAdapter.setNewData(goodModel3.getData());
                                    this.fragment.goodsAdapter.setEnableLoadMore(goodModel3.getData().size() >= 20);
                                } else if (goodModel3.getData().size() > 0) {
                                    this.fragment.goodsAdapter.addData(goodModel3.getData());
                                }
                                // Fewer than 20 items marks the end; e.g. 15 items on page 0 call
                                // loadMoreEnd(true), while 15 on page 2 call loadMoreEnd(false). A
                                // full page completes the load so more can be requested.
                                if (goodModel3.getData().size() < 20) {
                                    final BaseQuickAdapter goodsAdapter = this.fragment.goodsAdapter;
                                    int i = this.fragment.page;
                                    goodsAdapter.loadMoreEnd(i == 0);
                                } else {
                                    this.fragment.goodsAdapter.loadMoreComplete();
                                }
                                // The counter advances after every non-null data list, even an
                                // empty one.
                                this.fragment.page += 1;
                            } else {
                                // A null data list only turns off load-more and does not advance
                                // the page.
                                this.fragment.goodsAdapter.setEnableLoadMore(false);
                            }
                            // Shows the empty view when the adapter holds nothing and hides it
                            // once data exists; each branch changes visibility only when it
                            // differs.
                            if (this.fragment.goodsAdapter.getData().size() == 0) {
                                if (this.fragment.goodsAdapter.getEmptyView() != null) {
                                    final BaseQuickAdapter baseQuickAdapter = this.fragment.goodsAdapter;
                                    int visibility = baseQuickAdapter.getEmptyView().getVisibility();
                                    if (visibility == View.GONE) {
                                        this.fragment.goodsAdapter.getEmptyView().setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            final BaseQuickAdapter baseQuickAdapter2 = this.fragment.goodsAdapter;
                            if (baseQuickAdapter2.getEmptyView() != null && this.fragment.goodsAdapter.getEmptyView().getVisibility() == View.VISIBLE) {
                                this.fragment.goodsAdapter.getEmptyView().setVisibility(View.GONE);
                                return;
                            }
                            return;
                        }
                        // Opens the privacy page with the fixed title and address instead of
                        // updating the list.
                        JYWebH5Activity.startPage(this.fragment.getContext(), "安全隐私", "https://detail.mall.example/sales/618", 0, false);
                        return;
                    } else {
                        return;
                    }
                }
                // The response message becomes the error text.
                ProductBannerFragment.showLoadError(fragment, apiResponse.getMsg());
                return;
        }
    }

    @Override
    public final void handleError(int statusCode, String errorMessage) {
        switch (mode) {
            case 0:
                // Empty messages are not toasted, but the loading image is dismissed in both
                // cases.
                if (!TextUtils.isEmpty(errorMessage)) {
                    CommonUtils.showToast(errorMessage);
                }
                fragment.dismissLoadImg();
                return;
            default:
                ProductBannerFragment.showLoadError(fragment, errorMessage);
        }
    }
}
