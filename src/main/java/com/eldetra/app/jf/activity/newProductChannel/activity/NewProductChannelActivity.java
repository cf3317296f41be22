/*
 * Shows a new-product channel page: a two-column grid list whose header holds an image banner and
 * a paged, two-row horizontal menu. setContentView must run first, because init and the later
 * callbacks use the binding it builds. init wires the adapters and the header, shows the loading
 * view and calls requestHomeData. That request's result is observed on the main thread through a
 * ResponseDispatcher. bindHomeData turns a home model into the banner, the menu data and a flat
 * list of typed rows. finishRequest clears the loading and refresh state and shows or hides the
 * empty view to match the adapter's data.
 */
package com.eldetra.app.jf.activity.newProductChannel.activity;

import views.ViewFinder;

import format.StringFormatter;

import dispatch.ActivityListener;
import dispatch.ActivityUtils;
import dispatch.GestureItemTouchListener;
import dispatch.MenuItemClickListener;
import app.dispatch5.ModeScrollListener;
import app.dispatch5.ResponseDispatcher;

import app.util.CallbackObserver;

import api.NewProductChannelRepository;

import app.snap.PageSnapHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SharedHolder;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.newProductChannel.adapter.JYNewProductChannelHomeAdapter;
import com.eldetra.app.jf.activity.newProductChannel.adapter.NewProductMenuAdapter;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.bean.JYNewProductChannelHomeModel;
import com.eldetra.app.jf.bean.JYNewProductChannelMultiItem;
import com.eldetra.app.jf.bean.NewProductChannelFastModel;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;
import com.eldetra.app.jf.view.DotIndicatorView;
import com.eldetra.app.jf.widgets.DrawableCenterView;
import com.eldetra.app.jf.widgets.JYLoadingView;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xiaomi.push.G0_2;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util2.AppUtils;

import databinding.AccountLogOffStatusBinding;

import app.shop.banner.BannerImageDelegate;

public class NewProductChannelActivity extends JYBaseActivity implements View.OnClickListener {

    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Null until setContentView has found every required view; the loading methods and
     * finishRequest check it before touching any view.
     */
    public SharedHolder binding;

    /**
     * Built in init from the inflated header layout; bindHomeData does nothing while this or
     * binding is still null.
     */
    public AccountLogOffStatusBinding headerBinding;//头布局

    public JYNewProductChannelHomeAdapter homeAdapter;
    public NewProductMenuAdapter menuAdapter;

    public JYNewProductChannelHomeModel homeModel;

    public JYNewProductChannelHomeModel cachedHomeModel;

    /**
     * Cleared by finishRequest at the end of every request; no shown code sets it to true.
     */
    public boolean refreshing;

    public List dataList;
    public List bufferList;

    @Override
    public final View getBottomInsetView() {
        // Returns the view the binding holds as a SmartRefreshLayout, the same one that gets the
        // refresh listener and finishRefresh; binding must already be set.
        return (SmartRefreshLayout) binding.g;
    }

    @Override
    public final View getReturnView() {
        return (LinearLayout) binding.e;
    }

    //region Override

    @Override
    public final void showLoadingDialog() {
        // With a binding, the page's own loading view is used instead of the base dialog; the
        // visibility check skips redundant setVisibility calls.
        if (binding != null) {
            if (((JYLoadingView) binding.f).getVisibility() != View.VISIBLE) {
                ((JYLoadingView) binding.f).setVisibility(View.VISIBLE);
            }
        } else {
            super.showLoadingDialog();
        }
    }

    @Override
    public final void dismissLoadingDialog() {
        // Mirrors showLoadingDialog: it hides the in-page loading view when a binding exists and
        // otherwise falls back to the base dialog.
        if (binding != null) {
            if (((JYLoadingView) binding.f).getVisibility() == View.VISIBLE) {
                ((JYLoadingView) binding.f).setVisibility(View.GONE);
            }
        } else {
            super.dismissLoadingDialog();
        }
    }

    @Override
    public final void onActivityPageStart() {
        //当前页面展示时
    }

    @Override
    public final void onActivityPageEnd() {
        //当前页面隐藏时
    }

    @Override
    public final int setContentView() {
        //绑定布局控件，缺少控件时抛出异常
        View rootView = getLayoutInflater().inflate(R.layout.activity_new_product_channel_information_home, null, false);
        // missingId is updated before each lookup, so when a lookup returns null it already holds
        // the id that failed; for example, a layout with no back image throws naming
        // new_product_channel_home_img_back.
        int missingId = R.id.new_product_channel_home_et;
        EditText searchEditText = (EditText) ViewFinder.findChildViewById(missingId, rootView);
        if (searchEditText != null) {
            missingId = R.id.new_product_channel_home_img_back;
            ImageView backImage = (ImageView) ViewFinder.findChildViewById(missingId, rootView);
            if (backImage != null) {
                missingId = R.id.new_product_channel_home_img_logo;
                // The logo is only checked for presence and is not kept in the binding.
                if (ViewFinder.findChildViewById(missingId, rootView) != null) {
                    missingId = R.id.new_product_channel_home_ll_title;
                    LinearLayout titleLayout = (LinearLayout) ViewFinder.findChildViewById(missingId, rootView);
                    if (titleLayout != null) {
                        missingId = R.id.new_product_channel_home_loadingView;
                        JYLoadingView loadingView = (JYLoadingView) ViewFinder.findChildViewById(missingId, rootView);
                        if (loadingView != null) {
                            missingId = R.id.new_product_channel_home_refresh_layout;
                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(missingId, rootView);
                            if (refreshLayout != null) {
                                missingId = R.id.new_product_channel_home_rv_container;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(missingId, rootView);
                                if (recyclerView != null) {
                                    missingId = R.id.new_product_channel_ll_search;
                                    LinearLayout searchLayout = (LinearLayout) ViewFinder.findChildViewById(missingId, rootView);
                                    if (searchLayout != null) {
                                        LinearLayout root = (LinearLayout) rootView;
                                        // Reached only after all eight lookups succeed, so every
                                        // view handed to the holder is non-null.
                                        binding = new SharedHolder(root, searchEditText, backImage, titleLayout, loadingView,
                                                refreshLayout, recyclerView, searchLayout, 12);
                                        // Uses the View overload of setContentView; the int
                                        // returned below is the override's result, not a layout
                                        // id.
                                        setContentView(root);
                                        return 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void findViews() {

    }

    @Override
    public final void init(Bundle savedInstanceState) {
        //设置RecyclerView
        int screenWidth = ScreenUtils.getScreenWidth();

        ((RecyclerView) binding.h).setLayoutManager(new GridLayoutManager(((RecyclerView) binding.h).getContext(), 2, GridLayoutManager.VERTICAL, false));
        // The adapter is bound to the two-column grid; the span lookup set below decides which
        // rows stretch across both columns.
        homeAdapter = new JYNewProductChannelHomeAdapter();
        homeAdapter.bindToRecyclerView((RecyclerView) binding.h);
        // These calls set adapter options (isFirstOnly and setHeaderAndEmpty) before any data
        // arrives.
        homeAdapter.isFirstOnly(true);
        homeAdapter.setHeaderAndEmpty(true);

        //禁用加载更多
        homeAdapter.setEnableLoadMore(false);

        //设置空布局
        DrawableCenterView emptyView = (DrawableCenterView) getLayoutInflater().inflate(R.layout.layout_no_data, (ViewGroup) ((RecyclerView) binding.h).getParent(), false);
        // The empty view is attached before any data arrives, so finishRequest can toggle it after
        // the first response.
        emptyView.setText("暂无数据噢~");
        homeAdapter.setEmptyView(emptyView);

        // The height below is applied only when the inflated view has layout params.
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        if (layoutParams != null) {
            // This is integer arithmetic that multiplies before dividing, so less precision is
            // lost. For example, with a width of 1080 and SizeUtils.dp2px(32) returning 96, 192 * 984 / 343
            // = 550. The empty view then gets ScreenUtils.getScreenHeight() - 550 - SizeUtils.dp2px(10).
            int emptyViewHeight = 192 * (screenWidth - SizeUtils.dp2px(16 + 16)) / 343;
            emptyViewHeight = ScreenUtils.getScreenHeight() - emptyViewHeight - SizeUtils.dp2px(10);
            layoutParams.height = emptyViewHeight;
            emptyView.setLayoutParams(layoutParams);
        }

        // Starts hidden so the no-data hint is not shown while the first request is still loading;
        // only finishRequest makes it visible.
        if (homeAdapter.getEmptyView() != null) {
            homeAdapter.getEmptyView().setVisibility(View.GONE);
        }
        //设置跨列布局管理器
        homeAdapter.setSpanSizeLookup(new ActivityListener(this));

        //设置item点击事件
        homeAdapter.setOnItemClickListener(new ActivityUtils(this));

        //设置适配器回调
        homeAdapter.pushHelper = new G0_2(this, 5);

        //设置item子控件点击事件
        homeAdapter.setOnItemChildClickListener(new GestureItemTouchListener(this));

        //设置适配器(头布局banner)
        int bannerWidth = ScreenUtils.getScreenWidth();
        // This is the same ratio pattern at 140:351. With a width of 1080 and SizeUtils.dp2px(24) returning
        // 72, 140 * 1008 / 351 = 402.
        int bannerHeight = 140 * (bannerWidth - SizeUtils.dp2px(12 + 12)) / 351;
        // Inflated without a parent; it becomes the adapter's header once every view in it has
        // been found.
        View headerView = getLayoutInflater().inflate(R.layout.adapeter_new_product_channel_header_banner, null, false);
        // This uses the same missingId chain as setContentView, so the exception names the first
        // header view that is missing.
        int missingId = R.id.adapter_new_merchants_menu_recyclerView;
        RecyclerView menuRecyclerView = (RecyclerView) ViewFinder.findChildViewById(missingId, headerView);
        if (menuRecyclerView != null) {
            missingId = R.id.adapter_new_merchants_menu_ScrollerIndicator;
            DotIndicatorView indicatorView = (DotIndicatorView) ViewFinder.findChildViewById(missingId, headerView);
            if (indicatorView != null) {
                missingId = R.id.new_product_channel_header_banner;
                NineOneCommonBanner banner = (NineOneCommonBanner) ViewFinder.findChildViewById(missingId, headerView);
                if (banner != null) {
                    missingId = R.id.new_product_channel_header_iv_title;
                    if (ViewFinder.findChildViewById(missingId, headerView) != null) {
                        LinearLayout headerRoot = (LinearLayout) headerView;
                        // Built only after all four header lookups succeed.
                        headerBinding = new AccountLogOffStatusBinding(headerRoot, menuRecyclerView, indicatorView, banner, 13);
                        // homeAdapter was created earlier in this method, so this check always
                        // passes here.
                        if (homeAdapter != null) {
                            homeAdapter.setHeaderView(headerRoot);
                        }

                        //初始化banner
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) headerBinding.banner.getLayoutParams();
                        // It applies the ratio height computed above, with 12 dp side margins, 8
                        // dp top and no bottom margin.
                        if (marginLayoutParams != null) {
                            marginLayoutParams.height = bannerHeight;
                            marginLayoutParams.setMargins(SizeUtils.dp2px(12), SizeUtils.dp2px(8), SizeUtils.dp2px(12), 0);
                            headerBinding.banner.setLayoutParams(marginLayoutParams);
                        }
                        BannerViewPager headerBanner = headerBinding.banner;
                        Lifecycle lifecycle = getLifecycle();
                        // Registers the banner as an observer of this activity's lifecycle.
                        lifecycle.addObserver(headerBanner);
                        headerBanner.o_2 = lifecycle;
                        headerBanner.p(0);
                        headerBanner.o(0);
                        headerBanner.h(0);

                        headerBanner.k(getResources().getColor(R.color.transparent_white_30), getResources().getColor(com.evvevik.app.framework.R.color.white));
                        headerBanner.j();
                        headerBanner.m(SizeUtils.dp2px(5));
                        headerBanner.n(SizeUtils.dp2px(5), SizeUtils.dp2px(5));
                        headerBanner.i(SizeUtils.dp2px(5));
                        headerBanner.l(SizeUtils.dp2px(3));

                        headerBanner.s();
                        headerBanner.r();

                        headerBanner.j = new BannerImageDelegate(8, R.drawable.main_tab_main_banner_default_img);
                        headerBanner.q(new ActivityListener(this));
                        headerBanner.d();

                        //配置菜单
                        PageSnapHelper snapHelper = new PageSnapHelper(4);
                        snapHelper.attachToRecyclerView(headerBinding.menuRecyclerView);

                        // With HORIZONTAL orientation the span count of 2 means two rows that
                        // scroll sideways.
                        GridLayoutManager menuLayoutManager = new GridLayoutManager(headerBinding.menuRecyclerView.getContext(), 2, GridLayoutManager.HORIZONTAL, false);
                        headerBinding.menuRecyclerView.setLayoutManager(menuLayoutManager);

                        // The menu stays out of nested scrolling, so its horizontal drags do not
                        // feed the outer vertical list.
                        headerBinding.menuRecyclerView.setNestedScrollingEnabled(false);
                        headerBinding.menuRecyclerView.setHasFixedSize(true);

                        headerBinding.menuRecyclerView.addOnScrollListener(new ModeScrollListener(this, 0));

                        // The indicator count is fixed at 2 and does not depend on how many menu
                        // items arrive.
                        headerBinding.indicator.setCount(2);


                        //配置适配器
                        menuAdapter = new NewProductMenuAdapter();
                        menuAdapter.isFirstOnly(true);
                        menuAdapter.setEnableLoadMore(false);
                        // The menu adapter is bound to the header's horizontal RecyclerView;
                        // bindHomeData later replaces its data.
                        menuAdapter.bindToRecyclerView(headerBinding.menuRecyclerView);
                        menuAdapter.setOnItemClickListener(new MenuItemClickListener());

                        //显示加载动画
                        showLoadingDialog();

                        // It is called after showLoadingDialog, so the loading view stays visible
                        // until finishRequest hides it.
                        requestHomeData();
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(headerView.getResources().getResourceName(missingId)));
    }

    /**
     * The back image, the search bar layout and the search text all route to onClick;
     * pull-to-refresh goes to an ActivityListener holding this activity.
     */
    @Override
    public final void setViewListener() {
        ((ImageView) binding.d).setOnClickListener(this);
        ((LinearLayout) binding.i).setOnClickListener(this);

        ((SmartRefreshLayout) binding.g).setOnRefreshListener(new ActivityListener(this));
        ((EditText) binding.c).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back image closes the page, and both the search layout and the search text open the
        // search screen; other ids are ignored.
        if (v.getId() == R.id.new_product_channel_home_img_back) {
            //点击返回
            finish();
        } else if (v.getId() == R.id.new_product_channel_ll_search
                || v.getId() == R.id.new_product_channel_home_et) {
            //跳转搜索
            startActivity(new Intent(v.getContext(), JYSearchActivityV2.class));
        }
    }
    //endregion

    /**
     * @description 分类，BannerData等
     */
    public final void requestHomeData() {
        // The dispatcher holds this activity and is the subscriber's only link back to the page.
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 2);
        // The common parameters are copied into a new HashMap for this call; observeOn moves the
        // callbacks to the main thread before they reach views.
        StringFormatter.prepare(NewProductChannelRepository.service.getNewProductChannelHomeList(new HashMap<>(AppUtils.commonParams()))
                ,"observable")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(dispatcher));
    }

    /**
     * 请求结束：隐藏加载、结束刷新，并根据数据切换空布局
     */
    public static void finishRequest(NewProductChannelActivity activity) {
        // This resets the state in a fixed order: refreshing is cleared, the loading view is
        // hidden, the pull-to-refresh is ended, and then the empty view is matched to the data.
        activity.refreshing = false;
        activity.dismissLoadingDialog();
        // The refresh layout is reached only through binding, so the binding is checked before
        // finishRefresh.
        if (activity.binding != null) {
            ((SmartRefreshLayout) activity.binding.g).finishRefresh();
        }
        BaseQuickAdapter adapter = activity.homeAdapter;
        if (adapter != null && adapter.getEmptyView() != null) {
            // The empty view shows only when the adapter holds no rows; for example, a bound model
            // always adds at least six rows (two titles, two goods-or-placeholder rows, two
            // footers), so the empty view appears only when nothing was bound.
            if (activity.homeAdapter.getData().size() == 0) {
                if (activity.homeAdapter.getEmptyView().getVisibility() == View.GONE) {
                    activity.homeAdapter.getEmptyView().setVisibility(View.VISIBLE);
                }
            } else if (activity.homeAdapter.getEmptyView().getVisibility() == View.VISIBLE) {
                activity.homeAdapter.getEmptyView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 组装首页列表数据：banner、菜单、快升爆品、三日新品、七日人气
     */
    public static void bindHomeData(NewProductChannelActivity activity, JYNewProductChannelHomeModel model) {
        // A null model, or a page whose views are not bound yet, leaves the current banner, menu
        // and list unchanged.
        if (model != null) {
            if (activity.binding != null && activity.headerBinding != null) {
                // The banner is replaced only when the model has at least one entry; otherwise it
                // keeps the images it already shows.
                if (model.getBannerList() != null && model.getBannerList().size() > 0) {
                    activity.headerBinding.banner.g(model.getBannerList());
                }
                // Rows are collected in display order and handed to the adapter at once at the
                // end.
                List<JYNewProductChannelMultiItem> list = new ArrayList<>();
                if (model.getNewStoreList() != null && model.getNewStoreList().size() > 0
                        && model.getNewStoreList() != null) {
                    // The menu data is replaced only when the store list is non-empty; an empty or
                    // null list keeps the old menu.
                    activity.menuAdapter.setNewData(model.getNewStoreList());
                }
                List<NewProductChannelFastModel> fastList = model.getFastList();
                if (fastList != null && fastList.size() > 0) {
                    // The fast section (a type-1 title, then type-3 items indexed from 0) is added
                    // only when the fast list has items.
                    list.add(new JYNewProductChannelMultiItem("快升爆品", 1));
                    for (int i = 0; i < fastList.size(); i++) {
                        JYNewProductChannelMultiItem item = new JYNewProductChannelMultiItem(fastList.get(i), 3);
                        item.setMultiItemPosition(i);
                        list.add(item);
                    }
                }

                //三日新品，最多10个
                list.add(new JYNewProductChannelMultiItem("三日新品", 1));
                // The category row is added only when the category list is non-empty; it uses type
                // 2 here and type 4 in the seven-day section.
                if (model.getThreeList() != null && model.getThreeList().getCate_list() != null
                        && model.getThreeList().getCate_list().size() > 0) {
                    list.add(new JYNewProductChannelMultiItem(model.getThreeList().getCate_list(), 2, "三日新品"));
                }
                // The goods are capped at 10 and indexed from 0; with no goods a type-7 row takes
                // their place, and the type-6 row after it is always added.
                if (model.getThreeList() != null && model.getThreeList().getGoods_list().size() > 0) {
                    int count = Math.min(model.getThreeList().getGoods_list().size(), 10);
                    for (int i = 0; i < count; i++) {
                        JYNewProductChannelMultiItem item = new JYNewProductChannelMultiItem(model.getThreeList()
                                .getGoods_list().get(i), 5, "三日新品");
                        item.setMultiItemPosition(i);
                        list.add(item);
                    }
                } else {
                    list.add(new JYNewProductChannelMultiItem(7));
                }
                list.add(new JYNewProductChannelMultiItem(6, "三日新品"));

                //七日人气，最多38个
                list.add(new JYNewProductChannelMultiItem("七日人气", 1));
                if (model.getSevenList() != null && model.getSevenList().getCate_list() != null
                        && model.getSevenList().getCate_list().size() > 0) {
                    list.add(new JYNewProductChannelMultiItem(model.getSevenList().getCate_list(), 4, "七日人气"));
                }
                // The same pattern as the three-day block, but capped at 38 goods; this block also
                // reads getSevenList().getGoods_list() directly after its null check.
                if (model.getSevenList() != null && model.getSevenList().getGoods_list().size() > 0) {
                    int count = Math.min(model.getSevenList().getGoods_list().size(), 38);
                    for (int i = 0; i < count; i++) {
                        JYNewProductChannelMultiItem item = new JYNewProductChannelMultiItem(model.getSevenList()
                                .getGoods_list().get(i), 5, "七日人气");
                        item.setMultiItemPosition(i);
                        list.add(item);
                    }
                } else {
                    list.add(new JYNewProductChannelMultiItem(7));
                }
                list.add(new JYNewProductChannelMultiItem(6, "七日人气"));
                // For example, 3 fast items, 15 three-day goods with categories and no seven-day
                // goods give 1+3, then 1+1+10+1, then 1+1+1, for 20 rows in all.
                BaseQuickAdapter adapter = activity.homeAdapter;
                if (adapter != null) {
                    adapter.setNewData(list);
                }
            }
        }
    }

    /**
     * Returns the base class's mContext field unchanged.
     */
    public static Context getHostContext(NewProductChannelActivity activity) {
        return activity.mContext;
    }

    /**
     * Returns the same mContext field as getHostContext.
     */
    public static Context getPageContext(NewProductChannelActivity activity) {
        return activity.mContext;
    }

    /**
     * Returns the same mContext field as the other two context getters.
     */
    public static Context getActivityContext(NewProductChannelActivity activity) {
        return activity.mContext;
    }
}
