/*
 * Binds the same record type into a news-style row, with the delete view always shown, the
 * see-more view always hidden and every field, the phone included, set as plain labelled text.
 * Images go to a MultiImageView whose item taps are wrapped in a ClickDispatcher that carries the
 * row's bean and this adapter. openImagePreview turns a bean's image paths into ImageInfo entries
 * and hands them, with the tapped position, to U_2.n.
 */
package com.eldetra.app.jf.adapter

import app.ui.listener.ClickDispatcher
import androidx.lifecycle.SharedHelpers
import app.util.DateUtil
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.ShowBigPhotoActivity
import com.eldetra.app.jf.bean.JYFabricSendHistoryBean
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.eldetra.app.jf.widgets.MultiImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xiaomi.push.U_2
import android.content.Context
import android.view.View

class JYFabricNewsAdapter: BaseQuickAdapter<JYFabricSendHistoryBean,BaseViewHolder>(R.layout.fabric_news_item){

    companion object {
        @JvmStatic
        fun openImagePreview(bean: JYFabricSendHistoryBean, adapter: JYFabricNewsAdapter, position: Int) {
            val undeterminedImageFiles: List<String> = bean.images
            val imagesInfo = undeterminedImageFiles.map { ImageInfo(it, "") }
            val defaultPosition: Int = ShowBigPhotoActivity.DEFAULT_POSITION
            val context: Context = adapter.mContext
            U_2.n(context, imagesInfo, position, true)
        }
    }

    /**
     * A val fixed at true, so the delete view is visible on every row.
     */
    val showDelete:Boolean = true

    public override fun convert(helper: BaseViewHolder?, item: JYFabricSendHistoryBean?) {
        val bean = item!!
        helper!!.setGone(R.id.fabric_item_delete,showDelete)
        // false makes see-more GONE on every row, unlike the buy-info list, where a flag decides
        // it.
        helper!!.setGone(R.id.fabric_item_see_more,false)
        helper.addOnClickListener(R.id.fabric_item_delete)
        helper.setText(R.id.fabric_item_title, bean.title)

        helper!!.setText(R.id.fabric_item_content, bean.content)

        helper!!.setText(R.id.fabric_item_goods_type, bean.goods_type)

        helper!!.setText(R.id.fabric_item_goods_spec, bean.goods_spec)

        SharedHelpers.setLabelledText("颜色要求:", bean.goods_color, helper, R.id.fabric_item_color)

        SharedHelpers.setLabelledText("应用场景:", bean.goods_scene, helper, R.id.fabric_item_scene)

        SharedHelpers.setLabelledText("采购数量:", bean.goods_num, helper, R.id.fabric_item_num)

        SharedHelpers.setLabelledText("期望价格:", bean.price, helper, R.id.fabric_item_price)

        SharedHelpers.setLabelledText("联系人:", bean.name, helper, R.id.fabric_item_name)

        SharedHelpers.setLabelledText("联系电话:", bean.mobile, helper, R.id.fabric_item_mobile)

        helper!!.setText(R.id.fabric_item_add_time, DateUtil.formatEpochSeconds(bean.addtime, "yyyy-MM-dd"))

        val multiImageView = helper.getView<MultiImageView>(R.id.multiImagView)
        if (bean.images != null && bean.images.size > 0) {
            multiImageView.visibility = View.VISIBLE
            multiImageView.setList(bean.images)
            // A new listener is set on each bind, so after recycling a tap carries this row's bean
            // and not the one bound before.
            multiImageView.setOnItemClickListener(ClickDispatcher(19, bean, this))
        } else {
            multiImageView.visibility = View.GONE
        }
        helper.addOnClickListener(R.id.fabric_item_see_more)
    }
}
