/*
 * Routes view clicks from many screens through one OnClickListener: the action number given at
 * construction picks a branch, and that branch casts target to the single screen, fragment or
 * dialog type it expects, so a mismatched pair fails with a ClassCastException only when clicked.
 * Action 0 serves NewConfirmOrderActivity and dispatches again on the clicked view id, to launch
 * editors through the activity's launcher, switch the delivery mode, show notes, toggle agreement
 * and price options, or check and submit the order. Most other actions finish an activity, dismiss
 * a dialog, remove a fragment from its manager or open another screen. Action 23 also launches
 * through the confirm-order activity's launcher and records resumeState first, as action 0 does.
 * Any number without its own branch falls to the FollowDynamicFragment case.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout

import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.auction.JYAuctionActivity
import com.eldetra.app.jf.activity.order.activity.SearchOrderListActivity
import com.eldetra.app.jf.activity.postalGroupOrder.fragment.PostalGroupOrderFragment
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.OrderBean
import com.eldetra.app.jf.event.BrandCategoryChangeClassIdEvent
import com.eldetra.app.jf.fragment.BrandCategoryDrawerFragment
import com.eldetra.app.jf.fragment.circle.FollowDynamicFragment
import com.eldetra.app.jf.model.circle.VipAccount
import com.eldetra.app.jf.view.OrderGoodsView
import format.StringFormatter
import navigation.ActivityNavigator
import app.util.CommonUtils

/**
 * Click listener shared by several screens.
 * [target] is the owning object, [action] selects which handler runs.
 */
class ConfirmOrderClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * The listener keeps no state of its own; every effect lands on target or on views and view
     * models reached through it. Actions 0 and 23 read v.id, action 28 reads v.tag, and action 3
     * passes v on.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as NewConfirmOrderActivity
                // Stored before any branching, so the delivery-tab branch below reads it back as
                // the tab that was just tapped.
                activity.resumeState = v.id
                val clickedId = v.id
                if (clickedId == R.id.confirm_order_ll_sender_container) {
                    val intent = Intent(activity, JYSenderActivity::class.java)
                    // Every editor here is opened through the activity's launcher rather than
                    // startActivity, so its result comes back to the activity.
                    activity.launcher.launch(intent)
                } else if (clickedId == R.id.confirm_order_ll_orderer_container) {
                    val intent = Intent(activity, JYEditorPlaceOrderActivity::class.java)
                    // The non-null assertion throws if no order is loaded yet; the order's contact
                    // goes to the editor with the post-event flag set to true.
                    val bean = activity.currentOrder!!
                    intent.putExtra("intent_key_place_order_info_model", bean.contact)
                    intent.putExtra("intent_key_post_event", true)
                    activity.launcher.launch(intent)
                } else if (clickedId == R.id.confirm_order_tv_consignee_name
                    || clickedId == R.id.confirm_order_tv_consignee_address
                ) {
                    val intent = Intent(activity, JYAddressEditorActivity::class.java)
                    // Tells the address editor its caller through the value 80 under
                    // intent_from_where.
                    intent.putExtra("intent_from_where", 80)
                    activity.launcher.launch(intent)
                } else if (clickedId == R.id.confirm_order_tv_switch_expressage
                    || clickedId == R.id.confirm_order_tv_switch_warehouse
                ) {
                    // Because resumeState was set to v.id at the top of this branch, switchId is
                    // the tab id that was tapped.
                    val switchId = activity.resumeState
                    // Only react when the tapped tab is not already the current delivery mode
                    if ((switchId != R.id.confirm_order_tv_switch_expressage || activity.deliveryType != 0)
                        && (switchId != R.id.confirm_order_tv_switch_warehouse || activity.deliveryType != 1)
                    ) {
                        // Example: with deliveryType 1 and the expressage tab tapped, the left tab
                        // background is set, the expressage label becomes bold and the warehouse
                        // label normal, and deliveryType becomes 0. Tapping expressage again with
                        // deliveryType 0 fails the check above and changes nothing.
                        val background = if (activity.resumeState == R.id.confirm_order_tv_switch_expressage)
                            R.drawable.img_confirm_order_tab_switch_left
                        else
                            R.drawable.img_confirm_order_tab_switch_right
                        (activity.binding.tableLayout as LinearLayout).setBackgroundResource(background)
                        // The two labels get opposite typefaces, so only the tapped tab is bold.
                        val expressageTypeface = if (activity.resumeState == R.id.confirm_order_tv_switch_expressage)
                            Typeface.defaultFromStyle(Typeface.BOLD)
                        else
                            Typeface.defaultFromStyle(Typeface.NORMAL)
                        (activity.binding.btnLayout4 as TextView).typeface = expressageTypeface
                        val warehouseTypeface = if (activity.resumeState == R.id.confirm_order_tv_switch_warehouse)
                            Typeface.defaultFromStyle(Typeface.BOLD)
                        else
                            Typeface.defaultFromStyle(Typeface.NORMAL)
                        (activity.binding.emptyView as TextView).typeface = warehouseTypeface
                        if (activity.resumeState == R.id.confirm_order_tv_switch_expressage) {
                            // 0 is paired with the expressage tab and 1 with the warehouse tab,
                            // both here and in the confirm checks below.
                            activity.deliveryType = 0
                        } else {
                            activity.deliveryType = 1
                            // Moving to warehouse also clears hasKB on the view model; moving back
                            // to expressage leaves hasKB as it is.
                            activity.viewModel.hasKB = false
                        }
                        // Runs only after the background, typefaces and deliveryType are updated,
                        // so the activity refreshes for the new mode.
                        activity.refreshDeliveryMode()
                    }
                } else if (clickedId == R.id.confirm_order_tv_notification) {
                    // The order is null-checked here: with no order or an empty order_note the tap
                    // does nothing, otherwise the note becomes the dialog body with fixed title
                    // and button texts.
                    val bean = activity.currentOrder
                    if (bean != null && !TextUtils.isEmpty(bean.order_note)) {
                        activity.showCommonDialog(
                            bean.order_note,
                            "\u6e29\u99a8\u63d0\u793a",
                            "\u6211\u77e5\u9053\u4e86"
                        )
                    }
                } else if (clickedId == R.id.wuyou_img) {
                    // Asserted non-null, so a tap before an order is loaded throws; the web page
                    // opens only when safe_note is non-empty, with the order's safe_price_name and
                    // safe_note.
                    val bean = activity.currentOrder!!
                    if (!TextUtils.isEmpty(bean.safe_note)) {
                        JYWebH5Activity.startPage(
                            activity,
                            activity.currentOrder!!.safe_price_name,
                            activity.currentOrder!!.safe_note,
                            0,
                            true
                        )
                    }
                } else if (clickedId == R.id.confirm_order_tv_nine_one_agreement) {
                    // Flips the agreement view's selected state and gives the same new value to
                    // textBtn10's enabled flag, so textBtn10 is enabled only while the agreement
                    // is selected.
                    val selected = (activity.binding.bannerViewPager as TextView).isSelected
                    val binding = activity.binding
                    val newSelected = !selected
                    (binding.bannerViewPager as TextView).isSelected = newSelected
                    activity.binding.textBtn10.isEnabled = newSelected
                } else if (clickedId == R.id.confirm_order_tv_confirm) {
                    // Checks run in order, and each failure shows a toast and stops: no order,
                    // then for deliveryType 0 a missing receiving address or express choice, then
                    // an empty sender id. With deliveryType 1 the address and express checks are
                    // skipped.
                    if (activity.currentOrder == null) {
                        if (!TextUtils.isEmpty("\u5546\u54c1\u4e0d\u5b58\u5728,\u65e0\u6cd5\u751f\u6210\u8ba2\u5355!")) {
                            CommonUtils.showFormattedToast("\u5546\u54c1\u4e0d\u5b58\u5728,\u65e0\u6cd5\u751f\u6210\u8ba2\u5355!")
                        }
                    } else {
                        if (activity.deliveryType == 0) {
                            if (activity.viewModel.currentRecAddress == null) {
                                if (!TextUtils.isEmpty("\u8bf7\u9009\u62e9\u6536\u8d27\u4eba\u5730\u5740\u4fe1\u606f!")) {
                                    CommonUtils.showFormattedToast("\u8bf7\u9009\u62e9\u6536\u8d27\u4eba\u5730\u5740\u4fe1\u606f!")
                                }
                                return
                            }
                            if (activity.viewModel.expressBean == null) {
                                if (!TextUtils.isEmpty("\u8bf7\u5148\u9009\u62e9\u5feb\u9012/\u7269\u6d41!")) {
                                    CommonUtils.showFormattedToast("\u8bf7\u5148\u9009\u62e9\u5feb\u9012/\u7269\u6d41!")
                                }
                                return
                            }
                        }
                        // Only the id of default_daddress is tested for emptiness;
                        // default_daddress itself is read without a null check.
                        val senderId = activity.currentOrder!!.default_daddress.id
                        if (TextUtils.isEmpty(senderId)) {
                            if (!TextUtils.isEmpty("\u8bf7\u5b8c\u5584\u53d1\u8d27\u4eba\u4fe1\u606f!")) {
                                CommonUtils.showFormattedToast("\u8bf7\u5b8c\u5584\u53d1\u8d27\u4eba\u4fe1\u606f!")
                            }
                        } else {
                            // When is_quality_store is 1, the per-item messages collected in the
                            // order tab are handed to the view model before the order is created;
                            // an empty map sends nothing.
                            if (activity.currentOrder!!.is_quality_store == 1) {
                                // firstOrderTabFragment is used while visible, otherwise
                                // secondOrderTabFragment is taken without checking whether it is
                                // visible.
                                val orderTab = if (activity.firstOrderTabFragment.isVisible) activity.firstOrderTabFragment else activity.secondOrderTabFragment
                                if ((orderTab.binding.orderGoodsView as OrderGoodsView).mMessageMap.size > 0) {
                                    orderTab.requireOrderActivity().viewModel
                                        .changeMessage((orderTab.binding.orderGoodsView as OrderGoodsView).mMessageMap)
                                }
                            }
                            // addRefreshImage runs before createOrder, which receives the view
                            // model's orderBean and the current deliveryType.
                            activity.addRefreshImage()
                            activity.viewModel.createOrder(activity.viewModel.orderBean, activity.deliveryType)
                        }
                    }
                } else if (clickedId == R.id.wuyou_price) {
                    val binding = activity.binding
                    // The new state is the inverse of textBtn6's current one; is_wuyou is then
                    // written as "1" when selected and "0" otherwise.
                    val selected = !(activity.binding.textBtn6 as TextView).isSelected
                    (binding.textBtn6 as TextView).isSelected = selected
                    activity.viewModel.orderBean.is_wuyou =
                        if ((activity.binding.textBtn6 as TextView).isSelected) "1" else "0"
                    // Must follow the is_wuyou write, so the recomputed price reflects the new
                    // flag.
                    activity.refreshOrderPrice()
                }
            }
            1 -> {
                val activity = target as NewQualitySizeActivity
                // The result is set before finish, so the caller receives this intent with
                // RESULT_OK.
                activity.setResult(Activity.RESULT_OK, activity.buildResultIntent())
                activity.finish()
            }
            2 -> {
                val activity = target as OrderServiceActivity
                // Same pattern as action 1, with the view model building the returned intent from
                // its data.
                activity.setResult(Activity.RESULT_OK, activity.viewModel.transformDataToIntent())
                activity.finish()
            }
            // The activity is passed to its own toggleHistoryExpand together with the clicked
            // view.
            3 -> (target as SearchOrderListActivity).let { it.toggleHistoryExpand(it, v) }
            4 -> PostalGroupOrderFragment.openGroupBuyingMain(target as PostalGroupOrderFragment)
            5 -> (target as com.eldetra.app.jf.activity.roughSketch.activity.AiMaterialActivity).finish()
            6 -> (target as com.eldetra.app.jf.activity.roughSketch.activity.RoughImageActivity).finish()
            // Actions 7 to 10, 13 and 16 share one shape: open AiHistoryActivity with an isVideo
            // extra, then finish the current screen so it leaves the back stack. Only action 13
            // sends isVideo as true.
            7 -> {
                val o = target as com.eldetra.app.jf.activity.roughSketch.aicreate.AOneKeyInfoActivity
                val intent = Intent()
                intent.putExtra("isVideo", false)
                intent.setClass(o, com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity::class.java)
                o.startActivity(intent)
                o.finish()
            }
            8 -> {
                val o = target as com.eldetra.app.jf.activity.roughSketch.aicreate.AiDanpinInfoActivity
                val intent = Intent()
                intent.putExtra("isVideo", false)
                intent.setClass(o, com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity::class.java)
                o.startActivity(intent)
                o.finish()
            }
            9 -> {
                val o = target as com.eldetra.app.jf.activity.roughSketch.aicreate.AiHuaxingInfoActivity
                val intent = Intent()
                intent.putExtra("isVideo", false)
                intent.setClass(o, com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity::class.java)
                o.startActivity(intent)
                o.finish()
            }
            10 -> {
                val o = target as com.eldetra.app.jf.activity.roughSketch.aicreate.AiModelInfoActivity
                val intent = Intent()
                intent.putExtra("isVideo", false)
                intent.setClass(o, com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity::class.java)
                o.startActivity(intent)
                o.finish()
            }
            // Drops the plans entry and sets serverPathName before finishing the host activity; if
            // the fragment is not attached, activity is null and only the view-model changes
            // happen.
            11 -> {
                val o = target as com.eldetra.app.jf.activity.roughSketch.aicreate.AiOneKeyPlanFragment
                o.viewModel.mianliaoPromptCreateJsonObject.remove("plans")
                o.viewModel.serverPathName = "/prompt/content/plan"
                val intent2 = o.activity
                if (intent2 != null) {
                    intent2.finish()
                }
            }
            12 -> (target as com.eldetra.app.jf.activity.roughSketch.aicreate.AiOptionSelectDialog).dismiss()
            13 -> {
                val o = target as com.eldetra.app.jf.activity.roughSketch.aicreate.AiVideoCreateActivity
                val intent = Intent()
                intent.putExtra("isVideo", true)
                intent.setClass(o, com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity::class.java)
                o.startActivity(intent)
                o.finish()
            }
            // activity is null when the fragment is not attached, and then the safe call does
            // nothing.
            14 -> (target as com.eldetra.app.jf.activity.roughSketch.aicreate.AiVideoPlanFragment).activity?.finish()
            15 -> (target as com.eldetra.app.jf.activity.roughSketch.aicreate.AiWaterDialog).dismiss()
            16 -> {
                val o = target as com.eldetra.app.jf.activity.roughSketch.aicreate.AiZhilinInfoActivity
                val intent = Intent()
                intent.putExtra("isVideo", false)
                intent.setClass(o, com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity::class.java)
                o.startActivity(intent)
                o.finish()
            }
            17 -> {
                // Actions 17 to 19 remove the fragment itself in a new transaction sent with
                // commit, which runs later rather than at once. Actions 17 and 19 skip the removal
                // when the fragment has no activity; action 18 reaches the manager through
                // requireAiActivity.
                val o = target as com.eldetra.app.jf.activity.roughSketch.aicreate.EnvPropsFragment
                val intent = o.activity
                if (intent != null) {
                    val fragmentManager = intent.supportFragmentManager ?: return
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(o)
                    transaction.commit()
                }
            }
            18 -> {
                val o = target as com.eldetra.app.jf.activity.roughSketch.aicreate.ModelActionFragment
                o.requireAiActivity().supportFragmentManager
                    .let {
                        val transaction = it.beginTransaction()
                        transaction.remove(o)
                        transaction.commit()
                    }
            }
            19 -> {
                val o = target as com.eldetra.app.jf.activity.roughSketch.aicreate.ModelListFragment
                val intent = o.activity
                if (intent != null) {
                    intent.supportFragmentManager.let {
                        val transaction = it.beginTransaction()
                        transaction.remove(o)
                        transaction.commit()
                    }
                }
            }
            20 -> {
                // When the history fragment is missing or hidden it is shown or added; a tap while
                // it is visible opens its delete dialog instead.
                val o = target as com.eldetra.app.jf.deepsearch.DeepSearchActivity
                val deepSearchHistoryFragment = o.viewModel.historyFragment
                if (deepSearchHistoryFragment == null || !deepSearchHistoryFragment.isVisible) {
                    val supportFragmentManager = o.supportFragmentManager
                    // The transaction comes from StringFormatter.beginTransaction and is handed
                    // over with the value 2 and the R.id.content container.
                    o.viewModel.showOrAddFragment(
                        StringFormatter.beginTransaction(supportFragmentManager, supportFragmentManager),
                        2,
                        R.id.content
                    )
                } else {
                    val nHistoryFragment = o.viewModel.historyFragment ?: return
                    nHistoryFragment.showDeleteDialog(null, 0)
                }
            }
            21 -> (target as BrandCategoryDrawerFragment).let {
                // Posts the fragment's selectedClassId on the default bus; this branch does
                // nothing else, and any reaction belongs to subscribers.
                app.event.EventBus.getDefault().post(BrandCategoryChangeClassIdEvent(it.selectedClassId))
            }
            22 -> (target as com.eldetra.app.jf.fragment.NewTabAccountFragment).showSignInIfNeeded()
            23 -> {
                val o = target as com.eldetra.app.jf.fragment.OrderTabFragment
                // Only the express container is handled; any other view id reaching action 23 does
                // nothing.
                if (v.id == R.id.confirm_order_ll_express_container) {
                    // An express choice needs a receiving address first; without one a toast is
                    // shown and nothing is launched.
                    if (o.requireOrderActivity().viewModel.currentRecAddress == null) {
                        if (!TextUtils.isEmpty("请选择收货人地址信息")) {
                            CommonUtils.showFormattedToast("请选择收货人地址信息")
                        }
                    } else {
                        val intent = Intent(o.requireOrderActivity(), NewExpressActivity::class.java)
                        // Extras are added only when an order is loaded; with a null order the
                        // express screen still launches, just without them.
                        val nCurrentOrder: OrderBean? = o.requireOrderActivity().currentOrder
                        if (nCurrentOrder != null) {
                            intent.putExtra("weight", nCurrentOrder.sum_weight)
                            // goods_List is serialized to JSON only when non-null, while
                            // goods_gift is serialized without that check.
                            if (o.requireOrderActivity().viewModel.goods_List != null) {
                                intent.putExtra("goods", com.blankj.utilcode.util.GsonUtils.toJson(o.requireOrderActivity().viewModel.goods_List))
                            }
                            val nCurrentRecAddressBean = o.requireOrderActivity().viewModel.currentRecAddress!!
                            intent.putExtra("address", nCurrentRecAddressBean)
                            intent.putExtra("catid", o.requireOrderActivity().viewModel.catid)
                            // The activity's orderFromSource is sent under the key expressId.
                            intent.putExtra("expressId", o.requireOrderActivity().orderFromSource)
                            val nCurrentRecAddress = o.requireOrderActivity().viewModel.currentRecAddress!!
                            intent.putExtra("address_id", nCurrentRecAddress.address_id)
                            intent.putExtra("gift", com.blankj.utilcode.util.GsonUtils.toJson(o.requireOrderActivity().viewModel.goods_gift))
                        }
                        // Set just before launch, as in action 0, so the activity's resumeState
                        // holds the express container id when the launch happens.
                        o.requireOrderActivity().resumeState = v.id
                        o.requireOrderActivity().launcher.launch(intent)
                    }
                }
            }
            24 -> (target as com.eldetra.app.jf.fragment.ProductBannerFragment).onBackPressed()
            25 -> {
                val o = target as com.eldetra.app.jf.fragment.SelectPdFragment
                val nSelectedItems = o.list
                // The fragment's list is joined with commas into one string, so [3, 7] is sent as
                // "3,7".
                o.viewModel.delGoods(nSelectedItems.joinToString(","))
            }
            26 -> {
                val o = target as com.eldetra.app.jf.fragment.ShoppingCartFragment
                val tempSpecList = o.viewModel.tempSpecList
                val tempGoodsList = o.viewModel.tempGoodsList
                val tempCangList = o.viewModel.tempCangList
                val nSelectedActionId = o.selectedActionId
                // The delete action resets the count to "0.00" and appends the cang ids to the
                // spec list before sending. When resizeList returns true, the edit bar and bottom
                // layout are hidden.
                if (nSelectedActionId == (o.binding.shopCustomGoods as TextView).id) {
                    o.viewModel.goodsNum.setValue("0.00")
                    tempSpecList.addAll(tempCangList)
                    o.viewModel.delProduce(tempSpecList.joinToString(","))
                    if (o.viewModel.resizeList()) {
                        o.binding.llEditBar.setVisibility(View.GONE)
                        o.binding.tabShopBottomLl.setVisibility(View.GONE)
                    }
                } else if (nSelectedActionId == o.binding.intoCollect.getId()) {
                    tempSpecList.addAll(tempCangList)
                    o.viewModel.collectProduce(tempGoodsList.joinToString(","), tempSpecList.joinToString(","))
                } else {
                    o.viewModel.requestMakeDepot(tempSpecList.joinToString(","))
                }
            }
            27 -> {
                val o = target as com.eldetra.app.jf.fragment.auction.JYAuctionHomeFragment
                val jYAuctionHomeFragment = o.activity
                // The drawer opens only when the host activity is a JYAuctionActivity; with any
                // other host, or none, the tap does nothing.
                val auctionActivity: JYAuctionActivity? = if (jYAuctionHomeFragment !is JYAuctionActivity) null else jYAuctionHomeFragment
                if (auctionActivity != null) {
                    // backButton, cast to FrameLayout, is the child passed to openDrawer on
                    // titleLayout, cast to DrawerLayout.
                    val drawerBinding = auctionActivity.binding!!
                    val contentBinding = auctionActivity.binding!!
                    val drawerContent = contentBinding.backButton as FrameLayout
                    (drawerBinding.titleLayout as DrawerLayout).openDrawer(drawerContent)
                }
            }
            28 -> {
                val o = target as com.eldetra.app.jf.fragment.circle.FollowCircleFragment
                // The clicked view's tag must be a VipAccount; with any other tag or none the tap
                // does nothing, otherwise its cid is put in a Bundle to open TalentFragment.
                val tag = v.tag
                var vipAccount: VipAccount? = null
                val vipAccount2 = if (tag is VipAccount) tag else null
                vipAccount = vipAccount2
                if (vipAccount != null) {
                    val bundle = Bundle()
                    bundle.putString("cid", vipAccount.getCid())
                    ActivityNavigator.startFragment(o.context, com.eldetra.app.jf.fragment.circle.TalentFragment::class.java, bundle)
                }
            }
            else -> FollowDynamicFragment.dismissAndPromptAccessibility(target as FollowDynamicFragment)
        }
    }
}
