package listclick

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.eldetra.app.jf.activity.ExpressListActivity
import com.eldetra.app.jf.widgets.ShareInfoHolder

/**
 * Row taps of a list page, picked by [kind]: 3 hands the tapped express company back to the page
 * that opened the express list ("cid" its id, "cname" its name) and closes the list.
 */
class ListItemClickAction(val activity: Activity, val kind: Int) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            3 -> {
                val page = activity as ExpressListActivity
                val company = parent?.adapter?.getItem(position) as? ShareInfoHolder ?: return
                page.selectedIndex = position
                val data = Intent()
                data.putExtra("cid", company.link)
                data.putExtra("cname", company.title)
                page.setResult(Activity.RESULT_OK, data)
                page.finish()
            }
        }
    }
}
