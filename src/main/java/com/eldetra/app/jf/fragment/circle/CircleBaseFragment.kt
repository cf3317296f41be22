/*
 * Builds the shared base for the circle pages: a drop-down popup menu with a publish entry and a
 * messages entry, plus two static helpers used when sharing into WeChat. showPopupMenu inflates
 * the menu layout into a PopupWindow. It hands one B0_2 object to both the list adapter and the
 * item click listener, so both work from the same window and inflater. The static helpers need
 * only a Fragment or Activity, so subclasses and outside callers can use them without an instance.
 */
package com.eldetra.app.jf.fragment.circle

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.appcompat.app.PopupMenuClickListener
import app.fabric.adapter.ShellCategoryAdapter
import app.util.CommonUtils
import com.evvevik.app.framework.R
import com.evvevik.app.framework.fragment.BaseFragment
import com.xiaomi.push.B0_2
import com.xiaomi.push.p2_2
import menu.ToolbarItem

abstract class CircleBaseFragment : BaseFragment() {
    fun showPopupMenu(view: View) {
        val items = ArrayList<ToolbarItem>()
        items.add(ToolbarItem().apply {
            iconRes = R.drawable.btn_icon_edit
            title = "发布"
        })
        items.add(ToolbarItem().apply {
            iconRes = R.drawable.btn_icon_message
            title = "消息"
            // The badge count is the "num" int in the "app_preference" file, and it is 0 when that
            // key was never written.
            count = requireContext().getSharedPreferences("app_preference", 0).getInt("num", 0)
        })
        val ctx = requireContext()
        val controller = B0_2()
        val menuView = LayoutInflater.from(ctx)
            .inflate(R.layout.icspopmenu, null)
        val listView = menuView.findViewById<ListView>(R.id.ics_listView)!!
        val width = ctx.resources.getDimensionPixelSize(R.dimen.ics_popwindow_width)
        // The width comes from a dimension resource and the height wraps the list; the final true
        // makes the window focusable from construction.
        val window = PopupWindow(menuView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        controller.b = window
        // An empty BitmapDrawable gives the window a background, which together with
        // outside-touchable lets a tap outside the menu dismiss it.
        window.setBackgroundDrawable(BitmapDrawable())
        window.isFocusable = true
        window.isTouchable = true
        window.isOutsideTouchable = true
        controller.c = LayoutInflater.from(ctx)
        val itemCallback = p2_2(this, items)
        listView.adapter = ShellCategoryAdapter(controller, ctx, items)
        listView.isFocusable = true
        listView.onItemClickListener = PopupMenuClickListener(2, controller, itemCallback)
        // The menu is shifted left by half the anchor's width and up by the yoff dimension, so a
        // 100 px wide anchor gives an x offset of -50.
        window.showAsDropDown(
            view,
            -view.width / 2,
            -ctx.resources.getDimensionPixelSize(R.dimen.yoff)
        )
        window.update()
    }

    companion object {
        /**
         * Sharing into WeChat runs through the app's accessibility service; opens its settings while it is off. The
         * circle pages (talent, liked, followed posts) share this one copy.
         */
        @JvmStatic
        fun checkAccessibility(fragment: Fragment) {
            // A fragment that is not attached has no context, and then nothing happens.
            val context = fragment.context ?: return
            val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            // The enabled-services setting is one string listing every enabled service. Any entry
            // containing this package name counts as on; a null value, meaning none is enabled,
            // opens the settings screen.
            if (enabled == null || !enabled.contains(context.packageName)) {
                fragment.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            }
        }

        /** Text to the clipboard and WeChat opened for the user to post the saved pictures. */
        @JvmStatic
        fun shareToWeChat(activity: Activity?, count: Int, text: String?) {
            if (activity == null) return
            // A null launch intent means WeChat cannot be started, so the user only gets a toast
            // and nothing is copied.
            val launch = activity.packageManager.getLaunchIntentForPackage("com.tencent.mm")
            if (launch == null) {
                CommonUtils.showToast("请先安装微信")
                return
            }
            // The clipboard is written only for non-empty text, so a previous clipboard entry
            // survives a share with no text.
            if (!text.isNullOrEmpty()) {
                app.util.OrderFormatter.copyToClipboard(activity, text)
            }
            activity.startActivity(launch)
        }
    }
}
