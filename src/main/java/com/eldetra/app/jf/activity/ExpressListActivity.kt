/*
 * Shows a letter-indexed, filterable list of delivery companies that arrives through the "express"
 * intent extra. onCreate binds the views and turns each ListBean into a ShareInfoHolder tagged
 * with an index letter. setupListeners then sorts those entries, attaches the adapter and
 * registers the handlers for back, refresh, side bar, item click, touch, scroll and filter input.
 * The SectionIndexer methods map between list positions and the character codes of those letters.
 * fetchExpressList requests the list again off the main thread and delivers the result to
 * ActivityResponseHandler on the main thread.
 */
package com.eldetra.app.jf.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.SectionIndexer
import android.widget.TextView
import app.util.CallbackObserver
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.DeliverCompanyBean.ListBean
import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.ExpressListAdapter
import com.eldetra.app.jf.widgets.ShareInfoHolder
import com.eldetra.app.jf.widgets.SideBar
import com.eldetra.app.jf.widgets.TakeGoodsStateCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import comparators.FileComparator
import app.bridge.ViewDelegate
import app.dispatch2.TypedDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import listclick.ListItemClickAction
import app.listener3.InputWatcher
import java.util.Locale

/**
 * 寄快递页所使用的物流选择列表
 */
class ExpressListActivity : Activity(), SectionIndexer {

    var filterEdit: EditText? = null

    var noDataView: TextView? = null

    var refreshLayout: SmartRefreshLayout? = null

    var backButton: ImageView? = null


    var listView: ListView? = null

    var sideBar: SideBar? = null // 显示A-Z的view

    var adapter: ExpressListAdapter? = null

    var titleLayout: LinearLayout? = null

    var titleCatalog: TextView? = null

    var titleNoFriends: TextView? = null

    var indexStyle: TakeGoodsStateCallback? = null

    var comparator: FileComparator? = null

    /**
     * This stays empty until onCreate replaces it with the intent extra.
     */
    var expressList: List<ListBean> = ArrayList()

    // 活动内的查询对象
    val orderService: OrderService = RetrofitHelper.getService().create(OrderService::class.java)

    var selectedIndex = -1

    /**
     * These are the entries the adapter displays. buildIndexedList replaces the list in onCreate,
     * and setupListeners then sorts it in place.
     */
    var companies: ArrayList<ShareInfoHolder> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller must put a List<ListBean> under "express". If the extra is missing, this
        // non-null cast throws.
        expressList =
            intent.getSerializableExtra("express") as List<ListBean>

        setContentView(R.layout.activity_express_list)
        titleLayout = findViewById<LinearLayout>(R.id.title_layout)
        titleCatalog = findViewById<TextView>(R.id.title_layout_catalog)
        titleNoFriends = findViewById<TextView>(R.id.title_layout_no_friends)
        // This must be assigned before buildIndexedList runs, because that method dereferences it
        // with !!.
        indexStyle = TakeGoodsStateCallback.INSTANCE

        this.refreshLayout = findViewById(R.id.express_refresh)
        this.refreshLayout!!.setEnableLoadMore(false)
        this.refreshLayout!!.setEnableRefresh(true)


        this.comparator = FileComparator(9)

        this.sideBar = findViewById<SideBar>(R.id.sidrbar)
        this.listView = findViewById<ListView>(R.id.country_lvcountry)
        this.backButton = findViewById<ImageView>(R.id.express_back)
        this.noDataView = findViewById(R.id.noData)
        noDataView!!.setText("暂无物流信息")


        // At this point the adapter points at the initial empty companies list; setupListeners
        // assigns the built list to it later.
        val adapter = ExpressListAdapter()
        adapter.activity = this
        adapter.items = companies
        this.adapter = adapter
        filterEdit = findViewById(R.id.filter_edit)
        // This must run before setupListeners, which sorts and displays this list.
        companies = buildIndexedList(expressList)
        setupListeners()

        EdgeBar.setupWithRoot(this, EdgeBarConfig(true, false, findViewById<View?>(R.id.express_rl), false), findViewById<View>(R.id.square_item_root)!!, findViewById<View>(R.id.express_rl), this.refreshLayout)
    }

    /**
     * Output order matches input, and an empty input gives an empty list. Each entry's title comes
     * from e_name and its link from id. Its text comes from the first letter of indexStyle's
     * spelling of e_name, upper-cased. getSpelling must return at least one character, or
     * substring(0, 1) throws.
     */
    fun buildIndexedList(list: List<ListBean>): ArrayList<ShareInfoHolder> {
        val companies = ArrayList<ShareInfoHolder>()
        for (i in list.indices) {
            val holder = ShareInfoHolder()
            holder.title = list[i].e_name
            holder.link = list[i].id
            val firstLetter = indexStyle!!.getSpelling(list[i].e_name).substring(0, 1).uppercase(
                Locale.getDefault())
            // A spelling starting with "s" gives "S". One starting with a digit or symbol falls
            // outside A–Z and gets "#".
            if(firstLetter.matches(Regex("[A-Z]"))) {
                holder.text = firstLetter.uppercase(Locale.getDefault())
            } else {
                holder.text = "#"
            }
            companies.add(holder)
        }
        return companies
    }

    fun setupListeners() {
        this.backButton!!.setOnClickListener(ExpressListCloseListener(this))
        this.refreshLayout!!.setOnRefreshListener(TypedDispatcher(this, 9))
        this.sideBar!!.setOnTouchingLetterChangedListener(ViewDelegate(this, 9))
        this.listView!!.setOnItemClickListener(ListItemClickAction(this, 3))
        noDataView!!.setOnClickListener(ExpressListRefreshListener(this))

        // Sorting happens before the adapter is attached, so getPositionForSection scans the
        // sorted order that the user sees.
        companies.sortWith(comparator!!)
        this.listView!!.setAdapter(adapter)
        adapter!!.items = companies
        adapter!!.notifyDataSetChanged()
        adapter!!.notifyDataSetChanged()
        this.listView!!.setOnTouchListener(androidx.appcompat.widget.TouchWatcher(this, 2))

        // The no-data view shows only for an empty list. The scroll listener is attached only when
        // there are rows.
        if(companies.size == 0) {
            noDataView!!.setVisibility(View.VISIBLE)
        } else {
            noDataView!!.setVisibility(View.GONE)
           this.listView!!.setOnScrollListener(androidx.appcompat.widget.ListScrollWatcher(this, 1))
        }

        filterEdit!!.addTextChangedListener(InputWatcher(this, 3))
    }

    override fun getSections(): Array<Any>? {
        return null
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // sectionIndex is a character code, so 'B' is 66. This returns the first position in list
        // order whose text starts with it, or -1 if none does.
        for (i in companies.indices) {
            val firstChar = companies[i].text.uppercase(Locale.getDefault())[0]
            if (firstChar.code == sectionIndex) return i
        }
        return -1
    }

    override fun getSectionForPosition(position: Int): Int {
        // This returns the character code of the upper-cased first text char, matching
        // getPositionForSection, so "#" gives 35. position must be within companies.
        return companies[position].text.uppercase(Locale.getDefault())[0].code
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {

        /**
         * 获取物流列表
         */
        @JvmStatic
        fun fetchExpressList(activity: ExpressListActivity) {
            // The request runs on the io scheduler and results arrive on the main thread, so the
            // handler can update views.
            activity.orderService.requestExpressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(ActivityResponseHandler(activity, 1)))
        }
    }
}
