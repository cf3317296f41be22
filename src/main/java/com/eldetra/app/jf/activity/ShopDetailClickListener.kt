/*
 * Dispatches clicks on the shop detail screen by the constructor's type code, and several codes
 * share the same action. Codes 1 and 5, 2 and 6, 3 and 8, 10, and 11 select tabs 0 through 4.
 * Codes 4 and 9 show the share popup, 0 and 12 run the private-goods VIP request, 7 closes the
 * screen, 13 opens search and 14 toggles following. Any other code opens TabProductFragment for
 * the store. Network actions are launched in the activity's lifecycleScope, and they read storeId,
 * store and followState from the activity at click time.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.widgets.SharePopup
import kotlinx.coroutines.launch
import navigation.ActivityNavigator

class ShopDetailClickListener(
    val activity: JYShopDetailNewActivity,
    // Selects which of the shop detail screen's views this listener serves
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The request runs only with a non-empty storeId; store is passed on without a
                // check.
                val storeId = activity.storeId
                val store = activity.store
                if (storeId != null && storeId.length != 0) {
                    activity.lifecycleScope.launch {
                        // RequestPrivateGoodsVip is constructed and then invoked as a function
                        // inside the coroutine.
                        RequestPrivateGoodsVip(activity, storeId, store)()
                    }
                }
            }
            1 -> {
                JYShopDetailNewActivity.NO_FLAGS
                activity.selectTab(0)
            }
            2 -> {
                JYShopDetailNewActivity.NO_FLAGS
                activity.selectTab(1)
            }
            3 -> {
                JYShopDetailNewActivity.NO_FLAGS
                activity.selectTab(2)
            }
            4 -> {
                JYShopDetailNewActivity.NO_FLAGS
                SharePopup(activity, activity.sharePopBeans).apply {
                    // Menu taps in the popup go to a type-0 ShareMenuClickListener, and
                    // sharePopBeans is read when the popup is built.
                    clickListener = ShareMenuClickListener(activity, 0)
                }.show()
            }
            5 -> {
                JYShopDetailNewActivity.NO_FLAGS
                activity.selectTab(0)
            }
            6 -> {
                JYShopDetailNewActivity.NO_FLAGS
                activity.selectTab(1)
            }
            7 -> {
                JYShopDetailNewActivity.NO_FLAGS
                activity.finish()
            }
            8 -> {
                JYShopDetailNewActivity.NO_FLAGS
                activity.selectTab(2)
            }
            9 -> {
                JYShopDetailNewActivity.NO_FLAGS
                SharePopup(activity, activity.sharePopBeans).apply {
                    clickListener = ShareMenuClickListener(activity, 0)
                }.show()
            }
            10 -> {
                JYShopDetailNewActivity.NO_FLAGS
                activity.selectTab(3)
            }
            11 -> {
                JYShopDetailNewActivity.NO_FLAGS
                activity.selectTab(4)
            }
            12 -> {
                // This case repeats type 0's request for a second view.
                val storeId2 = activity.storeId
                val store2 = activity.store
                if (storeId2 != null && storeId2.length != 0) {
                    activity.lifecycleScope.launch {
                        RequestPrivateGoodsVip(activity, storeId2, store2)()
                    }
                }
            }
            13 -> {
                activity.openSearch()
            }
            14 -> {
                // Only the exact value "0" triggers a follow; any other followState, including
                // null, cancels the follow.
                if (activity.followState == "0") {
                    activity.lifecycleScope.launch {
                        followStore(activity)
                    }
                } else {
                    activity.lifecycleScope.launch {
                        activity.cancelStoreFollow()
                    }
                }
            }
            else -> {
                JYShopDetailNewActivity.NO_FLAGS
                val bundle = Bundle()
                bundle.putString("storeId", activity.storeId)
                // The title is added only when it is non-empty, so otherwise the fragment's bundle
                // carries storeId alone.
                if (activity.shopTitle.length > 0) {
                    bundle.putString("title", activity.shopTitle)
                }
                ActivityNavigator.startFragment(activity, TabProductFragment::class.java, bundle)
            }
        }
    }

}
