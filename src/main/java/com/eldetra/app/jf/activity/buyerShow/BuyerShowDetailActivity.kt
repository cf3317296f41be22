/*
 * Shows a list of buyer-show entries, passed in the intent under "list", as a two-column grid with
 * a bottom action button. getLayout inflates the layout and fills the binding, and onCreate
 * dereferences that binding with !!, so getLayout must have run before onCreate's setup. Item taps
 * and long presses go to one BuyerShowItemClickListener, which reads showList and calls
 * showSaveDialog. BuyerShowSpacingDecoration reads the adapter field to space the cells.
 */
package com.eldetra.app.jf.activity.buyerShow

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ButtonBarBinding
import app.dialog.AlertDialogBuilder
import app.util.ActionClickListener
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.MultiActionClickListener
import com.eldetra.app.jf.activity.buyerShow.adapter.BuyerShowDetailAdapter
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.widgets.JYTitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.viewbinding.ViewBindings
import app.dialog.ConfirmDialog

class BuyerShowDetailActivity : BaseKotlinActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed extra leaves showList null, so the grid starts empty.
        showList = intent.getSerializableExtra("list") as? List<GoodDetailModel.BuyerShow?>
        binding!!.itemList.isFocusable = false
        // Two spans, vertical orientation, not reversed.
        val layoutManager = GridLayoutManager(this, 2, 1, false)
        binding!!.itemList.layoutManager = layoutManager
        // The 9dp gap is converted to pixels once and used for every edge the decoration sets.
        val space = com.blankj.utilcode.util.SizeUtils.dp2px(9f)
        val decoration = BuyerShowSpacingDecoration(this, space)
        binding!!.itemList.addItemDecoration(decoration)
        adapter = BuyerShowDetailAdapter()
        adapter?.isFirstOnly(true)
        adapter?.setHeaderAndEmpty(true)
        adapter?.setNewData(showList)
        adapter?.setEmptyView(R.layout.layout_no_data, binding!!.itemList)
        // The empty view set above is hidden right away, so an empty list shows a blank grid.
        adapter!!.emptyView.visibility = View.GONE

        // One listener object serves both the click and the long-click callbacks.
        val listener = BuyerShowItemClickListener(this)

        adapter?.setOnItemClickListener(listener)//点击监听
        adapter?.setOnItemLongClickListener(listener)//长按监听


        binding!!.itemList.adapter = adapter
        val actionClickListener =
            ActionClickListener(6)
        binding!!.actionButton.setOnClickListener(actionClickListener)
    }

    var showList: List<GoodDetailModel.BuyerShow?>? = null
    var binding: ButtonBarBinding? = null
    var adapter: BuyerShowDetailAdapter? = null
    /**
     * Hands the base activity the title bar and the root layout; both throw if called before
     * getLayout has set the binding.
     */
    public override fun getReturnView(): JYTitleBar {
        return binding!!.titleBar
    }

    public override fun getBottomInsetView(): View {
        return binding!!.rootLayout
    }

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_buyer_show_detail, null, false)
        var id:Int
        // The id variable is reused so each failure message names the exact missing view resource.
        id = R.id.activity_buyer_show_btn_check_more
        val activityBuyerShowBtnCheckMore = ViewBindings.findChildViewById<View>(view, id) as Button?
        if (activityBuyerShowBtnCheckMore == null) {
            val missingId: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.activity_buyer_show_detail_rv
        val rv = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
        if (rv == null) {
            val missingId: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        id = R.id.activity_buyer_show_detail_srl
        val srl = ViewBindings.findChildViewById<View>(view, id) as SmartRefreshLayout?
        if (srl == null) {
            val missingId: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        id = R.id.activity_buyer_show_detail_title
        val titleBar = ViewBindings.findChildViewById<View>(view, id) as JYTitleBar?
        if (titleBar == null) {
            val missingId: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        id = R.id.bottom_content_layout
        val bottomContentLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
        if (bottomContentLayout == null) {
            val missingId: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The layout's root must be a RelativeLayout, otherwise this cast throws.
        val rootView = view as RelativeLayout
        binding = ButtonBarBinding(rootView, activityBuyerShowBtnCheckMore, rv, titleBar, bottomContentLayout)

        return rootView
    }

    var saveDialog: ConfirmDialog? = null
    /**
     * The dialog is built once and kept; each call swaps in a new positive listener carrying this
     * call's type and path, so a second long press saves the new item rather than the first one.
     */
    fun showSaveDialog(type: Int, path: String) {
        if (saveDialog == null) {
            val dialogBuilder = AlertDialogBuilder(this)
            dialogBuilder.cancelable = false
            dialogBuilder.message = "是否保存"
            dialogBuilder.positiveText = "是"
            dialogBuilder.negativeText = "否"
            dialogBuilder.title = "提示"
            saveDialog = dialogBuilder.build()
        }
        saveDialog?.builder?.positiveListener = MultiActionClickListener(this, type, path)
        saveDialog?.show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Dismissing a dialog that is still showing keeps it from outliving the destroyed
            // activity's window; any error is only printed.
            if (saveDialog != null && saveDialog?.isShowing!!) {
                saveDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
