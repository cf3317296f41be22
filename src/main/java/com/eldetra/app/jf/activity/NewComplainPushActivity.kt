/*
 * A screen for posting a complaint about an order. getLayout inflates the layout, checks that the
 * two fragment containers and the title bar exist, and builds the binding. onCreate requests the
 * order named by the order_id extra through a RefundModule shared under the "refund" cache key,
 * then adds the ChooseTsType and TsInfo fragments. It observes the order detail and rec_id and
 * passes results to NewComplainPushCallback. getReturnView reads binding, so it works only after
 * getLayout has set it.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.binding2.RelativeItemBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.ChooseTsType
import com.eldetra.app.jf.fragment.TsInfo
import com.eldetra.app.jf.viewmodel.RefundModule
import com.eldetra.app.jf.widgets.JYTitleBar
import app.util.HostViewModelStore
import app.util.CacheHolder

class NewComplainPushActivity : BaseKotlinActivity() {

    private lateinit var binding: RelativeItemBinding
    private var orderId: String? = null

    // RefundModule is kept in a store shared under the "refund" key
    private val viewModel: RefundModule by run {
        val stores = CacheHolder.cache
        val refundStoreOwner: HostViewModelStore
        // The existing store is reused when present, so every activity that reaches this code gets
        // the same RefundModule instance from one ViewModelStore.
        if (stores.keys.contains("refund")) {
            refundStoreOwner = stores["refund"]!!
        } else {
            refundStoreOwner = HostViewModelStore()
            stores["refund"] = refundStoreOwner
        }
        refundStoreOwner.register(this)
        ViewModelLazy(
            RefundModule::class,
            { refundStoreOwner.viewModelStore },
            { ViewModelProvider.NewInstanceFactory() }
        )
    }

    override fun getLayout(): View {
        val inflate = layoutInflater.inflate(R.layout.activity_complain_push_new, null, false)

        // i holds the id being checked, so the exception names the first required view that is
        // missing.
        var i = R.id.c_ts_type
        if (inflate.findViewById<FrameLayout>(R.id.c_ts_type) != null) {
            i = R.id.new_monthly_titleBar
            val view = inflate.findViewById<JYTitleBar>(R.id.new_monthly_titleBar)
            if (view != null) {
                i = R.id.t_s_info
                if (inflate.findViewById<FrameLayout>(R.id.t_s_info) != null) {
                    val root = inflate as LinearLayout
                    binding = RelativeItemBinding(root, view)
                    return root
                }
            }
        }
        val missingId = inflate.getResources().getResourceName(i) ?: "null"
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun getReturnView(): JYTitleBar {
        return binding.contentRow as JYTitleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = intent.getStringExtra("order_id")
        // No request is sent when order_id is missing or empty.
        if (!TextUtils.isEmpty(orderId)) {
            viewModel.getOrderInfo(orderId!!)
        }


        // The fragments go into the two containers whose presence getLayout verified.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.c_ts_type, ChooseTsType())
        transaction.add(R.id.t_s_info, TsInfo())
        transaction.commit()

        // A null order detail closes the screen; a loaded one becomes tempOrder and fills TsInfo. A
        // non-empty rec_id (the complaint was posted) refreshes the order detail and closes it.
        viewModel.orderDetailInfo.observe(this) { orderDetailInfo ->
            if (orderDetailInfo == null) {
                finish()
            } else {
                NewComplainPushCallback(this, 0)(orderDetailInfo)
            }
        }
        viewModel.rec_id.observe(this) { recId ->
            if (!TextUtils.isEmpty(recId)) {
                NewComplainPushCallback(this, 1)(recId)
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_CODE3 = 0
    }
}
