/*
 * Handles pull-to-refresh, load-more and item taps for the search results, using state held by the
 * fragment: pageIndex, isLoading, updateTime and the adapter. Refresh and load-more set isLoading
 * and then launch loadGoodsList in the fragment's lifecycle scope. A tap opens a deep link for an
 * ad item; otherwise it may report a bid click and then opens the product detail.
 */
package com.shop.app.jf.packaging.fragment

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.DeepLinkRouter
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.model.GoodModel
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.launch

class MaterialPackageSearchListener(private val fragment: MaterialPackageSearchResultFragment) : com.scwang.smart.refresh.layout.listener.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // The loading image is hidden only when it is showing and a load is already in progress.
        if (fragment.isLoadingViewVisible && fragment.isLoading) {
            fragment.dismissLoadImg()
        }
        fragment.isLoading = true
        // Refresh resets paging to index 0 and marks a load as in progress, so load-more stays
        // blocked.
        fragment.pageIndex = 0
        // mAdapter 可能尚未初始化
        val adapter = try {
            fragment.adapter
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        adapter?.setEnableLoadMore(false)
        //加载数据
        fragment.lifecycleScope.launch {
            fragment.loadGoodsList()
        }
    }

    override fun onLoadMoreRequested() {
        if (!fragment.isLoading) {
            // isLoading is set before the launch, so a second load-more during the fetch is
            // ignored.
            fragment.isLoading = true

            //加载数据
            fragment.lifecycleScope.launch {
                fragment.loadGoodsList()
            }
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //避免1000毫秒内多次点击
        if (System.currentTimeMillis() - fragment.updateTime < 1000) {
            return
        }
        fragment.updateTime = System.currentTimeMillis()

        val bean = fragment.adapter!!.getItem(position)


        if (bean is GoodModel.DataBean) {

            if( bean.isExtramodel && bean.advmodel != null && fragment.activity != null ){
                DeepLinkRouter.openLink(fragment.activity, bean.advmodel.ams_id, "", bean.advmodel.type, bean.advmodel.url_id, bean.advmodel.url,bean.advmodel.title)
                return
            }

            //竞价排序上报
            if (!TextUtils.isEmpty(bean.isBid) && TextUtils.equals(bean.isBid, "1")) {
                //竞价排序点击上报
                fragment.lifecycleScope.launch {
                    //竞价排序词的id
                    fragment.reportBidClick(bean.wordId)
                }
            }
            //跳转到商品详情
            ProductDetailNewFragment.launch(fragment.context, bean.goodsid)
        }

    }
}
