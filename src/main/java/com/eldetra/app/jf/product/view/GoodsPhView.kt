/*
 * Observes the activity-scoped GoodsDetailViewModel and, on every goods detail emission, rebuilds
 * this view from goods_detail_ph_view, replacing any earlier content. After checking that the
 * required child views exist, it wraps the RecyclerView and the root_puhuo frame in a
 * RecyclerFrameBinding. It then fills the list with the item's support platforms and makes the
 * frame open ProductDistributionDialog for the current goods id. The host context must be a
 * GoodsDetailActivity, because showUI casts it to that type.
 */
package com.eldetra.app.jf.product.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RecyclerFrameBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.pay.dialog.ProductDistributionDialog
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import views.ViewLookup

class GoodsPhView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Scoped to the host activity, so this view shares the same ViewModel instance as the
     * activity; the cast throws ClassCastException if the context is not an AppCompatActivity.
     */
    private val viewModel: GoodsDetailViewModel by (context as AppCompatActivity).viewModels()

    /**
     * 当前绘制的商品详情
     */
    var goodsDetail: GoodDetailModel? = null

    /**
     * Assigned only inside showUI, so it is uninitialized until the first goods detail arrives.
     */
    lateinit var activity : GoodsDetailActivity

    /**
     * 布局绑定
     */
    lateinit var binding: RecyclerFrameBinding

    init {
        // The observer is bound to the activity lifecycle; each new value re-inflates the whole
        // layout rather than updating it in place.
        viewModel.goodsDetail.observe(context as AppCompatActivity) {
            goodsDetail = it
            showUI()
        }
    }

    /**
     * 绘制UI
     */
    private fun showUI() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        activity = context as GoodsDetailActivity
        val view = inflater.inflate(R.layout.goods_detail_ph_view, this, false)
        // Clears the previous inflation so repeated emissions do not stack layouts.
        removeAllViews()
        addView(view)
        // 布局中缺少任一必需控件时抛出异常
        var missingId = R.id.goods_detail_fragment_iv_support_platform
        if ((ViewLookup.findChildViewById(missingId, view) as ImageView?) != null) {
            missingId = R.id.goods_detail_fragment_rv_support_platform
            val recyclerView = ViewLookup.findChildViewById(missingId, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.goods_detail_fragment_tv_support_platform_title
                if ((ViewLookup.findChildViewById(missingId, view) as TextView?) != null) {
                    missingId = R.id.root_puhuo
                    val rootPuhuo = ViewLookup.findChildViewById(missingId, view) as FrameLayout?
                    if (rootPuhuo != null) {
                        missingId = R.id.text2
                        if ((ViewLookup.findChildViewById(missingId, view) as TextView?) != null) {
                            // Throws ClassCastException if the inflated root is not a
                            // ConstraintLayout.
                            view as ConstraintLayout
                            binding = RecyclerFrameBinding(recyclerView, rootPuhuo)
                            showViews()
                            initListener()
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * 初始化赋值
     */
    private fun showViews() {
        // With no goods detail, the list is left without an adapter.
        goodsDetail?.apply {
            binding.recyclerView.adapter =
                SupportPlatFormAdapter(getSupportPlatform())
        }
    }

    /**
     * 监听事件
     */
    private fun initListener() {
        binding.frameLayout.setOnClickListener {
            openDistributionDialog()
        }
    }

    fun openDistributionDialog() {
        // Does nothing until a goods detail has been received.
        goodsDetail?.let {
            val bundle = Bundle()

            // The goods id is handed to the dialog under the argument key "goodsId".
            bundle.putString("goodsId",it.goodsid)

            val dialogFragment = ProductDistributionDialog()
            dialogFragment.setArguments(bundle)

            dialogFragment.show(activity.getSupportFragmentManager(), "ProductDistributionDialog")
        }
    }

    /**
     * 适配器
     */
    inner class SupportPlatFormAdapter(val list: List<GoodDetailModel.SupportPlatForm>) :
        BaseQuickAdapter<GoodDetailModel.SupportPlatForm, BaseViewHolder>(
            R.layout.item_fragment_goods_detail_support_platform,
            list
        ) {
        override fun convert(helper: BaseViewHolder, item: GoodDetailModel.SupportPlatForm) {
            val params = helper.getView<ImageView>(R.id.iv_support_platform).layoutParams
                    as RecyclerView.LayoutParams

            // Every item except the last gets a right margin of -3dp, so neighbouring logos
            // overlap slightly. For example, with 3 platforms, positions 0 and 1 get -3dp and
            // position 2 gets 0.
            val right = if (helper.bindingAdapterPosition == list.size - 1) 0 else SizeUtils.dp2px(-3f)

            params.setMargins(0, 0, right, 0)

            val ivSupportPlat = helper.getView<ImageView>(R.id.iv_support_platform)

            // A blank logo skips the load entirely; otherwise the same default drawable serves as
            // both placeholder and error image.
            item.logo.let {
                if (!TextUtils.isEmpty(it)) {
                    Glide.with(ivSupportPlat)
                        .load(it)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(ivSupportPlat)
                }
            }
        }
    }
}
