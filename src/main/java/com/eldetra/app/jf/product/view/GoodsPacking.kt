/*
 * Shows a detail's packing items as a horizontal, snapping list of recommended goods inside a
 * frame that follows the activity's shared detail view model. Each detail the model emits is
 * stored and passed to showUI, which swaps in a fresh layout, checks its required views and builds
 * the binding. showViews then pads the packing list, attaches the adapter and routes item taps to
 * open another goods detail page.
 */
package com.eldetra.app.jf.product.view

import android.content.Context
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
import androidx.recyclerview.widget.LinearSnapHelper

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.RecommendGoodsBean
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.eldetra.app.jf.product.adapter.FlexLinearlayoutAdvAdapter
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.binding2.PackingBinding
import decoration.GridSpacingItemDecoration
import views.ViewFinder

class GoodsPacking @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The host context must be an AppCompatActivity, and the view model is scoped to that
     * activity, so this view shares its state with the activity.
     */
    private val viewModel by (this.context as AppCompatActivity).viewModels<GoodsDetailViewModel>()
    lateinit var binding: PackingBinding
    var goodsDetail: GoodDetailModel? = null
    lateinit var activity: GoodsDetailActivity

    init {
        // Every new detail value reruns showUI, which inflates a layout root in place of the last one.
        viewModel.goodsDetail.observe(context as AppCompatActivity) { detail ->
            this.goodsDetail = detail
            showUI()
        }
    }

    private fun showUI() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        activity = context as GoodsDetailActivity
        // Inflating with this parent but without attaching gives the root layout params from this
        // frame before it is added.
        val root = inflater.inflate(R.layout.goods_detail_packing, this, false)
        removeAllViews()
        addView(root)
        // Every view of the layout must be present before the binding is created
        var id = R.id.goods_detail_fragment_recommend_page
        val recyclerView = ViewFinder.findChildViewById(id, root) as RecyclerView?
        if (recyclerView != null) {
            root as RelativeLayout
            id = R.id.goods_detail_fragment_tv_recommend_shop_title
            if (ViewFinder.findChildViewById(id, root) as TextView? != null) {
                id = R.id.goods_detail_fragment_tv_spec_num
                if (ViewFinder.findChildViewById(id, root) as TextView? != null) {
                    id = R.id.image
                    if (ViewFinder.findChildViewById(id, root) as ImageView? != null) {
                        binding = PackingBinding(recyclerView)
                        showViews()
                        initListener()
                        return
                    }
                }
            }
        }
        // id still holds the last ID checked, which is the first one missing; if the RecyclerView
        // exists but the shop title is absent, the title's resource name is reported.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun showViews() {
        // The spacing decoration is added before the null check, so it is applied even when no
        // detail is set.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(5, SizeUtils.dp2px(5f), true)
        )
        goodsDetail?: return

        // Pad the list with empty items so that it holds at least three entries
        when(goodsDetail!!.packing.size){
            1->{
                goodsDetail!!.packing.add(RecommendGoodsBean(0, "", "", "", "", "", "", ""))
                goodsDetail!!.packing.add(RecommendGoodsBean(0, "", "", "", "", "", "", ""))
            }
            2->{
                goodsDetail!!.packing.add(RecommendGoodsBean(0, "", "", "", "", "", "", ""))
            }
        }
        LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
        val rvAdapter: BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder> =
            FlexLinearlayoutAdvAdapter(goodsDetail!!.packing, 0, true)
        binding.recyclerView.adapter = rvAdapter
        rvAdapter.setOnItemClickListener { adapter, view, position ->
            onPackingItemClick(adapter, view, position)
        }
    }

    private fun initListener() {
    }

    private fun onPackingItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Padded blank entries sit in the same list, so a tap on one still reaches this lookup and
        // opens the page with that entry's goodsid.
        val packingBean = adapter.data[position] as RecommendGoodsBean
        val goodsid = packingBean.goodsid

        GoodsDetailActivity.openGoodsDetailActivity(activity, goodsid)
    }
}
