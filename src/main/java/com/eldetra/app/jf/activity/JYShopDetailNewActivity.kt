/*
 * Shows one store's detail page. It reads the store id from the launching intent, starts loading
 * the store in lifecycleScope, and gives each header and bottom-bar view a ShopDetailClickListener
 * tagged with its own integer code. Two bottom bars exist: one for stores whose is_mianliao is "1"
 * and one for all others. selectTab highlights an entry in the active bar and maps it to a
 * ViewPager page, and updateVipBar lays a note strip over that bar. Follow changes arrive through
 * EventBus and only swap the follow icon; init registers for them and onDestroy unregisters, so
 * the two must stay paired.
 */
package com.eldetra.app.jf.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.fabric.JYStoreSearchFabricActivity
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.JYSharePopBean
import com.eldetra.app.jf.databinding.ActivityShopDetailNewBinding
import com.eldetra.app.jf.event.JYStoreUpdateFollowEvent
import com.eldetra.app.jf.fragment.JYShopDetailAllGoodsFragment
import com.eldetra.app.jf.fragment.shop.ShopContactFragment
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.model.StoreModel
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.bumptech.glide.Glide
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import app.util.BottomNoteHost
import app.util.CommonUtils
import app.util3.DeviceUtils
import app.goods.GoodsRequestDialog
import app.event.CallbackAdapter
import kotlinx.coroutines.launch
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import search.SearchParameterModel
import app.install.AppInstallUtils

class JYShopDetailNewActivity : JYBaseActivity(), BottomNoteHost {
    /**
     * Set in setContentView, and every later use dereferences it with !!, so no view method may
     * run before inflation.
     */
    var binding: ActivityShopDetailNewBinding? = null
    var contactFragment: ShopContactFragment? = null
    var store: StoreModel? = null
    var sharePopBeans: ArrayList<JYSharePopBean>? = null
    var loadingDialog: GoodsRequestDialog? = null
    var allGoodsFragment: JYShopDetailAllGoodsFragment? = null
    /**
     * In selectTab, normal-store tabs 0, 1 and 2 go to pages one higher when this is true.
     */
    var initialTabDone = false
    /**
     * Stays "" when there is no intent or no "id" extra; onEventStoreUpdateFollow compares it with
     * the event's store id.
     */
    var storeId = ""
    var shopTitle = ""
    var shopLogo = ""
    /**
     * Holds the last isFollow value from a matching event; "1" is treated as followed.
     */
    var followState = ""
    val tabFragments = ArrayList<Any>()
    var idBundle = Bundle()

    /**
     * Delegates to bottomLayout, so the result depends on which bar is visible when this is
     * called.
     */
    override fun getBottomInsetView(): View {
        return bottomLayout
    }

    override fun getReturnView(): View {
        return binding!!.llTop
    }

    // Whichever bottom bar (fabric or normal store) is currently shown
    val bottomLayout: LinearLayout
        get() = if (binding!!.fabricBottomLl.visibility == View.VISIBLE) {
            binding!!.fabricBottomLl
        } else {
            binding!!.normalBottomLl
        }

    override fun findViews() {}

    override fun init(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        val intent = intent
        // The null intent and the missing extra both collapse to "", never null.
        storeId = if (intent == null) "" else intent.getStringExtra("id") ?: ""
        idBundle = Bundle().apply {
            putString("id", storeId)
        }
        // Pairs icon and label by index; both arrays hold six entries, so sharePopBeans has six
        // items in the same order.
        sharePopBeans = shareLabels.indices.map {
            JYSharePopBean(shareIcons[it], shareLabels[it])
        } as ArrayList<JYSharePopBean>
        // Each view gets a fresh listener with its own code; the codes are distinct across all
        // fifteen views here.
        binding!!.back.setOnClickListener(ShopDetailClickListener(this, 7))
        binding!!.llSearch.setOnClickListener(ShopDetailClickListener(this, 13))
        binding!!.followIv.setOnClickListener(ShopDetailClickListener(this, 14))
        binding!!.allGoodsIv.setOnClickListener(ShopDetailClickListener(this, 15))
        binding!!.normalAllGoodsRl.setOnClickListener(ShopDetailClickListener(this, 1))
        binding!!.normalCategoryRl.setOnClickListener(ShopDetailClickListener(this, 2))
        binding!!.normalInfoRl.setOnClickListener(ShopDetailClickListener(this, 3))
        binding!!.normalShareRl.setOnClickListener(ShopDetailClickListener(this, 4))
        binding!!.fabricShopRl.setOnClickListener(ShopDetailClickListener(this, 5))
        binding!!.fabricGoodsRl.setOnClickListener(ShopDetailClickListener(this, 6))
        binding!!.fabricConnectRl.setOnClickListener(ShopDetailClickListener(this, 8))
        binding!!.fabricShareRl.setOnClickListener(ShopDetailClickListener(this, 9))
        binding!!.privateVipGoodsRl.setOnClickListener(ShopDetailClickListener(this, 10))
        binding!!.shopDetailOneGroup.setOnClickListener(ShopDetailClickListener(this, 11))
        binding!!.privateVipGoodsRlNote.setOnClickListener(ShopDetailClickListener(this, 12))
        // Launched in lifecycleScope, so the load coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { loadStoreInfoAction() }
    }

    /**
     * shareCallback goes to every platform share in shareTo, while shareListener goes only to the
     * CommonUtils.shareImages calls.
     */
    private val shareCallback = ShareResultListener(this, 0)
    private val shareListener = CallbackAdapter(this, 10)

    override fun setContentView(): Int {
        // Inflates the binding and sets its root as the content view directly, which is why the
        // method returns 0 instead of a layout id.
        binding = ActivityShopDetailNewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        return 0
    }

    override fun setImmersionBar() {
        // bottomLayout is read once at this point, so EdgeBar receives whichever bar is visible at
        // that moment.
        val config = EdgeBarConfig(true, false, binding!!.llTop)
        val contentView: View = findViewById<View>(android.R.id.content)!!
        EdgeBar.setupWithRoot(this, config, contentView, binding!!.llTop, bottomLayout)
    }

    override fun setViewListener() {}

    override fun onActivityPageEnd() {}

    override fun onActivityPageStart() {}

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering balances the register call in init.
        EventBus.getDefault().unregister(this)
        val dialog = loadingDialog
        // Dismisses a dialog that is still showing, because a window left attached to a destroyed
        // activity is reported as leaked.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventStoreUpdateFollow(event: JYStoreUpdateFollowEvent?) {
        // Drops null events and events missing either the follow flag or the store id.
        if (null == event || event.isFollow.isNullOrEmpty() || event.storeId.isNullOrEmpty()) {
            return
        }
        // Reacts only to events for this store that carry the store-detail source type; all other
        // events are ignored.
        if (storeId == event.storeId && JYStoreUpdateFollowEvent.FROM_TYPE.STROE_DETAIL == event.fromType) {
            followState = event.isFollow!!
            // A followed store shows the cancel-follow icon, and an unfollowed one shows the
            // follow icon.
            val isFollowed = followState == "1"
            val iconRes = if (isFollowed) {
                // With a null store, is_mianliao can't equal "1", so the normal-store icons are
                // used.
                if (store?.is_mianliao == "1") R.drawable.ic_fabric_store_cancel_follow else R.drawable.ic_normal_store_cancel_follow
            } else {
                if (store?.is_mianliao == "1") R.drawable.ic_fabric_store_follow else R.drawable.ic_normal_store_follow
            }
            binding!!.followIv.setImageResource(iconRes)
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Works in two passes: first every entry of the active bar is reset to gray, then only the
     * chosen position is highlighted and the ViewPager is moved. A null store is treated as a
     * normal store.
     */
    fun selectTab(position: Int) {
        val store = store
        val isFabric = store != null && store.is_mianliao == "1"
        if (isFabric) {
            binding!!.fabricShopTv.setTextColor(getColor(R.color.color_333333))
            binding!!.fabricGoodsTv.setTextColor(getColor(R.color.color_333333))
            binding!!.fabricConnectTv.setTextColor(getColor(R.color.color_333333))
            binding!!.fabricShopIv.setImageResource(R.drawable.fabric_shop_gray)
            binding!!.fabricGoodsIv.setImageResource(R.drawable.fabric_goods_gray)
            binding!!.fabricConnectIv.setImageResource(R.drawable.fabric_connect_gray)
        } else {
            binding!!.normalAllGoodsTv.setTextColor(getColor(R.color.color_333333))
            binding!!.privateVipGoodsTv.setTextColor(getColor(R.color.color_333333))
            binding!!.normalCategoryTv.setTextColor(getColor(R.color.color_333333))
            binding!!.normalInfoTv.setTextColor(getColor(R.color.color_333333))
            binding!!.normalShareTv.setTextColor(getColor(R.color.color_333333))
            binding!!.normalAllGoodsIv.setImageResource(R.drawable.ic_normal_store_all_goods)
            binding!!.icShopOneText.setTextColor(getColor(R.color.color_333333))
            binding!!.icShopOne.setImageResource(R.drawable.ic_shop_one)
            // The VIP row is shown or hidden only when the store is known and is_quality_store is
            // 0; otherwise its visibility is left unchanged.
            if (store != null && store.is_quality_store == 0) {
                if (store.has_vip_goods == "1") {
                    binding!!.privateVipGoodsIv.setImageResource(R.drawable.ic_private_vip_goods)
                    binding!!.privateVipGoodsRlNote.isClickable = false
                    binding!!.privateVipGoodsRl.visibility = View.VISIBLE
                } else {
                    binding!!.privateVipGoodsRl.visibility = View.GONE
                }
            }
            binding!!.normalCategoryIv.setImageResource(R.drawable.ic_normal_store_category)
            binding!!.normalInfoIv.setImageResource(R.drawable.ic_normal_store_info)
            binding!!.normalShareIv.setImageResource(R.drawable.ic_normal_store_share)
            // Every normal-store selection hides the note strip; updateVipBar is what can show it
            // again.
            binding!!.privateVipGoodsRlNote.visibility = View.GONE
        }
        // Fabric positions 0–2 and normal positions 0–4 are handled; any other value only leaves
        // every entry reset.
        if (isFabric) {
            when (position) {
                0 -> {
                    binding!!.fabricShopIv.setImageResource(R.drawable.fabric_shop_orange)
                    binding!!.fabricShopTv.setTextColor(getColor(R.color.color_ff2638))
                    binding!!.viewPager.currentItem = 0
                }
                1 -> {
                    binding!!.fabricGoodsIv.setImageResource(R.drawable.fabric_goods_orange)
                    binding!!.fabricGoodsTv.setTextColor(getColor(R.color.color_ff2638))
                    // With an empty html_wap the goods tab uses page 0, and with html_wap present
                    // it uses page 1; the connect tab below shifts the same way, to 1 or 2.
                    binding!!.viewPager.currentItem = if (store?.html_wap.isNullOrEmpty()) 0 else 1
                }
                2 -> {
                    binding!!.fabricConnectIv.setImageResource(R.drawable.fabric_connect_orange)
                    binding!!.fabricConnectTv.setTextColor(getColor(R.color.color_ff2638))
                    binding!!.viewPager.currentItem = if (store?.html_wap.isNullOrEmpty()) 1 else 2
                }
            }
        } else {
            when (position) {
                0 -> {
                    binding!!.normalAllGoodsIv.setImageResource(R.drawable.ic_normal_store_all_goods_checked)
                    binding!!.normalAllGoodsTv.setTextColor(getColor(com.evvevik.app.framework.R.color.main_orange))
                    // Example: if initialTabDone is false, page 0; if it is true, page 1.
                    binding!!.viewPager.currentItem = if (initialTabDone) 1 else 0
                }
                1 -> {
                    binding!!.normalCategoryIv.setImageResource(R.drawable.ic_normal_store_category_checked)
                    binding!!.normalCategoryTv.setTextColor(getColor(com.evvevik.app.framework.R.color.main_orange))
                    // Example: initialTabDone false and has_vip_goods "1" gives page 2; both unset
                    // gives page 1.
                    binding!!.viewPager.currentItem =
                        if (initialTabDone) 2 else if (store?.has_vip_goods == "1") 2 else 1
                }
                2 -> {
                    binding!!.normalInfoIv.setImageResource(R.drawable.ic_normal_store_info_checked)
                    binding!!.normalInfoTv.setTextColor(getColor(com.evvevik.app.framework.R.color.main_orange))
                    binding!!.viewPager.currentItem =
                        if (initialTabDone) 3 else if (store?.has_vip_goods == "1") 3 else 2
                }
                3 -> {
                    binding!!.privateVipGoodsIv.setImageResource(R.drawable.ic_private_vip_goods_on)
                    binding!!.privateVipGoodsTv.setTextColor(getColor(com.evvevik.app.framework.R.color.main_orange))
                    // The page moves only for stores with VIP goods; otherwise the ViewPager stays
                    // where it was.
                    if (store?.has_vip_goods == "1") {
                        binding!!.viewPager.currentItem = 1
                    }
                    // Resets the all-goods fragment to page 0 and clears its loading flag before
                    // calling loadGoods, so the list reloads from the start.
                    allGoodsFragment?.run {
                        page = 0
                        isLoading = false
                        loadGoods()
                    }
                }
                // This entry is colored with a literal hex value instead of a color resource.
                4 -> {
                    binding!!.icShopOne.setImageResource(R.drawable.ic_shop_one_clicked)
                    binding!!.icShopOneText.setTextColor(Color.parseColor("#fd5902"))
                    binding!!.viewPager.currentItem = 0
                }
            }
        }
    }

    /**
     * Acts only while the ViewPager is on page 1. "-1" shows a clickable apply strip, "0" shows a
     * non-clickable under-review strip, and any other value, null included, hides the strip and
     * makes it unclickable.
     */
    fun updateVipBar(hasVipGoodsAuth: String?) {
        if (hasVipGoodsAuth == "-1" && binding!!.viewPager.currentItem == 1) {
            binding!!.privateVipGoodsRlNote.visibility = View.VISIBLE
            binding!!.privateVipGoodsTvNote.visibility = View.VISIBLE
            val screenWidth = DeviceUtils.getScreenWidth(mContext)
            // Total horizontal margin is 10dp on each side. Example: at density 3 and width 1080px
            // this is 60px, so the strip is 1020px wide and 1020*36/351 = 104px tall after integer
            // division.
            val width: Int = (DeviceUtils.dpToPx(10, mContext) * 2)
            val height: Int = (screenWidth - width) * 36 / 351
            // The constructor sizes are overwritten just below, so only the later width and height
            // assignments take effect.
            val layoutParams = RelativeLayout.LayoutParams(height, height)
            layoutParams.width = screenWidth - width
            layoutParams.height = height
            layoutParams.bottomMargin = DeviceUtils.dpToPx(72, mContext)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            layoutParams.leftMargin = DeviceUtils.dpToPx(10, mContext)
            layoutParams.rightMargin = DeviceUtils.dpToPx(10, mContext)
            binding!!.privateVipGoodsRlNote.layoutParams = layoutParams
            binding!!.privateVipGoodsRlNote.setBackgroundResource(R.drawable.bg_private_vip_goods_auth)
            val drawable = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_buy_private_vip_goods,
                null
            )
            drawable!!.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
            binding!!.privateVipGoodsTvNote.setCompoundDrawables(drawable, null, null, null)
            binding!!.privateVipGoodsTvNote.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.color_cc6a29, null
                )
            )
            binding!!.privateVipGoodsTvNote.text = "一键申请查看"
            binding!!.privateVipGoodsRlNote.isClickable = true
            // The click listener is attached only in this branch; the other states just turn off
            // clickability.
            binding!!.privateVipGoodsRlNote.setOnClickListener(ShopDetailClickListener(this, 0))
            return
        }
        if (hasVipGoodsAuth == "0" && binding!!.viewPager.currentItem == 1) {
            binding!!.privateVipGoodsTvNote.visibility = View.VISIBLE
            binding!!.privateVipGoodsRlNote.visibility = View.VISIBLE
            val screenWidth = DeviceUtils.getScreenWidth(mContext)
            // The strip spans the full screen width. Example: 1080*32/375 = 92px tall after
            // integer division.
            val height: Int = (screenWidth) * 32 / 375
            val layoutParams = RelativeLayout.LayoutParams(height, height)
            layoutParams.width = screenWidth
            layoutParams.height = height
            layoutParams.bottomMargin = DeviceUtils.dpToPx(60, mContext)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            binding!!.privateVipGoodsRlNote.layoutParams = layoutParams
            binding!!.privateVipGoodsRlNote.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.color_fff4e6,
                    null
                )
            )
            binding!!.privateVipGoodsTvNote.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.color_ff9933,
                    null
                )
            )
            binding!!.privateVipGoodsTvNote.text = "专供商品权限审核中"
            binding!!.privateVipGoodsRlNote.isClickable = false
            return
        }
        binding!!.privateVipGoodsTvNote.visibility = View.GONE
        binding!!.privateVipGoodsRlNote.visibility = View.GONE
        binding!!.privateVipGoodsRlNote.isClickable = false
    }

    val get = lazy { JYMineServiceImpl() }
    /**
     * The order here must match shareIcons, because init pairs the two arrays by index.
     */
    private val shareLabels =
        arrayOf(
            "微信好友",
            "支付宝",
            "QQ好友",
            "抖音",
            "新浪微博",
            "复制链接"
        )
    private val shareIcons = intArrayOf(
        R.drawable.share_wx,
        R.drawable.share_alipay,
        R.drawable.share_qq,
        R.drawable.ic_share_by_douyin,
        R.drawable.share_weibo,
        R.drawable.share_copy
    )
    /**
     * Every CommonUtils.shareImages call in shareTo receives this list.
     */
    val shareActions = ArrayList<Any>()

    /**
     * Cases 0 to 5 match the six share entries in array order; any other value does nothing.
     */
    fun shareTo(sid: Int) {
        when (sid) {
            0 -> {
                // Nothing happens when the store or its logo is missing; otherwise the logo is
                // loaded as a bitmap and handed to ShareStoreMiniProgramTarget.
                if (!store?.logo.isNullOrEmpty()) {
                    Glide.with(this)
                        .asBitmap()
                        .load(store?.logo)
                        .dontAnimate()
                        .into(ShareStoreMiniProgramTarget(this))
                }
            }
            1 -> CommonUtils.shareImages(
                shareActions, SHARE_MEDIA.ALIPAY, store?.tname, store?.share_url,
                shareListener, shareCallback, ""
            )
            2 -> {
                // The app component is checked first, and a toast is shown instead of sharing when
                // it isn't available.
                val isExist =
                    AppInstallUtils.isComponentAvailable(mContext, ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"))
                if (!isExist) {
                    CommonUtils.showFormattedToastAlt("请先安装qq")
                } else {
                    CommonUtils.shareImages(
                        shareActions, SHARE_MEDIA.QQ, store?.tname, store?.share_url,
                        shareListener, shareCallback, ""
                    )
                }
            }
            3 -> {
                // This case shares a fixed remote image with a local thumbnail; no store fields
                // are used.
                val image =
                    UMImage(
                        mContext,
                        "https://img.alicdn.com/tfs/TB1RDFDurr1gK0jSZFDXXb9yVXa-1120-460.jpg"
                    )
                image.setThumb(UMImage(mContext, R.drawable.default_live_play_banner))
                ShareAction(this).setPlatform(SHARE_MEDIA.BYTEDANCE).setCallback(shareCallback)
                    .withMedia(image).share()
            }
            4 -> CommonUtils.shareImages(
                shareActions, SHARE_MEDIA.SINA, store?.tname, store?.share_url,
                shareListener, shareCallback, ""
            )
            5 -> {
                // Copies store.share_url as plain text to the clipboard and then confirms with a
                // toast.
                val cm =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("text", store?.share_url)
                cm.setPrimaryClip(clipData)
                CommonUtils.showFormattedToastAlt("已复制链接")
            }
        }
    }

    /**
     * Fabric stores open the fabric store search with a "storeid" extra. Other stores open the
     * general search with a SearchParameterModel scoped to storeId and no transition animation.
     */
    fun openSearch() {
        if (store?.is_mianliao == "1") {
            startActivity(Intent(mContext, JYStoreSearchFabricActivity::class.java).putExtra("storeid", storeId))
        } else {
            val intent = Intent(mActivity, JYSearchActivityV2::class.java)
            val searchParameterModel = SearchParameterModel()
            searchParameterModel.setStoreId(storeId)
            intent.putExtra("search_parameter_model", searchParameterModel)
            startActivity(intent)
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Star levels "1" through "5" each map to one of five logo drawables; anything else, null
     * included, falls back to the provider icon.
     */
    fun getLogoIcon(starLevel: String?): Int {
        return when (starLevel) {
            "1" -> {
                R.drawable.ic_product_detail_ml_logo_a
            }
            "2" -> {
                R.drawable.ic_product_detail_ml_logo_aa
            }
            "3" -> {
                R.drawable.ic_product_detail_ml_logo_aaa
            }
            "4" -> {
                R.drawable.ic_product_detail_ml_logo_aaaa
            }
            "5" -> {
                R.drawable.ic_product_detail_ml_logo_aaaaa
            }
            else -> {
                R.drawable.ic_fabric_provider
            }
        }
    }

}
