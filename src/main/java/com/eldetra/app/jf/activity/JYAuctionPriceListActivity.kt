/*
 * Lists the bids placed on one auction, loaded a page at a time from the old API. findViews reads
 * the auction id from the intent, connects the RecyclerView to a MultiTypeAdapter, sets the
 * empty-state text and starts the first load. loadPriceList builds the request from the id and
 * pageIndex, and hands the response to ActivityResponseHandler on the main thread. setViewListener
 * attaches the refresh/load-more listener and the back button.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.D0_2
import app.adapter2.MultiTypeAdapter
import app.util.CallbackObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 更多出价
 */
class JYAuctionPriceListActivity : JYBaseActivity() {
    /**
     * Zero-based page number; loadPriceList turns it into a start offset of pageIndex * 20.
     */
    var pageIndex = 0
    var auctionId: String? = null
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var noDataView: DrawableCenterView
    lateinit var adapter: MultiTypeAdapter
    override fun getReturnView(): View {
        return findViewById<View>(R.id.titleBar)!!
    }

    override fun getBottomInsetView(): View {
        return findViewById<View>(R.id.smartrefresh)!!
    }

    override fun setContentView(): Int {
        return R.layout.activity_auction_price_list
    }


    override fun findViews() {
        auctionId = intent.getStringExtra("id")
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.smartrefresh)!!
        val rcPriceList: RecyclerView = findViewById<RecyclerView>(R.id.recyclerview)!!
        noDataView = findViewById<DrawableCenterView>(R.id.noData)!!
        noDataView.setText("暂无出价记录~")
        rcPriceList.setLayoutManager(LinearLayoutManager(mContext))
        adapter = MultiTypeAdapter(mContext, 0)
        rcPriceList.setAdapter(adapter)
        loadPriceList()
    }

    //获取竞拍出价列表
    fun loadPriceList() {
        // isEmpty returns true for both null and "", so a missing "id" extra means no request is
        // sent and the list stays empty.
        if (TextUtils.isEmpty(auctionId)) return

        val service = RetrofitHelperOldApi.service.create(OldApiService::class.java)
        val params = SharedHelpers.requestParams("type", "adv", "part", "auction_price_list")
        params.put("id", auctionId!!)
        // The offset and the limit use the same page size of 20. For example, pageIndex 2 gives
        // start 40 and limit 20, which covers items 40 to 59.
        params.put("start", (pageIndex * 20).toString())
        params.put("limit", "20")
        val api = service.request(params)
        val observableHandler = ActivityResponseHandler(this, 0)
        api.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackObserver(observableHandler))
    }

    override fun onActivityPageStart() {}
    override fun onActivityPageEnd() {}
    override fun setViewListener() {
        refreshLayout.setOnRefreshLoadMoreListener(D0_2(this, 9))
        findViewById<View>(R.id.icon_back)!!.setOnClickListener(CloseClickListener(this))
    }

    override fun init(savedInstanceState: Bundle?) {}

    companion object {
        const val DEFAULT_PAGE: Int = 0
    }
}
