/*
 * Drives the order confirmation screen. getLayout builds `binding` from the inflated layout, and
 * the other methods that touch `binding` need it to have run first. onCreate asks the OrderModule
 * view model to load the order from intent extras and sends each of its LiveData streams to a
 * ConfirmOrderObserver. `deliveryType` (0 for express, 1 for pickup, per the companion comment)
 * picks the banner image, the address card, the tab fragment and the pricing rule;
 * refreshDeliveryMode applies all three steps in order. Static fields on CommonUtils
 * (`voucherUpdate`, `addressResult`, `orderBean`) carry results from other screens: onResume reads
 * them, and onDestroy clears `orderBean`.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.JYProductFilterActionHandler
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.bean.OrderBean
import com.eldetra.app.jf.bean.VoucherBean
import com.eldetra.app.jf.event.AddressResultEvent
import com.eldetra.app.jf.fragment.OrderTabFragment
import com.eldetra.app.jf.view.CommonNextTextView
import com.eldetra.app.jf.viewmodel.OrderModule
import com.eldetra.app.jf.viewmodel.ShoppingCartViewModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.VoucherDialog
import com.bumptech.glide.Glide
import app.binding2.OrderDetailBinding
import app.listener.CallbackDispatcher
import app.util.CommonUtils
import views.ViewFinder
import voucher.VoucherType

class NewConfirmOrderActivity : BaseKotlinActivity() {

    companion object {
        /**
         * 默认订单类型:0=快递配送,1=到店自取
         * */
        const val DEFAULT_ORDER_TYPE = 0
    }

    /**
     * Both this delegate and the `viewModel` getter below give the same activity-scoped instance.
     */
    private val orderViewModel: OrderModule by viewModels()
    val shoppingCartViewModel: ShoppingCartViewModule by viewModels()

    lateinit var binding: OrderDetailBinding
    val viewModel: OrderModule get() = orderViewModel
    lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * Both fragments are created along with the activity and reused. updateAddressSection shows
     * the first for `deliveryType` 0 and the second for any other value.
     */
    val firstOrderTabFragment: OrderTabFragment = OrderTabFragment()
    val secondOrderTabFragment: OrderTabFragment = OrderTabFragment()

    /**
     * 当前配送类型
     * */
    var deliveryType: Int = DEFAULT_ORDER_TYPE

    /**
     * onResume compares this with `R.id.refund_title`; only when they are equal does it re-check
     * vouchers.
     */
    var resumeState: Int = 0

    /** Id of the express chosen for this order; cleared when the express must be chosen again. */
    var orderFromSource: String = ""

    /**
     * 当前订单
     * */
    var currentOrder: OrderBean? = null

    /**
     * 广告位
     * */
    private val advImageUrls: List<String> = listOf(
        "https://img3.mall.example/qcloud/adv/20240424/20240424110357_970.png",
        "https://img3.mall.example/qcloud/adv/20240424/20240424110638_689.png",
        "https://img3.mall.example/qcloud/adv/20240424/20240424110658_374.png",
        "https://img3.mall.example/qcloud/adv/20240424/20240424110715_372.png"
    )

    /**
     * 加载广告位图片
     */
    fun loadAdvImage() {
        // The `!!` throws if CommonUtils returns no size. Width picks the row of `advImageUrls`
        // and `deliveryType` picks the column. For example, a width of 720 with `deliveryType` 1
        // gives index 2, and a width of 1440 with `deliveryType` 0 gives index 1.
        if (CommonUtils.getRealScreenSize(this)!!.x < 1080) {
            val imageView = binding.textBtn as ImageView
            val configIndex = if (deliveryType == 0) 0 else 2
            val imageUrl = advImageUrls[configIndex]
            if (!TextUtils.isEmpty(imageUrl)) {
                // The same drawable serves as both placeholder and error image, so the view never
                // stays blank while loading or after a failed load.
                Glide.with(imageView).load(imageUrl)
                    .error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2)
                    .into(imageView)
            }
        } else {
            val imageView = binding.textBtn as ImageView
            val configIndex = if (deliveryType == 0) 1 else 3
            val imageUrl = advImageUrls[configIndex]
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(imageView).load(imageUrl)
                    .error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2)
                    .into(imageView)
            }
        }
    }

    /**
     * The cast throws ClassCastException if the binding's view is not a LinearLayout.
     */
    override fun getBottomInsetView(): View {
        return binding.btnLayout as LinearLayout
    }

    /**
     * Each lookup first stores its id in `id`. The first null result leaves the `run` block
     * through `return@run`, so the throw below names exactly the view that is missing.
     */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_new_confirm_order, null, false)
        // 依次查找布局中必需的视图，缺少任意一个时抛出异常
        var id = R.id.confirm_order_iv_top_bg_image
        run {
            val topBgImage = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.confirm_order_ll_bottom_container
            val bottomContainer = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.confirm_order_ll_user_order_info_container
            val userOrderInfoContainer = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.confirm_order_title_bar
            val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar? ?: return@run
            id = R.id.confirm_order_tv_all_price
            val allPrice = ViewFinder.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = R.id.confirm_order_tv_confirm
            val confirm = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.confirm_order_tv_nine_one_agreement
            val agreement = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.confirm_order_tv_notification
            val notification = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.confirm_order_tv_switch_expressage
            val switchExpressage = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.confirm_order_tv_switch_warehouse
            val switchWarehouse = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.confirm_wuyou_group
            val wuyouGroup = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.group_buying_adapter_iv_img
            val groupBuyingImage = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.orderGroup
            // This view is looked up only to require that it exists; it is not passed to the
            // binding.
            ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.view_mask
            val viewMask = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.wuyou_img
            val wuyouImage = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.wuyou_price
            val wuyouPrice = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            // The root must be a FrameLayout, or the cast throws.
            binding = OrderDetailBinding(
                view as FrameLayout, topBgImage, bottomContainer, userOrderInfoContainer, titleBar,
                allPrice, confirm, agreement, notification, switchExpressage, switchWarehouse,
                wuyouGroup, groupBuyingImage, viewMask, wuyouImage, wuyouPrice
            )
            // This returns from getLayout itself, not just from `run`, so the throw is reached
            // only after a failed lookup.
            return binding.homeCategoryTabLayout
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The cast throws ClassCastException if that binding view is not a JYTitleBar.
     */
    override fun getReturnView(): JYTitleBar {
        return binding.swipe as JYTitleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            supportFragmentManager.popBackStack(-1, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        addRefreshImage()
        val intent = intent
        // Any of the six extras may be null when the caller did not set it; they are passed
        // through unchanged.
        viewModel.getOrderList(
            intent.getStringExtra("cart_ids"),
            intent.getStringExtra("depot_ids"),
            intent.getStringExtra("goods"),
            intent.getStringExtra("kunbang_cart_ids"),
            intent.getStringExtra("is_byp"),
            intent.getStringExtra("byp_order_id")
        )
        // A missing or empty `mOrderFrom` extra falls back to "Android". Otherwise the `!!` is
        // safe because the extra was just checked as non-empty.
        viewModel.orderBean.channel =
            if (TextUtils.isEmpty(intent.getStringExtra("mOrderFrom"))) "Android" else intent.getStringExtra(
                "mOrderFrom"
            )!!

        // One ConfirmOrderObserver per stream; its index picks the branch that reads that stream's
        // value.
        viewModel.orderNetError.observe(this, Observer(ConfirmOrderObserver(this, 0)))
        viewModel.order.observe(this, Observer(ConfirmOrderObserver(this, 1)))
        viewModel.orderFinish.observe(this, Observer(ConfirmOrderObserver(this, 2)))
        viewModel.orderPrice.observe(this, Observer(ConfirmOrderObserver(this, 3)))
        // Creating the order ends this screen.
        viewModel.orderCreate.observe(this, Observer(ConfirmOrderObserver(this, 4)))
        // Index 5 handles the request to choose the express again.
        viewModel.setExpressAgain.observe(this, Observer(ConfirmOrderObserver(this, 5)))

        // Results of the pickers launched from this screen are read by CallbackDispatcher, which
        // re-prices the order after an express choice.
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 16))

        // LiveData holds back values until the activity is started, so `deliveryType` is still
        // `DEFAULT_ORDER_TYPE` here, and index 0 or 1 is used.
        loadAdvImage()
    }

    override fun onDestroy() {
        super.onDestroy()
        (binding.bannerViewPager as TextView).text = ""
        binding.bannerViewPager.setOnClickListener {
        }
        // This clears the shared order on CommonUtils so that it does not outlive this screen.
        CommonUtils.orderBean = null
    }

    /**
     * This is assigned only in showVoucherPopup. Reading it before the first popup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mVoucherPopup: VoucherDialog

    override fun onResume() {
        super.onResume()
        if (resumeState == R.id.refund_title) {
            if (CommonUtils.voucherUpdate != null) {
                // The voucher change is applied to the order first, then the order is re-priced.
                // That re-pricing still happens only if refreshOrderPrice's own condition holds.
                viewModel.reChangeVC()
                refreshOrderPrice()
            }
        }

        // The address event is used once: it is nulled at the end whatever it held.
        val addressResult: AddressResultEvent? = CommonUtils.addressResult
        if (addressResult != null) {
            val currentRecAddress: AddressBean? = viewModel.currentRecAddress
            // The selection is reset only when the event's address has the same `address_id` as
            // the address now chosen; events for other addresses are dropped.
            if (currentRecAddress != null && addressResult.addressBean.address_id.equals(currentRecAddress.address_id)) {
                // 重置当前收货地址
                viewModel.currentRecAddress = null
                viewModel.orderBean.address_id = null
                setTextOfView(R.id.confirm_order_tv_consignee_name, "收货人地址")
                // The `!!` needs the express address card to be in the layout.
                findViewById<View>(R.id.confirm_order_tv_consignee_address)!!.visibility = View.GONE
                setTextOfView(R.id.confirm_order_tv_consignee_address, "")
            }

            CommonUtils.addressResult = null
        }
    }

    fun refreshOrderPrice() {
        // Pickup orders are priced right away, but express orders need a receiving address. For
        // example, `deliveryType` 0 with `currentRecAddress` null sends no request and leaves the
        // old price on screen.
        if (deliveryType == 1 || viewModel.currentRecAddress != null) {
            addRefreshImage()
            viewModel.getOrderPrice(deliveryType)
        }
    }

    /**
     * A single listener instance, created with index 0, is shared by every sender and consignee
     * view.
     */
    val sectionClickListener = ConfirmOrderClickListener(this, 0)

    var extraText: String = ""

    fun setupSenderClickListeners() {
        // Only express mode wires these views. The `!!` lookups throw if the express card from
        // updateAddressSection is not in the layout.
        if (deliveryType == 0) {
            for (view in arrayOf<View>(
                findViewById<View>(R.id.confirm_order_ll_sender_container)!!,
                findViewById<View>(R.id.confirm_order_tv_consignee_name)!!,
                findViewById<View>(R.id.confirm_order_tv_consignee_address)!!
            )) {
                view.setOnClickListener(sectionClickListener)
            }
        }
    }

    fun setTextOfView(id: Int, text: String) {
        // The `!!` throws NullPointerException when no view with this id exists in the current
        // layout.
        val findViewById: TextView = findViewById<TextView>(id)!!
        findViewById.text = text
    }

    /**
     * 刷新地址信息
     */
    fun refreshAddressInfo() {
        if (deliveryType == 0) { // 快递配送
            val order = currentOrder
            if (order != null) {
                // The sender line comes from the order's default address, with name and mobile
                // joined by CommonUtils.joinWithTab.
                setTextOfView(
                    R.id.confirm_order_tv_sender,
                    CommonUtils.joinWithTab(
                        order.default_daddress.name,
                        order.default_daddress.mobile
                    )
                        .toString()
                )
            }

            val addressBean = viewModel.currentRecAddress
            // With no chosen address, the consignee views keep whatever they showed before.
            if (addressBean != null) {
                setTextOfView(
                    R.id.confirm_order_tv_consignee_name,
                    CommonUtils.joinWithTab(
                        addressBean.true_name,
                        addressBean.mob_phone
                    ).toString()
                )
                findViewById<View>(R.id.confirm_order_tv_consignee_address)!!.visibility =
                    View.VISIBLE
                setTextOfView(
                    R.id.confirm_order_tv_consignee_address, CommonUtils.formatAddress(
                        addressBean
                    )
                )
            }

        } else { // 到店自提
            val order = currentOrder
            // In pickup mode only the consignee-name view is rewritten, now showing the pickup
            // address.
            if (order != null) {
                setTextOfView(R.id.confirm_order_tv_consignee_name, "自提地址：${order.ziti.address}")
            }
        }
    }

    fun showVoucherPopup(
        list: List<VoucherBean?>,
        type: VoucherType?,
        nextView: CommonNextTextView?
    ) {
        // Each call builds a new dialog and overwrites the field. The handler gets the same `list`
        // and `nextView` that the dialog displays.
        mVoucherPopup = VoucherDialog(this)
        mVoucherPopup.listener = JYProductFilterActionHandler(list, this, nextView)
        mVoucherPopup.setPopupData(list, type)
        mVoucherPopup.show()
    }


    fun updateAddressSection() {
        loadAdvImage()
        (binding.textBtn2 as FrameLayout).removeAllViews()
        // The container is emptied first, so it holds only the card for the current delivery type.
        val layoutId =
            if (deliveryType == 0) R.layout.item_layout_address else R.layout.item_layout_getselef
        // The container is passed only for layout params; addView below attaches the card.
        val addressLayout = layoutInflater.inflate(layoutId, binding.textBtn2 as FrameLayout, false)
        // `is_quality_store` 0 removes the card's background, and 1 hides the bars below. A null
        // order matches neither branch.
        if (currentOrder?.is_quality_store == 0) {
            addressLayout.background = null
        }
        (binding.textBtn2 as FrameLayout).addView(addressLayout)
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        // Both fragments are hidden first so that, after showOrAddFragment, only the one for this
        // type is visible.
        if (firstOrderTabFragment.isAdded) transaction.hide(firstOrderTabFragment)
        if (secondOrderTabFragment.isAdded) transaction.hide(secondOrderTabFragment)
        viewModel.showOrAddFragment(
            if (deliveryType == 0) firstOrderTabFragment else secondOrderTabFragment,
            transaction,
            deliveryType
        )
        // This must follow addView, because the listeners look up views inside the newly inflated
        // card.
        setupSenderClickListeners()
        if (currentOrder?.is_quality_store == 1) {
            binding.btnLayout2.background = null

            binding.tableLayout.visibility = View.GONE
            // The `!!` lookups require the current card to contain `R.id.line` and the sender
            // container.
            binding.textBtn2.findViewById<View>(R.id.line)!!.visibility = View.GONE
            binding.textBtn2.findViewById<View>(R.id.confirm_order_ll_sender_container)!!.visibility =
                View.GONE
        }
    }

    /** Shows the address card, fragment and banner of the delivery type just chosen and re-prices. */
    fun refreshDeliveryMode() {
        // The card is rebuilt first so that refreshAddressInfo writes into the new views, not the
        // removed ones.
        updateAddressSection()
        refreshAddressInfo()
        refreshOrderPrice()
    }
}
