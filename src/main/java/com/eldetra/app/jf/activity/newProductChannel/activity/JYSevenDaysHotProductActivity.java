/*
 * Shows the seven-day popular products page: a title bar, a banner, a recommended-shop list,
 * category tabs and a two-column product grid with pull-to-refresh. init lays out the grid and
 * banner, then starts two loads: the header request, whose result reaches a ResponseDispatcher on
 * the main thread, and the first product page. The static bindHeader and onLoadFinished fill the
 * header and end the loading state. They read the binding and adapters that setContentView and
 * init create, so those must have run first. Once the binding exists, a loading view inside the
 * layout takes the place of the base class's dialog.
 */
package com.eldetra.app.jf.activity.newProductChannel.activity;

import app.jf.listener.ClickDispatcher;

import app.util.CallbackObserver;

import channel.AuctionMineType;
import channel.BrandDrawerState;
import channel.CacheFormat;
import channel.DownloadCallback;
import channel.OnFindSimilarListener;
import channel.OnShopCarIntentListener;
import channel.OnShowDialogListener;
import channel.PageAdapter;
import app.dispatch5.ResponseDispatcher;

import app.util2.AppUtils;

import app.binding2.PageBinding;

import app.shop.banner.BannerImageDelegate;

import app.util3.DeviceUtils;

import format.StringFormatter;

import api.NewProductChannelRepository;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.newProductChannel.adapter.JYNewProductAdapter;
import com.eldetra.app.jf.activity.newProductChannel.adapter.JYSevenDayHotHeaderAdapter;
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.bean.NewProductHeaderModel;
import com.eldetra.app.jf.net.NewProductChannelService;
import com.eldetra.app.jf.widgets.CustomLoadMoreView;
import com.eldetra.app.jf.widgets.DrawableCenterView;
import com.eldetra.app.jf.widgets.JYLoadingView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

public class JYSevenDaysHotProductActivity extends JYBaseActivity {

    /**
     * Set in setContentView and null before it; the loading overrides and the static hooks check
     * it for null.
     */
    public PageBinding binding;

    public List dataList;

    /**
     * Page number for the first product load; it is 1 because INITIAL_PAGE is 0.
     */
    public int page = INITIAL_PAGE + 1;

    /**
     * Keyword argument for the product load; it starts as an empty string.
     */
    public String keyword = "";

    /**
     * Created in init; onLoadFinished reads its data size to decide whether the no-data view
     * shows.
     */
    public JYNewProductAdapter productAdapter;

    /**
     * Replaced with a new adapter on every bindHeader call.
     */
    public JYSevenDayHotHeaderAdapter headerAdapter;

    public static final int INITIAL_PAGE;

    static {
        INITIAL_PAGE = 0;
    }

    /**
     * Empty because every view comes from the binding made in setContentView.
     */
    @Override
    public final void findViews() {
    }

    @Override
    public final void init(Bundle bundle) {
        ((JYTitleBar) this.binding.toolbar).getTvTitle().setText("七日人气");
        // Screen width in pixels, used below to size the no-data view.
        final int screenWidth = ScreenUtils.getScreenWidth();
        ((RecyclerView) this.binding.contentView).setLayoutManager(new GridLayoutManager(((RecyclerView) this.binding.contentView).getContext(), 2, 1, false));
        this.productAdapter = new JYNewProductAdapter(1);
        this.productAdapter.bindToRecyclerView((RecyclerView) this.binding.contentView);
        ((RecyclerView) this.binding.contentView).setNestedScrollingEnabled(true);
        this.productAdapter.isFirstOnly(true);
        this.productAdapter.setEnableLoadMore(false);
        this.productAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The grid's parent is passed only so the inflated view gets matching LayoutParams;
        // attachToRoot is false, so setEmptyView does the attaching.
        DrawableCenterView emptyView = (DrawableCenterView) this.getLayoutInflater().inflate(R.layout.layout_no_data, (ViewGroup) ((RecyclerView) this.binding.contentView).getParent(), false);
        emptyView.setText("暂无数据噢~");
        this.productAdapter.setEmptyView(emptyView);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        if (params != null) {
            // Screen height less a block 192/343 as tall as the screen width minus 32 dp, and less
            // 10 dp more. Example at 1080x2340 px, density 3: (1080-96)*192 = 188928, and /343
            // truncates to 550, so 2340-550-30 = 1760 px. Multiplying before dividing keeps the
            // integer result close to the ratio.
            params.height = ScreenUtils.getScreenHeight() - (screenWidth - SizeUtils.dp2px(32.0F)) * 192 / 343 - SizeUtils.dp2px(10.0F);
            emptyView.setLayoutParams(params);
        }

        if (this.productAdapter.getEmptyView() != null) {
            // Hidden so the no-data view does not flash while the first load runs; onLoadFinished
            // decides its visibility afterwards.
            this.productAdapter.getEmptyView().setVisibility(View.GONE);
        }

        // The same AuctionMineType listener class is also used for banner clicks and
        // pull-to-refresh.
        this.productAdapter.setOnLoadMoreListener(new AuctionMineType(this), (RecyclerView) this.binding.contentView);
        this.productAdapter.setOnItemClickListener(new DownloadCallback());
        this.productAdapter.setOnItemChildClickListener(new PageAdapter(this));
        final int screenWidth2 = ScreenUtils.getScreenWidth();
        ViewGroup.MarginLayoutParams bannerParams = (ViewGroup.MarginLayoutParams) ((NineOneCommonBanner) this.binding.imageView).getLayoutParams();
        if (bannerParams != null) {
            // Height keeps a 351:140 ratio over the width minus the 12 dp side margins set below.
            // At 1080 px and density 3: (1080-72)*140/351 = 402 px.
            bannerParams.height = (screenWidth2 - SizeUtils.dp2px(24.0F)) * 140 / 351;
            bannerParams.setMargins(SizeUtils.dp2px(12.0F), SizeUtils.dp2px(8.0F), SizeUtils.dp2px(12.0F), 0);
            ((NineOneCommonBanner) this.binding.imageView).setLayoutParams(bannerParams);
        }

        BannerViewPager banner = (NineOneCommonBanner) this.binding.imageView;
        Lifecycle lifecycle = this.getLifecycle();
        // Registered as an observer, so the banner receives this activity's lifecycle events.
        lifecycle.addObserver(banner);
        banner.o_2 = lifecycle;
        banner.p(0);
        banner.o(0);
        banner.h(0);
        banner.k(this.getResources().getColor(R.color.transparent_white_30), this.getResources().getColor(com.evvevik.app.framework.R.color.white));
        banner.j();
        banner.m(SizeUtils.dp2px(5.0F));
        banner.n(SizeUtils.dp2px(5.0F), SizeUtils.dp2px(5.0F));
        banner.i(SizeUtils.dp2px(5.0F));
        banner.l(SizeUtils.dp2px(3.0F));
        banner.s();
        banner.r();
        // Image delegate built with the default banner drawable.
        banner.j = new BannerImageDelegate(8, R.drawable.main_tab_main_banner_default_img);
        banner.q(new AuctionMineType(this));
        banner.d();
        // Shown before either request starts; onLoadFinished hides it again through
        // dismissLoadingDialog.
        this.showLoadingDialog();
        // The second argument is INITIAL_PAGE, 0; the three-day page passes 1 to the same
        // dispatcher class.
        final ResponseDispatcher dispatcher = new ResponseDispatcher(this, INITIAL_PAGE);
        NewProductChannelService service = NewProductChannelRepository.service;
        // A new HashMap copied from the common parameters, so this request gets its own map.
        final HashMap requestParams = new HashMap<>(AppUtils.commonParams());
        // observeOn(mainThread) delivers the header result on the UI thread, where the dispatcher
        // can touch views.
        StringFormatter.prepare(NewProductChannelRepository.service.getSevenDayHotHeader(requestParams), "observable")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(dispatcher));
        // Started right after the header request without waiting for it; the page and keyword are
        // the field values set above.
        NewProductChannelRepository.loadSevenDayHotProducts(this.keyword, this.page, new OnShopCarIntentListener(this));
    }

    /**
     * Static accessor for the inherited mContext field, for use by other classes.
     */
    public static Context getActivityContext(JYSevenDaysHotProductActivity activity) {
        return activity.mContext;
    }

    @Override
    public final int setContentView() {
        // init and setViewListener use binding without null checks, so this must have run before
        // them.
        this.binding = PageBinding.inflateThreeDaysNewProduct(this.getLayoutInflater());
        this.setContentView(this.binding.rootView);
        // Returns 0 rather than a layout id because the content view was already set from the
        // binding.
        return 0;
    }

    /**
     * The back arrow gets CacheFormat; pull-to-refresh gets another AuctionMineType, the class
     * also used for load-more and the banner.
     */
    @Override
    public final void setViewListener() {
        ((JYTitleBar) this.binding.toolbar).setLeftImageViewOnClickListener(new CacheFormat(this));
        ((SmartRefreshLayout) this.binding.footerView).setOnRefreshListener(new AuctionMineType(this));
    }

    @Override
    public final void onActivityPageStart() {
    }

    @Override
    public final void onActivityPageEnd() {
    }

    /**
     * Hands the refresh layout to the base class as the view that takes the bottom inset.
     */
    @Override
    public final View getBottomInsetView() {
        return (SmartRefreshLayout) this.binding.footerView;
    }

    /**
     * Gives the title bar to the base class as its return view.
     */
    @Override
    public final View getReturnView() {
        return (JYTitleBar) this.binding.toolbar;
    }

    @Override
    public final void dismissLoadingDialog() {
        // Before setContentView there is no in-layout loading view, so the base dialog is used;
        // after it, only the JYLoadingView is hidden.
        if (this.binding != null) {
            if (this.binding != null && ((JYLoadingView) this.binding.subtitleView).getVisibility() == View.VISIBLE) {
                ((JYLoadingView) this.binding.subtitleView).setVisibility(View.GONE);
            }
        } else {
            super.dismissLoadingDialog();
        }

    }

    @Override
    public final void showLoadingDialog() {
        // Mirrors dismissLoadingDialog: once the binding exists, it shows the in-layout loading
        // view if it is not already visible; before that, it uses the base dialog.
        if (this.binding != null) {
            if (this.binding == null || ((JYLoadingView) this.binding.subtitleView).getVisibility() != View.VISIBLE) {
                ((JYLoadingView) this.binding.subtitleView).setVisibility(View.VISIBLE);
            }
        } else {
            super.showLoadingDialog();
        }
    }

    /**
     * Ends a product load: hides loading, stops the refresh animation, then matches the no-data
     * view to the data. With 0 items and the view GONE it becomes VISIBLE. With 12 items and the
     * view VISIBLE it becomes GONE. Other combinations are left as they are.
     */
    public static void onLoadFinished(JYSevenDaysHotProductActivity activity) {
        activity.dismissLoadingDialog();
        if (activity.binding != null) {
            ((SmartRefreshLayout) activity.binding.footerView).finishRefresh();
        }

        JYNewProductAdapter adapter = activity.productAdapter;
        if (adapter != null && adapter.getEmptyView() != null) {
            int size = activity.productAdapter.getData().size();
            if (size == 0 && activity.productAdapter.getEmptyView().getVisibility() == View.GONE) {
                activity.productAdapter.getEmptyView().setVisibility(View.VISIBLE);
            } else if (size != 0 && activity.productAdapter.getEmptyView().getVisibility() == View.VISIBLE) {
                activity.productAdapter.getEmptyView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the header from a model; a null model or a null binding leaves the page unchanged.
     */
    public static void bindHeader(JYSevenDaysHotProductActivity activity, NewProductHeaderModel model) {
        if (model != null) {
            if (activity.binding != null) {
                ((ImageView) activity.binding.iconView).setImageResource(R.drawable.ic_new_seven_day_recommend_shop);
                ((ImageView) activity.binding.bannerView).setImageResource(R.drawable.ic_seven_day_hot);
                // Banner data is replaced only when the list has items, so a null or empty list
                // keeps whatever the banner already shows.
                if (model.getBannerList() != null && model.getBannerList().size() > 0) {
                    ((NineOneCommonBanner) activity.binding.imageView).g(model.getBannerList());
                }

                // A new adapter is made on each call. It is attached to listView only when
                // recommendations exist, though its click listeners are set either way.
                activity.headerAdapter = new JYSevenDayHotHeaderAdapter();
                if (model.getRecommendList() != null && model.getRecommendList().size() > 0) {
                    ((RecyclerView) activity.binding.listView).setLayoutManager(new LinearLayoutManager(((RecyclerView) activity.binding.listView).getContext()));
                    ((RecyclerView) activity.binding.listView).addItemDecoration(new SpacingItemDecoration(DeviceUtils.dpToPx(9, activity.mContext), 5));
                    ((RecyclerView) activity.binding.listView).setAdapter(activity.headerAdapter);
                    activity.headerAdapter.setNewData(model.getRecommendList());
                }

                activity.headerAdapter.setOnItemClickListener(new ClickDispatcher(6));
                activity.headerAdapter.setOnItemChildClickListener(new OnFindSimilarListener());
                final TabLayout titleView = (TabLayout) activity.binding.titleView;
                final int padding = SizeUtils.dp2px(12.0F);
                // Posted, so it runs on a later main-thread pass rather than during this call; the
                // third argument is 0 here and 1 on the three-day page.
                titleView.post(new OnShowDialogListener(titleView, padding, 0));
                if (model.getCat_list() != null && model.getCat_list().size() > 0) {
                    // The leading tab shifts positions by one: with 3 categories there are 4 tabs,
                    // and cat_list index 2 sits at tab 3.
                    TabLayout.Tab tab = ((TabLayout) activity.binding.titleView).newTab();
                    tab.setText("全部");
                    ((TabLayout) activity.binding.titleView).addTab(tab);
                    String[] names = new String[model.getCat_list().size()];

                    // Each category name is read once into names and used as that tab's text.
                    for (int i = 0; i < model.getCat_list().size(); ++i) {
                        names[i] = model.getCat_list().get(i).getName();
                        tab = ((TabLayout) activity.binding.titleView).newTab();
                        tab.setText(names[i]);
                        ((TabLayout) activity.binding.titleView).addTab(tab);
                    }
                }

                ((TabLayout) activity.binding.titleView).addOnTabSelectedListener(new BrandDrawerState(activity, model, 0));
            }
        }
    }
}
