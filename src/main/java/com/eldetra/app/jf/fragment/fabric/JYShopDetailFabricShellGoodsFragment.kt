/*
 * Shows a shop's fabric goods in a two-column grid with three sort tabs, pull-to-refresh and paged
 * load-more. onCreateView builds the binding and reads the store id, findViews configures the
 * adapter and starts the first loads, and setViewListener wires the back button, search, tabs and
 * refresh. Each load builds a GoodsListRequestBean from page, tabType and storeId and hands it to
 * loadGoodsList in the lifecycle scope. onGoodsLoaded then merges the returned page into the
 * adapter. The page size of 20 is used both by the request and by the end-of-list test, so the two
 * must change together.
 */
package com.eldetra.app.jf.fragment.fabric

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import holder.LazyHolder
import app.util.CommonUtils
import navigation.ActivityNavigator
import app.jf.listener.ClickDispatcher
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.fabric.JYFabricShellAdapter
import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.evvevik.app.framework.fragment.LazyFragment
import app.binding2.NewFabricShellBinding
import kotlinx.coroutines.launch

class JYShopDetailFabricShellGoodsFragment : LazyFragment() {
    /**
     * Built on the first showDialog and reused afterwards, so it keeps the name, phone and qrCode
     * values from that moment.
     */
    private var dialog: SeeMoreDialog? = null
    lateinit var adapter: JYFabricShellAdapter
    var binding: NewFabricShellBinding? = null
    var name: String = ""
    /**
     * Zero-based: the request sends page + 1, and onGoodsLoaded treats 0 as a fresh list.
     */
    var page: Int = 0
    var phone: String = ""
    var qrCode: String = ""
    private var storeId: String = ""
    /**
     * 0 means default order, 1 "hit" and 2 "new", as mapped in loadGoods.
     */
    var tabType: Int = 0


    val tabsLazy: LazyHolder<Any?> = LazyHolder(ServiceFactory(19))
    val filterLazy: LazyHolder<Any?> = LazyHolder(ServiceFactory(20))



    /**
     * Returns 0; the view comes from the binding inflated in onCreateView, which also sets mView.
     */
    public override fun setLayoutView(): Int {
        return 0
    }

    public override fun setViewListener() {
        binding!!.backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@JYShopDetailFabricShellGoodsFragment.finish()
            }
        })

        binding!!.searchText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Opens store search with the current storeId under the "storeid" extra.
                startActivity(android.content.Intent(mContext, com.eldetra.app.jf.activity.fabric.JYStoreSearchFabricActivity::class.java).putExtra("storeid", storeId))
            }
        })

        binding!!.defaultLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@JYShopDetailFabricShellGoodsFragment.selectTab(0)
            }
        })

        binding!!.hitLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@JYShopDetailFabricShellGoodsFragment.selectTab(1)
            }
        })
        binding!!.newLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@JYShopDetailFabricShellGoodsFragment.selectTab(2)
            }
        })
        // pull-to-refresh listener of the refresh layout
        binding!!.refreshLayout.setOnRefreshListener(FabricShellGoodsRefreshListener(this))

    }

    public override fun findViews(view: View) {
        binding!!.shellRoot.setBackgroundColor(resources.getColor(com.evvevik.app.framework.R.color.transparent))
        binding!!.refreshLayout.setBackgroundColor(this.resources.getColor(R.color.color_f7))
        // Two items per row.
        binding!!.recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        adapter = JYFabricShellAdapter()
        adapter.isFirstOnly(true)
        adapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more stays off until onGoodsLoaded receives a non-empty first page; once enabled,
        // loading starts when 5 items remain before the end.
        adapter.setEnableLoadMore(false)
        adapter.setPreLoadNumber(5)
        // A separate FabricShellGoodsRefreshListener instance handles load-more, apart from the
        // one registered for pull-to-refresh.
        adapter.setOnLoadMoreListener(
            FabricShellGoodsRefreshListener(this),
            binding!!.recyclerView
        )

        adapter.setEmptyView(
            R.layout.layout_no_data,
            binding!!.recyclerView
        )
        // The empty view stays hidden until a first page comes back empty.
        adapter.getEmptyView().setVisibility(View.GONE)
        (adapter.getEmptyView().findViewById<View?>(R.id.noData) as DrawableCenterView).setText("暂无数据噢~")


        adapter.setOnItemClickListener(ClickDispatcher(25))
        adapter.setOnItemChildClickListener(ClickDispatcher(26))
        binding!!.topMask.visibility = View.GONE
        binding!!.recyclerView.setAdapter(adapter)
        binding!!.searchContainer.visibility = View.GONE

        binding!!.picImage.visibility = View.GONE
        binding!!.headerLayout.visibility = View.GONE
        binding!!.topLayout.visibility = View.VISIBLE
        // Shop info loads in its own coroutine while loadGoods requests the first page.
        lifecycleScope.launch { loadShopServiceInfo() }
        loadGoods()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NewFabricShellBinding.inflate(inflater)
        this.mView = binding!!.root
        val arguments = getArguments()
        // If the arguments or "id" are missing, storeId stays empty and loadGoods then sends no
        // store_id.
        storeId = arguments?.getString("id") ?: ""


        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onFragmentPause() {
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
    }

    /**
     * Resets paging so the new order starts at the first page. All three tabs are greyed first and
     * only the chosen one turns red; a tab outside 0..2 leaves none highlighted and loads with no
     * order.
     */
    fun selectTab(tab: Int) {
        this.page = 0
        this.tabType = tab

        binding!!.defaultText.setTextColor(resources.getColor(R.color.color_333333))
        binding!!.defaultIndicator.visibility = View.GONE

        binding!!.hitText.setTextColor(resources.getColor(R.color.color_333333))
        binding!!.hitIndicator.visibility = View.GONE

        binding!!.newText.setTextColor(resources.getColor(R.color.color_333333))
        binding!!.newIndicator.visibility = View.GONE

        if (tab == 0) {
            binding!!.defaultText.setTextColor(resources.getColor(R.color.color_ff2638))
            binding!!.defaultIndicator.visibility = View.VISIBLE
        } else if (tab == 1) {
            binding!!.hitText.setTextColor(resources.getColor(R.color.color_ff2638))
            binding!!.hitIndicator.visibility = View.VISIBLE
        } else if (tab == 2) {
            binding!!.newText.setTextColor(resources.getColor(R.color.color_ff2638))
            binding!!.newIndicator.visibility = View.VISIBLE
        }

        this.loadGoods()
    }

    fun loadGoods() {
        // Example: tabType 1 sends order "hit", while tabType 0 keeps type empty, so order is
        // never set.
        var type: String? = ""
        if (this.tabType == 1) {
            type = "hit"
        } else if (this.tabType == 2) {
            type = "new"
        }
        if (TextUtils.isEmpty(this.storeId)) {
            this.storeId = ""
        }

        this.showLoadImg()

        val bean = GoodsListRequestBean()
        // Example: page 0 requests "1".
        bean.page = (this.page + 1).toString()
        // Must match the 20 in onGoodsLoaded that detects the last page.
        bean.limit = "20"
        if (!CommonUtils.isEmptyText(type)) {
            bean.order = type
        }
        if (!CommonUtils.isEmptyText(storeId)) {
            bean.store_id = storeId
        }
        bean.scene_type = "7"

        lifecycleScope.launch { loadGoodsList(bean) }
    }

    companion object {
         /**
          * Applies one returned page to the adapter: page 0 replaces whatever rows are shown, and
          * later pages are appended.
          */
         fun onGoodsLoaded(fragment : JYShopDetailFabricShellGoodsFragment, list: List<*>) {
            if (list.isEmpty()) {
                // An empty first page wipes rows left over from an earlier tab or refresh.
                if ((fragment.page == 0) && (fragment.adapter.data.size > 0)) {
                    fragment.adapter.data.clear()
                    fragment.adapter.notifyDataSetChanged()
                }
                // The visibility check means the empty view and dialog are triggered only when the
                // empty view is not already showing.
                if ((fragment.page == 0) && (fragment.adapter.data.size == 0)
                    && (fragment.adapter.getEmptyView() != null)
                    && (fragment.adapter.getEmptyView().getVisibility() != View.VISIBLE)
                ) {
                    fragment.adapter.getEmptyView().setVisibility(View.VISIBLE)
                    fragment.showDialog()

                }

                // Any empty page, first or later, stops further loading.
                fragment.adapter.setEnableLoadMore(false)
                fragment.adapter.loadMoreEnd(true)
                return
            }
            // A non-empty first page hides the empty view, drops old rows and turns load-more on.
            if (fragment.page == 0) {
                if ((fragment.adapter.getEmptyView() != null) && (fragment.adapter.getEmptyView().visibility == View.VISIBLE)) {
                    fragment.adapter.getEmptyView().setVisibility(View.GONE)
                }
                if (fragment.adapter.data.size > 0) {
                    fragment.adapter.data.clear()
                }
                fragment.adapter.setEnableLoadMore(true)
            }
            fragment.adapter.addData(list as MutableCollection<out Nothing?>)
            // A short page is the last one. Example: a first page of 12 gives a data size of 12,
            // below 20, so true hides the end footer. A second page of 5 after 20 rows gives 25,
            // so false keeps it shown.
            if (list.size < 20) {
                fragment.adapter.setEnableLoadMore(false)
                fragment.adapter.loadMoreEnd(fragment.adapter.data.size < 20)
                return
            }
            // A full page of 20 leaves load-more armed for the next page.
            fragment.adapter.loadMoreComplete()
        }

    }

    fun showDialog() {
        if (dialog == null) {
            dialog = SeeMoreDialog(mContext, this.name, this.phone, this.qrCode)
        }
        dialog!!.show()
    }
}
