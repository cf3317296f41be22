/*
 * Shows a paged two-column goods grid whose query is built from the fragment arguments, the sort
 * menu, the drawer filters and the attribute tabs, and also serves the picture search. onCreate
 * reads the arguments and registers on the EventBus, onCreateView binds the drawer layout, and
 * onViewCreated wires the listeners and starts either the picture search or the first list page
 * along with a background filter-type request. Every list load goes through loadGoodsList, which
 * reads pageIndex and the filter fields at call time, so a restart is resetPaging followed by
 * loadGoodsList. Replies come back on the main thread through TabProductListCallback,
 * TabProductCategoryCallback and TabProductDataCallback.
 */
package com.eldetra.app.jf.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.SharedHelpers;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.GoodsListRequestBean;
import com.eldetra.app.jf.bean.PicSearchFilterBean;
import com.eldetra.app.jf.cos.CosUploadDownloadHelper;
import com.eldetra.app.jf.event.FilterEvent;
import com.eldetra.app.jf.main.adapter.JYPhotoSearchResultFilterAdapter;
import com.eldetra.app.jf.main.search.JYSearchResultGoodsAdapter;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.model.order.ListModel;
import com.eldetra.app.jf.net.GoodsService;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.net.VoucherService;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.eldetra.app.jf.widgets.CircleImageView;
import com.eldetra.app.jf.widgets.GoodsListView;
import com.eldetra.app.jf.widgets.SearchVoucherDialog;
import com.evvevik.app.framework.fragment.BaseFragment;
import com.evvevik.app.framework.widgets.ActionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.TransferState;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding2.DrawerPageBinding;
import app.event.CallbackAdapter;
import app.event.EventBus;
import app.popup.SortPopup;
import app.tasks.AsyncWorkTask;
import app.ui.MessageHandler;
import app.util.CallbackObserver;
import app.util.CommonUtils;
import com.eldetra.app.jf.widgets.LoadingDialog;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import views.ViewFinder;

/**
 * Goods list opened by category, store, search and channel screens, and the image search result
 * page ("filepath" is a local picture that is uploaded first, "imageUrlSearch" an image address).
 * Attribute tabs above the list filter by attribute values; the drawer holds the size and price
 * filter (ProductSizeFragment), whose confirm arrives here as a FilterEvent.
 */
public class TabProductFragment extends BaseFragment implements CosUploadDownloadHelper.CosUploadCallBack {
    // Each page asks for 20 goods; TabProductListCallback ends paging on a shorter page.
    private static final String PAGE_SIZE = "20";

    /**
     * Null until onCreateView runs, which is why updateTitleColor returns early without it.
     */
    public DrawerPageBinding binding;
    public BaseQuickAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * The attribute tabs are built from its getAttr list, and refreshAttrViews and the tab clicks
     * read that list again by tab index.
     */
    public GoodModel goodModel;
    /**
     * Zero-based: loadGoodsList sends pageIndex + 1, so after resetPaging sets 0 the request asks
     * for page "1".
     */
    public int pageIndex = 0;
    /**
     * Handed to SortPopup as the option to show as current.
     */
    public int sortIndex = 0;

    /**
     * filterChanged and filtersApplied are set by onFilterEvent; redPacketRequested is set by
     * requestRedPacket before its request goes out.
     */
    public boolean filterChanged;
    public boolean redPacketRequested;
    public boolean filtersApplied;
    public boolean attrPanelShown;
    /**
     * When true, loadGoodsList leaves searchText out of the request, so a category page is not
     * also filtered by its title.
     */
    public boolean isFromCate;
    public boolean selfGoodsOnly;
    public boolean qingcangOnly;
    public boolean monthlyOnly;
    public boolean hongbaoOnly;

    public String extraText;
    /**
     * Sent as the goods ids of the photo search when a category chip is tapped; pageText is the
     * one sent with the first search by image address.
     */
    public String pendingText;
    public String pageText;
    public String searchText;
    /**
     * Kept as "" rather than null: resetAttrTabs restores "", loadGoodsList sends it only when
     * non-empty, and updateTitleColor counts a non-empty value as an active filter.
     */
    public String attrValueIds = "";
    public String classId;
    /**
     * storeIdArg keeps the argument as given, while storeId is what the request reads; a non-empty
     * storeId switches the scene type to "12" and the adapter's warehouseMode to 1.
     */
    public String storeIdArg;
    public String storeId;
    public String categoryId;
    public String time;
    public String isMianliao;
    /**
     * sortField is sent as the request's order and sortOrder as its sort; empty strings leave both
     * out.
     */
    public String sortField = "";
    public String sortOrder = "";
    /**
     * Filled from FilterEvent, with a null price stored as "", so an empty string means no bound.
     */
    public String minPrice = "";
    public String maxPrice = "";

    public SearchVoucherDialog dialog;
    public LoadingDialog progressDialog;
    public ProductSizeFragment productSizeFragment;
    public CosUploadDownloadHelper uploadHelper;
    public List filterModels;
    /**
     * Bound to the main looper; updateTitleColor posts message 0 to it, and onDestroy drops
     * anything still queued.
     */
    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 4);

    // Filters confirmed in the drawer: checked options, all options seen, and unchecked ones.
    public final HashMap attrFilterMap = new HashMap();
    /**
     * Only attrFilterMap feeds the request; checkedFilterMap and selectedFilterMap are refilled
     * from the same event and cleared together with it.
     */
    public final HashMap checkedFilterMap = new HashMap();
    public final HashMap selectedFilterMap = new HashMap();

    // Attribute tabs: chosen value ids per tab (at most four tabs) and the views of each tab.
    public final ArrayList selectedAttrList = new ArrayList();
    public final ArrayList attrNames = new ArrayList();
    public final ArrayList attrIds = new ArrayList();
    public final ArrayList attrValues = new ArrayList();
    public final ArrayList attrTitles = new ArrayList();
    /**
     * These three lists are filled together in resetAttrTabs, so index i of each belongs to tab i
     * and to goodModel.getAttr().get(i); refreshAttrViews depends on that order.
     */
    public final ArrayList attrTextViews = new ArrayList();
    public final ArrayList attrLayouts = new ArrayList();
    public final ArrayList attrDividers = new ArrayList();
    public final StringBuilder filterTextBuilder = new StringBuilder();

    private String imagePath;
    private String imageUrl;
    /**
     * Created only by startImageSearch, so on a normal list page it stays null and setupFilterList
     * does nothing.
     */
    private JYPhotoSearchResultFilterAdapter catAdapter;

    /**
     * Gives the static helpers and callbacks the context; it is null while the fragment is not
     * attached.
     */
    public static Context getFragmentContext(TabProductFragment fragment) {
        return fragment.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addHomeReceiver();
        Bundle args = getArguments();
        if (args != null) {
            searchText = args.getString("searchText", "");
            classId = args.getString("classId");
            storeIdArg = args.getString("storeId");
            // storeId starts as the argument's value.
            storeId = storeIdArg;
            categoryId = args.getString("category_id");
            time = args.getString("time");
            isMianliao = args.getString("is_mianliao");
            isFromCate = args.getBoolean("isFromCate", false);
            selfGoodsOnly = args.getBoolean("selfgood", false);
            qingcangOnly = args.getBoolean("qingcang", false);
            monthlyOnly = args.getBoolean("newmonthly", false);
            hongbaoOnly = args.getBoolean("hongbao", false);
            imagePath = args.getString("filepath");
            imageUrl = args.getString("imageUrlSearch");
            // A "title" argument stands in for the search text only when no searchText was given;
            // with searchText "" and title "Shoes" the request searches "Shoes" unless isFromCate
            // is set.
            if (TextUtils.isEmpty(searchText) && !TextUtils.isEmpty(args.getString("title"))) {
                searchText = args.getString("title");
            }
        }
        // Guarded so this instance is never registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHomeAction(new ToolbarConfig(this, 3));
        View root = inflater.inflate(R.layout.tab_product_fragment, container, false);
        // Every id must be found under root; the first one missing stops inflation with a
        // NullPointerException naming that resource.
        int[] ids = {
                R.id.tab_product_action_bar, R.id.tab_product_search_bar, R.id.tab_product_drawer_content,
                R.id.tab_product_search_image, R.id.tab_product_back, R.id.tab_product_search_icon,
                R.id.tab_product_sort_layout, R.id.tab_product_attr_layout, R.id.tab_product_attr_line,
                R.id.tab_product_filter_layout, R.id.tab_product_image_layout, R.id.tab_product_tab_bar,
                R.id.tab_product_sort_arrow, R.id.tab_product_filter_icon, R.id.tab_product_category,
                R.id.tab_product_content, R.id.tab_product_recycler, R.id.tab_product_title,
                R.id.tab_product_cate_recycler, R.id.tab_product_refresh, R.id.tab_product_sort_text,
                R.id.tab_product_filter_text, R.id.tab_product_search_text, R.id.tab_product_image_text,
                R.id.tab_product_reset_text, R.id.tab_product_status, R.id.tab_product_line,
                R.id.tab_product_mask, R.id.tab_product_load};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The inflated root is itself the DrawerLayout, and it is passed to the binding twice: as
        // its root and again among the views.
        DrawerLayout drawer = (DrawerLayout) root;
        // views[i] follows the order of ids, so an id added or moved in the array has to move with
        // its cast in this call.
        binding = new DrawerPageBinding(drawer, (ActionBar) views[0], (RelativeLayout) views[1], (FrameLayout) views[2],
                (CircleImageView) views[3], (ImageView) views[4], (ImageView) views[5], (LinearLayout) views[6],
                (LinearLayout) views[7], views[8], (LinearLayout) views[9], (LinearLayout) views[10],
                (LinearLayout) views[11], (ImageView) views[12], (ImageView) views[13], (ImageView) views[14],
                (RelativeLayout) views[15], (RecyclerView) views[16], (TextView) views[17], drawer,
                (RecyclerView) views[18], (SmartRefreshLayout) views[19], (TextView) views[20], (TextView) views[21],
                (TextView) views[22], (TextView) views[23], (TextView) views[24], views[25], views[26], views[27],
                views[28]);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLoadImg((ImageView) binding.agreementView);
        binding.titleText.setText(new ToolbarConfig(this, 3).getText());
        binding.thirdText.setText(TextUtils.isEmpty(searchText) ? getString(R.string.search_hint) : searchText);
        binding.backImage.setOnClickListener(new TabProductClickListener(this, 4));
        binding.leftIcon.setOnClickListener(new TabProductClickListener(this, 0));
        binding.thirdIcon.setOnClickListener(new TabProductClickListener(this, 2));
        binding.titleBar.setOnClickListener(new TabProductClickListener(this, 5));
        binding.fifthText.setOnClickListener(new TabProductClickListener(this, 3));
        // The sort strip opens the sort menu; its choice comes back through CallbackAdapter (SortMenuListener).
        binding.leftLayout.setOnClickListener(v -> {
            ((PopupWindow) new SortPopup(v.getContext(), new GoodsListView(new CallbackAdapter(this, 0)), sortIndex).popupWindow)
                    .showAsDropDown(v);
        });

        // Two columns, scrolling vertically.
        layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) binding.phoneField;
        recyclerView.setLayoutManager(layoutManager);
        JYSearchResultGoodsAdapter goodsAdapter = new JYSearchResultGoodsAdapter(R.layout.search_result_goods_adapter);
        goodsAdapter.listMode = 2;
        // A store page shows the goods in warehouse mode, matching the store scene type that
        // loadGoodsList sends.
        if (!TextUtils.isEmpty(storeId)) {
            goodsAdapter.warehouseMode = 1;
        }
        adapter = goodsAdapter;
        adapter.bindToRecyclerView(recyclerView);
        // Load-more fetches the page at the current pageIndex; it starts disabled, and resetPaging
        // turns it off again on each restart.
        adapter.setOnLoadMoreListener(() -> loadGoodsList(), recyclerView);
        adapter.setEnableLoadMore(false);
        TextView emptyView = (TextView) getLayoutInflater().inflate(R.layout.layout_no_data, recyclerView, false);
        emptyView.setText("暂无数据噢~");
        adapter.setEmptyView(emptyView);
        // The empty view is attached but hidden, so "no data" does not show before the first
        // reply.
        adapter.getEmptyView().setVisibility(View.GONE);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            GoodModel.DataBean bean = (GoodModel.DataBean) quickAdapter.getItem(position);
            // Rows marked isExtramodel open nothing; any other row opens the detail page for its
            // goods id.
            if (bean != null && !bean.isExtramodel() && getActivity() != null) {
                GoodsDetailActivity.Companion.openGoodsDetailActivity(getActivity(), bean.getGoodsid(), "");
            }
        });

        ((SmartRefreshLayout) binding.actionView).setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh reloads from page 1 with the current filters kept.
            resetPaging();
            loadGoodsList();
        });

        // The size and price filter sits in the drawer; it reads the filter types stored on the
        // application object once requestFilterTypes has fetched them.
        productSizeFragment = new ProductSizeFragment();
        // replace puts the filter page into the drawer's content frame; the commit is not
        // immediate, so the fragment is attached after this method returns.
        getChildFragmentManager().beginTransaction().replace(R.id.tab_product_drawer_content, productSizeFragment).commit();
        // Action 1: fetch the filter types with a spinner, then rebuild and open the drawer.
        binding.menuLayout.setOnClickListener(v -> requestFilterTypes(1));

        // Either picture argument turns the page into the photo search; otherwise bottomLayout,
        // which setupFilterList shows for the photo-search categories, stays hidden.
        if (!TextUtils.isEmpty(imagePath) || !TextUtils.isEmpty(imageUrl)) {
            startImageSearch();
        } else {
            binding.bottomLayout.setVisibility(View.GONE);
            showLoadImg();
            resetPaging();
            loadGoodsList();
            // Fetched in the background with action 2 so the filter types are stored before the
            // drawer is first opened.
            requestFilterTypes(2);
        }
    }

    /**
     * Image search: a local picture is saved and uploaded first (AsyncWorkTask, then onSuccess),
     * an image address is searched directly.
     */
    private void startImageSearch() {
        // The photo search has no attribute tabs, header, footer or pull-to-refresh.
        binding.rightLayout.setVisibility(View.GONE);
        binding.headerView.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        ((SmartRefreshLayout) binding.actionView).setEnableRefresh(false);
        RecyclerView catList = (RecyclerView) binding.codeField;
        catList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        catAdapter = new JYPhotoSearchResultFilterAdapter();
        catAdapter.bindToRecyclerView(catList);
        catAdapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            // Exactly one chip ends up selected: the one tapped.
            for (int i = 0; i < quickAdapter.getData().size(); i++) {
                ((PicSearchFilterBean) quickAdapter.getData().get(i)).setSelected(i == position);
            }
            quickAdapter.notifyDataSetChanged();
            PicSearchFilterBean bean = (PicSearchFilterBean) quickAdapter.getItem(position);
            // A chip without an id searches without a category.
            classId = bean == null || bean.getId() == null ? null : String.valueOf(bean.getId());
            showLoadImg();
            // Chip searches use scene type "3", the first search by address "2".
            loadPhotoSearch(imageUrl, classId, pendingText, "3");
        });
        if (!TextUtils.isEmpty(imageUrl)) {
            loadPhotoSearch(imageUrl, classId, pageText, "2");
        } else {
            // Created only for a local picture; onDestroy releases it when present.
            uploadHelper = new CosUploadDownloadHelper(getContext(), this);
            new AsyncWorkTask(this, 1).execute(new File[]{new File(imagePath)});
        }
    }

    public void loadPhotoSearch(String image, String catId, String goodsIds, String sceneType) {
        // Stored so later chip taps search the same picture.
        imageUrl = image;
        GoodsService service = SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsService.class);
        // The request runs on the io scheduler and the reply arrives on the main thread, where
        // TabProductCategoryCallback also gets the scene type.
        service.getPhotoSearchResult(sceneType, image, goodsIds, catId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new TabProductCategoryCallback(this, sceneType)));
    }

    /** Photo search categories, shown as a row of chips above the result list. */
    public static void setupFilterList(TabProductFragment fragment, List<PicSearchFilterBean> catList) {
        // Only a photo-search page has the chip adapter.
        if (fragment.catAdapter == null) {
            return;
        }
        fragment.binding.bottomLayout.setVisibility(View.VISIBLE);
        // The adapter gets its own copy, so later changes to catList do not reach it.
        fragment.catAdapter.setNewData(new ArrayList(catList));
    }

    public static void requestRedPacket(TabProductFragment fragment, String kind) {
        // Flagged before sending; kind goes along with the reply to TabProductDataCallback.
        fragment.redPacketRequested = true;
        VoucherService service = SharedHelpers.createService(RetrofitHelper.INSTANCE, VoucherService.class);
        service.requestSearchRedPacket()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new TabProductDataCallback(fragment, kind)));
    }

    /** Action 1 rebuilds the drawer filters and opens it; action 2 only stores the filter types. */
    private void requestFilterTypes(int action) {
        if (action == 1) {
            // Only the drawer opening shows the spinner; the background fetch at start shows none.
            showLoadImg();
        }
        GoodsService service = SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsService.class);
        service.requestGoodsSelectFilter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new TabProductDataCallback(this, action)));
    }

    /** The sort menu's reset and reload (CallbackAdapter.onSortSelected), the same as the filters'. */
    public void resetList() {
        resetPaging();
    }

    public void loadProducts() {
        loadGoodsList();
    }

    public void resetPaging() {
        pageIndex = 0;
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
    }

    public void loadGoodsList() {
        GoodsListRequestBean request = new GoodsListRequestBean();
        // With pageIndex 0 this asks for page "1" with limit "20"; PAGE_SIZE is a string because
        // the request fields are strings.
        request.setPage(String.valueOf(pageIndex + 1));
        request.setLimit(PAGE_SIZE);
        // Scene "1" is the default and is replaced by "12" below when a store id is set.
        request.setScene_type("1");
        if (!TextUtils.isEmpty(sortField)) {
            request.setOrder(sortField);
        }
        if (!TextUtils.isEmpty(sortOrder)) {
            request.setSort(sortOrder);
        }
        // A category page (isFromCate) sends no search text even when one was given.
        if (!TextUtils.isEmpty(searchText) && !isFromCate) {
            request.setSearch(searchText);
        }
        if (!TextUtils.isEmpty(classId)) {
            request.setCatid(classId);
        }
        if (!TextUtils.isEmpty(storeId)) {
            request.setScene_type("12");
            request.setStore_id(storeId);
        }
        // category_id and time from the arguments are set first, so a drawer choice for the same
        // key in the loop below replaces them; an argument category 5 with a drawer option 7 sends
        // 7.
        if (!TextUtils.isEmpty(categoryId)) {
            request.setCategory_id(categoryId);
        }
        if (!TextUtils.isEmpty(time)) {
            request.setTime(time);
        }
        if (!TextUtils.isEmpty(attrValueIds)) {
            request.setAttr_value_ids(attrValueIds);
        }
        if (!TextUtils.isEmpty(minPrice)) {
            request.setMin_price(minPrice);
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            request.setMax_price(maxPrice);
        }
        // Drawer choices are keyed by request field; the option id is the value sent.
        for (Object entry : attrFilterMap.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            ListModel model = (ListModel) e.getValue();
            String value = model == null ? null : model.getId();
            // An option with an empty id is skipped, and keys other than the five below are
            // ignored.
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            String key = String.valueOf(e.getKey());
            if ("category_id".equals(key)) {
                request.setCategory_id(value);
            } else if ("time".equals(key)) {
                request.setTime(value);
            } else if ("size_value".equals(key)) {
                request.setSize_value(value);
            } else if ("is_cloud_house".equals(key)) {
                request.setCloud_house(value);
            } else if ("catid".equals(key)) {
                request.setCatid(value);
            }
        }
        GoodsService service = SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsService.class);
        // The io scheduler runs the request and TabProductListCallback handles the page on the
        // main thread.
        service.getGoodsList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new TabProductListCallback(this)));
    }

    /** Drawer filter confirmed or reset (posted by ProductSizeFragment's buttons). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(FilterEvent event) {
        // The three maps are replaced, not merged, so an event carrying no maps clears every
        // drawer filter.
        attrFilterMap.clear();
        checkedFilterMap.clear();
        selectedFilterMap.clear();
        if (event.getCheckMap() != null) {
            attrFilterMap.putAll(event.getCheckMap());
        }
        if (event.getMap() != null) {
            checkedFilterMap.putAll(event.getMap());
        }
        if (event.getUnCheckMap() != null) {
            selectedFilterMap.putAll(event.getUnCheckMap());
        }
        minPrice = event.getLowprice() == null ? "" : event.getLowprice();
        maxPrice = event.getHighprice() == null ? "" : event.getHighprice();
        ((DrawerLayout) binding.passwordField).closeDrawers();
        filterChanged = true;
        filtersApplied = true;
        updateTitleColor();
        showLoadImg();
        // Paging resets, the grid returns to the top and page 1 is loaded with the new filters.
        resetPaging();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        loadGoodsList();
    }

    /** Rebuilds the attribute tabs (at most four) from the last response, all unselected. */
    public static void resetAttrTabs(TabProductFragment fragment) {
        // Everything from the previous tab set is cleared first, including the chosen value ids,
        // so stale tabs or ids never carry over to a new response.
        LinearLayout row = fragment.binding.rightLayout;
        row.removeAllViews();
        fragment.attrTextViews.clear();
        fragment.attrLayouts.clear();
        fragment.attrDividers.clear();
        fragment.attrNames.clear();
        fragment.attrIds.clear();
        fragment.attrValues.clear();
        fragment.attrTitles.clear();
        fragment.attrValueIds = "";
        // Without attributes the row stays empty and attrValueIds stays "".
        if (fragment.goodModel == null || fragment.goodModel.getAttr() == null) {
            return;
        }
        List<GoodModel.AttrBean> attrs = fragment.goodModel.getAttr();
        Context context = fragment.getContext();
        // The cap keeps the row to four tabs: five attributes give four tabs, and the fifth has
        // none.
        for (int i = 0; i < attrs.size() && i < 4; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 gives each tab an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(true);
            View indicator = new View(context);
            // The indicator is 2 pixels high, because LayoutParams sizes are in pixels.
            indicator.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            tab.addView(text);
            tab.addView(indicator);
            row.addView(tab, params);
            fragment.attrTextViews.add(text);
            fragment.attrLayouts.add(tab);
            fragment.attrDividers.add(indicator);
            // Every value of a tabbed attribute starts neither chosen nor confirmed.
            for (GoodModel.AttrBean.ValueBean value : attrs.get(i).getValue()) {
                value.setChosen(false);
                value.setConfirmSelected(false);
            }
            // The ref keeps the tab's index, so the click reads that attribute's values from
            // goodModel at click time, not when the tab was built.
            final TabProductRef ref = new TabProductRef(fragment, i);
            tab.setOnClickListener(v -> {
                ((LinearLayout) fragment.attrLayouts.get(ref.index)).setBackground(
                        fragment.getResources().getDrawable(R.drawable.btn_product_main_orange));
                com.eldetra.app.jf.widgets.SecondFilterPopup popup = new com.eldetra.app.jf.widgets.SecondFilterPopup(v.getContext());
                popup.tabTarget = ref;
                popup.updateValues(fragment.goodModel.getAttr().get(ref.index).getValue());
                // The value popup drops down below headerView.
                popup.popup.showAsDropDown(fragment.binding.headerView);
            });
        }
    }

    /** Shows each attribute tab in its unselected look. */
    public static void refreshAttrViews(TabProductFragment fragment) {
        // Index i is read from goodModel.getAttr(), so goodModel must still hold the attributes
        // the tabs were built from.
        for (int i = 0; i < fragment.attrTextViews.size(); i++) {
            TextView text = (TextView) fragment.attrTextViews.get(i);
            text.setText(fragment.goodModel.getAttr().get(i).getAttr_name());
            text.setTextColor(fragment.getResources().getColor(R.color.color_333333));
            // Each tab shows the drop-down arrow to the right of its name.
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.getResources().getDrawable(R.drawable.xiala_org), null);
            ((LinearLayout) fragment.attrLayouts.get(i)).setBackground(fragment.getResources().getDrawable(R.drawable.btn_product_normal));
            ((View) fragment.attrDividers.get(i)).setVisibility(View.GONE);
        }
        // The label colour is recomputed, since the attribute and drawer filters both decide it.
        fragment.updateTitleColor();
    }

    /**
     * The filter label turns orange while any attribute value or drawer filter is applied; the
     * handler sets it back to the normal colour otherwise.
     */
    public void updateTitleColor() {
        if (binding == null) {
            return;
        }
        // Any one filter is enough: a drawer min price of "10" with nothing else set still counts
        // as active.
        boolean active = !TextUtils.isEmpty(attrValueIds) || !attrFilterMap.isEmpty()
                || !TextUtils.isEmpty(minPrice) || !TextUtils.isEmpty(maxPrice);
        if (active) {
            binding.secondText.setTextColor(getResources().getColor(com.evvevik.app.framework.R.color.main_orange));
        } else {
            // The handler's message 0 sets the label back instead of this method.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Upload state changes are not shown.
     */
    @Override
    public void onStateChanged(TransferState state) {
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result, String cosPath) {
        // The search runs on the UI thread with the uploaded picture's address.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new app.dispatch4.DispatchRunnable(28, this, result));
        }
    }

    @Override
    public void onError(String errMsg) {
        if (getActivity() != null) {
            // Both UI steps run on the UI thread, and nothing happens once the fragment is
            // detached.
            getActivity().runOnUiThread(() -> {
                dismissLoadImg();
                if (!TextUtils.isEmpty(errMsg)) {
                    CommonUtils.showToast(errMsg);
                }
            });
        }
    }

    /**
     * Upload progress is not shown.
     */
    @Override
    public void onProgress(long progress, long max) {
    }

    @Override
    public void onFragmentResume(boolean firstVisible, boolean viewDestroyed) {
    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops FilterEvents from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        // A null token removes every pending message, so no queued colour reset runs after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        if (uploadHelper != null) {
            uploadHelper.release();
        }
        super.onDestroy();
    }
}
