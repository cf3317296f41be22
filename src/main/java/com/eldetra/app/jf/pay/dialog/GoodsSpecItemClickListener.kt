/*
 * Handles taps in the goods spec dialog. A list tap moves the selection to the tapped spec and
 * requests that spec's image. A banner tap opens the gallery or the selected spec's image.
 * Selection state lives in ChooseGoodsSpecDialog as specIndex, currentSpId and currentSpName. The
 * list handler writes that state, and the image request and the banner handler read it afterwards.
 * With a single spec group the rows come from the tapped adapter, and otherwise from
 * dialog.adapterMulti.
 */
package com.eldetra.app.jf.pay.dialog

import android.view.View

import app.shop.banner.BannerItemClickListener
import com.eldetra.app.jf.deepsearch.ResponseHandler
import com.eldetra.app.jf.model.GoodsSpecValueBean
import com.eldetra.app.jf.model.newConfirmOrder.ChooseGoodsMultiItem
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xiaomi.push.U_2
import app.util.CallbackObserver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class GoodsSpecItemClickListener(private val dialog: ChooseGoodsSpecDialog) : BaseQuickAdapter.OnItemClickListener, BannerItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var item: ChooseGoodsMultiItem? = null
        var model: GoodsSpecValueBean.SpecValueBean? = null
        if (dialog.isSingleGroup) {
            // as? yields null for rows of another type, and those rows then fail the check below
            // and do nothing.
            model = adapter.data[position] as? GoodsSpecValueBean.SpecValueBean
        } else {
            // This reads adapterMulti, not the adapter argument, and its hard cast throws for rows
            // that aren't ChooseGoodsMultiItem.
            item = dialog.adapterMulti.data[position] as ChooseGoodsMultiItem
        }

        // Only spec rows go on: multi-group items of itemType 2, or single-group SpecValueBean
        // rows.
        if ((item != null && item.itemType == 2) || model != null) {
            // The old row must be cleared before specIndex is reassigned, because the code finds
            // that row through the old index. For example, with specIndex 2 a tap on row 5 clears
            // row 2, selects row 5, then sets specIndex to 5. Tapping the already selected row
            // clears it and selects it again, so it stays selected.
            if (dialog.isSingleGroup) {
                (adapter.data[dialog.specIndex] as GoodsSpecValueBean.SpecValueBean).setSelected(false)
                adapter.notifyItemChanged(dialog.specIndex, adapter.data[dialog.specIndex])
            } else {
                (dialog.adapterMulti.data[dialog.specIndex] as ChooseGoodsMultiItem).model.setSelected(false)
                dialog.adapterMulti.notifyItemChanged(dialog.specIndex, (dialog.adapterMulti.data[dialog.specIndex] as ChooseGoodsMultiItem).model)
            }
            item?.model?.setSelected(true)
            model?.setSelected(true)

            // Exactly one of item and model is non-null here, so !! holds unless a multi-group
            // item carries a null model.
            val selectedModel = (item?.model ?: model)!!
            selectedModel.setSelected(true)
            dialog.specIndex = position
            dialog.currentSpId = selectedModel.sp_id
            dialog.currentSpName = selectedModel.sp_name

            if (dialog.isSingleGroup) {
                adapter.notifyItemChanged(dialog.specIndex, adapter.data[dialog.specIndex])
                // Rebinds every row after the headers with an empty payload, so they redraw
                // against the new selection. The count is the data size minus headerCount.
                dialog.adapterMulti.notifyItemRangeChanged(dialog.headerCount, dialog.adapterMulti.data.size - dialog.headerCount, "")
            } else {
                dialog.adapterMulti.notifyItemChanged(dialog.specIndex, (dialog.adapterMulti.data[dialog.specIndex] as ChooseGoodsMultiItem).model)
                dialog.adapterMulti.notifyItemRangeChanged(dialog.headerCount, dialog.adapterMulti.data.size - dialog.headerCount, "")
            }

            // Requests the new spec's image, keyed by goodsId, the first spec group's spec_key_id
            // and the new currentSpId. The call runs on an IO thread, and its result is delivered
            // on the main thread to ResponseHandler. orderService!! throws if the dialog has no
            // service.
            dialog.orderService!!.changeGoodsImage(
                dialog.goodsId, (dialog.goodsDetail.goods_spec_value[0] as GoodsSpecValueBean).spec_key_id, dialog.currentSpId,
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackObserver(
                        ResponseHandler(
                            0x4, dialog, adapter,
                        ),
                    ),
                )
        }
    }

    /**
     * This behaves like the image listener's non-zero type, with one difference. In the
     * single-image case with one group, it reads the spec from goodsDetail.goods_spec_value[0]
     * rather than from an adapter, and a null img becomes an empty string.
     */
    override fun onItemClick(position: Int) {
        val imageList = ArrayList<ImageInfo>()
        if (dialog.mAdapterHorizontal.data.size > 1) {
            for (i in 0 until dialog.goodsDetail.goods_image_more.size) {
                imageList.add(ImageInfo(dialog.goodsDetail.goods_image_more[i] as String, dialog.currentSpName))
            }
        } else {
            imageList.add(
                ImageInfo(
                    (if (dialog.isSingleGroup) dialog.goodsDetail.goods_spec_value[0].spec_value[dialog.specIndex] else (dialog.adapterMulti.data[dialog.specIndex] as ChooseGoodsMultiItem).model)?.img ?: "",
                    dialog.currentSpName,
                ),
            )
        }
        U_2.n(
            dialog.requireContext(),
            imageList,
            position,
            false,
        )
    }
}
