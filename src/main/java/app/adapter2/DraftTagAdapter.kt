/*
 * Supplies a TextView chip for each draft channel tag shown in a TagFlowLayout. Each element is
 * cast to JYDraftChannelTagListModel, and its isSelected flag picks one of two background and text
 * color pairs; the tag name becomes the chip's text. Colors are read through the channel filter
 * adapter's adapterContext resources.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYDraftChannelFilterAdapter
import com.eldetra.app.jf.model.JYDraftChannelTagListModel
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagAdapter
import java.util.ArrayList

class DraftTagAdapter(val layout: TagFlowLayout, val adapter: JYDraftChannelFilterAdapter, list: ArrayList<Any>) : TagAdapter<Any>(list) {

    override fun getView(parent: FlowLayout?, position: Int, unit: Any?): View {
        val bean = unit as JYDraftChannelTagListModel
        // The chip is inflated against the flow layout without being attached, so the flow
        // layout's params apply; parent must be non-null, or the !! throws.
        val textView = LayoutInflater.from(parent!!.getContext()).inflate(R.layout.layout_draft_tag_normal, layout, false) as TextView
        if (bean.isSelected) {
            textView.setBackgroundResource(R.drawable.raduis_6_stroke_ff4240_solid_fff3f0)
            textView.setTextColor(adapter.adapterContext.getResources().getColor(R.color.color_FF4240))
        } else {
            textView.setBackgroundResource(R.drawable.bg_radius_6_solid_f5f5f5)
            textView.setTextColor(adapter.adapterContext.getResources().getColor(R.color.color_333333))
        }
        textView.text = bean.name
        return textView
    }
}
