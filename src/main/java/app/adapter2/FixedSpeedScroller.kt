package app.adapter2

import android.view.View
import com.eldetra.app.jf.adapter.JYMultiItemShellFabricAdapter
import com.eldetra.app.jf.bean.JYMultiTypeFabricBean

/**
 * A tapped card of the fabric shell list opens its ad link: mode 0 a brand, 1 a top-list entry,
 * 3 a new find, 4 an optimization; built without a mode, a recommendation.
 */
class FixedSpeedScroller(
    private val bean: JYMultiTypeFabricBean,
    private val adapter: JYMultiItemShellFabricAdapter,
    private val mode: Int
) : View.OnClickListener {

    constructor(adapter: JYMultiItemShellFabricAdapter, bean: JYMultiTypeFabricBean) : this(bean, adapter, 2)

    override fun onClick(v: View) {
        when (mode) {
            0 -> JYMultiItemShellFabricAdapter.openBrandAd(adapter, bean)
            1 -> JYMultiItemShellFabricAdapter.openTopAd(adapter, bean)
            3 -> JYMultiItemShellFabricAdapter.openNewFindAd(adapter, bean)
            4 -> JYMultiItemShellFabricAdapter.openOptimizationAd(adapter, bean)
            else -> JYMultiItemShellFabricAdapter.openRecommendAd(adapter, bean)
        }
    }
}
