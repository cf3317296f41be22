package com.eldetra.app.jf.fragment.circle

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.adapter2.CircleMainAdapter
import app.binding.ZanCircleBinding
import app.dispatch6.MultiTypeHandler
import app.util2.AppUtils
import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.fragment.ShareClickListener
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.OldApiService
import com.handmark.pulltorefresh.library.PullToRefreshBase
import kotlinx.coroutines.launch

/**
 * The circle posts the user liked ("type" 0) or shared ("type" 1), 10 per page.
 */
class ZanCircleFragment : CircleBaseFragment() {
    val lazyLikeRequest: Lazy<OldApiService> = lazy { ServiceFactory(14).invoke() as OldApiService }
    val lazyForwardRequest: Lazy<GoodsDetailService> = lazy { ServiceFactory(15).invoke() as GoodsDetailService }

    var binding: ZanCircleBinding? = null
    internal lateinit var adapter: CircleMainAdapter
    var circleType = 0
    var page = 0
    @JvmField
    val pendingShareHolder = ShareListener(this, 1)
    @JvmField
    val refreshHandler = CircleShareLoader(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHomeReceiver()
        circleType = arguments?.getInt("type", 0) ?: 0
        // Mode 5 shows the like_* fields of each post, mode 6 the forward_* fields.
        adapter = CircleMainAdapter(requireContext(), if (circleType == 0) 5 else 6)
        adapter.itemActionListener = MultiTypeHandler(this, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ZanCircleBinding.inflate(inflater, container)
        binding = b
        b.emptyView.visibility = View.GONE
        initLoadImg(b.loadImage)
        b.listView.mode = PullToRefreshBase.Mode.BOTH
        b.listView.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener2<android.widget.ListView> {
            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<android.widget.ListView>) {
                page = 0
                adapter.clear()
                adapter.notifyDataSetChanged()
                loadList()
            }

            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<android.widget.ListView>) {
                loadList()
            }
        })
        b.listView.setAdapter(adapter)
        loadList()
        return b.root
    }

    /** Loads the next page through ZanListLoader. */
    fun loadList() {
        val params = AppUtils.commonParams().apply {
            put("type", "user")
            put("part", if (circleType == 0) "like_weibo" else "forward_weibo")
            put("start", (page * 10).toString())
        }
        lifecycleScope.launch { ZanListLoader(this@ZanCircleFragment, params).load() }
    }

    /** Records a forward of item on the server and updates its forward count. */
    fun forwardItem(item: CircleItem) {
        showLoadImg()
        lifecycleScope.launch {
            ForwardCountUpdater(this@ZanCircleFragment, item, "share").update()
        }
    }

    /** Share choices for one post; ShareClickListener (the like/forward kind) handles the chosen one. */
    fun showCircleMenu(item: CircleItem) {
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf("微信朋友圈", "微信好友", "支付宝", "QQ", "QQ空间", "新浪微博", "复制链接"),
                ShareClickListener(this, item, 3))
            .show()
    }

    /**
     * WeChat share of a post with pictures and no video: save the pictures and share them, share
     * the link, or pick another way (ShareDialogListener mode 1). shareType 0 is a chat, 1 Moments.
     */
    fun showSharePopup(images: List<String>, title: String?, url: String?, item: CircleItem, shareType: Int) {
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf("保存图片并分享", "分享链接", "其他分享方式"),
                ShareDialogListener(shareType, this, images, item, title, url, 1))
            .show()
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {}
    override fun onFragmentPause() {}

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun contextOf(fragment: ZanCircleFragment): Context? = fragment.context

        @JvmStatic
        fun activityOf(fragment: ZanCircleFragment): Activity? = fragment.activity
    }
}
