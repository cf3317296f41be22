/*
 * Sends free text to the address recognition service. When data comes back, it copies the
 * recognized region ids, names, detail address, recipient and phone into the editor's addressBean,
 * creating the bean if needed. It then writes these into the form fields and shows a notice asking
 * the user to check the result. Without data, the server message is shown as a toast, with "fail"
 * replaced by a local failure text. The progress view textBtn2 is hidden on success, on missing
 * data and on exception.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.net.AddressService
import app.dialog.AlertDialogBuilder
import app.util.CommonUtils

internal suspend fun JYAddressEditorActivity.recognizeAddressCoroutine(userInput: String) {
    try {
        // 调用 suspend API
        val response = (lengthLimitHolder.value as AddressService).recogAddressSuspend(userInput)

        // 隐藏加载指示器
        getBinding().textBtn2.visibility = View.GONE

        // 检查响应数据
        if (response.data != null) {
            // 初始化地址对象
            if (addressBean == null) {
                addressBean = AddressBean()
            }

            // 填充地址信息
            addressBean!!.apply {
                // address_id is emptied even when an existing bean is reused, so the earlier id
                // does not stay attached to the recognized fields.
                address_id = ""
                // area_id receives the province id; districtName is not stored on the bean but
                // appears in the display string below.
                area_id = response.data!!.provinceId
                provinceName = response.data!!.provinceName
                cityName = response.data!!.cityName
                streetName = response.data!!.streetName
                city_id = response.data!!.cityId
                district_id = response.data!!.districtId
                street_id = response.data!!.streetId
                address = response.data!!.address
                true_name = response.data!!.name

                // 优先使用手机号，如果为空则使用电话
                mob_phone = if (TextUtils.isEmpty(response.data!!.mobile)) {
                    // mob_phone falls back to tel when mobile is null or empty; e.g. mobile "" and
                    // tel "010-1" stores "010-1".
                    response.data!!.tel
                } else {
                    response.data!!.mobile
                }
            }

            // 构建地址显示字符串
            val addressDisplay = buildString {
                append(response.data!!.provinceName)
                append(response.data!!.cityName)
                append(response.data!!.districtName)
                append(response.data!!.streetName)
            }

            // 更新 UI
            getBinding().apply {
                (btnLayout4 as EditText).setText(addressBean!!.true_name)
                (emptyView as EditText).setText(addressBean!!.mob_phone)
                textBtn10.text = addressDisplay
                (btnLayout3 as EditText).setText(addressBean!!.address)
            }

            // 显示提示对话框
            val builder = AlertDialogBuilder(this)
            builder.messageGravity = 1
            builder.setMessage("地址模糊识别并不能保证每次都正确认别，请仔细核对!")
            builder.setTitle("请确认地址识别是否正确?")
            builder.setPositiveText("我知道了")
            builder.type = 0
            val dialog = builder.build()
            dialog.show()

        } else {
            // 处理失败情况
            if (!TextUtils.isEmpty(response.msg)) {
                // A null or empty msg shows no toast at all.
                if (TextUtils.equals(response.msg, "fail")) {
                    CommonUtils.showFormattedToastAlt("识别地址失败")
                } else {
                    CommonUtils.showFormattedToastAlt(response.msg!!)
                }
            }
        }
    } catch (e: Exception) {
        // 捕获异常，隐藏加载指示器
        getBinding().textBtn2.visibility = View.GONE
    }
}
