/*
 * Routes callbacks from many unrelated screens through one class: each instance pairs a target
 * object with an integer type code, and every callback casts the target to the class that code
 * stands for and then drives that screen directly. Activity results either restart or close AI
 * creation screens, and they close group-buying payment screens. Item clicks select plans, filter
 * entries, models, goods, stores, ledger rows or images; refreshes reload lists or a web page;
 * banner clicks open deep links. Span sizes, child clicks, upload states and tag clicks ignore the
 * type code and assume one fixed target class. A type code paired with the wrong target class
 * fails at the cast with a ClassCastException.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerClickListener
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.activity.threemarket.JYThreeMarketPostDemandActivity
import com.eldetra.app.jf.adapter.JYPhase3Adapter
import com.eldetra.app.jf.bean.GoodsModel
import com.eldetra.app.jf.bean.JYImageBean
import com.eldetra.app.jf.bean.JYPhase3Bean
import com.eldetra.app.jf.bean.ModelItemBean
import com.eldetra.app.jf.bean.SuperBalance
import com.eldetra.app.jf.bean.SuperRecharge
import com.eldetra.app.jf.bean.SuperWithDraw
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.deepsearch.DeepSearchHotWordsFragment
import com.eldetra.app.jf.deepsearch.view.DeepSearchGoodsGridView
import com.eldetra.app.jf.fragment.BalanceDetailFragment
import com.eldetra.app.jf.fragment.BrandCateGoryStoreListFragment
import com.eldetra.app.jf.fragment.JYToutiaoItemFragment
import com.eldetra.app.jf.fragment.JYWebFragment
import com.eldetra.app.jf.fragment.RechargeFragment
import com.eldetra.app.jf.fragment.ShopDetailOneFragment
import com.eldetra.app.jf.fragment.ToutiaoItemRetryCoroutine
import com.eldetra.app.jf.fragment.WithdrawFragment
import com.eldetra.app.jf.fragment.WithdrawSuccessFragment
import com.eldetra.app.jf.fragment.fabric.loadCategories
import com.eldetra.app.jf.fragment.fabric.JYShellFabricCategoryFragment
import com.eldetra.app.jf.groupbuying.GroupBuyingDepositPaymentActivity
import com.eldetra.app.jf.groupbuying.GroupBuyingFinalPaymentActivity
import com.eldetra.app.jf.groupbuying.GroupBuyingSearchActivity
import com.eldetra.app.jf.model.StoreModel
import com.eldetra.app.jf.packaging.activity.MaterialFindPackageActivity
import com.eldetra.app.jf.pay.dialog.AccountDetailDialog
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.cos.xml.transfer.TransferStateListener
import com.xiaomi.push.B0_2
import app.bridge.DispatchHolder
import kotlinx.coroutines.launch
import app.permission.FragmentHelper
import app.util.DeepLinkRouter
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout.OnTagClickListener
import format.StringFormatter

/**
 * Shared callback for several screens; [type] selects which screen [target] is and what each callback does.
 */
class AiCreateListener(
    val target: Any,
    val type: Int
) : ActivityResultCallback<ActivityResult>, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, TransferStateListener, BaseQuickAdapter.SpanSizeLookup,
    com.scwang.smart.refresh.layout.listener.OnRefreshListener, BannerClickListener, OnTagClickListener {

    /**
     * Type codes 0, 3 and 5 restart the same AI screen on RESULT_OK: the screen finishes and a
     * fresh instance of the same class is started. On the view model's RESULT_CANCEL code the
     * screen only closes, and any other result code leaves it open. Code 26 and every unlisted
     * code close a payment screen, and only on RESULT_OK.
     */
    override fun onActivityResult(result: ActivityResult) {
        val instance = target
        val aRResult = result
        when (type) {
            0 -> {
                val activity = instance as AiModelInfoActivity
                if (aRResult.resultCode == Activity.RESULT_OK) {
                    // The screen is finished before the new instance starts, so the new one takes
                    // its place in the back stack instead of stacking above it.
                    activity.finish()
                    val i = Intent()
                    i.setClass(activity, AiModelInfoActivity::class.java)
                    activity.startActivity(i)
                } else if (aRResult.resultCode == activity.viewModel.RESULT_CANCEL) {
                    activity.finish()
                }
            }

            3 -> {
                val activity = instance as AiVideoCreateActivity
                // -1 is the value of Activity.RESULT_OK, so this branch matches the same success
                // case as type 0.
                if (aRResult.resultCode == -1) {
                    activity.finish()
                    val i = Intent()
                    i.setClass(activity, AiVideoCreateActivity::class.java)
                    activity.startActivity(i)
                } else if (aRResult.resultCode == activity.viewModel.RESULT_CANCEL) {
                    activity.finish()
                }
            }

            5 -> {
                val activity = instance as AiZhilinInfoActivity
                if (aRResult.resultCode == -1) {
                    activity.finish()
                    val i = Intent()
                    i.setClass(activity, AiZhilinInfoActivity::class.java)
                    activity.startActivity(i)
                } else if (aRResult.resultCode == activity.viewModel.RESULT_CANCEL) {
                    activity.finish()
                }
            }

            26 -> {
                if (aRResult.resultCode == Activity.RESULT_OK) {
                    (instance as GroupBuyingDepositPaymentActivity).finish()
                }
            }

            else -> {
                // Every type code other than 0, 3, 5 and 26 lands here and is treated as the
                // final-payment screen.
                if (aRResult.resultCode == Activity.RESULT_OK) {
                    (instance as GroupBuyingFinalPaymentActivity).finish()
                }
            }
        }
    }

    /**
     * Returns how many grid columns the item at position n spans, reading the item type from the
     * adapter's data. Titles take 6, two-merchant cells take 3 and every other item takes 1. For
     * example, in a 6-column grid this gives full-width titles, two merchant cells per row and six
     * other cells per row.
     */
    override fun getSpanSize(
        gridLayoutManager: GridLayoutManager,
        n: Int
    ): Int {
        return when (((target as JYPhase3Adapter).data[n] as JYPhase3Bean).itemType) {
            JYPhase3Bean.ITEM_TITLE -> 6
            JYPhase3Bean.ITEM_GRID_2_MERCHANTS -> 3
            else -> 1
        }
    }

    override fun onItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        n: Int
    ) {
        // Positions whose item is not a JYImageBean are ignored entirely.
        val item = baseQuickAdapter.getItem(n)
        var bean: JYImageBean?
        if (item !is JYImageBean) {
            bean = null
        } else {
            bean = item
        }
        if (bean != null) {
            val id = view.id
            val threeMarketPostDemandImageAdapterIvImage =
                R.id.three_market_post_demand_image_adapter_iv_image
            val instance = target as JYThreeMarketPostDemandActivity
            if (id == threeMarketPostDemandImageAdapterIvImage) {
                // The add placeholder opens the image picker and passes the currently selected
                // media along. A real image instead opens the previewer at its own position over
                // the recycler view.
                if (bean.isAddImage) {
                    FragmentHelper.openImagePicker(
                        instance,
                        false,
                        3,
                        instance.getSelectedMedia()
                    )
                } else {
                    FragmentHelper.previewImages(
                        instance,
                        n,
                        instance.mBinding.threeMarketPostDemandRecyclerView,
                        true,
                        B0_2(baseQuickAdapter, instance),
                        instance.getSelectedMedia()
                    )
                }
            } else if (id == R.id.three_market_post_demand_image_adapter_iv_delete && baseQuickAdapter
                    .getData().size > n
            ) {
                // The delete branch runs only while n is inside the adapter data. The entry at the
                // same index in imagePaths is removed under its own size check, so imagePaths
                // stays index-aligned with the adapter while it is long enough.
                baseQuickAdapter.remove(n)
                if (instance.imagePaths.size > n) {
                    instance.imagePaths.removeAt(n)
                }
                // Once fewer than three cells remain, the add placeholder is appended unless the
                // last cell already is one. Example: with three real images, deleting one leaves
                // two cells whose last is real, so a placeholder is appended and there are three
                // cells again.
                if (baseQuickAdapter.getData().size < 3) {
                    val item2 =
                        baseQuickAdapter.getItem(baseQuickAdapter.getItemCount() - 1)
                    val item3: JYImageBean?
                    if (item2 !is JYImageBean) {
                        item3 = null
                    } else {
                        item3 = item2
                    }
                    if (item3 != null && !item3.isAddImage) {
                        @Suppress("UNCHECKED_CAST")
                        (baseQuickAdapter as BaseQuickAdapter<JYImageBean, *>).addData(JYImageBean(true))
                    }
                }
                // Runs after every delete, whether or not a placeholder was appended.
                instance.updateImageCount()
            }
        }
    }

    /**
     * Dispatches a list-item tap at position n by type code. The else branch treats every unlisted
     * code as the image grid of the material-find-package screen.
     */
    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        n: Int
    ) {
        // Only set and read in case 13, where it holds the goods id to open.
        var bu: String
        val instance = target
        when (type) {
            1 -> {
                (instance as AiOneKeyPlanFragment).selectPlan(n)
            }

            2 -> {
                val aiOptionSelectDialog = instance as AiOptionSelectDialog
                // The chosen option goes to the callback before the dialog closes; with no
                // callback set, the tap only dismisses the dialog.
                val callback = aiOptionSelectDialog.callback
                if (callback != null) {
                    callback.invoke(aiOptionSelectDialog.options[n])
                }
                aiOptionSelectDialog.dismiss()
            }

            4 -> {
                (instance as AiVideoPlanFragment).showPlan(n)
            }

            6 -> {
                val zongheFilterPopup = instance as ZongheFilterPopup
                // Clears every selection and then flips the tapped entry. Because that entry was
                // just cleared, the flip always leaves it selected, so exactly one entry ends up
                // selected. The listener receives that entry with its index, and then the popup
                // closes if it is showing.
                for (items in zongheFilterPopup.items) {
                    items.isSelected = false
                }
                zongheFilterPopup.items.get(n).isSelected = !zongheFilterPopup.items.get(
                    n
                ).isSelected
                val listener = zongheFilterPopup.selectListener
                if (listener != null) {
                    listener.invoke(zongheFilterPopup.items.get(n), n)
                }
                if (zongheFilterPopup.popupWindow.isShowing) {
                    zongheFilterPopup.popupWindow.dismiss()
                }
            }

            7 -> {
                val storeFilterPopup = instance as StoreFilterPopup
                // Follows the same single-select steps as type 6: the tapped store ends up as the
                // only selected item, the callback receives it with n, and the popup closes.
                for (items2 in storeFilterPopup.items) {
                    items2.isSelected = false
                }
                storeFilterPopup.items.get(n).isSelected = !storeFilterPopup.items.get(
                    n
                ).isSelected
                val callback = storeFilterPopup.selectCallback
                if (callback != null) {
                    callback.invoke(storeFilterPopup.items.get(n), n)
                }
                if (storeFilterPopup.popupWindow.isShowing) {
                    storeFilterPopup.popupWindow.dismiss()
                }
            }

            8 -> {
                val modelListFragment = instance as ModelListFragment
                // Publishes the tapped model's image through modelImg and records its id under
                // "model_id" in the prompt JSON. Gson's addProperty replaces any earlier value for
                // that key, so only the latest tap is kept.
                val modelImg = modelListFragment.getViewModel().modelImg
                val listAdapter = modelListFragment.listAdapter
                modelImg.value = (listAdapter.getData().get(n) as ModelItemBean).image
                modelListFragment.getViewModel().mianliaoPromptCreateJsonObject.addProperty(
                    "model_id",
                    (listAdapter.getData().get(n) as ModelItemBean).id
                )
            }

            9 -> {
                (instance as ViewPlanDialog).selectPlan(n)
            }

            12 -> {
                val deepSearchHotWordsFragment = instance as DeepSearchHotWordsFragment
                val viewModel = deepSearchHotWordsFragment.viewModel
                // When no chat fragment exists yet, the selected index and the message list are
                // reset, so the query starts with no earlier messages; an existing chat keeps
                // both.
                if (viewModel.chatFragment == null) {
                    viewModel.selectedIndex = -1
                    viewModel.messages.clear()
                }
                val supportFragmentManager =
                    deepSearchHotWordsFragment.deepSearchActivity.getSupportFragmentManager()
                val beginTransaction = StringFormatter
                    .beginTransaction(supportFragmentManager, supportFragmentManager)
                // The tapped hot word is stored as the query before the transaction is handed to
                // showOrAddFragment, so the query is already in place when the fragment for index
                // 1 is shown in R.id.content.
                viewModel.query = baseQuickAdapter.getData().get(n) as String
                viewModel.showOrAddFragment(
                    beginTransaction,
                    1,
                    R.id.content
                )
            }

            13 -> {
                val deepSearchGoodsGridView = instance as DeepSearchGoodsGridView
                val item2 = baseQuickAdapter.getItem(n) as GoodsModel
                val context = deepSearchGoodsGridView.context
                // Prefers goods_id and falls back to id; when both are empty, an empty string is
                // passed on to the detail screen.
                if (!TextUtils.isEmpty(item2.goods_id)) {
                    bu = item2.goods_id
                } else if (!TextUtils.isEmpty(item2.id)) {
                    bu = item2.id
                } else {
                    bu = ""
                }
                GoodsDetailActivity.openGoodsDetailActivity(context, bu)
            }

            14 -> {
                val balanceDetailFragment = instance as BalanceDetailFragment
                // Only rows with itemTy 1 open the detail dialog. Their cartPar must be non-null
                // because of the !!, and it is passed as a Serializable under "data". Cases 20 and
                // 22 repeat this pattern for recharge rows (Parcelable under "data") and withdraw
                // rows (Serializable under "dataWith").
                val balance = balanceDetailFragment.items[n] as SuperBalance
                if (balance.itemTy == 1) {
                    val bundle = Bundle()
                    bundle.putSerializable("data", balance.cartPar!!)
                    val accountDetailDialog = AccountDetailDialog()
                    accountDetailDialog.arguments = bundle
                    accountDetailDialog.showDialog(
                        "",
                        balanceDetailFragment.childFragmentManager
                    )
                }
            }

            15 -> {
                val brandCateGoryStoreListFragment =
                    instance as BrandCateGoryStoreListFragment
                // Opens the store detail screen for the tapped store with its id as an extra. The
                // fragment must be attached to an activity, because the !! on activity throws
                // otherwise.
                val intent = Intent(
                    brandCateGoryStoreListFragment.activity,
                    JYShopDetailNewActivity::class.java
                )
                intent.putExtra("", (brandCateGoryStoreListFragment.adapter.getData().get(n) as StoreModel)
                    .id)
                brandCateGoryStoreListFragment.activity!!.startActivity(intent)
            }

            20 -> {
                val rechargeFragment = instance as RechargeFragment
                val recharge = rechargeFragment.itemList[n] as SuperRecharge
                // Recharge rows use putParcelable, so cartPar here has to be Parcelable rather
                // than Serializable.
                if (recharge.itemTy == 1) {
                    val bundle2 = Bundle()
                    bundle2.putParcelable("data", recharge.cartPar!!)
                    val accountDetailDialog2 = AccountDetailDialog()
                    accountDetailDialog2.arguments = bundle2
                    accountDetailDialog2.showDialog(
                        "",
                        rechargeFragment.childFragmentManager
                    )
                }
            }

            22 -> {
                val withdrawFragment = instance as WithdrawFragment
                val draw = withdrawFragment.adapterData[n] as SuperWithDraw
                if (draw.itemTy == 1) {
                    val bundle3 = Bundle()
                    bundle3.putSerializable("dataWith", draw.cartPar!!)
                    val accountDetailDialog3 = AccountDetailDialog()
                    accountDetailDialog3.arguments = bundle3
                    accountDetailDialog3.showDialog(
                        "",
                        withdrawFragment.childFragmentManager
                    )
                }
            }

            else -> {
                // Taps on items that are not images are ignored. The add placeholder opens the
                // picker with every real image that has media; a real image opens the previewer at
                // n.
                val item3 = baseQuickAdapter.getItem(n)
                val bean = if (item3 !is JYImageBean) {
                    null
                } else {
                    item3
                }
                if (bean != null) {
                    val addImage = bean.isAddImage
                    val materialFindPackageActivity = instance as MaterialFindPackageActivity
                    if (addImage) {
                        val list = java.util.ArrayList<Any?>()
                        val adapter = materialFindPackageActivity.mAdapter
                        // Gathers media from the activity's own adapter, skipping placeholders and
                        // entries without media, so the picker receives only the images already
                        // chosen.
                        if (adapter.getData().size > 0) {
                            val size = adapter.getData().size
                            var index = 0
                            while (true) {
                                if (index >= size) {
                                    break
                                }
                                val item = adapter.getData().get(index)
                                val imageBean: JYImageBean?
                                if (item !is JYImageBean) {
                                    imageBean = null
                                } else {
                                    imageBean = item
                                }
                                if (imageBean != null && !imageBean.isAddImage && imageBean.media != null) {
                                    list.add(imageBean.media)
                                }
                                ++index
                            }
                        }
                        FragmentHelper.openImagePicker(materialFindPackageActivity, true, 2, list)
                    } else {
                        // For the preview, the media list is rebuilt from the clicked adapter
                        // using the same filter. n is an adapter position, so it matches an index
                        // in list2 only while every cell before it is a real image with media.
                        // Example: with cells [A, B, placeholder], tapping B gives n = 1, and
                        // list2 is [A, B], so index 1 is B.
                        val list2 = java.util.ArrayList<Any?>()
                        val size2 = baseQuickAdapter.getData().size
                        var index = 0
                        while (true) {
                            if (index >= size2) {
                                break
                            }
                            val item = baseQuickAdapter.getData().get(index)
                            val imageBean: JYImageBean?
                            if (item !is JYImageBean) {
                                imageBean = null
                            } else {
                                imageBean = item
                            }
                            if (imageBean != null && !imageBean.isAddImage && imageBean.media != null) {
                                list2.add(imageBean.media)
                            }
                            ++index
                        }
                        FragmentHelper.previewImages(
                            materialFindPackageActivity,
                            n,
                            materialFindPackageActivity.mBinding.listView as RecyclerView?,
                            true,
                            DispatchHolder(
                                materialFindPackageActivity,
                                17
                            ),
                            list2
                        )
                    }
                }
            }
        }
    }

    /**
     * Type 18 sends paging back to page 1 and runs ToutiaoItemRetryCoroutine in the fragment's
     * lifecycle scope, so the work is cancelled when that lifecycle ends. Type 19 reloads the web
     * page. Every other code reloads the fabric categories in the fragment's lifecycle scope.
     */
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        when (type) {
            18 -> {
                val jyToutiaoItemFragment = target as JYToutiaoItemFragment
                // Both page and lastPage are reset before the coroutine launches, so the load
                // starts from the first page.
                jyToutiaoItemFragment.page = 1
                jyToutiaoItemFragment.lastPage = 1
                jyToutiaoItemFragment.lifecycleScope.launch {
                    ToutiaoItemRetryCoroutine(jyToutiaoItemFragment)
                }
            }

            19 -> {
                val agentWeb = (target as JYWebFragment).agentWeb
                // When agentWeb is null, the pull triggers nothing here.
                if (agentWeb != null) {
                    agentWeb
                        .urlLoader
                        .reload()
                }
            }

            else -> {
                val jyShellFabricCategoryFragment =
                    target as JYShellFabricCategoryFragment
                jyShellFabricCategoryFragment.lifecycleScope.launch {
                    jyShellFabricCategoryFragment.loadCategories()
                }
            }
        }
    }

    /**
     * Forwards every upload state change to the helper, whatever the type code.
     */
    override fun onStateChanged(transferState: TransferState) {
        (target as CosUploadDownloadHelper).dispatchUploadState(transferState)
    }

    /**
     * Type 21 opens the shop-detail banner at n as a deep link. Every other code is the
     * withdraw-success banner, which also reports a click event before opening its link.
     */
    override fun onBannerClick(n: Int, view: View) {
        when (type) {
            21 -> {
                val shopDetailOneFragment = target as ShopDetailOneFragment
                val banner = (shopDetailOneFragment.binding.i as NineOneCommonBanner).getData()[n]
                DeepLinkRouter.openLink(
                    shopDetailOneFragment.requireContext(),
                    banner.ams_id,
                    "",
                    banner.type,
                    banner.url_id,
                    banner.url,
                    banner.title
                )
            }

            else -> {
                val withdrawSuccessFragment = target as WithdrawSuccessFragment
                val binding = withdrawSuccessFragment.binding!!
                val data = (binding.f as NineOneCommonBanner).getData()
                // Null banner data or an n outside the data ignores the tap.
                if (data != null && n < data.size) {
                    val aDModel = data[n]
                    // Placeholder banners and banners showing a local default image (a non-zero
                    // defaultImageRes) are not clickable.
                    if (!aDModel.isPlaceholderImage && aDModel.defaultImageRes == 0) {
                        val adAmsId = aDModel.ams_id
                        // The click event is reported only for an ad with a non-empty ams_id and
                        // only when an application context is available. The link below opens in
                        // either case.
                        if (adAmsId != null && adAmsId.length != 0) {
                            val ams_id = aDModel.ams_id
                            Utils.getApp().applicationContext?.let {
                                if (!TextUtils.isEmpty(ams_id)) {
                                    // Logs depost_ad_click with the ad id as ItemId and a fixed
                                    // source-module label as srcModule.
                                    SharedHelpers.reportEvent(
                                        "depost_ad_click", SharedHelpers.mapOfTwo(
                                            "ItemId",
                                            ams_id,
                                            "srcModule",
                                            "提现页面下方广告"
                                        )
                                    )
                                }
                            }
                        }
                        DeepLinkRouter.openLink(
                            (binding.f as NineOneCommonBanner).getContext(),
                            aDModel.ams_id,
                            "",
                            aDModel.type,
                            aDModel.url_id,
                            aDModel.url,
                            aDModel.title
                        )
                    }
                }
            }
        }
    }

    /**
     * Tapping a search-history tag removes it from history. If pType is 3 or below 1, the tag is
     * searched with gotoActivity; any other pType of 1 or more returns it as RESULT_OK data. Every
     * pType of 1 or more also finishes the activity. Any exception inside the try is printed and
     * swallowed, and the method always returns false.
     */
    override fun onTagClick(
        view: View,
        n: Int,
        flowLayout: FlowLayout?
    ): Boolean {
        val groupBuyingSearchActivity = target as GroupBuyingSearchActivity
        try {
            val binding = groupBuyingSearchActivity.mBinding
            if ((binding.historyFlowLayout as TagFlowLayout).adapter != null) {
                val adapter =
                    (groupBuyingSearchActivity.mBinding.historyFlowLayout as TagFlowLayout).adapter
                // A tap with n at or beyond the adapter count is ignored.
                if (n < adapter.count) {
                    val select =
                        (groupBuyingSearchActivity.mBinding.historyFlowLayout as TagFlowLayout).adapter.getItem(
                            n
                        ) as String
                    // If history is null, the !! throws and the catch below swallows it. The tag
                    // has only been read at that point, so the tap has no other effect.
                    groupBuyingSearchActivity.history!!.removeAt(n)
                    val pType = groupBuyingSearchActivity.pType
                    if (pType >= 1) {
                        if (pType == 3) {
                            groupBuyingSearchActivity.gotoActivity(select)
                        } else {
                            val intent = Intent()
                            intent.putExtra("data", select)
                            groupBuyingSearchActivity.setResult(-1, intent)
                        }
                        groupBuyingSearchActivity.finish()
                    } else {
                        groupBuyingSearchActivity.gotoActivity(select)
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return false
    }
}
