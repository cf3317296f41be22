/*
 * Handles a tap on a category row, doing nothing when the adapter's extra is null. Otherwise it
 * passes the row position to the host callback held by the PushHelper reached through that extra,
 * and dismisses the PopupWindow stored as that helper's context. It then marks only the tapped
 * NewCateModel as chosen and redraws that row.
 */
package app.adapter2

import android.view.View
import android.widget.PopupWindow
import app.binding.PushHelper
import app.listener.CallbackDispatcher
import com.eldetra.app.jf.activity.JYToutiaoActivity
import com.eldetra.app.jf.model.NewCateModel
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.xiaomi.push.D0_2

class CategoryClickListener(val adapter: MixedListAdapter, val holder: CateToutiaoViewHolder)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        var dispatcher: D0_2? = (adapter.extra as D0_2?)

        if (dispatcher != null) {
            // The position is read at tap time, so it follows the row's current place in the list.
            val bind = holder.adapterPosition
            val handler = dispatcher.c as PushHelper
            val callback = handler.callback as ((Int) -> Unit)?
            if (callback != null) {
                // The host's category callback shows the picked page.
                callback.invoke(bind)
                (handler.context as PopupWindow).dismiss()
            }
            // Every item is cleared first, so at most one item stays chosen after the tap.
            for (item in adapter.items as List<NewCateModel>) {
                item.isChoosen = false
            }
            (adapter.items as List<NewCateModel>)[holder.adapterPosition].isChoosen = true
            adapter.notifyItemChanged(holder.adapterPosition)
        }
    }
}
