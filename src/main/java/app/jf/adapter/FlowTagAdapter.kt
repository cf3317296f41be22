/*
 * Picks the layout, view holder and data binding for one kind of flow tag from the viewType fixed
 * at construction. getLayoutId, createHolder and convert each branch on that same value. Whatever
 * createHolder returns comes back to convert as Any and is cast to the type made in the matching
 * branch. Depending on the branch, items are plain strings, ConfirmOrderGoodsFlowTag objects or
 * ContentFilter objects.
 */
package app.jf.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.DialogLayoutHolder
import app.flow.BaseFlowAdapter
import format.StringFormatter
import app.sketch.SketchFlowHolder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.ContentFilter
import com.blankj.utilcode.util.ScreenUtils
import com.eldetra.app.jf.model.newConfirmOrder.ConfirmOrderGoodsFlowTag

class FlowTagAdapter @JvmOverloads constructor(context: Context, val viewType: Int = 0) : BaseFlowAdapter(context) {

    override fun getLayoutId(): Int {
        return when (viewType) {
            0 -> {
                //select_flow_condition
                R.layout.adapter_select_flow_condition
            }
            1 -> {
                R.layout.adapter_sketch_detail_flow
            }
            2 -> {
                R.layout.adapter_dialog_search_flex
            }
            else -> {
                R.layout.adapter_default_tag_item
            }
        }

    }

    /**
     * The holder type in each branch must match the cast in the same branch of convert. The else
     * branch uses the TextView itself as the holder, and the !! throws if the inflated layout
     * lacks that id.
     */
    override fun createHolder(view: View): Any {
        return when (viewType) {
            0 -> {
                FlowHolder().apply {
                    contentText = view.findViewById<TextView>(R.id.select_flow_tv_content)
                    container = view.findViewById<LinearLayout>(R.id.select_flow_rl)
                }
            }
            1 -> {
                SketchFlowHolder(view.findViewById<TextView>(R.id.adapter_sketch_detail_flow_rl_tv_content), view.findViewById<RelativeLayout>(R.id.adapter_sketch_detail_flow_rl))
            }
            2 -> {
                DialogLayoutHolder().apply {
                    priceText = view.findViewById<TextView>(R.id.adapter_order_search_dialog_flex_tv_content)
                    container = view.findViewById<ConstraintLayout>(R.id.adapter_order_search_dialog_flex_root)

                }
            }
            else -> {
                view.findViewById<TextView>(R.id.adapter_default_tag_tv_tag_name)!!
            }
        }

    }

    override fun convert(position: Int, holder: Any?, item: Any?) {
        when (viewType) {
            0 -> {
                val flowHolder = holder as FlowHolder?
                // The order-service tags (a hang tag, or the quality check) show their name and are
                // selected while checked; other callers pass the text itself.
                val tag = item as? ConfirmOrderGoodsFlowTag
                // A string item is shown as it is. A tag with no washingHangtag falls back to the
                // fixed label. Any other item type throws ClassCastException from the String cast.
                val content = if (tag == null) item as String? else tag.washingHangtag?.sxbdp_name ?: "品检"
                if (flowHolder != null) {
                    flowHolder.container.setVisibility(View.VISIBLE)
                    flowHolder.contentText.setText(content)
                    // Only tag items set the selected state. For plain strings the container's
                    // selected flag is left as it was.
                    if (tag != null) flowHolder.container.isSelected = tag.isWashingHangtagChecked || tag.isQualityChecked
                } else {
                    flowHolder!!.container.setVisibility(View.GONE)
                }
            }
            1 -> {
                val content = item as String?
                with(holder as SketchFlowHolder) {
                    container.setVisibility(View.VISIBLE)
                    text.setText(content)
                }
            }
            2 -> {
                val dialogHolder = holder as DialogLayoutHolder?
                val data = item as ContentFilter?
                if (dialogHolder != null) {
                    // The width is set on every bind, so each cell takes the same width derived
                    // from the current screen width.
                    dialogHolder.priceText?.layoutParams?.width = StringFormatter.splitWidth(48f, ScreenUtils.getScreenWidth(), 3)
                    // data!! throws if the item is null. Null or empty content shows blank text.
                    if (!TextUtils.isEmpty(data!!.content)) {
                        dialogHolder.priceText?.setText(data.content)
                    } else {
                        dialogHolder.priceText?.setText("")

                    }
                    dialogHolder.priceText?.setTextColor(if (data.isSelected) Color.parseColor("#FF5900") else Color.parseColor("#333333"))
                    // The background drawable and the text colour both follow isSelected, so the
                    // two states always look different.
                    if (data.isSelected) {
                        dialogHolder.container?.setBackgroundResource(R.drawable.goods_spec_orange)
                        dialogHolder.priceText?.setTextColor(Color.parseColor("#FF5900"))
                    } else {
                        dialogHolder.container?.setBackgroundResource(R.drawable.bg_radius_3_solid_f5f5f5)
                        dialogHolder.priceText?.setTextColor(Color.parseColor("#333333"))

                    }
                }
            }
            else -> {
                (holder as TextView).setText(item as String?)
            }
        }

    }
}
