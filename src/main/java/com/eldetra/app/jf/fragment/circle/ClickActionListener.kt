/*
 * Runs one of many click behaviours, chosen by the action code given at construction, against a
 * stored target that is cast to the type that code expects. Most codes close a dialog, popup or
 * screen. Others open goods detail, switch a tab, toggle a style label, show a popup beside the
 * clicked view, or change an edit field's text or masking. Only the caller keeps each code paired
 * with the right target type: a mismatch throws ClassCastException when the view is clicked, not
 * when the listener is built.
 */
package com.eldetra.app.jf.fragment.circle

import app.adapter2.SetLikeViewHolder
import app.adapter2.OrderItemAdapter
import app.adapter2.StoreViewHolder
import app.adapter2.TimelineViewHolder
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.login.JYLoginActivity
import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew
import com.eldetra.app.jf.bean.HomeItem
import com.eldetra.app.jf.bean.JYShopIndexBean
import com.eldetra.app.jf.fragment.LabelSetFragmentV466
import com.eldetra.app.jf.fragment.fabric.JYMianliaoToutiaoItemFragment
import com.eldetra.app.jf.groupbuying.GroupBuyingDepositPaymentActivity
import com.eldetra.app.jf.groupbuying.GroupBuyingFinalPaymentActivity
import com.eldetra.app.jf.manager.httpManager.BackgroundRequest
import com.eldetra.app.jf.packaging.activity.LookAtPurchaseActivity
import com.eldetra.app.jf.pay.dialog.AccountDetailDialog
import com.eldetra.app.jf.pay.dialog.ProductDistributionDialog
import com.eldetra.app.jf.pay.dialog.RefundReasonsDialog
import com.eldetra.app.jf.pay.dialog.TSGoodsDialog
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsMsListActivity
import com.eldetra.app.jf.view.PageSelectListener
import com.eldetra.app.jf.widgets.ContactPopup
import com.eldetra.app.jf.widgets.GoodsParamPopup
import com.eldetra.app.jf.widgets.ImageDialog
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.eldetra.app.jf.widgets.SharePopup
import com.eldetra.app.jf.widgets.TextHolder
import com.eldetra.app.jf.widgets.VoucherDialog
import android.app.Dialog
import app.util.CommonUtils
import app.image.WebH5BottomMenuHost
import app.binding.ZanCircleBinding

/**
 * The target stays referenced for as long as a view keeps this listener attached.
 */
class ClickActionListener(private val target: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> CircleBaseFragment.checkAccessibility(target as ZanCircleFragment)
            1 -> (target as JYMianliaoToutiaoItemFragment).finish()
            2 -> {
                val activity = target as GroupBuyingDepositPaymentActivity
                activity.finish()
            }
            3 -> {
                val activity = target as GroupBuyingFinalPaymentActivity
                GroupBuyingFinalPaymentActivity.DEFAULT_CODE
                activity.finish()
            }
            4 -> {
                // Logged-out users go to login instead of the detail page. The target is cast only
                // after this check, so a wrong target type goes unnoticed while nobody is signed
                // in.
                if (JFApplication.getInstance().account == null) {
                    JYLoginActivity.startLoginPage(view.context)
                } else {
                    val goods = target as JYShopIndexBean.HotGoodsBean
                    goods.id?.let { id ->
                        if (id.isNotEmpty()) {
                            GoodsDetailActivity.openGoodsDetailActivity(view.context, id, "")
                        }
                    }
                }
            }
            5 -> {
                val card = target as HomeItem.CloudWarehouseGoodsCard
                val amsId = card.adModel.ams_id
                // A card without a goods bean yields an empty id. The ad request and analytics
                // calls still run on every click, and only navigation is skipped.
                val goodsId = card.goodsBean?.id ?: ""

                card.floorTitle
                BackgroundRequest.requestByUrl(amsId)
                android.support.v4.media.session.ClickAnalytics.homeFloorClick(card.floorTitle, amsId, "", goodsId)

                if (goodsId.isNotEmpty()) {
                    GoodsDetailActivity.openGoodsDetailActivity(view.context, goodsId, "")
                }
            }
            6 -> {
                val activity = target as LookAtPurchaseActivity
                LookAtPurchaseActivity.INITIAL_INDEX
                activity.onBackPressedDispatcher.onBackPressed()
            }
            7 -> (target as AccountDetailDialog).dismiss()
            8 -> (target as ProductDistributionDialog).dismiss()
            9 -> (target as RefundReasonsDialog).dismiss()
            10 -> (target as TSGoodsDialog).dismiss()
            11 -> (target as GoodsMsListActivity).onRuleClick(view)
            12 -> {
                val popup = target as ContactPopup
                popup.setWindowAlpha(1.0f)
                popup.popupWindow.dismiss()
            }
            13 -> (target as VoucherDialog).dismiss()
            14 -> (target as SeeMoreDialog).dismiss()
            15 -> (target as SharePopup).popupWindow.dismiss()
            16 -> {
                val indicator = target as LottieTabLayout
                LottieTabLayout.INITIAL_TAB
                // The tab index comes from the clicked view's tag, so each tab view must carry its
                // Int position there. That index reads both the text list and the indicator list.
                val position = view.tag as Int
                val textView = indicator.tabTextViews[position]
                val lottieView = indicator.indicatorViews[position]

                // Clicking the tab that is already current and selected reports a reselect and
                // leaves the position unchanged. Otherwise the position is updated before
                // onTabSelect, so listeners already see the new current tab.
                if (view.isSelected && position == indicator.currentPosition) {
                    indicator.onTabSelectListener
                        ?.onTabReselect(position, view, textView, lottieView)
                } else {
                    indicator.setCurrentPosition(position)
                    indicator.onTabSelectListener
                        ?.onTabSelect(position, view, textView, lottieView)
                }
            }
            17 -> (target as GoodsParamPopup).popupWindow.dismiss()
            19 -> {
                val clearIcon = target as com.google.android.material.textfield.ClearTextEndIcon
                // With no attached edit text the click does nothing. Otherwise the text is cleared
                // and the icon refreshed to match the empty field.
                clearIcon.editText?.let { editText ->
                    editText.text?.clear()
                    clearIcon.refreshIconState()
                }
            }
            20 -> (target as com.google.android.material.textfield.DropdownEndIcon).toggleDropdown()
            21 -> {
                val toggle = target as com.google.android.material.textfield.PasswordToggleEndIcon
                toggle.editText?.let { editText ->
                    val cursor = editText.selectionEnd
                    // If the password method is present it is removed to show plain text. Any
                    // other state, including null, switches back to masked.
                    if (toggle.editText?.transformationMethod is PasswordTransformationMethod) {
                        toggle.editText?.transformationMethod = null
                    } else {
                        toggle.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursor >= 0) {
                        toggle.editText?.setSelection(cursor)
                    }
                    toggle.refreshIconState()
                }
            }
            22 -> (target as Dialog).dismiss()
            23 -> (target as ImageDialog).dismiss()
            24 -> (target as WebH5BottomMenuHost).dismiss()
            25 -> {
                val popup = (target as TimelineViewHolder).snsPopupWindow
                val anchorLocation = popup.location
                // The popup's own location array is filled in place with screen coordinates. For
                // example, a 100x40 view at (300, 500) gives anchorRect (300, 500, 400, 540).
                view.getLocationOnScreen(anchorLocation)
                val left = anchorLocation[0]
                val right = view.width + left
                val bottom = view.height + anchorLocation[1]
                popup.anchorRect.set(left, anchorLocation[1], right, bottom)
                popup.digButton.setText((popup.items[0] as TextHolder).text)
                if (!popup.isShowing) {
                    // The popup sits left of the anchor and is centred on it vertically. With
                    // popup height 60, view height 40 and y = 500, the top is 500 - (60 - 40) / 2
                    // = 490. A click while it is showing dismisses it instead.
                    popup.showAtLocation(
                        view, 0,
                        anchorLocation[0] - popup.width,
                        anchorLocation[1] - (popup.height - view.height) / 2
                    )
                } else {
                    popup.dismiss()
                }
            }
            26 -> {
                val holder = target as StoreViewHolder
                // Without a listener nothing happens. The listener's target must be a
                // ZanCircleBinding, and its page select listener, if set, receives the holder's
                // adapter position.
                holder.listener?.let { listener ->
                    val position = holder.adapterPosition
                    val host = listener.target as ZanCircleBinding
                    (host.pageSelectListener as PageSelectListener?)?.onPageSelected(position)
                }
            }
            27 -> {
                val holder = target as SetLikeViewHolder
                holder.listener?.let { listener ->
                    val position = holder.adapterPosition
                    val fragment = listener.target as LabelSetFragmentV466
                    val labels = (fragment.labelModels[0] as com.eldetra.app.jf.model.LabelModel).list
                    // The count is taken before any change. With 3 labels already selected, a
                    // fourth shows a toast and stays unselected, while deselecting is always
                    // allowed.
                    var selectedCount = 0
                    for (i in labels.indices) {
                        if (labels[i].isSelected) selectedCount++
                    }
                    if (labels[position].isSelected) {
                        labels[position].isSelected = false
                    } else if (selectedCount >= 3) {
                        CommonUtils.showToast("最多只能选择3个喜爱风格标签！")
                    } else {
                        labels[position].isSelected = true
                    }
                    fragment.styleAdapter.notifyDataSetChanged()
                }
            }
            28 -> target as OrderItemAdapter
            else -> {
                // Any code without its own branch, such as 18, ends up here and needs a
                // ShoppingCartAdapterNew target. It clears the view model's invalid list.
                val adapter = target as ShoppingCartAdapterNew
                adapter.viewModule.clearInvalidList()
            }
        }
    }
}
