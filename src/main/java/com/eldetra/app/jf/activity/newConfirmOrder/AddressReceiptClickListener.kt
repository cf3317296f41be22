/*
 * Routes the address list's adapter and refresh callbacks to JYAddressReceiptActivity. Load-more
 * and pull-to-refresh call back into the activity. Edit opens JYAddressEditorActivity with the
 * tapped AddressBean. Delete asks for confirmation through a dialog whose positive button carries
 * the address id. A tap returns the address as the activity result only when fromWhere is 83, and
 * a long press copies the address text to the clipboard. The listener keeps no state of its own:
 * the loading flag, the mode and the lazily built dialog all live on the activity.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.AddressBean
import com.chad.library.adapter.base.BaseQuickAdapter
import app.dialog.AlertDialogBuilder
import app.ui.handler.ClickActionHandler
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.CommonUtils

/**
 * 收货地址列表项点击事件监听器
 * 处理地址项的点击、长按、子控件点击等交互事件
 */
class AddressReceiptClickListener(
    val activity: JYAddressReceiptActivity
) : BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemLongClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    OnRefreshListener {

    /**
     * 加载更多请求
     */
    override fun onLoadMoreRequested() {
        // 当前没有加载更多请求才发起新的请求
        if (!activity.isLoading) {
            // This runs only while isLoading is false, so reaching the end of the list during a
            // running request does not start a second one.
            activity.searchAddresses()
        }
    }

    /**
     * 子控件点击事件（编辑、删除）
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        // A null item, or one of another type, casts to null, and then neither button reacts.
        val addressBean = item as? AddressBean

        if (addressBean != null) {
            when (view.id) {
                // 编辑地址
                R.id.address_receipt_adapter_tv_address_editor -> {
                    val intent = Intent(view.context, JYAddressEditorActivity::class.java).apply {
                        // The editor always gets 81 here; key_show_right_delete is added only when
                        // this screen runs with fromWhere 83.
                        putExtra("intent_from_where", 81)
                        // 如果是选择地址模式，编辑页面显示删除按钮
                        if (activity.fromWhere == 83) {
                            putExtra("key_show_right_delete", true)
                        }
                        putExtra("intent_key_address_model", addressBean)
                    }
                    activity.startActivity(intent)
                }

                // 删除地址
                R.id.address_receipt_adapter_tv_address_delete -> {
                    // A null or empty address_id returns before any dialog work, which also keeps
                    // the !! below from throwing.
                    if (TextUtils.isEmpty(addressBean.address_id)) return

                    val deleteId = addressBean.address_id!!

                    // 懒加载对话框
                    if (activity.dialog == null) {
                        // The dialog is built once and kept on the activity, so later deletes
                        // reuse the same non-cancelable dialog.
                        activity.dialog = AlertDialogBuilder(activity).apply {
                            cancelable = false
                            message = "是否删除当前收货地址信息？"
                            positiveText = "是"
                            negativeText = "否"
                            title = "提示"
                        }.build()
                    }

                    // 设置对话框回调并显示
                    activity.dialog?.let { dlg ->
                        val clickHandler = ClickActionHandler(12, activity, deleteId)
                        // The positive listener is replaced on every delete tap, so the reused
                        // dialog acts on the row just tapped and not on the one it was first built
                        // for.
                        dlg.builder.positiveListener = clickHandler
                        dlg.show()
                    }
                }
            }
        }
    }

    /**
     * 列表项点击事件（选择模式下的单击选中）
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 只有在选择地址模式才响应单击事件
        if (activity.fromWhere == 83) {
            val item = adapter.getItem(position)
            val addressBean = item as? AddressBean

            if (addressBean != null) {
                val resultIntent = Intent().apply {
                    putExtra("data", addressBean)
                }
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }
    }

    /**
     * 列表项长按事件（复制地址信息）
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val item = adapter.getItem(position)
        val addressBean = item as? AddressBean
        
        if (addressBean != null) {
            val addressBuilder = StringBuilder()
            
            // 添加收货人姓名
            if (!TextUtils.isEmpty(addressBean.true_name)) {
                // Parts are appended in this order and skipped when empty, with mob_phone
                // preferred over telphone; e.g. true_name A, mob_phone 138, area_info X and
                // address Y are copied as A, two non-breaking spaces, then 138XY.
                addressBuilder.append(addressBean.true_name).append("\u00A0\u00A0")
            }
            
            // 添加手机号
            if (!TextUtils.isEmpty(addressBean.mob_phone)) {
                addressBuilder.append(addressBean.mob_phone)
            } else if (!TextUtils.isEmpty(addressBean.telphone)) {
                addressBuilder.append(addressBean.telphone)
            }
            
            // 添加地区信息
            if (!TextUtils.isEmpty(addressBean.area_info)) {
                addressBuilder.append(addressBean.area_info)
            }
            
            // 添加详细地址
            if (!TextUtils.isEmpty(addressBean.address)) {
                addressBuilder.append(addressBean.address)
            }

            // 复制到剪切板
            val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboardManager?.setPrimaryClip(ClipData.newPlainText(null, addressBuilder))
            
            // 振动反馈
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            
            // 显示提示
            CommonUtils.showFormattedToast("地址信息已复制到粘贴板")
        }
        
        // The long press is reported as consumed when an address was copied.
        return addressBean != null
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Unlike load-more, this calls refreshList without checking isLoading.
        activity.refreshList()
    }
}
