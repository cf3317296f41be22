/*
 * Shows the membership renewal block on the goods detail page and rebuilds it each time the detail
 * data changes. The view observes `goodsDetail` on the view model that belongs to the host
 * activity. Each value is stored in `goodsDetail`, then `showUI` inflates a new layout, finds two
 * TextViews and wraps them in `binding`. It then calls `showViews` to fill them from the
 * `plus_back` flags and `initListener` to attach the click handler. `activity` and `binding` are
 * lateinit and set only in `showUI`, so the other methods rely on `showUI` having run first.
 */
package com.eldetra.app.jf.product.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.evvevik.app.framework.R as FrameworkR
import app.binding2.TextPairAltBinding
import app.util.FunctionClickListener
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.SharedHelpers
import span.TextSpanStyle
import format.PriceFormatter
import views.ViewFinder

class GoodsPlusXufeiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The delegate gets the view model from the activity, so this view shares one instance with
     * the activity; the cast throws ClassCastException if the context is not an AppCompatActivity.
     */
    private val viewModel by (this.context as AppCompatActivity).viewModels<GoodsDetailViewModel>()
    var goodsDetail: GoodDetailModel? = null


    lateinit var activity: GoodsDetailActivity
    lateinit var binding: TextPairAltBinding

    init {
        // The activity is the lifecycle owner, so updates arrive only while it is at least
        // started. A value already set is delivered as soon as the observer becomes active.
        viewModel.goodsDetail.observe(context as AppCompatActivity) {
            goodsDetail = it
            showUI()
        }
    }

    /**
     * 获取SpannableStringBuilder
     */
    private fun getSpannableStringBuilder(
        goodsPrice: String,
        serviceContent: String
    ): SpannableStringBuilder {
        // Each appendAndStartNext call gets the previous style and the next text, and the returned
        // style is then styled. The texts go in as 每件预计赚, goodsPrice, 元, serviceContent, all at
        // size 13, with the price in the orange colour.
        val spanBuilder = SharedHolder(1)

        val textSpanStyle = TextSpanStyle("每件预计赚")
        textSpanStyle.apply {
            textSize = 13F
            color = ContextCompat.getColor(activity, R.color.color_333333)
        }
        val priceStyle = SharedHelpers.appendAndStartNext(spanBuilder, textSpanStyle, goodsPrice).apply {
            textSize = 13F
            color = ContextCompat.getColor(activity, FrameworkR.color.main_orange)
        }
        val unitStyle = SharedHelpers.appendAndStartNext(spanBuilder, priceStyle, "元").apply {
            textSize = 13F
            color = ContextCompat.getColor(activity, R.color.color_666)
        }
        val serviceStyle = SharedHelpers.appendAndStartNext(spanBuilder, unitStyle, serviceContent).apply {
            textSize = 13F
            color = ContextCompat.getColor(activity, R.color.color_666)
        }
        spanBuilder.append(serviceStyle)

        // The `!!` throws NullPointerException if build returns null.
        return spanBuilder.build()!!
    }

    private fun initListener() {
        // This runs once per `showUI`, so each freshly inflated view gets its own listener.
        binding.firstText.setOnClickListener(FunctionClickListener({
            JYWebH5Activity.startPage(activity, "", "", 6, true)
        }, 0))
    }

    private fun showUI() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // This cast is narrower than the one for the view model and throws if the host is any
        // other AppCompatActivity.
        activity = context as GoodsDetailActivity
        val goodsDetailPlusXfView =
            inflater.inflate(R.layout.goods_detail_plus_xf, this, false)
        this.removeAllViews()
        this.addView(goodsDetailPlusXfView)

        // The cast requires the layout's root to be a RelativeLayout.
        val layoutRoot = (goodsDetailPlusXfView as RelativeLayout)

        // id of the view that is looked up; reported if it is missing
        var missingId = R.id.goods_detail_fragment_tv_buy_vip_service
        // `missingId` is set before each lookup, so the exception below names the first id that
        // was not found.
        val viewSource = ViewFinder.findChildView(missingId, layoutRoot) as TextView?
        if (viewSource != null) {
            missingId = R.id.goods_detail_fragment_tv_buy_vip_service_title
            val viewSource1 = ViewFinder.findChildView(missingId, layoutRoot) as TextView?
            if (viewSource1 != null) {
                binding = TextPairAltBinding(
                    viewSource,
                    viewSource1
                )
                //根据实体类初始化页面
                showViews()
                initListener()
                // Returning here skips the throw; it is reached only when both views exist.
                return
            }
        }

        throw NullPointerException(
            "Missing required view with ID: ".plus(
                layoutRoot.resources.getResourceName(missingId)
            )
        )
    }

    private fun showViews() {
        // A null `goodsDetail` leaves the freshly inflated views as the layout defines them.
        goodsDetail?.apply {
            //会员权益
            if (!TextUtils.isEmpty(plus_back.is_renew)) {
                // Example: `is_renew` "0" shows 开卡立享, "1" shows 立即续费 and "2" hides the text. Any
                // other non-empty value leaves the inflated default.
                when {
                    TextUtils.equals("0", plus_back.is_renew) -> {
                        binding.firstText.visibility = View.VISIBLE
                        binding.firstText.text = "开卡立享"
                    }
                    TextUtils.equals("1", plus_back.is_renew) -> {

                        binding.firstText.visibility = View.VISIBLE
                        binding.firstText.text = "立即续费"
                    }
                    TextUtils.equals("2", plus_back.is_renew) -> {

                        binding.firstText.visibility = View.GONE
                    }
                }
            }

            //再次服务
            if (!TextUtils.isEmpty(plus_back.is_service)) {
                // For `is_service` "0", the span holds `save_price` with empty service text. Any
                // other non-empty value needs `service_content`, shown plainly when
                // `mini_plus_price` is empty and otherwise joined into the span after a comma via
                // PriceFormatter.
                when {
                    TextUtils.equals("0", plus_back.is_service) -> {
                        //开卡逻辑
                        if (!TextUtils.isEmpty(plus_back.save_price)) {
                            binding.secondText.text =
                                getSpannableStringBuilder(plus_back.save_price, "")
                        }
                    }

                    else -> {
                        //再次服务
                        if (!TextUtils.isEmpty(plus_back.service_content)) {
                            if (TextUtils.isEmpty(mini_plus_price)) {
                                binding.secondText.text = plus_back.service_content
                            } else {
                                binding.secondText.text = getSpannableStringBuilder(
                                    plus_back.save_price,
                                    PriceFormatter.concat(",", plus_back.service_content)
                                )
                            }

                        }

                    }
                }
            }
        }
    }
}
