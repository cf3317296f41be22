/*
 * Shows order search filters as a full-width bottom sheet that cannot be cancelled. On attach it
 * takes the OrderModule held by the application, so filter state lives outside the dialog between
 * openings. The view is inflated with every required child checked. The model's searchFilter
 * groups are then shown through FilterAdapter, and the date fields are either cleared or refilled
 * from the model. Clicks on four views go to OrderFilterAction with codes 0 to 3, and submitSearch
 * packs the model's filter fields into a Bundle, opens OrderTabFragment with it and finishes the
 * host activity.
 */
package com.eldetra.app.jf.widgets.dialog

import calendar.CalendarDialog
import app.util.CommonUtils
import app.ui.listener.ClickDispatcher
import navigation.ActivityNavigator
import app.dialog.OrderFilterAction
import app.jf.adapter.FlowTagAdapter
import views.ViewFinder

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SharedHolder
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.OrderSearchBean
import com.eldetra.app.jf.fragment.order.OrderTabFragment
import com.eldetra.app.jf.viewmodel.OrderModule
import com.eldetra.app.jf.widgets.flow.FlowTagLayout
import com.eldetra.app.jf.widgets.flow.FlowTagLayout2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OrderSearchFilterDialog : DialogFragment() {
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SharedHolder
    lateinit var viewModel: OrderModule
    /**
     * fromPage and filterKey are forwarded unchanged as "from" and "key" by submitSearch, and null
     * is passed on as null.
     */
    var fromPage: String? = null
    var filterKey: String? = null
    var tagSelector: CalendarDialog? = null
    // 为 true 时每组标签默认只选中第一项
    var selectFirstTag: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the host's application is not a JFApplication or returns no order model,
        // because of the cast and the !!.
        viewModel = (activity?.application as JFApplication).getmOrderView()!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = layoutInflater.inflate(R.layout.dialog_order_search, null, false)
        // id always holds the ID of the view being looked up, so when a lookup returns null the
        // exception below names exactly that view.
        var id = R.id.order_search_dialog_btn_close
        val closeView = ViewFinder.find<ImageView>(id, rootView)
        if (closeView != null) {
            id = R.id.order_search_dialog_btn_confirm
            val confirmView = ViewFinder.find<Button>(id, rootView)
            if (confirmView != null) {
                id = R.id.order_search_dialog_btn_reset
                val resetView = ViewFinder.find<Button>(id, rootView)
                if (resetView != null) {
                    id = R.id.order_search_dialog_line
                    val lineView = ViewFinder.find<View>(id, rootView)
                    if (lineView != null) {
                        id = R.id.order_search_dialog_recycler
                        val recyclerView = ViewFinder.find<RecyclerView>(id, rootView)
                        if (recyclerView != null) {
                            id = R.id.order_search_dialog_timeGroup
                            val timeView = ViewFinder.find<LinearLayout>(id, rootView)
                            if (timeView != null) {
                                binding = SharedHolder(
                                    rootView as RelativeLayout,
                                    lineView,
                                    closeView,
                                    confirmView,
                                    resetView,
                                    recyclerView,
                                    timeView
                                )
                                return binding.c as RelativeLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup failed, and getResourceName turns that ID into its readable
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog exists, so neither the back key nor outside taps dismiss
        // it.
        isCancelable = false
        dialog?.window?.apply {
        // A transparent window background lets the layout's own background show without the
        // default dialog frame around it.
        setBackgroundDrawableResource(android.R.color.transparent)

        val layoutParams = attributes
        layoutParams.gravity = Gravity.BOTTOM

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.h as RecyclerView).setAdapter(FilterAdapter(viewModel.searchFilter))
        if (!viewModel.isFilterSelected) {
            // With no filter chosen yet, both date fields are cleared to their hints, the model is
            // reset, and each tag group defaults to its first tag.
            selectFirstTag = true
            ((binding.i as LinearLayout).getChildAt(0) as TextView).text = ""
            ((binding.i as LinearLayout).getChildAt(0) as TextView).hint = "起始日期"
            ((binding.i as LinearLayout).getChildAt(2) as TextView).text = ""
            ((binding.i as LinearLayout).getChildAt(2) as TextView).hint = "结束日期"
            viewModel.resetFilter()
        } else {
            // With a filter active, the saved dates are restored, and a null or empty date shows
            // the hint instead, since TextUtils.isEmpty covers both cases.
            if (!TextUtils.isEmpty(viewModel.filter_start_time)) {
                ((binding.i as LinearLayout).getChildAt(0) as TextView).text = viewModel.filter_start_time
            }
            else {
                ((binding.i as LinearLayout).getChildAt(0) as TextView).hint = "起始日期"
            }
            if (!TextUtils.isEmpty(viewModel.filter_end_time)) {
                ((binding.i as LinearLayout).getChildAt(2) as TextView).text = viewModel.filter_end_time
            }
            else {
                ((binding.i as LinearLayout).getChildAt(2) as TextView).hint = "结束日期"
            }
        }
        CommonUtils.setOnClickAction(binding.e as ImageView, OrderFilterAction(this, 0))
        CommonUtils.setOnClickAction(binding.i as LinearLayout, OrderFilterAction(this, 1))
        CommonUtils.setOnClickAction(binding.g as Button, OrderFilterAction(this, 2))
        CommonUtils.setOnClickAction(binding.f as Button, OrderFilterAction(this, 3))
    }

    /**
     * Reads every value from the shared model at the moment of the call, so it sends whatever the
     * filter actions last stored there.
     */
    fun submitSearch() {
        val bundle = Bundle()

        bundle.putBoolean("searched", true)
        bundle.putString("begintime", viewModel.filter_start_time)
        bundle.putString("endtime", viewModel.filter_end_time)
        bundle.putString("diffinfo", viewModel.filter_is_diff)

        bundle.putString("keywords", viewModel.filter_keywords)
        bundle.putString("orderState", viewModel.filter_order_state)
        bundle.putString("nahuoState", viewModel.filter_nahuo_state)
        bundle.putString("isSelfTake", viewModel.filter_is_pick)
        bundle.putString("from", fromPage)
        bundle.putString("key", filterKey)
        // isDistribution is always sent as an empty string from this dialog.
        bundle.putString("isDistribution", "")

        // The fragment is started before the host activity finishes, and with a null activity the
        // finish is skipped by the safe call.
        ActivityNavigator.startFragment(activity, OrderTabFragment::class.java, bundle)
        activity?.finish()
    }

    /**
     * Each row is one OrderSearchBean group, shown as its title plus a flow layout of its tags.
     */
    inner class FilterAdapter(
        list: ArrayList<OrderSearchBean>
    ) :
        BaseQuickAdapter<OrderSearchBean, BaseViewHolder>(R.layout.item_order_search_dialog, list) {
        override fun convert(helper: BaseViewHolder, item: OrderSearchBean?) {
            helper.setText(R.id.dialog_order_search_tv_title, item?.title)
            val flowLayout: FlowTagLayout = helper.getView<FlowTagLayout2>(R.id.dialog_order_search_flow)
            // A new FlowTagAdapter is made on every bind, so a recycled row never keeps the
            // previous group's tags.
            val tagAdapter =
                FlowTagAdapter(this@OrderSearchFilterDialog.requireContext(), 2)
            flowLayout.setAdapter(tagAdapter)
            // Only index 0 is marked selected, so a group of three tags becomes selected,
            // unselected, unselected. This changes the beans in the model's list itself. A null
            // item skips this step, and null data is passed on.
            if (selectFirstTag && null != item) {
                item.list?.forEachIndexed { i, contentFilter ->
                    contentFilter.isSelected = i == 0
                }
            }
            tagAdapter.setData(item?.list)
            flowLayout.mode = 1
            // Each row's listener is given this dialog and that row's own item.
            flowLayout.listener = ClickDispatcher(26, this@OrderSearchFilterDialog, item)
        }
    }
}
