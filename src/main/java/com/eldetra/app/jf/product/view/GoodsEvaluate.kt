/*
 * Shows the review summary of a goods detail screen and rebuilds it each time the activity-scoped
 * GoodsDetailViewModel emits a GoodDetailModel. showUI inflates the layout, checks its required
 * children, fills two text views from the model's eva data and makes the whole section clickable.
 * A click opens GoodsEvaluateFragment through ActivityNavigator and passes the goods ID under the
 * key "goodsid". The context must be a GoodsDetailActivity.
 */
package com.eldetra.app.jf.product.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.binding2.TwoTextBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.eldetra.app.jf.product.fragment.GoodsEvaluateFragment
import navigation.ActivityNavigator
import app.util.CommonUtils
import views.ViewLookup

class GoodsEvaluate @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null,
     defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: TwoTextBinding
    var goodsDetail: GoodDetailModel? = null
    lateinit var activity: GoodsDetailActivity
    private val viewModel by (this.context as AppCompatActivity).viewModels<GoodsDetailViewModel>()

    init {
        viewModel.goodsDetail.observe(context as AppCompatActivity, this::onGoodsDetailChanged)
    }

    private fun onGoodsDetailChanged(model: GoodDetailModel) {
        goodsDetail = model
        showUI()
    }


    private fun initListener() {
        binding.rootView.setOnClickListener { onCommentClick() }
    }

    fun onCommentClick() {
        // Does nothing until a model has arrived. The fragment receives only the goods ID, not the
        // evaluation data.
        goodsDetail?.let {
            val bundle = Bundle()
            bundle.putString("goodsid", it.goodsid)
            ActivityNavigator.startFragment(
                activity,
                GoodsEvaluateFragment::class.java,
                bundle
            )
        }
    }



    private fun showUI() {


        val inflate =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        activity = context as GoodsDetailActivity
        val root = inflate.inflate(R.layout.goods_detail_evaluate, this, false)
        removeAllViews()
        addView(root)
        // Every child view of the layout must exist; otherwise fail with the missing ID
        val rootLayout = root as RelativeLayout
        var id = R.id.goods_detail_fragment_tv_evaluate_num
        val firstText = ViewLookup.findChildViewById(id, root) as TextView?
        if (firstText != null) {
            id = R.id.goods_detail_fragment_tv_good_evaluate_rate
            val secondText = ViewLookup.findChildViewById(id, root) as TextView?
            if (secondText != null) {
                id = R.id.image
                if (ViewLookup.findChildViewById(id, root) as ImageView? != null) {
                    // The ImageView is only checked for presence and is not stored in the binding.
                    binding = TwoTextBinding(rootLayout, firstText, secondText)
                    showViews()
                    initListener()
                    return
                }
            }
        }
        // Names the first view whose lookup failed, because id moves on only after each successful
        // check.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun showViews() {
        goodsDetail?.let {
            // When eva is null, both texts keep the values the layout gives them.
            it.eva?.apply {
                // With num "12", this shows the review label followed by "(12)".
                binding.firstText.text = "评价 (${num})"
                binding.secondText.text =
                    if (TextUtils.equals("0", num)) {
                        ""
                    } else {
                        "好评率${
                            CommonUtils.truncateToTwoDecimals(
                                scale
                            )
                        }%"
                    }
            }
        }
    }
}
