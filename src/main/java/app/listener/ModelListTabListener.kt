package app.listener

import com.eldetra.app.jf.activity.roughSketch.aicreate.ModelListFragment
import com.google.android.material.tabs.TabLayout

/**
 * The model list's category tabs: a selected tab reloads the list with its title as the tag, and
 * "全部" reloads it with no tag.
 */
class ModelListTabListener(val fragment: ModelListFragment, val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val title = tab.text?.toString() ?: return
        fragment.getViewModel().getModelList(if (title == "全部") "" else title)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
