package com.eldetra.app.jf.fragment.circle

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import androidx.appcompat.app.d_2
import app.fabric.adapter.ShellCategoryAdapter
import com.evvevik.app.framework.R
import com.evvevik.app.framework.fragment.BaseFragment
import com.xiaomi.push.B0_2
import com.xiaomi.push.p2_2
import menu.ToolbarItem

abstract class CircleBaseFragment : BaseFragment() {
    /**
     * Builds a two-entry menu, "发布" and "消息", and shows it as a dropdown under the given view.
     */
    fun showPopupMenu(view: View) {
        val items = ArrayList<ToolbarItem>()
        items.add(ToolbarItem().apply {
            iconRes = R.drawable.btn_icon_edit
            title = "发布"
        })
        items.add(ToolbarItem().apply {
            iconRes = R.drawable.btn_icon_message
            title = "消息"
            // The badge count is read from "num" in app_preference and is 0 when absent. Mode 0 is
            // MODE_PRIVATE.
            count = requireContext().getSharedPreferences("app_preference", 0).getInt("num", 0)
        })
        val ctx = requireContext()
        val controller = B0_2()
        val menuView = LayoutInflater.from(ctx)
            .inflate(R.layout.icspopmenu, null)
        val listView = menuView.findViewById<ListView>(R.id.ics_listView)!!
        val width = ctx.resources.getDimensionPixelSize(R.dimen.ics_popwindow_width)
        val window = PopupWindow(menuView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        controller.b = window
        // Without a background drawable, outside touches may not dismiss the popup on older
        // Android versions.
        window.setBackgroundDrawable(BitmapDrawable())
        window.isFocusable = true
        window.isTouchable = true
        window.isOutsideTouchable = true
        controller.c = LayoutInflater.from(ctx)
        val itemCallback = p2_2(this, items)
        listView.adapter = ShellCategoryAdapter(controller, ctx, items)
        listView.isFocusable = true
        listView.onItemClickListener = d_2(2, controller, itemCallback)
        // Shifts the popup left by half the anchor width and up by the yoff dimension. For
        // example, a 100px anchor moves it 50px left.
        window.showAsDropDown(
            view,
            -view.width / 2,
            -ctx.resources.getDimensionPixelSize(R.dimen.yoff)
        )
        window.update()
    }
}
