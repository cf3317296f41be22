package app.dialog

import android.app.Dialog
import android.content.Context
import app.binding.ChangePayPasswordBinding
import com.eldetra.app.jf.widgets.LogisticsGoodsAdapter

/**
 * A dialog that offers a short list to pick from: its caller sets the content (contentBinding)
 * and the list's adapter (listAdapter). A theme of 0 is the default dialog theme.
 */
class ListSelectionDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    lateinit var contentBinding: ChangePayPasswordBinding

    lateinit var listAdapter: LogisticsGoodsAdapter
}
