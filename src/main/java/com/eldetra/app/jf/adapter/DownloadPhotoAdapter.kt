/*
 * Shows photos grouped under collapsible headers, backed directly by the ViewModel's downloadList,
 * which holds both header and photo entries. Headers show a title, a count, an arrow for the
 * expanded state and a select-all toggle. Photo rows whose entry is not expanded are sized to zero
 * rather than removed from the list. Clicks go to DownloadPhotoAction and
 * ChooseGoodsSpecMiscAction. Later select-state changes arrive as Boolean payloads that update
 * only the toggle text or the checkbox.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import app.util.FunctionClickListener
import app.util.CommonUtils
import app.adapter2.DownloadPhotoAction
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.order.bean.ExpandDownloadEntity
import com.eldetra.app.jf.pay.dialog.ChooseGoodsSpecMiscAction
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity

class DownloadPhotoAdapter(val viewmodel: GoodsDetailViewModel) : BaseSectionQuickAdapter<ExpandDownloadEntity, BaseViewHolder>(
    R.layout.img_check, R.layout.item_download_photo_title, viewmodel.downloadList
) {
    /**
     * The arrow icon follows the entry's isExpand flag. Tapping the title and tapping the
     * select-all area each build a DownloadPhotoAction, using different constructor arguments.
     */
    override fun convertHead(
        helper: BaseViewHolder,
        item: ExpandDownloadEntity
    ) {
        item as ExpandDownloadEntity

        helper.setText(R.id.text1, item.header)
        helper.setText(R.id.text2, item.imgCount.toString())

        val isExpand = item.isExpand
        val image = helper.getView<ImageView>(R.id.image)
        image.setImageResource(if (isExpand) R.drawable.icon_download_photo_arrow_z else R.drawable.icon_download_photo_arrow)
        helper.getView<View>(R.id.text1).setOnClickListener(
            FunctionClickListener(DownloadPhotoAction(item, this, helper, 1), 0)
        )
        helper.setText(R.id.select_click_area, (if (item.selectAll) "取消全选" else "全选"))
        helper.getView<View>(R.id.select_click_area).setOnClickListener(
            FunctionClickListener(DownloadPhotoAction(item, helper, this), 0)
        )
    }

    override fun convert(
        helper: BaseViewHolder,
        item: ExpandDownloadEntity
    ) {
        val t = item as ExpandDownloadEntity
        val cardContainer = helper.getView<View>(R.id.fl_goods_card_cotnainer)
        val params = cardContainer.layoutParams
        // Collapsed rows keep their adapter position but get a 0x0 container. Expanded rows get an
        // 84dp width and WRAP_CONTENT height (-2), so the params are reset on each bind of a
        // reused holder.
        if (t.isExpand) {
            val dp_84 = SizeUtils.dp2px(84F)
            params.width = dp_84
            params.height = -2

            CommonUtils.setOnClickAction(
                helper.getView<View>(R.id.item_shop_checkbox),
                DownloadPhotoAction(
                    t,
                    this,
                    helper, 0,
                )
            )
            helper.setGone(R.id.text_tip, !TextUtils.isEmpty(t.t.name))
            helper.setText(R.id.text_tip, if (TextUtils.isEmpty(t.t.name)) "" else t.t.name)
            helper.getView<CheckBox>(R.id.item_shop_checkbox).isChecked = t.t.isChecked

            CommonUtils.loadImage((helper.getView<View>(R.id.img) as ImageView?)!!, t.t.img)

            CommonUtils.setOnClickAction(helper.itemView, ChooseGoodsSpecMiscAction(11, t, this))
        } else {
            params.width = 0
            params.height = 0
        }
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        item: ExpandDownloadEntity,
        payloads: MutableList<Any>
    ) {
        val t = item as ExpandDownloadEntity
        // A Boolean payload carries the new select state. On a header it switches the text between
        // 取消全选 and 全选. On a photo row it sets the checkbox without reloading the image.
        if (payloads.size > 0) {
            for (payload in payloads) {
                if (payload is Boolean) {
                    if (t.isHeader) {
                        helper.setText(R.id.select_click_area, (if (payload == true) "取消全选" else "全选"))
                    } else {
                        helper.getView<CheckBox>(R.id.item_shop_checkbox).isChecked = payload as Boolean
                    }
                }
            }
        } else {
            super.convertPayloads(helper, t, payloads)
        }
    }
}
