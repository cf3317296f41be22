/*
 * Implements one object that serves as a span-size lookup, item-click listener, item-child-click
 * listener and countdown-end listener for many screens. The constructor's kind decides how target
 * is cast and which branch runs. Each callback casts target to the screen or adapter it expects,
 * so a kind paired with the wrong target type throws ClassCastException when the callback fires.
 * Most item-click branches update a selection flag on the clicked row, notify the adapter, forward
 * the click to a listener held by the target, then dismiss the dialog or popup. getSpanSize and
 * onEnd ignore kind and always cast target to one fixed type.
 */
package com.eldetra.app.jf.packaging.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYMemberActivity
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.activity.order.bean.Store
import com.eldetra.app.jf.adapter.JYShopIndexGoodsAdapter
import com.eldetra.app.jf.adapter.order.OrderDetailAdapter
import com.eldetra.app.jf.bean.JYDepotHistoryFilterBean
import com.eldetra.app.jf.bean.JYShopIndexBean
import com.eldetra.app.jf.bean.JYVipFilterBean
import com.eldetra.app.jf.bean.PayForVipInfo
import com.eldetra.app.jf.bean.VoucherBean
import com.eldetra.app.jf.changeGoodsType.activity.JYChangePatternActivity
import com.eldetra.app.jf.event.JYChooseKefuEvent
import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment
import com.eldetra.app.jf.model.JYKefuModel
import com.eldetra.app.jf.packaging.adapter.JYMaterialPackageAdapter
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.widgets.ChooseKefuDialog
import com.eldetra.app.jf.widgets.DemandPopupWindow
import com.eldetra.app.jf.widgets.DepotHistoryFilterPopup
import com.eldetra.app.jf.widgets.SharePopup
import com.eldetra.app.jf.widgets.VipFilterPopup
import com.eldetra.app.jf.widgets.VoucherDialog
import com.eldetra.app.jf.widgets.countdownview.CountdownView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldetra.app.jf.widgets.countdownview.CountdownView.OnCountdownEndListener
import app.event.EventBus
import app.image.ImageSaveTask
import app.image.WebH5BottomMenuHost
import app.dialog.PayForVipDialog
import format.PriceFormatter
import app.util.CommonUtils
import app.util.IoExecutor

/** Shared callback object; [kind] selects which handler the [target] belongs to. */
class MultiTypeClickListener(
    val target: Any,
    val kind: Int,
) : BaseQuickAdapter.SpanSizeLookup,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    OnCountdownEndListener {

    /**
     * Returns the full row width for item types 17 and 19 and one column otherwise. With a span
     * count of 3, those items take all 3 columns while the others sit three to a row.
     */
    override fun getSpanSize(gridLayoutManager: GridLayoutManager, i: Int): Int {
        val adapter = target as JYMaterialPackageAdapter
        // With no data there is no item at index i, so one column is returned instead of reading
        // an empty list.
        if (adapter.data.isEmpty()) return 1
        return when (adapter.data[i].itemType) {
            17, 19 -> gridLayoutManager.spanCount
            else -> 1
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Kind 23 handles clicks inside a goods row of an order's store. Every other kind treats
        // target as the order detail data callback and handles the store header click.
        when (kind) {
            23 -> {
                val data = target as OrderDetailAdapter
                val callback = data.callback
                // Without a callback the click is ignored.
                if (callback != null) {
                    val pageMode = data.pageMode
                    val fragment = (callback.adapter as app.order.ui.OrderDetailDataCallback).fragment
                    // pageMode serves as the store's position in the fragment's adapter. The
                    // clicked index i then selects a goods entry within that store.
                    val storeData = fragment.adapter!!.getItem(pageMode) as Store?
                    if (storeData == null || storeData.goods == null) return
                    // Goods without an id open nothing for either view.
                    if (TextUtils.isEmpty((storeData.goods!![i] as OrderGoodsBean).goodsId)) return
                    val orderGoodsItem = storeData.goods!![i] as OrderGoodsBean
                    when (view.id) {
                        R.id.rl_good_item -> GoodsDetailActivity.openGoodsDetailActivity(
                            view.context,
                            orderGoodsItem.goodsId,
                            orderGoodsItem.snapshotApp,
                        )
                        // Passes four things to the change-pattern screen: the goods bean with its
                        // ids, the order id and pay serial taken from the callback's dialog, and
                        // changeRecNum as num.
                        R.id.rl_order_detail_change_state -> {
                            val intent = Intent(fragment.requireContext(), JYChangePatternActivity::class.java)
                            intent.putExtra("data", orderGoodsItem)
                            intent.putExtra("goodsId", orderGoodsItem.goodsId)
                            intent.putExtra("specId", orderGoodsItem.specId)
                            intent.putExtra("orderId", (callback.dialog as OrderDetailInfo).orderId)
                            intent.putExtra("paySn", (callback.dialog as OrderDetailInfo).paySn)
                            intent.putExtra("num", orderGoodsItem.changeRecNum)
                            fragment.startActivity(intent)
                        }
                    }
                }
            }
            else -> {
                val adapter2 = target as app.order.ui.OrderDetailDataCallback
                // Here i indexes the clicked adapter directly, so the item is the store itself
                // rather than one of its goods.
                val orderDetailInfo = adapter.getItem(i) as Store
                if (view.id == R.id.rl_order_detail_goods_adapter_top) {
                    // The shop screen opens only when the store has an id.
                    if (!TextUtils.isEmpty(orderDetailInfo.storeId)) {
                        val intent = Intent(
                            adapter2.fragment.requireContext(),
                            JYShopDetailNewActivity::class.java,
                        )
                        intent.putExtra("id", orderDetailInfo.storeId)
                        adapter2.fragment.requireContext().startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * When the countdown ends, the order is cancelled by id, the time tip is hidden and the
     * fragment is finished, in that order. orderDetail and binding must be non-null or this
     * throws.
     */
    override fun onEnd(countdownView: CountdownView) {
        val fragment = target as OrderDetailFragment
        fragment.cancelOrder(fragment.orderDetail!!.orderId)
        fragment.binding!!.orderDetailLlTimeTip.visibility = View.GONE
        fragment.finish()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (kind) {
            3 -> {
                val dialog = target as ChooseKefuDialog
                val item = adapter.getItem(i) as JYKefuModel
                // The chosen user's id is posted on the event bus rather than returned, so
                // subscribers receive it as the dialog closes.
                EventBus.getDefault().post(JYChooseKefuEvent(item.userid))
                dialog.dismiss()
            }
            4 -> {
                val dialog = target as VoucherDialog
                val adapter2 = dialog.adapter
                // Marks only the clicked voucher as selected and reports the index with the
                // dialog's voucher type. A missing or empty list skips this, but the dialog still
                // closes.
                if (adapter2 != null && adapter2.data.size > 0) {
                    for (idx in 0 until adapter2.data.size) {
                        (adapter2.data[idx] as VoucherBean).isSelect = idx == i
                    }
                    val voucherTypeListener = dialog.listener
                    voucherTypeListener?.onTypeSelected(i, dialog.voucherType)
                }
                dialog.dismiss()
            }
            5 -> {
                val popupWindow = target as DepotHistoryFilterPopup
                val item = adapter.getItem(i) as JYDepotHistoryFilterBean?
                for (bean in popupWindow.adapter.data) {
                    bean.setChecked(false)
                }
                item?.setChecked(true)
                adapter.notifyDataSetChanged()
            }
            6 -> {
                val dialog = target as SharePopup
                val clickListener = dialog.clickListener
                // The click listener gets a null view and only the index, while the share callback
                // receives the adapter, view and index.
                clickListener?.onClick(null, i)
                val shareCallback = dialog.shareCallback
                shareCallback?.onItemClick(adapter, view, i)
                dialog.dismiss()
            }
            7 -> {
                val popupWindow = target as DemandPopupWindow
                val listener = popupWindow.activity
                // The popup's activity field acts as the item listener. The popup closes whether
                // or not it is set.
                listener?.onItemClick(adapter, view, i)
                popupWindow.dismiss()
            }
            8 -> {
                val popupWindow = target as VipFilterPopup
                val item = adapter.getItem(i) as JYVipFilterBean
                // Clicking the filter that is already checked only closes and refreshes the popup.
                if (!item.isChecked) {
                    val vipAdapter = popupWindow.adapter
                    // Only the first checked entry is cleared, which relies on at most one being
                    // checked at a time.
                    for (idx in 0 until vipAdapter.data.size) {
                        if ((vipAdapter.data[idx] as JYVipFilterBean).isChecked) {
                            (vipAdapter.data[idx] as JYVipFilterBean).isChecked = false
                            break
                        }
                    }
                    item.isChecked = true
                    val vipFilterListener = popupWindow.listener
                    vipFilterListener?.let {
                        val keyword = item.id
                        // The listener is cast to JYMemberActivity and its list is reset: page
                        // back to 1, load-more disabled and rows cleared. A loading dialog is then
                        // shown and goods are requested with the item id as the new keyword.
                        it as JYMemberActivity
                        it.keyword = keyword
                        it.page = 1
                        it.goodsAdapter?.setEnableLoadMore(false)
                        it.goodsAdapter.data.clear()
                        it.goodsAdapter.notifyDataSetChanged()
                        it.showLoadingDialog()
                        it.loadGoods()
                    }
                }
                popupWindow.popupWindow.dismiss()
                popupWindow.adapter.notifyDataSetChanged()
            }
            18 -> {
                val dialog = target as WebH5BottomMenuHost
                // Only the first menu row saves the image named by menuTitle, on the IO executor.
                // An empty title shows a toast and returns without dismissing. Other rows just
                // dismiss.
                if (i == 0) {
                    if (TextUtils.isEmpty(dialog.menuTitle)) {
                        CommonUtils.showToast("图片地址为空")
                        return
                    }
                    view.context
                    IoExecutor.execute(ImageSaveTask(dialog.menuTitle, 0))
                }
                dialog.dismiss()
            }
            19 -> {
                // This local adapter shadows the parameter. Only ListBean items open a goods
                // detail, passed an empty snapshot string.
                val adapter = target as JYShopIndexGoodsAdapter
                val item = adapter.getItem(i)
                if (item is JYShopIndexBean.ClassGoodsBean.ListBean) {
                    GoodsDetailActivity.openGoodsDetailActivity(view.context, item.goodsid, "")
                }
            }
            else -> {
                // Any kind not listed above lands here and treats target as the pay-for-VIP
                // dialog.
                val dialog = target as PayForVipDialog
                val baseQuickAdapter = adapter as BaseQuickAdapter<PayForVipInfo.VipPriceInfo?, *>
                val item = baseQuickAdapter.getItem(i) as PayForVipInfo.VipPriceInfo?
                if (item?.isSelect != true) {
                    // Every row's selection flag is rewritten so only index i stays selected. The
                    // selected row's expiry value, joined after a fixed prefix, is shown in the
                    // dialog binding's text view.
                    for (idx in 0 until baseQuickAdapter.data.size) {
                        val payInfo = baseQuickAdapter.data[idx]
                        payInfo?.let {
                            val isSelect = idx == i
                            it.isSelect = isSelect
                            if (isSelect) {
                                val binding = dialog.binding
                                binding?.let {
                                    val price = PriceFormatter.concat(
                                        "\u6709\u6548\u671f\u81f3",
                                        payInfo.expire_at,
                                    )
                                    (binding.e as TextView).text = price
                                }
                            }
                        }
                        // Each row is notified individually, null rows included, so both the old
                        // and the new selection redraw.
                        baseQuickAdapter.notifyItemChanged(idx)
                    }
                }
            }
        }
    }
}
