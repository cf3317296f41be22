/*
 * Runs the boutique pavilion screen, a two-column product list with a banner header,
 * pull-to-refresh and an empty-data view. setContentView inflates the layout, checks that each
 * required child view exists and stores them in binding; binding is only assigned there, so every
 * member that casts binding fields needs it to have run first. init sizes the views, configures
 * the adapter and banner, then shows the in-layout loader and calls loadBoutiqueList. The response
 * goes through ResponseDispatcher and CallbackObserver on the main thread, and onListLoaded then
 * hides the loader, ends the refresh and shows or hides the empty view. addClassItems flattens one
 * class into the adapter's item list.
 */
package com.eldetra.app.jf.boutique;

import views.ViewFinder;

import app.util.CallbackObserver;

import app.binding.ZanCircleBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.bean.JYBoutiquePavilionClass;
import com.eldetra.app.jf.bean.JYBoutiquePavilionMultiItem;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.net.BoutiqueService;
import com.eldetra.app.jf.widgets.DrawableCenterView;
import com.eldetra.app.jf.widgets.JYLoadingView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xiaomi.push.D0_2;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.shop.banner.BannerImageDelegate;

import java.util.ArrayList;
import java.util.HashMap;

import listener.PavilionListener;

import app.util2.AppUtils;

import com.eldetra.app.jf.main.search.SearchMode;

import network.RetrofitClient;

import format.StringFormatter;

import app.dispatch5.ResponseDispatcher;

//精品馆
public class JYBoutiquePavilionActivity extends JYBaseActivity implements View.OnClickListener {
    /**
     * Returned by setContentView once every required view was found and the content view was set.
     */
    public static final int DEFAULT_RESULT = 0;

    public JYBoutiquePavilionAdapter adapter;

    public D0_2 headerBinding;
    public ZanCircleBinding binding;

    @Override
    public final int setContentView() {
        // Inflated with no parent and not attached; the root is later cast to RelativeLayout and
        // passed to setContentView directly.
        View rootView = getLayoutInflater().inflate(R.layout.boutique_pavilion_activity, null, false);
        // id always holds the ID of the view looked up last, so when a lookup returns null the
        // exception below names the view that was missing.
        int id = R.id.boutique_pavilion_iv_title_below_bg;
        ImageView titleBelowBg = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (titleBelowBg != null) {
            id = R.id.boutique_pavilion_loadingView;
            JYLoadingView loadingView = (JYLoadingView) ViewFinder.findChildViewById(id, rootView);
            if (loadingView != null) {
                id = R.id.boutique_pavilion_recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
                if (recyclerView != null) {
                    id = R.id.boutique_pavilion_refreshLayout;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(id, rootView);
                    if (refreshLayout != null) {
                        id = R.id.boutique_pavilion_title_bar;
                        JYTitleBar titleBar = (JYTitleBar) ViewFinder.findChildViewById(id, rootView);
                        if (titleBar != null) {
                            RelativeLayout root = (RelativeLayout) rootView;
                            binding = new ZanCircleBinding(root, titleBelowBg, loadingView, recyclerView, refreshLayout, titleBar, 12);
                            setContentView(root);
                            return DEFAULT_RESULT;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups failed; if the recycler view were missing, for
        // example, the message ends with that view's resource name.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final View getReturnView() {
        return (JYTitleBar) binding.titleBar;
    }

    @Override
    public final void onActivityPageStart() {

    }

    @Override
    public final View getBottomInsetView() {
        return (SmartRefreshLayout) binding.refreshLayout;
    }

    @Override
    public final void onActivityPageEnd() {
    }


    @Override
    public final void findViews() {
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        // The title background keeps a 375:112 ratio to the screen width, for example 1080 px wide
        // gives 1080 * 112 / 375 = 322 px high with integer division.
        int screenWidth = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = ((ImageView) binding.titleBelowLayout).getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).height = screenWidth * 112 / 375;
        ((ImageView) binding.titleBelowLayout).setLayoutParams(layoutParams);
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        // Two spans per row, so product cards sit in two columns while the span lookup set below
        // decides how wide each item is.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2, RecyclerView.VERTICAL, false));
        adapter = new JYBoutiquePavilionAdapter();
        adapter.bindToRecyclerView((RecyclerView) binding.recyclerView);
        adapter.isFirstOnly(true);
        adapter.setHeaderAndEmpty(true);
        adapter.setEnableLoadMore(false);
        // The recycler's parent is passed only so the inflated view gets layout params; false
        // keeps it from being attached there, and the adapter owns it instead.
        DrawableCenterView emptyView = (DrawableCenterView) getLayoutInflater().inflate(R.layout.layout_no_data, (ViewGroup) ((RecyclerView) binding.recyclerView).getParent(), false);
        emptyView.setText("暂无数据噢~");
        adapter.setEmptyView(emptyView);
        ViewGroup.LayoutParams layoutParams1 = emptyView.getLayoutParams();
        if (layoutParams1 != null) {
            // Fills the screen below the banner: screen height minus the banner height (same
            // formula as the header below) minus 10dp. At 1080 px wide and density 3, (1080 - 96)
            // * 192 / 343 = 550 and 550 + 30 = 580 px are taken off the screen height.
            layoutParams1.height = ScreenUtils.getScreenHeight() - (screenWidth - SizeUtils.dp2px(32)) * 192 / 343 - SizeUtils.dp2px(10);
            emptyView.setLayoutParams(layoutParams1);
        }
        // Kept hidden while the first request runs; onListLoaded decides later whether it should
        // show.
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.GONE);
        }
        // Separate PavilionListener instances, each built on this activity, serve as span lookup,
        // item click, refresh and banner listeners.
        adapter.setSpanSizeLookup(new PavilionListener(this));
        adapter.setOnItemClickListener(new PavilionListener(this));

        int bannerScreenWidth = ScreenUtils.getScreenWidth();
        View headerView = getLayoutInflater().inflate(R.layout.boutique_pavilion_header_layout, null, false);
        if (headerView == null) {
            throw new NullPointerException("rootView");
        }
        NineOneCommonBanner banner = (NineOneCommonBanner) headerView;
        headerBinding = new D0_2(banner, banner, 27);

        if (adapter != null) {
            adapter.setHeaderView(banner);
        }
        ViewGroup.LayoutParams layoutParams2 = ((NineOneCommonBanner) headerBinding.c).getLayoutParams();
        if (layoutParams2 != null) {
            // The banner keeps a 343:192 ratio to the content width, the screen minus 16dp on each
            // side, and gets 16dp side margins and a 10dp top margin; the cast below needs the
            // header's params to be MarginLayoutParams.
            layoutParams2.height = (bannerScreenWidth - SizeUtils.dp2px(32)) * 192 / 343;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams2;
            marginLayoutParams.setMargins(SizeUtils.dp2px(16), SizeUtils.dp2px(10), SizeUtils.dp2px(16), 0);
            ((NineOneCommonBanner) headerBinding.c).setLayoutParams(marginLayoutParams);
        }


        //banner 设置
        ArrayList<ADModel> datas = new ArrayList<>();
        // The banner starts with one placeholder entry that points at the default banner image.
        ADModel adModel = new ADModel();
        adModel.setDefaultImageRes(R.drawable.main_tab_main_banner_default_img);
        adModel.setPlaceholderImage(true);
        datas.add(adModel);
        BannerViewPager bannerView = (NineOneCommonBanner) headerBinding.c;
        Lifecycle lifecycle = getLifecycle();
        // The banner is registered as an observer of this activity's lifecycle and is also given
        // the same lifecycle object directly.
        lifecycle.addObserver(bannerView);
        bannerView.o_2 = lifecycle;
        bannerView.p(0);
        bannerView.o(2);
        bannerView.h(2);
        bannerView.k(getResources().getColor(R.color.transparent_white_50), Color.parseColor("#e6c3a1"));
        bannerView.j();
        bannerView.n(SizeUtils.dp2px(12), SizeUtils.dp2px(12));
        bannerView.i(SizeUtils.dp2px(2));
        bannerView.l(SizeUtils.dp2px(4));
        bannerView.s();
        bannerView.r();
        bannerView.h.k().l = SizeUtils.dp2px(2);
        bannerView.j = new BannerImageDelegate(2, R.drawable.main_tab_main_banner_default_img);
        bannerView.q(new PavilionListener(this));
        bannerView.e(datas);

        // The loader is shown before the request so onListLoaded has something to dismiss when the
        // response comes back.
        showLoadingDialog();
        loadBoutiqueList();
    }

    @Override
    public void onClick(View view) {
        // The left title image closes the screen; the right one opens search in boutique pavilion
        // mode.
        if (view.getId() == R.id.iv_titleBar_left_img) {
            finish();
        } else if (view.getId() == R.id.iv_titleBar_right_img) {
            Intent intent = new Intent(view.getContext(), JYSearchActivityV2.class);
            intent.putExtra("search_mode", SearchMode.BOUTIQUE_PAVILION);
            startActivity(intent);
        }
    }

    /**
     * Sends both title bar images to onClick and attaches a refresh listener to the refresh
     * layout.
     */
    @Override
    public final void setViewListener() {
        ((JYTitleBar) binding.titleBar).setLeftImageViewOnClickListener(this);
        ((JYTitleBar) binding.titleBar).setRightImageViewOnClickListener(this);
        ((SmartRefreshLayout) binding.refreshLayout).setOnRefreshListener(new PavilionListener(this));
    }

    /**
     * 加载中
     */
    @Override
    public final void showLoadingDialog() {
        // Once binding exists the in-layout loading view is used; before setContentView has run,
        // the base class dialog is used instead.
        if (binding != null) {
            if (binding == null || ((JYLoadingView) binding.loadingView).getVisibility() != View.VISIBLE) {
                ((JYLoadingView) binding.loadingView).setVisibility(View.VISIBLE);
            }
        } else {
            super.showLoadingDialog();
        }
    }

    /**
     * 加载dismiss
     */
    @Override
    public final void dismissLoadingDialog() {
        // Mirrors showLoadingDialog: hides the in-layout view when binding exists, otherwise falls
        // back to the base class dialog.
        if (binding != null) {
            if (binding != null && ((JYLoadingView) binding.loadingView).getVisibility() == View.VISIBLE) {
                ((JYLoadingView) binding.loadingView).setVisibility(View.GONE);
            }
        } else {
            super.dismissLoadingDialog();
        }
    }

    public final void loadBoutiqueList() {
        // The request body is a copy of the common parameters, so the shared map is not changed
        // here; results are observed on the main thread and handed to the dispatcher through
        // CallbackObserver.
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 7);
        BoutiqueService service = RetrofitClient.boutiqueService;
        HashMap params = new HashMap<>(AppUtils.commonParams());
        StringFormatter.prepare(RetrofitClient.boutiqueService.getBoutiqueMainList(params), "observable")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(dispatcher));
    }

    /**
     * Static, so it needs the activity passed in. After the loader and refresh end, the empty view
     * is shown when the adapter holds no items and hidden otherwise, and it is changed only when
     * its visibility actually differs.
     */
    public static void onListLoaded(JYBoutiquePavilionActivity activity) {
        activity.dismissLoadingDialog();
        if (activity.binding != null) {
            ((SmartRefreshLayout) activity.binding.refreshLayout).finishRefresh();
        }
        if (activity.adapter != null && activity.adapter.getEmptyView() != null) {
            if (activity.adapter.getData().size() == 0) {
                if (activity.adapter.getEmptyView().getVisibility() == View.GONE) {
                    activity.adapter.getEmptyView().setVisibility(View.VISIBLE);
                }
            } else if (activity.adapter.getEmptyView().getVisibility() == View.VISIBLE) {
                activity.adapter.getEmptyView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null class adds nothing. Otherwise it appends one type 1 title item and then one type 2
     * item per list entry; each entry keeps its index within the class as its multi-item position,
     * which the adapter uses for column side and top margins. A class with three entries adds four
     * items, at positions 0, 1 and 2.
     */
    public static void addClassItems(ArrayList<JYBoutiquePavilionMultiItem> adapterItems, JYBoutiquePavilionClass boutiquePavilionClass) {
        if (boutiquePavilionClass != null) {
            JYBoutiquePavilionMultiItem listTitleItem = new JYBoutiquePavilionMultiItem();
            listTitleItem.setItemType(1);
            listTitleItem.setBoutiquePavilionClass(boutiquePavilionClass);
            adapterItems.add(listTitleItem);
            if (boutiquePavilionClass.getLists() != null && boutiquePavilionClass.getLists().size() > 0) {
                for (int i = 0; i < boutiquePavilionClass.getLists().size(); i++) {
                    JYBoutiquePavilionMultiItem listItem = new JYBoutiquePavilionMultiItem(boutiquePavilionClass.getLists().get(i), 2);
                    listItem.setMultiItemPosition(i);
                    adapterItems.add(listItem);
                }
            }
        }
    }
}
