/*
 * Opens images from a banner tap in the goods spec dialog. The constructor's type picks the
 * source: 0 uses the small gallery, and any other value uses the full gallery. The dialog's state
 * at click time decides between the whole gallery and the one image of the selected spec. That
 * state is mAdapterHorizontal, goodsDetail, isSingleGroup, specIndex and currentSpName. The
 * listener keeps no state beyond its three constructor values, and every list it builds goes to
 * U_2.n together with the tapped position.
 */
package com.eldetra.app.jf.pay.dialog

import app.shop.banner.BannerItemClickListener
import com.eldetra.app.jf.model.GoodsSpecValueBean
import com.eldetra.app.jf.model.newConfirmOrder.ChooseGoodsMultiItem
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xiaomi.push.U_2

class GoodsSpecImageClickListener(
    private val dialog: ChooseGoodsSpecDialog,
    private val adapter: BaseQuickAdapter<*, *>,
    private val type: Int,
) : BannerItemClickListener {
    override fun onItemClick(position: Int) {
        val imageList = ArrayList<ImageInfo>()
        when (type) {
            0 -> {
                // More than one entry in the horizontal adapter means a gallery is shown, so every
                // gallery URL is listed, each tagged with currentSpName. Otherwise only the
                // selected spec's image is used.
                if (dialog.mAdapterHorizontal.data.size > 1) {
                    for (i in 0 until dialog.goodsDetail.goods_image_more_small.size) {
                        // The as String cast throws ClassCastException if a gallery entry holds
                        // another type.
                        imageList.add(ImageInfo(dialog.goodsDetail.goods_image_more_small[i] as String, dialog.currentSpName))
                    }
                } else {
                    // With a single group the image comes from this listener's adapter at
                    // specIndex, and img!! throws on null. With several groups it comes from
                    // adapterMulti, and a null model or img becomes an empty string.
                    imageList.add(
                        ImageInfo(
                            if (dialog.isSingleGroup) {
                                ((adapter.data[dialog.specIndex]) as GoodsSpecValueBean.SpecValueBean).img!!
                            } else {
                                (dialog.adapterMulti.data[dialog.specIndex] as ChooseGoodsMultiItem).model?.img ?: ""
                            },
                            dialog.currentSpName,
                        ),
                    )
                }
                // The tapped position is passed unchanged, even though the single-image list
                // always has exactly one element.
                U_2.n(
                    dialog.requireContext(),
                    imageList,
                    position,
                    false,
                )
            }

            else -> {
                // This branch matches the type 0 branch except that the gallery comes from
                // goods_image_more.
                if (dialog.mAdapterHorizontal.data.size > 1) {
                    for (i in 0 until dialog.goodsDetail.goods_image_more.size) {
                        imageList.add(ImageInfo(dialog.goodsDetail.goods_image_more[i] as String, dialog.currentSpName))
                    }
                } else {
                    imageList.add(
                        ImageInfo(
                            if (dialog.isSingleGroup) {
                                ((adapter.data[dialog.specIndex]) as GoodsSpecValueBean.SpecValueBean).img!!
                            } else {
                                (dialog.adapterMulti.data[dialog.specIndex] as ChooseGoodsMultiItem).model?.img ?: ""
                            },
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
    }
}
