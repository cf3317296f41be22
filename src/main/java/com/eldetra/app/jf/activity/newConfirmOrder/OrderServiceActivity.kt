/*
 * Shows an order-service list in a RecyclerView under a title bar, with its data held in
 * OrderServiceModule. binding is lateinit and is only assigned in getLayout, so getReturnView,
 * getBottomInsetView and the setup in onCreate need getLayout to have run first. onCreate attaches
 * OrderServiceAdapter, routes item child clicks to CallbackDispatcher code 19, observes
 * setDataFlag and hands the launch intent to the view model. A spec-change result goes to the view
 * model together with the adapter. Pressing back returns the view model's data as the result.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.listener.CallbackDispatcher
import app.collection.UiCallback
import app.listener2.ObserverFunctionWrapper
import app.binding2.LinearTitleListBinding
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.adapter.newConfirmOrder.OrderServiceAdapter
import com.eldetra.app.jf.viewmodel.OrderServiceModule
import com.eldetra.app.jf.widgets.JYTitleBar

class OrderServiceActivity : BaseKotlinActivity(){

    val viewModel: OrderServiceModule by viewModels()
    private lateinit var binding: LinearTitleListBinding
    lateinit var mAdapter: OrderServiceAdapter

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_order_service, null, false)
        // id is reused, so the exception below names the view that was missing: R.id.container if
        // the list is absent, otherwise quality_size_titleBar.
        var id = R.id.container
        val container = ViewFinder.findChildViewById(id, view) as RecyclerView?
        if (container != null) {
            id = R.id.quality_size_titleBar
            val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar?
            if (titleBar != null) {
                binding = LinearTitleListBinding(view as LinearLayout, container, titleBar)
                return binding.rootLayout
            }
        }
        // This is reached only when either view is absent. Inflation with a null parent means the
        // root is the LinearLayout cast above.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar {
        return binding.titleBar
    }

    override fun getBottomInsetView(): View {
        return binding.listView
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results carrying the view model's request code are handled, and every
        // other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == viewModel.REQUEST_CHANGE_SPEC_ACTIVITY) {
                viewModel.handleEditSizeResult(data,mAdapter)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mAdapter is lateinit and is read by onActivityResult, so it must be set here.
        mAdapter = OrderServiceAdapter().apply {
            bindToRecyclerView(binding.listView)
            setOnItemChildClickListener(CallbackDispatcher(this@OrderServiceActivity, 19))
        }

        viewModel.setDataFlag.observe(this, ObserverFunctionWrapper(UiCallback(this, 6), 4))

        binding.titleBar.setLeftImageViewOnClickListener(ConfirmOrderClickListener(this,2))
        viewModel.getIntentData(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // For back, the view model's data is sent with RESULT_OK and the activity finishes. super
        // is skipped, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK, viewModel.transformDataToIntent())
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
