/*
 * Shows one order's full detail page. onCreate reads the order keys and flags from the arguments
 * and registers for events. onCreateView binds the layout and calls loadOrderDetail, which fetches
 * the order on the io scheduler and hands the result to OrderDetailDataCallback on the main
 * thread. bindOrderDetail reads the shared orderDetail field, together with orderState,
 * batchRefundFlag, isEvaluate, isReturnable, isDistribution and complainType, to fill the price
 * rows, the address and logistics rows, and the action buttons for the current state. Each button
 * gets a listener object built with this fragment and a kind number. Those listeners call back
 * into public methods such as cancelOrder, requestReceive, urgeShipment, reorderGoods, openRefund
 * and openComplain, so these methods must stay public.
 */
package com.eldetra.app.jf.fragment.newOrder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.OrderDetailBinding
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.ApiResponseHandler
import com.eldetra.app.jf.activity.JYLogisticsDetailActivity
import com.eldetra.app.jf.activity.NewComplainPushActivity
import com.eldetra.app.jf.activity.SimpleResponseHandler
import com.eldetra.app.jf.activity.complain.JYComplainDetailActivity
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.activity.order.NewOrderEvaluateActivity
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.adapter.order.OrderDetailAdapter
import com.eldetra.app.jf.adapter.order.OrderDetailVoucherAdapter
import com.eldetra.app.jf.bean.GoodsSelectBean
import com.eldetra.app.jf.event.RefreshOrderDetailEvent
import com.eldetra.app.jf.event.RefundApplyEvent
import com.eldetra.app.jf.fragment.ItemClickDispatcher
import com.eldetra.app.jf.net.ExpediteShipmentService
import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.RetrofitHelperExpediteShipment
import com.eldetra.app.jf.packaging.activity.MultiTypeClickListener
import app.order.ui.ReorderItemClickListener
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.DismissHandler
import com.eldetra.app.jf.widgets.countdownview.CountdownView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvevik.app.framework.R as FrameworkR
import com.evvevik.app.framework.fragment.BaseFragment
import com.xiaomi.push.w2_2
import androidx.core.content.ContextCompat
import countdown.CountdownStyleBuilder
import app.util3.DeviceUtils
import app.dialog.AlertDialogBuilder
import app.dialog.ConfirmDialog
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.HashMap
import navigation.ActivityNavigator
import orderdetail.ClickListener
import app.order.ui.OrderActionCallback
import app.order.ui.OrderDetailClickListener
import app.order.ui.OrderDetailDataCallback
import org.greenrobot.eventbus.ThreadMode
import app.util2.AppUtils
import popup.HistoryFilterPopup
import popup.MenuAdapter
import androidx.core.content.res.ResourcesCompat
import app.adapter2.StringUtils
import app.util.CallbackObserver
import app.util.CommonUtils
import app.util.MoneyUtil
import app.util.OrderFormatter
import views.ViewFinder

/**
 * 订单详情
 */

class OrderDetailFragment : BaseFragment(), View.OnClickListener {
    /**
     * Read from the "id" argument. When it is non-empty, loadOrderDetail queries by it,
     * openLogistics passes it as "pay_id", and the complaint detail page receives it as
     * "detailId". openLogistics does nothing while it is empty.
     */
    @JvmField var orderId: String? = null

    // 订单号
    var paySn: String? = null

    // 订单号
    @JvmField var orderNum: String? = null

    // 是否是评价过的订单
    @JvmField var isEvaluate: String? = null

    // 订单状态
    @JvmField var orderState: Int = 0

    /**
     * Built on the first showCancelDialog call and reused afterwards, so later calls only show the
     * same dialog again.
     */
    var cancelDialog: ConfirmDialog? = null
    /**
     * Read from the "tousu" argument. "0" gives complaint buttons the label "投诉" and sends
     * openComplain to the complaint-creation page. "1" gives them "查看投诉" and opens the complaint
     * detail. Any other value, null included, hides every button passed to setComplainText and
     * makes openComplain do nothing.
     */
    @JvmField var complainType: String? = null
    @JvmField var confirmDialog: ConfirmDialog? = null
    /**
     * Created lazily by onClick the first time the notice text is tapped. It is reused after that,
     * with its message, title and button rebuilt on each tap.
     */
    @JvmField var notificationDialog: ConfirmDialog? = null

    @JvmField var adapter: OrderDetailAdapter? = null
    /** 存储订单详情数据源 */
    @JvmField val orderList = ArrayList<OrderDetailInfo>()

    /**
     * Stays null until the first reorderGoods call. After that the same list is cleared and
     * refilled, so only the goods from the most recent reorder remain in it.
     */
    var selectedGoods: ArrayList<GoodsSelectBean>? = null
    /**
     * Created when the fragment is constructed. It serves the detail query, the order cancel and
     * the receipt confirmation, each subscribed on the io scheduler with results observed on the
     * main thread.
     */
    val orderService: OrderService =
        RetrofitHelper.getService().create(OrderService::class.java)
    /**
     * Read from "isdistribution", defaulting to "0". It only matters for state 1: "0" shows pay,
     * cancel and reorder in buttons 1–3, and any other value shows cancel and reorder in buttons 1
     * and 2 and hides button 3.
     */
    @JvmField var isDistribution: String? = null


    /**
     * Built from a separate Retrofit helper and used only by urgeShipment.
     */
    val expediteService: ExpediteShipmentService =
        RetrofitHelperExpediteShipment.service
            .create(ExpediteShipmentService::class.java)
    var tipDialog: ConfirmDialog? = null


    // 是否允许批量退款
    @JvmField var batchRefundFlag: String? = null

    /**
     * Replaced with a new popup on every showReorderMenu or showUrgeMenu call. It holds whichever
     * menu was built last.
     */
    var moreMenu: HistoryFilterPopup? = null


    /**
     * Stays null until a detail response is stored here. bindOrderDetail changes nothing while it
     * is null. Several methods use it with !!, so calling them before the load completes throws a
     * NullPointerException: openRefund's refund branch, openComplain when complainType is "0", and
     * urgeShipment.
     */
    @JvmField var orderDetail: OrderDetailInfo? = null

    /**
     * Read from the "price" argument, defaulting to an empty string rather than null.
     */
    @JvmField var price: String? = null

    /**
     * Read only in state 4 for orders that are not yet evaluated. Only when both it and
     * batchRefundFlag equal "1" does button 3 become reorder instead of batch refund.
     */
    @JvmField var isReturnable: String? = null

    /**
     * Filled in onViewCreated. Only indexes 0 and 1 are ever read, and the screen width decides
     * which one.
     */
    val bannerUrls: ArrayList<String> = ArrayList()

    /**
     * Assigned in onCreateView before any other use. Every view access goes through binding!!, so
     * code that runs before onCreateView, such as bindOrderDetail called too early, throws.
     */
    @JvmField var binding: OrderDetailBinding? = null


    /**
     * requireArguments() throws when the fragment has no arguments bundle, so every caller that
     * creates this fragment must supply one. Keys read without a default come back null when
     * missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = requireArguments().getString("id")
        paySn = requireArguments().getString("detailpaysn")
        price = requireArguments().getString("price", "")
        isEvaluate = requireArguments().getString("isevalute", "")
        // When "orderstate" is missing, the state defaults to 0, which bindOrderDetail treats as
        // the closed-order layout with delete and reorder buttons.
        orderState = requireArguments().getInt("orderstate", 0)
        requireArguments().getString("shippingcode")
        isDistribution = requireArguments().getString("isdistribution", "0")
        complainType = requireArguments().getString("tousu")
        // The isRegistered check stops a second registration if onCreate runs again on the same
        // instance. The matching unregister happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Passes paySn, not orderId, as the "id" extra to the evaluation screen, so a fragment opened
     * with only "id" sends null here.
     */
    fun openEvaluate() {
        val intent = Intent(mContext, NewOrderEvaluateActivity::class.java)
        intent.putExtra("id", paySn)
        startActivity(intent)
    }

    /**
     * Shows a one-item popup with "重复下单" directly above the anchor view. The same helper object is
     * handed to the dismiss handler and to the click listener, so both work on one shared
     * instance.
     */
    fun showReorderPopup(anchor: View) {
        val ctx = mContext
        val helper = w2_2(7)
        helper.c = ctx
        val popupView =
            LayoutInflater.from(ctx).inflate(R.layout.popup_bottom_order, null, false)
        // The two -2 values are ViewGroup.LayoutParams.WRAP_CONTENT for width and height. The last
        // argument makes the window focusable.
        val popup = PopupWindow(popupView, -2, -2, true)
        helper.d = popup
        popup.isOutsideTouchable = true
        popup.setOnDismissListener(DismissHandler(helper, 3))
        // Both ids must exist in popup_bottom_order, or the !! throws. Only the first entry is
        // used; the second is hidden.
        val btnReorderAlt = popupView.findViewById<TextView>(R.id.item_order_bottom_first)!!
        val btnCancel = popupView.findViewById<TextView>(R.id.item_order_bottom_second)!!
        popup.setBackgroundDrawable(BitmapDrawable())
        popup.animationStyle = FrameworkR.style.popupAnimation
        btnReorderAlt.visibility = View.VISIBLE
        btnCancel.visibility = View.GONE
        btnReorderAlt.text = "重复下单"
        helper.n(0.75f)
        // Measuring with 0, 0 uses unspecified measure specs, so measuredHeight is the content's
        // natural height before the popup is shown.
        popup.contentView.measure(0, 0)
        val height = anchor.height
        // showAsDropDown places the popup's top at the anchor's bottom, so shifting up by content
        // height plus anchor height puts its bottom edge on the anchor's top. With a 40 px anchor
        // and 120 px content, the y offset is -160, so the popup occupies the 120 px just above
        // the anchor.
        popup.showAsDropDown(anchor, 0, -(popup.contentView.measuredHeight + height))
        btnReorderAlt.setOnClickListener(ReorderItemClickListener(21, this, helper))
    }


    /**
     * Builds a dropdown menu with a single reorder entry. detail is read once here, so the
     * listener keeps the order object that was current when the menu opened, even if a later
     * reload replaces orderDetail.
     */
    fun showReorderMenu(anchor: View) {
        val detail = orderDetail
        val menuItems = arrayOf("重复下单")
        val adapter = MenuAdapter.create(context, menuItems)
        moreMenu = HistoryFilterPopup(this.mContext, adapter)
        // The two sizes are given in dp and converted to pixels with SizeUtils.dp2px, so the menu
        // keeps the same physical size across screen densities.
        moreMenu!!.setup(com.blankj.utilcode.util.SizeUtils.dp2px(96.0f), com.blankj.utilcode.util.SizeUtils.dp2px(84.0f), ReorderItemClickListener(this, adapter, detail))
        // The menu layout must contain a FrameLayout with id box, or the !! throws. Its background
        // is replaced with the rounded white drawable.
        val contentView = moreMenu!!.popupWindow.contentView.rootView.findViewById<FrameLayout>(R.id.box)!!
        contentView.background = ResourcesCompat.getDrawable(
            this.mContext.resources,
            R.drawable.radius_10_stroke_e2e2e2_solid_white,
            null
        )
        moreMenu!!.gravity = 3
        moreMenu!!.xOffset = 0
        moreMenu!!.show(anchor)
    }

    /**
     * Same menu setup as showReorderMenu, but with one "催发货" entry. Clicks go to
     * ItemClickDispatcher kind 8, which is given this fragment and no adapter or detail.
     */
    fun showUrgeMenu(anchor: View) {
        val menuItems = arrayOf("催发货")
        val adapter = MenuAdapter.create(context, menuItems)
        moreMenu = HistoryFilterPopup(this.mContext, adapter)

        moreMenu!!.setup(
            com.blankj.utilcode.util.SizeUtils.dp2px(96.0f), com.blankj.utilcode.util.SizeUtils.dp2px(84.0f),ItemClickDispatcher(this,8)
        )
        val contentView = moreMenu!!.popupWindow.contentView.rootView.findViewById<FrameLayout>(R.id.box)!!
        contentView.background = ResourcesCompat.getDrawable(
            this.mContext.resources,
            R.drawable.radius_10_stroke_e2e2e2_solid_white,
            null
        )
        moreMenu!!.gravity = 3
        moreMenu!!.xOffset = 0
        moreMenu!!.show(anchor)
    }

    /**
     * Opens the evaluation screen with paySn as the "id" extra, the same as openEvaluate.
     */
    fun goEvaluate() {
        val intent = Intent(mContext, NewOrderEvaluateActivity::class.java)
        intent.putExtra("id", paySn)
        startActivity(intent)
    }

    /**
     * Opens the customer-service web page for this order when the account has a service URL.
     * Otherwise it shows a retry toast. account!! throws when no account is stored.
     */
    fun contactService() {
        if (!TextUtils.isEmpty(JFApplication.getInstance().account!!.kefu_url)) {
            val buyerlogin_id = JFApplication.getInstance().account!!.kefu_login_id
            val buyername = JFApplication.getInstance().account!!.nickname
            val buffer = StringBuilder()
            val messageType = "9"
            // Query order: midThird, accountThird, messageType=9, then an orderId key.
            // appendAndBuild adds orderNum and the reply theme after that key. The nickname is
            // URL-encoded; the other values are appended as they are.
            buffer.append(JFApplication.getInstance().account!!.kefu_url).append("?midThird=")
                .append(buyerlogin_id)
            buffer.append("&accountThird=").append(java.net.URLEncoder.encode(buyername.toString())).append("&messageType=")
                .append(messageType)
            buffer.append("&orderId=")
            JYWebH5Activity.startPage(
                mContext,
                "示例客服",
                StringUtils.appendAndBuild(buffer, orderNum, "replyTheme=order"),
                4,
                false
            )
        } else {
            CommonUtils.showToast("暂时无法联系客服,请稍后重试!")
        }
    }


    /**
     * Fills the whole page from orderDetail. It runs the price rows first, then the receiver and
     * logistics section, then the title and the state-specific buttons. Because it sets visibility
     * both ways in most rows, it can be called again after a reload. Rows that are only ever
     * shown, such as the deposit row, keep their earlier state.
     */
    fun bindOrderDetail() {
        val orderDetail = orderDetail
        if (orderDetail != null) {
            if (!TextUtils.isEmpty(orderDetail.priceInfo.poundage) && orderDetail.priceInfo.poundage.toDouble() > 0) {
                binding!!.rlFeePrice.visibility = View.VISIBLE
                binding!!.tvFeePrice.text = "+ ".plus("¥ " + orderDetail.priceInfo.poundage)
            } else {
                binding!!.rlFeePrice.visibility = View.GONE
            }
            // ClickListener kinds 10, 11 and 12 are attached to the logistics header, the
            // logistics name row and the logistics code row on every bind.
            binding!!.llLogistTop.setOnClickListener(
                ClickListener(
                    this, 10
                )
            )
            binding!!.llLogitName.setOnClickListener(
                ClickListener(
                    this, 11
                )
            )
            binding!!.orderDetailLlLogitCode.setOnClickListener(
                ClickListener(
                    this, 12
                )
            )
            SharedHelpers.setPrefixedText("¥ ", orderDetail.priceInfo.sumGoodsPrice, binding!!.tvGoodsPriceNumber)
            // The voucher list is hidden when the list is null or empty, or when its first entry
            // has no voucherPrice. Only index 0 is checked, so [no price, ¥5] hides the whole
            // list.
            if (orderDetail.voucher == null || orderDetail.voucher.isEmpty() || orderDetail.voucher[0].voucherPrice == null) {
                binding!!.rvVoucherPrice.visibility = View.GONE
            } else {
                binding!!.rvVoucherPrice.visibility = View.VISIBLE
                val linearLayoutManager = LinearLayoutManager(mContext)
                binding!!.rvVoucherPrice.layoutManager = linearLayoutManager
                // A new adapter is created on each bind and attached with bindToRecyclerView
                // before setNewData, so the list shows the latest vouchers.
                var adapter: BaseQuickAdapter<OrderDetailInfo.OrderVoucherBean, BaseViewHolder>? =
                    OrderDetailVoucherAdapter()
                binding!!.rvVoucherPrice.addItemDecoration(SpacingItemDecoration(10, 5))
                adapter!!.bindToRecyclerView(binding!!.rvVoucherPrice)
                adapter.setNewData(orderDetail.voucher)
            }
            // Arrears and deposit rows apply only when isByp is "1". For any other value, null
            // included, both rows are hidden.
            if (!TextUtils.isEmpty(orderDetail.isByp) && TextUtils.equals(
                    "1",
                    orderDetail.isByp
                )
            ) {
                if (!TextUtils.isEmpty(orderDetail.arrearPrice)) {
                    binding!!.rlGoodsArrearPrice.visibility = View.VISIBLE
                    binding!!.tvArrearPricePay.text = "¥" + orderDetail.arrearPrice
                } else {
                    binding!!.rlGoodsArrearPrice.visibility = View.GONE
                }
                // The deposit row is shown when depositPrice is non-empty. It is not hidden when
                // depositPrice is empty, so it keeps its previous visibility in that case.
                if (!TextUtils.isEmpty(orderDetail.depositPrice)) {
                    binding!!.rlGoodsDepositPrice.visibility = View.VISIBLE
                    binding!!.tvDepositPricePay.text = "¥" + orderDetail.depositPrice
                }
            } else {
                binding!!.rlGoodsArrearPrice.visibility = View.GONE
                binding!!.rlGoodsDepositPrice.visibility = View.GONE
            }
            // Red packet, freight, points and fee rows follow one rule: show when the string is
            // non-empty and parses above zero, otherwise hide. A value of "0" or "0.00" hides the
            // row.
            if (!TextUtils.isEmpty(orderDetail.redPackagePrice) && orderDetail.redPackagePrice.toDouble() > 0) {
                binding!!.rlRedPacketPrice.visibility = View.VISIBLE
                binding!!.tvRedPacketPrice.text = "- ".plus("¥ " + orderDetail.redPackagePrice)
            } else {
                binding!!.rlRedPacketPrice.visibility = View.GONE
            }
            //运费
            if (!TextUtils.isEmpty(orderDetail.priceInfo.freight) && orderDetail.priceInfo.freight.toDouble() > 0) {
                // For quality-store orders the text set here is overwritten by the BigDecimal step
                // below, while this visibility decision stays.
                binding!!.rlFreght.visibility = View.VISIBLE
                binding!!.tvFreght.text = "+ ".plus("¥ " + orderDetail.priceInfo.freight)
            } else {
                binding!!.rlFreght.visibility = View.GONE
            }
            // Quality-store orders overwrite the freight text with freight minus freightDiscount.
            // The row's visibility from the step above stays. BigDecimal keeps the larger scale,
            // so "10.00" minus "3.5" shows "¥ 6.50". An empty freightDiscount counts as zero. The
            // BigDecimal constructor throws NumberFormatException when freight is empty or either
            // string is not a number.
            if (orderDetail.is_quality_store == 1) {
                val finalFreight = BigDecimal(orderDetail.priceInfo.freight)
                val freightDiscount = if (TextUtils.isEmpty(orderDetail.freightDiscount)) BigDecimal.ZERO else BigDecimal(orderDetail.freightDiscount)
                val subtract = finalFreight.subtract(freightDiscount)
                binding!!.tvFreght.text = "¥ " + subtract.toString()
            }
            //积分
            if (!TextUtils.isEmpty(orderDetail.priceInfo.point) && orderDetail.priceInfo.point.toDouble() > 0) {
                // Points are shown with a "- " prefix and no currency sign. Quality-store orders
                // hide this row again further down.
                binding!!.rlGiftPoint.visibility = View.VISIBLE
                binding!!.tvGiftPoint.text = "- " + orderDetail.priceInfo.point
            } else {
                binding!!.rlGiftPoint.visibility = View.GONE
            }
            //包邮金额

            if (!TextUtils.isEmpty(orderDetail.freightDiscount) && orderDetail.freightDiscount.toFloat() > 0) {
                // The reduction amount gets the "- ¥" prefix, and freightDiscountDes is shown as
                // the label beside it.
                binding!!.llOrderDetailFreightReduceContainer.visibility = View.VISIBLE
                SharedHelpers.setPrefixedText("- ¥", orderDetail.freightDiscount, binding!!.tvOrderDetailFreightPriceReduce)
                binding!!.tvOrderDetailFreightReduce.text = orderDetail.freightDiscountDes
            } else {
                binding!!.llOrderDetailFreightReduceContainer.visibility = View.GONE
            }
            //包装费
            if (!TextUtils.isEmpty(orderDetail.priceInfo.packingPrice)
                && MoneyUtil.isGreater(MoneyUtil.formatPrice(orderDetail.priceInfo.packingPrice), "0.00")
            ) {
                // The packing row is shown only when the price formatted by MoneyUtil compares
                // greater than "0.00", so zero amounts keep the row hidden.
                binding!!.rlGoodsCarryPay.visibility = View.VISIBLE
                binding!!.tvGoodsCarryPayName.text = orderDetail.priceInfo.packingPriceName
                SharedHelpers.setPrefixedText("+ ¥", orderDetail.priceInfo.packingPrice, binding!!.tvGoodsCarryPay)
                // With an introduce text present, a question-mark icon is drawn to the right of
                // the name, 4 dp apart, and tapping the name goes to ClickListener kind 3. Without
                // one, the icon is removed so a reused view does not keep it.
                if (!TextUtils.isEmpty(orderDetail.priceInfo.packingPriceIntroduce)) {
                    val img = ContextCompat.getDrawable(
                        mContext, R.drawable.ic_goods_gold_quality_question_mark
                    )
                    if (img != null) {
                        // setCompoundDrawables needs explicit bounds. Using the drawable's minimum
                        // size keeps its natural dimensions.
                        img.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
                        binding!!.tvGoodsCarryPayName.compoundDrawablePadding = DeviceUtils.dpToPx(4, mContext)
                        binding!!.tvGoodsCarryPayName.setCompoundDrawables(null, null, img, null)
                        binding!!.tvGoodsCarryPayName.setOnClickListener(
                            ClickListener(
                                this, 3
                            )
                        )
                    }
                } else {
                    binding!!.tvGoodsCarryPayName.setCompoundDrawables(null, null, null, null)
                }
            } else {
                binding!!.rlGoodsCarryPay.visibility = View.GONE
            }
            // The drop-shipping fee row is only touched when is_quality_store is exactly 0. For
            // other values, including 1, the row keeps whatever visibility it had.
            if (orderDetail.is_quality_store == 0) {
                //代发费
                if (!TextUtils.isEmpty(orderDetail.priceInfo.drop)) {
                    binding!!.rlGoodsPayForHelpSend.visibility = View.VISIBLE
                    binding!!.tvPayForHelpSend.text = "代发费"
                    SharedHelpers.setPrefixedText(
                        "+ ¥", orderDetail.priceInfo.drop, binding!!.tvPayForHelpSendValue
                    )
                } else {
                    binding!!.rlGoodsPayForHelpSend.visibility = View.GONE
                }
            }
            //无忧采购费用
            if (!TextUtils.isEmpty(orderDetail.priceInfo.safePriceName) && !TextUtils.isEmpty(
                    orderDetail.priceInfo.worryFreeProcurement
                ) && MoneyUtil.isGreater(
                    MoneyUtil.formatPrice(orderDetail.priceInfo.worryFreeProcurement),
                    "0.00"
                )
            ) {
                // The worry-free row needs both a non-empty safePriceName and an amount above
                // "0.00". Its icon step matches the packing row, but taps go to ClickListener kind
                // 14 instead of 3.
                binding!!.rlGoodsNoWorryBuy.visibility = View.VISIBLE
                binding!!.tvNoWorryBuyName.text = orderDetail.priceInfo.safePriceName
                SharedHelpers.setPrefixedText(
                    "+ ¥",
                    orderDetail.priceInfo.worryFreeProcurement,
                    binding!!.tvNoWorryBuyPay
                )
                if (!TextUtils.isEmpty(orderDetail.priceInfo.packingPriceIntroduce)) {
                    val img = ContextCompat.getDrawable(
                        mContext, R.drawable.ic_goods_gold_quality_question_mark
                    )
                    if (img != null) {
                        img.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
                        binding!!.tvNoWorryBuyName.compoundDrawablePadding = DeviceUtils.dpToPx(4, mContext)
                        binding!!.tvNoWorryBuyName.setCompoundDrawables(null, null, img, null)
                        binding!!.tvNoWorryBuyName.setOnClickListener(
                            ClickListener(
                                this, 14
                            )
                        )
                    }
                } else {
                    binding!!.tvNoWorryBuyName.setCompoundDrawables(null, null, null, null)
                }
            } else {
                binding!!.rlGoodsNoWorryBuy.visibility = View.GONE
            }

            //代发折扣
            if (!TextUtils.isEmpty(orderDetail.dropDiscount) && MoneyUtil.isGreater(
                    MoneyUtil.formatPrice(orderDetail.dropDiscount),
                    "0.00"
                )
            ) {
                // The dropDiscount row reuses the label "代发费" and the "+ ¥" prefix, and is shown
                // only for amounts above "0.00".
                binding!!.rlGoodsBehalfPay.visibility = View.VISIBLE
                binding!!.tvGoodsBehalfPayName.text = "代发费"
                SharedHelpers.setPrefixedText(
                    "+ ¥", orderDetail.dropDiscount, binding!!.tvGoodsBehalfPay
                )
            } else {
                binding!!.rlGoodsBehalfPay.visibility = View.GONE
            }
            //实付
            SharedHelpers.setPrefixedText("¥ ", orderDetail.priceInfo.total, binding!!.tvTotalFee)
            binding!!.orderDetailTvReceiverAddress.text = orderDetail.receiver.address
            // isSelfDepot "0" fills receiver, sender and tracking text. "1" swaps in the
            // self-pickup label and hides the contact and logistics rows. Any other value leaves
            // this whole section untouched.
            if (TextUtils.equals("0", orderDetail.isSelfDepot)) {
                // An empty phone is replaced by "无", and the sender line below applies the same
                // rule to sendPhone.
                SharedHelpers.setPrefixedText("收货人 : ", orderDetail.receiver.recName, binding!!.orderDetailTvReceiverName)
                binding!!.orderDetailTvReceiverPhone.text =
                    if (!TextUtils.isEmpty(orderDetail.receiver.phone)) orderDetail.receiver.phone else "无"
                // Quality-store orders hide the sender group. Nothing in this method shows it
                // again, so it stays hidden on later binds.
                if (orderDetail.is_quality_store == 1) {
                    binding!!.sendGroup.visibility = View.GONE
                }
                binding!!.orderDetailTvSenderPhone.text =
                    orderDetail.sender.sendName + "  " + if (!TextUtils.isEmpty(orderDetail.sender.sendPhone)) orderDetail.sender.sendPhone else "无"
                // count is the number of parcels. A package counts only when it has a
                // shippingCode, while an express entry with no packages counts as one. For
                // example, entry A with packages [code "X", code ""] and entry B with no packages
                // gives 1 + 1 = 2.
                var count = 0
                if (orderDetail.express != null && orderDetail.express.isNotEmpty()) {
                    for (i in orderDetail.express) {
                        if (i.packages != null && i.packages.isNotEmpty()) {
                            for (bean in i.packages) {
                                if (!TextUtils.isEmpty(bean.shippingCode)) {
                                    count += 1
                                }
                            }
                        } else {
                            count += 1
                        }
                    }
                }
                // With exactly one parcel, the text comes from shippingList[0]: name plus code, or
                // the first express name with "暂无单号" when the code is empty. If shippingList is
                // null or empty, the text is left unchanged.
                if (count == 1) {
                    if (orderDetail.shippingList != null && orderDetail.shippingList.isNotEmpty()) {
                        if ((orderDetail.shippingList.get(0)).shipping_code.isEmpty()) {
                            // This branch reads express[0], which exists because count reached 1
                            // only through a non-empty express list.
                            binding!!.orderDetailTvLogisticsNum.text = "(" + orderDetail.express.get(0).expressName + ")暂无单号"
                        } else {
                            binding!!.orderDetailTvLogisticsNum.text =
                                "(" + orderDetail.shippingList.get(0).shipping_name + ")" + orderDetail.shippingList.get(
                                    0
                                ).shipping_code
                        }
                    }
                } else {
                    // Zero parcels show "暂无单号". Two or more show the parcel count and make the
                    // text open ClickListener kind 13, which is the only case that gets a listener
                    // here.
                    if (count == 0) {
                        binding!!.orderDetailTvLogisticsNum.text = "暂无单号"
                    } else {
                        binding!!.orderDetailTvLogisticsNum.text = "该订单已拆成" + count + "个包裹，点击可查看详情"
                        binding!!.orderDetailTvLogisticsNum.setOnClickListener(
                            ClickListener(
                                this, 13
                            )
                        )
                    }
                }
            } else if (TextUtils.equals("1", orderDetail.isSelfDepot)) {
                binding!!.orderDetailTvReceiverName.text = "仓库自提"
                binding!!.orderDetailTvReceiverPhone.visibility = View.GONE
                binding!!.orderDetailLlContact.visibility = View.GONE
                binding!!.orderDetailRlSheetInfo.visibility = View.GONE
                binding!!.orderDetailRlLogisticsNum.visibility = View.GONE
            }
            // Quality-store orders hide these four rows after the steps above, overriding any
            // earlier show decision for points and the freight reduction.
            if (orderDetail.is_quality_store == 1) {
                binding!!.orderDetailRlSheetInfo.visibility = View.GONE
                binding!!.textTip.visibility = View.GONE
                binding!!.rlGiftPoint.visibility = View.GONE
                binding!!.llOrderDetailFreightReduceContainer.visibility = View.GONE
            }

            // The title comes from orderStatusMap keyed by the state as a string, for example 3
            // becomes "3". A state with no entry gives a null title, which the TextView shows as
            // empty. State -1 replaces this text below.
            binding!!.orderDetailTvTitle.text = OrderFormatter.orderStatusMap[orderState.toString()] as CharSequence?
            if (!TextUtils.isEmpty(orderDetail.orderNote)) {
                binding!!.orderDetailTvNotification.text = orderDetail.orderNote
            }
            // This shows paySn, while tapping the row copies orderNum through onClick.
            binding!!.orderDetailTvCopy.text = orderDetail.paySn
            // Only buttons 2, 3 and More are reset before the state switch. Buttons 1 and 4 keep
            // their visibility from the layout or an earlier bind unless the branch sets it.
            binding!!.orderDetailTvButton2.visibility = View.GONE
            binding!!.orderDetailTvButton3.visibility = View.GONE
            binding!!.orderDetailTvButtonMore.visibility = View.GONE
            binding!!.orderDetailRlOrderNum.setOnClickListener(
                this
            )
            // Each state sets the title icon and decides which of the five buttons show, with
            // which text and listener kind. States outside -1..4 change nothing beyond the common
            // steps above.
            when (orderState) {
                -1 -> {
                    binding!!.orderDetailTvTitle.setCompoundDrawables(null, null, null, null)
                    binding!!.orderDetailTvTitle.text = "订单详情"
                }

                // State 0 offers delete (OrderDetailClickListener kind 11) on button 1 and reorder
                // (kind 22) on button 2, with a grey-outlined button 1.
                0 -> {
                    binding!!.orderDetailTvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_order_detail_transation_close, 0, 0, 0
                    )
                    binding!!.orderDetailTvButton1.setBackgroundResource(R.mipmap.bg_order_detail_btn_stoke_d8d8d8)
                    binding!!.orderDetailTvButton1.setTextColor(
                        ResourcesCompat.getColor(
                            resources, FrameworkR.color.color_dark, null
                        )
                    )
                    binding!!.orderDetailTvButton1.text = "删除订单"
                    binding!!.orderDetailTvButton1.visibility = View.VISIBLE
                    binding!!.orderDetailTvButton2.visibility = View.VISIBLE
                    binding!!.orderDetailTvButton2.text = "重复下单"
                    binding!!.orderDetailTvButton1.setOnClickListener(
                        OrderDetailClickListener(
                            this, 11
                        )
                    )
                    binding!!.orderDetailTvButton2.setOnClickListener(
                        OrderDetailClickListener(
                            this, 22
                        )
                    )
                }

                // State 1 is awaiting payment. The button set depends on isDistribution, and the
                // countdown row below shows only while a positive invalidTime remains.
                1 -> {
                    binding!!.orderDetailTvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.img_order_detail_wait_for_pay, 0, 0, 0
                    )
                    binding!!.orderDetailTvButton2.visibility = View.VISIBLE
                    binding!!.orderDetailTvButton3.visibility = View.VISIBLE
                    // With "0", button 1 is the filled pay button (kind 23), button 2 cancels
                    // (kind 24) and button 3 reorders (kind 25). Otherwise button 1 cancels (kind
                    // 26) and button 2 reorders (kind 27).
                    if (TextUtils.equals(this.isDistribution, "0")) {
                        binding!!.orderDetailTvButton1.setBackgroundResource(R.mipmap.bg_btn_order_detail_pay)
                        binding!!.orderDetailTvButton1.setTextColor(
                            ResourcesCompat.getColor(
                                resources, FrameworkR.color.white, null
                            )
                        )
                        binding!!.orderDetailTvButton1.text = "付款"
                        binding!!.orderDetailTvButton1.setOnClickListener(
                            OrderDetailClickListener(
                                this, 23
                            )
                        )
                        binding!!.orderDetailTvButton2.text = "取消订单"
                        binding!!.orderDetailTvButton2.setOnClickListener(
                            OrderDetailClickListener(
                                this, 24
                            )
                        )
                        binding!!.orderDetailTvButton3.text = "重复下单"
                        binding!!.orderDetailTvButton3.setOnClickListener(
                            OrderDetailClickListener(
                                this, 25
                            )
                        )
                    } else {
                        binding!!.orderDetailTvButton3.visibility = View.GONE
                        binding!!.orderDetailTvButton1.setBackgroundResource(R.mipmap.bg_order_detail_btn_stoke_d8d8d8)
                        binding!!.orderDetailTvButton1.setTextColor(
                            ResourcesCompat.getColor(
                                resources, FrameworkR.color.color_dark, null
                            )
                        )
                        binding!!.orderDetailTvButton1.text = "取消订单"
                        binding!!.orderDetailTvButton2.text = "重复下单"
                        binding!!.orderDetailTvButton1.setOnClickListener(
                            OrderDetailClickListener(
                                this, 26
                            )
                        )
                        binding!!.orderDetailTvButton2.setOnClickListener(
                            OrderDetailClickListener(
                                this, 27
                            )
                        )
                    }
                    // invalidTime is read as seconds. The countdown hides days and milliseconds
                    // and shows "剩 h小时 m分 s秒自动关闭".
                    if (!TextUtils.isEmpty(orderDetail.invalidTime)) {
                        val ti = CountdownStyleBuilder()
                        ti.showDay = false
                        ti.showHour = true
                        ti.showMinute = true
                        ti.showSecond = true
                        ti.showMillisecond = false
                        ti.suffixTextColor = Color.parseColor("#FFFFFF")
                        ti.suffixTextBold = true
                        ti.suffixTextSize = 12f
                        ti.prefixText = "剩"
                        ti.suffixHour = "小时"
                        ti.suffixHourRightMargin = 1f
                        ti.suffixHourLeftMargin = 1f
                        ti.suffixMinute = "分"
                        ti.suffixMinuteLeftMargin = 1f
                        ti.suffixMinuteRightMargin = 1f
                        ti.suffixSecond = "秒自动关闭"
                        ti.suffixGravity = 1
                        ti.timeTextColor = Color.parseColor("#FFFFFF")
                        ti.timeTextBold = true
                        ti.timeTextSize = 12f
                        val m = ti.build()
                        // Converting seconds to milliseconds: "900" gives 900000, which shows as 0
                        // hours, 15 minutes, 0 seconds. toLong() throws on non-numeric text, and
                        // "0" or a negative value hides the row.
                        val allTime = orderDetail.invalidTime.toLong() * 1000
                        if (allTime > 0) {
                            binding!!.orderDetailLlTimeTip.visibility = View.VISIBLE
                            binding!!.orderDetailTimeTip.applyStyle(m)
                            binding!!.orderDetailTimeTip.start(allTime)
                            // When the countdown reaches zero, MultiTypeClickListener kind 25 is
                            // called with this fragment.
                            binding!!.orderDetailTimeTip.setOnCountdownEndListener(
                                MultiTypeClickListener(
                                    this,
                                    25
                                )
                            )
                        } else {
                            binding!!.orderDetailLlTimeTip.visibility = View.GONE
                        }
                    } else {
                        binding!!.orderDetailLlTimeTip.visibility = View.GONE
                    }
                }

                // State 2 waits for shipment. Button 2 is always shown with grey styling, and
                // isRefundAllGoods decides the rest.
                2 -> {
                    binding!!.orderDetailTvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_wait_for_send, 0, 0, 0
                    )
                    binding!!.orderDetailTvButton2.visibility = View.VISIBLE
                    binding!!.orderDetailTvButton2.setBackgroundResource(R.mipmap.bg_order_detail_btn_stoke_d8d8d8)
                    binding!!.orderDetailTvButton2.setTextColor(
                        ResourcesCompat.getColor(
                            resources, FrameworkR.color.color_dark, null
                        )
                    )
                    binding!!.orderDetailTvButtonMore.visibility = View.GONE
                    // With isRefundAllGoods "0", the More button (kind 15), button 1 (kind 16), a
                    // complaint button 2 (kind 17) and reorder on button 3 (kind 18) are wired.
                    // Button 1 keeps its previous text and visibility.
                    if (!TextUtils.isEmpty(orderDetail.isRefundAllGoods) && TextUtils.equals(
                            "0",
                            orderDetail.isRefundAllGoods
                        )
                    ) {
                        binding!!.orderDetailTvButtonMore.visibility = View.VISIBLE
                        binding!!.orderDetailTvButtonMore.setOnClickListener(OrderDetailClickListener(this, 15))
                        binding!!.orderDetailTvButton1.setOnClickListener(
                            OrderDetailClickListener(
                                this, 16
                            )
                        )
                        setComplainText(binding!!.orderDetailTvButton2)
                        binding!!.orderDetailTvButton2.setOnClickListener(
                            OrderDetailClickListener(
                                this, 17
                            )
                        )
                        binding!!.orderDetailTvButton3.visibility = View.VISIBLE
                        binding!!.orderDetailTvButton3.text = "重复下单"
                        binding!!.orderDetailTvButton3.setOnClickListener(
                            OrderDetailClickListener(
                                this, 18
                            )
                        )
                    } else {
                        // Otherwise button 3 urges shipment (kind 19), button 1 becomes the
                        // complaint button (kind 20) and button 2 reorders (kind 21).
                        binding!!.orderDetailTvButton3.visibility = View.VISIBLE
                        binding!!.orderDetailTvButton3.text = "催发货"
                        binding!!.orderDetailTvButton3.setOnClickListener(
                            OrderDetailClickListener(
                                this, 19
                            )
                        )
                        binding!!.orderDetailTvButton1.visibility = View.VISIBLE
                        setComplainText(binding!!.orderDetailTvButton1)
                        binding!!.orderDetailTvButton1.setOnClickListener(
                            OrderDetailClickListener(
                                this, 20
                            )
                        )
                        binding!!.orderDetailTvButton2.text = "重复下单"
                        binding!!.orderDetailTvButton2.setOnClickListener(
                            OrderDetailClickListener(
                                this, 21
                            )
                        )
                    }
                }

                // State 3 waits for receipt. Button 1 gets filled styling, and buttons 2 and 4
                // start visible before the branches adjust them.
                3 -> {
                    binding!!.orderDetailTvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_order_detail_wait_for_receive, 0, 0, 0
                    )
                    binding!!.orderDetailTvButton1.setBackgroundResource(R.mipmap.bg_btn_order_detail_pay)
                    binding!!.orderDetailTvButton1.setTextColor(
                        ResourcesCompat.getColor(
                            resources, FrameworkR.color.white, null
                        )
                    )
                    binding!!.orderDetailTvButton4.visibility = View.VISIBLE
                    binding!!.orderDetailTvButton2.visibility = View.VISIBLE

                    // A null isRefundAllGoods does not equal "0", so it takes the else branch.
                    if ("0" == orderDetail.isRefundAllGoods) {

                        // A null batchRefundFlag is not "0", so batch refund (kind 28) and the
                        // More button appear. Only an exact "0" hides button 2.
                        if ("0" == batchRefundFlag) {
                            binding!!.orderDetailTvButton2.visibility = View.GONE
                        } else {
                            binding!!.orderDetailTvButtonMore.visibility = View.VISIBLE
                            binding!!.orderDetailTvButton2.text = "批量退款"
                            binding!!.orderDetailTvButton2.setOnClickListener(
                                OrderDetailClickListener(
                                    this, 28
                                )
                            )
                        }
                        binding!!.orderDetailTvButton1.text = "确认收货"
                        binding!!.orderDetailTvButton1.setOnClickListener(
                            OrderDetailClickListener(
                                this, 29
                            )
                        )
                        // Button 4 becomes the complaint button, and it and the More button use
                        // the plain ClickListener kinds 0 and 1 rather than
                        // OrderDetailClickListener.
                        setComplainText(binding!!.orderDetailTvButton4)
                        binding!!.orderDetailTvButton4.setOnClickListener(
                            ClickListener(
                                this, 0
                            )
                        )


                        binding!!.orderDetailTvButtonMore.setOnClickListener(
                            ClickListener(this, 1)
                        )
                    } else {
                        // Here button 1 confirms receipt (ClickListener kind 4), button 4 reorders
                        // (kind 2) and button 2 is the complaint button (kind 5).
                        binding!!.orderDetailTvButton1.visibility = View.VISIBLE
                        binding!!.orderDetailTvButton1.text = "确认收货"
                        binding!!.orderDetailTvButton4.visibility = View.VISIBLE
                        binding!!.orderDetailTvButton4.text = "重复下单"
                        binding!!.orderDetailTvButton4.setOnClickListener(
                            ClickListener(
                                this, 2
                            )
                        )
                        binding!!.orderDetailTvButton1.setOnClickListener(
                            ClickListener(this, 4)
                        )
                        setComplainText(binding!!.orderDetailTvButton2)
                        binding!!.orderDetailTvButton2.setOnClickListener(
                            ClickListener(this, 5)
                        )

                    }
                }

                // State 4 is a completed order. The More button is always shown with ClickListener
                // kind 15, and the layout splits first on whether isEvaluate equals "1".
                4 -> {
                    binding!!.orderDetailTvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_order_detail_transaction_success, 0, 0, 0
                    )
                    binding!!.orderDetailTvButton1.setBackgroundResource(R.mipmap.bg_order_detail_btn_stoke_d8d8d8)
                    binding!!.orderDetailTvButton1.setTextColor(
                        ResourcesCompat.getColor(
                            resources, FrameworkR.color.color_dark, null
                        )
                    )
                    binding!!.orderDetailTvButton2.visibility = View.VISIBLE
                    binding!!.orderDetailTvButtonMore.visibility = View.VISIBLE
                    binding!!.orderDetailTvButtonMore.setOnClickListener(ClickListener(this, 15))
                    if (!TextUtils.isEmpty(isEvaluate) && TextUtils.equals(isEvaluate, "1")) {

                        // Button 2 is first set to batch refund (kind 5) unless the flag is "0".
                        // The isRefundAllGoods check below then overwrites button 2's text and
                        // listener in both of its branches.
                        if ("0" == batchRefundFlag) {

                            binding!!.orderDetailTvButton2.visibility = View.GONE
                        } else {
                            binding!!.orderDetailTvButton2.visibility = View.VISIBLE
                            binding!!.orderDetailTvButtonMore.visibility = View.VISIBLE
                            binding!!.orderDetailTvButton2.text = "批量退款"
                            binding!!.orderDetailTvButton2.setOnClickListener(
                                OrderDetailClickListener(
                                    this, 5
                                )
                            )
                        }
                        // Example: isEvaluate "1", batchRefundFlag null, isRefundAllGoods "0".
                        // Button 2 ends visible as "申请售后" with kind 8, button 3 reorders with kind
                        // 6, and button 1 is the complaint button with kind 7.
                        if (!TextUtils.isEmpty(orderDetail.isRefundAllGoods) && TextUtils.equals(
                                orderDetail.isRefundAllGoods,
                                "0"
                            )
                        ) {
                            binding!!.orderDetailTvButton3.visibility = View.VISIBLE
                            binding!!.orderDetailTvButton3.text = "重复下单"
                            binding!!.orderDetailTvButton2.text = "申请售后"
                            binding!!.orderDetailTvButton3.setOnClickListener(
                                OrderDetailClickListener(
                                    this, 6
                                )
                            )
                            setComplainText(binding!!.orderDetailTvButton1)
                            binding!!.orderDetailTvButton1.setOnClickListener(
                                OrderDetailClickListener(
                                    this, 7
                                )
                            )
                            binding!!.orderDetailTvButton2.setOnClickListener(
                                OrderDetailClickListener(
                                    this, 8
                                )
                            )
                        } else {
                            // Here button 2 becomes reorder (kind 10), but it stays hidden if
                            // batchRefundFlag was "0" above.
                            binding!!.orderDetailTvButton3.visibility = View.GONE
                            setComplainText(binding!!.orderDetailTvButton1)
                            binding!!.orderDetailTvButton1.setOnClickListener(
                                OrderDetailClickListener(
                                    this, 9
                                )
                            )
                            binding!!.orderDetailTvButton2.text = "重复下单"
                            binding!!.orderDetailTvButton2.setOnClickListener(
                                OrderDetailClickListener(
                                    this, 10
                                )
                            )
                        }
                    } else {

                        // Orders not yet evaluated always show "评价" on button 1. The two branches
                        // differ in listener kinds and in how button 3 is used.
                        if (!TextUtils.isEmpty(orderDetail.isRefundAllGoods) && TextUtils.equals(
                                "0",
                                orderDetail.isRefundAllGoods
                            )
                        ) {
                            binding!!.orderDetailTvButton1.visibility = View.VISIBLE
                            binding!!.orderDetailTvButton1.text = "评价"
                            binding!!.orderDetailTvButton1.setOnClickListener(
                                OrderDetailClickListener(this, 12)
                            )

                            // Only an exact "0" hides button 3. Any other value, null included,
                            // shows batch refund with kind 13.
                            if ("0" == batchRefundFlag) {
                                binding!!.orderDetailTvButton3.visibility = View.GONE
                            } else {
                                binding!!.orderDetailTvButton3.visibility = View.VISIBLE
                                binding!!.orderDetailTvButtonMore.visibility = View.VISIBLE

                                binding!!.orderDetailTvButton3.text = "批量退款"
                                binding!!.orderDetailTvButton3.setOnClickListener(
                                    OrderDetailClickListener(
                                        this, 13
                                    )
                                )
                            }
                            setComplainText(binding!!.orderDetailTvButton2)
                            binding!!.orderDetailTvButton2.setOnClickListener(
                                OrderDetailClickListener(
                                    this, 14
                                )
                            )
                        } else {
                            // This is the same evaluate (kind 1) and complaint (kind 2) pair as
                            // above, but button 3 also depends on isReturnable.
                            binding!!.orderDetailTvButton1.visibility = View.VISIBLE
                            binding!!.orderDetailTvButton1.text = "评价"
                            binding!!.orderDetailTvButton1.setOnClickListener(
                                OrderDetailClickListener(this, 1)
                            )
                            setComplainText(binding!!.orderDetailTvButton2)
                            binding!!.orderDetailTvButton2.setOnClickListener(
                                OrderDetailClickListener(this, 2)
                            )
                            if ("0" == batchRefundFlag) {
                                binding!!.orderDetailTvButton3.visibility = View.GONE
                            } else {
                                // Both flags must be "1" for button 3 to reorder (kind 3) and
                                // button 4 to hide. A null batchRefundFlag fails this check and
                                // falls through to batch refund (kind 4).
                                if ("1" == batchRefundFlag && "1" == isReturnable) {
                                    binding!!.orderDetailTvButton3.visibility = View.VISIBLE
                                    binding!!.orderDetailTvButton3.text = "重复下单"
                                    binding!!.orderDetailTvButton3.setOnClickListener(
                                        OrderDetailClickListener(
                                            this, 3
                                        )
                                    )
                                    binding!!.orderDetailTvButton4.visibility = View.GONE
                                    binding!!.orderDetailTvButtonMore.visibility = View.VISIBLE


                                } else {
                                    binding!!.orderDetailTvButton3.visibility = View.VISIBLE
                                    binding!!.orderDetailTvButtonMore.visibility = View.VISIBLE
                                    binding!!.orderDetailTvButton3.text = "批量退款"
                                    binding!!.orderDetailTvButton3.setOnClickListener(
                                        OrderDetailClickListener(
                                            this, 4
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Builds the view binding by hand, starts the detail request and returns the root. Every
     * required child is looked up, and a missing one stops creation with that view's resource
     * name.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent. The cast to RelativeLayout when building the
        // binding requires the layout's root to be a RelativeLayout.
        val view = inflater.inflate(
            R.layout.order_detail_fragment,
            null,
            false
        )

        // A required child view that is absent makes the layout unusable
        fun missingView(id: Int): Nothing {
            // getResourceName turns the numeric id into its package:type/name form, so the
            // exception message names the view that is missing from the layout.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val confirmOrderIvTopBgImage = ViewFinder.findChildViewById(R.id.confirm_order_iv_top_bg_image, view) as ImageView?
            ?: missingView(R.id.confirm_order_iv_top_bg_image)
        // Lookups whose result is discarded still check that the view exists, so removing one of
        // these ids from the layout makes creation throw even though the binding never uses it.
        ViewFinder.findChildViewById(R.id.contact_taker_img_avatar, view) as ImageView?
            ?: missingView(R.id.contact_taker_img_avatar)
        ViewFinder.findChildViewById(R.id.contact_taker_tv_content, view) as TextView?
            ?: missingView(R.id.contact_taker_tv_content)
        ViewFinder.findChildViewById(R.id.item_store_arrow, view) as ImageView?
            ?: missingView(R.id.item_store_arrow)
        ViewFinder.findChildViewById(R.id.iv_connect_kefu, view) as ImageView?
            ?: missingView(R.id.iv_connect_kefu)
        ViewFinder.findChildViewById(R.id.ll_address, view) as LinearLayout?
            ?: missingView(R.id.ll_address)
        val llDetail = ViewFinder.findChildViewById(R.id.ll_detail, view) as LinearLayout?
            ?: missingView(R.id.ll_detail)
        ViewFinder.findChildViewById(R.id.ll_log, view) as LinearLayout?
            ?: missingView(R.id.ll_log)
        ViewFinder.findChildViewById(R.id.ll_logist, view) as LinearLayout?
            ?: missingView(R.id.ll_logist)
        val llLogistTop = ViewFinder.findChildViewById(R.id.ll_logist_top, view) as LinearLayout?
            ?: missingView(R.id.ll_logist_top)
        val llLogitName = ViewFinder.findChildViewById(R.id.ll_logit_name, view) as LinearLayout?
            ?: missingView(R.id.ll_logit_name)
        val llOrderDetailFreightReduceContainer =
            ViewFinder.findChildViewById(R.id.ll_order_detail_freight_reduce_container, view) as LinearLayout?
                ?: missingView(R.id.ll_order_detail_freight_reduce_container)
        val llPrice = ViewFinder.findChildViewById(R.id.ll_price, view) as LinearLayout?
            ?: missingView(R.id.ll_price)
        ViewFinder.findChildViewById(R.id.ll_receive_info, view) as LinearLayout?
            ?: missingView(R.id.ll_receive_info)
        ViewFinder.findChildViewById(R.id.logist_code_copy, view) as ImageView?
            ?: missingView(R.id.logist_code_copy)
        ViewFinder.findChildViewById(R.id.logist_name_copy, view) as ImageView?
            ?: missingView(R.id.logist_name_copy)
        val orderDetailBottomMask = ViewFinder.findChildViewById(R.id.order_detail_bottom_mask, view) as RelativeLayout?
            ?: missingView(R.id.order_detail_bottom_mask)
        val orderDetailFlContactRobot = ViewFinder.findChildViewById(R.id.order_detail_fl_contact_robot, view) as FrameLayout?
            ?: missingView(R.id.order_detail_fl_contact_robot)
        val orderDetailImgBack = ViewFinder.findChildViewById(R.id.order_detail_img_back, view) as ImageView?
            ?: missingView(R.id.order_detail_img_back)
        val orderDetailLine = ViewFinder.findChildViewById(R.id.order_detail_line, view) as View?
            ?: missingView(R.id.order_detail_line)
        val orderDetailLlContact = ViewFinder.findChildViewById(R.id.order_detail_ll_contact, view) as LinearLayout?
            ?: missingView(R.id.order_detail_ll_contact)
        val orderDetailLlLogitCode = ViewFinder.findChildViewById(R.id.order_detail_ll_logit_code, view) as LinearLayout?
            ?: missingView(R.id.order_detail_ll_logit_code)
        val orderDetailLlNamePhone = ViewFinder.findChildViewById(R.id.order_detail_ll_name_phone, view) as LinearLayout?
            ?: missingView(R.id.order_detail_ll_name_phone)
        val orderDetailLlTimeTip = ViewFinder.findChildViewById(R.id.order_detail_ll_time_tip, view) as LinearLayout?
            ?: missingView(R.id.order_detail_ll_time_tip)
        val orderDetailRlCommitTime = ViewFinder.findChildViewById(R.id.order_detail_rl_commit_time, view) as RelativeLayout?
            ?: missingView(R.id.order_detail_rl_commit_time)
        val orderDetailRlDiscount = ViewFinder.findChildViewById(R.id.order_detail_rl_discount, view) as RelativeLayout?
            ?: missingView(R.id.order_detail_rl_discount)
        val orderDetailRlLogisticsNum = ViewFinder.findChildViewById(R.id.order_detail_rl_logistics_num, view) as RelativeLayout?
            ?: missingView(R.id.order_detail_rl_logistics_num)
        val orderDetailRlOrderNum = ViewFinder.findChildViewById(R.id.order_detail_rl_order_num, view) as RelativeLayout?
            ?: missingView(R.id.order_detail_rl_order_num)
        val orderDetailRlPayTime = ViewFinder.findChildViewById(R.id.order_detail_rl_pay_time, view) as RelativeLayout?
            ?: missingView(R.id.order_detail_rl_pay_time)
        val orderDetailRlSendTime = ViewFinder.findChildViewById(R.id.order_detail_rl_send_time, view) as RelativeLayout?
            ?: missingView(R.id.order_detail_rl_send_time)
        val orderDetailRlSheetInfo = ViewFinder.findChildViewById(R.id.order_detail_rl_sheet_info, view) as RelativeLayout?
            ?: missingView(R.id.order_detail_rl_sheet_info)
        val orderDetailRlTitleBar = ViewFinder.findChildViewById(R.id.order_detail_rl_title_bar, view) as RelativeLayout?
            ?: missingView(R.id.order_detail_rl_title_bar)
        val orderDetailRv = ViewFinder.findChildViewById(R.id.order_detail_rv, view) as RecyclerView?
            ?: missingView(R.id.order_detail_rv)
        val orderDetailTimeTip = ViewFinder.findChildViewById(R.id.order_detail_time_tip, view) as CountdownView?
            ?: missingView(R.id.order_detail_time_tip)
        val orderDetailTvButton1 = ViewFinder.findChildViewById(R.id.order_detail_tv_button1, view) as TextView?
            ?: missingView(R.id.order_detail_tv_button1)
        val orderDetailTvButton2 = ViewFinder.findChildViewById(R.id.order_detail_tv_button2, view) as TextView?
            ?: missingView(R.id.order_detail_tv_button2)
        val orderDetailTvButton3 = ViewFinder.findChildViewById(R.id.order_detail_tv_button3, view) as TextView?
            ?: missingView(R.id.order_detail_tv_button3)
        val orderDetailTvButton4 = ViewFinder.findChildViewById(R.id.order_detail_tv_button4, view) as TextView?
            ?: missingView(R.id.order_detail_tv_button4)
        val orderDetailTvButtonMore = ViewFinder.findChildViewById(R.id.order_detail_tv_button_more, view) as TextView?
            ?: missingView(R.id.order_detail_tv_button_more)
        ViewFinder.findChildViewById(R.id.order_detail_tv_button_refund, view) as TextView?
            ?: missingView(R.id.order_detail_tv_button_refund)
        val orderDetailTvCommitTime = ViewFinder.findChildViewById(R.id.order_detail_tv_commit_time, view) as TextView?
            ?: missingView(R.id.order_detail_tv_commit_time)
        val orderDetailTvCopy = ViewFinder.findChildViewById(R.id.order_detail_tv_copy, view) as TextView?
            ?: missingView(R.id.order_detail_tv_copy)
        val orderDetailTvDiscountPrice = ViewFinder.findChildViewById(R.id.order_detail_tv_discount_price, view) as TextView?
            ?: missingView(R.id.order_detail_tv_discount_price)
        ViewFinder.findChildViewById(R.id.order_detail_tv_discount_title, view) as TextView?
            ?: missingView(R.id.order_detail_tv_discount_title)
        val orderDetailTvLogContent = ViewFinder.findChildViewById(R.id.order_detail_tv_log_content, view) as TextView?
            ?: missingView(R.id.order_detail_tv_log_content)
        val orderDetailTvLogTime = ViewFinder.findChildViewById(R.id.order_detail_tv_log_time, view) as TextView?
            ?: missingView(R.id.order_detail_tv_log_time)
        val orderDetailTvLogistCode = ViewFinder.findChildViewById(R.id.order_detail_tv_logist_code, view) as TextView?
            ?: missingView(R.id.order_detail_tv_logist_code)
        val orderDetailTvLogistContent = ViewFinder.findChildViewById(R.id.order_detail_tv_logist_content, view) as TextView?
            ?: missingView(R.id.order_detail_tv_logist_content)
        val orderDetailTvLogistName = ViewFinder.findChildViewById(R.id.order_detail_tv_logist_name, view) as TextView?
            ?: missingView(R.id.order_detail_tv_logist_name)
        val orderDetailTvLogisticsNum = ViewFinder.findChildViewById(R.id.order_detail_tv_logistics_num, view) as TextView?
            ?: missingView(R.id.order_detail_tv_logistics_num)
        val orderDetailTvNotification = ViewFinder.findChildViewById(R.id.order_detail_tv_notification, view) as TextView?
            ?: missingView(R.id.order_detail_tv_notification)
        val orderDetailTvPayTime = ViewFinder.findChildViewById(R.id.order_detail_tv_pay_time, view) as TextView?
            ?: missingView(R.id.order_detail_tv_pay_time)
        val orderDetailTvReceiverAddress = ViewFinder.findChildViewById(R.id.order_detail_tv_receiver_address, view) as TextView?
            ?: missingView(R.id.order_detail_tv_receiver_address)
        val orderDetailTvReceiverName = ViewFinder.findChildViewById(R.id.order_detail_tv_receiver_name, view) as TextView?
            ?: missingView(R.id.order_detail_tv_receiver_name)
        val orderDetailTvReceiverPhone = ViewFinder.findChildViewById(R.id.order_detail_tv_receiver_phone, view) as TextView?
            ?: missingView(R.id.order_detail_tv_receiver_phone)
        val orderDetailTvSendTime = ViewFinder.findChildViewById(R.id.order_detail_tv_send_time, view) as TextView?
            ?: missingView(R.id.order_detail_tv_send_time)
        ViewFinder.findChildViewById(R.id.order_detail_tv_sender_name, view) as TextView?
            ?: missingView(R.id.order_detail_tv_sender_name)
        val orderDetailTvSenderPhone = ViewFinder.findChildViewById(R.id.order_detail_tv_sender_phone, view) as TextView?
            ?: missingView(R.id.order_detail_tv_sender_phone)
        val orderDetailTvSheetInfo = ViewFinder.findChildViewById(R.id.order_detail_tv_sheet_info, view) as TextView?
            ?: missingView(R.id.order_detail_tv_sheet_info)
        val orderDetailTvTitle = ViewFinder.findChildViewById(R.id.order_detail_tv_title, view) as TextView?
            ?: missingView(R.id.order_detail_tv_title)
        ViewFinder.findChildViewById(R.id.order_taker_check, view) as TextView?
            ?: missingView(R.id.order_taker_check)
        ViewFinder.findChildViewById(R.id.rl_connect_kefu, view) as RelativeLayout?
            ?: missingView(R.id.rl_connect_kefu)
        val rlFeePrice = ViewFinder.findChildViewById(R.id.rl_fee_price, view) as RelativeLayout?
            ?: missingView(R.id.rl_fee_price)
        val rlFreght = ViewFinder.findChildViewById(R.id.rl_freght, view) as RelativeLayout?
            ?: missingView(R.id.rl_freght)
        val rlGiftPoint = ViewFinder.findChildViewById(R.id.rl_gift_point, view) as RelativeLayout?
            ?: missingView(R.id.rl_gift_point)
        val rlGoodsArrearPrice = ViewFinder.findChildViewById(R.id.rl_goods_arrear_price, view) as RelativeLayout?
            ?: missingView(R.id.rl_goods_arrear_price)
        val rlGoodsBehalfPay = ViewFinder.findChildViewById(R.id.rl_goods_behalf_pay, view) as RelativeLayout?
            ?: missingView(R.id.rl_goods_behalf_pay)
        val rlGoodsCarryPay = ViewFinder.findChildViewById(R.id.rl_goods_carry_pay, view) as RelativeLayout?
            ?: missingView(R.id.rl_goods_carry_pay)
        val rlGoodsDepositPrice = ViewFinder.findChildViewById(R.id.rl_goods_deposit_price, view) as RelativeLayout?
            ?: missingView(R.id.rl_goods_deposit_price)
        val rlGoodsNoWorryBuy = ViewFinder.findChildViewById(R.id.rl_goods_no_worry_buy, view) as RelativeLayout?
            ?: missingView(R.id.rl_goods_no_worry_buy)
        val rlGoodsPayForHelpSend = ViewFinder.findChildViewById(R.id.rl_goods_pay_for_help_send, view) as RelativeLayout?
            ?: missingView(R.id.rl_goods_pay_for_help_send)
        val rlLog = ViewFinder.findChildViewById(R.id.rl_log, view) as LinearLayout?
            ?: missingView(R.id.rl_log)
        ViewFinder.findChildViewById(R.id.rl_order_detail_contact_taker, view) as RelativeLayout?
            ?: missingView(R.id.rl_order_detail_contact_taker)
        val rlRedPacketPrice = ViewFinder.findChildViewById(R.id.rl_red_packet_price, view) as RelativeLayout?
            ?: missingView(R.id.rl_red_packet_price)
        val rlVipReduce = ViewFinder.findChildViewById(R.id.rl_vip_reduce, view) as RelativeLayout?
            ?: missingView(R.id.rl_vip_reduce)
        val rvVoucherPrice = ViewFinder.findChildViewById(R.id.rv_voucher_price, view) as RecyclerView?
            ?: missingView(R.id.rv_voucher_price)
        // sendGroup and textTip skip the missingView check. If either is absent, creation fails at
        // the !! in the binding call below instead of with a named message.
        val sendGroup = ViewFinder.findChildViewById(R.id.sendGroup, view) as LinearLayout?
        ViewFinder.findChildViewById(R.id.store_biaogan, view) as ImageView?
            ?: missingView(R.id.store_biaogan)
        ViewFinder.findChildViewById(R.id.sxb_dp_tv, view) as TextView?
            ?: missingView(R.id.sxb_dp_tv)
        val textTip = ViewFinder.findChildViewById(R.id.text_tip, view) as TextView?
        ViewFinder.findChildViewById(R.id.tv_arrear_price_name, view) as TextView?
            ?: missingView(R.id.tv_arrear_price_name)
        val tvArrearPricePay = ViewFinder.findChildViewById(R.id.tv_arrear_price_pay, view) as TextView?
            ?: missingView(R.id.tv_arrear_price_pay)
        ViewFinder.findChildViewById(R.id.tv_deposit_price_name, view) as TextView?
            ?: missingView(R.id.tv_deposit_price_name)
        val tvDepositPricePay = ViewFinder.findChildViewById(R.id.tv_deposit_price_pay, view) as TextView?
            ?: missingView(R.id.tv_deposit_price_pay)
        val tvFeePrice = ViewFinder.findChildViewById(R.id.tv_fee_price, view) as TextView?
            ?: missingView(R.id.tv_fee_price)
        val tvFreght = ViewFinder.findChildViewById(R.id.tv_freght, view) as TextView?
            ?: missingView(R.id.tv_freght)
        val tvGiftPoint = ViewFinder.findChildViewById(R.id.tv_gift_point, view) as TextView?
            ?: missingView(R.id.tv_gift_point)
        val tvGoodsBehalfPay = ViewFinder.findChildViewById(R.id.tv_goods_behalf_pay, view) as TextView?
            ?: missingView(R.id.tv_goods_behalf_pay)
        val tvGoodsBehalfPayName = ViewFinder.findChildViewById(R.id.tv_goods_behalf_pay_name, view) as TextView?
            ?: missingView(R.id.tv_goods_behalf_pay_name)
        val tvGoodsCarryPay = ViewFinder.findChildViewById(R.id.tv_goods_carry_pay, view) as TextView?
            ?: missingView(R.id.tv_goods_carry_pay)
        val tvGoodsCarryPayName = ViewFinder.findChildViewById(R.id.tv_goods_carry_pay_name, view) as TextView?
            ?: missingView(R.id.tv_goods_carry_pay_name)
        ViewFinder.findChildViewById(R.id.tv_goods_price, view) as TextView?
            ?: missingView(R.id.tv_goods_price)
        val tvGoodsPriceNumber = ViewFinder.findChildViewById(R.id.tv_goods_price_number, view) as TextView?
            ?: missingView(R.id.tv_goods_price_number)
        val tvNoWorryBuyName = ViewFinder.findChildViewById(R.id.tv_no_worry_buy_name, view) as TextView?
            ?: missingView(R.id.tv_no_worry_buy_name)
        val tvNoWorryBuyPay = ViewFinder.findChildViewById(R.id.tv_no_worry_buy_pay, view) as TextView?
            ?: missingView(R.id.tv_no_worry_buy_pay)
        val tvOrderDetailFreightPriceReduce =
            ViewFinder.findChildViewById(R.id.tv_order_detail_freight_price_reduce, view) as TextView?
                ?: missingView(R.id.tv_order_detail_freight_price_reduce)
        val tvOrderDetailFreightReduce = ViewFinder.findChildViewById(R.id.tv_order_detail_freight_reduce, view) as TextView?
            ?: missingView(R.id.tv_order_detail_freight_reduce)
        ViewFinder.findChildViewById(R.id.tv_ordersn, view) as TextView?
            ?: missingView(R.id.tv_ordersn)
        val tvPayForHelpSend = ViewFinder.findChildViewById(R.id.tv_pay_for_help_send, view) as TextView?
            ?: missingView(R.id.tv_pay_for_help_send)
        val tvPayForHelpSendValue = ViewFinder.findChildViewById(R.id.tv_pay_for_help_send_value, view) as TextView?
            ?: missingView(R.id.tv_pay_for_help_send_value)
        val tvRedPacketPrice = ViewFinder.findChildViewById(R.id.tv_red_packet_price, view) as TextView?
            ?: missingView(R.id.tv_red_packet_price)
        val tvTotalFee = ViewFinder.findChildViewById(R.id.tv_total_fee, view) as TextView?
            ?: missingView(R.id.tv_total_fee)
        val tvVipReduce = ViewFinder.findChildViewById(R.id.tv_vip_reduce, view) as TextView?
            ?: missingView(R.id.tv_vip_reduce)

        // Arguments must follow the constructor's parameter order. The root comes first and the
        // remaining views follow in the order listed here, so adding a view means adding it at the
        // matching position.
        binding = OrderDetailBinding(
            view as RelativeLayout, confirmOrderIvTopBgImage,
            llDetail, llLogistTop, llLogitName, llOrderDetailFreightReduceContainer,
            llPrice, orderDetailBottomMask, orderDetailFlContactRobot, orderDetailImgBack, orderDetailLine,
            orderDetailLlContact, orderDetailLlLogitCode, orderDetailLlNamePhone, orderDetailLlTimeTip,
            orderDetailRlCommitTime, orderDetailRlDiscount, orderDetailRlLogisticsNum, orderDetailRlOrderNum,
            orderDetailRlPayTime, orderDetailRlSendTime, orderDetailRlSheetInfo, orderDetailRlTitleBar,
            orderDetailRv, orderDetailTimeTip, orderDetailTvButton1, orderDetailTvButton2, orderDetailTvButton3,
            orderDetailTvButton4, orderDetailTvButtonMore, orderDetailTvCommitTime, orderDetailTvCopy,
            orderDetailTvDiscountPrice, orderDetailTvLogContent, orderDetailTvLogTime, orderDetailTvLogistCode,
            orderDetailTvLogistContent, orderDetailTvLogistName, orderDetailTvLogisticsNum,
            orderDetailTvNotification, orderDetailTvPayTime, orderDetailTvReceiverAddress,
            orderDetailTvReceiverName, orderDetailTvReceiverPhone, orderDetailTvSendTime,
            orderDetailTvSenderPhone, orderDetailTvSheetInfo, orderDetailTvTitle,
            rlFeePrice, rlFreght, rlGiftPoint, rlGoodsArrearPrice,
            rlGoodsBehalfPay, rlGoodsCarryPay, rlGoodsDepositPrice, rlGoodsNoWorryBuy,
            rlGoodsPayForHelpSend, rlLog, rlRedPacketPrice, rlVipReduce,
            rvVoucherPrice, sendGroup!!, textTip!!, tvArrearPricePay,
            tvDepositPricePay, tvFeePrice, tvFreght, tvGiftPoint, tvGoodsBehalfPay,
            tvGoodsBehalfPayName, tvGoodsCarryPay, tvGoodsCarryPayName, tvGoodsPriceNumber, tvNoWorryBuyName,
            tvNoWorryBuyPay, tvOrderDetailFreightPriceReduce, tvOrderDetailFreightReduce, tvPayForHelpSend,
            tvPayForHelpSendValue, tvRedPacketPrice, tvTotalFee, tvVipReduce
        )
        // Sets up edge-to-edge layout on the host activity with the title bar and bottom mask.
        // This needs the binding built first and an attached activity, because requireActivity()
        // throws otherwise.
        EdgeBar.setupWithRoot(
            requireActivity(), EdgeBarConfig(true, false, binding!!.orderDetailRlTitleBar, false),
            binding!!.root, binding!!.orderDetailRlTitleBar, binding!!.orderDetailBottomMask
        )

        // The loading indicator is shown before the request is sent. The request itself runs on
        // the io scheduler, so onCreateView returns before any data arrives.
        showLoadImg()
        loadOrderDetail()
        // The notice text and the back image both route to this fragment's onClick, which tells
        // them apart by view id.
        binding!!.orderDetailTvNotification.setOnClickListener(this)
        binding!!.orderDetailImgBack.setOnClickListener(this)
        return binding!!.root
    }

    /**
     * Left empty. Reloading happens through RefreshOrderDetailEvent and the
     * CommonUtils.pendingFlag check in onResume.
     */
    override fun onFragmentResume(isFirstResume: Boolean, sendViewCreated: Boolean) {
    }

    override fun onFragmentPause() {
    }

    /**
     * Picks the top banner image by screen width after the view exists, because it loads into the
     * bound ImageView.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // These appends run on each onViewCreated, so the list grows if the view is recreated.
        // Indexes 0 and 1 still hold the same two URLs.
        bannerUrls.add("https://img3.shop.example/qcloud/adv/20240424/20240424110357_970.png")
        bannerUrls.add("https://img3.shop.example/qcloud/adv/20240424/20240424110638_689.png")
        // When the x value returned by getRealScreenSize is below 1800, the first image is loaded,
        // otherwise the second. The !! throws if the helper returns null.
        if (CommonUtils.getRealScreenSize(requireContext())!!.x < 1800) {
            Glide.with(requireContext()).load(bannerUrls[0]).into(binding!!.confirmOrderIvTopBgImage)
        } else {
            Glide.with(requireContext()).load(
                bannerUrls[1]
            ).into(binding!!.confirmOrderIvTopBgImage)
        }
    }

    /**
     * Unregistering here pairs with the registration in onCreate, so event delivery stops once the
     * fragment is destroyed rather than when its view goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Handles the back image, the notice text and the order-number row. Any other view that uses
     * this listener is ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.order_detail_img_back) {
            finish()
        } else if (v.id == R.id.order_detail_tv_notification) {
            // Tapping the notice does nothing unless a detail with a non-empty orderNote is
            // loaded.
            if (orderDetail != null
                && !TextUtils.isEmpty(orderDetail!!.orderNote)
            ) {
                val notice = orderDetail!!.orderNote
                // When mContext is null the dialog is not built, and the else branch below shows
                // the notice as a toast instead.
                if (notificationDialog == null) {
                    val ctx = mContext
                    if (ctx != null) {
                        val builder = AlertDialogBuilder(ctx)
                        builder.themeResId = FrameworkR.style.BlackDialogStyle
                        builder.type = 0
                        notificationDialog = builder.build()
                    }
                }
                if (notificationDialog != null) {
                    val d: AlertDialogBuilder = notificationDialog!!.builder
                    d.setMessage(notice)
                    d.setTitle("温馨提示")
                    d.setPositiveText("我知道了")
                    // OrderDetailClickListener kind 0 handles the "我知道了" button. It is set on
                    // every tap together with the message and title.
                    d.positiveListener =
                        OrderDetailClickListener(
                            this,
                            0
                        )
                    notificationDialog!!.show()
                } else {
                    CommonUtils.showToast(notice)
                }
            }
        } else if (v.id == R.id.order_detail_rl_order_num) {
            // requireActivity() throws if the fragment is detached at tap time.
            val cm =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies orderNum, which may differ from the paySn shown in the row. A null orderNum
            // puts an empty clip on the clipboard under the label "text".
            cm.setPrimaryClip(ClipData.newPlainText("text", orderNum))
            CommonUtils.showToast("已复制至粘贴板")
        }
    }

    /**
     * Shows a confirm dialog asking whether to cancel the order. Its positive button goes to
     * ClickListener kind 8.
     */
    fun showCancelDialog() {
        if (cancelDialog == null) {
            val ctx = activity
            val builder = AlertDialogBuilder(ctx)
            val title1 = FrameworkR.string.attention
            builder.type = 1
            // ctx!! throws if the fragment is detached the first time this runs. Later calls skip
            // this block and reuse the built dialog.
            builder.title = ctx!!.getText(title1)
            // The title view may not exist before build(), so the text is copied into it only when
            // it is present.
            val t = builder.titleView
            if (t != null) {
                t.text = builder.title
            }
            builder.positiveListener = ClickListener(
                this,
                8
            )
            builder.setMessage("是否取消订单？")

            cancelDialog = builder.build()
        }
        cancelDialog!!.show()
    }

    /**
     * Starts the confirm-order screen with the goods of the order in orderList whose paySn equals
     * payId. If the list is empty or no order matches, nothing happens.
     */
    fun reorderGoods(payId: String) {
        if (orderList.isNotEmpty()) {
            for (orderDetail in orderList) {
                // Only the first matching order is used, because the method returns right after
                // starting the activity.
                if (orderDetail.paySn == payId) {
                    val orderedGoods = orderDetail.storeInfo

                    // The list is reused instead of replaced, so anything else holding
                    // selectedGoods sees its contents change.
                    if (selectedGoods == null) {
                        selectedGoods = ArrayList()
                    } else {
                        selectedGoods!!.clear()
                    }

                    for (store in orderedGoods) {
                        // Stores whose storeId equals "9041" are skipped, and none of their goods
                        // go into the new order.
                        if ("9041" == store.storeId) continue

                        for (g in store.goods) {
                            // 构造选中商品 Bean
                            val item = GoodsSelectBean(
                                g.goodsId, g.specId, g.num, g.num
                            )
                            // Each goods line becomes one bean with goodsId, specId and num, where
                            // num is passed twice.
                            selectedGoods!!.add(item)
                        }
                    }

                    val confirmIntent = Intent(
                        context,
                        NewConfirmOrderActivity::class.java
                    )

                    // The selection is sent as a JSON string under "goods", so the receiving
                    // screen must parse it back from JSON.
                    confirmIntent.putExtra("goods", com.blankj.utilcode.util.GsonUtils.toJson(selectedGoods))
                    startActivity(confirmIntent)

                    return
                }
            }
        }
    }

    fun cancelOrder(orderId: String) {
        // The request runs on the io scheduler. The result reaches OrderActionCallback on
        // the main thread.
        val observable = orderService.cancelOrder(orderId)
        // OrderActionCallback kind 0 gets this fragment. Whatever happens after a cancel, such as
        // a refresh or a toast, is decided there.
        val h = OrderActionCallback(
            this,
            0
        )
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackObserver(
                    h
                )
            )
    }

    /**
     * Sends an urge-shipment request for the loaded order. It throws NullPointerException when
     * orderDetail is null, and java.text.ParseException when orderCreatedTime does not match the
     * pattern.
     */
    @Throws(java.text.ParseException::class)
    fun urgeShipment() {
        try {
            // The pattern needs minute precision, for example "yyyy-MM-dd HH:mm". A value with
            // seconds still parses because the trailing text is ignored, but other layouts throw.
            // No locale or time zone is given, so the device defaults apply.
            val sdf =
                SimpleDateFormat("yyyy-MM-dd HH:mm")
            val orderTime = sdf.parse(orderDetail!!.orderCreatedTime)
            // Milliseconds are divided down to whole seconds by integer division, so 5999 ms
            // becomes 5.
            val time1 = orderTime!!.time / 1000
            // pay_time is also parsed from orderCreatedTime, so shipping_time and pay_time carry
            // the same number.
            val paytime = sdf.parse(orderDetail!!.orderCreatedTime)
            val time2 = paytime!!.time / 1000
            val order_num = orderDetail!!.paySn
            // Wrapping the common parameters in a new HashMap means the keys added below do not
            // touch the map returned by AppUtils.commonParams.
            val params = HashMap(
                AppUtils.commonParams()
            )
            // appid and name fall back to "" when no account is stored. The empty checks then
            // leave appid91 and name91 out of the request.
            val appid = if ((JFApplication.getInstance().account != null)) {
                JFApplication.getInstance().account!!.appid
            } else {
                ""
            }
            if (!CommonUtils.isEmptyText(
                    appid
                )
            ) {
                params["appid91"] = appid
            }
            val name = if ((JFApplication.getInstance().account != null)) {
                JFApplication.getInstance().account!!.nickname
            } else {
                ""
            }
            if (!CommonUtils.isEmptyText(
                    name
                )
            ) {
                params["name91"] = name
            }
            params["shipping_time"] = time1.toString()
            params["pay_time"] = time2.toString()
            // order_pay_sn is the detail's paySn, not the orderId argument.
            params["order_pay_sn"] = order_num
            val observable = expediteService.urgeOrder(
                params
            )
            // SimpleResponseHandler kind 15 gets no fragment reference, so the result cannot
            // change this screen directly.
            val h =
                SimpleResponseHandler(15)
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackObserver(
                        h
                    )
                )
        } finally {
        }
    }

    /**
     * Requests the detail when orderId or paySn is non-empty, and does nothing otherwise. It runs
     * from onCreateView and on every RefreshOrderDetailEvent.
     */
    fun loadOrderDetail() {
        if (!TextUtils.isEmpty(orderId)
            || !TextUtils.isEmpty(paySn)
        ) {
            // orderId takes priority. With orderId "A1", the call is ("A1", ""). With no orderId
            // and paySn "P9", it is (null, "P9"). paySn!! cannot fail here, because the guard
            // above needs paySn non-empty when orderId is empty.
            val observable = orderService.getOrderDetailInfo(
                if (TextUtils.isEmpty(orderId)) null else orderId,
                if (TextUtils.isEmpty(
                        orderId
                    )
                ) paySn!! else ""
            )
            // OrderDetailDataCallback gets this fragment, so the response is delivered back on the
            // main thread to the fragment that sent the request.
            val h =
                OrderDetailDataCallback(this)
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackObserver(
                        h
                    )
                )
        }
    }

    /**
     * Opens the logistics detail page with orderId as "pay_id" and from_type 1. Without an orderId
     * it does nothing, even if paySn is set.
     */
    fun openLogistics() {
        if (!TextUtils.isEmpty(orderId)) {
            val intent = Intent(
                activity,
                JYLogisticsDetailActivity::class.java
            )
            intent.putExtra("pay_id", orderId)
            intent.putExtra("from_type", 1)
            requireActivity().startActivity(intent)
        }
    }


    fun openRefund(isAll: Boolean?, isComplain: Boolean?) {
        // selectGoods is cleared on every call. cachedList is cleared only for a full refund
        // (isAll true), and null or false keeps any earlier selection.
        JFApplication.getInstance().selectGoods = ""
        if (isAll == true) {
            CommonUtils.cachedList = null
        }
        // Complaints open NewComplainPushActivity with no extras, so its data has to come from
        // shared state such as CommonUtils.complainStores. Refunds go to the goods selection
        // screen with orderDetail's orderId, and throw if no detail is loaded.
        if (isComplain == true) {
            val intent = Intent(activity, NewComplainPushActivity::class.java)
            activity!!.startActivity(intent)
        } else {
            ActivityNavigator.startSelectRefundGoods(context, orderDetail!!.orderId, isAll, false, isComplain )
        }
    }

    /**
     * Confirms receipt for the given order. A null or empty id returns without a request.
     */
    fun requestReceive(orderId: String?) {
        if (TextUtils.isEmpty(orderId)) return
        val observable = orderService.confirmOrder(orderId)
        // ApiResponseHandler kind 5 receives this fragment and the orderId, so the result can be
        // tied to the confirmed order.
        val h = ApiResponseHandler(
            5,
            this,
            orderId
        )
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackObserver(
                    h
                )
            )
    }

    /**
     * Routes by complainType the same way setComplainText labels it, so a button showing "投诉"
     * leads to creation and one showing "查看投诉" leads to the detail page. Other values do nothing.
     */
    fun openComplain() {
        if (TextUtils.equals("0", complainType)) {
            // The store list is stored in CommonUtils before the complaint screen opens, so it
            // must be set before openRefund. orderDetail!! throws if the detail is not loaded.
            CommonUtils.complainStores = orderDetail!!.storeInfo
            openRefund(false, true)
        } else if (TextUtils.equals("1", complainType)) {
            val intent = Intent(mContext, JYComplainDetailActivity::class.java)
            intent.putExtra("detailId", orderId)
            intent.putExtra("type", "order_order_id")
            startActivity(intent)
        }
    }

    /**
     * Used on every complaint button in bindOrderDetail. For complainType values other than "0"
     * and "1" it hides the button, although its listener is still attached afterwards.
     */
    fun setComplainText(textView: TextView) {
        if (TextUtils.equals("0", complainType)) {
            textView.text = "投诉"
        } else if (TextUtils.equals("1", complainType)) {
            textView.text = "查看投诉"
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread in posting order, so posting it from a
     * background thread still closes the screen safely on the UI thread. Any exception from
     * finish() is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventRefundApply(event: RefundApplyEvent) {
        try {
            finish()
        } catch (e: Exception) {
        }
    }

    /**
     * Reloads the detail when another screen posts this event. The new response then arrives
     * through OrderDetailDataCallback like the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun RefreshOrderDetailEvent(event: RefreshOrderDetailEvent) {
        try {
            loadOrderDetail()
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on every resume. When CommonUtils.pendingFlag is set, the screen closes. The flag is
     * not cleared here, so its owner must reset it.
     */
    override fun onResume() {
        super.onResume()
        if (CommonUtils.pendingFlag) {
            finish()
        }
    }

    /** The delete-order confirmation (OrderDetailClickListener kind 11). */
    @JvmField var deleteDialog: ConfirmDialog? = null
}
