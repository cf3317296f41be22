/*
 * Shows the buyer-show section of a goods detail screen and rebuilds it each time the
 * activity-scoped GoodsDetailViewModel publishes a GoodDetailModel. Each update stores the model
 * and runs showUI. showUI inflates a fresh layout, checks that its required children exist, fills
 * a RecyclerView with at most four buyer shows and wires the click handlers. The title text and
 * every grid item open BuyerShowDetailActivity with the whole buyer_show list. The context must be
 * a GoodsDetailActivity.
 */
package com.eldetra.app.jf.product.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RecyclerTextBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.buyerShow.BuyerShowDetailActivity
import com.eldetra.app.jf.adapter.goodsDetail.BuyerShowAdapter
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import decoration.GridSpacingItemDecoration
import views.ViewLookup
import java.io.Serializable

class GoodsBuyShow @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null,
     defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: RecyclerTextBinding
    var goodsDetail: GoodDetailModel? = null
    lateinit var activity: GoodsDetailActivity
    /**
     * Scoped to the hosting activity, so this view observes the same goodsDetail LiveData as the
     * activity. Resolving it fails with a cast error if the context is not an AppCompatActivity.
     */
    private val viewModel by (this.context as AppCompatActivity).viewModels<GoodsDetailViewModel>()

    init {
        // Uses the activity as lifecycle owner, so updates keep arriving until the activity is
        // destroyed, whether or not this view is attached.
        viewModel.goodsDetail.observe(context as AppCompatActivity, this::onGoodsDetailChanged)
    }

    private fun onGoodsDetailChanged(model: GoodDetailModel) {
        goodsDetail = model
        showUI()
    }


    private fun initListener() {
        binding.textView.setOnClickListener { onBuyerShowClick() }
    }

    fun onBuyerShowClick() {
        val intent = Intent(activity, BuyerShowDetailActivity::class.java)
        // The cast selects the Serializable overload of putExtra. The !! relies on goodsDetail
        // being stored before initListener attaches this handler.
        intent.putExtra("list", goodsDetail!!.buyer_show as Serializable)
        activity.startActivity(intent)
    }



    private fun showUI() {


        val inflate =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        activity = context as GoodsDetailActivity
        val root = inflate.inflate(R.layout.goods_detail_buyer_show, this, false)
        // Clearing first makes each new model replace the previous section instead of stacking
        // another copy, so every rebuild gets a new RecyclerView.
        removeAllViews()
        addView(root)
        // Every child view of the layout must exist; otherwise fail with the missing ID
        var id = R.id.goods_detail_fragment_recommend_page
        val recyclerView = ViewLookup.findChildViewById(id, root) as RecyclerView?
        if (recyclerView != null) {
            root as RelativeLayout
            id = R.id.goods_detail_fragment_tv_recommend_shop_title
            if (ViewLookup.findChildViewById(id, root) as TextView? != null) {
                id = R.id.goods_detail_fragment_tv_spec_num
                val textView = ViewLookup.findChildViewById(id, root) as TextView?
                if (textView != null) {
                    id = R.id.image
                    if (ViewLookup.findChildViewById(id, root) as ImageView? != null) {
                        binding = RecyclerTextBinding(recyclerView, textView)
                        showViews()
                        initListener()
                        return
                    }
                }
            }
        }
        // id still holds the last ID checked, which is the first one whose lookup returned null,
        // so the message names that view.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun showViews() {
        // The decoration goes onto the newly inflated RecyclerView, so decorations do not pile up
        // across rebuilds. The spacing is 5dp converted to pixels.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                5,
                SizeUtils.dp2px(5f), true
            )
        )
        goodsDetail?.let {
            val list: List<GoodDetailModel.BuyerShow?> =
                if (it.buyer_show.size > 4)
                    it.buyer_show.subList(0, 4)
                else it.buyer_show

            val adapter = BuyerShowAdapter()
            adapter.setNewData(list)
            adapter.setOnItemClickListener { quickAdapter, view, position ->
                onBuyerShowItemClick(it, quickAdapter, view, position)
            }
            binding.recyclerView.adapter = adapter
        }
    }

    private fun onBuyerShowItemClick(model: GoodDetailModel, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(activity, BuyerShowDetailActivity::class.java)
        // The position and the clicked view are ignored, so any item opens the detail screen with
        // the full list, not only the four shown.
        intent.putExtra("list", model.buyer_show as Serializable)
        activity.startActivity(intent)
    }

}
