package com.eldetra.app.jf.bean

import com.google.gson.annotations.SerializedName as b_2
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Every field is nullable and starts null, so a partly filled address is a valid instance.
 */
class FeedbackAddressBean : Serializable {
    /**
     * The wire key is tname, not name. Both annotations must keep it.
     */
    @b_2("tname") @JSONField(name = "tname") var name: String? = null//收货人名称
    @b_2("province_id") @JSONField(name = "province_id") var provinceId: String? = null//省/直辖市id
    @b_2("province_name") @JSONField(name = "province_name") var provinceName: String? = null//省/直辖市名称
    @b_2("city_id") @JSONField(name = "city_id") var cityId: String? = null//市id
    @b_2("city_name") @JSONField(name = "city_name") var cityName: String? = null//市名称
    @b_2("district_id") @JSONField(name = "district_id") var districtId: String? = null//区/县id
    @b_2("district_name") @JSONField(name = "district_name") var districtName: String? = null//区/县名称
    @b_2("addr") @JSONField(name = "addr") var address: String? = null//详细地址
    @b_2("street_id") @JSONField(name = "street_id") var streetId: String? = null//乡镇id
    @b_2("street_name") @JSONField(name = "street_name") var streetName: String? = null//乡镇名称
    /**
     * tel and mobile have no annotations, so their keys are the property names.
     */
    var tel: String? = null//电话
    var mobile: String? = null//移动电话
}
