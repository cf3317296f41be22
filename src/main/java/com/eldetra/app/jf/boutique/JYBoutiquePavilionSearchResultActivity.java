/*
 * Shows boutique pavilion results in a two-column grid, filtered either by a search keyword or by
 * a pavilion class taken from the launching intent. setContentView inflates the layout, checks
 * that every required child view exists and wraps them in a binding, which the other methods reach
 * views through. init then sets the header for keyword or class mode, configures the adapter and
 * fires the first loadData request. loadData builds the query from the keywords, class id and
 * pageIndex and subscribes on the main thread. The static onLoadFinished and onLoadFailed take the
 * activity and reset the request state, hide loading, end the refresh and toggle the empty or
 * load-more views.
 */
package com.eldetra.app.jf.boutique;

import format.StringFormatter;

import views.ViewFinder;

import app.util.CommonUtils;
import app.util.CallbackObserver;

import app.dispatch5.ResponseDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.BatchEvaluateBinding;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.bean.JYBoutiquePavilionClass;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;
import com.eldetra.app.jf.widgets.DrawableCenterView;
import com.eldetra.app.jf.widgets.JYLoadingView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import listeners.PavilionSearchListener;

import network.RetrofitClient;

import app.util2.AppUtils;

import com.eldetra.app.jf.main.search.SearchMode;

public class JYBoutiquePavilionSearchResultActivity extends JYBaseActivity implements View.OnClickListener {
    /**
     * Replaced in init by the "searchText" extra, which can be null; every use goes through
     * TextUtils.isEmpty, so null and "" behave the same.
     */
    public String keywords = "";
    /**
     * Null when the intent carries no "key_boutique_pavilion_class" extra; both init and loadData
     * check for that.
     */
    public JYBoutiquePavilionClass pavilionClass;
    public JYBoutiquePavilionAdapter adapter;
    /**
     * One-based page sent as the "page" parameter; onLoadFailed treats a value above 1 as a
     * load-more page rather than the first load.
     */
    public int pageIndex = 1;
    /**
     * Set true when loadData starts a request and cleared in onLoadFinished.
     */
    public boolean requesting;
    /**
     * Stays null until setContentView finds every view, which is why the loading methods check it
     * before use.
     */
    public BatchEvaluateBinding binding;

    @Override
    public final int setContentView() {
        View root = getLayoutInflater().inflate(R.layout.boutique_pavilion_search_result_activity, null, false);
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.boutique_pavilion_search_result_fl_search_text_input_container;
        // Each lookup runs only if the previous view was found, and missingId is updated first, so
        // the first absent view is the one named in the exception.
        FrameLayout inputContainer = (FrameLayout) ViewFinder.findChildViewById(missingId, root);
        if (inputContainer != null) {
            missingId = R.id.boutique_pavilion_search_result_fl_title_container;
            FrameLayout titleContainer = (FrameLayout) ViewFinder.findChildViewById(missingId, root);
            if (titleContainer != null) {
                missingId = R.id.boutique_pavilion_search_result_iv_search_text_cancel;
                ImageView cancelView = (ImageView) ViewFinder.findChildViewById(missingId, root);
                if (cancelView != null) {
                    missingId = R.id.boutique_pavilion_search_result_ll_search_text_container;
                    LinearLayout searchTextContainer = (LinearLayout) ViewFinder.findChildViewById(missingId, root);
                    if (searchTextContainer != null) {
                        missingId = R.id.boutique_pavilion_search_result_loadingView;
                        JYLoadingView loadingView = (JYLoadingView) ViewFinder.findChildViewById(missingId, root);
                        if (loadingView != null) {
                            missingId = R.id.boutique_pavilion_search_result_recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(missingId, root);
                            if (recyclerView != null) {
                                missingId = R.id.boutique_pavilion_search_result_refreshLayout;
                                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(missingId, root);
                                if (refreshLayout != null) {
                                    missingId = R.id.boutique_pavilion_search_result_title_bar;
                                    JYTitleBar titleBar = (JYTitleBar) ViewFinder.findChildViewById(missingId, root);
                                    if (titleBar != null) {
                                        missingId = R.id.boutique_pavilion_search_result_tv_search_text;
                                        TextView searchTextView = (TextView) ViewFinder.findChildViewById(missingId, root);
                                        if (searchTextView != null) {
                                            // The layout root is cast directly, so the layout's
                                            // top-level element must be a RelativeLayout or this
                                            // throws ClassCastException.
                                            RelativeLayout rootLayout = (RelativeLayout) root;
                                            binding = new BatchEvaluateBinding(rootLayout, inputContainer, titleContainer, cancelView,
                                                    searchTextContainer, loadingView, recyclerView, refreshLayout, titleBar, searchTextView);
                                            // This calls the platform's setContentView(View)
                                            // overload, not this no-argument override.
                                            setContentView(rootLayout);
                                            return 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onActivityPageStart() {
    }

    @Override
    public final void onActivityPageEnd() {
    }

    @Override
    public final View getReturnView() {
        return binding.titleContainer;
    }

    @Override
    public final View getBottomInsetView() {
        return binding.refreshLayout;
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        keywords = getIntent().getStringExtra("searchText");
        pavilionClass = (JYBoutiquePavilionClass) getIntent().getSerializableExtra("key_boutique_pavilion_class");

        // Keyword mode replaces the title bar with a tappable search-text strip, while class mode
        // shows the title bar instead.
        if (!TextUtils.isEmpty(keywords)) {
            binding.titleBar.setVisibility(View.GONE);
            binding.searchTextContainer.setVisibility(View.VISIBLE);
            binding.searchTextView.setVisibility(View.VISIBLE);
            binding.searchTextView.setText(keywords);
        } else {
            binding.titleBar.setVisibility(View.VISIBLE);
            binding.searchTextContainer.setVisibility(View.GONE);
            binding.searchTextView.setVisibility(View.GONE);

            // The class name is used as the title only when a class was passed and its name is
            // non-empty; otherwise the fixed fallback title is shown.
            if (pavilionClass != null && !TextUtils.isEmpty(pavilionClass.getName())) {
                binding.titleBar.setTitleText(pavilionClass.getName());
            } else {
                binding.titleBar.setTitleText("精品馆");
            }
        }

        RecyclerView recyclerView = binding.recyclerView;
        // Vertical grid with 2 spans, so ordinary items sit two per row unless the span lookup set
        // below widens one.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2, RecyclerView.VERTICAL, false));
        adapter = new JYBoutiquePavilionAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.isFirstOnly(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new PavilionSearchListener(this), binding.recyclerView);
        // Load-more is switched off here, so the preload threshold and the listener have no effect
        // until it is enabled again.
        adapter.setEnableLoadMore(false);
        // Once enabled, load-more fires when the list scrolls within 5 items of its end.
        adapter.setPreLoadNumber(5);
        // Inflated against the RecyclerView's parent only to get matching layout params; it is not
        // attached there.
        TextView emptyView = (DrawableCenterView) getLayoutInflater().inflate(R.layout.layout_no_data, (ViewGroup) binding.recyclerView.getParent(), false);
        emptyView.setText("暂无数据噢~");
        adapter.setEmptyView(emptyView);
        // Hidden up front so the "no data" message cannot flash before the first response;
        // onLoadFinished decides its visibility later.
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.GONE);
        }

        // Each role (load more, span size, item click, refresh) gets its own
        // PavilionSearchListener instance, all holding this activity.
        adapter.setSpanSizeLookup(new PavilionSearchListener(this));
        adapter.setOnItemClickListener(new PavilionSearchListener(this));

        // The inline loading view stays visible until onLoadFinished dismisses it.
        showLoadingDialog();
        loadData();
    }

    @Override
    public final void findViews() {
    }

    @Override
    public final void setViewListener() {
        binding.titleBar.setLeftImageViewOnClickListener(this);
        binding.titleBar.setRightImageViewOnClickListener(this);
        binding.searchTextView.setOnClickListener(this);

        binding.cancelView.setOnClickListener(this);
        binding.inputContainer.setOnClickListener(this);

        binding.refreshLayout.setOnRefreshListener(new PavilionSearchListener(this));
    }

    @Override
    public void onClick(View view) {
        // The title-bar back icon and the cancel icon both just close this screen.
        if (view.getId() == R.id.iv_titleBar_left_img || view.getId() == R.id.boutique_pavilion_search_result_iv_search_text_cancel) {
            finish();
        } else if (view.getId() == R.id.iv_titleBar_right_img || view.getId() == R.id.boutique_pavilion_search_result_tv_search_text) {
            Intent intent = new Intent(view.getContext(), JYSearchActivityV2.class);
            intent.putExtra("search_mode", SearchMode.BOUTIQUE_PAVILION);
            startActivity(intent);

            if (!TextUtils.isEmpty(keywords)) {
                finish();
                overridePendingTransition(0, 0);
            }
        } else if (view.getId() == R.id.boutique_pavilion_search_result_fl_search_text_input_container) {
            Intent intent = new Intent(view.getContext(), JYSearchActivityV2.class);
            intent.putExtra("search_mode", SearchMode.BOUTIQUE_PAVILION);

            if (!TextUtils.isEmpty(keywords)) {
                intent.putExtra("searchText", keywords);
            }

            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void showLoadingDialog() {
        // When the binding exists the inline loading view is shown, and only if not already
        // visible; before the layout is bound the base class's dialog is used instead.
        if (binding != null) {
            if (binding == null || binding.loadingView.getVisibility() != View.VISIBLE) {
                binding.loadingView.setVisibility(View.VISIBLE);
            }
        } else {
            super.showLoadingDialog();
        }
    }

    @Override
    public final void dismissLoadingDialog() {
        if (binding != null) {
            // Mirrors showLoadingDialog: hides the inline view only if it is showing, else falls
            // back to the base dismissal.
            if (binding != null && binding.loadingView.getVisibility() == View.VISIBLE) {
                binding.loadingView.setVisibility(View.GONE);
            }
        } else {
            super.dismissLoadingDialog();
        }
    }

    public final void loadData() {
        requesting = true;

        // Null keywords are normalised to "" so they are left out of the request below.
        String searchName = TextUtils.isEmpty(keywords) ? "" : keywords;
        String classId = (pavilionClass == null || TextUtils.isEmpty(pavilionClass.getId())) ? "" : pavilionClass.getId();

        int page = pageIndex;
        ResponseDispatcher dispatcher = new ResponseDispatcher(this, 8);
        // Starts from a fresh HashMap copy of the common parameters, so the additions below do not
        // alter the map that AppUtils returns.
        HashMap map = new HashMap<>(AppUtils.commonParams());
        // Empty values are omitted entirely rather than sent blank; with no class and no keywords,
        // only the common parameters, page and limit go out.
        if (!CommonUtils.isEmptyText(classId)) {
            map.put("class_id", classId);
        }
        if (!CommonUtils.isEmptyText(searchName)) {
            map.put("keywords", searchName);
        }
        // For example, pageIndex 3 sends page "3" and limit "20", so that page would cover items
        // 41 to 60.
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(20));
        // Results are observed on the Android main thread so the dispatcher's callbacks can touch
        // views directly.
        StringFormatter.prepare(RetrofitClient.boutiqueService.getBoutiqueList(map), "observable")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(dispatcher));
    }

    // Called when a list request has completed: stops refreshing and updates the empty view
    public static void onLoadFinished(JYBoutiquePavilionSearchResultActivity activity) {
        // Clears the request flag and ends both the loading view and any pull-to-refresh spinner.
        activity.requesting = false;
        activity.dismissLoadingDialog();
        if (activity.binding != null) {
            // Guarded because binding is null if the layout was never bound.
            activity.binding.refreshLayout.finishRefresh();
        }
        BaseQuickAdapter quickAdapter = activity.adapter;
        // The empty view is shown only when the adapter holds 0 items and is hidden again as soon
        // as any data is present.
        if (quickAdapter != null && quickAdapter.getEmptyView() != null) {
            if (activity.adapter.getData().size() == 0) {
                if (activity.adapter.getEmptyView().getVisibility() == View.GONE) {
                    activity.adapter.getEmptyView().setVisibility(View.VISIBLE);
                }
            } else if (activity.adapter.getEmptyView().getVisibility() == View.VISIBLE) {
                activity.adapter.getEmptyView().setVisibility(View.GONE);
            }
        }
    }

    // Called when a list request has failed
    public static void onLoadFailed(JYBoutiquePavilionSearchResultActivity activity) {
        // A failure on page 2 or later with items already listed marks the load-more footer as
        // failed; a failure on page 1, or with an empty list, turns load-more off instead.
        if (activity.pageIndex > 1 && activity.adapter.getData().size() > 0) {
            activity.adapter.loadMoreFail();
        } else {
            activity.adapter.setEnableLoadMore(false);
        }
    }

    /**
     * Constant 0, assigned in the static initializer below rather than at its declaration.
     */
    public static final int INITIAL_ZERO;

    static {
        INITIAL_ZERO = 0;
    }

}
