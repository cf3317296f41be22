/*
 * Runs one of many unrelated click behaviours from a single View.OnClickListener, picking the
 * branch by the integer action code and casting target and payload to whatever types that branch
 * expects. Some branches create further handlers: codes 3 and 4 install a code-5 handler as a
 * dialog's positive button, so cancelling a complaint takes two clicks. Other branches launch
 * coroutines in the target's lifecycleScope, subscribe to an RxJava request on the io scheduler
 * and observe it on the main thread, or start activities. Code 1 keeps its debounce state in
 * CommonUtils, so that state is shared by every instance. Any code with no branch of its own, such
 * as 16, 21 or anything above 28, falls to the else path, which expects a BaseViewHolder and an
 * ADModel.
 */
package app.ui.handler

import app.util.CallbackObserver
import app.util.CommonUtils
import app.util.DeepLinkRouter
import app.distribution.share.ShareListResponseHandler
import app.image.save.ImageSaveTarget
import app.dialog.AdDialog
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.deleteDemandCoroutine
import com.eldetra.app.jf.activity.JYP3MDemandListActivity
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.activity.account.distribution.MyDistributionForwardingActivity
import com.eldetra.app.jf.activity.account.security.ChangeEmailBySafeQuestionActivity
import com.eldetra.app.jf.activity.complain.JYComplainDetailActivity
import com.eldetra.app.jf.activity.fabric.FabricShellAdvDetailActivity
import com.eldetra.app.jf.activity.fabric.JYNewFabricShellGoodsActivity
import com.eldetra.app.jf.activity.login.CountryAdapter
import com.eldetra.app.jf.activity.login.JYLoginActivity
import com.eldetra.app.jf.activity.newConfirmOrder.deleteAddress
import com.eldetra.app.jf.activity.newConfirmOrder.deleteAddressAndRefresh
import com.eldetra.app.jf.activity.newConfirmOrder.JYAddressEditorActivity
import com.eldetra.app.jf.activity.newConfirmOrder.JYAddressReceiptActivity
import com.eldetra.app.jf.activity.newConfirmOrder.JYSenderListActivity
import com.eldetra.app.jf.activity.newConfirmOrder.SenderAddressDeleter
import com.eldetra.app.jf.activity.newcomer.NewcomerChannelActivity
import com.eldetra.app.jf.activity.order.adapter.NewMultiOrderListAdapter
import com.eldetra.app.jf.activity.order.adapter.NewMultiOrderShippingCodeAdapter
import com.eldetra.app.jf.activity.order.bean.BaseOrderExpress
import com.eldetra.app.jf.activity.order.bean.NewOrderListMultiItem
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.bean.Country
import com.eldetra.app.jf.bean.DistributionForward
import com.eldetra.app.jf.bean.FabricShellKeyWordBean
import com.eldetra.app.jf.bean.FollowStoreList
import com.eldetra.app.jf.bean.HomeItem
import com.eldetra.app.jf.bean.JYShopIndexBean
import com.eldetra.app.jf.bean.OrderComplainDetailBean
import com.eldetra.app.jf.bean.UseComplainDetailBean
import com.eldetra.app.jf.fragment.MyFollowStoreListFragment
import com.eldetra.app.jf.groupbuying.GroupBuyingSearchActivity
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.model.PersonModel
import com.eldetra.app.jf.model.StoreModel
import com.eldetra.app.jf.newhome.adapter.NewHomeItemViewHolder
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.util.HashMap
import kotlinx.coroutines.launch

/**
 * Click listener that runs one of several click behaviours, chosen by [action],
 * on [target] with [payload].
 */
class ClickActionHandler(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {

    /**
     * Builds a sender-list handler that always uses action 13, with payload as the address id to
     * delete; the flag argument has no effect on the result.
     */
    constructor(target: JYSenderListActivity, flag: Int, payload: String?) : this(13, target, payload)

    /**
     * Every cast below is unchecked, so a target or payload of the wrong type for the action code
     * throws ClassCastException when the view is clicked.
     */
    override fun onClick(view: View) {
        val payload = this.payload
        val target = this.target
        when (action) {
            1 -> {
                // Ignores repeated clicks on the same view within 1.5 seconds.
                val clickedView = target as View
                val callback = payload as () -> Unit
                // Example: a click on view A at t=0 runs and records A and the time; another click
                // on A at t=1000 is dropped and leaves lastTime unchanged; a click on A at t=1600
                // runs. A click on a different view always runs and resets the timer.
                if (clickedView.hashCode() != CommonUtils.lastClickViewHash) {
                    CommonUtils.lastClickViewHash = clickedView.hashCode()
                    CommonUtils.lastTime = System.currentTimeMillis()
                    callback.invoke()
                } else if (System.currentTimeMillis() - CommonUtils.lastTime > 1500L) {
                    CommonUtils.lastTime = System.currentTimeMillis()
                    callback.invoke()
                }
            }
            2 -> {
                val activity = target as MyDistributionForwardingActivity
                // The loading helper is dismissed before the delete request is sent.
                activity.loadingHelper.dismiss()
                // The request is subscribed on the io scheduler and observed on the main thread,
                // so ShareListResponseHandler can update the activity's views from its callbacks.
                val observable = activity.accountService.delForwardReword((payload as DistributionForward).id)
                val handler = ShareListResponseHandler(activity, 1)
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackObserver(handler))
            }
            3 -> {
                val activity = target as JYComplainDetailActivity
                activity.viewModel
                // The numeric id is converted to a String because the code-5 handler that the
                // dialog runs casts its payload to String.
                val complainId = (payload as UseComplainDetailBean).id.toString()
                val dialog = activity.cancelDialog!!
                dialog.builder.positiveListener = ClickActionHandler(5, activity, complainId)
                dialog.show()
            }
            4 -> {
                val activity = target as JYComplainDetailActivity
                activity.viewModel
                // Passed unconverted, unlike code 3, so this id must already be a String at
                // runtime or the code-5 handler's cast fails.
                val complainId = (payload as OrderComplainDetailBean).id
                val dialog = activity.cancelDialog!!
                dialog.builder.positiveListener = ClickActionHandler(5, activity, complainId)
                dialog.show()
            }
            5 -> {
                val activity = target as JYComplainDetailActivity
                // TextUtils.equals accepts null, so a missing "type" extra counts as not platform
                // and the order-complaint cancel is used.
                val isPlatform = TextUtils.equals("platform", activity.intent.getStringExtra("type"))
                val complainId = payload as String
                if (!isPlatform) {
                    activity.viewModel.cancelOrderComplain(complainId)
                } else {
                    activity.viewModel.cancelUserCenterComplain(complainId)
                }
                // The dialog is closed right after the cancel call is made, whichever view-model
                // method ran.
                activity.cancelDialog!!.dismiss()
            }
            6 -> {
                val onSelect = (target as CountryAdapter).clickListener
                // An adapter with no listener set turns the click into a no-op; otherwise the
                // listener receives the item's id and name_cn.
                if (onSelect != null) {
                    val item = payload as Country.CountryItem
                    onSelect.invoke(item.id, item.name_cn)
                }
            }
            7 -> {
                val activity = target as JYP3MDemandListActivity
                // The refresh image is added before the delete coroutine starts; a null demandId
                // throws inside the coroutine, not here.
                activity.addRefreshImage()
                val demandId = payload as String?
                activity.lifecycleScope.launch { deleteDemandCoroutine(activity, demandId!!) }
            }
            8 -> {
                val model = target as StoreModel?
                val path = model?.wx_qrcode
                // The null-safe read means a null model or an empty wx_qrcode does nothing; only a
                // non-empty path shows the toast and starts the download.
                if (!path.isNullOrEmpty()) {
                    CommonUtils.showFormattedToast("")
                    val activity = payload as JYShopDetailNewActivity
                    val url = model!!.wx_qrcode
                    // The payload activity serves as Glide's lifecycle scope, and ImageSaveTarget
                    // receives the downloaded file.
                    Glide.with(activity).downloadOnly().load(url).into(ImageSaveTarget(activity))
                }
            }
            9 -> {
                val activity = target as ChangeEmailBySafeQuestionActivity
                val newValue = activity.pendingValue
                // Null and empty pending values are both rejected with a toast and leave the
                // dialog open; only a non-empty value is copied into the first-question view
                // before the dialog closes.
                if (newValue != null && newValue.isNotEmpty()) {
                    val binding = activity.binding!!
                    (binding.tvFirstQuestion as TextView).setText(activity.pendingValue)
                    (payload as SeeMoreDialog).dismiss()
                } else {
                    CommonUtils.showFormattedToastAlt("")
                }
            }
            10 -> {
                val context: Context = target as JYNewFabricShellGoodsActivity
                val intent = Intent(context, FabricShellAdvDetailActivity::class.java)
                val bundle = Bundle()
                // The bean travels as a Serializable extra under the key "fabricShell", so the
                // detail activity has to read it back by that key.
                bundle.putSerializable("fabricShell", payload as FabricShellKeyWordBean)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
            11 -> {
                val activity = target as JYAddressEditorActivity
                val bean = payload as AddressBean
                // An address without an id is left alone, and the delete coroutine runs only for a
                // non-empty address_id.
                if (!bean.address_id.isNullOrEmpty()) {
                    activity.lifecycleScope.launch { activity.deleteAddress(bean) }
                }
            }
            12 -> {
                val activity = target as JYAddressReceiptActivity
                val addressId = payload as String?
                if (!TextUtils.isEmpty(addressId)) {
                    (activity.mBinding.d as JYLoadingView).visibility = View.VISIBLE
                    activity.lifecycleScope.launch { activity.deleteAddressAndRefresh(addressId!!) }
                }
            }
            13 -> {
                val activity = target as JYSenderListActivity
                // The same guard as code 12: a null or empty id makes the click a no-op. The
                // secondary constructor creates exactly this case.
                val addressId = payload as String?
                if (!TextUtils.isEmpty(addressId)) {
                    (activity.binding.d as JYLoadingView).visibility = View.VISIBLE
                    activity.lifecycleScope.launch { SenderAddressDeleter(activity, addressId!!).delete() }
                }
            }
            // Passes the clicked view along with the adapter and item to the adapter's own static
            // handler.
            14 -> NewMultiOrderListAdapter.copyBillSn(
                target as NewMultiOrderListAdapter,
                payload as NewOrderListMultiItem,
                view
            )
            // Works like code 14, but for a package's shipping code.
            15 -> NewMultiOrderShippingCodeAdapter.onCodeClick(
                target as NewMultiOrderShippingCodeAdapter,
                payload as BaseOrderExpress.BasePackage,
                view
            )
            17 -> {
                val fragment = target as MyFollowStoreListFragment
                // The unfollow request is made first, then the list refresh is started and the
                // confirmation dialog is closed, all on the same click.
                fragment.viewModel.cancelFollowStore((payload as FollowStoreList).store_id.toString())
                (fragment.binding.c as SmartRefreshLayout).autoRefresh()
                fragment.confirmDialog.dismiss()
            }
            18 -> {
                val activity = target as GroupBuyingSearchActivity
                val flowLayout: FlowLayout = activity.mBinding.historyFlowLayout as TagFlowLayout
                // Flips the history list between limited and full; the arrow points up when the
                // full list is shown and down when it is limited.
                if (flowLayout.isLimited) {
                    flowLayout.setLimit(false)
                    (payload as ImageView).setImageResource(R.drawable.ic_search_history_arrow_up)
                } else {
                    flowLayout.setLimit(true)
                    (payload as ImageView).setImageResource(R.drawable.ic_search_history_arrow_down)
                }
                (activity.mBinding.historyFlowLayout as TagFlowLayout).requestLayout()
            }
            19 -> {
                val context: Context = target as FragmentActivity
                // The newcomer channel opens before the ad dialog that held the clicked view is
                // dismissed.
                context.startActivity(Intent(context, NewcomerChannelActivity::class.java))
                (payload as AdDialog).dismiss()
            }
            20 -> {
                val floor = payload as HomeItem.AdImageFloor
                // Codes 20, 25 and 28 all hand a floor's ad model and floor title to the view
                // holder's openAd.
                val adModel = floor.adModel
                val floorTitle = floor.floorTitle
                (target as NewHomeItemViewHolder).openAd(adModel, floorTitle)
            }
            22 -> {
                val goodsid = (target as JYShopIndexBean.HotGoodsBean).goodsid
                if (goodsid != null) {
                    val context = (payload as View).context
                    GoodsDetailActivity.openGoodsDetailActivity(context, goodsid, "")
                }
            }
            23 -> {
                // Only the first brand item is opened, and it is opened with an empty floor title;
                // an empty items list throws here.
                val model = (payload as HomeItem.BrandFloor).items[0] as ADModel
                (target as NewHomeItemViewHolder).openAd(model, "")
            }
            24 -> {
                val floor = target as HomeItem.BannerAdFloor
                val type = floor.adModel.type
                // Both the ad type and the url have to be non-empty; only then is the analytics
                // click recorded and the link opened with the clicked ImageView's context.
                if (!type.isNullOrEmpty()) {
                    val url = floor.adModel.url
                    if (!url.isNullOrEmpty()) {
                        android.support.v4.media.session.ClickAnalytics.homeFloorClick("", floor.adModel.ams_id, "", "")
                        DeepLinkRouter.openLink(
                            (payload as ImageView).context,
                            floor.adModel.ams_id,
                            "",
                            floor.adModel.type,
                            floor.adModel.url_id,
                            floor.adModel.url,
                            floor.adModel.title
                        )
                    }
                }
            }
            25 -> {
                val floor = payload as HomeItem.QualityGoodsFloor
                val adModel = floor.adModel
                val floorTitle = floor.floorTitle
                (target as NewHomeItemViewHolder).openAd(adModel, floorTitle)
            }
            26 -> {
                // A null goodsid ignores the click; otherwise the payload has to be a non-null
                // Context or the !! below throws.
                val goodsid = (target as GoodModel.DataBean).goodsid
                if (goodsid != null) {
                    val context = payload as Context?
                    GoodsDetailActivity.openGoodsDetailActivity(context!!, goodsid, "")
                }
            }
            27 -> {
                val card = target as HomeItem.CloudWarehouseGoodsCard
                val type = card.adModel.type
                // Unlike code 24, only the type is checked here, and the card's floor title is
                // passed to the router.
                if (!type.isNullOrEmpty()) {
                    DeepLinkRouter.openLink(
                        payload as Context,
                        card.adModel.ams_id,
                        card.floorTitle,
                        card.adModel.type,
                        card.adModel.url_id,
                        card.adModel.url,
                        card.adModel.title
                    )
                }
            }
            28 -> {
                val card = payload as HomeItem.LiveInspectCard
                val adModel = card.adModel
                val floorTitle = card.floorTitle
                (target as NewHomeItemViewHolder).openAd(adModel, floorTitle)
            }
            else -> {
                val context = (target as BaseViewHolder).itemView.context
                // A signed-in account with a non-empty appid opens the ad; no account or an empty
                // appid sends the user to the login page.
                val account: PersonModel? = JFApplication.getInstance().getAccount()
                if (account != null && !account.appid.isNullOrEmpty()) {
                    val model = payload as ADModel
                    // The analytics event is sent only when both ams_id and title are non-empty;
                    // the link opens even when it is not sent.
                    if (!model.ams_id.isNullOrEmpty()) {
                        val amsId = model.ams_id
                        val title = model.title
                        if (com.blankj.utilcode.util.Utils.getApp().applicationContext != null && !TextUtils.isEmpty(title)) {
                            val map = HashMap<String, Any?>()
                            if (!TextUtils.isEmpty(amsId)) {
                                map.put("", amsId)
                            }
                            map.put("ItemId", title)
                            MobclickAgent.onEventObject(
                                com.blankj.utilcode.util.Utils.getApp().applicationContext,
                                "keywords_pageClick",
                                map
                            )
                        }
                    }
                    // The ad opens with the item view's context and an empty floor title.
                    DeepLinkRouter.openLink(
                        context,
                        model.ams_id,
                        "",
                        model.type,
                        model.url_id,
                        model.url,
                        model.title
                    )
                    // Returning here skips the login page, which is reached only when the account
                    // check fails.
                    return
                }
                JYLoginActivity.startLoginPage(context)
            }
        }
    }
}
