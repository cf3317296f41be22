/*
 * Appends each element of the observed JSON array, read as a string, to activity.items without
 * clearing it; a null array throws through the !!.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.Observer
import com.google.gson.JsonArray

class RefundInfoListObserver(private val activity: RefundInfoActivity) : Observer<JsonArray?> {
    override fun onChanged(value: JsonArray?) {
        val list = value!!

        list.forEach {
            activity.items.add(it.asString)
        }
    }
}
