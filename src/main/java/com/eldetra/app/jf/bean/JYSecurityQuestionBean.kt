/*
 * A security question that can be a picker item; the picker shows its value text.
 */
package com.eldetra.app.jf.bean

import com.contrarywind.interfaces.IPickerViewData

data class JYSecurityQuestionBean(
    var id: String,
    var value: String,
    var answer: String
): IPickerViewData{
    override fun getPickerViewText(): String {
        return value
    }
}
