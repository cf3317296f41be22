/*
 * Renders the basic block of a goods detail screen (price, title, seckill banner, bulk-discount
 * tag, rank and sale figures) from the GoodDetailModel held by the activity-scoped
 * GoodsDetailViewModel. Each goodsDetail emission stores the model and calls showUI. showUI
 * inflates a fresh layout, rebuilds binding from it, fills the views through showViews and then
 * wires the buttons in initListener. Newcomer pricing arrives on a separate LiveData and may come
 * before or after the layout exists, so it is applied both from its observer, once binding is set,
 * and at the end of showUI from the current value. Clicks go to the view model, a contact popup, a
 * download fragment or an H5 page.
 */
package com.eldetra.app.jf.product.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SharedHolder
import androidx.core.content.ContextCompat
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.DownloadPhotoAndVideoFragment
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.model.NewcomerGoodsPrice
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.eldetra.app.jf.tools.UniBean
import com.eldetra.app.jf.widgets.ContactPopup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.evvevik.app.framework.R as FrameworkR
import style.CountdownBackgroundBuilder
import app.util.CommonUtils
import app.util.FunctionClickListener
import app.util.MoneyUtil
import countdown.CountdownStyleBuilder
import countdownstyle.CountdownStyle
import databinding.GoodsBasicBinding
import app.dialog.AlertDialogBuilder
import span.TextSpanStyle
import java.math.BigDecimal

/**
 * Must be created with a context that is an AppCompatActivity, because init casts it directly to
 * get the view model and lifecycle owner; any other context throws ClassCastException at
 * construction. showUI later narrows the same context to GoodsDetailActivity.
 */
class GoodsBasicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Built on the first contact click and then kept, so later clicks reuse one popup and only
     * rebind it to the current detail.
     */
    var contactPop: ContactPopup? = null
    /**
     * Assigned in showUI from the context, so the click handlers that read it can only run after
     * the first goodsDetail emission.
     */
    lateinit var activity: GoodsDetailActivity
    /**
     * Replaced on every showUI call with views from the newly inflated layout; code outside showUI
     * must check isInitialized, as the newcomer observer does, because it can run before the first
     * detail arrives.
     */
    lateinit var binding: GoodsBasicBinding
    /**
     * Resolved lazily from the hosting activity, so this view and the activity share one
     * GoodsDetailViewModel instance.
     */
    private val viewModel by (context as AppCompatActivity).viewModels<GoodsDetailViewModel>()
    /**
     * Latest detail from the view model; the handlers set in initListener read this field at click
     * time rather than a captured copy.
     */
    var goodsDetail: GoodDetailModel? = null

    /**
     * Both observers are bound to the activity lifecycle, so delivery stops when the activity is
     * destroyed.
     */
    init {
        val lifecycleOwner = context as AppCompatActivity
        // Every emission, including a repeat of the same model, runs a full rebuild through
        // showUI.
        viewModel.goodsDetail.observe(lifecycleOwner) {
            goodsDetail = it
            showUI()
        }
        // Skipped while binding is not yet created; showUI reads the stored value itself
        // afterwards, so an early emission is still shown. Also skipped when the user is not
        // eligible or there are no spec prices.
        viewModel.newcomerPriceData.observe(lifecycleOwner) { specPrices ->
            if (::binding.isInitialized && specPrices != null && specPrices.eligible && specPrices.specPrices != null) {
                showNewcomerPriceTag(specPrices)
            }
        }
    }

    /**
     * Called at the end of each showUI, after binding points at the new layout, so the listeners
     * are attached to the views currently on screen.
     */
    private fun initListener() {
        binding.goodsDetailFragmentBtnContactShop.setOnClickListener(FunctionClickListener({
            val detail = this.goodsDetail
            if (detail != null) {
                if (contactPop == null) {
                    contactPop = ContactPopup(activity)
                }
                // bindContact runs on every click, so the reused popup always reflects the detail
                // loaded at that moment.
                contactPop!!.bindContact(detail) // 绑定数据
                val popup = contactPop!!
                // The popup is anchored to the activity view with id content and shown at its
                // bottom edge with no offset; setWindowAlpha is called with 0.7 just before it is
                // shown.
                val parent = activity.findViewById<View>(R.id.content) // 父容器
                popup.setWindowAlpha(0.7f)
                popup.popupWindow.showAtLocation(
                    parent,
                    Gravity.BOTTOM,  // 显示位置
                    0, 0
                ) // 坐标偏移
            }
        }, 0))
        binding.goodsDetailFragmentRlDownloadPic.setOnClickListener(FunctionClickListener({
            if (this.goodsDetail != null) {
                // Each click with a loaded detail adds a new DownloadPhotoAndVideoFragment over
                // android.R.id.content, with no tag and no back-stack entry.
                activity.supportFragmentManager.beginTransaction().apply {
                    add(
                        android.R.id.content, DownloadPhotoAndVideoFragment(), null
                    )
                    commit()
                }
            }
        }, 0))
        // Unlike the other two buttons, this one does not check goodsDetail and forwards straight
        // to the view model.
        binding.goodsDetailFragmentRlUploadTb.setOnClickListener(FunctionClickListener({
            viewModel.addToPh()
        }, 0))
    }

    /**
     * 设置秒杀样式和数据
     */
    private fun setSeckillViewStyleAndData(goodsDetail: GoodDetailModel) {
        //秒杀
        if (TextUtils.equals(goodsDetail.isSeckill, "1")) {
            // With isSeckill "1" but no seckillInfo, the method returns before touching any
            // seckill view, and the container keeps the visibility the layout gives it.
            if (goodsDetail.seckillInfo == null) {
                return
            }
            binding.goodsDetailFragmentSeckillLlContainer.visibility = View.VISIBLE
            // Countdown format shared by both visible states: hours, minutes and seconds separated
            // by bold ":" at size 12, with no day or millisecond field. Colors and the digit
            // background are set per state below.
            val builder = CountdownStyleBuilder().apply {
                this.showDay = false
                this.showHour = true
                this.showMinute = true
                this.showSecond = true
                this.showMillisecond = false
                this.suffixTextBold = true
                this.suffixTextSize = 12f
                this.suffixHour = ":"
                this.suffixHourLeftMargin = 2f
                this.suffixHourRightMargin = 2f
                this.suffixMinute = ":"
                this.suffixMinuteLeftMargin = 2f
                this.suffixMinuteRightMargin = 2f
                this.suffixGravity = 1
                this.timeTextBold = true
                this.timeTextSize = 12f
            }
            // Per-digit background used by both visible states; only its color differs, and each
            // branch sets it through setBgColor.
            val itemBackground = CountdownBackgroundBuilder().apply {
                this.showTimeBgDivisionLine = false
                this.changed = true
                this.showTimeBgBorder = false
                this.changed = true
                this.radius = 4f
                this.changed = true
                this.borderSize = 0f
                this.changed = true
                this.padding = 4f
                this.changed = true
                this.size = 18f
            }

            var countdownStyle: CountdownStyle? = null
            // seckillState "0" means not started, "1" running and "2" ended. Any other value hides
            // the container and leaves countdownStyle null, so applyStyle is skipped, but prices and
            // the timer below are still set.
            when {
                TextUtils.equals(goodsDetail.seckillInfo!!.seckillState, "0") -> {
                    //未开始
                    binding.goodsDetailFragmentSeckillLlContainer.visibility = View.VISIBLE
                    //秒杀左边UI
                    binding.goodsDetailFragmentSeckillRlPriceContainer.setBackgroundResource(R.drawable.bg_goods_detail_seckill_before_left)
                    binding.goodsDetailFragmentSeckillTvState.setTextColor(
                        ContextCompat.getColor(context, FrameworkR.color.orange_ff5900)
                    )
                    binding.goodsDetailFragmentSeckillTvState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_seckill_time_orange, 0, 0, 0
                    )
                    binding.goodsDetailFragmentSeckillTvState.text = "秒杀预告"
                    binding.goodsDetailFragmentSeckillTvSeckillPrice.setTextColor(
                        ContextCompat.getColor(context, FrameworkR.color.orange_ff5900)
                    )
                    binding.goodsDetailFragmentSeckillTvMarketPrice.setTextColor(
                        ContextCompat.getColor(context, R.color.color_999999)
                    )
                    //秒杀右边UI
                    binding.goodsDetailFragmentSeckillLlCountDownContainer.setBackgroundResource(R.drawable.bg_goods_detail_seckill_before_right)
                    binding.goodsDetailFragmentSeckillTvTimeContent.setTextColor(Color.parseColor("#fff9f0"))
                    binding.goodsDetailFragmentSeckillTvTimeContent.text = "距开始还剩:"
                    binding.goodsDetailFragmentSeckillCountDown.visibility = View.VISIBLE
                    itemBackground.setBgColor(Color.parseColor("#fff9f0"))
                    builder.backgroundInfo = itemBackground

                    builder.suffixTextColor = Color.parseColor("#fff9f0")
                    builder.timeTextColor = Color.parseColor("#ff7a33")

                    countdownStyle = builder.build()
                }

                // States "1" and "2" share one palette and differ only in the timer label and
                // countdown visibility. For "2" the countdown view is hidden, yet
                // setSeckillCountDownTime below still runs with startSecond.
                TextUtils.equals(goodsDetail.seckillInfo!!.seckillState, "1")
                        || TextUtils.equals(goodsDetail.seckillInfo!!.seckillState, "2") -> {
                    //进行中-结束
                    binding.goodsDetailFragmentSeckillLlContainer.visibility = View.VISIBLE
                    //秒杀左边UI
                    binding.goodsDetailFragmentSeckillRlPriceContainer.setBackgroundResource(R.drawable.bg_goods_detail_seckill_end_left)
                    binding.goodsDetailFragmentSeckillTvState.setTextColor(
                        ContextCompat.getColor(context, FrameworkR.color.white)
                    )
                    binding.goodsDetailFragmentSeckillTvState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_seckill_time_yellow, 0, 0, 0
                    )
                    binding.goodsDetailFragmentSeckillTvState.text = "秒杀价"
                    binding.goodsDetailFragmentSeckillTvSeckillPrice.setTextColor(
                        ContextCompat.getColor(context, FrameworkR.color.white)
                    )
                    binding.goodsDetailFragmentSeckillTvMarketPrice.setTextColor(
                        ContextCompat.getColor(context, R.color.transparent_white_20)
                    )
                    //秒杀右边UI
                    binding.goodsDetailFragmentSeckillLlCountDownContainer.setBackgroundResource(R.drawable.bg_goods_detail_seckill_end_right)
                    binding.goodsDetailFragmentSeckillTvTimeContent.setTextColor(Color.parseColor("#FF6817"))
                    if (TextUtils.equals(goodsDetail.seckillInfo!!.seckillState, "1")) {
                        binding.goodsDetailFragmentSeckillTvTimeContent.text = "距结束还剩:"
                        binding.goodsDetailFragmentSeckillCountDown.visibility = View.VISIBLE
                    } else {
                        binding.goodsDetailFragmentSeckillTvTimeContent.text = "活动已结束"
                        binding.goodsDetailFragmentSeckillCountDown.visibility = View.GONE
                    }
                    itemBackground.setBgColor(Color.parseColor("#FF6A45"))
                    builder.backgroundInfo = itemBackground

                    builder.suffixTextColor = Color.parseColor("#FF6A45")
                    builder.timeTextColor = Color.parseColor("#FFFFFF")

                    countdownStyle = builder.build()
                }

                else -> {
                    binding.goodsDetailFragmentSeckillLlContainer.visibility = View.GONE
                }
            }

            if (countdownStyle != null) binding.goodsDetailFragmentSeckillCountDown.applyStyle(countdownStyle)

            //秒杀价
            val seckillPrice = goodsDetail.seckillInfo!!.killPrice
            val marketPrice = goodsDetail.seckillInfo!!.oldPrice
            // Prices are filled for every seckillState. setSeckillPrice hides either text when its
            // value is empty.
            setSeckillPrice(seckillPrice, marketPrice)

            //设置秒杀倒计时
            if (!TextUtils.isEmpty(goodsDetail.seckillInfo!!.startSecond)) {
                try {
                    val startSecond = goodsDetail.seckillInfo!!.startSecond
                    // startSecond is a count of seconds held as text. For example, "3600" becomes
                    // 3,600,000 ms, one hour on the timer. A non-numeric value throws and falls to
                    // 0, which stops any running timer instead of starting one.
                    val countdown = startSecond.toLong() * 1000
                    this.setSeckillCountDownTime(countdown)
                } catch (e: Exception) {
                    this.setSeckillCountDownTime(0)
                }
            } else {
                this.setSeckillCountDownTime(0)
            }
        }
    }

    /**
     * 显示满件优惠标签
     */
    private fun showDiscountView(goodsDetail: GoodDetailModel) {
        // Only the first goods_discount tier is written into the tag; tapping it opens a dialog
        // that lists every tier. When is_discount is not "1", the card keeps its layout visibility
        // and gets no listener.
        if (TextUtils.equals(goodsDetail.is_discount, "1")) {
            binding.pullToRefreshImage.visibility = View.VISIBLE

            val sb = StringBuilder()
            // A max_num of "0" marks a tier with no upper bound. For example, min 3, max 0 and
            // discount 5 give ">=3件,每件减5元", while min 2, max 5 and discount 3 give "2-5件，每件减3元".
            if (TextUtils.equals(
                    goodsDetail.goods_discount[0].max_num, "0"
                )
            ) {
                sb.append(">=" + goodsDetail.goods_discount[0].min_num)
                sb.append("件,每件减")
                sb.append(
                    goodsDetail.goods_discount[0].discount_price + "元"
                )
            } else {
                sb.append(goodsDetail.goods_discount[0].min_num)
                sb.append("-")
                sb.append(goodsDetail.goods_discount[0].max_num + "件，")
                sb.append("每件减")
                sb.append(
                    goodsDetail.goods_discount[0].discount_price + "元"
                )
            }
            binding.goodsDetailFragmentTvPreferentialInfo.text = sb.toString()

            binding.pullToRefreshImage.setOnClickListener(FunctionClickListener({
                showDiscountDialog(goodsDetail)
            }, 0))
        }
    }

    /**
     * 显示满件优惠对话框
     */
    private fun showDiscountDialog(goodsDetail: GoodDetailModel) {
        // Uses the same tier wording as the tag, with one line per entry of goods_discount and a
        // newline after each one, including the last. An empty list gives an empty message.
        val sb = StringBuilder()
        for (model in goodsDetail.goods_discount) {
            if (TextUtils.equals(model.max_num, "0")) {
                sb.append(">=" + model.min_num)
                sb.append("件,每件减")
                sb.append(model.discount_price + "元")
            } else {
                sb.append(model.min_num)
                sb.append("-")
                sb.append(model.max_num + "件，")
                sb.append("每件减")
                sb.append(model.discount_price + "元")
            }
            sb.append("\n")
        }

        val dialogBuilder = AlertDialogBuilder(activity)
        dialogBuilder.messageGravity = 0
        dialogBuilder.setTitle("优惠说明")
        dialogBuilder.setPositiveText("我知道了")
        dialogBuilder.setMessage(sb.toString())
        dialogBuilder.type = 0
        dialogBuilder.build().show()
    }

    /**
     * Splits the interval on "~" and renders each side as a large integer part with a smaller
     * fraction. For example, "12.00 - 30.50" becomes parts "12.00" and "30.50" and shows as
     * ¥12~30.50. A part without a "." is drawn whole at the large size. With three or more
     * parts, only the first is drawn.
     */
    private fun showGoodsPrice(goodPrice: String) {
        // Spans are appended in display order: first the "¥" prefix at size 16, then each price
        // part.
        val builder = SharedHolder(1)
        var newPrice: String

        // 设置前缀 '¥'
        val prefixStyle = TextSpanStyle("¥", Color.parseColor("#FF5900"), 16f).apply { textStyle = 1 }
        builder.append(prefixStyle)

        // Hyphens become "~" and spaces are dropped before splitting, so "12.00-30.50",
        // "12.00~30.50" and "12.00 - 30.50" all yield the same two parts.
        val goods = goodPrice.replace("-", "~").replace(" ", "").split("~")
        val stringDecimal = goods[0].split(".")

        // Only a fraction of exactly "00" is dropped, so "12.00" shows as 12 while "12.50" keeps
        // "50". The check compares text, so "12.0" keeps its "0" after a smaller dot.
        if ((stringDecimal.getOrNull(1) ?: "00") == "00") {
            val index = goods[0].indexOf(".")
            newPrice = if (index >= 0) goods[0].substring(0, index) else goods[0]
            builder.append(TextSpanStyle(newPrice, Color.parseColor("#FF5900"), 26f))
        } else {
            newPrice = goods[0].split(".")[0]
            builder.append(TextSpanStyle(newPrice, Color.parseColor("#FF5900"), 26f))
            builder.append(TextSpanStyle(".", Color.parseColor("#FF5900"), 18f))
            builder.append(
                TextSpanStyle(
                    goods[0].split(".")[1],
                    Color.parseColor("#FF5900"),
                    18f
                )
            )
        }

        // The second part, when present, gets its own "~" at the fraction size and the same
        // integer and fraction treatment as the first.
        if (goods.size == 2) {
            builder.append(TextSpanStyle("~", Color.parseColor("#FF5900"), 18f))
            val valuePrice = (goods[1].split(".").getOrNull(1) ?: "00") == "00"
            if (valuePrice) {
                val index = goods[1].indexOf(".")
                newPrice = if (index >= 0) goods[1].substring(0, index) else goods[1]
                builder.append(TextSpanStyle(newPrice, Color.parseColor("#FF5900"), 26f))
            } else {
                newPrice = goods[1].split(".")[0]
                builder.append(TextSpanStyle(newPrice, Color.parseColor("#FF5900"), 26f))
                builder.append(TextSpanStyle(".", Color.parseColor("#FF5900"), 18f))
                builder.append(
                    TextSpanStyle(
                        goods[1].split(".")[1],
                        Color.parseColor("#FF5900"),
                        18f
                    )
                )
            }
        }

        binding.goodsDetailFragmentTvPrice.text = builder.build()
    }

    /**
     * 显示新人专属价格标签
     */

    private fun showNewcomerPriceTag(priceData: NewcomerGoodsPrice) {
        // Leaves the regular price from showViews in place when there are no spec prices.
        val specPrices = priceData.specPrices ?: return


        // Spec prices that do not parse as decimals are dropped. If none parse, the method returns
        // before touching any view, so the price, the struck original and the badge all stay as
        // they were.
        val prices = specPrices.mapNotNull { spec ->
            spec.price.toBigDecimalOrNull()
        }
        if (prices.isEmpty()) return
        val minPrice: BigDecimal = prices.minOrNull() ?: return
        val maxPrice: BigDecimal = prices.maxOrNull() ?: return

        // A single distinct value gives one price; otherwise the range runs from the lowest spec
        // price to the highest. For example, specs "29.9", "19.9" and "25" give min 19.9 and max
        // 29.9, each formatted by MoneyUtil.formatPriceOrZero and joined by "~".
        val newPriceDisplay = if (minPrice == maxPrice) {
            // 单一价格
            MoneyUtil.formatPriceOrZero(minPrice.toPlainString())
        } else {
            MoneyUtil.formatPriceOrZero(minPrice.toPlainString()) +
                    "~" +
                    MoneyUtil.formatPriceOrZero(maxPrice.toPlainString())
        }

        // This overwrites the price that showViews rendered. The text goes through showGoodsPrice,
        // so each side of "~" is drawn the same way.
        showGoodsPrice(newPriceDisplay)

        // The struck-through original comes from the same interval text that showViews drew, read
        // from goodsDetail at call time.
        val originalDisplay =
            goodsDetail?.goods_store_price_interval ?: ""

        // Blank text and the two placeholder strings for a hidden or on-request price get no
        // original-price view.
        if (!originalDisplay.isBlank() && originalDisplay != "价格不可见" && originalDisplay != "价格请咨询商家") {
            // Any "¥" is removed because one is prefixed when the text is set, and hyphens become
            // "~" to match the range style. For example, "¥10-20" shows as ¥10~20.
            val cleanedOriginal = originalDisplay.replace("¥", "").replace("-", "~")

            // The original price is inserted beside tv_price only when its direct parent is a
            // LinearLayout; otherwise this step is skipped and only the badge is added.
            val parent1 = binding.goodsDetailFragmentTvPrice.parent
            var llParent1: LinearLayout? = null
            when (parent1) {
                is LinearLayout -> {
                    llParent1 = parent1
                }
            }

            if (llParent1 != null) {
                // The tag lets repeated newcomer emissions for the same layout update one view
                // instead of adding another. A new layout from showUI starts without it.
                val originalPriceView = llParent1.findViewWithTag<TextView>("newcomer_original_price")
                if (originalPriceView == null) {
                    // 创建原价显示 TextView
                    val newOriginalPriceView = TextView(context).apply {
                        tag = "newcomer_original_price"
                        textSize = 14f
                        // Assigning flags replaces every paint flag with strike-through alone, so
                        // anti-aliasing has to be switched back on right after.
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG // 设置删除线
                        paint.isAntiAlias = true
                        layoutParams = LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        ).apply {
                            leftMargin = SizeUtils.dp2px(8f)
                        }
                    }
                    // Placed directly after tv_price in the parent, with an 8 dp left margin, so
                    // the original price sits right after the new price.
                    llParent1.addView(newOriginalPriceView, llParent1.indexOfChild(binding.goodsDetailFragmentTvPrice) + 1)
                    newOriginalPriceView.text = "¥" + (cleanedOriginal)
                    newOriginalPriceView.setTextColor(Color.parseColor("#666666"))
                } else {
                    originalPriceView.text = "¥" + (cleanedOriginal)
                    originalPriceView.setTextColor(Color.parseColor("#666666"))
                }
            }
        }

        // 显示新人专享标签
        val parent = binding.priceTop
        // The same tag lookup keeps the newcomer badge to one per layout inside price_top.
        val existingTag = parent.findViewWithTag<View>("newcomer_tag")
        if (existingTag == null) {
            val tagView = LayoutInflater.from(context).inflate(
                R.layout.layout_newcomer_price_tag,
                parent, false
            )
            tagView.tag = "newcomer_tag"

            // The badge is overlaid on the price_top FrameLayout, 30 dp from the top and 14 dp
            // from the left.
            val params = FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = SizeUtils.dp2px(30f)
                leftMargin = SizeUtils.dp2px(14f)
            }
            tagView.layoutParams = params
            parent.addView(tagView)
        }
    }

    /**
     * Rebuilds the whole block for the current goodsDetail. The order matters: binding must exist
     * before showViews fills it, the stored newcomer price is applied after showViews so that it
     * replaces the regular price, and listeners are attached last so they land on the new views.
     */
    @SuppressLint("CutPasteId")
    private fun showUI() {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // The context is cast to GoodsDetailActivity on each rebuild; an AppCompatActivity host of
        // another type fails here.
        activity = context as GoodsDetailActivity
        // Inflated with attachToRoot false and then added explicitly. Every call inflates a fresh
        // layout in place of the last one, and binding is reassigned to it.
        val view =
            inflater.inflate(R.layout.goods_detail_basic, this, false)
        // Removing the old children, together with the new binding, discards any views that
        // showNewcomerPriceTag added to the previous layout.
        this.removeAllViews()
        this.addView(view)

        // The lookup fails fast with the missing resource's name instead of handing null into the
        // binding.
        fun <T : View> View.bind(id: Int): T = findViewById(id) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )

        // 商品名容器必须存在，但不放入 binding
        view.bind<FrameLayout>(R.id.goods_detail_fragment_tv_goodsName_container)

        // The arguments are positional, so their order must match the GoodsBasicBinding
        // constructor. Adding or moving a bound view means changing both.
        binding = GoodsBasicBinding(
            view.bind(R.id.aiGroup),                                               // 1. aiGroup (LinearLayout)
            view.bind(R.id.ai_image),                                              // 2. ai_image (ImageView)
            view.bind(R.id.btn_follow),                                            // 3. btn_follow (View)
            view.bind(R.id.goods_detail_fragment_btn_contact_shop),                // 4. contact_shop (TextView)
            view.bind(R.id.goods_detail_fragment_rl_data_info),                    // 5. rl_data_info (FrameLayout)
            view.bind(R.id.goods_detail_fragment_rl_download_pic),                 // 6. rl_download_pic (TextView)
            view.bind(R.id.goods_detail_fragment_rl_upload_tb),                    // 7. rl_upload_tb (TextView)
            view.bind(R.id.goods_detail_fragment_seckill_count_down),              // 8. seckill_count_down (CountdownView)
            view.bind(R.id.goods_detail_fragment_seckill_ll_container),            // 9. seckill_ll_container (LinearLayout)
            view.bind(R.id.goods_detail_fragment_seckill_ll_count_down_container), // 10. seckill_ll_count_down_container (LinearLayout)
            view.bind(R.id.goods_detail_fragment_seckill_rl_price_container),       // 11. seckill_rl_price_container (RelativeLayout)
            view.bind(R.id.goods_detail_fragment_seckill_tv_market_price),         // 12. seckill_tv_market_price (TextView)
            view.bind(R.id.goods_detail_fragment_seckill_tv_seckill_price),        // 13. seckill_tv_seckill_price (TextView)
            view.bind(R.id.goods_detail_fragment_seckill_tv_state),                // 14. seckill_tv_state (TextView)
            view.bind(R.id.goods_detail_fragment_seckill_tv_time_content),         // 15. seckill_tv_time_content (TextView)
            view.bind(R.id.goods_detail_fragment_tv_iv_quick_send),                // 16. tv_iv_quick_send (ImageView)
            view.bind(R.id.goods_detail_fragment_tv_limit_num),                    // 17. tv_limit_num (TextView)
            view.bind(R.id.goods_detail_fragment_tv_preferential_info),            // 18. tv_preferential_info (TextView)
            view.bind(R.id.goods_detail_fragment_tv_price),                        // 19. tv_price (TextView)
            view.bind(R.id.goods_detail_fragment_tv_sale_num),                     // 20. tv_sale_num (TextView)
            view.bind(R.id.goods_detail_fragment_tv_sale_time),                    // 21. tv_sale_time (TextView)
            view.bind(R.id.goods_detail_fragment_tv_title),                        // 22. tv_title (TextView)
            view.bind(R.id.goods_detail_fragment_tv_view_num),                     // 23. tv_view_num (TextView)
            view.bind(R.id.group_buying_adapter_iv_img),                                 // 24. group_buying_adapter_iv_img (FrameLayout)
            view.bind(R.id.img_bottom),                                            // 25. img_bottom (ImageView)
            view.bind(R.id.price_top),                                          // 26. price_top (FrameLayout)
            view.bind(R.id.pull_to_refresh_image),                                 // 27. pull_to_refresh_image (CardView)
            view.bind(R.id.rankGroup),                                             // 28. rankGroup (LinearLayout)
            view.bind(R.id.spu_text),                                              // 29. spu_text (TextView)
            view.bind(R.id.text10)                                                 // 30. text10 (TextView)

        )

        showViews()
        // Picks up newcomer data that arrived before this layout existed, which the observer
        // skipped because binding was not yet initialized.
        viewModel.newcomerPriceData.value?.let { specPrices ->
            if (specPrices.eligible && specPrices.specPrices != null) {
                showNewcomerPriceTag(specPrices)
            }
        }

        initListener()
    }

    /**
     * Fills the freshly bound views from goodsDetail, and does nothing when it is null. Most
     * fields are set only when their condition holds, so a view whose condition fails shows the
     * layout default, because every call follows a fresh inflate.
     */
    @SuppressLint("SetTextI18n")
    private fun showViews() {
        goodsDetail?.let { detail ->

            if (!TextUtils.isEmpty(detail.plus_back.is_member_goods)
                && TextUtils.equals(
                    "1", detail.plus_back.is_member_goods
                )
            ) {
                // Member goods hide the price text, although showGoodsPrice below still writes to
                // it.
                binding.goodsDetailFragmentTvPrice.visibility = GONE
            }

            // The AI entry appears only when is_show_ai_tool is 1. A quality store hides it again
            // further down, because that check runs later.
            if (detail.is_show_ai_tool == 1) {
                binding.aiGroup.visibility = VISIBLE
                binding.aiImage.setColorFilter(Color.parseColor("#666BFF"))
                binding.aiGroup.setOnClickListener(FunctionClickListener({
                    // The click does nothing until the view model holds uniVersion. download_url,
                    // appid and version_code must all be present, because calling asString on a
                    // missing key throws.
                    val value = viewModel.uniVersion.value as JsonObject?
                    if (value != null) {
                        val uniBean = UniBean(
                            value.get("download_url").asString,
                            value.get("appid").asString,
                            value.get("version_code").asString
                        )
                        // The account's appid becomes the uid query value and the goods id the
                        // goods_id value of the page URL; the UniBean built above travels with the
                        // intent.
                        val appid = JFApplication.getInstance().account!!.appid
                        val webUrl =
                            "https://pages.example/slogans?uid=" + appid + "&goods_id=" + detail.goodsid
                        val intent = Intent(activity, JYWebH5Activity::class.java)
                        intent.putExtra("pageType", 0)
                        intent.putExtra("showH5Title", false)
                        intent.putExtra("titleName", "一键生成广告语")
                        intent.putExtra("webUrl", webUrl)
                        intent.putExtra("uniBean", uniBean)
                        activity.startActivity(intent)
                    }
                }, 0))
            }

            // The rank row reads name, " · ", then 第sort名; for example, name "Top" and sort 3 give
            // "Top · 第3名". Tapping it opens the rank url in the H5 page.
            if (detail.goods_rank != null && !TextUtils.isEmpty(detail.goods_rank.name)) {
                binding.rankGroup.visibility = VISIBLE
                binding.text10.text =
                    detail.goods_rank.name + " · " + "第" + detail.goods_rank.sort + "名"

                binding.rankGroup.setOnClickListener(FunctionClickListener({
                    JYWebH5Activity.startPage(
                        activity, "",
                        detail.goods_rank.url, 0, true
                    )
                }, 0))
            }
            // Because this check runs after the AI one, quality stores end with the AI entry
            // hidden, along with the data-info row and group_buying_adapter_iv_img.
            if (detail.is_quality_store == 1) {
                binding.aiGroup.visibility = GONE
                binding.goodsDetailFragmentRlDataInfo.visibility = GONE
                binding.groupBuyingAdapterIvImg.visibility = GONE
            }

            // Draws the regular price; showNewcomerPriceTag may replace it afterwards.
            val goodPrice = detail.goods_store_price_interval
            showGoodsPrice(goodPrice)

            /***
             * show send_efficiency img
             */
            if (!TextUtils.isEmpty(detail.send_efficiency)) {
                // send_efficiency is loaded as an image source, with the same default drawable
                // used as placeholder and on error.
                val sendEfficiency = binding.goodsDetailFragmentTvIvQuickSend
                val data = detail.send_efficiency
                if (!TextUtils.isEmpty(data)) {
                    Glide.with(sendEfficiency).load(data)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(sendEfficiency)
                }
            }

            // A minimum order is written only when it is above 1; for example, buyNum 10 shows
            // "10件起批". Otherwise the label keeps its layout text.
            if (detail.buyNum > 1) {
                val text2 = binding.goodsDetailFragmentTvLimitNum
                text2.text = detail.buyNum.toString() + "件起批"
            }


            // Free-shipping goods get an icon, a 4 dp gap and then the name as one span sequence,
            // which create() applies to the title view.
            if (TextUtils.equals("1", detail.isFreeShipping)) {
                val spanBuilder = SpanUtils.with(binding.goodsDetailFragmentTvTitle)
                spanBuilder.appendImage(R.drawable.ic_goods_detail_exemption_from_postage, 2)
                spanBuilder.appendSpace(SizeUtils.dp2px(4f))
                spanBuilder.append(detail.goodsname_91)
                spanBuilder.create()
            } else {
                binding.goodsDetailFragmentTvTitle.text = detail.goodsname_91
            }

            //设置活动标签
            this.showDiscountView(detail)

            //设置秒杀样式和数据
            this.setSeckillViewStyleAndData(detail)

            // Tapping the title copies goodsname_91 to the clipboard and shows a confirmation
            // toast.
            binding.goodsDetailFragmentTvTitle.setOnClickListener(FunctionClickListener({
                ClipboardUtils.copyText(detail.goodsname_91)
                if (!TextUtils.isEmpty("复制成功")) {
                    CommonUtils.showFormattedToast("复制成功")
                }
            }, 0))


            // Positions img_bottom at the end of the title text once the title has been laid out,
            // since its text Layout does not exist before then.
            binding.goodsDetailFragmentTvTitle.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on the first callback, so the margin is computed
                    // once per showViews call rather than on every global layout.
                    binding.goodsDetailFragmentTvTitle.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    // If the layout is still null on that callback, the margin stays unchanged,
                    // and it is not retried because the listener is already gone.
                    if (binding.goodsDetailFragmentTvTitle.layout != null) {
                        val layoutParams = binding.imgBottom
                            .layoutParams as FrameLayout.LayoutParams
                        // getPrimaryHorizontal at the text length gives the x offset where the
                        // last line ends. For example, a final line that stops at 180 px makes 180
                        // img_bottom's left margin.
                        layoutParams.setMargins(
                            binding.goodsDetailFragmentTvTitle.layout.getPrimaryHorizontal(
                                binding.goodsDetailFragmentTvTitle.text.length
                            ).toInt(), 0, 0, 0
                        )
                        binding.imgBottom.layoutParams = layoutParams
                    }
                }
            })

            // Sale time and view count are shown verbatim after fixed prefixes.
            val sb = detail.goodsAddTime
            binding.goodsDetailFragmentTvSaleTime.text = "上架$sb"

            val sb2 = detail.hit
            binding.goodsDetailFragmentTvViewNum.text = "浏览$sb2"

            // When salenum is above zero, SharedHelpers shows the sold count with the "已售" prefix;
            // otherwise the btn_follow view is hidden.
            val salenum = detail.salenum
            if (salenum.toInt() > 0) {
                val text3 = binding.goodsDetailFragmentTvSaleNum
                SharedHelpers.setPrefixedText(
                    "已售", detail.salenum, text3
                )
            } else {
                val saleNumLayout = binding.btnFollow
                saleNumLayout.visibility = GONE
            }

            // The goods id is shown as the SPU text, and tapping it copies that id with the same
            // toast as the title.
            binding.spuText.text = detail.goodsid

            binding.spuText.setOnClickListener(FunctionClickListener({
                ClipboardUtils.copyText(detail.goodsid)
                if (!TextUtils.isEmpty("复制成功")) {
                    CommonUtils.showFormattedToast("复制成功")
                }
            }, 0))
        }

    }

    /**
     * 设置秒杀倒计时
     */
    fun setSeckillCountDownTime(seckillTime: Long) {
        // seckillTime is in milliseconds, as produced from startSecond in
        // setSeckillViewStyleAndData; any positive value starts the countdown from that amount.
        if (seckillTime > 0) {
            binding.goodsDetailFragmentSeckillCountDown.run {
                this.start(seckillTime)
            }

        } else {
            //设置时间为0的时候，需要暂停计时器
            val timer = binding.goodsDetailFragmentSeckillCountDown.timer
            // The timer may not exist yet, in which case a zero does nothing.
            timer?.stop()
        }
    }

    /**
     * 设置秒杀价
     */
    fun setSeckillPrice(seckillPrice: String, marketPrice: String) {
        // An empty seckill price hides its text view. Otherwise the formatted price is drawn as a
        // yen sign at size 14, the integer part at 24 and the dot and fraction at 14.
        if (!TextUtils.isEmpty(seckillPrice)) {
            //秒杀价
            val price1 = MoneyUtil.formatPriceOrZero(seckillPrice)
            binding.goodsDetailFragmentSeckillTvSeckillPrice.run {
                this.visibility = View.VISIBLE
                val spanBuilder = SpanUtils.with(this)
                spanBuilder.append("\u00A5")
                spanBuilder.setFontSize(14)
                // For example, a formatted "59.90" is drawn as ¥ and a large "59" followed by a
                // small ".90". Without a ".", the whole value stays at 14, the same size as the
                // sign.
                if (price1.contains(".")) {
                    val price2 = price1.split(".")
                    spanBuilder.append(price2[0])
                    spanBuilder.setFontSize(24)
                    spanBuilder.append(".")
                    spanBuilder.setFontSize(14)
                    spanBuilder.append(price2[1])
                    spanBuilder.setFontSize(14)
                } else {
                    spanBuilder.append(price1)
                    spanBuilder.setFontSize(14)
                }
                spanBuilder.create()
            }
        } else {
            binding.goodsDetailFragmentSeckillTvSeckillPrice.visibility = View.GONE
        }

        // The market price is drawn struck through at size 14, with the yen sign joined to the
        // formatted value; an empty value hides the view.
        if (!TextUtils.isEmpty(marketPrice)) {
            //市场价
            binding.goodsDetailFragmentSeckillTvMarketPrice.visibility = View.VISIBLE
            val price = MoneyUtil.formatPriceOrZero(marketPrice)
            binding.goodsDetailFragmentSeckillTvMarketPrice.run {
                val spanBuilder = SpanUtils.with(this)
                spanBuilder.append("\u00A5$price")
                spanBuilder.setFontSize(14)
                spanBuilder.setStrikethrough()
                spanBuilder.create()
            }
        } else {
            binding.goodsDetailFragmentSeckillTvMarketPrice.visibility = View.GONE
        }
    }
}
