/*
 * Handles the two steps of the distribution dialog. The first two modes store the chosen method in
 * selectedName. The last mode acts on that choice, using the platform at selectedIndex. All the
 * state lives on the dialog, so the submit click needs a method and a platform index to be set
 * first.
 */
package com.eldetra.app.jf.pay.dialog

import androidx.recyclerview.widget.RecyclerView

import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.GoodsPlatformItem

/**
 * 상품 배포 다이얼로그의 클릭 처리. mode 0 = 직접 업로드 선택, 1 = MS 선택, 그 외 = 선택한 플랫폼으로 실행.
 */
class ProductDistributionClickAction(private val dialog: ProductDistributionDialog, private val mode: Int) : Function0<Unit> {
    override operator fun invoke() {
        when (mode) {
            0 -> {
                dialog.selectedName = "direct"
                // The button is refreshed only after selectedName has changed, so it reads the new
                // value.
                dialog.updateSubmitButton()
                // Only one of the two options shows the orange background at a time; the other is
                // reset to the plain shape.
                dialog.binding.radio.setBackgroundResource(R.drawable.goods_spec_orange)
                dialog.binding.magical.setBackgroundResource(R.drawable.shape_f8f8f8_8dp)
            }
            1 -> {
                dialog.selectedName = "MS"
                dialog.updateSubmitButton()
                dialog.binding.magical.setBackgroundResource(R.drawable.goods_spec_orange)
                dialog.binding.radio.setBackgroundResource(R.drawable.shape_f8f8f8_8dp)
            }
            else -> {
                // Any selectedName other than "MS", including "direct" or a value never set, takes
                // the web page branch.
                if (dialog.selectedName == "MS") {
                    val viewModel = dialog.viewModel
                    val adapter = (dialog.binding.recycler as RecyclerView).adapter as ProductDistributionDialog.PlatformAdapter
                    // selectedIndex points into the full platform list that PlatformListCollector
                    // bound to recycler. An index outside that list throws.
                    viewModel.shareMS(dialog.goodsId, (adapter.data[dialog.selectedIndex] as GoodsPlatformItem).type)
                } else {
                    // If the context is null, nothing happens and the dialog stays open.
                    dialog.context?.let {
                        val adapter = (dialog.binding.recycler as RecyclerView).adapter as ProductDistributionDialog.PlatformAdapter
                        JYWebH5Activity.startPage(it, "\u4e0a\u4f20\u6dd8\u5b9d", (adapter.data[dialog.selectedIndex] as GoodsPlatformItem).auth_url, 10, true)
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}
