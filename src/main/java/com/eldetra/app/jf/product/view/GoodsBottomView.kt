/*
 * Shows the buy bar at the bottom of the goods detail screen and keeps it matched to the detail
 * held by the activity's shared GoodsDetailViewModel. Each detail emission is stored in
 * goodsDetail, and showUI then inflates a fresh bar, binds its child views by id, sets button
 * states through showViews (and setBYPViews for flash sales), and attaches click listeners. The
 * clicks go to the hosting GoodsDetailActivity: its spec dialog, the shop page, the cart fragment,
 * or a customer-service web page. updateNewcomerMode can later override the computed state or
 * rebuild it.
 */
package com.eldetra.app.jf.product.view

import views.ViewFinder
import app.util.OrderFormatter
import common.setOnClickAction
import databinding.GoodsBottomBinding
import navigation.ActivityNavigator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.fragment.ShoppingCartFragment
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.eldetra.app.jf.widgets.DrawableCenterView

import java.net.URLEncoder

class GoodsBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The ViewModel is obtained from the hosting activity's store, so this view shares the same
     * instance and goodsDetail stream as the activity; the cast fails if the view is inflated with
     * a context that is not an AppCompatActivity.
     */
    private val viewModel: GoodsDetailViewModel by (context as AppCompatActivity).run {
        viewModels<GoodsDetailViewModel>()
    }
    /**
     * Assigned in showUI by casting context, so the host must be a GoodsDetailActivity or showUI
     * throws ClassCastException.
     */
    lateinit var activity: GoodsDetailActivity
    lateinit var binding: GoodsBottomBinding
    /**
     * Stays null until the first emission; the click handlers and showViews read it through this
     * field, not through the ViewModel.
     */
    var goodsDetail: GoodDetailModel? = null

    /**
     * The bottom bar is built only when the first detail arrives, so binding and activity stay
     * uninitialised until then; updateNewcomerMode(true) called earlier throws
     * UninitializedPropertyAccessException.
     */
    init {
        /**
         * 商品详情
         */
        viewModel.goodsDetail.observe(context as AppCompatActivity) {
            goodsDetail = it
            // Every emission runs showUI, which inflates a bottom layout in place of the last one and
            // replaces binding with the new one.
            showUI()
        }
    }

    /**
     * Must run after binding is reassigned, because each showUI call creates new buttons and the
     * listeners from the previous bar stay on the removed views.
     */
    private fun initListener() {
        binding.storeView.setOnClickAction { openShop(this) }  //店铺
        binding.customerServiceView.setOnClickAction { openCustomerService(this) }  //客服
        binding.shoppingCartView.setOnClickAction { openShoppingCart(this) } //购物车
        binding.joinShopMarket.setOnClickAction { onJoinMarketClick(this) }  //加入进货车
        binding.purchaseNow.setOnClickAction { onPurchaseClick(this) } //商品购买
    }

    /**
     * The order matters: inflating with attachToRoot false and then removeAllViews plus addView
     * keeps exactly one bar as this view's child, and showViews and initListener both depend on
     * the binding built in between.
     */
    private fun showUI() {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        activity = context as GoodsDetailActivity
        val view: View = inflater.inflate(R.layout.goods_detail_bottom_view, this, false)
        removeAllViews()
        addView(view)
        // 查找底部栏控件，缺少时抛出异常
        fun findRequiredView(id: Int): View =
            ViewFinder.findChildViewById(id, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        // Built by hand from ids; if the layout holds a view of another type under one of these
        // ids, the cast throws ClassCastException instead of the missing-view
        // NullPointerException.
        binding = GoodsBottomBinding(
            view as LinearLayout,
            findRequiredView(R.id.dcv_product_detail_shopping_cart) as DrawableCenterView,
            findRequiredView(R.id.dcv_product_detail_store) as DrawableCenterView,
            findRequiredView(R.id.img_product_detail_customer_service) as DrawableCenterView,
            findRequiredView(R.id.join_shop_market) as Button,
            findRequiredView(R.id.product_detail_bottom_space) as Space,
            findRequiredView(R.id.purchase_now) as Button
        )
        showViews()
        initListener()
    }

    /**
     * 页面效果
     */
    private fun showViews() {
        // Does nothing while goodsDetail is null, leaving the freshly inflated layout defaults.
        // The branches are tested in order and the first match wins: for example onSale "0"
        // together with isSeckill "1" shows the off-sale state, not the flash-sale one.
        // TextUtils.equals accepts null, so a null flag simply fails its test and falls through.
        goodsDetail?.run {
            if (TextUtils.equals(onSale, "0")) {
                binding.joinShopMarket.text = "商品已下架"
                binding.joinShopMarket.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                binding.joinShopMarket.isEnabled = false
                binding.productDetailBottomSpace.visibility = View.GONE
                binding.purchaseNow.isEnabled = false
                binding.purchaseNow.visibility = View.GONE
            } else if (TextUtils.equals(
                    isSeckill,
                    "1"
                )
            ) { //isSeckill    1抢购
                // Flash-sale mode hides the add-to-cart button and its spacer, leaving one
                // purchase button whose text and enabled state setBYPViews decides.
                binding.joinShopMarket.visibility = View.GONE
                binding.productDetailBottomSpace.visibility = View.GONE
                binding.purchaseNow.visibility = View.VISIBLE
                binding.purchaseNow.setBackgroundResource(R.drawable.selector_radius_19_red_to_orange)
                setBYPViews()
            } else if (TextUtils.equals("0", isStoreSale)) {
                //isStoreSale 0:不可代发
                binding.joinShopMarket.text = "不支持代发"
                binding.joinShopMarket.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                binding.joinShopMarket.isEnabled = false

                // Unlike the other branches this one touches bottomLayout, not the spacer, so the
                // spacer keeps its layout default here.
                binding.bottomLayout.visibility = View.VISIBLE

                binding.purchaseNow.text = "立即购买"
                binding.purchaseNow.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                binding.purchaseNow.isEnabled = false
            } else if (TextUtils.equals(goods_store_price_interval, "价格不可见")) {
                binding.joinShopMarket.text = "加采购车"
                binding.joinShopMarket.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_enabled_yellow)
                binding.joinShopMarket.isEnabled = false
                binding.productDetailBottomSpace.visibility = View.VISIBLE
                binding.purchaseNow.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_selected_orange_unselected_orange)
                binding.purchaseNow.isEnabled = false
            } else if (TextUtils.equals(
                    goods_store_price,
                    "价格请咨询商家"
                ) || TextUtils.equals(goods_store_price_interval, "价格请咨询商家")
            ) {
                binding.joinShopMarket.text = "不支持代发"
                binding.joinShopMarket.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_enabled_yellow)
                binding.joinShopMarket.isEnabled = false
                binding.productDetailBottomSpace.visibility = View.VISIBLE
                binding.purchaseNow.text = "立即购买"
                binding.purchaseNow.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_selected_orange_unselected_orange)
                binding.purchaseNow.isEnabled = false
            } else {
                // Only this fallback branch enables both buttons; every earlier branch disables at
                // least one of them.
                binding.joinShopMarket.text = "加采购车"
                binding.joinShopMarket.isEnabled = true
                binding.joinShopMarket.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_enabled_yellow)

                binding.purchaseNow.text = "立即购买"
                binding.purchaseNow.isEnabled = true
                binding.purchaseNow.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_selected_orange_unselected_orange)
            }
        }
    }

    /**
     * The purchase button is enabled in one case only: seckillState "1" together with
     * seckillBuyState "1". In every state a non-empty info string replaces the default label, so
     * with state "0" and info "10:00" the button shows "10:00" and stays disabled. A null seckill
     * info, an empty state or an unrecognised state all end in a disabled button.
     */
    private fun setBYPViews() {
        goodsDetail?.run {
            if (getSeckillInfo() != null) {
                if (!TextUtils.isEmpty(getSeckillInfo().seckillState)) { //秒杀状态  0未开始  1进行中 2已结束
                    if (TextUtils.equals(getSeckillInfo().seckillState, "0")) {
                        if (!TextUtils.isEmpty(getSeckillInfo().info)) {
                            binding.purchaseNow.text = getSeckillInfo().info
                        } else {
                            binding.purchaseNow.text = "即将开始"
                        }
                        binding.purchaseNow.isEnabled = false
                    } else if (TextUtils.equals(getSeckillInfo().seckillState, "1")) {
                        // Any seckillBuyState other than "1", including null, is treated as not
                        // allowed to buy.
                        if (TextUtils.equals(getSeckillInfo().seckillBuyState, "1")) {
                            if (!TextUtils.isEmpty(getSeckillInfo().info)) {
                                binding.purchaseNow.text = getSeckillInfo().info
                            } else {
                                binding.purchaseNow.text = "立即抢购"
                            }
                            binding.purchaseNow.isEnabled = true
                        } else { //活动进行中  活动个人购买状态   0不可购买  1可购买
                            binding.purchaseNow.isEnabled = false
                            if (!TextUtils.isEmpty(getSeckillInfo().info)) {
                                binding.purchaseNow.text = getSeckillInfo().info
                            } else {
                                binding.purchaseNow.text = "已达抢购上限"
                            }
                        }
                    } else if (TextUtils.equals(getSeckillInfo().seckillState, "2")) {
                        binding.purchaseNow.isEnabled = false
                        if (!TextUtils.isEmpty(getSeckillInfo().info)) {
                            binding.purchaseNow.text = getSeckillInfo().info
                        } else {
                            binding.purchaseNow.text = "活动已结束"
                        }
                    } else {
                        if (!TextUtils.isEmpty(getSeckillInfo().info)) {
                            binding.purchaseNow.text = getSeckillInfo().info
                        } else {
                            binding.purchaseNow.text = "活动已结束"
                        }
                        binding.purchaseNow.isEnabled = false
                    }
                } else {
                    binding.purchaseNow.text = "活动已结束"
                    binding.purchaseNow.isEnabled = false
                }
            } else {
                binding.purchaseNow.text = "活动已结束"
                binding.purchaseNow.isEnabled = false
            }
        }
    }

    /**
     * 进货车
     */
    private fun onJoinMarketClick(view: GoodsBottomView) {
        // Both bottom buttons open the same spec dialog on the activity; the two cases are told
        // apart only there, if anywhere.
        view.activity.showSpecDialog()
    }

    /**
     * 立即购买
     */
    private fun onPurchaseClick(view: GoodsBottomView) {
        view.activity.showSpecDialog()
    }

    /**
     * 店铺
     */
    private fun openShop(view: GoodsBottomView) {
        // Tapping the shop entry before any detail has arrived does nothing; otherwise store_id is
        // passed under the extra key "id".
        view.goodsDetail?.run {
            val intent = Intent(view.activity, JYShopDetailNewActivity::class.java)
            intent.putExtra("id", store_id)
            view.activity.startActivity(intent)
        }
    }

    /**
     * 购物车
     */
    private fun openShoppingCart(view: GoodsBottomView) {
        val bundle = Bundle()
        // viewType 1 is handed to ShoppingCartFragment through the arguments bundle; what it
        // selects is decided by that fragment.
        bundle.putInt("viewType", 1)
        ActivityNavigator.startFragment(view.activity, ShoppingCartFragment::class.java, bundle)
    }

    /**
     * 点击客服
     */
    private fun openCustomerService(view: GoodsBottomView) {
        // The !! operators make this throw NullPointerException when no account is loaded or no
        // detail has arrived yet.
        val account = JFApplication.getInstance().account!!
        val activity = view.activity
        val kefu_url = account.kefu_url
        val kefu_login_id = account.kefu_login_id
        val nickname = account.nickname
        val goods_store_price = view.goodsDetail!!.goods_store_price
        val goods_store_price_interval =
            view.goodsDetail!!.goods_store_price_interval.toString().substring(1)
        // The one-argument URLEncoder.encode uses the platform default charset, and a null
        // argument makes it throw, which is why some values go through toString first.
        val goodsname_91 = URLEncoder.encode(view.goodsDetail!!.getGoodsname_91().toString())
        val encoded = URLEncoder.encode(view.goodsDetail!!.getKoutu_image())
        val goodsUrl = URLEncoder.encode(view.goodsDetail!!.share_url)
        // The parameters from desc onward travel inside the second argument of
        // OrderFormatter.formatPrice, so the final query string depends on how that method
        // combines its two arguments; messageType is fixed at 8.
        val url: String = kefu_url + "?midThird=" + kefu_login_id +
                "&accountThird=" + URLEncoder.encode(nickname.toString()) + "&messageType=" + 8 +
                "&price=" + OrderFormatter.formatPrice(
            goods_store_price,
            "$goods_store_price_interval&desc=$goodsname_91&imgUrl=$encoded&itemUrl=$goodsUrl&replyTheme=detail"
        )
        JYWebH5Activity.startPage(activity, "Acme客服", url, 4, false)
    }

    /**
     * 更新新人模式UI
     */
    fun updateNewcomerMode(isNewcomer: Boolean) {
        // true forces a single enabled purchase button whatever showViews chose, even for an
        // off-sale or flash-sale item.
        if (isNewcomer == true) {
            binding.joinShopMarket.visibility = View.GONE
            binding.productDetailBottomSpace.visibility = View.GONE
            binding.purchaseNow.visibility = View.VISIBLE
            binding.purchaseNow.text = "立即购买"
            binding.purchaseNow.isEnabled = true
            binding.purchaseNow.setBackgroundResource(R.drawable.selector_radius_19_disable_gray_selected_orange_unselected_orange)
        }else{
            // false rebuilds the whole bar from the stored goodsDetail, which drops the newcomer
            // override and attaches listeners to the new buttons.
            showUI()
        }
    }
}
