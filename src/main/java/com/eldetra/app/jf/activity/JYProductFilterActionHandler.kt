/*
 * Serves as the click callback for a store popup, a voucher list, a banner floor and a product
 * filter grid, using three untyped fields whose meaning depends on the constructor used. Each
 * callback casts owner, payload and extra to the types its own constructor stored, so a handler
 * built for one callback must only be registered for that callback; any other pairing fails its
 * casts at runtime. Store selection fills one of two edit fields. Voucher selection updates the
 * order and its price. Banner clicks open a deep link. Filter taps update choice flags and then
 * either slide into a second level or rebuild the multi-select result list.
 */
package com.eldetra.app.jf.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.support.v4.media.session.ClickAnalytics
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import banner.BannerClickListener
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.bean.HomeItem
import com.eldetra.app.jf.bean.JYProductFilterChildModel
import com.eldetra.app.jf.bean.JYProductFilterModel
import com.eldetra.app.jf.bean.StoreAddressBean
import com.eldetra.app.jf.bean.VoucherBean
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.view.CommonNextTextView
import com.eldetra.app.jf.view.ItemSelectListener
import com.eldetra.app.jf.widgets.VoucherTypeListener
import com.eldetra.app.jf.widgets.filter.JYProductFilterAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.adapter2.StringUtils
import app.util.CommonUtils
import app.util.DeepLinkRouter
import voucher.VoucherType

// 颜色尺码弹窗、优惠券、Banner 及商品筛选的点击回调
class JYProductFilterActionHandler : ItemSelectListener, VoucherTypeListener, BannerClickListener,
    BaseQuickAdapter.OnItemClickListener {
    /**
     * These fields are set once in a constructor and read only through casts in the callbacks
     * below: owner is the object acted on, payload is the data list or context, and extra is a
     * selector, label or view.
     */
    val owner: Any?
    val extra: Any?
    val payload: Any?

    constructor(floor: HomeItem.CloudWarehouseBannerFloor, pageName: String, context: Context) {
        // Banner form: onBannerClick reads owner as the floor, extra as the page name and payload
        // as the Context for the deep link.
        owner = floor
        extra = pageName
        payload = context
    }

    /**
     * General form, used by QueryColorSizeCoroutine with the activity, the store list and the type
     * string, which onItemSelected reads back as activity, list and selector.
     */
    constructor(owner: Any?, payload: Any?, extra: Any?) {
        this.owner = owner
        this.payload = payload
        this.extra = extra
    }

    /**
     * Voucher form: the arguments arrive in a different order from the fields, with the voucher
     * list stored as payload, the activity as owner and the text view as extra.
     */
    constructor(list: List<*>, activity: NewConfirmOrderActivity, textView: CommonNextTextView) {
        payload = list
        owner = activity
        extra = textView
    }

    /**
     * Takes the StoreAddressBean at position from payload. It goes into editTextHomeTimeH1 when
     * extra is "color" and into editTextHomeTimeS1 otherwise. The bean is kept as the field's tag,
     * and the cursor is placed after the store name, so a name of 6 characters puts the selection
     * at 6.
     */
    override fun onItemSelected(position: Int) {
        val activity = owner as JYCustomGoodsActivity
        activity.isSubmitting = true
        val storeAddressBean = (payload as List<*>)[position] as StoreAddressBean
        if ((extra as String?) == "color") {
            (activity.binding!!.editTextHomeTimeH1 as EditText).tag = storeAddressBean
            (activity.binding!!.editTextHomeTimeH1 as EditText).setText(storeAddressBean.storeName)
            (activity.binding!!.editTextHomeTimeH1 as EditText).setSelection(storeAddressBean.storeName.length)
        } else {
            (activity.binding!!.editTextHomeTimeS1 as EditText).tag = storeAddressBean
            (activity.binding!!.editTextHomeTimeS1 as EditText).setText(storeAddressBean.storeName)
            (activity.binding!!.editTextHomeTimeS1 as EditText).setSelection(storeAddressBean.storeName.length)
        }
        // Once the field holds the choice, the popup is closed and the keyboard hidden.
        activity.storePopup!!.showPopup(false)
        CommonUtils.hideKeyboard(activity)
    }
    
    /**
     * The voucher at position is stored as voucher_id for NINE_ONE, and as promotion_voucher for
     * any other type, so the two voucher kinds keep separate slots on the order.
     */
    override fun onTypeSelected(position: Int, type: VoucherType?) {
        val voucherBean = (payload as List<*>)[position] as VoucherBean
        val activity = owner as NewConfirmOrderActivity
        if (type === VoucherType.NINE_ONE) {
            activity.viewModel.orderBean.voucher_id = voucherBean.voucher_id
        } else {
            activity.viewModel.orderBean.promotion_voucher = voucherBean.voucher_id
        }
        // When a voucher has no description, the label is built from its title, the ", -￥" marker
        // and its price.
        val voucherDesc = if (TextUtils.isEmpty(voucherBean.voucher_desc)) StringUtils.concat(voucherBean.voucher_title, ", -\uffe5", voucherBean.voucher_price) else voucherBean.voucher_desc
        (extra as CommonNextTextView).setCoText(voucherDesc!!)

        // The view model records the selected type and id before refreshOrderPrice runs.
        activity.viewModel.setVPVSelect(type!!, voucherBean.voucher_id)
        activity.refreshOrderPrice()
    }
    
    /**
     * Nothing happens for a position beyond the floor's banner list, for a placeholder banner, for
     * a banner with a non-zero defaultImageRes, or for a banner whose img is null or empty. Only a
     * banner with a real remote image logs the floor click and opens its link.
     */
    override fun onBannerClick(position: Int, view: View?) {
        val bannerFloor = owner as HomeItem.CloudWarehouseBannerFloor
        if (position < bannerFloor.banners.size) {
            val bannersModel: ADModel = bannerFloor.banners[position]
            if (!bannersModel.isPlaceholderImage && bannersModel.defaultImageRes == 0) {
                val img: String? = bannersModel.img
                if (img != null && !img.isEmpty()) {
                    val floorTitle = bannerFloor.floorTitle
                    val url_id = bannersModel.url_id
                    val pageName = extra as String?
                    ClickAnalytics.homeFloorClick(floorTitle, pageName, url_id, "")
                    // The deep link gets the page name and floor title, plus the banner's type,
                    // url_id, url and title.
                    DeepLinkRouter.openLink(
                        payload as Context, pageName, bannerFloor.floorTitle, bannersModel.type,
                        bannersModel.url_id, bannersModel.url, bannersModel.title
                    )
                }
            }
        }
    }
    
    /**
     * Handles a tap in a filter's child grid. Positions at or beyond the grid size are ignored.
     * Type "0" is single choice and type "1" toggles the tapped child; any other type changes no
     * flags and is only logged further down.
     */
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val adapter = owner as JYProductFilterAdapter
        if (baseQuickAdapter != null && baseQuickAdapter.data.size > position) {
            val item: JYProductFilterModel = payload as JYProductFilterModel
            // Single choice: every child except the tapped one is cleared, so exactly one stays
            // chosen. Picking a new first-level child also drops the model's earlier second-level
            // choice.
            if (TextUtils.equals(item.type, "0")) {
                // 0 单选
                var i = 0
                while (i < baseQuickAdapter.data.size) {
                    val child = baseQuickAdapter.getItem(i) as JYProductFilterChildModel?
                    if (child != null) {
                        if (i == position) {
                            child.isChoice = true
                            item.choiceFirstItem = child // 赋值当前选择的这层item
                            item.choiceSecondItem = null // 也要更新底层的选择项item
                        } else {
                            child.isChoice = false
                        }
                    }
                    i++
                }
            } else if (TextUtils.equals(item.type, "1")) {
                // 1 多选
                val clickedChild = baseQuickAdapter.getItem(position) as JYProductFilterChildModel?
                if (clickedChild != null) {
                    // Multi choice flips only the tapped child, leaving the others as they were.
                    if (clickedChild.isChoice) {
                        clickedChild.isChoice = false
                    } else {
                        clickedChild.isChoice = true
                    }
                }
            }
            // extra is the view holder of the filter row, so only that row is redrawn.
            val holder = extra as BaseViewHolder
            adapter.notifyItemChanged(holder.layoutPosition)
            // Without a customView, only the flags and that row are updated.
            val customView = adapter.customView
            if (customView != null) {
                holder.layoutPosition
                if (TextUtils.equals(item.type, "0")) {
                    // The second level opens only for a single choice whose chosen child has its
                    // own childList, and only while no slide animation is running.
                    if (!customView.animating && item.choiceFirstItem != null && item.choiceFirstItem!!.childList != null) {
                        CommonUtils.logDebugArgs("JYProductFilterCustomView", "func: onFilterItemClick 商品筛选 单选 进入下一层筛选")
                        // The model drilled into before loses its second-level choice, so at most
                        // the current model carries one.
                        val jYProductFilterModel = customView.lastSelectedModel
                        if (jYProductFilterModel != null) {
                            jYProductFilterModel.choiceSecondItem = null
                        }
                        customView.lastSelectedModel = item
                        if (customView.gridItemAdapter != null) {
                            var gridIndex = 0
                            // Choice flags of the old grid items are cleared and redrawn before
                            // the data is cleared and replaced with the chosen child's list.
                            while (gridIndex < customView.gridItemAdapter!!.data.size) {
                                (customView.gridItemAdapter!!.data[gridIndex] as JYProductFilterChildModel).isChoice = false
                                gridIndex++
                            }
                            customView.gridItemAdapter!!.notifyDataSetChanged()
                            customView.gridItemAdapter!!.data.clear()
                            // The title is reset to empty first, so a child without a title does
                            // not show the previous one.
                            customView.titleBar.setTitleText("")
                            if (customView.titleBar != null && !TextUtils.isEmpty(item.choiceFirstItem!!.title)) {
                                customView.titleBar.setTitleText(item.choiceFirstItem!!.title)
                            }
                            customView.gridItemAdapter!!.replaceData(item.choiceFirstItem!!.childList!!)
                            // The slide only runs when the new grid has at least one item.
                            if (item.choiceFirstItem!!.childList!!.size > 0) {
                                // The animator set is built once from the view's layout width W
                                // and then reused. Over 200 ms the first container moves from 0 to
                                // -W while the second moves from W to 0. For example, with W = 600
                                // the first goes 0→-600 and the second 600→0. customView is
                                // registered as the listener for the animation events.
                                if (customView.slideOutAnimatorSet == null) {
                                    val layoutParams = customView.layoutParams
                                    if (layoutParams != null) {
                                        val f = (-layoutParams.width).toFloat()
                                        val slideOutFirstAnim =
                                            PropertyValuesHolder.ofFloat("translationX", 0.0f, f)
                                        val slideInFirstAnim = PropertyValuesHolder.ofFloat(
                                            "translationX",
                                            layoutParams.width.toFloat(),
                                            0.0f
                                        )
                                        val ofFloat = ObjectAnimator.ofPropertyValuesHolder(
                                            customView.firstContainer,
                                            slideOutFirstAnim
                                        )
                                        val ofFloat2 = ObjectAnimator.ofPropertyValuesHolder(
                                            customView.secondContainer,
                                            slideInFirstAnim
                                        )
                                        customView.slideOutAnimatorSet = AnimatorSet()
                                        customView.slideOutAnimatorSet!!.playTogether(ofFloat, ofFloat2)
                                        customView.slideOutAnimatorSet!!.setDuration(200)
                                        customView.slideOutAnimatorSet!!.addListener(customView)
                                    }
                                }
                                customView.slideOutAnimatorSet!!.start()
                            }
                        }
                    }
                } else if (TextUtils.equals(item.type, "1")) {
                    // Multi choice rebuilds choiceFilterlist from scratch with every chosen entry
                    // of childList, in list order, so it mirrors the flags just toggled. For
                    // example, 5 children with 2 chosen leave 2 entries.
                    if (item.childList != null && item.childList!!.size > 0) {
                        if (item.choiceFilterlist != null) {
                            item.choiceFilterlist!!.clear()
                        }
                        var childIndex = 0
                        while (childIndex < item.childList!!.size) {
                            val jYProductFilterChildModel = item.childList!![childIndex] as JYProductFilterChildModel
                            if (jYProductFilterChildModel.isChoice) {
                                item.choiceFilterlist!!.add(jYProductFilterChildModel)
                            }
                            childIndex++
                        }
                        CommonUtils.logDebugArgs(
                            "JYProductFilterCustomView",
                            "func: onFilterItemClick 商品筛选 多选 + 多选的多少条=" + item.choiceFilterlist!!.size
                        )
                    }
                } else {
                    // Types other than "0" and "1" are only logged.
                    CommonUtils.logDebugArgs(
                        "JYProductFilterCustomView",
                        "func: onFilterItemClick item item.getType()=" + item.type
                    )
                }
            }
        }
    }
}
