/*
 * Shows a depot list that loads 20 rows at a time from DepotService, with pull-to-refresh,
 * load-more paging and row checking. When the status argument is "1", it also shows a bottom bar
 * for acting on checked rows. onCreateView binds the views, and onViewCreated reads status, builds
 * the adapter and listeners and starts the first load. loadData sends the request and passes the
 * response to a DepotResponseCallback. Refresh events, category changes and searches all reset
 * pageIndex to 0 and call loadData again, and all of them go through the same loading flag.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYDepotAdapter
import com.eldetra.app.jf.bean.DepotBean
import com.eldetra.app.jf.event.JYRefreshDepotListDataEvent
import com.eldetra.app.jf.net.DepotService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.LoadingDialog
import com.evvevik.app.framework.fragment.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.CallbackObserver
import app.util3.DeviceUtils
import java.util.ArrayList

class DepotFragment : BaseFragment() {
    
    /**
     * Created once per fragment instance, and every list request in this class goes through it.
     */
    val depotService: DepotService = RetrofitHelper.service.create(DepotService::class.java)
    
    lateinit var allCheckView: TextView
    lateinit var addShopView: TextView
    lateinit var submitView: TextView
    lateinit var bottomLayout: LinearLayout
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: JYDepotAdapter
    
    /**
     * Zero-based page number that loadData turns into an offset of 20 rows per page, so page 2
     * requests rows from offset 40.
     */
    @JvmField var pageIndex = 0
    @JvmField var searchKey = ""
    @JvmField var sortOrder = ""
    @JvmField var depotType = ""
    var categoryId = ""
    /**
     * Read from the "status" argument and passed to both the adapter and every request, where a
     * null value makes the !! throw.
     */
    var status: String? = ""
    
    var loadingView: LoadingDialog? = null
    
    /**
     * Set by loadData before it sends a request, and while it is true later loadData calls return
     * without sending anything.
     */
    @JvmField var loading = false
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_depot_child, container, false)
        // The !! calls make a layout missing any of these ids fail here with a
        // NullPointerException.
        allCheckView = view.findViewById(R.id.depot_all_check)!!
        addShopView = view.findViewById(R.id.depot_add_shop)!!
        submitView = view.findViewById(R.id.depot_submit)!!
        recyclerView = view.findViewById(R.id.recyclerView)!!
        refreshLayout = view.findViewById(R.id.refreshLayout)!!
        bottomLayout = view.findViewById(R.id.depot_bottom_layout)!!
        val loadingImageView : ImageView = view.findViewById(R.id.load)!!
        initLoadImg(loadingImageView)
        
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JYRefreshDepotListDataEvent?) {
        if (event != null) {
            pageIndex = 0
            // The event can arrive before onViewCreated has built the adapter, so the adapter is
            // touched only once it exists.
            if (::adapter.isInitialized) {
                adapter.setEnableLoadMore(false)
            }
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        addHomeReceiver()
        
        arguments?.let { status = it.getString("status") }
        
        // A status other than "1" or "0" leaves the bottom bar as the layout declares it.
        if (TextUtils.equals("1", status)) {
            bottomLayout.visibility = View.VISIBLE
            val selector = androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.choose_selector1)!!
            val selectorSize = DeviceUtils.dpToPx(20, activity)
            selector.setBounds(0, 0, selectorSize, selectorSize)
            allCheckView.setCompoundDrawables(selector, null, null, null)
        } else if (TextUtils.equals("0", status)) {
            bottomLayout.visibility = View.GONE
        }
        
        recyclerView.layoutManager = LinearLayoutManager(context)
        // If arguments exist but hold no "status" key, getString returns null and this throws.
        // With no arguments at all, status stays empty.
        adapter = JYDepotAdapter(status!!)
        adapter.bindToRecyclerView(recyclerView)
        adapter.isFirstOnly(true)
        
        val customView = CustomLoadMoreView()
        adapter.setLoadMoreView(customView)
        
        val depotListListener: DepotListListener = DepotListListener(this)
        adapter.setOnLoadMoreListener(depotListListener, recyclerView)
        adapter.setEnableLoadMore(false)
        adapter.setPreLoadNumber(10)
        val emptyView = R.layout.layout_no_data
        adapter.setEmptyView(emptyView, recyclerView)
        // Stays hidden until a response shows whether the list is empty.
        adapter.getEmptyView().visibility = View.GONE
        recyclerView.isFocusable = false
        
        // Each of these registrations uses its own DepotListListener instance, and
        // DepotClickListener receives index 0, 1 or 2 for the view it is attached to.
        adapter.setOnItemChildClickListener(DepotListListener(this))
        adapter.setOnItemClickListener(DepotListListener(this))
        refreshLayout.setOnRefreshListener(DepotListListener(this))
        
        val onClickListener = DepotClickListener(this, 0)
        allCheckView.setOnClickListener(onClickListener)
        addShopView.setOnClickListener(DepotClickListener(this, 1))
        submitView.setOnClickListener(DepotClickListener(this, 2))
        
        loadData()
    }

    /**
     * Joins the ids of checked rows in list order with commas. For example, with rows 3, 7 and 9
     * where 3 and 9 are checked, the result is "3,9". Returns an empty string when nothing is
     * checked. A row that is not a DepotBean throws at the cast, which sits outside the try.
     */
    fun getCheckedIds(): String {
        val selectedIds = ArrayList<String?>()
        if (adapter.data.size > 0) {
            val dataSize = adapter.data.size
            for (i in 0 until dataSize) {
                if ((adapter.data[i] as DepotBean).isChecked) {
                    val idStr = (adapter.data[i] as DepotBean).id
                    selectedIds.add(idStr)
                }
            }
        }
        if (selectedIds.size > 0) {
            try {
                val resultBuilder = StringBuilder()
                for (i in selectedIds.indices) {
                    if (i == selectedIds.size - 1) {
                        resultBuilder.append(selectedIds[i])
                    } else {
                        resultBuilder.append(selectedIds[i]).append(",")
                    }
                }
                return resultBuilder.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    fun loadData() {
        if (loading) {
            return
        }
        loading = true

        depotService.requestDepotList(status!!, 20 * pageIndex, searchKey, sortOrder, depotType, categoryId, "20")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(DepotResponseCallback(this, 0)))
    }

    
    /**
     * Sets the flag on every row without notifying the adapter, so visible rows change only when
     * they are redrawn.
     */
    fun setAllChecked(checked: Boolean) {
        if (adapter.data.size > 0) {
            val dataSize = adapter.data.size
            for (i in 0 until dataSize) {
                (adapter.data[i] as DepotBean).isChecked = checked
            }
        }
    }
    
    /**
     * Keeps the category for later requests and reloads from page 0 with the loading image shown.
     * The load itself is skipped while another request is running.
     */
    fun refreshByCategory(categoryId: String) {
        this.categoryId = categoryId
        pageIndex = 0
        if (::adapter.isInitialized) {
            adapter.setEnableLoadMore(false)
        }
        showLoadImg()
        loadData()
    }

    /** Reloads the list from the first page for the given search text (sent as goods_name). */
    fun search(key: String) {
        this.categoryId = key
        pageIndex = 0
        if (::adapter.isInitialized) {
            adapter.setEnableLoadMore(false)
        }
        showLoadImg()
        loadData()
    }
}
