/*
 * Binds AddressBean entries into address rows of a BaseQuickAdapter list. The two public flags are
 * read on every bind to show or hide the edit/delete area and the delete button, so a change
 * reaches only rows bound afterwards. Each row joins a name with a phone number, and a region with
 * a street address, into two text views.
 */
package com.eldetra.app.jf.adapter.newConfirmOrder

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.AddressBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYAddressReceiptAdapter : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.address_receipt_adapter) {
    /**
     * 功能区域是否显示
     */
    var functionAreaGone:Boolean = false
    /**
     * Like functionAreaGone, this is passed as the visible argument of setGone, so true shows the
     * view and false, the default, removes it with GONE.
     */
    var deleteButtonGone:Boolean = false

    public override fun convert(holder: BaseViewHolder, item: AddressBean) {
        item.let {
            // Taps on the edit and delete texts are reported through the adapter's item child
            // click listener, not handled here.
            holder.addOnClickListener(R.id.address_receipt_adapter_tv_address_editor)
            holder.addOnClickListener(R.id.address_receipt_adapter_tv_address_delete)

            holder.setGone(R.id.address_receipt_adapter_ll_function_container,functionAreaGone)
            holder.setGone(R.id.address_receipt_adapter_split_line,functionAreaGone)
            holder.setGone(R.id.address_receipt_adapter_tv_address_delete,deleteButtonGone)

            //姓名和电话
            val stringBuilderNamePhone = StringBuilder()
            if (!item.true_name.isNullOrEmpty()){
                stringBuilderNamePhone.append("${item.true_name}\u00a0\u00a0")
            }
            // The mobile number takes precedence over telphone; with a name, no mobile and
            // telphone 123, the text is the name, two non-breaking spaces, then 123.
            if (!item.mob_phone.isNullOrEmpty()){
                stringBuilderNamePhone.append("${item.mob_phone}")
            } else if (!item.telphone.isNullOrEmpty()){
                stringBuilderNamePhone.append("${item.telphone}")
            }

            holder.setText(R.id.address_receipt_adapter_tv_name_phone,stringBuilderNamePhone.toString())

            val stringBuilderAddress = StringBuilder()
            if (!item.area_info.isNullOrEmpty()){
                // Region and street are appended with no separator, and either may be missing.
                stringBuilderAddress.append("${item.area_info}")
            }
            if (!item.address.isNullOrEmpty()){
                stringBuilderAddress.append("${item.address}")
            }
            holder.setText(R.id.address_receipt_adapter_tv_address,stringBuilderAddress.toString())
        }
    }
}
