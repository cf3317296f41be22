/*
 * Shows the three-day new products page: a banner, a recommended list, category tabs and a
 * two-column product grid with pull-to-refresh. init sets up the grid and banner, then starts the
 * header request, delivered on the main thread to a ResponseDispatcher, together with the first
 * product page. The static bindHeader and onLoadFinished fill the header and close the loading
 * state. They use the binding and adapters created in setContentView and init, so those must
 * already exist.
 */
package com.eldetra.app.jf.activity.newProductChannel.activity;

import app.util.CallbackObserver;

import channel.DownloadCallback;
import channel.PageAdapter;
import channel.BrandDrawerState;
import channel.CacheFormat;
import channel.OnShowDialogListener;
import channel.OnShowVRListener;
import channel.ProductListCallback;
import app.dispatch5.ResponseDispatcher;
import channel.SecondAttrItem;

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

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.newProductChannel.adapter.JYNewProductAdapter;
import com.eldetra.app.jf.activity.newProductChannel.adapter.JYThreeDaysNewProductAdapter;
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

public class JYThreeDaysNewProductActivity extends JYBaseActivity {

    /**
     * Created in setContentView; dismissLoadingDialog and the static hooks check it for null.
     */
    public PageBinding binding;
    public List dataList;
    /**
     * First product page, 1 because INITIAL_PAGE is 0.
     */
    public int page = INITIAL_PAGE + 1;
    public String keyword = "";
    /**
     * Product grid adapter; its data size drives the no-data view in onLoadFinished.
     */
    public JYNewProductAdapter adapter;
    /**
     * A new instance is made on every bindHeader call.
     */
    public JYThreeDaysNewProductAdapter headerAdapter;
    public static final int INITIAL_PAGE;

    static {
        INITIAL_PAGE = 0;
    }

    @Override
    public final void init(Bundle bundle) {
        int screenWidth = ScreenUtils.getScreenWidth();
        ((RecyclerView) binding.contentView).setLayoutManager(new GridLayoutManager(((RecyclerView) binding.contentView).getContext(), 2, 1, false));
        adapter = new JYNewProductAdapter(0);
        adapter.bindToRecyclerView((RecyclerView) binding.contentView);
        ((RecyclerView) binding.contentView).setNestedScrollingEnabled(true);
        adapter.isFirstOnly(true);
        // Allows the no-data view to show together with any adapter header, rather than one
        // replacing the other.
        adapter.setHeaderAndEmpty(true);
        adapter.setEnableLoadMore(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        // The parent is passed only for LayoutParams; with attachToRoot false, setEmptyView
        // attaches the view.
        DrawableCenterView emptyView = (DrawableCenterView) this.getLayoutInflater().inflate(R.layout.layout_no_data, (ViewGroup) ((RecyclerView) binding.contentView).getParent(), false);
        emptyView.setText("暂无数据噢~");
        adapter.setEmptyView(emptyView);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        if (params != null) {
            // Example at 1080x2340 px, density 3: (1080-96)*192/343 truncates to 550, so the
            // height is 2340-550-30 = 1760 px.
            params.height = (((ScreenUtils.getScreenHeight() - (((screenWidth - SizeUtils.dp2px((float) 32)) * 192) / 343)) - SizeUtils.dp2px((float) 10)));
            emptyView.setLayoutParams(params);
        }
        if (adapter.getEmptyView() != null) {
            // The view stays hidden until onLoadFinished finds the list empty.
            adapter.getEmptyView().setVisibility(View.GONE);
        }
        // OnShowVRListener also handles banner clicks and pull-to-refresh.
        adapter.setOnLoadMoreListener(new OnShowVRListener(this), (RecyclerView) binding.contentView);
        adapter.setOnItemClickListener(new DownloadCallback());
        adapter.setOnItemChildClickListener(new PageAdapter(this));
        // Width is read again for the banner sizing below.
        int screenWidth2 = ScreenUtils.getScreenWidth();
        ViewGroup.MarginLayoutParams bannerParams = (ViewGroup.MarginLayoutParams) ((NineOneCommonBanner) binding.imageView).getLayoutParams();

        if (bannerParams != null) {
            // 351:140 aspect over the width less 24 dp, e.g. (1080-72)*140/351 = 402 px at density
            // 3, with 12 dp side and 8 dp top margins.
            bannerParams.height = (((screenWidth2 - SizeUtils.dp2px((float) 24)) * 140) / 351);
            bannerParams.setMargins(SizeUtils.dp2px((float) 12), SizeUtils.dp2px((float) 8), SizeUtils.dp2px((float) 12), 0);
            ((NineOneCommonBanner) binding.imageView).setLayoutParams(bannerParams);
        }

        BannerViewPager banner = (NineOneCommonBanner) binding.imageView;
        Lifecycle lifecycle = getLifecycle();
        // Observer registration ties the banner to this activity's lifecycle.
        lifecycle.addObserver(banner);
        banner.o_2 = lifecycle;
        banner.p(0);
        banner.o(0);
        banner.h(0);
        banner.k(getResources().getColor(R.color.transparent_white_30), getResources().getColor(com.evvevik.app.framework.R.color.white));
        banner.j();
        banner.m(SizeUtils.dp2px((float) 5));
        banner.n(SizeUtils.dp2px((float) 5), SizeUtils.dp2px((float) 5));
        banner.i(SizeUtils.dp2px((float) 5));
        banner.l(SizeUtils.dp2px((float) 3));
        banner.s();
        banner.r();
        banner.j = new BannerImageDelegate(8, R.drawable.main_tab_main_banner_default_img);
        banner.q(new OnShowVRListener(this));
        banner.d();
        // onLoadFinished ends this loading state through dismissLoadingDialog.
        showLoadingDialog();
        // Built with 1, where the seven-day page passes 0.
        final ResponseDispatcher dispatcher = new ResponseDispatcher(this, JYThreeDaysNewProductActivity.INITIAL_PAGE + 1);

        NewProductChannelService service = NewProductChannelRepository.service;
        // A fresh copy of the common request parameters for this call.
        final HashMap hashMap = new HashMap<>(AppUtils.commonParams());
        // The header result is delivered on the main thread, so the dispatcher can update views.
        StringFormatter.prepare(NewProductChannelRepository.service.getThreeDayHeader(hashMap), "observable")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(dispatcher));
        // Started right after the header request without waiting for it; ProductListCallback
        // receives the page.
        NewProductChannelRepository.loadThreeDayNewProducts(keyword, page, new ProductListCallback(this));
    }

    /**
     * Runs when a product load ends. It stops loading and refreshing, then shows the no-data view
     * only when the list has no items. Size 0 with the view GONE makes it VISIBLE; size 8 with it
     * VISIBLE hides it.
     */
    public static void onLoadFinished(JYThreeDaysNewProductActivity activity) {
        activity.dismissLoadingDialog();
        if (activity.binding != null) {
            ((SmartRefreshLayout) activity.binding.footerView).finishRefresh();
        }

        if (activity.adapter != null && activity.adapter.getEmptyView() != null) {
            int size = activity.adapter.getData().size();
            if (size == 0 && activity.adapter.getEmptyView().getVisibility() == View.GONE) {
                activity.adapter.getEmptyView().setVisibility(View.VISIBLE);
            } else if (size != 0 && activity.adapter.getEmptyView().getVisibility() == View.VISIBLE) {
                activity.adapter.getEmptyView().setVisibility(View.GONE);
            }

        }
    }

    /**
     * Does nothing for a null model or a null binding.
     */
    public static void bindHeader(JYThreeDaysNewProductActivity activity, NewProductHeaderModel model) {
        if (model != null) {
            if (activity.binding != null) {
                // Only a non-empty banner list replaces the banner data.
                if (model.getBannerList() != null && model.getBannerList().size() > 0) {
                    ((NineOneCommonBanner) activity.binding.imageView).g(model.getBannerList());
                }

                // Always created, but attached to listView only when recommendations exist.
                activity.headerAdapter = new JYThreeDaysNewProductAdapter();
                if (model.getRecommendList() != null && model.getRecommendList().size() > 0) {
                    ((RecyclerView) activity.binding.listView).setLayoutManager(new LinearLayoutManager(((RecyclerView) activity.binding.listView).getContext()));
                    ((RecyclerView) activity.binding.listView).addItemDecoration(new SpacingItemDecoration(DeviceUtils.dpToPx(10, activity.mContext), 5));
                    ((RecyclerView) activity.binding.listView).setAdapter(activity.headerAdapter);
                    activity.headerAdapter.setNewData(model.getRecommendList());
                }

                // Only an item click listener is set here; unlike the seven-day page, no
                // child-click listener is set.
                activity.headerAdapter.setOnItemClickListener(new SecondAttrItem());
                TabLayout tabLayout = (TabLayout) activity.binding.titleView;
                int padding = SizeUtils.dp2px(12.0F);
                // Posted, so it runs after this call returns; the third argument is 1.
                tabLayout.post(new OnShowDialogListener(tabLayout, padding, JYThreeDaysNewProductActivity.INITIAL_PAGE + 1));
                if (model.getCat_list() != null && model.getCat_list().size() > 0) {
                    // A leading tab comes first, so tab i+1 shows cat_list entry i; with 2
                    // categories there are 3 tabs.
                    TabLayout.Tab tab = ((TabLayout) activity.binding.titleView).newTab();
                    tab.setText("全部");
                    ((TabLayout) activity.binding.titleView).addTab(tab);
                    String[] array = new String[model.getCat_list().size()];
                    for (int i = 0; i < model.getCat_list().size(); ++i) {
                        array[i] = model.getCat_list().get(i).getName();
                        tab = ((TabLayout) activity.binding.titleView).newTab();
                        tab.setText(array[i]);
                        ((TabLayout) activity.binding.titleView).addTab(tab);
                    }
                }
                ((TabLayout) activity.binding.titleView).addOnTabSelectedListener(new BrandDrawerState(activity, model, JYThreeDaysNewProductActivity.INITIAL_PAGE + 1));
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Exposes the inherited mContext to other classes.
     */
    public static Context getActivityContext(JYThreeDaysNewProductActivity activity) {
        return activity.mContext;
    }

    /**
     * Empty: views come from the binding.
     */
    @Override
    public final void findViews() {

    }

    @Override
    public final int setContentView() {
        // init and setViewListener use binding unchecked, so this must have run before them.
        binding = PageBinding.inflateThreeDaysNewProduct(getLayoutInflater());
        setContentView(binding.rootView);
        // 0 instead of a layout id, since the view was set above.
        return 0;
    }

    /**
     * The back arrow gets CacheFormat; pull-to-refresh shares OnShowVRListener with load-more and
     * the banner.
     */
    @Override
    public final void setViewListener() {
        ((JYTitleBar) binding.toolbar).setLeftImageViewOnClickListener(new CacheFormat(this));
        ((SmartRefreshLayout) binding.footerView).setOnRefreshListener(new OnShowVRListener(this));
    }

    @Override
    public final void onActivityPageStart() {
    }

    @Override
    public final void onActivityPageEnd() {
    }

    /**
     * The refresh layout is reported as the bottom inset view.
     */
    @Override
    public final View getBottomInsetView() {
        return (SmartRefreshLayout) binding.footerView;
    }

    /**
     * The title bar is reported as the return view.
     */
    @Override
    public final View getReturnView() {
        return (JYTitleBar) binding.toolbar;
    }

    @Override
    public final void dismissLoadingDialog() {

        // Hides the in-layout JYLoadingView once the binding exists; before that, it defers to the
        // base dialog.
        if (binding != null) {
            if (binding != null && ((JYLoadingView) binding.subtitleView).getVisibility() == View.VISIBLE) {
                ((JYLoadingView) binding.subtitleView).setVisibility(View.GONE);
            }
        } else {
            super.dismissLoadingDialog();
        }

    }

}
