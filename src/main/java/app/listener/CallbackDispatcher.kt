/*
 * Routes callbacks from many listener, result and operator interfaces to one host object, whose
 * real type depends on the integer kind it was built with. Each override casts host to the screen,
 * adapter, view, application or factory that owns the event. Where several hosts share one
 * interface, a when on kind picks the branch, and the else branch takes the remaining host type.
 * The methods keep no state of their own: they read and write fields and view models on the host,
 * then usually refresh an adapter, set a result or finish the activity. A host that does not match
 * the chosen branch makes the cast throw ClassCastException, so host and kind must be given as a
 * matching pair.
 */
package app.listener

import android.content.ClipData
import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import banner.BannerClickListener
import app.event.EventBus
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.HelpCenterActivity
import com.eldetra.app.jf.activity.JYPersonalInfoActivity
import com.eldetra.app.jf.activity.JYSharePicturesActivity
import com.eldetra.app.jf.activity.JYVRMerchantActivity
import com.eldetra.app.jf.activity.SelectRefundGoodsActivity
import com.eldetra.app.jf.activity.account.FindSimilarGoodsActivity
import com.eldetra.app.jf.activity.account.MyAccountMainActivity
import com.eldetra.app.jf.activity.account.security.JYSetSecurityQuestionActivity
import com.eldetra.app.jf.activity.account.verify.VerifyFragmentInfo
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.activity.newConfirmOrder.NewExpressActivity
import com.eldetra.app.jf.activity.newConfirmOrder.OrderServiceActivity
import com.eldetra.app.jf.activity.order.activity.SearchOrderListActivity
import com.eldetra.app.jf.activity.roughSketch.activity.BuySketchVipHistoryActivity
import com.eldetra.app.jf.activity.roughSketch.activity.loadVipHistory
import com.eldetra.app.jf.activity.roughSketch.activity.RoughImageActivity
import com.eldetra.app.jf.activity.roughSketch.activity.RoughSketchVipCenterActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AOneKeyInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiDanpinInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHuaxingInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiImageCreateActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiMianLiaoInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiMianliaoListActivity
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.bean.AiTaskBean
import com.eldetra.app.jf.bean.CityBean
import com.eldetra.app.jf.bean.ContactBean
import com.eldetra.app.jf.bean.DistrictBean
import com.eldetra.app.jf.bean.ExpressBean
import com.eldetra.app.jf.bean.JYSecurityQuestionBean
import com.eldetra.app.jf.bean.MainliaoListItem
import com.eldetra.app.jf.bean.Packing
import com.eldetra.app.jf.bean.ProvinceBean
import com.eldetra.app.jf.bean.RoughSketchVipInfo
import com.eldetra.app.jf.bean.StreetBean
import com.eldetra.app.jf.event.ShopRefreshEvent
import com.eldetra.app.jf.model.JYDraftModel
import com.eldetra.app.jf.model.newConfirmOrder.OrderServiceMultiBean
import com.eldetra.app.jf.net.GsonFallbackFastJsonConverterFactory
import com.eldetra.app.jf.packaging.adapter.LookingMaterialPackagePurchaseAdapter
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.eldetra.app.jf.view.CommonNextTextView
import com.eldetra.app.jf.view.OrderSheetsView
import com.eldetra.app.jf.viewmodel.ShoppingCartViewModule
import com.eldetra.app.jf.viewmodel.VerifyModule
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.contrarywind.view.WheelView
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout
import com.tencent.mmkv.MMKV
import app.dialog.AddressSelectCallback
import format.PriceFormatter
import app.bridge.ViewDelegate
import androidx.core.view.inputmethod.InputContentInfoCompat
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import retrofit2.Converter
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
import com.google.android.material.shape.RelativeCornerSize
import span.TextSpanStyle
import format.StringFormatter
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout.OnTagClickListener
import app.util.CommonUtils
import app.util.DeepLinkRouter
import com.contrarywind.listener.OnItemSelectedListener
import kotlin.math.min

/**
 * Shared callback implementation; [kind] selects which host screen a callback belongs to.
 */
class CallbackDispatcher(
    val host: Any,
    private val kind: Int,
) : OnRefreshListener,
    ActivityResultCallback<ActivityResult>,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    BannerClickListener,
    OnTagClickListener,
    OnItemSelectedListener,
    AddressSelectCallback,
    Converter<Any?, Any?>,
    MMKV.LibLoader,
    CornerSizeUnaryOperator {

    /**
     * Kind 5 refreshes the help center list. Every other kind treats host as the sketch VIP
     * history screen.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            5 -> {
                val activity = host as HelpCenterActivity
                // The refresh runs in the activity's lifecycleScope, so the coroutine is cancelled
                // when the activity's lifecycle is destroyed.
                activity.lifecycleScope.launch { activity.refreshHelpList() }
            }
            else -> {
                val activity = host as BuySketchVipHistoryActivity
                // addRefreshImage runs synchronously before the coroutine is launched, so it
                // happens before any history loading starts.
                activity.addRefreshImage()
                activity.lifecycleScope.launch { activity.loadVipHistory() }
            }
        }
    }

    /**
     * kind is not checked here; host must be a FindSimilarGoodsActivity whenever this listener is
     * registered.
     */
    override fun onLoadMoreRequested() {
        val activity = host as FindSimilarGoodsActivity
        // A load starts only when none is in flight and page is above zero. With page 0 or a
        // running load, the call does nothing, so repeated end-of-list events don't stack
        // requests.
        if (!activity.isLoading && activity.page > 0) activity.loadGoodsList()
    }

    /**
     * Kind 9 handles the VR merchant banner; every other kind handles the banner on the account
     * screen.
     */
    override fun onBannerClick(position: Int, view: View) {
        when (kind) {
            9 -> {
                val binding = (host as JYVRMerchantActivity).binding!!
                val data = (binding.g as NineOneCommonBanner).getData()
                // A null data list, or a position at or past its size, does nothing. For example,
                // position 3 with 3 items is ignored.
                if (data != null && position < data.size) {
                    val model = data[position]
                    // Only a real slide opens a link: it must not be a placeholder and its default
                    // image resource must be 0.
                    if (!model.isPlaceholderImage() && model.getDefaultImageRes() == 0) {
                        val type = model.getUrl_type()
                        // This branch opens the link only when url_type is non-empty, and it
                        // reports no analytics event.
                        if (!type.isNullOrEmpty()) {
                            DeepLinkRouter.openLink(
                                view.getContext(), model.getAms_id(), "VR商家轮播",
                                model.getUrl_type(), model.getUrl_id(), model.getUrl(),
                                model.getTitle().orEmpty(),
                            )
                        }
                    }
                }
            }

            else -> {
                val activity = host as MyAccountMainActivity
                // The banner is read from the binding field c, and its context is used again below
                // to open the link.
                val banner = activity.binding!!.c as NineOneCommonBanner
                val data = banner.getData()
                if (data != null && position < data.size) {
                    val model = data[position]
                    if (!model.isPlaceholderImage() && model.getDefaultImageRes() == 0) {
                        // The click event is reported only when ams_id is non-empty. The link
                        // below still opens when it is empty.
                        if (!model.getAms_id().isNullOrEmpty()) {
                            val amsId = model.getAms_id()
                            if (com.blankj.utilcode.util.Utils.getApp().getApplicationContext() != null &&
                                !TextUtils.isEmpty(amsId)
                            ) {
                                // The event carries two pairs, the item id and a fixed
                                // source-module label, built by mapOfTwo.
                                SharedHelpers.reportEvent("my_acc_ad_click", SharedHelpers.mapOfTwo("ItemId", amsId, "srcModule", "我的账户下方广告"))
                            }
                        }
                        // Unlike the kind 9 branch, this one passes getType instead of
                        // getUrl_type, and it opens the link without checking that value.
                        DeepLinkRouter.openLink(
                            (activity.binding!!.c as NineOneCommonBanner).getContext(), model.getAms_id(), "我的账户轮播",
                            model.getType(), model.getUrl_id(), model.getUrl(), model.getTitle(),
                        )
                    }
                }
            }
        }
    }

    /**
     * A value that is already a RelativeCornerSize is returned as is, so repeated transforms never
     * rescale it.
     */
    override fun apply(value: CornerSize): CornerSize {
        // Converts an absolute corner size into a fraction of the shorter side of the RectF host.
        if (value is RelativeCornerSize) return value
        val rect = host as RectF
        // Example: a corner of 20 px on a 200×100 rect gives 20 / min(200, 100) = 0.2. The corner
        // then scales with the shape's shorter side.
        return RelativeCornerSize(value.getCornerSize(rect) / min(rect.width(), rect.height()))
    }

    /**
     * host is passed both as the receiver and as the first argument. The returned boolean tells
     * the flow layout whether the click was consumed.
     */
    override fun onTagClick(view: View, position: Int, flowLayout: FlowLayout): Boolean =
        (host as SearchOrderListActivity).handleTagClick(host as SearchOrderListActivity, view, position, flowLayout)

    /**
     * Kind 1 forwards to the package purchase adapter, kind 14 opens the security question picker,
     * and every other kind handles rows on the order service screen.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            1 -> (host as LookingMaterialPackagePurchaseAdapter).showBigPhoto(adapter, view, position)
            14 -> {
                val activity = host as JYSetSecurityQuestionActivity
                // The tapped row is stored on the activity before the dialog opens, so it is
                // already recorded when the dialog is used.
                activity.selectedPosition = position
                val dialog = activity.wheelDialog
                // The question list comes fresh from the view model on each click. The unchecked
                // cast requires it to be an ArrayList of JYSecurityQuestionBean.
                val data = activity.viewModel.handleDialogData() as ArrayList<JYSecurityQuestionBean>
                val holder = dialog.questionModel!!
                // When the holder already has a list, it is cleared and refilled in place, so
                // anything else holding that list object sees the new questions. Otherwise the new
                // list is assigned.
                val existing = holder.nodeMap as MutableList<JYSecurityQuestionBean>?
                if (existing != null) {
                    existing.clear()
                    (holder.nodeMap as MutableList<JYSecurityQuestionBean>).addAll(data)
                } else {
                    holder.nodeMap = data
                }
                // The dialog is shown only after its data has been replaced.
                activity.wheelDialog.show()
            }
            else -> {
                // The clicked row's bean is read up front, but only the change-spec branch uses
                // it.
                val bean = adapter.getItem(position) as OrderServiceMultiBean
                val activity = host as OrderServiceActivity
                // Clicks on view ids not listed here are ignored.
                when (view.getId()) {
                    // The question mark icon and the quality hint text both open the same web
                    // page.
                    R.id.iv_item_quality_size_goods_gold_quality_question_mark, R.id.tv_item_quality_size_goods_quality_hint -> {
                        activity.viewModel.jumpToWeb(activity)
                    }
                    R.id.quality_size_changespec -> {
                        activity.viewModel.jumpToEditSize(bean.goodsId, bean.specData, activity, position)
                    }
                    R.id.iv_item_quality_size_goods_size_delete -> {
                        // Removal goes through the view model by position, and the activity's
                        // adapter is passed so the list can be updated.
                        activity.viewModel.removeEditSizeData(position, activity.mAdapter)
                    }
                }
            }
        }
    }

    /**
     * Each kind handles a row tap for a different list screen. The else branch is the fabric
     * picker list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            6 -> {
                val item = adapter.getItem(position)
                // The safe cast means a non-String item leaves the sex text unchanged. The loading
                // dialog is still dismissed for any item.
                val text = item as? String
                val activity = host as JYPersonalInfoActivity
                if (text != null) {
                    (activity.binding!!.sexText as TextView).setText(text)
                }
                // The !! requires loadingDialog to be set whenever this kind is used; otherwise it
                // throws NullPointerException.
                activity.loadingDialog!!.dismiss()
            }
            7 -> {
                val activity = host as JYSharePicturesActivity
                // With no goods detail model loaded, the tap does nothing.
                if (activity.goodDetailModel != null) {
                    val list = ArrayList<ImageInfo>()
                    val images = activity.goodDetailModel!!.getGoods_image_more()
                    val smallImages = activity.goodDetailModel!!.getGoods_image_more_small()
                    // The full-size image list is preferred. The small list is used only when the
                    // full list is null or empty, and every url in the chosen list must be
                    // non-null.
                    if (!images.isNullOrEmpty()) {
                        for (url in images) {
                            list.add(ImageInfo(url!!, ""))
                        }
                    } else if (!smallImages.isNullOrEmpty()) {
                        for (url in smallImages) {
                            list.add(ImageInfo(url!!, ""))
                        }
                    }
                    // The collected images and the tapped position are handed on only when at
                    // least one image was found.
                    if (list.isNotEmpty()) {
                        com.xiaomi.push.U_2.n(activity, list, position, false)
                    }
                }
            }
            17 -> {
                val bean = adapter.getItem(position) as ExpressBean
                // A bean whose price is the string "-1" ignores the tap: nothing is selected and
                // the screen stays open.
                if (!bean.getPrice().equals("-1")) {
                    bean.setSelect(true)
                    val activity = host as NewExpressActivity
                    // The adapter's header count is added because the click position counts data
                    // rows only. For example, with 1 header and position 2, row 3 is refreshed.
                    activity.mAdapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position)
                    val intent = Intent()
                    intent.putExtra("data", bean)
                    // -1 is Activity.RESULT_OK. The bean goes back under "data", which the express
                    // branch of kind 16 below reads as an ExpressBean.
                    activity.setResult(-1, intent)
                    activity.finish()
                }
            }
            23 -> {
                val activity = host as RoughSketchVipCenterActivity
                // Single selection: every VIP option is cleared, the tapped one is marked, and the
                // whole list is redrawn with notifyDataSetChanged.
                activity.selectedIndex = position
                val info = adapter.getData()[position] as RoughSketchVipInfo
                for (vip in activity.mAdapter.getData() as List<RoughSketchVipInfo>) {
                    vip.setSelect(false)
                }
                // The chosen option's id and price are stored on the activity for the later
                // payment step.
                activity.vipType = info.getId()
                activity.payPrice = info.getPrice()
                info.setSelect(true)
                activity.mAdapter.notifyDataSetChanged()
            }
            26 -> {
                val bean = adapter.getData()[position] as AiTaskBean
                val activity = host as AiHistoryActivity
                // The task and its server path name are stored on the view model before the create
                // screen is launched.
                activity.viewModel.tempAiTaskBean = bean
                activity.viewModel.serverPathName = activity.viewModel.getTypeServerName(bean)
                // The screen is launched through resultLauncher, so its result comes back to that
                // launcher's registered callback.
                activity.resultLauncher.launch(Intent(activity, AiImageCreateActivity::class.java))
            }
            else -> {
                val activity = host as AiMianliaoListActivity
                // The viewId extra picks which slot gets the goods id. R.id.text1 fills slot A,
                // and any other value, including the default -1 when the extra is missing, fills
                // slot B.
                if (activity.getIntent().getIntExtra("viewId", -1) == R.id.text1) {
                    val module = activity.viewModel
                    module.img_mianliao_a_goodsId = (adapter.getData()[position] as MainliaoListItem).id.toString()
                } else {
                    val module = activity.viewModel
                    module.img_mianlia_b_goodsId = (adapter.getData()[position] as MainliaoListItem).id.toString()
                }
                // The chosen item is returned under "data" with RESULT_OK (-1), and the picker
                // closes.
                val intent = Intent()
                intent.putExtra("data", adapter.getData()[position] as MainliaoListItem)
                activity.setResult(-1, intent)
                activity.finish()
            }
        }
    }

    /**
     * Each kind handles the result of a screen its host launched. Result code -1 is
     * Activity.RESULT_OK.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            24 -> {
                val activity = host as AOneKeyInfoActivity
                // RESULT_OK finishes this activity and starts a new instance of the same class.
                // The view model's RESULT_CANCEL only finishes it, and any other code is ignored.
                when (result.resultCode) {
                    -1 -> { activity.finish(); activity.startActivity(Intent().setClass(activity, AOneKeyInfoActivity::class.java)) }
                    activity.viewModel.RESULT_CANCEL -> activity.finish()
                }
            }
            25 -> {
                val activity = host as AiDanpinInfoActivity
                when (result.resultCode) {
                    -1 -> { activity.finish(); activity.startActivity(Intent().setClass(activity, AiDanpinInfoActivity::class.java)) }
                    // Reading viewModelLazy.value creates the view model on first access, if it
                    // does not exist yet.
                    activity.viewModelLazy.value.RESULT_CANCEL -> activity.finish()
                }
            }
            27 -> {
                val activity = host as AiHuaxingInfoActivity
                when (result.resultCode) {
                    -1 -> { activity.finish(); activity.startActivity(Intent().setClass(activity, AiHuaxingInfoActivity::class.java)) }
                    activity.viewModel.RESULT_CANCEL -> activity.finish()
                }
            }
            22 -> {
                // Only an OK result that carries an intent is handled; anything else returns
                // early.
                if (result.resultCode != -1) return
                val intent = result.data ?: return
                // The collect flag from the detail screen is compared with the bean on the page
                // the ViewPager2 currently shows.
                val collectState = intent.getStringExtra("collect")
                val activity = host as RoughImageActivity
                val bean = activity.adapter.getData()[(activity.binding.d as ViewPager2).getCurrentItem()] as JYDraftModel
                // The count changes only when the flag differs, so a result that repeats the
                // current state does not change it twice.
                if (bean.getIs_collect() != collectState) {
                    // Example: collect_num "5" with flag "1" becomes "6". Any other flag value
                    // gives "4". The count is stored back as a string.
                    val newCount = if (collectState.equals("1", false)) {
                        bean.getCollect_num().toInt() + 1
                    } else {
                        bean.getCollect_num().toInt() - 1
                    }
                    bean.setCollect_num(newCount.toString())
                    bean.setIs_collect(collectState)
                    // Passing the bean as payload lets the adapter rebind only that page instead
                    // of the whole item.
                    activity.adapter.notifyItemChanged((activity.binding.d as ViewPager2).getCurrentItem(), bean)
                }
            }
            16 -> {
                // Kind 16 handles the confirm order screen. It serves many pickers, and
                // resumeState tells them apart.
                val activity = host as NewConfirmOrderActivity
                val data = result.data
                if (result.resultCode == -1) {
                    // An OK result without an intent is ignored.
                    if (data == null) return
                    // resumeState records which picker was opened, and that decides how the
                    // returned extras are read.
                    when (activity.resumeState) {
                        R.id.confirm_order_ll_sender_container -> {
                            // The sender picker returns an AddressBean. Its id, phone and name go
                            // into the order's default sender, and its id into the order bean.
                            // Nothing changes when there is no current order.
                            val addr = data.getSerializableExtra("intent_key_sender_model") as AddressBean
                            val order = activity.currentOrder
                            if (order == null) return
                            order.default_daddress.id = addr.getAddress_id()
                            order.default_daddress.mobile = addr.getTelphone()
                            order.default_daddress.name = addr.getSeller_name()
                            activity.viewModel.orderBean.daddress_id = addr.getAddress_id()
                            // The sender label shows the name and mobile joined by joinWithTab.
                            activity.setTextOfView(
                                R.id.confirm_order_tv_sender,
                                CommonUtils.joinWithTab(order.default_daddress.name, order.default_daddress.mobile).toString(),
                            )
                        }
                        R.id.confirm_order_ll_orderer_container -> {
                            val link = data.getSerializableExtra("data") as ContactBean
                            val order = activity.currentOrder
                            if (order == null) return
                            // The contact is stored on the order before insertLink runs on the
                            // view model.
                            order.contact = link
                            activity.viewModel.insertLink()
                        }
                        R.id.confirm_order_tv_consignee_name -> {
                            val receiver = data.getSerializableExtra("data") as AddressBean
                            // The consignee branch does not need currentOrder: it stores the
                            // address on the view model and then fills two labels.
                            activity.viewModel.currentRecAddress = receiver
                            activity.viewModel.orderBean.address_id = receiver.getAddress_id()
                            activity.setTextOfView(
                                R.id.confirm_order_tv_consignee_name,
                                CommonUtils.joinWithTab(receiver.getTrue_name(), receiver.getMob_phone()).toString(),
                            )
                            // The address line is made visible before it is filled. The !!
                            // requires the view to exist in the layout.
                            activity.findViewById<View>(R.id.confirm_order_tv_consignee_address)!!.visibility = View.VISIBLE
                            activity.setTextOfView(R.id.confirm_order_tv_consignee_address, CommonUtils.formatAddress(receiver))
                        }
                        R.id.confirm_order_ll_express_container -> {
                            val express = data.getSerializableExtra("data") as ExpressBean
                            activity.viewModel.expressBean = express
                            // The express id is written to both orderFromSource and the order
                            // bean's express_id.
                            activity.orderFromSource = express.getId()
                            activity.viewModel.orderBean.express_id = express.getId()
                            // When the chosen express has this exact name, packing is reset to the
                            // order's default_wuliu_packing. The first tab's packing view is
                            // updated only if it is visible.
                            if (express.getName().equals("物流到付")) {
                                val order = activity.currentOrder
                                if (order != null) {
                                    activity.viewModel.changeSelectPack(order, mutableListOf(order.default_wuliu_packing), activity.deliveryType)
                                    if (activity.firstOrderTabFragment.isVisible()) {
                                        activity.firstOrderTabFragment.updatePacking(mutableListOf(order.default_wuliu_packing))
                                    }
                                }
                            }
                            // A default packing on the express with a non-empty goods_name is
                            // applied after the reset above, so it overrides it. This call
                            // requires currentOrder to be non-null.
                            if (express.getDefault_packing() != null && !TextUtils.isEmpty(express.getDefault_packing().goods_name)) {
                                activity.viewModel.changeSelectPack(activity.currentOrder!!, mutableListOf(express.getDefault_packing()), activity.deliveryType)
                            }
                            // The price is recalculated after the packing changes, so the total
                            // includes them.
                            activity.refreshOrderPrice()
                            // A must-checked express hides the sheets view. Otherwise the view is
                            // shown and its express row is filled in.
                            if (express.isMustChecked()) {
                                activity.firstOrderTabFragment.requireBinding().sheetsView.visibility = View.GONE
                            } else {
                                activity.firstOrderTabFragment.requireBinding().sheetsView.visibility = View.VISIBLE
                                val sheet = activity.firstOrderTabFragment.requireBinding().sheetsView as OrderSheetsView
                                // The sheet's context must itself be a NewConfirmOrderActivity,
                                // because its current order is read below.
                                val sheetActivity = sheet.getContext() as NewConfirmOrderActivity
                                val container = sheet.expressContainer
                                if (container != null) {
                                    container.setCoText(express.getName())
                                    val logo = express.getLogo()
                                    val iv = container.findViewById<ImageView>(R.id.logo)!!
                                    // The logo is loaded only when it is non-empty. Otherwise the
                                    // image view keeps what it showed before. The same drawable is
                                    // used as placeholder and error image.
                                    if (!TextUtils.isEmpty(logo)) {
                                        Glide.with(iv).load(logo)
                                            .error(R.drawable.img_default_popular_products_type_2)
                                            .placeholder(R.drawable.img_default_popular_products_type_2)
                                            .into(iv)
                                    }
                                    val order = sheetActivity.currentOrder!!
                                    // For a quality store, the express label is rebuilt from
                                    // styled spans: a title, a colored asterisk, a line break, a
                                    // smaller notice line and a closing line break.
                                    if (order.is_quality_store == 1 && !express.isMustChecked()) {
                                        val tv = container.tvText
                                        val builder = SharedHolder(1)
                                        builder.append(TextSpanStyle("快递/物流", Color.parseColor("#333333"), 14f).apply { textStyle = 1 })
                                        builder.append(TextSpanStyle("*", Color.parseColor("#FD5902")))
                                        builder.append(TextSpanStyle("\n"))
                                        builder.append(TextSpanStyle("偏远地区不享受包邮服务", Color.parseColor("#FF5900"), 11f).apply { textStyle = 1 })
                                        builder.append(TextSpanStyle("\n"))
                                        tv.setText(builder.build())
                                    }
                                }
                            }
                            // The second card is shown. The first action text shows the order
                            // sum_price with the currency sign, and the fifth shows the express
                            // price.
                            activity.firstOrderTabFragment.requireBinding().cardTwo.visibility = View.VISIBLE
                            (activity.firstOrderTabFragment.requireBinding().firstActionText as CommonNextTextView).setCoText(
                                PriceFormatter.concat(
                                    "￥",
                                    activity.firstOrderTabFragment.requireOrderActivity().currentOrder!!.sum_price,
                                ),
                            )
                            (activity.firstOrderTabFragment.requireBinding().fifthActionText as CommonNextTextView).setCoText(
                                PriceFormatter.concat("￥", express.getPrice()),
                            )
                            // For a quality store the fee label is the bare literal. Otherwise it
                            // includes the express name in parentheses.
                            if (activity.firstOrderTabFragment.requireOrderActivity().currentOrder != null &&
                                activity.firstOrderTabFragment.requireOrderActivity().currentOrder!!.is_quality_store == 1
                            ) {
                                (activity.firstOrderTabFragment.requireBinding().fifthActionText as CommonNextTextView).setTvText("运费")
                            } else {
                                (activity.firstOrderTabFragment.requireBinding().fifthActionText as CommonNextTextView)
                                    .setTvText(StringFormatter.concat("运费 (", express.getName(), ")"))
                            }
                        }
                        // The refund picker can return quantity changes under "data", messages
                        // under "message", or both. A result without extras is ignored.
                        R.id.refund_title -> {
                            val bundle = data.getExtras()
                            if (bundle == null) return
                            if (bundle.containsKey("data")) {
                                // Each entry maps a key to a new count. It goes to the cart view
                                // model when the order came from the cart, and to the order view
                                // model otherwise.
                                val map = data.getSerializableExtra("data") as MutableMap<String, Int>
                                map.entries.forEach {
                                    if (activity.viewModel.fromCart) {
                                        (activity.shoppingCartViewModel as ShoppingCartViewModule)
                                            .changeNum(it.key, it.value.toInt().toString())
                                    } else {
                                        activity.viewModel.changeNumOrder(it.key, it.value.toInt())
                                    }
                                    // Only the visible tab's list is refreshed, and the price is
                                    // recalculated once for each entry.
                                    if (activity.firstOrderTabFragment.isVisible()) {
                                        activity.firstOrderTabFragment.refreshList()
                                    } else {
                                        activity.secondOrderTabFragment.refreshList()
                                    }
                                    activity.refreshOrderPrice()
                                }
                                // The cart refresh event is posted once, after all entries are
                                // applied, and only for cart orders.
                                if (activity.viewModel.fromCart) {
                                    EventBus.getDefault().post(ShopRefreshEvent())
                                }
                                // When "data" is present, sum_weight must also be present; the !!
                                // throws if it is missing.
                                val weight = data.getStringExtra("sum_weight")!!
                                activity.viewModel.setWeight(weight, activity.deliveryType)
                            }
                            if (bundle.containsKey("message")) {
                                // Messages are applied separately from quantities, so a result can
                                // carry either one alone.
                                val msgMap = data.getSerializableExtra("message") as MutableMap<String, String>
                                activity.viewModel.changeMessage(msgMap)
                            }
                        }
                        R.id.packed -> {
                            // The packing picker returns its list under "dropBean". The pack is
                            // changed only when there is a current order, but the price and the
                            // visible tab are updated either way.
                            val list = data.getSerializableExtra("dropBean") as MutableList<Packing>
                            val order = activity.currentOrder
                            if (order != null) activity.viewModel.changeSelectPack(order, list, activity.deliveryType)
                            activity.refreshOrderPrice()
                            if (activity.firstOrderTabFragment.isVisible()) {
                                activity.firstOrderTabFragment.updatePacking(list)
                            } else {
                                activity.secondOrderTabFragment.updatePacking(list)
                            }
                        }
                        R.id.modify_dimens -> {
                            // The three size extras are passed as is, so any of them may be null.
                            activity.viewModel.handlefromEdit(
                                data.getStringExtra("edit_size"),
                                data.getStringExtra("quality"),
                                data.getStringExtra("sxbdp"),
                            )
                            activity.refreshOrderPrice()
                        }
                    }
                } else if (result.resultCode == 2000 && data != null) {
                    // A result code of 2000 with data applies the same sender update as the sender
                    // branch above, whatever resumeState holds.
                    val addr = data.getSerializableExtra("intent_key_sender_model") as AddressBean
                    val order = activity.currentOrder
                    if (order == null) return
                    order.default_daddress.id = addr.getAddress_id()
                    order.default_daddress.mobile = addr.getTelphone()
                    order.default_daddress.name = addr.getSeller_name()
                    activity.viewModel.orderBean.daddress_id = addr.getAddress_id()
                    activity.setTextOfView(
                        R.id.confirm_order_tv_sender,
                        CommonUtils.joinWithTab(order.default_daddress.name, order.default_daddress.mobile).toString(),
                    )
                }
            }
            // For kind 10, an OK result closes the refund goods selection screen; other codes are
            // ignored.
            10 -> if (result.resultCode == -1) (host as SelectRefundGoodsActivity).finish()
            else -> {
                // The else branch is the fabric info screen. selectedViewId records which control
                // opened the picker.
                val activity = host as AiMianLiaoInfoActivity
                val resultCode = result.resultCode
                if (resultCode == -1) {
                    val intent = result.data
                    if (intent != null) {
                        val viewId = activity.selectedViewId
                        val images = activity.selectedImages
                        // Slot A (text1) uses image index 0 and slot B (text2) uses index 1. A
                        // null item leaves the slot unchanged.
                        if (viewId == R.id.text1) {
                            val item = CommonUtils.getIntentParcelable(intent) as MainliaoListItem?
                            if (item != null) {
                                activity.selectedItemA = item
                                images[0] = item.goods_image
                                // The slot is marked as not local, the picker's image is loaded,
                                // and both placeholder views are hidden.
                                activity.viewModel.img_mianliao_a_is_loacale = false
                                CommonUtils.loadImage(activity.binding.aMImg as CustomRoundImageView, item.goods_image)
                                CommonUtils.hideView(activity.binding.text1)
                                CommonUtils.hideView(activity.binding.imgFromLocaleA as LinearLayout)
                                (activity.binding.aMImg as CustomRoundImageView).setTag(item.goods_image)
                                // The url is kept as the image view's tag, and then the submit
                                // state is updated.
                                activity.updateSubmitState()
                            }
                        } else if (viewId == R.id.text2) {
                            val item = CommonUtils.getIntentParcelable(intent) as MainliaoListItem?
                            if (item != null) {
                                activity.selectedItemB = item
                                images[1] = item.goods_image
                                activity.viewModel.img_mianliao_b_is_loacale = false
                                CommonUtils.loadImage(activity.binding.bMImg as CustomRoundImageView, item.goods_image)
                                CommonUtils.hideView(activity.binding.text2)
                                CommonUtils.hideView(activity.binding.imgFromLocaleB as LinearLayout)
                                (activity.binding.bMImg as CustomRoundImageView).setTag(item.goods_image)
                            }
                        } else if (viewId == R.id.tv_note) {
                            // For the note control, an OK result restarts this screen as a new
                            // instance.
                            activity.finish()
                            activity.startActivity(Intent().setClass(activity, AiMianLiaoInfoActivity::class.java))
                        }
                    }
                } else if (resultCode == activity.viewModel.RESULT_CANCEL && activity.selectedViewId == R.id.tv_note) {
                    // A cancel finishes the screen only when the note control opened the picker.
                    // Other cancels are ignored.
                    activity.finish()
                }
            }
        }
    }

    override fun loadLibrary(libName: String) {
        // Native library loading is handed to JFApplication, with the application host passed as
        // its first argument.
        JFApplication.loadLibrary(host as JFApplication, libName)
    }

    override fun onItemSelected(index: Int) {
        (host as WheelView).setBackgroundResource(R.color.color_e1e1e1_30)
    }

    override fun onAddressSelected(province: ProvinceBean, city: CityBean, district: DistrictBean, street: StreetBean) {
        // VerifyModule formats the four picked levels into one string, which is shown in the
        // address field.
        val fragment = host as VerifyFragmentInfo
        val binding = fragment.binding
        val text = (fragment.viewModelLazy.value as VerifyModule).handleAddress(province, city, district, street)
        (binding.activityUserVerifyCenterTvAddress as TextView).setText(text)
    }

    /** Grants read access if requested and hands the committed content to the host edit text. */
    fun commitInputContent(inputView: ViewDelegate, flags: Int, opts: Bundle?): Boolean {
        // resolvedOpts is swapped for a copy below, so the caller's Bundle is not modified.
        var resolvedOpts = opts
        // Bit 1 of flags is the read-permission request. The grant is attempted only on API 25
        // (N_MR1) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and 1) != 0) {
            try {
                (inputView.target as InputContentInfoCompat).requestPermission()
            } catch (e: Exception) {
                // If the permission request throws, nothing is delivered and false is returned.
                return false
            }
            // The unwrapped platform content info is placed in a new Bundle under the compat extra
            // key, copied from opts when they exist.
            val contentInfo = (inputView.target as InputContentInfoCompat).unwrap() as Parcelable?
            resolvedOpts = if (resolvedOpts == null) Bundle() else Bundle(resolvedOpts)
            resolvedOpts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        val info = inputView.target as InputContentInfoCompat
        // The clip has one item, the content URI, under the description the input method sent.
        val clip = ClipData(info.getDescription(), ClipData.Item(info.getContentUri()))
        // The compat builder picks the platform builder from API 31 on; either way the clip comes
        // with source value 2 (input method).
        val builder = ContentInfoCompat.Builder(clip, 2)
        builder.setLinkUri(info.getLinkUri())
        builder.setExtras(resolvedOpts)
        val payload = builder.build()
        val view = host as AppCompatEditText
        // performReceiveContent returns what the view did not consume. null means everything was
        // accepted, so the method returns true.
        return ViewCompat.performReceiveContent(view, payload) == null
    }

    override fun convert(value: Any?): Any? =
        GsonFallbackFastJsonConverterFactory.toRequestBody(host as GsonFallbackFastJsonConverterFactory, value)
}
