/*
 * Shows a list of fabric stores that match a keyword passed in the intent under "key_words", and
 * loads result pages through StoreListSearchLoader off the main thread. setContentView checks each
 * required view and wraps them in a SharedHolder. Every later method reaches its views through
 * that holder with forced non-null casts, so they depend on it having been set, and it is cleared
 * in onDestroy. StoreListListener instances handle pull-to-refresh, item clicks and load-more,
 * while page and loading hold the paging state. The activity returns its keyword to the caller or
 * opens an image picker whose chosen file is handed to TabProductFragment.
 */
package com.eldetra.app.jf.activity.fabric

import app.util.CommonUtils
import app.media.SharedHelper
import app.permission.FragmentHelper
import com.luck.picture.lib.config.PictureConfig
import navigation.ActivityNavigator
import androidx.core.content.ContextCompat
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.adapter.fabric.JYSearchFabricStoreListAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.SoftReference

class JYSearchFabricStoreListActivity : JYBaseActivity(), View.OnClickListener {
    val lazyState = lazy(ServiceFactory(21))
    lateinit var mAdapter: JYSearchFabricStoreListAdapter

    /**
     * Null until setContentView succeeds and null again after onDestroy; each access uses !!, so
     * touching views outside that window throws NullPointerException.
     */
    var binding: SharedHolder? = null

    //当前已经加载到第几页
    var page = 1

    /**
     * 正在加载
     */
    var loading: Boolean = false

    //记录上次点击时间
    var lastClickTime = 0L

    //列表为空时展示的视图
    var emptyView: DrawableCenterView? = null

    /**
     * Looks the views up one at a time, and missingId always holds the ID of the lookup in
     * progress, so a null result makes the exception below name exactly that view. The search
     * container is only checked for presence and is not kept in the holder.
     */
    override fun setContentView(): Int {
        val view = layoutInflater.inflate(R.layout.activity_search_fabric_store, null, false)
        //依次查找布局中的控件, 缺少时抛出异常
        var missingId = R.id.iv_search_fabric_store_album
        val albumView = ViewFinder.findChildViewById(missingId, view) as ImageView?
        if (albumView != null) {
            missingId = R.id.ll_search_fabric_store_back_container
            val backContainer = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
            if (backContainer != null) {
                missingId = R.id.ll_search_fabric_store_search_container
                if ((ViewFinder.findChildViewById(missingId, view) as LinearLayout?) != null) {
                    missingId = R.id.ll_search_fabric_store_title_container
                    val titleContainer = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                    if (titleContainer != null) {
                        missingId = R.id.search_fabric_store_loadingView
                        val loadingView = ViewFinder.findChildViewById(missingId, view) as JYLoadingView?
                        if (loadingView != null) {
                            missingId = R.id.search_fabric_store_recyclerView
                            val recyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = R.id.search_fabric_store_refreshLayout
                                val refreshLayout =
                                    ViewFinder.findChildViewById(missingId, view) as SmartRefreshLayout?
                                if (refreshLayout != null) {
                                    missingId = R.id.tv_search_fabric_store_search_text
                                    val searchText = ViewFinder.findChildViewById(missingId, view) as TextView?
                                    if (searchText != null) {
                                        // The root must be a LinearLayout, or this cast throws
                                        // ClassCastException.
                                        val root = view as LinearLayout
                                        binding = SharedHolder(
                                            root,
                                            albumView,
                                            backContainer,
                                            titleContainer,
                                            loadingView,
                                            recyclerView,
                                            refreshLayout,
                                            searchText,
                                            13
                                        )
                                        // Installs the checked root view; the returned 0 is not a
                                        // layout ID.
                                        setContentView(root)
                                        return 0
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getReturnView(): View? =
        binding!!.f as LinearLayout

    override fun findViews() {
    }

    /**
     * Three click listeners route back to onClick here, which dispatches on the view ID;
     * pull-to-refresh goes to a separate StoreListListener.
     */
    override fun setViewListener() {
        (binding!!.d as LinearLayout).setOnClickListener(this)
        (binding!!.e as TextView).setOnClickListener(this)
        (binding!!.c as ImageView).setOnClickListener(this)

        (binding!!.i as SmartRefreshLayout).setOnRefreshListener(StoreListListener(this))
    }

    /**
     * Sets up the list, adapter and empty view first, then checks the keyword, then starts loading
     * page 1.
     */
    override fun init(savedInstanceState: Bundle?) {
        (binding!!.h as RecyclerView).layoutManager =
            LinearLayoutManager((binding!!.h as RecyclerView).context)
        (binding!!.h as RecyclerView).setHasFixedSize(true)
        // The divider is added only if the drawable resolves; orientation 1 is
        // DividerItemDecoration.VERTICAL.
        ContextCompat.getDrawable(
            (binding!!.h as RecyclerView).context,
            R.drawable.shape_tou_tiao_common_list_decoration
        )?.let {
            (binding!!.h as RecyclerView).addItemDecoration(
                DividerItemDecoration((binding!!.h as RecyclerView).context, 1).apply {
                    setDrawable(it)
                }
            )
        }
        // Turning off change animations stops a row from cross-fading when only its contents
        // change.
        if ((binding!!.h as RecyclerView).itemAnimator != null) {
            ((binding!!.h as RecyclerView).itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
                false
        }
        mAdapter = JYSearchFabricStoreListAdapter()
        mAdapter.bindToRecyclerView(binding!!.h as RecyclerView)
        mAdapter.isFirstOnly(true)
        //设置上拉加载的加载更多样式
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more starts off, and the request block below turns it off again before page 1.
        mAdapter.setEnableLoadMore(false)
        // Asks the adapter to request the next page while 5 items are still left below the visible
        // ones.
        mAdapter.setPreLoadNumber(5)
        // Each listener role gets its own StoreListListener wrapping this activity.
        mAdapter.onItemClickListener = StoreListListener(this)
        mAdapter.onItemChildClickListener = StoreListListener(this)
        mAdapter.setOnLoadMoreListener(
            StoreListListener(this),
            binding!!.h as RecyclerView
        )
        //初始化列表为空时展示的视图
        emptyView = layoutInflater.inflate(
            R.layout.layout_no_data,
            (binding!!.h as RecyclerView).parent as ViewGroup,
            false
        ) as DrawableCenterView
        // The empty view is attached to the adapter only when loadSearchPage finds no keyword
        // while page is 1.
        emptyView!!.setText("暂无数据噢~")


        //显示默认关键字
        val keyWords = intent?.getStringExtra("key_words")
        // finish() does not return from this method, so the request block below still runs after
        // an empty keyword; loadSearchPage then takes its empty-text branch unless the view
        // already holds text.
        if (!TextUtils.isEmpty(keyWords)) {
            (binding!!.e as TextView).text = keyWords
        } else {
            CommonUtils.showFormattedToastAlt("请输入搜索内容!")
            setResult(RESULT_NONE)
            finish()
        }
        //请求数据
        if (!loading) {
            (binding!!.g as JYLoadingView).visibility = View.VISIBLE
            // Set before the request so a second call to this block cannot start a parallel load;
            // loadSearchPage resets it on its empty-text branch.
            loading = true
            page = 1
            mAdapter.setEnableLoadMore(false)
            loadSearchPage(page)
        }
    }

    override fun onActivityPageStart() {}
    override fun onActivityPageEnd() {}
    fun hideLoading() {
        (binding!!.g as JYLoadingView).visibility = View.GONE
    }

    /**
     * Dispatches clicks from the three views wired in setViewListener.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.ll_search_fabric_store_back_container -> {
                setResult(RESULT_NONE)
                finish()
            }
            // Ignores taps less than 1000 ms apart. With taps at 5000 and 5600 ms the second is
            // dropped, and because lastClickTime is not updated on a dropped tap, a tap at 6100 ms
            // opens the picker.
            R.id.iv_search_fabric_store_album -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < 1000) {
                    return
                }
                lastClickTime = currentTime
                // A successful pick is handled in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                FragmentHelper.openImagePicker(
                    this,
                    true,
                    false
                )
            }
            // Returns the trimmed text to the caller as "key_words" with RESULT_OK, or only
            // RESULT_NONE when it is blank.
            R.id.tv_search_fabric_store_search_text -> {
                var result = (binding!!.e as TextView).text.toString().trim()
                if (TextUtils.isEmpty(result)) {
                    setResult(RESULT_NONE)
                } else {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra("key_words", result)
                    })
                }
                finish()
            }
        }
    }

    /**
     * The argument picks the page to request, but the empty-text branch tests the field this.page.
     * For example, with the field at 3 and a blank keyword, the adapter gets loadMoreFail instead
     * of the empty view.
     */
    fun loadSearchPage(page: Int) {
        var result = (binding!!.e as TextView).text.toString().trim()
        if (TextUtils.isEmpty(result)) {
            loading = false
            (binding!!.i as SmartRefreshLayout).finishRefresh()
            hideLoading()
            if (this.page == 1) {
                emptyView?.let {
                    mAdapter.emptyView = it
                    mAdapter.emptyView.visibility = View.VISIBLE
                    mAdapter.emptyView.isEnabled = true
                }
                mAdapter.setEnableLoadMore(false)
            } else {
                mAdapter.loadMoreFail()
            }
        } else {
            // The coroutine starts on lifecycleScope and runs the loader on the IO dispatcher; the
            // loader receives this activity along with the page and keyword.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // The launch belongs to lifecycleScope and is cancelled when the activity is
                    // destroyed.
                    StoreListSearchLoader(
                        this@JYSearchFabricStoreListActivity,
                        page,
                        result
                    ).load()
                }
            }
        }
    }

    /**
     * hideLoading is wrapped in try because binding can already be null here, for example when
     * setContentView threw, and its !! would then throw; binding is cleared afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            hideLoading()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        binding = null
    }

    companion object {
        /**
         * Has the same value as Activity.RESULT_CANCELED.
         */
        const val RESULT_NONE = 0

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful image pick is handled; every other result code is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // takeIf yields null for an empty list, so nothing runs; otherwise only the first
                // selected item is used.
                SharedHelper.extractMediaResults(data).takeIf {
                    it.size >= 1
                }?.run {
                    get(0).let {
                        var filepath: String? =
                            FragmentHelper.getMediaPath(it)
                        // The path goes to TabProductFragment in a Bundle, together with the flag
                        // "is_mianliao" set to "1".
                        if (!TextUtils.isEmpty(filepath)) {
                            Bundle().apply {
                                putString("filepath", filepath)
                                putString("is_mianliao", "1")
                                ActivityNavigator.startFragment(
                                    this@JYSearchFabricStoreListActivity,
                                    TabProductFragment::class.java,
                                    this
                                )
                            }
                        } else {
                            // Shown when no usable path could be read from the selected item.
                            CommonUtils.showFormattedToastAlt("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!")
                        }
                    }
                }

            }
        }
    }
}
