/*
 * Runs one shopping-cart click per instance: actionId, fixed at construction, selects in invoke
 * which local action runs. The three checkout variants store the id of a binding view in
 * fragment.selectedActionId and then call fragment.checkout(). Action 5 builds the discount-info
 * dialog from its own layout, requires its child views, sizes and places its window against the
 * cart root, and fills it from the view model's totals. Action 7 toggles edit mode and switches
 * the bottom bar between delete and checkout states, and any id outside 0 to 7 toggles select-all.
 * invoke returns Unit unless an action throws.
 */
package com.eldetra.app.jf.fragment

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYCustomGoodsActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.widgets.ShopDiscountInfoDialog
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent
import app.util.MoneyUtil
import app.binding.ZanCircleBinding
import views.ViewFinder
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * 购物车按钮点击
 */
class ShoppingCartActions(
    @JvmField val fragment: ShoppingCartFragment,
    @JvmField val actionId: Int
) : Function0<Any?> {
    /**
     * The local functions are only declared here; the when at the end picks the one to run.
     */
    override operator fun invoke(): Any {
        fun checkout() {
            // selectedActionId is always written before checkout() is called, so checkout() sees
            // the id for this click.
            fragment.selectedActionId = fragment.binding.shopCustomGoods.id
            fragment.checkout()
        }

        fun Check() {
            fragment.selectedActionId = fragment.binding.intoCollect.id;
            fragment.checkout()
        }

        fun Check2() {
            fragment.selectedActionId = fragment.binding.shopStockpile.id;
            fragment.checkout()

        }
        fun openInputDialog() {
            // The analytics event is sent only when a context and an account exist and SharedHelpers.isNotSignedIn() is
            // false. The custom-goods screen opens either way.
            if (Utils.getApp().applicationContext != null && JFApplication.getInstance().account != null && !SharedHelpers.isNotSignedIn()) {
                val properties = HashMap<String, Any>()
                // The !! relies on the account check in the condition above; the account is
                // fetched again here, so it must still be set.
                properties.put("uid", JFApplication.getInstance().account!!.appid)
                properties.put("itemId", "自定义")
                MobclickAgent.onEventObject(Utils.getApp().applicationContext, "ShoppingCart_custom", properties)
            }
            // Runs even when the analytics branch above was skipped.
            fragment.startActivity(
                Intent(fragment.context, JYCustomGoodsActivity::class.java)
            )
        }

        fun moneyInfoClick() {
            // Does nothing when the fragment has no activity; inside, it is that activity and the
            // run block brings the cart's own binding members into scope.
            fragment.activity?.also {
                fragment.binding.run {
                    val dialog = ShopDiscountInfoDialog(it, com.evvevik.app.framework.R.style.TransparentDialogStyle)
                    val popupView: View =
                        LayoutInflater.from(it).inflate(R.layout.dialog_tab_shop_discount_info, null, false)
                    // 逐个校验必需的子控件，缺失时报出对应的 id
                    var missingId = R.id.dialog_tab_shop_top_discount_info_iv_close
                    // Nine child views are checked in nested order, but only four of them plus the
                    // root go into the dialog binding; the other five only have to exist.
                    val ivClose: ImageView? = ViewFinder.findChildViewById(missingId, popupView)
                    if (ivClose != null) {
                        missingId = R.id.dialog_tab_shop_top_discount_info_rl_bg
                        val rlBg: RelativeLayout? = ViewFinder.findChildViewById(missingId, popupView)
                        if (rlBg != null) {
                            missingId = R.id.dialog_tab_shop_top_discount_info_tv_discount
                            val tvDiscount: TextView? = ViewFinder.findChildViewById(missingId, popupView)
                            if (tvDiscount != null) {
                                missingId = R.id.dialog_tab_shop_top_discount_info_tv_tips
                                if (ViewFinder.findChildViewById<TextView>(missingId, popupView) != null) {
                                    missingId = R.id.dialog_tab_shop_top_discount_info_tv_title
                                    if (ViewFinder.findChildViewById<TextView>(missingId, popupView) != null) {
                                        missingId = R.id.dialog_tab_shop_top_discount_info_tv_total_goods
                                        if (ViewFinder.findChildViewById<TextView>(missingId, popupView) != null) {
                                            missingId = R.id.dialog_tab_shop_top_discount_info_tv_total_goods_tips
                                            if (ViewFinder.findChildViewById<TextView>(missingId, popupView) != null) {
                                                missingId = R.id.dialog_tab_shop_top_discount_info_tv_total_money
                                                val tvTotalMoney: TextView? =
                                                    ViewFinder.findChildViewById(missingId, popupView)
                                                if (tvTotalMoney != null) {
                                                    missingId = R.id.dialog_tab_shop_top_discount_info_tv_vip_title
                                                    if (ViewFinder.findChildViewById<TextView>(missingId, popupView) != null) {
                                                        // The root cast assumes the popup layout's top
                                                        // element is a RelativeLayout; any other root throws
                                                        // ClassCastException.
                                                        dialog.binding = ZanCircleBinding(
                                                            popupView as RelativeLayout,
                                                            ivClose,
                                                            rlBg,
                                                            tvDiscount,
                                                            tvTotalMoney,
                                                            14
                                                        )
                                                        val layoutParams: RelativeLayout.LayoutParams =
                                                            rlBg.layoutParams as RelativeLayout.LayoutParams
                                                        // The same LayoutParams object is edited and set
                                                        // back on rlBg, and setting layout params makes the
                                                        // view request a new layout with the new height.
                                                        layoutParams.height = SharedHelpers.screenWidthPart(280, 375)
                                                        (dialog.binding!!.rlBg as RelativeLayout).layoutParams = layoutParams
                                                        // Content is set only after every check passed, so
                                                        // the dialog always shows the layout whose views
                                                        // were validated.
                                                        dialog.setContentView(dialog.binding!!.root as RelativeLayout)
                                                        dialog.setCanceledOnTouchOutside(true)
                                                        dialog.setCancelable(true)
                                                        (dialog.binding!!.ivClose as ImageView).setOnClickListener(dialog)
                                                        val window = dialog.getWindow()!!
                                                        val lp = window.getAttributes()

                                                        //强制给宽设置值
                                                        if (ScreenUtils.getScreenWidth() == 0) lp.width = WindowManager.LayoutParams.MATCH_PARENT else lp.width =
                                                            ScreenUtils.getScreenWidth()
                                                        //获取状态栏高度
                                                        val statusBarHeight = Resources.getSystem()
                                                            .getDimensionPixelSize(
                                                                Resources.getSystem()
                                                                    .getIdentifier("status_bar_height", "dimen", "android")
                                                            )
                                                        val location = IntArray(2)
                                                        // root is the cart fragment's binding root, not the
                                                        // popup's, because of the enclosing binding.run
                                                        // block.
                                                        root.getLocationInWindow(location)
                                                        root.getLocationOnScreen(location)
                                                        // location ends up holding screen coordinates from
                                                        // getLocationOnScreen, so lp.y is the cart root's
                                                        // top edge on screen.
                                                        lp.y = location[1]
                                                        // 高度取购物车根布局在屏幕上的位置减去状态栏高度
                                                        lp.height = lp.y - statusBarHeight
                                                        // Example: cart root top at 1500 px and a 60 px
                                                        // status bar give height 1440; with BOTTOM gravity
                                                        // the y of 1500 is measured up from the screen's
                                                        // bottom edge.
                                                        window.setGravity(Gravity.BOTTOM)
                                                        window.setAttributes(lp)

                                                        val goods = fragment.viewModel.totalPlusPrice.toString()
                                                        val discount = fragment.viewModel.plusDisCount.toString()
                                                        if (dialog.binding != null) {
                                                            // An empty discount shows a fixed "- ￥0.00" instead
                                                            // of going through SharedHelpers.setPrefixedText.
                                                            if (!TextUtils.isEmpty(discount)) {
                                                                SharedHelpers.setPrefixedText("- ￥", discount, dialog.binding!!.tvDiscount as TextView)
                                                            } else {
                                                                (dialog.binding!!.tvDiscount as TextView).text = ("- ￥0.00")
                                                            }
                                                            // Example: goods "12.5" and discount "3" add to
                                                            // 15.5, which "##0.00" formats as "15.50"; the total
                                                            // adds the discount to goods rather than subtracting
                                                            // it.
                                                            if (!TextUtils.isEmpty(goods) && !TextUtils.isEmpty(discount)) {
                                                                // A DecimalFormat built from a pattern uses the
                                                                // default locale's symbols, so the decimal separator
                                                                // follows the device locale.
                                                                val df: NumberFormat = DecimalFormat("##0.00")
                                                                val tm = df.format(goods.toDouble() + discount.toDouble())
                                                                SharedHelpers.setPrefixedText(
                                                                    "¥ ", MoneyUtil.formatPriceOrZero(tm),
                                                                    dialog.binding!!.tvTotalMoney as TextView
                                                                )
                                                            } else {
                                                                // An empty goods or discount string makes the total
                                                                // show the formatted form of "0".
                                                                SharedHelpers.setPrefixedText(
                                                                    "¥ ", MoneyUtil.formatPriceOrZero("0"),
                                                                    dialog.binding!!.tvTotalMoney as TextView
                                                                )
                                                            }
                                                        }

                                                        val drawableRight: Drawable =
                                                            it.resources.getDrawable(R.drawable.ic_vip_expand_discount_arrow_down)
                                                        // 这一步必须要做,否则不会显示
                                                        drawableRight.setBounds(
                                                            0,
                                                            0,
                                                            drawableRight.getMinimumWidth(),
                                                            drawableRight.getMinimumHeight()
                                                        )
                                                        // The arrow is put on the cart screen's
                                                        // tvDiscountInfo, right side, not inside the dialog.
                                                        fragment.binding.tvDiscountInfo.setCompoundDrawables(
                                                            null,
                                                            null,
                                                            drawableRight,
                                                            null
                                                        )

                                                        dialog.show()
                                                        // The dismiss listener is attached after show() and
                                                        // receives the activity and the fragment.
                                                        dialog.setOnDismissListener(DismissArrowListener(it, fragment))
                                                        // This return leaves moneyInfoClick only, so
                                                        // reaching the throw below means one lookup returned
                                                        // null.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // missingId holds the failed id, because each later assignment happens only
                    // after the previous view was found.
                    throw NullPointerException(
                        "Missing required view with ID: " + popupView.resources.getResourceName(missingId)
                    )
                }
            }
        }

        // Ids 0 to 7 have fixed actions; any other value toggles select-all.
        when (actionId) {
            4 -> openInputDialog()
            0 -> {
                // Action 0 hides llIsCheckedShop and then asks the fragment to show its ad banner.
                fragment.binding.llIsCheckedShop.isVisible = false
                fragment.showAdBanner()
            }
            3 -> Check2()
            1 -> checkout()
            2 -> Check()
            5 -> moneyInfoClick()
            6 ->
                JYWebH5Activity.startPage(
                    fragment.context,
                    "",
                    "",
                    6,
                    true
                )
            7 -> {
                // Each call flips the mode, so two clicks on the same action return the bar to its
                // starting state.
                fragment.isEditMode = !fragment.isEditMode
                fragment.binding.run {
                    // Edit mode shows "完成" and "删除" on a gray background; normal mode restores
                    // "管理", "结算" and white text on the checkout background.
                    tvManage.text = if (fragment.isEditMode) "完成" else "管理"
                    tvCheckout.run {
                        background = resources.getDrawable(if (fragment.isEditMode) R.drawable.gray_be_side_18dp_round else R.drawable.shopping_cart_balance_bg)
                        text = if (fragment.isEditMode) "删除" else "结算"
                        setTextColor(if (fragment.isEditMode) Color.parseColor("#333333") else Color.WHITE)
                    }
                    llEditBar.isVisible = fragment.isEditMode
                    tvTotalPrice.isGone = fragment.isEditMode
                    // isInvisible keeps the checkout bar and goods count taking space, while
                    // isGone on total price and discount info removes them from layout.
                    llCheckoutBar.isInvisible = fragment.isEditMode
                    llGoodsCount.isInvisible = fragment.isEditMode
                    tvDiscountInfo.isGone = fragment.isEditMode
                }
                // Entering edit mode calls clean(), sets isLoading to false and passes false to
                // selectAll; leaving edit mode does not touch the selection.
                if (fragment.isEditMode) {
                    fragment.viewModel.apply {
                        clean()
                        this@ShoppingCartActions.fragment.isLoading = false
                        selectAll(this@ShoppingCartActions.fragment.isLoading)
                    }
                }
            }
            else -> {
                // isLoading serves here as the select-all state: the flipped value is stored and
                // then passed to selectAll, e.g. false becomes true and selectAll(true) is called.
                fragment.isLoading = !fragment.isLoading
                fragment.viewModel.selectAll(fragment.isLoading)
                fragment.binding.cbSelectAll.run {
                    // The checkbox is disabled right after the toggle and posted to re-enable 500
                    // ms later, so taps in between are not delivered.
                    isEnabled = false
                    postDelayed({ isEnabled = true }, 500)
                }
            }
        }
        // Explicit Unit satisfies the Any return type, as no branch of the when yields a value
        // that is used.
        return Unit
    }
}
