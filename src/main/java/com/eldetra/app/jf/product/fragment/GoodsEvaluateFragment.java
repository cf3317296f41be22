/*
 * Shows a paged list of reviews for one goods id with pull-to-refresh and load-more. onCreateView
 * builds the binding from three required views, findViews wires the adapter and asks for page 1,
 * and each response is merged by setViewData. mStartIndex holds the next page to fetch and
 * mIsRequest marks a request in flight; refresh resets the page to 1, while load-more and a return
 * to visibility fetch the current page. Load-more arrives through a VideoLoadListener that calls
 * loadNextPage.
 */
package com.eldetra.app.jf.product.fragment;

import views.ViewFinder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import format.StringFormatter;

import app.util.ApiResponseCallback;
import app.util.CallbackObserver;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.GoodsEvaluateBean;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.net.GoodsDetailService;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.product.adapter.ProductEvaluateAdapter;
import com.eldetra.app.jf.tools.edge.EdgeBar;
import com.eldetra.app.jf.tools.edge.EdgeBarConfig;
import com.eldetra.app.jf.widgets.CustomLoadMoreView;
import com.eldetra.app.jf.widgets.DrawableCenterView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.evvevik.app.framework.fragment.LazyFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import app.binding2.TitleBarRecyclerBinding;

@SuppressLint("ValidFragment")
public class GoodsEvaluateFragment extends LazyFragment  {
  /**
   * Each fragment instance builds its own service proxy when it is constructed.
   */
  private GoodsDetailService goodsDetailService = RetrofitHelper.INSTANCE.getService().create(GoodsDetailService.class);


  /**
   * Set by the constructor or by the "goodsid" argument in onCreate; while empty, loadData makes
   * no request.
   */
  private String mGoodsId = "";
  private ProductEvaluateAdapter mAdapter;
  /**
   * 1-based number of the next page to request; it only advances after a page with items arrives.
   */
  private int mStartIndex = 1;
  /**
   * True from sending a request until its matching response is handled; it blocks load-more and
   * reloads on resume.
   */
  private boolean mIsRequest;
  private TitleBarRecyclerBinding mBinding;


  @Override
  public int setLayoutView() {
    return 0;
  }


  @Override
  public void findViews(View v) {


    // mBinding must already be set by onCreateView, since every view used here comes from it.
    mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(final RefreshLayout refreshlayout) {
        // Refresh restarts at page 1; setViewData then clears the old list before adding the new
        // page.
        mStartIndex = 1;
        loadData(mStartIndex);
      }
    });




    mAdapter = new ProductEvaluateAdapter();//评价列表适配器
    mAdapter.isFirstOnly(true);//加载数据第一次加载动画
    mAdapter.setHeaderAndEmpty(true);
    mAdapter.setLoadMoreView(new CustomLoadMoreView());
    // Load-more fires once the list scrolls within 5 items of its end.
    mAdapter.setPreLoadNumber(5);
    // The listener calls loadNextPage, which only fetches after the first page has loaded.
    mAdapter.setOnLoadMoreListener(new VideoLoadListener(this), mBinding.recyclerView);//加载更多
    mIsRequest = false;
    //评价
    mAdapter.setEmptyView(R.layout.layout_no_data, mBinding.recyclerView);
    DrawableCenterView dataText = (DrawableCenterView) mAdapter.getEmptyView().findViewById(R.id.noData);
    Drawable drawable = mContext.getResources().getDrawable(R.drawable.dynamic_no_data);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    dataText.setCompoundDrawables(null, drawable, null, null);
    dataText.setText("好像还没有东西哦~");
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.CENTER;
    dataText.setLayoutParams(layoutParams);
    // The empty view stays hidden until page 1 comes back with no items, so it doesn't show while
    // the first request is pending.
    mAdapter.getEmptyView().setVisibility(View.GONE);

    mBinding.recyclerView.setAdapter(mAdapter);
    loadData(mStartIndex);



  }
/**
 * Requests page startIndex with a page size of 20 and hands the result to setViewData on the main
 * thread.
 */
private void loadData(final int startIndex){

  if (mGoodsId == null || "".equals(mGoodsId)) return;
  if(TextUtils.isEmpty(mGoodsId) || TextUtils.isEmpty(String.valueOf(startIndex))) return;
  mIsRequest = true;
  // Page number and page size travel as strings; 20 must match the page-full checks in
  // setViewData.
  Observable<ApiResponse<GoodsEvaluateBean>> observable = goodsDetailService.goodsEvaList(mGoodsId, String.valueOf(startIndex),"20");
  ApiResponseCallback callback = new ApiResponseCallback() {
    @Override
    public void handleData(final ApiResponse response) {
      // Drops a reply for a page that is no longer current, e.g. page 3 still loading after a
      // refresh reset mStartIndex to 1.
      if (startIndex != mStartIndex) return;
      dismissLoadImg();
      mIsRequest = false;
      // Ends the refresh animation whether the page was started by refresh or by load-more.
      mBinding.refreshLayout.finishRefresh();
      GoodsEvaluateBean evaluateBean = (GoodsEvaluateBean) response.getData();
      if (evaluateBean != null) {
     setViewData(evaluateBean);
      }
    }
  };
    StringFormatter.prepare(observable, "observable")
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new CallbackObserver<>(callback));
}
  /**
   * 加载评价
   */
  private void setViewData(GoodsEvaluateBean evaluateBean) {
    int size = 0;
    if (evaluateBean.getList() != null) {
      size = evaluateBean.getList().size();
    }
    if (size > 0) {
      // On page 1 the list is rebuilt: hide the empty view, drop old rows, re-enable load-more.
      if (mStartIndex == 1) {
        if (mAdapter.getEmptyView() != null && mAdapter.getEmptyView().getVisibility() == View.VISIBLE) {
          mAdapter.getEmptyView().setVisibility(View.GONE);
        }

        if (mAdapter != null && mAdapter.getData().size() > 0) {
          mAdapter.getData().clear();
        }
        mAdapter.setEnableLoadMore(true);
      }
      mAdapter.addData(evaluateBean.getList());
      // A short page means no further pages; e.g. page 1 with 12 rows gives a total of 12, so
      // loadMoreEnd(true) hides the end footer, while a 5-row page 2 after 20 gives 25 and shows
      // it.
      if (evaluateBean.getList().size() < 20) {
        mAdapter.setEnableLoadMore(false);
        mAdapter.loadMoreEnd(mAdapter.getData().size() < 20 ? true : false);
      } else {
        mAdapter.loadMoreComplete();
      }

      // Advances only here, so an empty or stale reply leaves the next request on the same page.
      mStartIndex++;
    } else {

      // Only when nothing has been loaded at all does an empty reply show the empty view; on later
      // pages it just ends load-more.
      if (mStartIndex == 1 && mAdapter.getData().size() == 0) {
        if (mAdapter.getEmptyView() != null && mAdapter.getEmptyView().getVisibility() != View.VISIBLE) {
          mAdapter.getEmptyView().setVisibility(View.VISIBLE);
        }
      }
      mAdapter.setEnableLoadMore(false);
      mAdapter.loadMoreEnd(true);
    }
  }

 // Load-more callback target used by VideoLoadListener
 public static void loadNextPage(GoodsEvaluateFragment fragment) {
    fragment.loadNextPageIfIdle();
 }

 private void loadNextPageIfIdle(){
    // mStartIndex above 1 means page 1 has already loaded, so load-more cannot race the first
    // request.
    if(!mIsRequest && mStartIndex>1){
      loadData(mStartIndex);}
 }




  @Override
  public void setViewListener() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A non-empty argument overrides any goods id given to the constructor.
    if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("goodsid"))) {
      mGoodsId = getArguments().getString("goodsid");
    }
  }
  //constructor
  public GoodsEvaluateFragment() {
  }
  public GoodsEvaluateFragment( String goodsId) {
    if (!TextUtils.isEmpty(goodsId)) {
      mGoodsId = goodsId;
    }
  }

  @Override
  public void onFragmentResume(boolean isVisible, boolean isFirstVisible) {
    // Reload only on a later return to visibility; the first load comes from findViews. After a
    // successful page this fetches the next page number.
    if (isVisible && !isFirstVisible && !mIsRequest && !TextUtils.isEmpty(mGoodsId)) {

      loadData(mStartIndex);
    }
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent; the root is cast to RelativeLayout when the binding is built.
    View view = inflater.inflate(R.layout.fragment_product_evaluate, null, false);

    // i always holds the last id looked up, so the exception below names the view that was
    // missing.
    int i = R.id.new_monthly_titleBar;
    JYTitleBar titleBar = (JYTitleBar) ViewFinder.findChildViewById(i, view);
    if (titleBar != null) {

      i = R.id.product_evaluate_fragment_rv;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(i, view);
      if (recyclerView != null) {

        i = R.id.product_evaluate_fragment_srl;
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(i, view);
        if (refreshLayout != null) {

          mBinding = new TitleBarRecyclerBinding( (RelativeLayout) view, titleBar, recyclerView, refreshLayout);
          mView = view;

          EdgeBarConfig edgeBarConfig = new EdgeBarConfig(true, false, mBinding.titleBar, false);
          EdgeBar.setupWithRoot(this.getActivity(), edgeBarConfig, mView, mBinding.titleBar, mBinding.refreshLayout);

          return mView;

        }
      }
    }

    // Reached when any of the three required views is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));


  }
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The title bar's left image closes the hosting activity, which must exist when it is tapped.
    mBinding.titleBar.setLeftImageViewOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().finish();
      }
    });
  }
}
