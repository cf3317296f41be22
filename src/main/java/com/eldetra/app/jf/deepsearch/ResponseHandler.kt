/*
 * Packs many unrelated result callbacks into one function object whose integer kind picks the
 * branch, while captured and target carry that branch's context objects. Callers must pair each
 * kind with matching argument types, or the casts throw ClassCastException. Kinds 0 to 5 update UI
 * or state, start activities and return Unit. Kinds 6, 7 and the default return whatever the
 * delegated module method returns.
 */
package com.eldetra.app.jf.deepsearch

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.listener3.SmsCodeCountDownTimer
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.ComplainPushActivity
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.bean.BillService
import com.eldetra.app.jf.bean.GoodsModel
import com.eldetra.app.jf.bean.JYAdvert
import com.eldetra.app.jf.bean.NewLoginSuccessBean
import com.eldetra.app.jf.bean.OrderBean
import com.eldetra.app.jf.fragment.ChooseTsType
import com.eldetra.app.jf.login.LoginViewModel
import com.eldetra.app.jf.model.ChangeImageList
import com.eldetra.app.jf.model.GoodsSpecValueBean
import com.eldetra.app.jf.model.newConfirmOrder.ChooseGoodsMultiItem
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.pay.dialog.ChooseGoodsSpecDialog
import com.eldetra.app.jf.pay.dialog.GoodsSpecImageClickListener
import com.eldetra.app.jf.view.OrderSheetsView
import com.eldetra.app.jf.viewmodel.DistribitionModule
import com.eldetra.app.jf.viewmodel.OrderModule
import com.eldetra.app.jf.viewmodel.ShoppingCartViewModule
import com.eldetra.app.jf.widgets.Adapter.RecyclerViewBannerAdapter
import com.eldetra.app.jf.widgets.banner.BannerLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.mmkv.MMKV

/**
 * Callback shared by several handlers; [kind] selects the branch:
 *  0 = goods sales/quality data
 *  1 = complaint reason selected
 *  2 = response message and countdown start
 *  3 = login response
 *  4 = goods spec images
 *  5 = bill service selection
 *  6, 7, other = forwarded to DistribitionModule, OrderModule, ShoppingCartViewModule
 */
internal class ResponseHandler constructor(
    private val kind: Int,
    private val captured: Any,
    private val target: Any
) : (Any?) -> Any? {

    /**
     * Takes target before captured and swaps them into the primary constructor, so captured is
     * always a String when built this way.
     */
    constructor(kind: Int, target: Any, captured: String) : this(kind, captured, target)

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // goods sales/quality data result
                val resp = obj as ApiResponse<ArrayList<GoodsModel>?>
                val list = resp.data
                val title = captured as String
                val vm = target as DeepSearchViewModel
                // Only the title matching this literal stores the list as recommendedGoods, and
                // there null data becomes an empty list. Any other title posts the list, null
                // included, to errorLiveData.
                if (TextUtils.equals("畅销风向标", title)) {
                    vm.recommendedGoods = list ?: ArrayList()
                    var sublist = ArrayList<GoodsModel>()
                    // Three or fewer goods are shown as the same list instance. With more,
                    // fillRecommendedGoods fills a new sublist.
                    if (vm.recommendedGoods.size <= 3) {
                        sublist = vm.recommendedGoods
                    } else {
                        vm.fillRecommendedGoods(sublist)
                    }
                    // loadingLiveData receives the shown sublist, not the full stored list.
                    vm.loadingLiveData.value = sublist
                } else {
                    vm.errorLiveData.value = list
                }
                return Unit
            }
            1 -> {
                // complain select value dialog callback
                val selectValue = obj as String
                val intent = Intent()
                val dialog = target as ChooseTsType
                // The dialog's reason, the picked value and the captured title travel as extras to
                // the complaint screen.
                intent.putExtra("typeFromParent", dialog.reason)
                intent.putExtra("selectReason", selectValue)
                intent.putExtra("titleStr", captured as String)
                // requireContext throws if the dialog is no longer attached, so this branch needs
                // a live dialog.
                val mContext: Context = dialog.requireContext()
                intent.setClass(mContext, ComplainPushActivity::class.java)
                mContext.startActivity(intent)
                return Unit
            }
            2 -> {
                // counter update, message and countdown
                val resp = obj as ApiResponse<*>
                val vm = captured as LoginViewModel
                // Bumps the pending-request counter only when it already holds a value; a null
                // counter stays null.
                vm.pendingRequests.value = vm.pendingRequests.value?.plus(1)
                CommonUtils.showFormattedToastAlt(resp.msg)
                // Each response starts a fresh timer on the target TextView.
                SmsCodeCountDownTimer(target as TextView).start()
                return Unit
            }
            3 -> {
                // login result
                val resp = obj as ApiResponse<NewLoginSuccessBean?>
                // A null payload returns at once, without touching the counter or navigating.
                val data = resp.data ?: return Unit
                val vm = captured as LoginViewModel
                vm.pendingRequests.value = vm.pendingRequests.value?.plus(1)
                // An empty access token skips storage and navigation and falls through to the
                // final return Unit.
                if (!TextUtils.isEmpty(data.access_token)) {
                    val mmkv: MMKV = MMKV.defaultMMKV()
                    // The stored value is the token type and token joined by one space, e.g. type
                    // Bearer and token abc give "Bearer abc".
                    mmkv.encode("AccessToken", data.token_type + " " + data.access_token)
                    // The "adv" extra is the login advert, or none when there is no advert.
                    JFActivity.startFromLoginWithNew(target as Context, vm.intent.getSerializableExtra("adv") as JYAdvert?, com.luck.picture.lib.R.anim.ps_anim_down_out, data.is_new)
                    return Unit
                }
            }
            4 -> {
                // goods spec images
                val resp = obj as ApiResponse<ChangeImageList?>
                // No payload means no banner change.
                val http = resp.data ?: return Unit
                // With no extra images, the banner shows only the selected spec's image. Otherwise
                // the returned list is copied into goodsDetail and shown.
                if (http.goods_image_more_small.isEmpty()) {
                    // Both branches build a fresh banner adapter on the dialog, replacing any
                    // earlier one.
                    val dialog = captured as ChooseGoodsSpecDialog
                    val adapter = target as BaseQuickAdapter<*, *>
                    dialog.mAdapterHorizontal = RecyclerViewBannerAdapter()
                    // Items come from the passed adapter when isSingleGroup is set, otherwise
                    // from the dialog's spec adapter.
                    val len = if (dialog.isSingleGroup) adapter.data.size else dialog
                        .adapterMulti.data.size
                    var images: List<String> = emptyList()
                    // An index outside the list leaves images empty, e.g. len 3 with specIndex 3
                    // or -1 gives an empty banner.
                    if (dialog.specIndex in 0 until len) {
                        val t = if (dialog.isSingleGroup) adapter.data[dialog.specIndex] else dialog
                            .adapterMulti.data[dialog.specIndex]
                        // Missing image paths are set to an empty string on the model itself, so
                        // the single image entry is never null.
                        if (t != null) {
                            if (dialog.isSingleGroup) {
                                if (t is GoodsSpecValueBean.SpecValueBean && t.img == null) {
                                    t.img = ""
                                }
                            } else {
                                if (t is ChooseGoodsMultiItem && t.model != null) {
                                    if (t.model.img == null) {
                                        t.model.img = ""
                                    }
                                }
                            }
                            val oneImg = if (dialog.isSingleGroup) (t as GoodsSpecValueBean.SpecValueBean).img
                            else (t as ChooseGoodsMultiItem).model?.img ?: ""
                            images = listOf(oneImg)
                        }
                    }
                    dialog.mAdapterHorizontal.setNewData(images)
                    (dialog.binding.headRecycler as BannerLayout).setAdapter(dialog.mAdapterHorizontal)
                    (dialog.binding.headRecycler as BannerLayout).setAdapter(dialog.mAdapterHorizontal)
                    // The listener gets mode 1 here and mode 0 in the multi-image branch, with the
                    // same dialog and adapter.
                    dialog.mAdapterHorizontal.setOnItemClickListener(GoodsSpecImageClickListener(dialog, adapter, 1))
                } else {
                    val dialog = captured as ChooseGoodsSpecDialog
                    val adapter = target as BaseQuickAdapter<*, *>
                    dialog.mAdapterHorizontal = RecyclerViewBannerAdapter()
                    // The new images are stored on goodsDetail, and the banner reads them from
                    // there.
                    dialog.goodsDetail.goods_image_more_small = http.goods_image_more_small
                    dialog.mAdapterHorizontal.setNewData(dialog.goodsDetail.goods_image_more_small)
                    (dialog.binding.headRecycler as BannerLayout).setAdapter(dialog.mAdapterHorizontal)
                    dialog.mAdapterHorizontal.setOnItemClickListener(GoodsSpecImageClickListener(dialog, adapter, 0))
                }
                return Unit
            }
            5 -> {
                // selects the first bill service of the current order
                val success = obj as Boolean
                // A false result leaves the sheet unchanged.
                if (success) {
                    val mask = captured as OrderSheetsView
                    // Sets the selection to 1, resets the sheet colours in view_mask, then selects
                    // the first child row with the order's first bill service. This needs
                    // currentOrder to be set and bill_service to be non-empty, or the call throws.
                    mask.selectedValue = 1
                    OrderSheetsView.resetSheetColors(mask.findViewById<LinearLayout>(R.id
                            .view_mask)!!)
                    val parent = mask.findViewById<LinearLayout>(R.id.view_mask)!!.getChildAt(0) as LinearLayout
                    val newConfirmOrderActivity = target as NewConfirmOrderActivity
                    val currentOrder: OrderBean = newConfirmOrderActivity.currentOrder!!
                    mask.selectBillService(parent, currentOrder.bill_service[0] as BillService)
                }
                return Unit
            }
            6 -> {
                val apiResponse = obj as ApiResponse<*>
                // Passes the captured activity's fragment manager and the response to the
                // distribution module and returns its result.
                return (target as DistribitionModule).disPushResult((captured as FragmentActivity).supportFragmentManager, apiResponse)
            }
            7 -> {
                val aBoolean = obj as ApiResponse<*>
                // The captured string and the response go to the static order-list handler
                // together with the target module.
                return OrderModule.setOrderListResult(target as OrderModule, captured as String, aBoolean)
            }
            else -> {
                val resp = obj as ApiResponse<*>
                // Any kind not listed lands here, so an unknown kind is handled as a depot
                // response.
                return ShoppingCartViewModule.requestMakeDepotResponse(captured as String, target as ShoppingCartViewModule, resp)
            }
        }
        // Reached only by kind 3 when the access token is empty.
        return Unit
    }
}
