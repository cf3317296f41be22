/*
 * Routes the result of one API call back to the fragment that made it, choosing the handling by an
 * integer type fixed at construction. handleData fills the fragment's lists or pagers on success.
 * handleError clears loading and refresh indicators and shows the error on failure. Both methods
 * write straight into the fragment's fields, such as adapters, page counters and refresh layouts,
 * and cast the fragment by type without a check, so the type and the fragment class must match.
 */
package com.eldetra.app.jf.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import app.util.ApiResponseCallback;
import app.util.CommonUtils;
import app.util.FeatureDefaults;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.base.FragmentListAdapter;
import com.eldetra.app.jf.bean.GoodsDetailSpec;
import com.eldetra.app.jf.bean.JYShopIndexBean;
import com.eldetra.app.jf.event.BrandCategoryShowLoadingEvent;
import com.eldetra.app.jf.model.BrandModel;
import com.eldetra.app.jf.model.CategoryModel;
import com.eldetra.app.jf.model.SiteModel;
import com.eldetra.app.jf.model.StoreModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.flyco.tablayout.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.evvevik.app.framework.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FragmentResponseHandler extends ApiResponseCallback {

    /**
     * In handleData: 0 is SiteFragment, 1 StyletabFragment, 2 BrandCateGoryStoreListFragment, 3
     * JYShopDetailMainMainFragment, 4 JYTouTiaoCommonFragment, 5 ProductDetailNewFragment, 6
     * SiteDetailFragment, 7 StoreListFragment, and any other value StyleCategoryFragment.
     */
    private final int type;

    private final BaseFragment fragment;

	public FragmentResponseHandler(final BaseFragment fragment, final int type) {
		super();
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void handleData(final ApiResponse aResponse) {

        switch (type) {

            case 0:

                SiteFragment siteFragment = (SiteFragment) fragment;
                siteFragment.dismissLoadImg();
                // The data must be a JsonElement holding an array, since getAsJsonArray throws
                // IllegalStateException otherwise. A non-empty list replaces the adapter contents;
                // an empty one keeps the old items and shows the server message.
                List<SiteModel> siteModelList = (List<SiteModel>) com.blankj.utilcode.util.GsonUtils.getGson().fromJson(((JsonElement) aResponse.getData()).getAsJsonArray(), new SiteListTypeToken().getType());
                if (siteModelList.size() > 0) {

                    siteFragment.adapter.clear();
                    siteFragment.adapter.addItems(siteModelList);
                    siteFragment.adapter.notifyDataSetChanged();
                } else {
                    CommonUtils.showToast(aResponse.getMsg());

                }


                break;

            case 1:

                StyletabFragment styletabFragment = (StyletabFragment) fragment;
                styletabFragment.dismissLoadImg();
                styletabFragment.getGridView().onRefreshComplete();
                List facGoodModels = (List) com.blankj.utilcode.util.GsonUtils.getGson().fromJson(((JsonElement) aResponse.getData()).getAsJsonArray(), new FacGoodListTypeToken().getType());
                if (facGoodModels.size() > 0) {
                    // Pages here count from 0, and page 0 clears the grid and scrolls to the top
                    // before appending.
                    if (styletabFragment.page == 0) {
                        styletabFragment.adapter.clearData();
                        styletabFragment.getGridView().getRefreshableView().setSelection(0);
                    }
                    // Fewer than 10 items leaves only pull-from-start and does not advance page;
                    // 10 or more keeps both directions and advances it. For example, page 0
                    // returns 10 items and page becomes 1; the next call returns 4, they are
                    // appended, and page stays 1.
                    if (facGoodModels.size() < 10) {
                        styletabFragment.getGridView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        styletabFragment.getGridView().setMode(PullToRefreshBase.Mode.BOTH);
                        styletabFragment.page++;
                    }

                    styletabFragment.adapter.addItems(facGoodModels);
                    styletabFragment.adapter.notifyDataSetChanged();
                } else {
                    CommonUtils.showToast(aResponse.getMsg());
                }

                break;
            case 2:
                BrandCateGoryStoreListFragment brandCateGoryStoreListFragment = (BrandCateGoryStoreListFragment) fragment;
                if (brandCateGoryStoreListFragment.refreshLayout != null) {
                    brandCateGoryStoreListFragment.refreshLayout.closeHeaderOrFooter();
                }
                // The loading event is posted before the data is checked, so it goes out on both
                // branches.
                app.event.EventBus.getDefault().post(new BrandCategoryShowLoadingEvent(false));
                if (aResponse.getData() != null) {
                    // The page index here starts at 1, and page 1 empties the list and scrolls to
                    // the top before adding. Every non-null response advances the index by one,
                    // even an empty list.
                    if (brandCateGoryStoreListFragment.getPageIndex() == 1) {
                        brandCateGoryStoreListFragment.adapter.getData().clear();
                        brandCateGoryStoreListFragment.adapter.notifyDataSetChanged();
                        brandCateGoryStoreListFragment.recyclerView.smoothScrollToPosition(0);

                    }
                    // The data is expected to already be a List of BrandModel; the cast does not
                    // check each element.
                    List<BrandModel> list = (List<BrandModel>) ((List) aResponse.getData());
                    brandCateGoryStoreListFragment.adapter.addData(list);
                    brandCateGoryStoreListFragment.setPageIndex(brandCateGoryStoreListFragment.getPageIndex() + 1);
                } else {

                    if (!TextUtils.isEmpty(aResponse.getMsg())) {
                        CommonUtils.showToast(aResponse.getMsg());

                    }

                }
                break;
            case 3:
                final JYShopDetailMainMainFragment jyShopDetailMainMainFragment = (JYShopDetailMainMainFragment) fragment;


                jyShopDetailMainMainFragment.dismissLoadImg();
                JYShopIndexBean jyShopIndexBean = (JYShopIndexBean) aResponse.getData();
                // A null class_goods or hot_goods leaves its list and the header untouched, while
                // an empty hot goods list hides the header.
                if (jyShopIndexBean != null) {
                    if (jyShopIndexBean.getClass_goods() != null) {
                        jyShopDetailMainMainFragment.indexAdapter.addData(jyShopIndexBean.getClass_goods());

                    }

                    if (jyShopIndexBean.getHot_goods() != null) {
                        if (jyShopIndexBean.getHot_goods().size() == 0) {
                            jyShopDetailMainMainFragment.headView.setVisibility(View.GONE);

                        } else {
                            jyShopDetailMainMainFragment.headView.setVisibility(View.VISIBLE);
                            jyShopDetailMainMainFragment.headAdapter.addData(jyShopIndexBean.getHot_goods());

                        }

                    }
                } else {
                    CommonUtils.showToast(aResponse.getMsg());
                }


                break;
            case 4:
                final JYTouTiaoCommonFragment jyTouTiaoCommonFragment = (JYTouTiaoCommonFragment) fragment;
                if (jyTouTiaoCommonFragment.refreshLayout != null) {
                    jyTouTiaoCommonFragment.refreshLayout.finishRefresh();
                }
                jyTouTiaoCommonFragment.isLoading = false;
                List touTiaoList = (List) aResponse.getData();
                // Pages count from 1: a non-empty page 1 replaces the data and hides a visible
                // empty view, while later pages append and complete the load-more.
                if (touTiaoList != null && touTiaoList.size() > 0) {
                    jyTouTiaoCommonFragment.adapter.setEnableLoadMore(true);
                    if (jyTouTiaoCommonFragment.page == 1) {
                        jyTouTiaoCommonFragment.adapter.setNewData(touTiaoList);
                        if ((jyTouTiaoCommonFragment.adapter.getEmptyView() != null) && (jyTouTiaoCommonFragment.adapter.getEmptyView().getVisibility() == View.VISIBLE)) {
                            jyTouTiaoCommonFragment.adapter.getEmptyView().setVisibility(View.GONE);
                        }
                    } else {
                        jyTouTiaoCommonFragment.adapter.addData(touTiaoList);
                        jyTouTiaoCommonFragment.adapter.loadMoreComplete();

                    }

                    if (touTiaoList.size() < 20) { // 不足一页，不再加载更多
                        jyTouTiaoCommonFragment.adapter.setEnableLoadMore(false);
                        // loadMoreEnd gets true only when the adapter holds fewer than 20 items in
                        // total. For example, page 1 with 12 items passes true, and a page of 5
                        // after 40 items passes false.
                        boolean b = jyTouTiaoCommonFragment.adapter.getData().size() < 20;
                        jyTouTiaoCommonFragment.adapter.loadMoreEnd(b);

                    }
                    // The page advances after any non-empty response, including a short one.
                    jyTouTiaoCommonFragment.page++;

                } else {
                    // Empty or missing data on page 1 shows the empty view, if one is set, and
                    // clears the list; on later pages it only ends load-more.
                    if (jyTouTiaoCommonFragment.page == 1) {
                        if (jyTouTiaoCommonFragment.emptyView != null) {
                            jyTouTiaoCommonFragment.adapter.setEmptyView(jyTouTiaoCommonFragment.emptyView);
                            jyTouTiaoCommonFragment.adapter.getEmptyView().setVisibility(View.VISIBLE);

                        }
                        jyTouTiaoCommonFragment.adapter.setNewData(null);
                        jyTouTiaoCommonFragment.adapter.setEnableLoadMore(false);

                    } else {
                        jyTouTiaoCommonFragment.adapter.setEnableLoadMore(false);
                        boolean b = jyTouTiaoCommonFragment.adapter.getData().size() < 20;
                        jyTouTiaoCommonFragment.adapter.loadMoreEnd(b);
                    }
                }


                break;
            case 5:

                final JSONArray jsonArray = (JSONArray) aResponse.getData();
                // Only a non-empty fastjson array is handled: it is turned back into JSON text and
                // parsed into GoodsDetailSpec objects. A null or empty result does nothing and
                // shows no message.
                if (jsonArray != null) {
                    if (jsonArray.size() > 0) {
                        String specJson = jsonArray.toJSONString();
                        int defaultValue = FeatureDefaults.NONE;
                        List<GoodsDetailSpec> goodsDetailSpecs = JSON.parseArray(specJson, GoodsDetailSpec.class);
                        if (goodsDetailSpecs != null && goodsDetailSpecs.size() > 0) {
                            // The specs are kept on the application instance and also given to the
                            // fragment, and the popup is updated only if it already exists. The
                            // fragment is cast only here, so an empty parse never touches it.
                            JFApplication.getInstance().goodsDetailSpecList = goodsDetailSpecs;
                            ProductDetailNewFragment productDetailNewFragment = (ProductDetailNewFragment) fragment;
                            productDetailNewFragment.setSpecLoaded(true);
                            if (productDetailNewFragment.getSpecPopup() != null) {
                                productDetailNewFragment.getSpecPopup().setSpecs(goodsDetailSpecs);

                            }


                        }

                    }

                }

                break;
            case 6:
                ((SiteDetailFragment) fragment).dismissLoadImg();
                // The data must be a JsonElement holding an object, and a null Gson result shows
                // the server message.
                final BasePayRequest payRequest = com.blankj.utilcode.util.GsonUtils.getGson().fromJson(((JsonElement) aResponse.getData()).getAsJsonObject(), BasePayRequest.class);
                if (payRequest != null) {
                    throw new ClassCastException();
                } else {
                    CommonUtils.showToast(aResponse.getMsg());
                }

                break;
            case 7:
                final StoreListFragment storeListFragment = (StoreListFragment) fragment;
                storeListFragment.dismissLoadImg();
                storeListFragment.refreshLayout.finishRefresh();
                storeListFragment.refreshLayout.finishLoadMore();

                if (aResponse.getData() != null) {
                    List<StoreModel> datas = (List<StoreModel>) ((List) aResponse.getData());

                    // Pages count from 1: page 1 replaces all items with one full refresh, while
                    // later pages append item by item, each announced at its new last index. For
                    // example, with 20 items, a page of 3 inserts at 20, 21 and 22.
                    if (storeListFragment.page == 1) {
                        ((ArrayList) storeListFragment.adapter.items).clear();
                        ((ArrayList) storeListFragment.adapter.items).addAll(datas);
                        storeListFragment.adapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < datas.size(); i++) {
                            ArrayList items = (ArrayList) storeListFragment.adapter.items;
                            items.add(datas.get(i));
                            storeListFragment.adapter.notifyItemInserted(items.size() - 1);
                        }
                    }


                    // The no-data view follows the total item count after merging, not this page's
                    // size; with null data it is left as it was.
                    if (((ArrayList) storeListFragment.adapter.items).size() == 0) {
                        storeListFragment.noDataView.setVisibility(View.VISIBLE);
                    } else {
                        storeListFragment.noDataView.setVisibility(View.GONE);
                    }


                } else {
                    if (!TextUtils.isEmpty(aResponse.getMsg())) {
                        CommonUtils.showToast(aResponse.getMsg());

                    }
                }


                break;

            default:
                StyleCategoryFragment styleCategoryFragment = (StyleCategoryFragment) fragment;
                styleCategoryFragment.dismissLoadImg();
                final JsonElement element = (JsonElement) aResponse.getData();
                // Null or JSON-null data gives a fixed empty-data toast; otherwise the element's
                // text is parsed again with org.json.
                if (null == element || element instanceof JsonNull) {

                    CommonUtils.showToast("数据为空");

                } else {
                    String Datas = null;
                    try {
                        Datas = element.toString();
                        org.json.JSONArray jsonArray1 = new org.json.JSONArray(Datas);

                        List<CategoryModel> cateList = new ArrayList<CategoryModel>();
                        String catName;
                        styleCategoryFragment.pageTitles.clear();

                        // Each object adds its name to pageTitles and a CategoryModel with its
                        // name and id; optString yields an empty string for a missing key.
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject obj = jsonArray1.getJSONObject(i);
                            CategoryModel model = new CategoryModel();
                            catName = obj.optString("name");
                            model.setCatname(catName);
                            model.setCatid(obj.optString("id"));
                            styleCategoryFragment.pageTitles.add(catName);
                            cateList.add(model);

                        }


                        if (cateList.size() != 0) {

                            // Each category becomes a StyletabFragment whose arguments carry its
                            // model under "cate". The pager adapter is then built from
                            // pageFragments, and the tab strip is bound to the pager with the
                            // collected titles.
                            for (CategoryModel model : cateList) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("cate", model);
                                StyletabFragment fragment = new StyletabFragment();
                                fragment.setArguments(bundle);
                                styleCategoryFragment.pageFragments.add(fragment);
                            }

                            String[] tabTitle = new String[styleCategoryFragment.pageTitles.size()];

                            for (int i = 0; i < styleCategoryFragment.pageTitles.size(); i++) {
                                tabTitle[i] = (String) styleCategoryFragment.pageTitles.get(i);
                            }
                            styleCategoryFragment.adapter = new FragmentListAdapter(styleCategoryFragment.getFragmentManager(), styleCategoryFragment.pageFragments);
                            styleCategoryFragment.viewPager.setAdapter(styleCategoryFragment.adapter);

                            styleCategoryFragment.tabLayout.setViewPager(styleCategoryFragment.viewPager, tabTitle);

                            // This is reached only when at least one category was parsed, so the
                            // tab container has a child 0 to bold.
                            TextView textView = styleCategoryFragment.tabLayout.tabContainer.getChildAt(0).findViewById(R.id.tv_tab_title);
                            /**设置选中粗体*/
                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                            styleCategoryFragment.adapter.notifyDataSetChanged();


                        }
                    } catch (final JSONException e) {
                        // A parse failure is only logged: titles added before it stay in
                        // pageTitles, and no pager is built.
                        e.printStackTrace();
                    }


                }
                break;
        }


	}


    /**
     * For a failed call, each listed case clears the fragment's loading or refresh state and shows
     * the message. Case 8 serves the StyleCategoryFragment that handleData reaches through its
     * default case.
     */
    @Override
    public void handleError(int errorCode, String errorMsg) {
        switch (type) {

            case 0:
                CommonUtils.showToast(errorMsg);
                ((SiteFragment) fragment).dismissLoadImg();


                break;
            case 1:
                CommonUtils.showToast(errorMsg);
                StyletabFragment styletabFragment = (StyletabFragment) fragment;
                styletabFragment.dismissLoadImg();
                styletabFragment.getGridView().onRefreshComplete();

                break;

            case 2:
                CommonUtils.showToast(errorMsg);
                app.event.EventBus.getDefault().post(new BrandCategoryShowLoadingEvent(false));
                BrandCateGoryStoreListFragment brandCateGoryStoreListFragment = (BrandCateGoryStoreListFragment) fragment;
                if (brandCateGoryStoreListFragment.refreshLayout != null) {
                    brandCateGoryStoreListFragment.refreshLayout.closeHeaderOrFooter();
                }
                break;
            case 4:
                // Types 4 and 7 skip an empty message, while the other cases pass it on as given.
                if (!TextUtils.isEmpty(errorMsg)) {
                    CommonUtils.showToast(errorMsg);

                }
                JYTouTiaoCommonFragment jyTouTiaoCommonFragment = (JYTouTiaoCommonFragment) fragment;
                jyTouTiaoCommonFragment.isLoading = false;

                // On page 1 the empty view is shown and enabled and load-more is turned off; later
                // pages get the adapter's load-more failure state, and the page counter is left
                // unchanged.
                if (jyTouTiaoCommonFragment.page == 1) {
                    if (jyTouTiaoCommonFragment.emptyView != null) {
                        jyTouTiaoCommonFragment.adapter.setEmptyView(jyTouTiaoCommonFragment.emptyView);
                        jyTouTiaoCommonFragment.adapter.getEmptyView().setVisibility(View.VISIBLE);
                        jyTouTiaoCommonFragment.adapter.getEmptyView().setEnabled(true);
                    }
                    jyTouTiaoCommonFragment.adapter.setEnableLoadMore(false);

                } else {
                    jyTouTiaoCommonFragment.adapter.loadMoreFail();
                }
                if (jyTouTiaoCommonFragment.refreshLayout != null) {
                    jyTouTiaoCommonFragment.refreshLayout.finishRefresh();
                }

                break;
            case 6:
                CommonUtils.showToast(errorMsg);
                ((SiteDetailFragment) fragment).dismissLoadImg();
                break;
            case 7:
                if (!TextUtils.isEmpty(errorMsg)) {
                    CommonUtils.showToast(errorMsg);

                }
                final StoreListFragment storeListFragment = (StoreListFragment) fragment;
                storeListFragment.dismissLoadImg();
                storeListFragment.refreshLayout.finishRefresh();
                storeListFragment.refreshLayout.finishLoadMore();
                break;
            case 8:
                CommonUtils.showToast(errorMsg);
                ((StyleCategoryFragment) fragment).dismissLoadImg();
                break;
            // Types with no case here, including 3 and 5, fall back to the parent callback's
            // handling.
            default:
                super.handleError(errorCode, errorMsg);
                break;
        }
    }

}
