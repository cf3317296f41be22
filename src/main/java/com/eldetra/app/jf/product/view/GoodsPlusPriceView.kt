/*
 * A FrameLayout that shows a product's price and, when one exists, its plus price in two bound
 * TextViews. On construction it observes the goodsDetail LiveData of the host activity's
 * GoodsDetailViewModel. Each emission stores the model and calls showUI, which re-inflates the
 * layout, binds the views and then lets showViews decide visibility and text. The context must be
 * an AppCompatActivity for the observer and a GoodsDetailActivity for showUI, or the casts throw.
 */
package com.eldetra.app.jf.product.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.SharedHelpers
import app.binding2.TextPairBinding
import views.ViewFinder
import app.util.OrderFormatter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsDetailViewModel

class GoodsPlusPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var binding:TextPairBinding

    lateinit var activity: GoodsDetailActivity
    /**
     * Scoped to the activity, so this view gets the same view model instance as the activity and
     * any other view created from it.
     */
    private val viewModel: GoodsDetailViewModel by (context as AppCompatActivity).viewModels()

    var goodsDetail:GoodDetailModel? = null



    init {
        // The activity is the lifecycle owner, so updates follow the activity's lifecycle rather
        // than this view's attachment.
        viewModel.goodsDetail.observe(context as AppCompatActivity) { goodsDetail ->
            this.goodsDetail = goodsDetail
            showUI()
        }
    }

    private fun showUI() {
        val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        activity = context as GoodsDetailActivity
        // Inflated without attaching, then removeAllViews and addView, so each emission replaces
        // the previous content instead of stacking copies.
        val view = inflater.inflate(R.layout.goods_detail_plus_price, this, false)
        removeAllViews()
        addView(view)

        // Binds the inflated layout; the last looked-up id is reported if a required view is missing
        var missingId = R.id.goods_detail_fragment_rl_tv_money_detail
        val tv_money_detail = ViewFinder.findChildViewById(missingId, view) as TextView?
        if (tv_money_detail != null) {
            missingId = R.id.goods_detail_fragment_rl_tv_vip_price
            val tv_price_vip = ViewFinder.findChildViewById(missingId, view) as TextView?
            if (tv_price_vip != null) {
                missingId = R.id.goods_detail_fragment_rl_vip
                // rl_vip is only checked for presence and is not kept in the binding.
                val rl_vip = ViewFinder.findChildViewById(missingId, view) as RelativeLayout?
                if (rl_vip != null) {
                    // Fails with ClassCastException if the layout root is not a CardView.
                    view as CardView
                    val viewBinding = TextPairBinding(tv_money_detail,tv_price_vip)

                    binding = viewBinding

                    // Must follow the binding assignment because showViews reads the lateinit
                    // binding.
                    showViews()

                    initListener()
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun showViews() {
        // With a null model nothing changes and the views keep their inflated defaults.
        goodsDetail?.let { goodsDetail ->

            if (!TextUtils.isEmpty(goodsDetail.mini_plus_price)) {
                binding.secondText.visibility = View.VISIBLE
                binding.secondText.text = "¥${goodsDetail.mini_plus_price}"
                if (!TextUtils.isEmpty(goodsDetail.goods_store_price)) {
                    binding.firstText.visibility = View.VISIBLE
                    SharedHelpers.setPrefixedText("￥", goodsDetail.goods_store_price, binding.firstText)
                } else if (!TextUtils.isEmpty(goodsDetail.goods_store_price_interval) && TextUtils.isEmpty(goodsDetail.goods_store_price)) {
                    binding.firstText.visibility = View.VISIBLE
                    binding.firstText.text = OrderFormatter.formatPrice(goodsDetail.goods_store_price, goodsDetail.goods_store_price_interval)
                } else {
                    binding.firstText.visibility = View.GONE
                }
            } else {
                binding.secondText.visibility = View.GONE

                // Without a plus price the order is reversed: an interval is formatted even when a
                // single store price also exists.
                if (!TextUtils.isEmpty(goodsDetail.goods_store_price_interval)) {
                    binding.firstText.visibility = View.VISIBLE
                    binding.firstText.text = OrderFormatter.formatPrice(goodsDetail.goods_store_price, goodsDetail.goods_store_price_interval)
                } else if (TextUtils.isEmpty(goodsDetail.goods_store_price_interval) && !TextUtils.isEmpty(goodsDetail.goods_store_price)) {
                    binding.firstText.visibility = View.VISIBLE
                    SharedHelpers.setPrefixedText("￥", goodsDetail.goods_store_price, binding.firstText)
                } else {
                    binding.firstText.visibility = View.GONE
                }
            }
        }
    }

    private fun initListener() {

    }
}
