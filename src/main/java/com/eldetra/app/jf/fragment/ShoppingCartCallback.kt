/*
 * Routes UI updates for the shopping cart screen. Each instance is fixed to one caseId, and the
 * incoming value drives a change to the given ShoppingCartFragment's views, window overlay or
 * navigation. The same switch runs whether the instance is called as a plain function or receives
 * values from LiveData through onChanged. The expected value type depends on the case: Boolean for
 * 0, String for 4, 5, 6 and 10, and CreateOrderBean for any unlisted id; the other cases ignore
 * it. Case 9 adds the loading overlay and case 1 removes it, so a 1 should follow a 9.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import format.PriceFormatter
import com.eldetra.app.jf.bean.CreateOrderBean
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvevik.app.framework.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ShoppingCartCallback(
    val fragment: ShoppingCartFragment,
    val caseId: Int
) : (Any?) -> Any?, Observer<Any?> {

    /**
     * Always returns Unit. A value of the wrong type for the current case fails at that case's
     * cast.
     */
    override fun invoke(data: Any?): Any? {
        when (caseId) {
            0 -> {
                val it = data as Boolean
                // Writes only when the value differs, so the select-all box is not set again to
                // the state it already has.
                if (fragment.isLoading != it) {
                    fragment.isLoading = it
                    (fragment.binding.cbSelectAll as CheckBox).isChecked = fragment.isLoading
                }
                return Unit
            }
            1 -> {
                // Undoes case 9; the overlay is expected to be attached to the window at this
                // point.
                fragment._windowManager.removeView(fragment.loadingFrame)
                return Unit
            }
            2 -> {
                (fragment.binding.fragmentShopRefresh as SmartRefreshLayout).finishRefresh()
                return Unit
            }
            3 -> {
                // Shows the empty layout, ends the pull refresh, redraws the whole list and jumps
                // to the first item. cartAdapter must already be set, or the !! throws.
                if ((fragment.binding.emptyLayout as ConstraintLayout).visibility == View.GONE) {
                    (fragment.binding.emptyLayout as ConstraintLayout).visibility = View.VISIBLE
                }
                (fragment.binding.fragmentShopRefresh as SmartRefreshLayout).finishRefresh()
                fragment.viewModel.cartAdapter!!.notifyDataSetChanged()
                ((fragment.binding.shopRec as RecyclerView).layoutManager as FlexboxLayoutManager).scrollToPosition(0)
                fragment.showAdBanner()
                return Unit
            }
            4 -> {
                data as String?
                fragment.binding.tvTotalPrice.text = PriceFormatter.concat("¥", data)
                return Unit
            }
            5 -> {
                data as String?
                (fragment.binding.totalLayout as LinearLayout).visibility = if (TextUtils.isEmpty(data)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                (fragment.binding.totalText as TextView).text = data
                return Unit
            }
            6 -> {
                data as String?
                fragment.binding.tvDiscountInfo.visibility = when {
                    !TextUtils.isEmpty(data) && !fragment.isEditMode -> View.VISIBLE
                    else -> View.GONE
                }
                if (TextUtils.isEmpty(data) && fragment.binding.tvDiscountInfo.compoundDrawables.isNotEmpty()) {
                    fragment.binding.tvDiscountInfo.setCompoundDrawables(null, null, null, null)
                }
                fragment.binding.tvDiscountInfo.text = data
                return Unit
            }
            7 -> {
                (fragment.binding.fragmentShopRefresh as SmartRefreshLayout).autoRefresh()
                return Unit
            }
            8 -> {
                (fragment.binding.fragmentShopRefresh as SmartRefreshLayout).finishLoadMore()
                return Unit
            }
            9 -> {
                // WindowManager.addView fails for a view that is already attached, so an overlay
                // that is still showing is detached first. For example, two case-9 calls in a row
                // leave a single overlay.
                if (fragment.loadingFrame.parent != null) {
                    fragment._windowManager.removeViewImmediate(fragment.loadingFrame)
                }
                fragment._windowManager.addView(fragment.loadingFrame, fragment.layoutParams)
                val loadAnimation: Animation =
                    AnimationUtils.loadAnimation(fragment.context, R.anim.rotate_spinner)
                loadAnimation.reset()
                // Spins only the overlay's first child; reset makes the animation start again from
                // its beginning.
                fragment.loadingFrame.getChildAt(0).startAnimation(loadAnimation)
                return Unit
            }
            10 -> {
                // Requires a non-null String, which becomes the popup title. The subtitle, image
                // and selected key come from the view model.
                data as String
                fragment.goodsPopup.subtitle = fragment.viewModel.goodsId
                fragment.goodsPopup.title = data
                fragment.goodsPopup.imageUrl = fragment.viewModel.spec_img
                fragment.goodsPopup.currentKey = fragment.viewModel.spec_id
                fragment.goodsPopup.showDialog("", fragment.childFragmentManager)
                return Unit
            }
            else -> {
                // Fallback for every other caseId: opens the pay center with the order's price and
                // ids, then starts a cart refresh.
                data as CreateOrderBean
                JYNewPayCenterWithChargeActivity.startPayCenter(
                    fragment.context,
                    data.price,
                    data.ids,
                    106,
                    "depot"
                )
                (fragment.binding.fragmentShopRefresh as SmartRefreshLayout).autoRefresh()
                return Unit
            }
        }
    }

    override fun onChanged(value: Any?) {
        // Lets the same instance act as a LiveData observer, so each emitted value goes through
        // the same caseId switch.
        invoke(value)
    }
}
