/*
 * Wraps one deferred UI action as a no-argument function: the caller fixes a target, an item, a
 * holder and an opcode, and invoke later casts them to the types that opcode expects and runs that
 * screen's update. Branches 3, 4, 6, 8, 9 and 10 follow one pattern: remove the tapped image entry
 * by adapter position, notify the removal, then put a blank entry back at index 0 when the first
 * entry is non-empty. The other branches change selection flags, bean fields or view-model fields
 * first and only then notify the adapter that redraws them. Nothing is kept between calls except
 * the four constructor values.
 */
package app.dispatch3

import app.util.CommonUtils
import android.text.TextUtils
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.SelectRefundGoodsActivity
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.activity.roughSketch.activity.RoughImageActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AOneKeyInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiDanpinInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHuaxingInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiImageCreateActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiModelInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiVideoCreateActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiZhilinInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.EnvPropsFragment
import com.eldetra.app.jf.activity.roughSketch.aicreate.view.KuanShiView
import com.eldetra.app.jf.activity.roughSketch.aicreate.view.PaishejiaoduView
import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.bean.CateItemTwo
import com.eldetra.app.jf.bean.Specs
import com.eldetra.app.jf.bean.SuperCart
import com.eldetra.app.jf.model.JYDraftModel
import com.eldetra.app.jf.view.OrderPackageView
import com.chad.library.adapter.base.BaseViewHolder

// Shared deferred action; opcode selects which screen's handler runs.
class DispatchLambda(private val target: Any?, private val item: Any?, private val holder: Any?, private val opcode: Int) : Function0<Any?> {
    /**
     * Each opcode fixes the types of target, item and holder, and a mismatch fails with
     * ClassCastException. Any opcode outside 1..14 falls through to the cart spec branch. Every
     * branch returns Unit.
     */
    override fun invoke(): Any? = when (opcode) {
        // Refund goods selection: the holder's checkbox decides whether the bean is added to or
        // removed from selectedGoods, and the select-all checkbox is then synced against the size
        // of the list for the current tab.
        1 -> {
            val isChecked: Boolean = (holder as BaseViewHolder).getView<CheckBox>(R.id.item_shop_checkbox).isChecked
            val activity = target as SelectRefundGoodsActivity
            if (isChecked) {
                activity.selectedGoods.add(item as OrderGoodsBean)
            } else {
                activity.selectedGoods.remove(item as OrderGoodsBean)
            }
            val currentTab = activity.currentTab
            if (activity.goodsList != null) {
                // Tab 0 compares against goodsList and any other tab against refundGoodsList; for
                // example, 3 goods on tab 0 with 3 selected gives isAllChecked true. A null
                // goodsList skips the sync entirely.
                val totalGoods = if (currentTab == 0) activity.goodsList!!.size else activity.refundGoodsList!!.size
                val isAllChecked = activity.selectedGoods.size == totalGoods
                // The select-all checkbox is written only when the derived value differs from
                // allChecked, so a click that leaves the total unchanged does not touch it.
                if (activity.allChecked != isAllChecked) {
                    activity.allChecked = isAllChecked
                    (activity.binding.selectedText as CheckBox).isChecked = activity.allChecked
                }
            }
            // Runs whether or not goodsList was null.
            activity.updateConfirmButton()
            Unit
        }
        // Collect toggle for a draft: the holder position is stored on the activity as
        // unusedIndex, viewModel.collect is called with the draft id, and the local bean is then
        // flipped from the is_collect value it held before the call.
        2 -> {
            val unusedInt = (holder as BaseViewHolder).getAdapterPosition()
            (target as RoughImageActivity).unusedIndex = unusedInt
            val item = item as JYDraftModel
            val viewModel = target.viewModel
            viewModel.collect(item.id)
            // An is_collect of "1" counts as collected; a null is_collect leaves flag null and the
            // !! throws NullPointerException.
            var flag = item.is_collect?.equals("1")
            if (flag!!) {
                CommonUtils.showFormattedToast("取消收藏成功")
                // collect_num is parsed as an integer, so "5" becomes "4" with is_collect "0", and
                // the opposite branch turns "5" into "6" with is_collect "1"; a non-numeric count
                // throws NumberFormatException.
                var c = Integer.valueOf(item.collect_num).toInt()
                c -= 1
                item.collect_num = c.toString()
                item.is_collect = "0"
            } else {
                CommonUtils.showFormattedToast("收藏成功")
                var c = Integer.valueOf(item.collect_num).toInt()
                c += 1
                item.collect_num = c.toString()
                item.is_collect = "1"
            }
            // Passes the bean as payload, so only the row at the stored position is rebound.
            target.adapter.notifyItemChanged(target.unusedIndex, item)
            // selectedDrafts is keyed by adapter position; removing and then putting leaves one
            // entry for that position holding the new is_collect string.
            if (target.selectedDrafts.containsKey(unusedInt)) {
                target.selectedDrafts.remove(unusedInt)
            }
            target.selectedDrafts[unusedInt] = item.is_collect!!
            Unit
        }
        // Here item is the view holder; its position selects the entry to remove from imageList.
        // For example, ["a", "b"] with "a" tapped leaves ["b"], whose first entry is non-empty, so
        // "" is inserted at 0, giving ["", "b"]. If the list is empty after removal, get(0)
        // throws.
        3 -> {
            (target as AOneKeyInfoActivity).imageList.removeAt((item as BaseViewHolder).getBindingAdapterPosition())
            val flag = item.getBindingAdapterPosition()
            (holder as AOneKeyInfoActivity.ListAdapter).notifyItemRemoved(flag)
            val editText = target.imageList
            if (!TextUtils.isEmpty(editText.get(0) as CharSequence)) {
                editText.add(0, "")
                holder.notifyItemInserted(0)
            }
            Unit
        }
        // Same removal and placeholder steps as opcode 3, on AiDanpinInfoActivity's imageList and
        // ListAdapter.
        4 -> {
            (target as AiDanpinInfoActivity).imageList.removeAt((item as BaseViewHolder).getBindingAdapterPosition())
            val flag = item.getBindingAdapterPosition()
            (holder as AiDanpinInfoActivity.ListAdapter).notifyItemRemoved(flag)
            val editText = target.imageList
            if (!TextUtils.isEmpty(editText.get(0) as CharSequence)) {
                editText.add(0, "")
                holder.notifyItemInserted(0)
            }
            Unit
        }
        // Single-choice category filter: every category is cleared, the tapped one is marked,
        // taskOffset and page are reset to 0 and 1 so the list reloads from its start, and the
        // adapter is redrawn before getTaskList runs.
        5 -> {
            val iterator = (target as AiHistoryActivity).categories.iterator()
            while (iterator.hasNext()) {
                iterator.next().isSelected = false
            }
            val item = item as CateItemTwo
            item.isSelected = true
            target.viewModel.taskFilterType = item.value
            target.viewModel.taskOffset = 0
            target.page = 1
            (holder as RecyclerView.Adapter<*>).notifyDataSetChanged()
            target.viewModel.getTaskList()
            Unit
        }
        // Same removal and placeholder steps as opcode 3, on AiHuaxingInfoActivity's list.
        6 -> {
            (target as AiHuaxingInfoActivity).imageList.removeAt((item as BaseViewHolder).getBindingAdapterPosition())
            val flag = item.getBindingAdapterPosition()
            (holder as AiHuaxingInfoActivity.ListAdapter).notifyItemRemoved(flag)
            val editText = target.imageList
            if (!TextUtils.isEmpty(editText.get(0) as CharSequence)) {
                editText.add(0, "")
                holder.notifyItemInserted(0)
            }
            Unit
        }
        // Target is the bottom adapter and holder is the activity; the tapped position is stored,
        // every row up to mediaItems.size is rebound with the "click" payload, and the ViewPager2
        // is moved to the same index so strip and pager match.
        7 -> {
            val item = (item as BaseViewHolder).getBindingAdapterPosition()
            (target as AiImageCreateActivity.BottomListAdapter).selectedPosition = item
            target.notifyItemRangeChanged(0, (holder as AiImageCreateActivity).mediaItems.size, "click")
            holder.hasPendingRefresh = true
            (holder.binding.bottomView as ViewPager2).currentItem = target.selectedPosition
            Unit
        }
        // Same removal and placeholder steps as opcode 3, on AiModelInfoActivity's list.
        8 -> {
            (target as AiModelInfoActivity).imageList.removeAt((item as BaseViewHolder).getBindingAdapterPosition())
            val flag = item.getBindingAdapterPosition()
            (holder as AiModelInfoActivity.ListAdapter).notifyItemRemoved(flag)
            val editText = target.imageList
            if (!TextUtils.isEmpty(editText.get(0) as CharSequence)) {
                editText.add(0, "")
                holder.notifyItemInserted(0)
            }
            Unit
        }
        // Same removal and placeholder steps as opcode 3, but on imagePaths, followed by
        // updateSubmitState so the submit control follows the new list.
        9 -> {
            (target as AiVideoCreateActivity).imagePaths.removeAt((item as BaseViewHolder).getBindingAdapterPosition())
            val flag = item.getBindingAdapterPosition()
            (holder as AiVideoCreateActivity.ListAdapter).notifyItemRemoved(flag)
            val editText = target.imagePaths
            if (!TextUtils.isEmpty(editText.get(0) as CharSequence)) {
                editText.add(0, "")
                holder.notifyItemInserted(0)
            }
            target.updateSubmitState()
            Unit
        }
        // Same removal and placeholder steps as opcode 3, on AiZhilinInfoActivity's list.
        10 -> {
            (target as AiZhilinInfoActivity).imageList.removeAt((item as BaseViewHolder).getBindingAdapterPosition())
            val flag = item.getBindingAdapterPosition()
            (holder as AiZhilinInfoActivity.ListAdapter).notifyItemRemoved(flag)
            val editText = target.imageList
            if (!TextUtils.isEmpty(editText.get(0) as CharSequence)) {
                editText.add(0, "")
                holder.notifyItemInserted(0)
            }
            Unit
        }
        // Stores the tapped secondary category name, redraws the category adapter, then reapplies
        // the prop filter with the new value.
        11 -> {
            val item = item as String
            (target as EnvPropsFragment).selectedSecondaryCategory = item
            (holder as EnvPropsFragment.SecondaryCategoryAdapter).notifyDataSetChanged()
            target.applyPropFilter()
            Unit
        }
        // Single-choice style: every item is cleared first, so when the tapped item is in items
        // the toggle always sets it true. Its name is written under "style" in the view model's
        // prompt JSON, and all rows are rebound with the "update_stroke" payload.
        12 -> {
            val kuanShiList = (target as KuanShiView.ListAdapter).items as MutableList<AIKuanShi>
            for (kuanShi in kuanShiList) {
                kuanShi.isSelected = false
            }
            val item = item as AIKuanShi
            item.isSelected = !item.isSelected
            val viewModel = KuanShiView.viewModelOf(holder as KuanShiView)
            val promptJson = viewModel.mianliaoPromptCreateJsonObject
            promptJson.addProperty("style", item.name)
            target.notifyItemRangeChanged(0, target.items.size, "update_stroke")
            Unit
        }
        // Multi-choice angle: target is the bean and item is the view; toggling adds the name to
        // selectNameList or removes one occurrence of it, then the activity state and every row
        // are refreshed.
        13 -> {
            val kuanShi = target as AIKuanShi
            kuanShi.isSelected = !kuanShi.isSelected
            if (kuanShi.isSelected) {
                (item as PaishejiaoduView).selectNameList.add(kuanShi.name)
            } else {
                (item as PaishejiaoduView).selectNameList.remove(kuanShi.name)
            }
            (item as PaishejiaoduView).activity.refreshState()
            (holder as PaishejiaoduView.ListAdapter).notifyItemRangeChanged(0, holder.items.size, "")
            Unit
        }
        // Delegates to OrderPackageView.openPackedOrderForList with the activity, the view and a
        // nullable packing list.
        14 -> {
            OrderPackageView.openPackedOrderForList(target as NewConfirmOrderActivity, item as OrderPackageView, (holder as List<com.eldetra.app.jf.bean.Packing>?))
            Unit
        }
        else -> {
            (target as ShoppingCartAdapterNew).viewModule.spec_name = (item as Specs).spec_name
            // Any other opcode copies the chosen Specs name, image and spec id into the adapter's
            // viewModule and takes goodsId from the SuperCart's goodsPar; a null goodsPar throws.
            target.viewModule.spec_img = (item as Specs).goods_image
            target.viewModule.spec_id = (item as Specs).spec_id
            target.viewModule.goodsId = ((holder as SuperCart).goodsPar)!!.goods_id
            // cart_id is written last, after the spec fields and goodsId, so code that reacts to
            // it can read those already filled.
            target.viewModule.cart_id.setValue((item as Specs).id)
            Unit
        }
    }
}
