/*
 * Builds the TextView for each tag in a search flow layout from one shared item list. The mode
 * chooses how each item is read and which layout serves as the inflation parent. Mode 0 treats
 * items as JYSearchHistoryBean and inflates against binding.i. Other modes treat items as String
 * and inflate against binding.m.
 */
package com.eldetra.app.jf.packaging.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYSearchHistoryBean
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagAdapter
import java.util.ArrayList

class PackagingSearchTagAdapter constructor(
    val activity: JYMaterialPackagingSearchActivity,
    mHistoryData: ArrayList<Any>,
    val mode: Int
) : TagAdapter<Any>(mHistoryData) {
    override fun getView(
        parent: FlowLayout,
        position: Int,
        t: Any?
    ): View {
        when (mode) {
            0 -> {
                // An item of another type throws ClassCastException here, because this is a
                // nullable cast, not a safe cast.
                val data = t as JYSearchHistoryBean?
                val tv = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.layout_search_tag_textview,
                        activity.binding.i as TagFlowLayout,
                        false
                    ) as TextView
                // A null bean or an empty keyword shows the app name instead of a blank tag.
                tv.text = if (!TextUtils.isEmpty(data?.getSearchKeyWord())) data?.getSearchKeyWord()
                else activity.getString(R.string.app_name)
                return tv
            }
            else -> {
                val data = t as String?
                val tv = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.layout_search_tag_textview,
                        activity.binding.m as TagFlowLayout,
                        false
                    ) as TextView
                // An empty or null string falls back to the app name, so data!! is reached only
                // for non-empty text.
                tv.text = if (TextUtils.isEmpty(data)) activity.getString(R.string.app_name) else data!!
                return tv
            }
        }
    }
}
