/*
 * Handles two kinds of selection for the address editor: a province, city, district and street
 * pick from a picker, and a tap on a row in a list of saved addresses. A region pick clears the
 * old area text and address ID. It creates addressBean if it is missing, writes the names and IDs
 * into it, shows the combined text in textBtn10, and then overwrites some of the IDs. A row tap
 * that hits an AddressBean returns it to the caller with RESULT_OK under the "data" extra and
 * closes the screen.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.adapter2.StringUtils
import app.dialog.AddressSelectCallback
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.bean.CityBean
import com.eldetra.app.jf.bean.DistrictBean
import com.eldetra.app.jf.bean.ProvinceBean
import com.eldetra.app.jf.bean.StreetBean
import com.chad.library.adapter.base.BaseQuickAdapter

class AddressSelectListener(private val activity: JYAddressEditorActivity): BaseQuickAdapter.OnItemClickListener, AddressSelectCallback {
    override fun onAddressSelected(province: ProvinceBean, city: CityBean, district: DistrictBean, street: StreetBean) {
        // Clearing address_id here means AddressEditorClickListener, which needs a non-empty
        // address_id, will no longer offer to delete after a new region is picked.
        if (activity.addressBean != null && activity.addressBean!!.area_info != null) {
            activity.addressBean!!.area_info = ""
        }
        if (activity.addressBean != null && activity.addressBean!!.address_id != null) {
            activity.addressBean!!.address_id = ""
        }
        // Null names and IDs become empty strings, so every later check only has to test for
        // emptiness.
        val pProvince = province.provinceName ?: ""
        val pProvinceId = province.provinceId ?: ""
        val pCity = city.cityName ?: ""
        val pCityId = city.cityId ?: ""
        val pDistrict = district.districtName ?: ""
        val pDistrictId = district.districtId ?: ""
        val pStreet = street.streetName ?: ""
        val pStreetId = street.streetId ?: ""

        // The text is built before the bean is touched. It is shown in textBtn10 and stored as
        // area_info at the end.
        val address: String? =
            StringUtils.concat(pProvince, pCity, pDistrict, pStreet)
        if (activity.addressBean == null) {
            activity.addressBean = AddressBean()
        }
        // Names are only copied when they are non-empty, so a blank level keeps whatever name the
        // bean already had.
        if (!TextUtils.isEmpty(pProvinceId)) {
            activity.addressBean!!.area_id = pProvinceId
        }
        if (!TextUtils.isEmpty(pProvince)) {
            activity.addressBean!!.provinceName = pProvince
        }
        if (!TextUtils.isEmpty(pCity)) {
            activity.addressBean!!.cityName = pCity
        }
        if (!TextUtils.isEmpty(pStreet)) {
            activity.addressBean!!.streetName = pStreet
        }
        // When the picker gives no city ID, the IDs move up one level. For example, with cityId
        // "", districtId "D" and streetId "S", city_id becomes "D" and district_id becomes "S".
        if (!TextUtils.isEmpty(pCityId)) {
            activity.addressBean!!.city_id = pCityId
            if (!TextUtils.isEmpty(pDistrictId)) {
                activity.addressBean!!.district_id = pDistrictId
                activity.addressBean!!.street_id = if (!TextUtils.isEmpty(pStreetId)) pStreetId else ""
            } else {
                //区ID为空，街道ID不为空的逻辑
                if (!TextUtils.isEmpty(pStreetId)) {
                    // With no district ID, the street ID is put into district_id. street_id is
                    // still replaced below.
                    activity.addressBean!!.district_id = pStreetId
                } else {
                    activity.addressBean!!.street_id = ""
                }
            }
        } else {
            if (!TextUtils.isEmpty(pDistrictId)) {
                activity.addressBean!!.city_id = pDistrictId
                activity.addressBean!!.district_id = if (!TextUtils.isEmpty(pStreetId)) pStreetId else ""
            } else {
                activity.addressBean!!.district_id = ""
            }
        }
        // The displayed text is set before the final ID writes, so the view does not depend on
        // them.
        activity.getBinding().textBtn10.setText(address)
        // These lines overwrite area_id and street_id set above. city_id and district_id keep
        // the branch result, and empty IDs are stored as empty strings.
        activity.addressBean!!.city_id = if (!TextUtils.isEmpty(pCityId)) pCityId else pDistrictId
        activity.addressBean!!.area_id = pProvinceId
        activity.addressBean!!.street_id = pStreetId
        activity.addressBean!!.area_info = address
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows that are not AddressBean instances are ignored, and the screen stays open.
        val bean = adapter.getItem(position)
        if (bean is AddressBean) {
            val intent = Intent()
            intent.putExtra("data", bean)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
