/*
 * Shows a list of order log entries that arrive through the intent. getLayout inflates the layout,
 * stores its recycler and title bar in mBinding, and throws if either view is missing. onCreate
 * turns each log into a row for a JYLogisticsExpressAdapter. getReturnView, getBottomInsetView and
 * onCreate all read mBinding after super.onCreate, so they rely on getLayout having run first.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo
import com.eldetra.app.jf.adapter.JYLogisticsExpressAdapter
import com.eldetra.app.jf.model.order.LogisticsExpressDetailResultMsg
import com.eldetra.app.jf.widgets.JYTitleBar
import com.xiaomi.push.w2_2
import views.ViewFinder

/**
 * 日志
 */
class JYOrderLogActivity : BaseKotlinActivity() {
    private lateinit var mBinding: w2_2
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_log_order, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.log_recycler
        // Each lookup that returns null skips the rest and falls through to the throw below.
        val logRecycler = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
        if (logRecycler != null) {
            missingId = R.id.order_log_title
            val orderLogTitle = ViewFinder.findChildViewById(missingId, view) as JYTitleBar?
            if (orderLogTitle != null) {
                val root = view as LinearLayout
                mBinding = w2_2(root, logRecycler, orderLogTitle, 15)
                return root
            }
        }
        // missingId still holds the id of the lookup that failed; for example, a found recycler
        // with no title bar reports order_log_title.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getReturnView(): JYTitleBar = mBinding.d as JYTitleBar

    override fun getBottomInsetView(): View {
        return mBinding.c as RecyclerView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An absent extra or a value that is not a List gives null here, and the screen then shows
        // an empty list.
        val datalist: List<OrderDetailInfo.BaseLog>? = intent?.getSerializableExtra("data") as? List<OrderDetailInfo.BaseLog>

        val list = ArrayList<LogisticsExpressDetailResultMsg>()
        datalist?.let {
            for (log in it) {
                val litepasslog = LogisticsExpressDetailResultMsg()
                // Role, user and description are joined with no separator, and the time gets a
                // leading space.
                litepasslog.status = log.role + log.logUser + log.logDes
                litepasslog.time = " " + log.logTime
                list.add(litepasslog)
            }
        }

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        (mBinding.c as RecyclerView).layoutManager = layoutManager
        ((mBinding.c as RecyclerView).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        val  adapter = JYLogisticsExpressAdapter()
        (mBinding.c as RecyclerView).adapter = adapter
        // Called once with the whole converted list; an empty list leaves the recycler blank.
        adapter.replaceData(list)

    }

}
