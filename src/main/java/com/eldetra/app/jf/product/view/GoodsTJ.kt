/*
 * Shows a goods detail screen's recommended-goods list inside a frame layout. On construction it
 * observes the activity-scoped GoodsDetailViewModel. Each goodsDetail emission stores the model
 * and rebuilds the children: it inflates goods_detail_tj, checks the required children, wraps the
 * RecyclerView in a RecyclerBinding, and attaches an adapter whose item clicks open another goods
 * detail screen. The context must be a GoodsDetailActivity.
 */
package com.eldetra.app.jf.product.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.eldetra.app.jf.product.adapter.FlexLinearlayoutAdvAdapter
import app.binding2.RecyclerBinding
import views.ViewFinder

class GoodsTJ @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var activity: GoodsDetailActivity
    /**
     * Scoped to the host activity, so this view shares the activity's instance; a context that is
     * not an AppCompatActivity fails here with a ClassCastException.
     */
    private val viewModel by (context as AppCompatActivity).viewModels<GoodsDetailViewModel>()
    lateinit var binding:RecyclerBinding
    var goodsDetail: GoodDetailModel? = null

    init {
        viewModel.goodsDetail.observe(context as AppCompatActivity) {
            goodsDetail = it
            showUI()
        }
    }
    private fun showUI(){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        activity = context as GoodsDetailActivity
        val view = inflater.inflate(R.layout.goods_detail_tj, this,false)
        // Cleared before adding, so each new emission replaces the previous layout instead of
        // stacking another copy.
        removeAllViews()
        addView(view)
        // Every required child of the inflated layout must be present
        var missingId = R.id.goods_detail_fragment_recommend_page
        val recyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
        if (recyclerView != null) {
            view as RelativeLayout
            missingId = R.id.goods_detail_fragment_tv_recommend_shop_title
            if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                missingId = R.id.image
                if ((ViewFinder.findChildViewById(missingId, view) as ImageView?) != null) {
                    binding = RecyclerBinding(recyclerView)
                    showViews()
                    initListener()
                    return
                }
            }
        }
        // missingId still holds the id of the check that failed, so the message names the first
        // absent child.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    private fun showViews(){
        // Copied to a local so the null check holds, and the click lambda keeps this snapshot even
        // if the field changes later; when it is null, no adapter is set.
        val goodsDetail = this.goodsDetail
        if (goodsDetail!= null){
            val adapter = FlexLinearlayoutAdvAdapter(goodsDetail.hot_goods_list, 0, false)
            adapter.setOnItemClickListener { _, _, i ->
                GoodsDetailActivity.openGoodsDetailActivity(this.context,goodsDetail.hot_goods_list[i].goodsid)
            }
            binding.recyclerView.adapter = adapter
        }
    }
    private fun initListener(){

    }
}
