/*
 * Handles a tap on a color or size value in ChooseSpecDialog. It writes the choice into
 * selectedSpecId or selectedSizeId, then asks the dialog to refresh its item lists and the
 * selected-spec display. The two public constructors differ only in argument order: passing the
 * value first selects color mode, and passing the dialog first selects size mode. Size
 * availability is read from disabledSpecKeys, which loadGoodsSpecCoroutine fills in.
 */
package com.eldetra.app.jf.pay.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodsSpecValueBean
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.bumptech.glide.Glide

/**
 * 스펙 값 클릭 처리. mode 0 = 색상 선택, mode 1 = 사이즈 선택.
 *
 * 색상이 바뀌면 이미지와 선택 문구를 갱신하고, 사이즈 목록이 보이면 재고가 있는 첫 사이즈를 고른다.
 */
class SelectSpecAction private constructor(
    private val dialog: ChooseSpecDialog,
    private val mode: Int,
    private val specValue: GoodsSpecValueBean.SpecValueBean
) : Function0<Unit> {

    constructor(specValue: GoodsSpecValueBean.SpecValueBean, dialog: ChooseSpecDialog) : this(dialog, 0, specValue)

    constructor(dialog: ChooseSpecDialog, specValue: GoodsSpecValueBean.SpecValueBean) : this(dialog, 1, specValue)

    override operator fun invoke() {
        when (mode) {
            0 -> {
                // Tapping the color that is already selected does nothing, so the current size is
                // kept.
                if (!TextUtils.equals(specValue.sp_id, dialog.selectedSpecId)) {
                    dialog.selectedSpecId = specValue.sp_id
                    ChooseSpecDialog.refreshSpecItems(dialog, true)
                    dialog.updateSelectedSpec()
                    with(dialog.binding) {
                        (selectedText as TextView).text = "\u5df2\ufffd?:" + specValue.sp_name
                        val goodsImage = videoPlayer as CustomRoundImageView
                        if (!TextUtils.isEmpty(specValue.img)) {
                            Glide.with(goodsImage).load(specValue.img).error(R.drawable.img_default_popular_products_type_2).placeholder(R.drawable.img_default_popular_products_type_2).into(goodsImage)
                        }
                        // A size is picked again only while the size list is
                        // shown.
                        if ((selectedSpec as RecyclerView).visibility == View.VISIBLE) {
                            // 현재 색상과 조합했을 때 품절이 아닌 첫 사이즈
                            var firstAvailable = ""
                            // This needs goodDetail to hold at least two spec groups; index 1 is
                            // read as the size group.
                            for (bean in dialog.goodDetail!!.goods_spec_value[1].spec_value) {
                                // The key uses the same "color,size" form as sp_ids. For example,
                                // selectedSpecId 12 with size 5 checks "12,5".
                                if (!dialog.disabledSpecKeys.contains(dialog.selectedSpecId + "," + bean.sp_id)) {
                                    firstAvailable = bean.sp_id
                                    break
                                }
                            }
                            // If every size is sold out for this color, the size is cleared to an
                            // empty string.
                            dialog.selectedSizeId = firstAvailable
                            dialog.updateSelectedSpec()
                            ChooseSpecDialog.refreshSpecItems(dialog, false)
                        }
                    }
                }
            }
            else -> {
                // A size tap is not checked against disabledSpecKeys, and it is applied again even
                // when that size is already chosen.
                dialog.selectedSizeId = specValue.sp_id
                ChooseSpecDialog.refreshSpecItems(dialog, false)
                dialog.updateSelectedSpec()
            }
        }
    }
}
