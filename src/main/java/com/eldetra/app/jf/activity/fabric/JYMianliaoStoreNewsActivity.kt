/*
 * Shows a pull-to-refresh list of news for one store. getLayout builds RefreshListBinding from the
 * inflated view. onCreate reads the "storeid" extra, attaches a HeadStoreAdapter and sets the
 * refresh and load-more listener. It then calls loadData, which shows the loading image and
 * launches FabricNewsStoreLoader.load in lifecycleScope.
 */
package com.eldetra.app.jf.activity.fabric

import app.util.toast
import app.adapter2.HeadStoreAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RefreshListBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.widgets.JYTitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import app.dispatch2.TypedDispatcher
import views.ViewFinder

/**
 * 面料店铺新闻页面
 */
class JYMianliaoStoreNewsActivity : BaseKotlinActivity() {

    companion object {
        const val INITIAL_PAGE = 0

    }

    // Binding
    lateinit var mBinding: RefreshListBinding

    // Data
    lateinit var mAdapter: HeadStoreAdapter
    /**
     * 延迟创建的服务
     */
    val serviceHolder = lazy(ServiceFactory(15))


    /**
     * The page counter starts at INITIAL_PAGE.
     */
    var page: Int = INITIAL_PAGE
    var storeId: String = ""

    /**
     * Looks up each required child in turn, keeping id current so the exception names the first
     * view that is missing; the root must be a LinearLayout.
     */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_store_nes_mianliao, null, false)
        var id = R.id.recyclerview
        val listView = ViewFinder.findChildViewById(id, view) as RecyclerView?
        if (listView != null) {
            id = R.id.smartrefresh
            val refreshLayout = ViewFinder.findChildViewById(id, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                id = R.id.store_news_title_bar
                val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar?
                if (titleBar != null) {
                    mBinding = RefreshListBinding(view as LinearLayout, listView, refreshLayout, titleBar)
                    return mBinding.rootLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getReturnView(): JYTitleBar {
        return mBinding.titleBar
    }

    override fun getBottomInsetView(): View {
        return mBinding.refreshLayout
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. 获取传递的店铺ID
        storeId = intent?.getStringExtra("storeid") ?: ""

        // 2. 初始化适配器并绑定
        mAdapter = HeadStoreAdapter(this)
        mBinding.listView.adapter = mAdapter

        // 3. 设置刷新监听
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(TypedDispatcher(this, 11))

        // 4. 开始加载数据
        loadData()
    }

    /**
     * 加载新闻数据
     */
    fun loadData() {
        if (TextUtils.isEmpty(storeId)) {
            storeId = ""
        }

        // 显示加载动画
        addRefreshImage()

        // The loader runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { FabricNewsStoreLoader(this@JYMianliaoStoreNewsActivity).load() }
    }
}
