/*
 * Builds the confirm-order service list as a multi-type adapter, in which each
 * OrderServiceMultiBean's itemType selects one of nine layouts registered in init and one branch
 * of convert. The rows cover a banner image, store and goods names, a tag flow, a spec row with a
 * change button, an edited size with its price, quality and washing-tag price summaries, and a
 * bottom layout. Several branches only register child clicks, so actions such as deleting a size,
 * opening the question-mark popup or changing the spec are left to the adapter's item child click
 * listener.
 */
package com.eldetra.app.jf.adapter.newConfirmOrder

import app.ui.listener.ClickDispatcher

import app.util.MoneyUtil
import app.util.OrderFormatter

import app.util3.DeviceUtils

import image.ImageLoader

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.newConfirmOrder.OrderServiceMultiBean
import com.eldetra.app.jf.widgets.flow.FlowTagLayout2
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.jf.adapter.FlowTagAdapter

/**
 * Passing null starts the adapter with an empty list.
 */
class OrderServiceAdapter :BaseMultiItemQuickAdapter<OrderServiceMultiBean, BaseViewHolder>(null){
    /**
     * These numbers must match the itemType values set on the beans; 8 is registered but has no
     * branch in convert, so its layout shows as inflated.
     */
    init {
        addItemType(0, R.layout.order_service_adapter_type_note)
        addItemType(1, R.layout.order_service_adapter_type_store)
        addItemType(2, R.layout.order_service_adapter_type_goods_name)
        addItemType(3, R.layout.order_service_adapter_type_tag)
        addItemType(7, R.layout.order_service_adapter_type_spec)
        addItemType(4, R.layout.order_service_adapter_type_edit_size_price)
        addItemType(5, R.layout.order_service_adapter_type_quality_price)
        addItemType(6, R.layout.order_service_adapter_type_washing_tag_price)
        addItemType(8, R.layout.order_service_adapter_type_bottom)
    }
    public override fun convert(helper: BaseViewHolder, item: OrderServiceMultiBean?) {
        // A null item or type 8 matches no branch, and nothing is bound.
        when(item?.itemType){
            0 -> {
                val imageView = helper.getView<ImageView>(R.id.quality_size_iv_quality_title_image)
                val params = imageView.layoutParams
                // 屏幕宽度去掉dp
                val width = ScreenUtils.getScreenWidth() - DeviceUtils.dpToPx(20, mContext)
                // The height keeps a 20:355 ratio to the screen width minus 20dp; on a 1080px
                // screen where 20dp is 60px, that is 1020 * 20 / 355 = 57 after integer division.
                params.height = width * 20 / 355
                ImageLoader.loadWithPlaceholder(mContext,item.note,imageView)
            }
            1 -> helper.setText(R.id.quality_size_adapter_tv_store_name,item.storeName)
            2 -> helper.setText(R.id.tv_item_quality_size_goods_name,item.goodsName)
            3 -> {
                val flowTagLayout = helper.getView<FlowTagLayout2>(R.id.quality_size_adapter_type_goods_flowTagLayout)
                // A new FlowTagAdapter is created on every bind, so tags from a recycled row are
                // replaced. Tag clicks go through ClickDispatcher with the code 28, this holder
                // and this adapter.
                flowTagLayout.adapter = FlowTagAdapter(mContext)
                flowTagLayout.adapter.setData(item.tagData)
                flowTagLayout.listener = ClickDispatcher(28,helper,this)
            }
            4 -> {
                val tvName = helper.getView<TextView>(R.id.tv_item_quality_size_goods_revise_name)
                val tvPrice = helper.getView<TextView>(R.id.tv_item_quality_size_goods_revise_price)
                // Name and message are joined with a full-width colon only when both exist; a
                // message without a name is not shown at all.
                if (!TextUtils.isEmpty(item.editSizeData.es_name) && !TextUtils.isEmpty(item.editSizeData.message)) {//有修改尺寸内容和留言
                    tvName.text = "${item.editSizeData.es_name}：${item.editSizeData.message}"
                } else if (!TextUtils.isEmpty(item.editSizeData.es_name)) {//有修改尺寸内容
                    tvName.text = item.editSizeData.es_name
                } else {
                    tvName.text = ""
                }
                if (!TextUtils.isEmpty(item.editSizeData.es_price)) {
                    // This is the unit price times unitSpecNum: es_price 12.5 with unitSpecNum 3
                    // gives 37.5 before formatting. A non-numeric es_price throws
                    // NumberFormatException.
                    val price = (OrderFormatter.priceFormat.format(item.editSizeData.es_price.toDouble() * item.unitSpecNum.toInt()))
                    tvPrice.text = "¥ $price"
                } else {
                    tvPrice.text = ""
                }
                //添加删除点击事件
                helper.addOnClickListener(R.id.iv_item_quality_size_goods_size_delete)
            }
            5 -> {
                // As in the other rows, setGone's second argument means visible, so the quality
                // container shows only when the item is checked; the question-mark click is
                // registered either way.
                if (item.isQualityChecked) {
                    helper.setGone(R.id.quality_size_adapter_type_goods_ll_quality_container,true)
                    helper.setText(R.id.tv_item_quality_size_goods_quality_price,"¥ "+MoneyUtil.formatPriceOrZero(item.qualityTotalPrice))
                } else {
                    helper.setGone(R.id.quality_size_adapter_type_goods_ll_quality_container,false)
                }
                //点击问号弹窗
                helper.addOnClickListener(R.id.iv_item_quality_size_goods_gold_quality_question_mark)
            }
            6 -> {
                var sxbTotalPrice = "0.00"
                var sxbCount = 0
                // Only tags whose washingHangtag is present and checked count. Each adds
                // specTotalNum times its sxbdp_price to a string total starting at 0.00, so
                // specTotalNum 2 with checked prices 1.50 and 3.00 sums to 9.00.
                for (tagBean in item.tagData) {
                    if (tagBean.washingHangtag != null) {
                        if (tagBean.isWashingHangtagChecked) {
                            sxbCount += 1
                            sxbTotalPrice =
                                    MoneyUtil.addMoney(sxbTotalPrice, MoneyUtil.multiplyMoney(item.specTotalNum.toString(), tagBean.washingHangtag.sxbdp_price))
                        }
                    }
                }
                // Visibility depends on the count of checked tags, not on the total, so checked
                // tags priced at zero still show the container with 0.00.
                if (sxbCount > 0) {
                    helper.setGone(R.id.quality_size_adapter_type_goods_ll_sxb_container,true)
                    helper.setText(R.id.tv_item_quality_size_sxb_price,"¥ "+ MoneyUtil.formatPriceOrZero(sxbTotalPrice))
                } else {
                    helper.setGone(R.id.quality_size_adapter_type_goods_ll_sxb_container,false)
                }
            }
            7 -> {
                ImageLoader.loadRoundedCorners(mContext,item.specData.goods_image,helper.getView<ImageView>(R.id.tv_item_quality_size_goods_img),5)
                helper.setText(R.id.tv_item_quality_size_goods_name,item.specData.spec_chicun)
                // The quantity is shown as x followed by goods_num, for example x2.
                helper.setText(R.id.tv_item_quality_size_goods_num,String.format("x%s",item.specData.goods_num))
                val textView = helper.getView<TextView>(R.id.quality_size_changespec)
                // A non-null, non-empty specChangeList gives the change button orange text and an
                // orange-stroke background, otherwise grey. Both are set on every bind so that
                // recycled rows lose the old style, and the click is registered in both cases.
                textView.setTextColor(textView.resources.getColor(if (item.specData.specChangeList != null && item.specData.specChangeList.size>0) com.evvevik.app.framework.R.color.main_orange else R.color.color_666))
                textView.setBackgroundResource(if (item.specData.specChangeList != null && item.specData.specChangeList.size>0) R.drawable.bg_radius_4_solid_white_stroke_orange_1 else R.drawable.bg_radius_4_solid_white_stroke_66_1)
                helper.addOnClickListener(R.id.quality_size_changespec)
            }
        }
    }
}
