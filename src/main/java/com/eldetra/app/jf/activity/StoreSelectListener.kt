/*
 * Applies a tapped store from the popup list to the custom goods screen, then closes the popup and
 * hides the keyboard. Mode 0 stores the id in colorText, fills the name and address fields and
 * clears a third field. Any other mode stores the id in storeId and puts the name into that third
 * field with the cursor at its end. Both modes set isSubmitting first.
 */
package com.eldetra.app.jf.activity

import android.widget.EditText
import app.util.CommonUtils
import com.eldetra.app.jf.bean.StoreAddressBean
import com.eldetra.app.jf.view.ItemSelectListener

/**
 * 门店列表选中回调
 */
class StoreSelectListener(
    private val activity: JYCustomGoodsActivity,
    private val stores: List<*>,
    private val mode: Int // 0: 门店搜索
) : ItemSelectListener {
    override fun onItemSelected(position: Int) {
        when (mode) {
            0 -> {
                activity.isSubmitting = true
                // position indexes the same list given to the popup; an element that is not a
                // StoreAddressBean throws ClassCastException.
                val bean = stores[position] as StoreAddressBean
                activity.colorText = bean.getStoreId()
                (activity.binding!!.editTextHomeTimeS2 as EditText).setText(bean.getStoreName()) // 门店名称
                (activity.binding!!.editTextHomeTimeD1 as EditText).setText(bean.getTakeAddress()) // 门店地址
                (activity.binding!!.editTextHomeTimeH2 as EditText).setText("")

                // 关闭门店列表选择浮层
                activity.storePopup!!.showPopup(false)
                CommonUtils.hideKeyboard(activity)
            }

            else -> {
                activity.isSubmitting = true
                val bean = stores[position] as StoreAddressBean
                activity.storeId = bean.getStoreId()
                (activity.binding!!.editTextHomeTimeH2 as EditText).setText(bean.getStoreName())
                // The length places the cursor after the inserted name.
                val length = bean.getStoreName().length
                (activity.binding!!.editTextHomeTimeH2 as EditText).setSelection(length)

                // 关闭门店列表选择浮层
                activity.storePopup!!.showPopup(false)
                CommonUtils.hideKeyboard(activity)
            }
        }
    }
}
