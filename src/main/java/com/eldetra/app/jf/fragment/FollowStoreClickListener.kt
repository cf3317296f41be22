/*
 * Handles events on the followed-store list: child-view taps on a row, pull-to-refresh and
 * load-more. Taps are dispatched by view id. They open store details, goods details or the
 * fragment's shared confirm dialog for the tapped item. Paging state lives on the fragment.
 * Refresh resets the page to 1 and empties dataList before fetching, and load-more advances the
 * page and fetches again.
 */
package com.eldetra.app.jf.fragment

import android.content.Intent
import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.bean.FollowStoreList
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import app.ui.handler.ClickActionHandler

/**
 * 我的关注-关注的店铺-点击事件
 */
class FollowStoreClickListener(val fragment:  MyFollowStoreListFragment) : com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The row is cast straight to FollowStoreList. Any other item type throws
        // ClassCastException.
        val item: FollowStoreList = adapter.data[position] as FollowStoreList
        if (view.id == R.id.my_follow_store_tv_operate) {//状态1打开店铺详情，状态0弹出确认框
            // Status "1" opens the store detail with store_id, and status "0" shows the confirm
            // dialog. Any other status value does nothing.
            if (item.status.equals("1", false)) {
                val intent = Intent(fragment.context,JYShopDetailNewActivity::class.java)
                intent.putExtra("id",item.store_id)
                fragment.startActivity(intent)

            } else if(item.status.equals("0", false)) {
                val confirmDialog = fragment.confirmDialog
                // The fragment's single confirm dialog is reused. Its positive handler is replaced
                // on every tap, so confirming always acts on the most recently tapped row.
                confirmDialog.builder.positiveListener = ClickActionHandler(17,fragment,item)
                confirmDialog.show()
            }
        } else if(view.id == R.id.modify) {//点击编辑
            (view?.parent?.parent as EasySwipeMenuLayout).b()
        } else if(view.id == R.id.delete) {//删除按钮
            //弹出Dialog
            val confirmDialog = fragment.confirmDialog
            // The delete button installs the same handler arguments as the status-0 path before
            // showing the dialog.
            confirmDialog.builder.positiveListener = ClickActionHandler(17,fragment,item)
            confirmDialog.show()
            (view?.parent?.parent as EasySwipeMenuLayout).b()
        } else if(view.id == R.id.my_follow_store_civ_first) {//点击第一的商品图标
            // Each of the four thumbnails reads goods_list at a fixed index, 0 to 3. A null list
            // or a null goods_id returns without opening anything.
            val ids = item
                .goods_list?.get(0)?.goods_id ?: return
            // requireContext throws IllegalStateException if the fragment is not attached.
            GoodsDetailActivity.openGoodsDetailActivity(fragment.requireContext(), ids, "")
        } else if(view.id == R.id.my_follow_store_civ_second) {
            val ids = item
                .goods_list?.get(1)?.goods_id ?: return
            GoodsDetailActivity.openGoodsDetailActivity(fragment.requireContext(), ids, "")
        } else if(view.id == R.id.my_follow_store_civ_third) {
            val ids = item
                .goods_list?.get(2)?.goods_id ?: return
            GoodsDetailActivity.openGoodsDetailActivity(fragment.requireContext(), ids, "")
        } else if(view.id == R.id.my_follow_store_civ_fourth) {
            val ids = item
                .goods_list?.get(3)?.goods_id ?: return
            GoodsDetailActivity.openGoodsDetailActivity(fragment.requireContext(), ids, "")
        }
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // The page is incremented before the request, so the call asks for the next page. For
        // example, after the first load page goes from 1 to 2.
        fragment.page++
        fragment.viewModel.getMyFollowStoreList(fragment.page)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Page and dataList are reset before the request is made, so the refresh fetches page 1
        // again.
        fragment.page = 1
        fragment.dataList.clear()
        fragment.viewModel.getMyFollowStoreList(fragment.page)
    }
}
