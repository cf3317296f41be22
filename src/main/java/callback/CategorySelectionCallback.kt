package callback

import com.eldetra.app.jf.activity.JYToutiaoActivity

/**
 * A category picked in the news category popup: its page is shown.
 */
class CategorySelectionCallback(private val activity: JYToutiaoActivity, private val kind: Int) : (Int) -> Unit {

    override fun invoke(position: Int) {
        activity.binding!!.toutiaoViewpager.currentItem = position
    }
}
