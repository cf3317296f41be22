/*
 * Builds tag TextViews for one of two flow layouts. Mode 0 uses tagFlowLayout and the view model's
 * tagName; any other mode uses positionFlowLayout and posName. The tag equal to that stored name
 * is drawn orange, and all others grey.
 */
package com.eldetra.app.jf.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.eldetra.app.jf.R
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagAdapter
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout

class DistributionTagAdapter(
    private val activity: JYDistributionKotActivity,
    val mode: Int,
    list: ArrayList<String>,
) : TagAdapter<String>(list) {

    override fun getView(parent: FlowLayout, position: Int, o: String): View {
        val localItemName: String? = if (mode == 0) {
            activity.viewModel.tagName
        } else {
            activity.viewModel.posName
        }

        // attachToRoot is false, so the matching flow layout only supplies layout params, and the
        // returned view is not added to it here.
        val tv = activity.layoutInflater.inflate(
            R.layout.layout_tag_normal,
            when (mode) {
                0 -> activity.headerViewBinding.tagFlowLayout
                else -> activity.headerViewBinding.positionFlowLayout
            } as TagFlowLayout,
            false
        ) as TextView
        // Plain string equality. A null name highlights nothing, and duplicate strings in the list
        // are all highlighted.
        if (o == localItemName) {
            tv.setBackgroundResource(R.drawable.goods_spec_orange_radius_4)
            tv.setTextColor(Color.parseColor("#fd5902"))
        } else {
            tv.setBackgroundResource(R.drawable.bg_radius_4_solid_f5f5f5)
            tv.setTextColor(Color.parseColor("#333333"))
        }
        tv.text = o
        return tv
    }
}
