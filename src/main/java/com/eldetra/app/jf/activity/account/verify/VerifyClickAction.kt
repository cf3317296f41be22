/*
 * Runs one of several list-item click actions, picked by an opcode fixed at construction. The four
 * untyped fields hold whatever objects that action needs, and invoke casts each one back to the
 * concrete type the chosen branch expects. A wrong pairing of opcode and arguments therefore fails
 * with a ClassCastException only when the click fires. Most branches change selection flags on
 * beans, mirror the choice into a screen, dialog or ViewModel, and then notify the RecyclerView
 * adapter so the affected rows rebind.
 */
package com.eldetra.app.jf.activity.account.verify

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.OrderGoodsInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiModelInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.view.GongyiView
import com.eldetra.app.jf.adapter.GoodsAdapter
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.bean.BillService
import com.eldetra.app.jf.bean.GoodsPlatformItem
import com.eldetra.app.jf.bean.OrderGoods
import com.eldetra.app.jf.bean.SelectPdFilterBean
import com.eldetra.app.jf.pay.dialog.ProductDistributionDialog
import com.eldetra.app.jf.view.OrderSheetsView
import com.eldetra.app.jf.widgets.JYSelectPdFilterDialog
import com.chad.library.adapter.base.BaseViewHolder
import app.adapter2.StoreCartAdapter
import app.permission.FragmentHelper
import voucher.VoucherType

// Item click handler shared by several list adapters; opcode selects which action runs.
class VerifyClickAction : Function0<Unit> {
    /**
     * Selects the branch in invoke; 0 to 6 have their own cases, and any other value takes the
     * voucher-popup branch.
     */
    @JvmField
    val opcode: Int

    /**
     * The meaning of target, holder, item and adapter differs per opcode; for example, in opcode 3
     * the adapter field holds an AIKuanShi bean and target holds the list adapter.
     */
    @JvmField
    val target: Any?

    @JvmField
    val holder: Any?

    @JvmField
    val item: Any?

    @JvmField
    val adapter: Any?

    constructor(
        target: ProductDistributionDialog?,
        holder: BaseViewHolder?,
        item: GoodsPlatformItem?,
        adapter: ProductDistributionDialog.PlatformAdapter?
    ) {
        this.opcode = 4
        this.target = target
        this.holder = holder
        this.item = item
        this.adapter = adapter
    }

    /**
     * Takes holder fourth and adapter third; the overload at the next constructor takes them in
     * the opposite order, so callers must match argument order to the intended fields.
     */
    constructor(
        item: Any?,
        target: Any?,
        adapter: Any?,
        holder: BaseViewHolder?,
        opcode: Int
    ) {
        this.opcode = opcode
        this.item = item
        this.target = target
        this.adapter = adapter
        this.holder = holder
    }

    constructor(
        item: Any?,
        target: Any?,
        holder: Any?,
        adapter: Any?,
        opcode: Int
    ) {
        this.opcode = opcode
        this.item = item
        this.target = target
        this.holder = holder
        this.adapter = adapter
    }

    override fun invoke() {
        when (opcode) {
            // Flips the item and keeps target.platformItems in step with it: the item is added on
            // select and removed on deselect.
            0 -> {
                val item = item as GoodsPlatformItem
                item.isSelected = !item.isSelected
                val target = target as VerifyFragmentTwo
                if (item.isSelected) {
                    target.platformItems.add(item)
                } else {
                    target.platformItems.remove(item)
                }
                val holder = holder as BaseViewHolder
                val adapter = adapter as VerifyFragmentTwo.PlatformAdapter
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }

            1 -> {
                // An empty or null string opens the image picker, but execution still continues to
                // the mode check below.
                if (TextUtils.isEmpty(item as String?)) {
                    val target = target as AiModelInfoActivity
                    FragmentHelper.openImagePicker(target, false, false)
                }
                val target: AiModelInfoActivity = target as AiModelInfoActivity
                // Only mode 0 does single selection: every entry is cleared, the tapped one is
                // toggled, and its name and image are copied into the ViewModel's prompt JSON and
                // clothImg.
                if (target.mode == 0) {
                    val adapter = adapter as AiModelInfoActivity.ListAdapter
                    for (item2 in target.kuanShiList) {
                        item2.isSelected = false
                    }
                    val holder = holder as BaseViewHolder
                    target.kuanShiList.get(holder.bindingAdapterPosition).isSelected =
                        !target.kuanShiList.get(holder.bindingAdapterPosition).isSelected
                    target.viewModel.mianliaoPromptCreateJsonObject.addProperty(
                        "clothes_id",
                        target.kuanShiList.get(holder.bindingAdapterPosition).name
                    )
                    target.viewModel.clothImg = target.kuanShiList.get(holder.bindingAdapterPosition).image
                    adapter.notifyItemRangeChanged(0, target.imageList.size, "")
                }
            }

            2 -> {
                // Single-select: every entry is cleared and target is forced true, so tapping the
                // selected entry again leaves it selected; the callback then receives its name.
                val list = item as List<AIKuanShi?>
                for (item1 in list) {
                    item1!!.isSelected = false
                }
                val target = target as AIKuanShi?
                target!!.isSelected = true
                val holder = holder as Function1<String?, Unit>
                holder.invoke(target.name)
                val adapter = adapter as RecyclerView.Adapter<*>
                adapter.notifyItemRangeChanged(0, list.size, target.isSelected)
            }

            3 -> {
                val aiKuanShi = item as GongyiView
                val type = aiKuanShi.type
                val aKSList = target as GongyiView.ListAdapter
                // Type 4 allows several selections, so other rows are cleared only for the other
                // types.
                if (type != 4) {
                    for (item3 in aKSList.data) {
                        item3!!.isSelected = false
                    }
                    aKSList.notifyItemRangeChanged(0, aKSList.data.size, false)
                }
                val stepId = adapter as AIKuanShi
                stepId.isSelected = !stepId.isSelected
                // For types other than 4, the JSON property keyed by the server type name is set
                // on select and removed on deselect; type 4 persists through saveSelection
                // instead.
                if (stepId.isSelected) {
                    if (type != 4) {
                        aiKuanShi.viewModel.mianliaoPromptCreateJsonObject.addProperty(
                            aiKuanShi.getServerTypeName(),
                            stepId.name
                        )
                    } else {
                        aKSList.saveSelection()
                    }
                } else if (type != 4) {
                    aiKuanShi.viewModel.mianliaoPromptCreateJsonObject.remove(
                        aiKuanShi.getServerTypeName()
                    )
                } else {
                    aKSList.saveSelection()
                }
                val holder = holder as BaseViewHolder
                aKSList.notifyItemChanged(holder.bindingAdapterPosition, stepId.isSelected)
                // Types 10 and 11 also refresh the tip or cancel text for the tapped position.
                if (type == 10) {
                    aiKuanShi.setTipCancelText(holder.bindingAdapterPosition)
                }
                if (type == 11) {
                    aiKuanShi.setTipCancelText2(holder.bindingAdapterPosition)
                }
            }

            4 -> {
                val target = target as ProductDistributionDialog
                val holder = holder as BaseViewHolder
                // Tapping the row that is already selected does nothing at all.
                if (target.selectedIndex != holder.bindingAdapterPosition) {
                    target.selectedName = ""
                    val item = item as GoodsPlatformItem
                    val miaoshou = item.is_miaoshou
                    val auth = item.auth_url
                    // Example: is_miaoshou 0 with an empty auth_url shows only noData; is_miaoshou
                    // 1 shows magical; a non-empty auth_url shows radio as well.
                    target.binding.noData.setVisibility(
                        if ((miaoshou == 0) && (TextUtils.isEmpty(auth))) View.VISIBLE else View.GONE
                    )
                    target.binding.magical.setVisibility(if (miaoshou == 1) View.VISIBLE else View.GONE)
                    target.binding.radio.setVisibility(if (!TextUtils.isEmpty(auth)) (View.VISIBLE) else (View.GONE))
                    target.binding.magical.setBackgroundResource(R.drawable.shape_f8f8f8_8dp)
                    target.binding.radio.setBackgroundResource(R.drawable.shape_f8f8f8_8dp)
                    item.isSelected = !item.isSelected
                    val adapter = adapter as ProductDistributionDialog.PlatformAdapter
                    //将条目转化成具体的数据源
                    if (target.selectedIndex != -1) {
                        val oldSelected =
                            adapter.data[target.selectedIndex] as GoodsPlatformItem

                        oldSelected.isSelected = false
                        adapter.notifyItemChanged(target.selectedIndex)
                    }
                    // The index is updated before updateSubmitButton so the button reflects the
                    // new selection.
                    target.selectedIndex = holder.bindingAdapterPosition
                    target.updateSubmitButton()
                    adapter.notifyItemChanged(holder.bindingAdapterPosition)
                }
            }

            5 -> {
                val layout = (target as LinearLayout?)!!
                val osv = (item as OrderSheetsView?)!!
                // All sheet rows in the layout are reset first, so only the row chosen by
                // selectBillService keeps the selected look.
                OrderSheetsView.resetSheetColors(layout)
                osv.selectBillService(holder as LinearLayout, adapter as BillService)
            }

            6 -> {
                val bean = item as SelectPdFilterBean?
                if (!bean!!.isSelected) {
                    val adapter = target as JYSelectPdFilterDialog.Adapter
                    for (item in adapter.data) {
                        item!!.isSelected = false
                        adapter.notifyItemRangeChanged(0, adapter.data.size)
                    }
                    bean.isSelected = true
                    val dialog = this.adapter as JYSelectPdFilterDialog
                    val holder = holder as BaseViewHolder
                    // Only filter type 0 records the tapped position on the dialog and may reset
                    // the date range.
                    if (adapter.filterType == 0) {
                        dialog.selectedIndex = holder.bindingAdapterPosition
                    }
                    adapter.notifyItemChanged(holder.bindingAdapterPosition)
                    if (adapter.filterType == 0) {
                        // When shouldRefresh is set, the two date labels return to their
                        // placeholder text, the ViewModel's start and end times are emptied, and
                        // the flag is cleared so the reset happens only once.
                        if (dialog.shouldRefresh) {
                            (dialog.binding.i as LinearLayout).getChildAt(0)
                                .let { (it as TextView).text = "起始时间" }
                            (dialog.binding.i as LinearLayout).getChildAt(2)
                                .let { (it as TextView).text = "终止时间" }
                            dialog.viewModel.bean.start_time = ""
                            dialog.viewModel.bean.end_time = ""
                            dialog.shouldRefresh = false
                        }
                    }
                }
            }

            else -> {
                // Used by every opcode outside 0 to 6. It needs a non-null voucher_goods and at
                // least one entry in specs, or it throws.
                val activity = (item as StoreCartAdapter).activity as OrderGoodsInfoActivity
                activity.showVoucherPopup(
                    VoucherType.GOODS, (target as OrderGoods).voucher_goods!!,
                    (holder as BaseViewHolder).bindingAdapterPosition, adapter as GoodsAdapter,
                    adapter.cart.store_id, target.specs[0]
                )
            }
        }
    }
}
