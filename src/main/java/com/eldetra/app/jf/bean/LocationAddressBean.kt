/*
 * A place with id, names and optional coordinates that is serializable and can be a picker item
 * showing its full name.
 */
package com.eldetra.app.jf.bean

import com.google.gson.annotations.SerializedName
import com.contrarywind.interfaces.IPickerViewData
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class LocationAddressBean: Serializable, IPickerViewData {

    var id: String? = null

    var name: String? = null

    /**
     * Both Gson and fastjson map the JSON key fullname onto this field.
     */
    @SerializedName("fullname")
    @JSONField(name = "fullname")
    var fullName: String? = null

    var isSelected: Boolean = false

    var location: Location? = null

    inner class Location: Serializable {
        var lat: String? = null
        var lng: String? = null
    }

    override fun getPickerViewText(): String {
        // A null full name shows as an empty label.
        return fullName ?: ""
    }
}
