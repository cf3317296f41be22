/*
 * Shows the group-buying final-payment confirmation screen and fills it from a GroupBuyingPayment.
 * setContentView inflates the layout, checks that every required child exists, and wraps the views
 * in a PageBinding. mBinding is assigned only there, so init, setViewListener and the inset and
 * return getters have to run after it. init reads paymentLazy, which FinalPaymentAction produces
 * on first read. The payment's goods feed a GroupBuyingDepositUnPaymentAdapter, and its total,
 * deposit and arrear strings fill the price views. A second FinalPaymentAction handles the click
 * on the binding's iconView, and the page start and end hooks report the page to MobclickAgent.
 */
package com.eldetra.app.jf.groupbuying

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PageBinding
import app.ui.handler.ClickActionHandler
import app.util.CommonUtils
import app.util.MoneyUtil
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.GroupBuyingPayment
import com.eldetra.app.jf.fragment.circle.ClickActionListener
import com.eldetra.app.jf.main.widgets.RoundRectRelativeLayout
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import views.ViewLookup

class GroupBuyingFinalPaymentActivity : JYBaseActivity() {
    companion object {
        /**
         * The value that setContentView hands back to the base class after it has installed the
         * layout.
         */
        const val DEFAULT_CODE = 0
    }

    // Banner images for narrow (< 1080 px) and wide screens
    private val imageUrls = listOf(
        "https://img3.cdn.example/qcloud/adv/20240424/20240424110357_970.png",
        "https://img3.cdn.example/qcloud/adv/20240424/20240424110638_689.png"
    )

    /**
     * The FinalPaymentAction is cast to a no-argument function, so it must implement Function0 or
     * the cast throws. Kotlin's default lazy runs it once, on the first read of value, and caches
     * the result, null included.
     */
    @JvmField val paymentLazy = lazy<GroupBuyingPayment?>(FinalPaymentAction(this, 0) as () -> GroupBuyingPayment?)

    /**
     * Only setContentView assigns this, so any read before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: PageBinding

    override fun getBottomInsetView(): View = mBinding.rootView

    override fun getReturnView(): View = mBinding.toolbar

    /**
     * Left empty because every view lookup happens in setContentView.
     */
    override fun findViews() {
    }

    override fun setContentView(): Int {
        // The layout is inflated with no parent, so the root's own layout params are not applied
        // until it is handed to setContentView below.
        val view = layoutInflater.inflate(R.layout.group_buying_final_payment_activity, null, false)

        // Every required child must exist; the first missing one is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val bg = ViewLookup.findChildView(R.id.bg, view) as ImageView?
            ?: throw missingView(R.id.bg)
        val bottomContainer = ViewLookup.findChildView(R.id.gb_final_payment_cl_bottom_container, view) as ConstraintLayout?
            ?: throw missingView(R.id.gb_final_payment_cl_bottom_container)
        // The result is discarded: this lookup only checks that the view exists and throws when it
        // is missing.
        ViewLookup.findChildView(R.id.gb_final_payment_loading, view) as JYLoadingView?
            ?: throw missingView(R.id.gb_final_payment_loading)
        val recyclerView = ViewLookup.findChildView(R.id.gb_final_payment_recycler_view, view) as RecyclerView?
            ?: throw missingView(R.id.gb_final_payment_recycler_view)
        ViewLookup.findChildView(R.id.gb_final_payment_rl_goods_content, view) as RoundRectRelativeLayout?
            ?: throw missingView(R.id.gb_final_payment_rl_goods_content)
        val titleBar = ViewLookup.findChildView(R.id.gb_final_payment_title_bar, view) as JYTitleBar?
            ?: throw missingView(R.id.gb_final_payment_title_bar)
        ViewLookup.findChildView(R.id.gb_final_payment_tv_deposit_paid, view) as TextView?
            ?: throw missingView(R.id.gb_final_payment_tv_deposit_paid)
        val depositPaidPrice = ViewLookup.findChildView(R.id.gb_final_payment_tv_deposit_paid_price, view) as TextView?
            ?: throw missingView(R.id.gb_final_payment_tv_deposit_paid_price)
        ViewLookup.findChildView(R.id.gb_final_payment_tv_final_payment, view) as TextView?
            ?: throw missingView(R.id.gb_final_payment_tv_final_payment)
        val finalPaymentPrice = ViewLookup.findChildView(R.id.gb_final_payment_tv_final_payment_price, view) as TextView?
            ?: throw missingView(R.id.gb_final_payment_tv_final_payment_price)
        ViewLookup.findChildView(R.id.gb_final_payment_tv_goods_title, view) as TextView?
            ?: throw missingView(R.id.gb_final_payment_tv_goods_title)
        ViewLookup.findChildView(R.id.gb_final_payment_tv_goods_total, view) as TextView?
            ?: throw missingView(R.id.gb_final_payment_tv_goods_total)
        val goodsTotalPrice = ViewLookup.findChildView(R.id.gb_final_payment_tv_goods_total_price, view) as TextView?
            ?: throw missingView(R.id.gb_final_payment_tv_goods_total_price)
        val pay = ViewLookup.findChildView(R.id.gb_final_payment_tv_pay, view) as TextView?
            ?: throw missingView(R.id.gb_final_payment_tv_pay)
        ViewLookup.findChildView(R.id.gb_final_payment_tv_pay_hint, view) as TextView?
            ?: throw missingView(R.id.gb_final_payment_tv_pay_hint)
        val payPrice = ViewLookup.findChildView(R.id.gb_final_payment_tv_pay_price, view) as TextView?
            ?: throw missingView(R.id.gb_final_payment_tv_pay_price)
        // Looked up as a plain View, so any View type is accepted for the divider line.
        val line = ViewLookup.findChildView(R.id.gb_final_payment_v_line, view) as View?
            ?: throw missingView(R.id.gb_final_payment_v_line)

        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        // The order of the arguments decides which binding property each view is later read
        // through. The casts in init depend on that mapping, so reordering them breaks those
        // casts.
        mBinding = PageBinding(
            root, bg, bottomContainer, recyclerView, titleBar,
            depositPaidPrice, finalPaymentPrice, goodsTotalPrice, pay, payPrice, line
        )
        // This calls the platform setContentView(View) overload, not this Int-returning override,
        // so the method does not recurse.
        setContentView(root)
        return DEFAULT_CODE
    }

    override fun init(savedInstanceState: Bundle?) {
        (mBinding.toolbar as JYTitleBar).tvTitle?.run {
            // Sets the title text with an icon on its left, 4dp from the text.
            text = getString(R.string.pending_payment)
            setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_order_detail_wait_for_pay, 0, 0, 0)
            compoundDrawablePadding = SizeUtils.dp2px(4f)
        }

        // The !! throws NullPointerException if no screen size is returned.
        val point = CommonUtils.getRealScreenSize(this)!!
        // A real width of 720 px picks imageUrls[0], while 1080 px or wider picks imageUrls[1].
        when (point.x < 1080) {
            true -> {
                val imageView = mBinding.imageView as ImageView
                val string = imageUrls[0]
                if (!TextUtils.isEmpty(string)) {
                    Glide.with(imageView).load(string)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(imageView)
                }
            }
            else -> {
                val imageView = mBinding.imageView as ImageView
                val string = imageUrls[1]
                if (!TextUtils.isEmpty(string)) {
                    Glide.with(imageView).load(string)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(imageView)
                }
            }
        }

        (mBinding.listView as RecyclerView).run {
            layoutManager = LinearLayoutManager(context)
            // Declares that item changes do not resize the list itself.
            setHasFixedSize(true)
        }

        // When the lazy payment is null, this whole block is skipped: no adapter is bound, and the
        // price views keep their layout text.
        paymentLazy.value?.run {
            GroupBuyingDepositUnPaymentAdapter().apply {
                // The item animation plays only the first time a row appears, and the adapter's
                // empty view may be shown when goods is empty.
                isFirstOnly(true)
                isUseEmpty(true)
                // Attaches the adapter to the list before its data is replaced, so the adapter's
                // data size is the one the last-row check in convert compares against.
                bindToRecyclerView(mBinding.listView as RecyclerView)
            }.setNewData(goods)

            (mBinding.contentView as TextView).text = when (!totalPrice.isNullOrBlank()) {
                true -> {
                    // A blank total falls back to "¥ 0.00" rather than an empty string.
                    String.format("¥ %s", MoneyUtil.formatPrice(totalPrice))
                }
                else -> {
                    "¥ 0.00"
                }
            }
            (mBinding.titleView as TextView).text = when (!depositPrice.isNullOrBlank()) {
                true -> {
                    String.format("¥ %s", MoneyUtil.formatPrice(depositPrice))
                }
                else -> {
                    "¥ 0.00"
                }
            }
            (mBinding.subtitleView as TextView).text = when (!arrearPrice.isNullOrBlank()) {
                true -> {
                    // Unlike the total and deposit, a blank arrearPrice leaves the view empty.
                    String.format("¥ %s", MoneyUtil.formatPrice(arrearPrice))
                }
                else -> {
                    ""
                }
            }
            (mBinding.bannerView as TextView).text = when (!arrearPrice.isNullOrBlank()) {
                true -> {
                    // The same arrear amount is shown a second time in this view.
                    String.format("¥ %s", MoneyUtil.formatPrice(arrearPrice))
                }
                else -> {
                    ""
                }
            }
        }

        // Results from activities started with this contract are delivered to an AiCreateListener
        // built with this activity and 27.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AiCreateListener(this, 27))
    }

    override fun setViewListener() {
        // The title bar's left image gets a ClickActionListener built with this activity and 3.
        ClickActionListener(this, 3).let {
            (mBinding.toolbar as JYTitleBar).setLeftImageViewOnClickListener(it)
        }
        mBinding.iconView.run {
            FinalPaymentAction(this@GroupBuyingFinalPaymentActivity, 1).let {
                // The click goes through a ClickActionHandler that wraps a FinalPaymentAction
                // built with this activity and 1.
                setOnClickListener(ClickActionHandler(1, this, it))
            }
        }
    }

    override fun onActivityPageStart() {
        // The same page name is passed to onPageStart here and to onPageEnd below so that the two
        // calls pair up.
        MobclickAgent.onPageStart("包邮拼付尾款确认页")
        MobclickAgent.onResume(this)
    }

    override fun onActivityPageEnd() {
        MobclickAgent.onPageEnd("包邮拼付尾款确认页")
        MobclickAgent.onPause(this)
    }

}
