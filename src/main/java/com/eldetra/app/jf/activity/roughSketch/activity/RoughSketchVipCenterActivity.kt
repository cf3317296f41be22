/*
 * Shows the sketch membership center. onCreate fills the name, avatar and membership state from
 * the account's draftModel, sizes the header image, and builds the agreement text and the list. It
 * then launches loadVipInfo in lifecycleScope. mBinding is lateinit, so getLayout must set it
 * before onCreate or getReturnView read it. The buy button needs the agreement box checked and a
 * selection in selectedIndex, vipType or payPrice; it passes vipType and payPrice to the pay
 * center and closes this screen. A RechargeEvent reloads membership info while the activity is
 * registered.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.LongClickHandler
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.net.PictureService
import com.eldetra.app.jf.activity.roughSketch.adapter.RoughSketchVipInfoAdapter
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.model.JYDraftChannelVipModel
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity
import com.eldetra.app.jf.widgets.JYTitleBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.evvevik.app.framework.R as FrameworkR
import com.xiaomi.push.k1
import androidx.core.content.ContextCompat
import app.util3.DeviceUtils
import event.RechargeEvent
import image.ImageLoader
import kotlinx.coroutines.launch
import app.listener.CallbackDispatcher
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.adapter2.StringUtils
import app.util.CommonUtils
import app.util.OrderFormatter

class RoughSketchVipCenterActivity : BaseKotlinActivity(), View.OnClickListener {
    lateinit var mBinding: k1
    lateinit var mAdapter: RoughSketchVipInfoAdapter
    /**
     * Stays empty unless the model is in state "1" and has a non-empty serviceQrcode.
     */
    var serviceQrcode = ""

    // 当前选中的会员类型状态
    var selectedIndex = -1

    /**
     * Empty until chosen; onClick sends it to the pay center under key_rough_sketch_vip_type.
     */
    var vipType = ""

    /**
     * Empty until chosen; sent as key_pay_price, and together with vipType and selectedIndex it
     * decides whether a selection exists.
     */
    var payPrice = ""

    /**
     * Created on first access, not when the activity is constructed.
     */
    val service: PictureService by lazy { ServiceFactory(10)() as PictureService }

    /**
     * Inflates the layout without a parent and looks up its children one by one, building mBinding
     * from them, or throws naming the first missing child.
     */
    override fun getLayout(): View? {
        val view = layoutInflater.inflate(R.layout.activity_rough_sketch_vip_center, null, false)
        // 依次查找布局中的子视图，缺少任何一个都会抛出异常
        var id = R.id.activity_rough_sketch_vip_center_btn_buy
        // The do-while(false) runs once. Each break@bind leaves id holding the view that was not
        // found, so the message below names it; for example, a failed title bar lookup leaves id
        // as R.id.activity_rough_sketch_vip_center_title_bar.
        bind@ do {
            val button = ViewBindings.findChildViewById<Button>(view, id) ?: break@bind
            id = R.id.activity_rough_sketch_vip_center_cb_agreement
            val agreementBox = ViewBindings.findChildViewById<CheckBox>(view, id) ?: break@bind
            id = R.id.activity_rough_sketch_vip_center_iv_avatar
            val avatarView = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = R.id.activity_rough_sketch_vip_center_iv_bg_header
            val headerBgView = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = R.id.activity_rough_sketch_vip_center_iv_code
            val codeView = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = R.id.activity_rough_sketch_vip_center_rv_content
            val contentView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@bind
            id = R.id.activity_rough_sketch_vip_center_title_bar
            val titleBar = ViewBindings.findChildViewById<JYTitleBar>(view, id) ?: break@bind
            id = R.id.activity_rough_sketch_vip_center_tv_guide
            val guideView = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.activity_rough_sketch_vip_center_tv_name
            val nameView = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.activity_rough_sketch_vip_center_tv_tip
            val tipView = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.activity_rough_sketch_vip_center_tv_valid_time
            val validTimeView = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            // Reached only when all eleven lookups succeeded; the inflated root must be a
            // ConstraintLayout or the cast throws.
            mBinding = k1(
                view as ConstraintLayout, button, agreementBox, avatarView, headerBgView,
                codeView, contentView, titleBar, guideView, nameView, tipView, validTimeView
            )
            return mBinding.a as ConstraintLayout
        } while (false)
        // Reached only after a break; getResourceName turns the stored id into its full resource
        // name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Reads the lateinit mBinding, so calling this before getLayout throws
     * UninitializedPropertyAccessException.
     */
    override fun getReturnView(): JYTitleBar? {
        return mBinding.h as JYTitleBar
    }

    /**
     * Only the buy button is handled and other ids fall to the empty else. return@let ends the
     * handler after a toast and keeps the screen open.
     */
    override fun onClick(v: View) {
        v.let {
            when (it.id) {
                // 处理点击开通会员的逻辑
                R.id.activity_rough_sketch_vip_center_btn_buy -> {
                    // 判断是否勾选了同意协议
                    if (!(mBinding.c as CheckBox).isChecked) {
                        CommonUtils.showFormattedToastAlt("请点击同意《选好了会员规则/协议》")
                        return@let
                    }
                    // 检查是否选择了会员类型
                    if (selectedIndex == -1 && vipType.isEmpty() && payPrice.isEmpty()) {
                        CommonUtils.showFormattedToastAlt("请选择要开通的会员类型！")
                        return@let
                    }
                    // The locals shadow the fields, so the extras below carry the values read at
                    // this moment.
                    val vipType = vipType
                    val payPrice = payPrice
                    // 跳转到支付中心，准备支付信息
                    val intent = Intent(
                        this,
                        JYNewPayCenterWithChargeActivity::class.java
                    )
                    intent.putExtra("intent_from_where", 113)
                    intent.putExtra("key_rough_sketch_vip_type", vipType)
                    intent.putExtra("key_pay_price", payPrice)
                    intent.putExtra("key_from", "pictureVip")
                    startActivity(intent)
                    // Finishing after startActivity removes this screen from the back stack, so
                    // leaving the pay center does not return here.
                    finish()
                }

                else -> {}
            }
        }
    }

    /**
     * The order of steps: EventBus registration, then views filled from the account, then the list
     * is built. The refresh image and loadVipInfo come last, after mAdapter is assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The guard skips a second registration if this instance is already a subscriber;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 获取账户类草稿渠道会员模型
        val account = JFApplication.getInstance().account
        // Stays null when there is no account, which skips both the state branch and the
        // serviceInfo text below.
        var microVipModel: JYDraftChannelVipModel? = null
        if (account != null) {
            microVipModel = account.draftModel
        }
        val logo = account?.logo
        // A missing account or nickname shows an empty name.
        val name = account?.nickname ?: ""

        // 设置会员名称
        (mBinding.j as TextView).text = name

        // 设置标题栏点击事件
        (mBinding.h as JYTitleBar).setLeftImageViewOnClickListener(
            VipCenterClickListener(
                this,
                0
            )
        )
        (mBinding.h as JYTitleBar).setRightTextViewOnClickListener(
            VipCenterClickListener(
                this,
                1
            )
        )

        (mBinding.b as Button).setOnClickListener(this)

        (mBinding.f as ImageView).setOnLongClickListener(
            LongClickHandler(
                this,
                1
            )
        )

        // 根据会员草稿渠道的状态设置不同的视图可见性
        if (microVipModel != null && microVipModel.state != null) {
            // Only the states "1", "2" and "0" change the views; any other value, or a null state,
            // leaves the layout's own visibility and text.
            when (microVipModel.state) {
                "1" -> {

                    (mBinding.b as Button).visibility = View.VISIBLE  // 显示开通/续费按钮
                    (mBinding.c as CheckBox).visibility = View.VISIBLE  // 显示同意协议复选框

                    (mBinding.g as RecyclerView).visibility = View.VISIBLE  // 显示 RecyclerView

                    // 设置按钮文本为续费
                    (mBinding.b as Button).text = "立即续费"

                    // 检查会员到期时间，如果存在，显示到期时间
                    if (microVipModel.vip_time != null && microVipModel.vip_time.isNotEmpty()) {
                        // The expiry text is vip_time followed by 到期. With no vip_time, the else
                        // branch hides the buy button, the agreement box and the list, so nothing
                        // can be bought here.
                        val expiryMessage =
                            StringUtils.concat(microVipModel.vip_time, "到期")
                        (mBinding.l as TextView).text = expiryMessage
                        (mBinding.i as TextView).visibility = View.VISIBLE  // 显示引导文字
                    } else {
                        (mBinding.b as Button).visibility = View.GONE  // 隐藏开通/续费按钮
                        (mBinding.c as CheckBox).visibility = View.GONE // 隐藏同意协议复选框

                        (mBinding.l as TextView).text = "\"选好了\"终身会员" // 设置为永久会员
                        (mBinding.g as RecyclerView).visibility = View.GONE  // 隐藏 RecyclerView
                    }

                    // 设置客服二维码和信息
                    if (microVipModel.serviceQrcode != null && microVipModel.serviceQrcode.isNotEmpty()) {
                        // Kept in the field as well as loaded into the image below; only this
                        // branch sets it.
                        serviceQrcode = microVipModel.serviceQrcode
                        (mBinding.k as TextView).visibility = View.VISIBLE  // 显示客服二维码文本
                        (mBinding.f as ImageView).visibility = View.VISIBLE  // 显示二维码图片

                        // The guide text set next is replaced after the when block whenever
                        // serviceInfo is non-empty.
                        ImageLoader.load(microVipModel.serviceQrcode, mBinding.f as ImageView)

                        (mBinding.i as TextView).visibility = View.VISIBLE  // 显示客服信息
                        (mBinding.i as TextView).text = "后续落地方案，可添加青禾工作室微信了解后续详细方案"
                    } else {
                        (mBinding.k as TextView).visibility = View.GONE  // 隐藏客服二维码文本
                        (mBinding.f as ImageView).visibility = View.GONE   // 隐藏二维码图片
                        (mBinding.i as TextView).visibility = View.GONE   // 隐藏客服信息
                    }
                }

                "2" -> {
                    (mBinding.b as Button).visibility = View.VISIBLE  // 显示开通/续费按钮
                    (mBinding.c as CheckBox).visibility = View.VISIBLE  // 显示同意协议复选框
                    (mBinding.g as RecyclerView).visibility = View.VISIBLE
                    // 设置按钮文本和显示属性
                    (mBinding.b as Button).text = "立即续费"
                    (mBinding.k as TextView).visibility = View.GONE // 隐藏客服二维码文本
                    (mBinding.f as ImageView).visibility = View.GONE  // 隐藏二维码图片
                    (mBinding.i as TextView).visibility = View.GONE  // 隐藏客服信息
                }

                "0" -> {
                    (mBinding.b as Button).visibility = View.VISIBLE  // 显示开通按钮
                    (mBinding.c as CheckBox).visibility = View.VISIBLE  // 显示同意协议复选框
                    (mBinding.g as RecyclerView).visibility = View.VISIBLE  // 显示 RecyclerView
                    (mBinding.k as TextView).visibility = View.GONE  // 隐藏客服二维码文本
                    (mBinding.f as ImageView).visibility = View.GONE   // 隐藏二维码图片
                    (mBinding.i as TextView).visibility = View.GONE   // 隐藏客服信息
                    (mBinding.l as TextView).text = ""          // 清空会员到期文本
                    // 设置按钮文本为开通会员
                    (mBinding.b as Button).text = "立即开通"
                }
            }
        }


        // 设置服务信息
        if (microVipModel?.serviceInfo != null && microVipModel.serviceInfo.isNotEmpty()) {
            (mBinding.i as TextView).text =  microVipModel.serviceInfo
        }

        // 按屏幕宽度比例设置头部背景图的高度
        val screenWidth = OrderFormatter.getScreenWidth(this)
        // Keeps the header at a 375:180 ratio across the full screen width. Example: a 1080 px
        // screen gives 1080 * 180 / 375 = 518 px, since integer division drops the .4; multiplying
        // first keeps precision.
        val imageWidth: Int = 375
        val imageHeight = 180
        val targetWidth = screenWidth * imageHeight / imageWidth
        // The params object is changed in place during onCreate, before the first layout pass
        // reads it.
        val layoutParams = (mBinding.e as ImageView).layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).height = targetWidth

        // 加载账户头像
        Glide.with((mBinding.d as ImageView).context)
            .load(logo)
            .placeholder(R.mipmap.default_avatar_account_tab)
            .error(R.mipmap.default_avatar_account_tab)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .circleCrop()
            .transition(
                DrawableTransitionOptions.withCrossFade(
                    DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                )
            )
            .into(mBinding.d as ImageView)

        // 设置同意协议复选框文本
        val text = "同意"
        // Only the bracketed title carries AgreementClickableSpan, while the 同意 prefix has no
        // span. The LinkMovementMethod set below lets the span receive taps, and the transparent
        // highlight hides the tap color.
        val sb = SpannableStringBuilder(text)
        val text2 = "《选好了会员规则/协议》"
        val content2 = SpannableString(text2)
        content2.setSpan(AgreementClickableSpan(this), 0, text2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(content2)
        (mBinding.c as CheckBox).text = sb
        (mBinding.c as CheckBox).movementMethod = LinkMovementMethod.getInstance()
        (mBinding.c as CheckBox).highlightColor = ContextCompat.getColor(this, FrameworkR.color.transparent)

        // Assigned before the list's adapter and item click listener are set and before loading
        // starts.
        mAdapter = RoughSketchVipInfoAdapter()
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        (mBinding.g as RecyclerView).layoutManager = layoutManager
        // 创建 SpacingItemDecoration 实例
        val spacingInPixels = DeviceUtils.dpToPx(10, this)
        // The spacing is 10 dp converted to pixels for this device's density.
        val spacingItemDecoration = SpacingItemDecoration(spacingInPixels, 5)

        // 将自定义的 ItemDecoration 添加到 RecyclerView
        (mBinding.g as RecyclerView).addItemDecoration(spacingItemDecoration)
        (mBinding.g as RecyclerView).adapter = mAdapter
        mAdapter.setOnItemClickListener(
            CallbackDispatcher(
                this,
                23
            )
        )
        // The refresh image is added before the load starts. loadVipInfo runs in lifecycleScope,
        // so it is cancelled when the activity is destroyed.
        addRefreshImage()
        lifecycleScope.launch { loadVipInfo() }

    }

    /**
     * Unregisters after super.onDestroy; the guard skips an instance that is not registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread but always through the queue, so the poster is not
     * blocked by this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRechargeEventMainThread(event: RechargeEvent) {
        // Each recharge event launches its own loadVipInfo coroutine.
        lifecycleScope.launch { loadVipInfo() }

    }

}
