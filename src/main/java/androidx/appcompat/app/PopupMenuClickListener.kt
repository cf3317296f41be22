package androidx.appcompat.app

import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView
import com.eldetra.app.jf.activity.ShareMenuClickListener
import com.eldetra.app.jf.fragment.ItemClickDispatcher
import com.eldetra.app.jf.fragment.circle.CircleBaseFragment
import com.eldetra.app.jf.packaging.activity.JYMaterialPackagingSearchActivity
import com.xiaomi.push.B0_2
import com.xiaomi.push.p2_2
import com.xiaomi.push.w2_2
import searchtype.DisplayMode

/**
 * The app's click listener for the rows of its popup menus; the popup closes on a pick.
 * - kind 2: the circle page's "发布"/"消息" menu (window in the holder's b); the pick goes to the
 *   page's menu handling (ItemClickDispatcher kind 4).
 * - kind 3: the publish choice ("文字与图片"/"小视频", window in the holder's c); the pick goes to
 *   the menu listener.
 * - the search type menu of the material/packaging search: the pick sets the search mode.
 */
class PopupMenuClickListener private constructor(
    private val kind: Int,
    private val holder: Any?,
    private val target: Any?
) : AdapterView.OnItemClickListener {

    constructor(kind: Int, holder: B0_2, callback: p2_2) : this(kind, holder as Any, callback)

    constructor(kind: Int, holder: w2_2, listener: ShareMenuClickListener) : this(kind, holder as Any, listener)

    constructor(activity: JYMaterialPackagingSearchActivity, menu: Any) : this(0, menu, activity)

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            2 -> {
                ((holder as B0_2).b as PopupWindow).dismiss()
                val fragment = (target as p2_2).c as CircleBaseFragment
                ItemClickDispatcher(fragment, 4).onItemClick(parent, view, position, id)
            }
            3 -> {
                ((holder as w2_2).c as PopupWindow).dismiss()
                (target as ShareMenuClickListener).onClick(null, position)
            }
            else -> {
                val activity = target as JYMaterialPackagingSearchActivity
                activity.typePopup?.popupWindow?.dismiss()
                val (mode, label) = when (position) {
                    0 -> DisplayMode.MATERIAL to "找辅料"
                    1 -> DisplayMode.PACKAGE to "找包装"
                    else -> DisplayMode.PURCHASE_INFO to "采购信息"
                }
                activity.searchMode = mode
                activity.fuliaoFlag = if (mode == DisplayMode.MATERIAL) "1" else ""
                activity.packingFlag = if (mode == DisplayMode.PACKAGE) "1" else ""
                (activity.binding.a as TextView).text = label
                activity.refreshHistory(mode)
            }
        }
    }
}
