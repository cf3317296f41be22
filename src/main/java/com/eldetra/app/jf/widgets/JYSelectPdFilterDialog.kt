/*
 * Shows a filter sheet pinned to the bottom of the screen that cannot be cancelled, with two grids
 * of SelectPdFilterBean options, one backed by the view model's timeData and one by platFormData.
 * The view model is taken from the host in onAttach, so both lists and their isSelected flags
 * belong to the host and outlive the dialog. onCreateView must run before onViewCreated because it
 * assigns binding, which every later step reads. onViewCreated then attaches the adapters, starts
 * loading platform data in a coroutine and sets the click handlers. An item tap is passed to
 * VerifyClickAction together with the item, its adapter, this dialog and the holder.
 */
package com.eldetra.app.jf.widgets

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SharedHolder
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.verify.VerifyClickAction
import com.eldetra.app.jf.bean.SelectPdFilterBean
import com.eldetra.app.jf.viewmodel.ProductDistributionModule
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import decoration.GridSpacingItemDecoration
import kotlinx.coroutines.launch
import listener.FilterListener
import androidx.lifecycle.ViewModelProvider
import views.ViewFinder
import app.util.FunctionClickListener
import app.util.setOnSingleClick
import calendar.CalendarDialog

class JYSelectPdFilterDialog : DialogFragment() {
    /**
     * Assigned only in onCreateView once every required child view is found, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SharedHolder
    lateinit var viewModel: ProductDistributionModule
    var filterListener: FilterListener? = null
    var shouldRefresh: Boolean = false
    var selectedIndex: Int = -1

    /**
     * The host context must implement ViewModelStoreOwner, otherwise the cast throws ClassCastException as soon as
     * the dialog attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Because the owner is the host, every dialog opened from the same host gets the same
        // ProductDistributionModule instance, and with it the same option lists and selection
        // flags.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(ProductDistributionModule::class.java)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, the root's XML layout params are dropped, and the window size and
        // gravity set in onStart take their place.
        val view = inflater.inflate(R.layout.dialog_select_pd_filter, null, false)
        // id of the view currently being looked up, reported if it is missing
        var id = R.id.btn_close
        val btnClose = ViewFinder.findChildView(id, view) as ImageView?
        if (btnClose != null) {
            id = R.id.btn_confirm
            val btnConfirm = ViewFinder.findChildView(id, view) as Button?
            if (btnConfirm != null) {
                id = R.id.btn_reset
                val btnReset = ViewFinder.findChildView(id, view) as Button?
                if (btnReset != null) {
                    id = R.id.recycler_platform_container
                    val recyclerPlatform = ViewFinder.findChildView(id, view) as RecyclerView?
                    if (recyclerPlatform != null) {
                        id = R.id.recycler_time_container
                        val recyclerTime = ViewFinder.findChildView(id, view) as RecyclerView?
                        if (recyclerTime != null) {
                            id = R.id.timeGroup
                            val timeGroup = ViewFinder.findChildView(id, view) as LinearLayout?
                            if (timeGroup != null) {
                                // The inflated root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                binding = SharedHolder(
                                    view as LinearLayout, btnClose, btnConfirm, btnReset,
                                    recyclerPlatform, recyclerTime, timeGroup, 19
                                )
                                return binding.c as LinearLayout
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id that was looked up, so the message names the view that was
        // missing. For example, if recycler_time_container is absent, the exception reports that
        // name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches no longer close the dialog, so it closes only through
        // the click handlers set in onViewCreated.
        isCancelable = false
        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent) // 透明背景

                // The modified attributes are assigned back so the window applies them, which
                // makes the sheet full width, as tall as its content and anchored at the bottom.
                attributes = attributes.apply {
                    gravity = Gravity.BOTTOM
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.h as RecyclerView).apply {
            // Filter type 0 marks the time grid and 1 marks the platform grid. Each adapter wraps
            // the view model's own ArrayList, so toggling isSelected on an item changes the shared
            // state directly.
            adapter = Adapter(viewModel.timeData, 0)
            addItemDecoration(GridSpacingItemDecoration(3, SizeUtils.dp2px(12f), false))
        }
        (binding.g as RecyclerView).apply {
            adapter = Adapter(viewModel.platFormData, 1)
            addItemDecoration(GridSpacingItemDecoration(3, SizeUtils.dp2px(12f), false))
        }

        // The init call runs to completion before the platform list collection starts. Both run in
        // the fragment's lifecycleScope and are cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.getGoodsPlatformInit("")
            PlatformListCollectJob(this@JYSelectPdFilterDialog).collectPlatformList()
        }

        setOnSingleClick(binding.d as ImageView) {
            dismiss()
        }

        setOnSingleClick(binding.i as LinearLayout) {
            dismiss()
        }

        // Resetting clears the flags in the shared lists and then rebinds both grids, so convert
        // redraws every item with its unselected background and text color.
        setOnSingleClick(binding.f as Button) {
            viewModel.timeData.forEach {
                it.isSelected = false
            }
            viewModel.platFormData.forEach {
                it.isSelected = false
            }
            (binding.h as RecyclerView).adapter?.notifyDataSetChanged()
            (binding.g as RecyclerView).adapter?.notifyDataSetChanged()
        }
        setOnSingleClick(binding.e as Button) {
            dismiss()
        }
    }

    /**
     * The adapter is inner so that the click action can receive the enclosing dialog along with
     * the adapter.
     */
    inner class Adapter(
        val list: ArrayList<SelectPdFilterBean>,
        val filterType: Int
    ) :
        BaseQuickAdapter<SelectPdFilterBean, BaseViewHolder>(R.layout.item_select_pd_filter, list) {

        override fun convert(helper: BaseViewHolder, item: SelectPdFilterBean) {
            helper.setText(R.id.content, item.showText)

            helper.itemView.apply {
                setBackgroundResource(if (item.isSelected) R.drawable.goods_spec_orange else R.drawable.bg_radius_3_solid_f5f5f5)
                // A new listener is set on every bind because recycled item views would otherwise
                // keep acting on the item they showed earlier.
                setOnClickListener(
                    FunctionClickListener(
                        VerifyClickAction(
                            item,
                            this@Adapter,
                            this@JYSelectPdFilterDialog,
                            helper,
                            6
                        ),
                        0
                    )
                )
            }
            // The text color follows the same isSelected test as the background above, so an item
            // always shows one consistent state.
            helper.setTextColor(R.id.content, Color.parseColor(if (item.isSelected) "#FF5900" else "#333333"))
        }
    }

    /** The custom date picker, built on first use by SelectPdFilterAction and reused. */
    var stateHolder: CalendarDialog? = null
}
