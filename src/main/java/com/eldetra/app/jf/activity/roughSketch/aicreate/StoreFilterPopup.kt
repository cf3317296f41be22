/*
 * Builds a focusable popup of fixed 360dp height that outside touches can dismiss; it holds a
 * vertical list of stores and passes items to the adapter as its data. Taps go through
 * AiCreateListener type 7, which makes the tapped store the only selected one, notifies
 * selectCallback and dismisses the popup.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.MainliaoStore
import com.blankj.utilcode.util.SizeUtils

/**
 * Popup listing the stores to filter by.
 */
class StoreFilterPopup(activity: AiMianliaoListActivity) {
    val items = ArrayList<MainliaoStore>()

    val listAdapter: MianliaoStoreFilterListAdapter
    val popupWindow: PopupWindow

    var selectCallback: SelectCallback? = null

    init {
        val inflate = LayoutInflater.from(activity)
            .inflate(R.layout.zonghe_window, null, false)
        popupWindow = PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(360f), true)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // A background drawable is set so that outside touches can dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        val rv = inflate.findViewById<RecyclerView>(R.id.zonghe_window_container)!!
        val linearLayoutManager = LinearLayoutManager(activity)
        rv.layoutManager = linearLayoutManager

        listAdapter =
            MianliaoStoreFilterListAdapter(R.layout.item_mianliao_filter_shop_or_cz, items as MutableList<Any?>)
        rv.adapter = listAdapter
        // Type 7 tells the shared listener to treat this popup as the tap target.
        listAdapter.setOnItemClickListener(
            AiCreateListener(this, 7)
        )
    }
}
