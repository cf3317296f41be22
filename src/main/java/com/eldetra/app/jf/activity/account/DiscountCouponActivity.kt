/*
 * Shows the user's discount coupons as a tab layout linked to a pager, with one
 * DiscountCouponFragment per tab, each given a voucher state and a voucher type in its arguments.
 * getLayout inflates the layout and fills binding, which onCreate and the other overrides then
 * read through casts, so onCreate relies on binding already being set. The mode comes from
 * activity_view_type: 3000 builds used and expired tabs, and any other value builds one
 * valid-coupon tab per voucher type. Mode 2000 also shows the verification banner and starts the
 * count coroutine, and updateTabTitles writes counts from a JSON object into the tab texts.
 */
package com.eldetra.app.jf.activity.account

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.TabPageChangeListener
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.fragment.account.DiscountCouponFragment
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.evvevik.app.framework.fragment.BaseFragment
import com.xiaomi.push.D0_2
import kotlinx.coroutines.launch
import app.service.ServiceFactory
import app.util.CommonUtils
import voucher.CouponState
import voucher.VoucherType

class DiscountCouponActivity : BaseKotlinActivity() {

    /**
     * Set only by getLayout; every other member dereferences it with !!, so reading it before
     * getLayout has run throws.
     */
    var binding: SharedHolder? = null
    private var pagerAdapter: FragmentListAdapter? = null
    private var fragments: ArrayList<BaseFragment>? = null

    /**
     * Mode of the screen: 3000 shows history tabs, 2000 shows the default view with the banner and
     * counts. It is saved in onSaveInstanceState and read back on restore.
     */
    private var activityViewType = 2000
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE, ServiceFactory(27))

    /**
     * Appends the count in parentheses unless it is empty or "0", e.g. title 商家券 with count 3
     * becomes 商家券(3), while count 0 leaves plain 商家券.
     */
    private fun setTabTitle(position: Int, title: String, count: String) {
        if (count.isNotEmpty() && count != "0") {
            (binding!!.f as LottieTabLayout).setTabText(position, "$title($count)")
        } else {
            (binding!!.f as LottieTabLayout).setTabText(position, title)
        }
    }

    override fun getBottomInsetView(): View {
        return binding!!.h as DrawableCenterView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Activity被系统kill？
        if (savedInstanceState != null) {
            CommonUtils.logDebugArgs("DiscountCouponActivity", "savedInstanceState != null activity is kill 内存重启 ")
            // After the activity is recreated, the fragment manager already holds the restored
            // DiscountCouponFragment instances, so they are collected here instead of creating new
            // ones.
            activityViewType = savedInstanceState.getInt("activity_view_type", 2000)
            fragments = ArrayList()
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is DiscountCouponFragment) {
                    fragments!!.add(fragment)
                }
            }
        }

        var needFragment = true
        if (fragments != null) {
            // Restored fragments are reused only when the tab layout has tabs and their number
            // matches the fragment count. Otherwise the block below rebuilds everything, and
            // activity_view_type is then taken from the intent, replacing the saved value.
            if ((binding!!.f as LottieTabLayout).totalCount != 0 && (binding!!.f as LottieTabLayout).totalCount == fragments!!.size) {
                needFragment = false
            }
        }

        if (needFragment) {
            activityViewType = intent?.getIntExtra("activity_view_type", 2000) ?: 2000
            if (activityViewType == 3000) {
                //已使用、已过期
                val titles = listOf(
                    "已使用", "已过期"
                )
                (binding!!.f as LottieTabLayout).setTabData(titles)
                //Fragment列表
                fragments = ArrayList()
                // Two tabs: index 0 gets USED and index 1 gets EXPIRED, both with VoucherType.ALL
                // so no single type is filtered out.
                for (i in titles.indices) {
                    val fragment = DiscountCouponFragment()
                    val args = Bundle()
                    args.putSerializable(
                        "voucher_state",
                        if (i == 0) CouponState.USED else CouponState.EXPIRED
                    )
                    args.putSerializable("voucher_type", VoucherType.ALL)
                    fragment.arguments = args
                    fragments!!.add(fragment)
                }
            } else {
                //加载用户可用的优惠券类型 并整合TabName 和 Fragment
                val titles = ArrayList<String>()
                fragments = ArrayList()
                // Tab order follows the enum's declaration order; a title and a fragment are added
                // together for each kept type, so tab n always matches fragment n.
                VoucherType.values().forEach {
                    //过滤“全部” UNKNOWN
                    if (it.name != "ALL" && it.name != "UNKNOWN") {
                        titles.add(it.typeDesc)
                        val fragment = DiscountCouponFragment()
                        val args = Bundle()
                        //需要加载有效期内的
                        args.putSerializable("voucher_state", CouponState.VALID)
                        args.putSerializable("voucher_type", it)
                        fragment.arguments = args
                        fragments!!.add(fragment)
                    }
                }
                //tab Lottie 标签
                (binding!!.f as LottieTabLayout).setTabData(titles)
            }
        }

        (binding!!.i as NoScrollViewPager).apply {
            // Keeps every page but the current one alive, e.g. 5 fragments give a limit of 4; null
            // fragments give 0.
            offscreenPageLimit = fragments?.size?.minus(1) ?: 0
            // The adapter is built from the fragment list as it stands at this point, whether
            // restored or newly created.
            if (pagerAdapter == null) {
                pagerAdapter = FragmentListAdapter(supportFragmentManager, fragments)
            }
            setNoScroll(false)
            adapter = pagerAdapter
            // Restores the tab already selected in the tab layout only when that index exists in
            // the pager.
            if ((binding!!.f as LottieTabLayout).currentPosition < (fragments?.size ?: 0)) {
                setCurrentItem((binding!!.f as LottieTabLayout).currentPosition)
            }
        }

        //返回键
        (binding!!.g as JYTitleBar).setLeftImageViewOnClickListener { finish() }
        (binding!!.c as ImageView).setOnClickListener(DiscountCouponClickListener(this, 1))
        (binding!!.h as DrawableCenterView).setOnClickListener(DiscountCouponClickListener(this, 2))
        //lottie动画Tab切换
        (binding!!.f as LottieTabLayout).setOnTabSelectListener(D0_2(this, 10))
        //viewpager切换
        (binding!!.i as NoScrollViewPager).addOnPageChangeListener(TabPageChangeListener(this, 3))

        //数据加载
        when (activityViewType) {
            2000 -> {
                val account = JFApplication.getInstance().account
                // A missing account, a missing check_status or a non-numeric value all count as 0,
                // so the banner shows; e.g. "2" hides it and "abc" shows it.
                val checkStatus = account?.check_status?.toIntOrNull()
                val userCheckStatusInt = checkStatus ?: 0
                when (userCheckStatusInt) {
                    //认证状态为0或1时提示认证后才能使用
                    0, 1 -> {
                        val user = binding!!.e as TextView
                        // Builds a styled prompt on the banner text: each setter applies to the
                        // text appended just before it, so 优惠券 gets size 12 and 需认证 turns red, and
                        // create() puts the result on the view.
                        val spannableTextBuilder = SpanUtils.with(user)
                        spannableTextBuilder.append("优惠券")
                        spannableTextBuilder.setFontSize(12)
                        spannableTextBuilder.append("需认证")
                        spannableTextBuilder.setForegroundColor(Color.parseColor("#FF2D19"))
                        spannableTextBuilder.append("后才能使用")
                        spannableTextBuilder.create()
                        (binding!!.d as LinearLayout).visibility = View.VISIBLE
                    }
                    else -> {
                        (binding!!.d as LinearLayout).visibility = View.GONE
                    }
                }

                // Counts are requested only in mode 2000; every other mode hides the banner and
                // the history button instead.
                lifecycleScope.launch { couponCountCoroutine(this@DiscountCouponActivity) }
            }
            else -> {
                (binding!!.d as LinearLayout).visibility = View.GONE
                (binding!!.h as DrawableCenterView).visibility = View.GONE
            }
        }
    }

    override fun getLayout(): View {
        // Each required view is looked up in turn and id always holds the last id tried, so when a
        // lookup fails the exception names the first missing view.
        val view = layoutInflater.inflate(R.layout.discount_coupon_activity, null, false)
        var id = R.id.discount_coupon_iv_go_authentication
        val ivGoAuthentication = ViewBindings.findChildViewById<ImageView>(view, id)
        if (ivGoAuthentication != null) {
            id = R.id.discount_coupon_ll_user_authentication_container
            val llUserAuthenticationContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (llUserAuthenticationContainer != null) {
                id = R.id.discount_coupon_tab_layout
                val tabLayout = ViewBindings.findChildViewById<LottieTabLayout>(view, id)
                if (tabLayout != null) {
                    id = R.id.discount_coupon_title_bar
                    val titleBar = ViewBindings.findChildViewById<JYTitleBar>(view, id)
                    if (titleBar != null) {
                        id = R.id.discount_coupon_tv_coupon_history
                        val tvCouponHistory = ViewBindings.findChildViewById<DrawableCenterView>(view, id)
                        if (tvCouponHistory != null) {
                            id = R.id.discount_coupon_tv_user_authentication_text
                            val tvUserAuthenticationText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvUserAuthenticationText != null) {
                                id = R.id.discount_coupon_viewPager
                                val viewPager = ViewBindings.findChildViewById<NoScrollViewPager>(view, id)
                                if (viewPager != null) {
                                    // The cast requires the layout's root to be a LinearLayout.
                                    val root = view as LinearLayout
                                    binding = SharedHolder(
                                        root, ivGoAuthentication, llUserAuthenticationContainer, tvUserAuthenticationText,
                                        tabLayout, titleBar, tvCouponHistory, viewPager
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar {
        return binding!!.g as JYTitleBar
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        //activityViewType
        outState.putInt("activity_view_type", activityViewType)
    }

    companion object {

        private const val EMPTY_FLAG = 0

        /**
         * Sets counted titles on tabs 0, 2, 3 and 4 from the keys 91, store, goods and promotion;
         * e.g. {"store":"3"} with no 91 key gives 91券 and 商家券(3).
         */
        @JvmStatic
        fun updateTabTitles(
            resultActivity: DiscountCouponActivity,
            jsonObject: JsonObject
        ) {
            resultActivity.setTabTitle(
                0,
                "91券", readCouponCount(jsonObject, "91")
            )
            resultActivity.setTabTitle(
                2,
                "商家券",readCouponCount(jsonObject,"store")
            )
            resultActivity.setTabTitle(
                3,
                "商品券",readCouponCount(jsonObject,"goods")
            )
            resultActivity.setTabTitle(
                4,
                "活动券",readCouponCount(jsonObject,"promotion")
            )
        }

        /**
         * Missing keys and JSON null both yield "0", which setTabTitle treats as no count; any
         * other value is read with asString.
         */
        private fun readCouponCount(jsonObject: JsonObject, key: String): String {
            return if (jsonObject.has(key)) {
                val element = jsonObject[key]
                if (element is JsonNull) {
                    EMPTY_FLAG.toString()
                } else {
                    jsonObject[key].asString
                }
            } else {
                EMPTY_FLAG.toString()
            }
        }

    }
}
