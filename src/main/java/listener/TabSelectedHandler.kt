package listener

import com.eldetra.app.jf.activity.roughSketch.aicreate.EnvPropsFragment
import com.google.android.material.tabs.TabLayout

/**
 * The env-props category tabs (kind 1): "家具" shows the fragment's own filtered grid (with its
 * secondary tags); any other tab shows the props whose first des segment is that tab's title.
 */
class TabSelectedHandler(val fragment: EnvPropsFragment, val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val title = tab.text?.toString()?.trim() ?: return
        if (title == "家具") {
            fragment.applyPropFilter()
        } else {
            fragment.listAdapter.setNewData(fragment.kuanShiList.filter { it.des.split("/")[0].trim() == title })
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
