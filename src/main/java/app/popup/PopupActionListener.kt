package app.popup

import android.view.View
import app.adapter2.CircleMainAdapter
import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.widgets.OnChildClickListener
import com.eldetra.app.jf.widgets.TextHolder

/**
 * The action popup's listener for one circle row: the tapped action goes to the adapter's item
 * action listener with the row's item as the view's tag, as that listener reads it.
 */
internal class PopupActionListener(
    private val adapter: CircleMainAdapter,
    private val position: Int,
    private val item: CircleItem,
) : OnChildClickListener {
    override fun onItemChildClick(holder: TextHolder, action: Int, view: View) {
        view.tag = item
        (adapter.itemActionListener as OnChildClickListener?)?.onItemChildClick(holder, action, view)
    }
}
