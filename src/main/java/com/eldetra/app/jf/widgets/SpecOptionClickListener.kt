/*
 * Handles taps in the goods popup, with type choosing the action. Type 0 closes the dialog, 1 and
 * 2 close it and post message 1 to the product fragment, 3 adds the chosen spec to the cart, 4
 * buys it straight away, and any other value treats the tapped view as one spec option among its
 * siblings. Every branch reads or writes state held by GoodsPopupDialog, such as goodsId, specId,
 * storage, buyCount and the selection lists. Types 3 and 4 apply the same checks in the same
 * order: spec selection, then ids, then stock. Each failing check shows a toast and stops. Type 3
 * also refuses while the loading view is visible.
 */
package com.eldetra.app.jf.widgets

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.bean.AddToCartSpec
import com.eldetra.app.jf.bean.GoodsSelectBean
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.model.GoodDetailModel
import com.blankj.utilcode.util.ToastConfig
import com.blankj.utilcode.util.GsonUtils
import com.evvevik.app.framework.R
import kotlinx.coroutines.launch
import com.evvevik.app.framework.activity.BaseActivity
import text.strToInt
import app.util.showFormattedToastAlt

/**
 * One instance is created per button or option view, and the type passed in is fixed for the life
 * of the listener.
 */
class SpecOptionClickListener(private val dialog: GoodsPopupDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
                dialog.pushManager?.run {
                    // The cast assumes the push manager's object is a ProductDetailNewFragment;
                    // anything else throws ClassCastException.
                    val fragment = c as ProductDetailNewFragment
                    fragment.isPopupShown = false
                    // isPopupShown is reset before message 1 is posted, so the handler sees the
                    // updated flag.
                    fragment.handler.sendEmptyMessage(1)
                }
            }
            2 -> {
                dialog.dismiss()
                dialog.pushManager?.run {
                    val fragment = c as ProductDetailNewFragment
                    fragment.isPopupShown = false
                    fragment.handler.sendEmptyMessage(1)
                }
            }
            3 -> {
                dialog.goodDetailModel?.run {
                    // When is_mianliao is "1", adding to the cart only shows a toast, and none of
                    // the checks below run.
                    if (TextUtils.equals(is_mianliao, "1")) {
                        showFormattedToastAlt("暂未开放")
                    } else {
                        // While the loading view is visible, a previous request is taken to be
                        // still in progress, so a second add is refused with a toast.
                        if (dialog.loadingView?.visibility == View.VISIBLE) {
                            val toast = ToastConfig.DEFAULT
                            toast.gravity = 17
                            toast.bgResource = R.drawable.bg_radius_10_solid_black50
                            toast.textColor = Color.parseColor("#ffffff")
                            toast.isLong = false
                            ToastConfig.show("正在努力加载...", 0, toast)
                        } else {
                            // If either the size list or the label set is missing, only the
                            // dimension that exists must have a selection. For example, sizes
                            // present with no labels and no size chosen gives the first toast and
                            // stops. When both exist, both need a selection.
                            if (dialog.isSizeListEmpty() || dialog.hasNoLabels()) {
                                if (!dialog.isSizeListEmpty() && !dialog.hasSelectedSize()) {
                                    showFormattedToastAlt("请选择颜色!")
                                    return@run
                                }
                                if (!dialog.hasNoLabels() && !dialog.hasSelectedLabel()) {
                                    showFormattedToastAlt("请选择尺寸!")
                                    return@run
                                }
                            } else {
                                if (!dialog.hasSelectedSize()) {
                                    showFormattedToastAlt("请选择颜色!")
                                    return@run
                                }

                                if (!dialog.hasSelectedLabel()) {
                                    showFormattedToastAlt("请选择尺寸!")
                                    return@run
                                }
                            }

                            if (!TextUtils.isEmpty(dialog.goodsId) && !TextUtils.isEmpty(dialog.specId)) {
                                if (!TextUtils.isEmpty(dialog.goodsId) && !TextUtils.isEmpty(dialog.specId)) {
                                    if (!TextUtils.isEmpty(dialog.storage)) {
                                        val finalQuantity = dialog.buyCount
                                        // If storage does not convert to an Int, the limit becomes
                                        // Int.MAX_VALUE and no quantity is rejected. With storage
                                        // "5", a buyCount of 6 is refused, while 5 passes because
                                        // the test is strictly greater than.
                                        val stock: Int = dialog.storage?.strToInt ?: Int.MAX_VALUE
                                        if (finalQuantity > stock) {
                                            showFormattedToastAlt("库存不足")
                                            return@run
                                        }

                                        // historyItems is cleared so the request carries only this
                                        // spec and count. The coroutine runs in the host
                                        // activity's lifecycleScope, so hostContext must be a
                                        // BaseActivity, and closing the dialog does not cancel it.
                                        dialog.showLoading()
                                        val addList = dialog.historyItems
                                        addList.clear()
                                        // num is sent as a string holding buyCount, and spec_id is
                                        // the specId currently set on the dialog.
                                        val addBean = AddToCartSpec()
                                        addBean.num = dialog.buyCount.toString()
                                        addBean.spec_id = dialog.specId
                                        addList.add(addBean)

                                        (dialog.hostContext as BaseActivity).lifecycleScope.launch(
                                            block = AddToCartSuspendLambda(dialog)
                                        )
                                    } else {
                                        showFormattedToastAlt("库存不足")
                                    }
                                } else {
                                    showFormattedToastAlt("请正确选择你要购买的商品")
                                }
                            } else {
                                showFormattedToastAlt("请选择颜色或尺寸!")
                            }
                        }
                    }
                }
            }
            4 -> {
                // Nothing happens when goodDetailModel is null, since run is skipped.
                dialog.goodDetailModel?.run {
                    // When is_mianliao is "1", the buy button instead opens the store contact if
                    // the fragment has its goods detail part, then closes the dialog.
                    if (TextUtils.equals(is_mianliao, "1")) {
                        dialog.pushManager?.run {
                            val fragment = c as ProductDetailNewFragment
                            if (fragment.goodsDetailFragment != null) {
                                fragment.goodsDetailFragment!!.showStoreContact()
                            }
                        }
                        dialog.dismiss()
                    } else {
                        // This uses the same selection rule as the add-to-cart branch: a missing
                        // size list or label set excuses only its own selection.
                        if (dialog.isSizeListEmpty() || dialog.hasNoLabels()) {
                            if (!dialog.isSizeListEmpty() && !dialog.hasSelectedSize()) {
                                showFormattedToastAlt("请选择颜色!")
                                return@run
                            }
                            if (!dialog.hasNoLabels() && !dialog.hasSelectedLabel()) {
                                showFormattedToastAlt("请选择尺寸!")
                                return@run
                            }
                        } else {
                            if (!dialog.hasSelectedSize()) {
                                showFormattedToastAlt("请选择颜色!")
                                return@run
                            }

                            if (!dialog.hasSelectedLabel()) {
                                showFormattedToastAlt("请选择尺寸!")
                                return@run
                            }
                        }

                        if (!TextUtils.isEmpty(dialog.goodsId) && !TextUtils.isEmpty(dialog.specId)) {
                            if (!TextUtils.isEmpty(dialog.goodsId) && !TextUtils.isEmpty(dialog.specId)) {
                                if (!TextUtils.isEmpty(dialog.storage)) {
                                    val quantity = dialog.buyCount
                                    // This is the same stock conversion as the add-to-cart branch:
                                    // an unparsable storage value puts no limit on the quantity.
                                    val stock: Int = dialog.storage?.strToInt ?: Int.MAX_VALUE
                                    if (quantity > stock) {
                                        showFormattedToastAlt("库存不足")
                                        return@run
                                    }

                                    dialog.showLoading()
                                    // pendingItems is cleared first, so the intent carries only
                                    // the item for this spec.
                                    val addList = dialog.pendingItems
                                    addList.clear()
                                    // buyCount is passed as a string twice, in both of the last
                                    // two constructor arguments.
                                    addList.add(GoodsSelectBean(dialog.goodsId, dialog.specId, dialog.buyCount.toString(), dialog.buyCount.toString()))

                                    // The order screen is started from the dialog's context and
                                    // receives the list serialized as JSON under the "goods"
                                    // extra.
                                    dialog.context.run {
                                        val intent = Intent(this, NewConfirmOrderActivity::class.java)
                                        intent.putExtra("goods", GsonUtils.toJson(addList))
                                        startActivity(intent)
                                    }
                                } else {
                                    // Unlike the add-to-cart branch, an empty storage value here
                                    // also calls handleNoStock before the toast.
                                    dialog.handleNoStock()
                                    showFormattedToastAlt("库存不足")
                                }
                            } else {
                                showFormattedToastAlt("请正确选择你要购买的商品")
                            }
                        } else {
                            showFormattedToastAlt("请选择颜色或尺寸!")
                        }
                    }
                }
            }
            else -> {
                // The search looks through the tapped view's siblings for the one currently
                // selected. Inside find, it refers to the child index, not the clicked view.
                val oldSelectedItemView: View? =
                    (it.parent as? ViewGroup)
                        ?.let { parent ->
                            (0 until parent.childCount)
                                .find { parent.getChildAt(it).isSelected }
                                ?.let { parent.getChildAt(it) }
                        }

                // Only one option among the siblings stays selected. Tapping the option that is
                // already selected leaves it selected and does not toggle it off.
                if (oldSelectedItemView == null) {
                    it.isSelected = true
                } else {
                    if (oldSelectedItemView != it) {
                        oldSelectedItemView.isSelected = false
                        it.isSelected = true
                    }
                }

                //获取选中项的规格编号
                if (it.tag != null) {
                    // The tag must be a GoodsItem, or this cast throws ClassCastException.
                    val item: GoodDetailModel.GoodsItem = it.tag as GoodDetailModel.GoodsItem
                    dialog.otherSpecId = item.spec_id
                    dialog.secondSpecName = item.spec_name
                }

                when {
                    // The selection is refreshed only when there is no size list or a size is
                    // already chosen; otherwise the option change is stored but nothing is
                    // updated.
                    dialog.isSizeListEmpty() -> dialog.updateSelection()
                    dialog.hasSelectedSize() -> dialog.updateSelection()
                }
            }
        }
    }
}
