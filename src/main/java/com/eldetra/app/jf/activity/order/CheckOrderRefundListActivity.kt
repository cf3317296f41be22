/*
 * Shows the refund goods of an order in a titled list. getLayout inflates the layout and builds
 * the binding, then onCreate reads the goods passed in the "data" extra, sets up the title bar and
 * fills an OrderDetailGoodsAdapter. onCreate reads the lateinit mBinding right after
 * super.onCreate, so getLayout must have run by then or the read throws.
 */
package com.eldetra.app.jf.activity.order

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TitleListBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.adapter.order.OrderDetailGoodsAdapter
import com.eldetra.app.jf.widgets.JYTitleBar

/**
 * 显示订单详情中的退款信息
 */
class CheckOrderRefundListActivity : BaseKotlinActivity() {
    /**
     * Stays null when the extra is missing or is not a List.
     */
    private var mData: List<OrderGoodsBean>? = null
    override fun getBottomInsetView(): View =
        mBinding.contentList
    /**
     * Both views are required: if either is missing, the method throws instead of returning a
     * partial binding.
     */
    override fun getLayout(): View {
            val view = layoutInflater.inflate(R.layout.activity_check_order_refund_list, null, false)
            // id always holds the view being looked up, so the error names the first required view
            // that was not found.
            var id = R.id.check_order_refund_list_recyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.check_order_refund_list_title
                val titleBar = ViewBindings.findChildViewById<View>(view, id) as JYTitleBar?
                if (titleBar != null) {
                    val root = view as ConstraintLayout
                    mBinding = TitleListBinding(root, recyclerView, titleBar)
                    return root
                }
            }
            // This point is reached only when a lookup failed, and id still names the view that
            // failed.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    private lateinit var mBinding: TitleListBinding

    override fun getReturnView(): JYTitleBar =
        mBinding.titleBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast checks only that the value is a List, because element types are not checked
        // at runtime.
        mData = intent?.getSerializableExtra("data") as? List<OrderGoodsBean>
        mBinding.titleBar.setShowRightTextView(false)
        mBinding.titleBar.setTitleText("查看退款")
        mBinding.contentList.layoutManager = LinearLayoutManager(this)
        mAdapter = OrderDetailGoodsAdapter()
        mAdapter.isFirstOnly(true)
        mBinding.contentList.adapter = mAdapter
        // Null data skips setNewData, so the adapter stays empty.
        mData?.let { mAdapter.setNewData(it) }
    }

    private lateinit var mAdapter: OrderDetailGoodsAdapter
}
