/*
 * Handles the sender list's row taps, long presses and pull-to-refresh. The delete view opens a
 * shared confirmation dialog bound to the row's id, and the edit view opens JYSenderActivity with
 * request code 1000. A long press either returns the row to the caller or, in manage mode, sets it
 * as the default sender. Refresh reloads the addresses.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.AlertDialogBuilder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.AddressBean
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.handler.ClickActionHandler
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class SenderListItemListener(private val activity: JYSenderListActivity) : OnRefreshListener,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener {
    
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as? AddressBean
        if (item != null) {
            val id = view.id
            val deleteViewId = R.id.sender_list_adapter_tv_address_delete
            if (id == deleteViewId) {
                // Prefers address_id and falls back to id when it is empty; for example,
                // address_id "" and id "42" deletes "42", and a row with both empty does nothing.
                val addressId = if (!TextUtils.isEmpty(item.address_id)) item.address_id else item.id
                if (!TextUtils.isEmpty(addressId)) {
                    // 确认对话框只创建一次，之后复用
                    if (activity.loadingDialog == null) {
                        val builder = AlertDialogBuilder(activity)
                        builder.cancelable = false
                        builder.message = "是否删除发货人信息？"
                        builder.positiveText = "是"
                        builder.negativeText = "否"
                        builder.title = "提示"
                        activity.loadingDialog = builder.build()
                    }
                    val dialog = activity.loadingDialog
                    if (dialog != null) {
                        // The dialog is shared by all rows, so its positive listener is replaced
                        // on every show with this row's position and id.
                        dialog.builder.positiveListener = ClickActionHandler(activity, position, addressId)
                        dialog.show()
                    }
                }
            } else {
                val editorViewId = R.id.sender_list_adapter_tv_address_editor
                if (id == editorViewId) {
                    val intent = Intent(view.context, JYSenderActivity::class.java)
                    intent.putExtra("intent_key_sender_model", item)
                    activity.startActivityForResult(intent, 1000)
                }
            }
        }
    }
    
    /**
     * Rows that are not an AddressBean are ignored.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val item = adapter.getItem(position) as? AddressBean
        if (item != null) {
            if (!activity.manageMode) {
                // 选择发货人模式
                item.seller_name = item.name
                item.telphone = item.mobile
                item.address_id = item.id
                val intent = Intent()
                intent.putExtra("intent_key_sender_model", item)
                // The custom result code 2000 is used rather than RESULT_OK, so the caller has to
                // test for 2000.
                activity.setResult(2000, intent)
                activity.finish()
            } else {
                val addressId = item.id
                if (!TextUtils.isEmpty(addressId)) {
                    // The coroutine runs in the activity's lifecycleScope, so it is cancelled if
                    // the activity is destroyed mid-request.
                    activity.lifecycleScope.launch {
                        DefaultSenderSetter(activity).setDefaultSender(addressId)
                    }
                }
            }
        }
        // Returning false reports the long press as not consumed.
        return false
    }
    
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadAddresses()
    }
}
