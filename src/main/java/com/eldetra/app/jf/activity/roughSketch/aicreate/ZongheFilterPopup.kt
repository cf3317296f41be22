/*
 * Builds a full-width, 360 dp high focusable popup that holds a vertical list of CateItemTwo
 * entries. The items list itself is handed to MianliaoCZFilterListAdapter, so callers fill items
 * and then refresh listAdapter. Item clicks go to AiCreateListener with this popup as target, and
 * selectListener is left for callers to set.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.CateItemTwo

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.blankj.utilcode.util.SizeUtils

class ZongheFilterPopup(activity: AiMianliaoListActivity) {

    var selectListener: SelectCallback? = null

    val items = ArrayList<CateItemTwo>()

    lateinit var popupWindow: PopupWindow
    lateinit var listAdapter: MianliaoCZFilterListAdapter

    init {
        val itemView = LayoutInflater.from(activity).inflate(R.layout.zonghe_window, null, false)
        // Converts 360 dp to pixels, for example 1080 px at density 3.
        val height = SizeUtils.dp2px(360f)
        popupWindow = PopupWindow(itemView, ViewGroup.LayoutParams.MATCH_PARENT, height, true)
        // Together with the focusable flag, this lets a touch outside the popup dismiss it.
        popupWindow.isOutsideTouchable = true //设置点击边际处可取消
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        val zongheFilterContainer: RecyclerView = itemView.findViewById(R.id.zonghe_window_container)!!
        zongheFilterContainer.layoutManager = LinearLayoutManager(activity)
        // The cast does not copy the list, so the adapter is constructed with the same list object
        // the popup exposes as items.
        listAdapter = MianliaoCZFilterListAdapter(R.layout.item_mianliao_filter_shop_or_cz, items as MutableList<Any?>)
        zongheFilterContainer.adapter = listAdapter
        listAdapter.setOnItemClickListener(AiCreateListener(this, 6))
    }
}
