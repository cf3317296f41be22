/*
 * Connects the list paging callbacks and card child taps of FollowDynamicFragment back to that
 * fragment. Pull-to-refresh sets the fragment's pageNo to 0 and reloads. Load-more reuses pageNo,
 * which LoadDynamicsCoroutine raises only after a page comes back with rows. A like tap picks like
 * or unlike parameters and hands them to LikeToggleCoroutine on the fragment's lifecycleScope.
 * Avatar and buy taps read the CircleItem stored in the tapped view's tag, not the adapter item.
 */
package com.eldetra.app.jf.fragment.circle

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import app.util2.AppUtils

/**
 * 圈子列表项点击事件监听器。
 * 处理动态卡片内的各交互操作：点赞(Lottie动画)、分享弹窗、作者主页跳转、商品详情跳转、评论列表滚动定位。
 * 同时实现下拉刷新与上拉加载更多回调，驱动 FollowDynamicFragment 的分页数据加载。
 */
class CircleClickListener(
    private val fragment: FollowDynamicFragment,
) : BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {
    override fun onLoadMoreRequested() {
        // pageNo stays 0 until a page arrives with rows, so load-more waits for the first page.
        // After page 0 returns rows, pageNo is 1 and this call requests page 1.
        if (!fragment.isLoading && fragment.pageNo > 0) {
            fragment.loadDynamicPage(fragment.pageNo)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The reset comes before the load, so the request sends page 0, and the next page with
        // rows sets pageNo back to 1.
        fragment.pageNo = 0
        fragment.loadDynamicPage(fragment.pageNo)
        fragment.mAdapter.notifyDataSetChanged()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps on a position whose item is not a CircleItem are ignored.
        val item = adapter.getItem(position) as? CircleItem ?: return
        val id = view.id
        if (id == R.id.dynamic_lottie_like) {
            val iv = view as LottieAnimationView
            iv.enableMergePathsForKitKatAndAbove(true)
            // An is_like of "1" means the post is already liked, so the tap sends unlike
            // parameters; any other value, null included, sends like parameters.
            val toggleLikeParams = if ("1" == item.is_like) {
                AppUtils.unlikeParams(item.weibo_id)
            } else {
                AppUtils.likeParams(item.weibo_id)
            }
            // The loading indicator is shown here; LikeToggleCoroutine dismisses it on success or
            // on error.
            fragment.showLoadImg()
            // lifecycleScope ties the request to the fragment's lifecycle, so it is cancelled when
            // that lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                LikeToggleCoroutine(fragment, toggleLikeParams, item, iv).run()
            }
        } else if (id == R.id.dynamic_ll_comment_num_container) {
            // A tap on the comment-count container opens the share dialog.
            fragment.showShareDialog(item)
        } else if (id == R.id.img_dynamic_avatar) {
            // 点击头像 - 跳转作者主页
            val authorItem = view.tag as? CircleItem ?: return
            val bundle = Bundle()
            bundle.putString("cid", authorItem.weibo_member_id)
            val account = JFApplication.getInstance().account
            if (account != null) {
                // When the author is the signed-in account, their own circle page opens; any other
                // author also gets the type entry. With no account, the tap does nothing.
                if (authorItem.weibo_member_id == account.appid) {
                    ActivityNavigator.startFragment(fragment.activity, MyCircleFragment::class.java, bundle)
                } else {
                    bundle.putString("type", authorItem.weibo_member_type)
                    ActivityNavigator.startFragment(fragment.activity, TalentFragment::class.java, bundle)
                }
            }
        } else if (id == R.id.img_go_to_buy) {
            // 点击购买按钮 - 打开商品详情
            val goodsItem = view.tag as? CircleItem ?: return
            // An empty goods id or "0" means the card has no goods, so nothing opens.
            if (!goodsItem.weibo_goods_id.isNullOrEmpty() && "0" != goodsItem.weibo_goods_id) {
                GoodsDetailActivity.openGoodsDetailActivity(
                    view.context,
                    goodsItem.weibo_goods_id,
                    ""
                )
            }
        } else if (id == R.id.dynamic_tv_comment) {
            // Scrolls the tapped card to the top of the list with zero offset; binding!! throws if
            // the view binding is null.
            val lm = (fragment.binding!!.recyclerView as RecyclerView).layoutManager
            (lm as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }
}
