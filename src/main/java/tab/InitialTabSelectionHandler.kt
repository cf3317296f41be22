package tab

import com.eldetra.app.jf.activity.JYToutiaoActivity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * The news tab strip: a tapped tab shows its page; tapping the shown tab again does nothing.
 */
class InitialTabSelectionHandler(private val activity: JYToutiaoActivity, private val kind: Int) :
    OnTabSelectListener {

    override fun onTabSelect(position: Int) {
        activity.binding!!.toutiaoViewpager.currentItem = position
    }

    override fun onTabReselect(position: Int) {
    }
}
