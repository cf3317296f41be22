package com.eldetra.app.jf.fragment.circle

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.LookPurchaseBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.follow.MyFollowDynamicAdapter
import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.fragment.ShareClickListener
import com.evvevik.app.framework.fragment.BaseFragment
import com.eldetra.app.jf.activity.ShareResultListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.UMShareListener
import kotlinx.coroutines.launch

/**
 * The posts of the talents the user follows ("动态" tab of the follow page), 10 per page, with
 * pull to refresh and load more.
 */
class FollowDynamicFragment : BaseFragment() {
    val lazyPrimary = lazy(ServiceFactory(9))
    val lazySecondary = lazy(ServiceFactory(10))

    var binding: LookPurchaseBinding? = null
    val mAdapter = MyFollowDynamicAdapter()
    var dynamicType = 0
    var isLoading = false
    var pageNo = 0
    var pendingShareItem: CircleItem? = null
    @JvmField
    val refreshHandler = CircleShareLoader(this)
    @JvmField
    val shareListener: UMShareListener = ShareResultListener(this, 3)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.follow_dynamic_fragment, container, false) as FrameLayout
        val b = LookPurchaseBinding(
            root,
            root.findViewById<RecyclerView>(R.id.follow_dynamic_recycler),
            root.findViewById<SmartRefreshLayout>(R.id.follow_dynamic_refresh)
        )
        binding = b
        val listener = CircleClickListener(this)
        b.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter.bindToRecyclerView(b.recyclerView)
        mAdapter.setOnLoadMoreListener(listener, b.recyclerView)
        mAdapter.setOnItemChildClickListener(listener)
        mAdapter.setEnableLoadMore(false)
        val emptyView = inflater.inflate(R.layout.layout_no_data, b.recyclerView, false) as TextView
        emptyView.text = "暂无动态"
        mAdapter.setEmptyView(emptyView)
        mAdapter.emptyView.visibility = View.GONE
        b.refreshLayout.setOnRefreshListener(listener)
        initLoadImg(root.findViewById<android.widget.ImageView>(R.id.follow_dynamic_load))
        loadDynamicPage(0)
        return root
    }

    /** Requests page [page] (LoadDynamicsCoroutine); pageNo advances after a non-empty page. */
    fun loadDynamicPage(page: Int) {
        isLoading = true
        lifecycleScope.launch { LoadDynamicsCoroutine(this@FollowDynamicFragment, page).run() }
    }

    /** Page 0 replaces the rows, later pages are appended; a short page ends load more. */
    fun updateDynamicList(items: List<CircleItem>) {
        if (pageNo == 0) {
            mAdapter.setNewData(ArrayList<Any>(items))
        } else {
            mAdapter.addData(items)
        }
        mAdapter.emptyView?.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        if (items.size < 10) {
            mAdapter.loadMoreEnd(pageNo == 0)
        } else {
            mAdapter.setEnableLoadMore(true)
            mAdapter.loadMoreComplete()
        }
    }

    fun getHostContext(): Context? = context

    fun getHostActivity(): Activity? = activity

    /** Share choices for one post; ShareClickListener kind 1 handles the chosen one. */
    fun showShareDialog(item: CircleItem) {
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf("微信朋友圈", "微信好友", "支付宝", "QQ", "QQ空间", "新浪微博", "复制链接"),
                ShareClickListener(this, item, 1))
            .show()
    }

    /**
     * WeChat share of a post with pictures and no video: save the pictures and share them, share
     * the link, or pick another way (ShareDialogListener mode 0). shareType 0 is a chat, 1 Moments.
     */
    fun showSharePopup(images: List<String>, title: String?, url: String?, item: CircleItem, shareType: Int) {
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf("保存图片并分享", "分享链接", "其他分享方式"),
                ShareDialogListener(shareType, this, images, item, title, url, 0))
            .show()
    }

    /** Records a share of item on the server (ForwardCountCoroutine) and updates its forward count. */
    fun fetchShareUrl(item: CircleItem) {
        showLoadImg()
        lifecycleScope.launch { ForwardCountCoroutine(this@FollowDynamicFragment, item, "share").run() }
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {}
    override fun onFragmentPause() {}

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** Sharing into WeChat runs through the app's accessibility service; opens its settings while it is off. */
        @JvmStatic
        fun dismissAndPromptAccessibility(fragment: FollowDynamicFragment) {
            fragment.dismissLoadImg()
            CircleBaseFragment.checkAccessibility(fragment)
        }
    }
}
