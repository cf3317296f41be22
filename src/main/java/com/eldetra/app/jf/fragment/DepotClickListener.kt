/*
 * Handles the depot screen's buttons with a single listener class whose behaviour is fixed by the
 * mode given at construction. Mode 0 toggles select-all and redraws the list, and mode 1 sends the
 * checked ids to the cart request. Any other mode opens order confirmation with those ids. The
 * listener reads and writes the fragment's allCheckView, adapter, checked ids and cached
 * loadingView.
 */
package com.eldetra.app.jf.fragment

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.widgets.LoadingDialog
import com.evvevik.app.framework.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.CallbackObserver
import app.util.CommonUtils

/**
 * mode 0: 切换全选，1: 提交到购物车，其他: 去确认订单
 */
class DepotClickListener(val fragment: DepotFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The new state is the inverse of the view's current selected flag. setAllChecked
                // runs before notifyDataSetChanged so the rebound rows show the new state.
                if (fragment.allCheckView.isSelected) {
                    fragment.allCheckView.isSelected = false
                    fragment.setAllChecked(false)
                } else {
                    fragment.allCheckView.isSelected = true
                    fragment.setAllChecked(true)
                }
                fragment.adapter.notifyDataSetChanged()
            }
            1 -> {
                val ids: String = fragment.getCheckedIds()
                // An empty id string shows a toast and returns before the loading image is shown
                // or any request is made.
                if (TextUtils.isEmpty(ids)) {
                    CommonUtils.showToast("您未选择商品")
                    return
                }
                fragment.showLoadImg()
                // The request subscribes on the io scheduler and delivers to DepotResponseCallback
                // on the main thread, which lets the callback touch views.
                fragment.depotService.requestToDepotCart(ids)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackObserver<ApiResponse<Any>>(DepotResponseCallback(fragment, 1)))
            }
            else -> {
                val confirmOrderIds: String = fragment.getCheckedIds()
                if (TextUtils.isEmpty(confirmOrderIds)) {
                    CommonUtils.showToast("您未选择商品")
                    return
                }
                val intent = Intent(fragment.context, NewConfirmOrderActivity::class.java)
                // The "depot_ids" extra carries the same id string that was checked for emptiness
                // above.
                intent.putExtra("depot_ids", confirmOrderIds)

                // The loading dialog is built once and cached on the fragment. context!! throws if
                // the fragment is no longer attached when this branch runs.
                if (fragment.loadingView == null) {
                    val context = fragment.context
                    val inflater = context!!
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val loadingDialog = LoadingDialog(context, R.style.TransparentDialogStyle)
                    loadingDialog.setContentView(inflater.inflate(R.layout.dialog_loading, null))
                    loadingDialog.setCancelable(false)
                    fragment.loadingView = loadingDialog
                }
                fragment.loadingView?.show()
                fragment.loadingView?.dismiss()

                fragment.startActivity(intent)
            }
        }
    }
}
