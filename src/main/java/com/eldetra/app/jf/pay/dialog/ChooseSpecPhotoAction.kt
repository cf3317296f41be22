package com.eldetra.app.jf.pay.dialog

import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.model.GoodsSpecValueBean
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.xiaomi.push.U_2
import kotlinx.coroutines.launch

/**
 * Kind 0 closes the dialog. Kind 1 starts a coroutine in the dialog's lifecycle scope, which is
 * cancelled when that lifecycle is destroyed. Other kinds open the spec photos.
 */
internal class ChooseSpecPhotoAction(
    private val dialog: ChooseSpecDialog,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> dialog.lifecycleScope.launch { dialog.changeGoodsSpecCoroutine() }
            else -> {
                // Nothing happens until the goods detail is loaded.
                val detail = dialog.goodDetail ?: return
                val photos = ArrayList<ImageInfo>()
                var index = 0
                // Only the first spec group is used, and this throws if there are none.
                detail.goods_spec_value[0].spec_value.forEachIndexed { i, raw ->
                    val item = raw as GoodsSpecValueBean.SpecValueBean
                    photos.add(i, ImageInfo(item.img, item.sp_name))
                    if (item.sp_id.equals(dialog.selectedSpecId)) {
                        // If no spec matches the selected id, the index stays 0.
                        index = i
                    }
                }
                U_2.n(dialog.requireContext(), photos, index, false)
            }
        }
    }
}
