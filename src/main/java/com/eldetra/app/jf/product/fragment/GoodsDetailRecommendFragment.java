/*
 * Shows a two-column grid of recommended goods under a header, fetched page by page from the
 * goods-list API with scene type 16 and filtered by the current goods id. The first load starts on
 * the first visible resume, pull-to-refresh restarts from page one, and load-more asks for the
 * next page while the mIsRequest flag blocks overlapping requests. Responses come back on the main
 * thread through an ApiResponseCallback into handleRequestSuccess or handleRequestFail, and both
 * begin with handleRequestCommon. Ads in a response become extra rows placed ahead of that page's
 * goods. Item clicks open either the ad's link or the goods detail page, and the static invoke
 * methods let outside code run the same handlers.
 */
package com.eldetra.app.jf.product.fragment;

import views.ViewFinder;

import app.util.CommonUtils;
import app.util.CallbackObserver;
import app.util.ApiResponseCallback;
import app.util.DeepLinkRouter;

import format.StringFormatter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.adapter.NewGoodsListAdapter;
import com.eldetra.app.jf.bean.GoodsListRequestBean;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.net.GoodsService;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.eldetra.app.jf.widgets.DrawableCenterView;
import com.eldetra.app.jf.widgets.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvevik.app.framework.fragment.LazyFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util3.DeviceUtils;
import decoration.GridSpacingItemDecoration;

import app.binding2.RecyclerRefreshBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商品详情，商品推荐fragment
public class GoodsDetailRecommendFragment
    extends LazyFragment {

    /**
     * Holds the root, recycler view and refresh layout; it is set only in onCreateView, and
     * findViews and setViewListener both dereference it.
     */
    private RecyclerRefreshBinding mBinding;

    /**
     * Zero-based count of pages already loaded: loadData sends mStartIndex + 1 as the page number,
     * and a value of 0 makes the next response replace the list instead of appending.
     */
    private int mStartIndex;
    private NewGoodsListAdapter mAdapter;
    //当前goodsId
    private String mGoodsId = "";
    
    /**
     * Filter values that loadData copies into each request; this class only ever puts goods_id
     * here.
     */
    private Map<String, String> extraMap;
    //是否正在请求数据中
    private boolean mIsRequest;

/*****************************************
****************控件初始化，数据请求*********
******************************************/
    @Override
    public int setLayoutView() {
        return 0;
    }

    @Override
    public void findViews(View view) {
        // The id from the arguments replaces the one set by the constructor; a missing or empty
        // argument leaves the current value.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("goods_id"))) {
            mGoodsId = getArguments().getString("goods_id");
        }
        extraMap = new HashMap<>();
        if (!TextUtils.isEmpty(mGoodsId)) {
            extraMap.put("goods_id", mGoodsId);
        }
        
        View headView = LayoutInflater.from(mContext)
                .inflate(R.layout.goods_detail_recommend_head_view, null, false);
        
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // Nine dp of spacing, converted to pixels, between the grid's two columns.
        mBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2,
                DeviceUtils.dpToPx(9, mContext), 1, true));
        mBinding.recyclerView.setLayoutManager(manager);
        mAdapter = new NewGoodsListAdapter();
        mAdapter.storageMode = 1;
        ((BaseQuickAdapter) mAdapter).isFirstOnly(true);
        mAdapter.bindToRecyclerView(mBinding.recyclerView);

        mAdapter.setHeaderView(headView);
        mAdapter.setHeaderAndEmpty(true);


        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnLoadMoreListener(this::onLoadMore, mBinding.recyclerView);
        // Load-more stays off until a first page returns at least 20 rows.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setPreLoadNumber(5);

        // The empty view gets layout parameters from the recycler's parent but is not attached to
        // it (attachToRoot is false).
        DrawableCenterView emptyView = (DrawableCenterView)getLayoutInflater()
                .inflate(R.layout.layout_no_data, (ViewGroup) mBinding.recyclerView.getParent(), false);
        emptyView.setText("暂无数据噢~");

        mAdapter.setEmptyView(emptyView);
        // Hidden at the start so it cannot show before any response; the request handlers make it
        // visible when needed.
        if(mAdapter.getEmptyView()!=null){
            mAdapter.getEmptyView().setVisibility(View.GONE);
        }

    }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Each required child is looked up in turn, and id always holds the last id tried, so the
       // exception names the view that was not found.
       final View view = inflater.inflate(R.layout.fragment_goods_recommend, null, false);
       int id = R.id.shop_detail_all_good_fg_rv;
       RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
       if (recyclerView != null) {
           id = R.id.shop_detail_all_good_fg_srl;
           SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(id, view);
           if (refreshLayout != null) {
               mBinding = new RecyclerRefreshBinding((RelativeLayout) view, recyclerView, refreshLayout);
               mView = (RelativeLayout) view;
               return (RelativeLayout) view;
           }
       }
       final String resourceName = view.getResources()
                                       .getResourceName(id);
       final NullPointerException nullPointerException = new NullPointerException(
                                                             "Missing required view with ID: ".concat(resourceName)
                                                                    );
       throw nullPointerException;
   }


    @Override
    public void onFragmentResume(boolean isFirstResume, boolean isHidden) {
        // Loads only once, on the first resume while visible, and only when a goods id is known.
        if (isFirstResume && !isHidden) {
            if (!TextUtils.isEmpty(mGoodsId)) {
                loadData();
            }
        }
    }
    
    
    @Override
    public void setViewListener() {
        mBinding.refreshLayout.setOnRefreshListener(this::onRefresh);

        mAdapter.setOnItemClickListener(this::onItemClick);
    }


/*****************************************
*************列表点击事件*****................
******************************************/
    //下拉刷新
    private void onRefresh(RefreshLayout refreshLayout) {
        // Starts again from page one; the in-flight flag is cleared so the load-more guard does
        // not block the pages that follow.
        mStartIndex = 0;
        mIsRequest = false;
        loadData();
    }

    //加载更多
    private void onLoadMore() {
        // Drops a load-more while another request is in flight; handleRequestCommon clears the
        // flag when a response or error arrives.
        if (!mIsRequest) {
            mIsRequest = true;
            loadData();
        }
        
    }

    //打开商品详情
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An ad row opens the ad's link, as the search results' ad rows do.
        GoodModel.DataBean bean = mAdapter.getData().get(position);
        // Ad rows are beans built in handleRequestSuccess with the extramodel flag and an ad
        // attached; they open the ad link and skip the goods detail page.
        if (bean != null && bean.isExtramodel() && bean.getAdvmodel() != null) {
            ADModel ad = bean.getAdvmodel();
            DeepLinkRouter.openLink(view.getContext(), ad.getAms_id(), "", ad.getType(), ad.getUrl_id(), ad.getUrl(), ad.getTitle());
            return;
        }
        // Any other non-null row opens the goods detail page for its goods id.
        if (mAdapter.getData().get(position) != null) {
            GoodsDetailActivity.Companion.openGoodsDetailActivity(view.getContext(),
                    mAdapter.getData().get(position).getGoodsid(), "");
        }
    }

    /**
     * A non-empty message shows the empty view and turns load-more off; an empty message puts the
     * adapter's load-more footer into its failed state instead.
     */
    private void handleRequestFail(String message){
        handleRequestCommon();

        if (!CommonUtils.isEmptyText(message)) {
            if (null != mAdapter.getEmptyView() && mAdapter.getEmptyView()
                                                            .getVisibility() == View.GONE) {
                mAdapter.getEmptyView()
                        .setVisibility(View.VISIBLE);
            }
            mAdapter.setEnableLoadMore(false);
        }
        else {
            mAdapter.loadMoreFail();
        }
    }

    private void handleRequestSuccess(GoodModel goods_model){
        handleRequestCommon();

        BaseQuickAdapter adapter;
        // When showPrivacyNote is "1", a web page is opened and the list, page counter and empty
        // view are all left unchanged.
        if (!CommonUtils.isEmptyText(goods_model.getShowPrivacyNote()) &&
                CommonUtils.isSameString(goods_model.getShowPrivacyNote(), "1")) {
            JYWebH5Activity.startPage(getContext(), "安全隐私", "https://detail.store.example/sales/618", 0, false);
        }
        else {
            if (goods_model.getAttr() != null) {
                goods_model.getAttr()
                           .size();
            }

            List<GoodModel.DataBean> data = goods_model.getData();



            adapter = mAdapter;
            if (adapter != null) {
                if (data != null) {
                    // Ads count toward the page size: a response with 2 ads and 18 goods gives 20
                    // rows and is treated as a full page.
                    ArrayList<GoodModel.DataBean> list = new ArrayList<GoodModel.DataBean>();
                    if (goods_model.getAdv() != null && goods_model.getAdv()
                                                                   .size() > 0) {
                        for (ADModel admodel : goods_model.getAdv()) {
                            final
                            GoodModel.DataBean dataBean = new GoodModel.DataBean();
                            dataBean.setExtramodel(true);
                            dataBean.setAdvmodel(admodel);
                            list.add(dataBean);
                        }
                    }
                    list.addAll(data);
                    // The first page replaces the data and allows more pages only if it filled 20
                    // rows; later pages are appended when they are not empty.
                    if (mStartIndex == 0) {
                        mAdapter.setNewData(list);
                        mAdapter.setEnableLoadMore(list.size() >= 20);
                    }
                    else {
                        if (list.size() > 0) {
                            mAdapter.addData(list);
                        }
                    }
                    // A short page ends paging, with the end flag true only on the first page; a
                    // full page resets the footer so another load-more can fire.
                    if (list.size() < 20) {
                        mAdapter.loadMoreEnd(mStartIndex == 0);
                    }
                    else {
                        mAdapter.loadMoreComplete();
                    }
                    // Moves to the next page even when the returned list was empty.
                    ++mStartIndex;
                }
                else {
                    // A response without a data list stops paging and leaves the page counter
                    // where it was.
                    adapter.setEnableLoadMore(false);
                }
                // The empty view follows the adapter's data count, which does not include the
                // header.
                if (mAdapter.getData()
                            .size() == 0) {
                    if (null != mAdapter.getEmptyView() && mAdapter.getEmptyView()
                                                                   .getVisibility() == View.GONE) {
                        mAdapter.getEmptyView()
                                .setVisibility(View.VISIBLE);
                    }
                }
                else if (null != mAdapter.getEmptyView() && mAdapter.getEmptyView()
                                                                    .getVisibility() == View.VISIBLE) {
                    mAdapter.getEmptyView()
                            .setVisibility(View.GONE);
                }
            }
        }
    }



    /**
     * Both result handlers call this first: it clears the in-flight flag, hides the loading image
     * and ends the pull-to-refresh animation.
     */
    private void handleRequestCommon(){
        mIsRequest = false; // 是否正在请求数据，防止重复加载数据(当用户一直在拉)
        dismissLoadImg();
        mBinding.refreshLayout.finishRefresh();
    }


/*****************************************
**************数据接口*********************
******************************************/
    public GoodsDetailRecommendFragment() {
    }
    //加载数据
    private void loadData() {

        // A new service proxy is created from the shared Retrofit instance on each load.
        final GoodsService goodsService = RetrofitHelper.INSTANCE.getService()
                                                                 .create(GoodsService.class);

        final
        GoodsListRequestBean listRequestBean = new GoodsListRequestBean();
        // The page number is one-based, and the limit of 20 matches the full-page checks in
        // handleRequestSuccess.
        listRequestBean.setPage(String.valueOf(mStartIndex + 1)); // 当前页码
        listRequestBean.setLimit("20");//每页条数
        listRequestBean.setScene_type("16");


        // Only the seven keys below are copied into the request. Other keys, and entries with empty
        // values, are ignored.
        if (extraMap != null && extraMap.size() > 0) {
            // Here the map only ever holds goods_id, so in practice only setGoods_id is called.
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                if (!CommonUtils.isEmptyText(entry.getValue())) {
                    String key = entry.getKey();
                    if (CommonUtils.isSameString(key, "attr_value_ids")) {
                        listRequestBean.setAttr_value_ids(entry.getValue());
                    }
                    else if (CommonUtils.isSameString(key, "category_id")) {
                        listRequestBean.setCategory_id(entry.getValue());
                    }
                    else if (CommonUtils.isSameString(key, "time")) {
                        listRequestBean.setTime(entry.getValue());
                    }
                    else if (CommonUtils.isSameString(key, "is_cloud_house")) {
                        listRequestBean.setCloud_house(entry.getValue());
                    }
                    else if (CommonUtils.isSameString(key, "size_value")) {
                        listRequestBean.setSize_value(entry.getValue());
                    }
                    else if (CommonUtils.isSameString(key, "goods_ids")) {
                        listRequestBean.setGoods_ids(entry.getValue());
                    }
                    else if (CommonUtils.isSameString(key, "goods_id")) {
                        listRequestBean.setGoods_id(entry.getValue());
                    }
                }
            }
        }


        final Observable<ApiResponse<GoodModel>> observable = goodsService.getGoodsList(listRequestBean);


        // A response whose data is null is handled as a failure that carries the server's message.
        final ApiResponseCallback callback = new ApiResponseCallback() {
            @Override
            public void handleData(ApiResponse model) {
                GoodModel goods_model = (GoodModel) model.getData();
                if(goods_model != null) {
                    GoodsDetailRecommendFragment.this.handleRequestSuccess(goods_model);
                }
                else{
                    GoodsDetailRecommendFragment.this.handleRequestFail(model.getMsg());
                }

            }

            @Override
            public void handleError(int errCode, String message) {
                //刷新失败处理
                GoodsDetailRecommendFragment.this.handleRequestFail(message);
            }
        };


        // Results are delivered on the main thread because both handlers update views.
        StringFormatter.prepare(observable, "observable").
        observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver<ApiResponse<GoodModel>>(callback));
    }
    /**
     * A null or empty id leaves mGoodsId as "", so the fragment never loads automatically. The id is
     * also kept in the arguments, which findViews reads, so a fragment the system makes again keeps it.
     */
    public GoodsDetailRecommendFragment(final String goodsId) {
        if (!TextUtils.isEmpty(goodsId)) {
            mGoodsId = goodsId;
        }
        Bundle arguments = new Bundle();
        arguments.putString("goods_id", goodsId);
        setArguments(arguments);
    }
    

    /** GoodsDetailRecommendListener's entry points. */
    public static void invokeItemClick(GoodsDetailRecommendFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        fragment.onItemClick(adapter, view, position);
    }

    public static void invokeLoadMore(GoodsDetailRecommendFragment fragment) {
        fragment.onLoadMore();
    }

    public static void invokeRefresh(GoodsDetailRecommendFragment fragment, RefreshLayout refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
