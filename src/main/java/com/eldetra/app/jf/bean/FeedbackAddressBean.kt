/*
 * Holds one address as mutable, nullable strings, mapping snake_case JSON keys to camelCase
 * properties for both Gson and fastjson. Implementing Serializable lets the whole object be
 * written out as Java-serialized data.
 */
package com.eldetra.app.jf.bean

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FeedbackAddressBean : Serializable {
    /**
     * The JSON key tname maps to name, and every field stays null until a parser or caller sets
     * it.
     */
    @SerializedName("tname") @JSONField(name = "tname") var name: String? = null//收货人名称
    @SerializedName("province_id") @JSONField(name = "province_id") var provinceId: String? = null//省/直辖市id
    @SerializedName("province_name") @JSONField(name = "province_name") var provinceName: String? = null//省/直辖市名称
    @SerializedName("city_id") @JSONField(name = "city_id") var cityId: String? = null//市id
    @SerializedName("city_name") @JSONField(name = "city_name") var cityName: String? = null//市名称
    @SerializedName("district_id") @JSONField(name = "district_id") var districtId: String? = null//区/县id
    @SerializedName("district_name") @JSONField(name = "district_name") var districtName: String? = null//区/县名称
    @SerializedName("addr") @JSONField(name = "addr") var address: String? = null//详细地址
    @SerializedName("street_id") @JSONField(name = "street_id") var streetId: String? = null//乡镇id
    @SerializedName("street_name") @JSONField(name = "street_name") var streetName: String? = null//乡镇名称
    /**
     * tel and mobile carry no annotations, so their JSON keys are the property names themselves.
     */
    var tel: String? = null//电话
    var mobile: String? = null//移动电话
}
