/*
 * A single PopupWindow dismiss listener shared by several popups, where kind decides how payload
 * is cast and what is restored. Kinds 0 and 4 and the final branch reset the host window's alpha
 * to 1.0. Kind 4 and the final branch also clear the product detail fragment's isPopupShown and
 * send message 1 to its handler. Kind 1 hides the auction dialog's keyboard. Kind 5 undoes filter
 * highlighting unless the popup was confirmed. The final branch also reports selected spec
 * statistics and releases the video player.
 */
package com.eldetra.app.jf.widgets

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.SimpleResponseHandler
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.main.search.ProductFilterItem
import com.eldetra.app.jf.net.GoodsDetailService
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.xiaomi.push.h
import com.xiaomi.push.service.W_2
import com.xiaomi.push.w2_2
import app.dispatch6.MultiTypeHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.CallbackObserver
import app.util.CommonUtils

/**
 * payload must match kind: 0 W_2, 1 AuctionPriceDialog, 2 h, 3 w2_2, 4 GoodsParamPopup, 5
 * SecondFilterPopup, and any other value ChooseColorSpecBinding. A mismatch throws
 * ClassCastException.
 */
class DismissHandler(val payload: Any, val kind: Int) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        when (this.kind) {
            0 -> {
                val activity: Activity = (this.payload as W_2).c as JYBaseActivity
                val window = activity.getWindow()
                val attributes = window.getAttributes()
                // Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND; it is added together with
                // full alpha, and both take effect through setAttributes.
                attributes.alpha = 1.0f
                window.addFlags(2)
                window.setAttributes(attributes)
                return
            }
            1 -> {
                CommonUtils.hideKeyboard((this.payload as AuctionPriceDialog).activity)
                return
            }
            2 -> {
                val dialog = this.payload as h
                dialog.javaClass
                return
            }
            3 -> {
                val popup = this.payload as w2_2
                popup.javaClass
                popup.n(1.0f)
                return
            }
            4 -> {
                val dialog = this.payload as GoodsParamPopup
                val activity = dialog.activity
                val window = activity.window
                val attributes = window.getAttributes()
                attributes.alpha = 1.0f
                window.addFlags(2)
                window.setAttributes(attributes)
                // With no pushService the window is restored but the fragment is not told that the
                // popup closed.
                val callback = dialog.pushService
                if (callback != null) {
                    val fragment = callback.c as ProductDetailNewFragment
                    fragment.isPopupShown = false
                    fragment.handler.sendEmptyMessage(1)
                }
                return
            }
            5 -> {
                val popup = this.payload as SecondFilterPopup
                val tab = popup.tabTarget
                if (tab != null) {
                    // If the popup closed without confirming, the tab's layout gets its normal
                    // background back, but only when that tab's divider is GONE.
                    if (!popup.confirmed) {
                        val tabFragment = tab.owner
                        val indicator = tabFragment.attrDividers.get(tab.index)
                        if ((indicator as View).visibility == View.GONE) {
                            val indicatorView = tabFragment.attrLayouts.get(tab.index) as LinearLayout
                            indicatorView.setBackground(tabFragment.resources.getDrawable(R.drawable.btn_product_normal))
                        }
                    }
                }
                val searchTab = popup.searchTarget
                if (searchTab != null) {
                    // position is checked against the adapter's data size before the item is
                    // un-clicked and redrawn, so a stale position is skipped.
                    val position = popup.clickedPosition
                    val fragment = searchTab.fragment
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.textBtn6.setVisibility(View.GONE)
                    }
                    val adapter = fragment.secondAttrAdapter
                    if (adapter != null && position < adapter.getData().size) {
                        val filterItem = adapter.getItem(position) as ProductFilterItem?
                        if (filterItem != null) {
                            filterItem.setClicked(false)
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
                // confirmed is cleared on every dismiss, so the next close counts as unconfirmed
                // unless it is set again.
                popup.confirmed = false
                return
            }
            else -> {
                // The final branch casts the binding's fields as they are named: colorGroup to the
                // activity, priceText and selectedText to lists, selectedSpec to a string,
                // sizeText to the service and weightText to the handler.
                val dialog = this.payload as ChooseColorSpecBinding
                val activity = dialog.colorGroup as AppCompatActivity
                val window = activity.window
                val attributes = window.getAttributes()
                attributes.alpha = 1.0f
                window.addFlags(2)
                window.setAttributes(attributes)
                // Stat type "7" sends priceText joined by joinWithComma, but only when the list is
                // non-empty and selectedSpec is non-empty.
                if (((dialog.priceText as ArrayList<*>).size > 0) && !TextUtils.isEmpty(dialog.selectedSpec as String?)) {
                    val joinWithComma = ChooseColorSpecBinding.joinWithComma(dialog.priceText as ArrayList<String>)
                    val selectedSpec = dialog.selectedSpec as String

                    (dialog.sizeText as GoodsDetailService).goodsStatRx(selectedSpec, "7", joinWithComma)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            CallbackObserver(
                                SimpleResponseHandler(12)
                            )
                        )
                }
                // Stat type "6" does the same for selectedText; the two reports are independent
                // and either, both or neither may be sent.
                if (((dialog.selectedText as ArrayList<*>).size > 0) && !TextUtils.isEmpty(dialog.selectedSpec as String?)) {
                    val joinWithComma2 = ChooseColorSpecBinding.joinWithComma(dialog.selectedText as ArrayList<String>)
                    val selectedSpec2 = dialog.selectedSpec as String
                    (dialog.sizeText as GoodsDetailService).goodsStatRx(selectedSpec2, "6", joinWithComma2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            CallbackObserver(
                                SimpleResponseHandler(13)
                            )
                        )
                }
                // The video player is released on every dismiss of this kind, whether or not any
                // report was sent.
                GSYVideoManager.instance().releaseMediaPlayer()
                val callback = dialog.weightText as MultiTypeHandler?
                if (callback != null) {
                    val fragment2 = callback.target as ProductDetailNewFragment
                    fragment2.isPopupShown = false
                    fragment2.handler.sendEmptyMessage(1)
                    return
                }
                return
            }
        }
    }
}
