/*
 * Flips a spec value's isSelectedDis flag and keeps the view model's colorIds or sizeIds in step
 * with it, then redraws only that row. The flag on the bean and the id list must agree.
 */
package com.eldetra.app.jf.pay.dialog

import com.eldetra.app.jf.model.GoodsSpecValueBean
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 다중 선택 스펙 항목의 선택 상태를 토글한다. mode 0 = 색상 ID 목록, 그 외 = 사이즈 ID 목록.
 */
class SpecToggleAction(
    private val bean: GoodsSpecValueBean.SpecValueBean,
    private val dialog: ChooseSpecDistributionDialog,
    private val adapter: ChooseSpecDistributionDialog.ChooseGoodsSpecMultiAdapter,
    private val holder: BaseViewHolder,
    private val mode: Int
) : Function0<Unit> {
    override operator fun invoke() {
        when (mode) {
            0 -> {
                with(bean) {
                    isSelectedDis = !isSelectedDis
                    if (isSelectedDis) {
                        // An id is added only when the flag turns on, so an on-then-off pair
                        // leaves the list as it was before.
                        dialog.viewModel.colorIds.add(sp_id)
                    } else {
                        dialog.viewModel.colorIds.remove(sp_id)
                    }
                }
                // The position is read at click time, so it follows the row even after the list
                // changes. It is NO_POSITION (-1) if the holder is no longer bound.
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
            else -> {
                with(bean) {
                    isSelectedDis = !isSelectedDis
                    if (isSelectedDis) {
                        dialog.viewModel.sizeIds.add(sp_id)
                    } else {
                        dialog.viewModel.sizeIds.remove(sp_id)
                    }
                }
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }
}
