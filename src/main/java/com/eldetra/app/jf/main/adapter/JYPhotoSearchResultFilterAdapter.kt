/*
 * Two styles of search-filter chip are bound here from PicSearchFilterBean items. When the item
 * has a selected flag, that flag drives the TextView's selected state, background drawable and
 * text color. When the flag is null, the item is first marked unselected and then drawn with the
 * unselected look.
 */
package com.eldetra.app.jf.main.adapter

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.PicSearchFilterBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYPhotoSearchResultFilterAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.adapter_search_result_filter
) {
    /**
     * Items arrive as Any, so anything other than a PicSearchFilterBean fails at the cast with a
     * ClassCastException.
     */
    protected override fun convert(viewHolder: BaseViewHolder, item: Any) {
        val filterModel = item as PicSearchFilterBean
        val tvContent = viewHolder.getView<TextView>(R.id.search_filter_tv_content)
        // The nullable selected flag is only passed to setSelected once it is known to be
        // non-null. Selected chips get bg_radius_14_solid_fff2eb and main_orange text; unselected
        // chips get bg_radius_14_solid_f5f5f5 and color_666 text.
        if (filterModel.getSelected() != null) {
            tvContent.setSelected(filterModel.getSelected())
            tvContent.setBackground(
                if (filterModel.getSelected())
                    ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_radius_14_solid_fff2eb, null)
                else ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_radius_14_solid_f5f5f5, null)
            )
            tvContent.setTextColor(
                if (filterModel.getSelected())
                    ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.main_orange, null)
                else ResourcesCompat.getColor(mContext.getResources(), R.color.color_666, null)
            )
            tvContent.setText(filterModel.getName())
        } else {
            // Writing false into the model means the next bind of this item takes the first
            // branch. On this bind both conditionals below read false, so the chip shows the
            // unselected drawable and color.
            filterModel.setSelected(false)
            tvContent.setBackground(
                if (filterModel.getSelected())
                    ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_radius_14_solid_fff2eb, null)
                else ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_radius_14_solid_f5f5f5, null)
            )
            tvContent.setTextColor(
                if (filterModel.getSelected())
                    ResourcesCompat.getColor(mContext.getResources(), com.evvevik.app.framework.R.color.main_orange, null)
                else ResourcesCompat.getColor(mContext.getResources(), R.color.color_666, null)
            )
            tvContent.setText(filterModel.getName())
        }
    }
}
