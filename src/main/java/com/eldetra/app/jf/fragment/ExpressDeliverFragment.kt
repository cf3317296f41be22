/*
 * Queries parcel tracking. A courier name shown in one view and a tracking number typed into an
 * EditText are sent to JYLogisticsDetailActivity. onCreateView finds the required views and builds
 * the binding. onViewCreated attaches ExpressDeliverClickListener with codes 0 and 1.
 * onActivityResult writes a returned company name back into the view. openLogisticsDetail checks
 * the input before launching.
 */
package com.eldetra.app.jf.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import app.binding.PushHelper
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYLogisticsDetailActivity
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.evvevik.app.framework.fragment.BaseFragment
import holder.LazyHolder
import kotlinx.coroutines.launch
import views.ViewFinder
import app.util.CommonUtils

/**
 * 快递查询
 */
class ExpressDeliverFragment : BaseFragment() {
    val viewModelHolder = LazyHolder(ServiceFactory(20))
    var binding: PushHelper? = null
    @JvmField val items = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHomeReceiver()
        // expressListCoroutine starts once per fragment instance, from onCreate, before any view
        // exists, and runs in the fragment's lifecycleScope.
        lifecycleScope.launch {
            expressListCoroutine()
        }
    }

    override fun onFragmentResume(isFirstResume: Boolean, hasViewBeenDestroyed: Boolean) {
    }

    override fun onFragmentPause() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.setHomeAction(ToolbarConfig(this, 0))
        val root = inflater.inflate(R.layout.fragment_express, container, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var missingId = R.id.et_express_company
        val company = ViewFinder.findChildViewById(missingId, root) as TextView?
        if (company != null) {
            missingId = R.id.et_express_ordersn
            val orderSnInput = ViewFinder.findChildViewById(missingId, root) as EditText?
            if (orderSnInput != null) {
                missingId = R.id.express_check
                val check = ViewFinder.findChildViewById(missingId, root) as TextView?
                if (check != null) {
                    val views = root as LinearLayout
                    val binding = PushHelper(views, company, orderSnInput, check, 28)
                    this.binding = binding
                    // EdgeBar gets the root layout as both container and content, and no scrolling
                    // view is passed, unlike FineGoodsFragment, which passes its refresh layout.
                    EdgeBar.setupWithRoot(requireActivity(), EdgeBarConfig(true, false, binding.context as LinearLayout, false), binding.context as LinearLayout, binding.context as LinearLayout, null)
                    return this.binding!!.context as LinearLayout
                }
            }
        }
        // missingId always holds the last ID looked up, so the message names the first absent
        // view. For example, if the company and number views exist but express_check does not,
        // express_check's resource name is reported.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.binding!!.callback as TextView).setOnClickListener(ExpressDeliverClickListener(this, 0))
        (this.binding!!.secondary as TextView).setOnClickListener(ExpressDeliverClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped together with the view, and every later binding!! access throws
        // until onCreateView runs again.
        this.binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 123 that carries data is applied. The cname
        // extra replaces the text that openLogisticsDetail later reads as the company name.
        if (resultCode == Activity.RESULT_OK && requestCode == 123 && data != null) {
            val cNameStr = data.getStringExtra("cname")
            (this.binding!!.callback as TextView).text = cNameStr
        }
    }

    companion object {
        @JvmStatic
        fun openLogisticsDetail(fragment: ExpressDeliverFragment) {
            // The company name is trimmed, so input made only of spaces counts as empty.
            val fragmentNames = (fragment.binding!!.callback as TextView).text.toString().trim()
            val orderSn = SharedHelpers.textString(fragment.binding!!.primary as EditText)
            // An empty tracking number only shows a toast, and nothing is launched.
            if (TextUtils.isEmpty(orderSn)) {
                CommonUtils.showFormattedToast("快递单号不能为空!")
            } else {
                val intent = Intent(fragment.mContext, JYLogisticsDetailActivity::class.java)
                // from_type is fixed at 2, shipping_code carries the tracking number, and
                // shipping_company carries the trimmed name, or an empty string when there is
                // none.
                intent.putExtra("from_type", 2)
                intent.putExtra("shipping_code", orderSn)
                intent.putExtra("shipping_company", if (TextUtils.isEmpty(fragmentNames)) "" else fragmentNames)
                fragment.startActivity(intent)
            }
        }
    }
}
