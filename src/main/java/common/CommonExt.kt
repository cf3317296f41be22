package common

import android.view.View
import app.util.CommonUtils
import com.google.gson.JsonObject

// Shared view and JSON helpers; each hands on to app.util.CommonUtils.

// The action runs on every click of the view.
fun View.setOnClickAction(action: () -> Unit) {
    CommonUtils.setOnClickAction(this, action)
}

@JvmName("setOnClickActionOf")
fun setOnClickAction(view: View, action: () -> Unit) {
    CommonUtils.setOnClickAction(view, action)
}

// The list size, where a list holding one empty string counts as empty.
fun List<*>.validSize(): Int = CommonUtils.getValidSize(this)

fun listCount(list: List<*>): Int = CommonUtils.getValidSize(list)

// The string under key, or "" when the object has no such key.
fun JsonObject.getString(key: String): String = CommonUtils.getJsonString(this, key)

fun getJsonString(jsonObject: JsonObject, key: String): String = CommonUtils.getJsonString(jsonObject, key)
