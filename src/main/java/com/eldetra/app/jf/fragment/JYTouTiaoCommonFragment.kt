/*
 * Shows one headline category as a paged, pull-to-refresh list. findViews binds the views, reads
 * cat_type and catid, and configures the adapter and empty view. setViewListener attaches the
 * refresh and load-more listeners. onFragmentResume starts the first page when it reports a first
 * visit with the view intact and no load running. loadPage requests 20 items of a page for catId
 * on the io scheduler and passes the reply, on the main thread, to FragmentResponseHandler with
 * code 4. isLoading, page and lastLoadTime are @JvmField, so code outside the class can read and
 * set them directly.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYTouTiaoCommonAdapter
import com.eldetra.app.jf.net.NewsService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.p2_2
import app.util.CallbackObserver
import app.util.CommonUtils
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 头条common模块
 */
open class JYTouTiaoCommonFragment : LazyFragment() {

    /**
     * 表明正在加载数据
     */
    @JvmField var isLoading = false
    /**
     * Stays 3 until findViews reads cat_type; if the argument exists but lacks the key, it becomes
     * 2.
     */
    protected var catType = 3
    @JvmField var catId = ""

    /**
     * The page number sent with each request; it is reset to 1 before the first visible load.
     */
    @JvmField var page = 1

    protected lateinit var topBgImage: ImageView
    protected lateinit var refreshLayout: SmartRefreshLayout
    protected lateinit var recyclerView: RecyclerView
    protected lateinit var adapter: JYTouTiaoCommonAdapter
    protected lateinit var emptyView: View

    /**
     * 最后一次加载的时间
     */
    @JvmField var lastLoadTime : Long = 0L

    override fun findViews(view: View) {
        topBgImage = view.findViewById(R.id.iv_tou_tiao_common_top_bg_img)!!
        refreshLayout = view.findViewById(R.id.tou_tiao_common_refreshlayout)!!
        recyclerView = view.findViewById(R.id.tou_tiao_common_recyclerview)!!

        try {
            if (arguments != null) {
                // A non-numeric cat_type throws here before catId is read, so catId stays empty
                // and loadPage will show the empty view instead of requesting.
                catType = arguments!!.getString("cat_type", "2").toInt()
                catId = arguments!!.getString("catid", "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 背景图片【width/height】
        val layoutParams = topBgImage.layoutParams
        // Only the height is changed, using screenWidthPart with 76 and 375; the width keeps its
        // layout value.
        layoutParams.height = SharedHelpers.screenWidthPart(76, 375)
        topBgImage.layoutParams = layoutParams

        val linearLayoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setHasFixedSize(true)
        // The cast relies on the animator being a SimpleItemAnimator, as the default one is.
        // Turning off change animations stops rows from flashing when they are updated in place.
        if (recyclerView.itemAnimator != null) {
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // recyclerView的分割线
        val drawable = ContextCompat.getDrawable(recyclerView.context, R.drawable.shape_tou_tiao_common_list_decoration)
        // If the drawable cannot be loaded, the list simply gets no divider.
        if (drawable != null) {
            val dividerItemDecoration = DividerItemDecoration(recyclerView.context, LinearLayoutManager.VERTICAL)
            dividerItemDecoration.setDrawable(drawable)
            recyclerView.addItemDecoration(dividerItemDecoration)
        }

        adapter = JYTouTiaoCommonAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.isFirstOnly(true)
        adapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more starts off, and onFragmentResume turns it off again while the first page
        // loads.
        adapter.setEnableLoadMore(false)
        adapter.setPreLoadNumber(10)

        // The view is inflated against the list's parent for its layout params but is not
        // attached; loadPage sets it as the adapter's empty view only when catId is empty.
        emptyView = layoutInflater.inflate(R.layout.layout_no_data, recyclerView.parent as ViewGroup, false)
        // layoutType takes the catType parsed above, so the argument must be read before this
        // line.
        adapter.layoutType = catType
        adapter.setOnItemChildClickListener(ToutiaoItemChildClickListener(this@JYTouTiaoCommonFragment))
    }

    override fun onFragmentResume(isFirstVisible: Boolean, isViewDestroy: Boolean) {
        // The isLoading check stops a second first-page request while one is running; loadPage
        // clears the flag itself only on the empty-id path.
        if (isFirstVisible && !isViewDestroy && !isLoading) {
            isLoading = true
            page = 1
            adapter.setEnableLoadMore(false)
            loadPage(page, catId)
        }
    }

    override fun setLayoutView(): Int {
        return R.layout.fragment_tou_tiao_base_common
    }


    /**
     * This method reads refreshLayout, adapter and recyclerView, so it needs findViews to have run
     * first; otherwise the lateinit fields throw.
     */
    override fun setViewListener() {
        refreshLayout.setOnRefreshListener(p2_2(this, 10))
        adapter.setOnLoadMoreListener(ToutiaoLoadMoreListener(this), recyclerView)
    }

    /**
     * loadpage
     */
    fun loadPage(page: Int, catId: String) {
        // An empty catId sends no request. It shows the empty view and clears isLoading so that a
        // later resume can try again.
        if (TextUtils.isEmpty(catId)) {
            // These checks let loadPage run before findViews without throwing on the lateinit
            // fields.
            if (::adapter.isInitialized && ::emptyView.isInitialized) {
                adapter.emptyView = emptyView
                adapter.emptyView.setVisibility(View.VISIBLE)
            }
            isLoading = false
            return
        }

        // Because of the check above, catId reaching nullIfEmpty is never empty. Each page asks
        // for 20 items, passed as a string.
        RetrofitHelper.getService()!!.create(NewsService::class.java).requestNewList(
            CommonUtils.nullIfEmpty(catId), page, "20"
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            CallbackObserver(
                FragmentResponseHandler(
                    this@JYTouTiaoCommonFragment, 4
                )
            )
        )
    }
}
