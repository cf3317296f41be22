/*
 * Shows the order held in the application's tempOrder: pay serial, creation time, status text,
 * total price and a horizontal strip of goods images with a total item count. onCreateView looks
 * up each required child view by hand and builds EmailViewBinding from them, throwing
 * NullPointerException with the name of the missing id. onViewCreated then calls bindOrderInfo,
 * which needs binding to be set. Clicks on the copy text and on the goods section's "more" view
 * both post 0 to the view model's parentPosition.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.viewmodel.RefundModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import databinding.EmailViewBinding
import goodsbinding.GoodsViewBinding
import image.ImageLoader
import format.PriceFormatter
import views.ViewFinder
import app.util.FunctionClickListener
import app.util.OrderFormatter

class TsInfo : Fragment() {
    /**
     * Assigned only in onCreateView once every required view is found; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EmailViewBinding
    /**
     * bindOrderInfo clears this list and then appends to it. The goods adapter is given this same
     * list, not a copy.
     */
    val goodsList = ArrayList<OrderGoodsBean>()


    /**
     * Created by viewModels(), so the RefundModule instance is scoped to this fragment.
     */
    private val viewModel: RefundModule by viewModels()


    /**
     * When tempOrder is null nothing is bound and the views keep their layout text; binding must
     * already be initialised.
     */
    fun bindOrderInfo() {
        ((JFApplication.getInstance().tempOrder)?.let { order ->
            binding.orderTvCopy.text = order.paySn
            binding.time.text = order.orderCreatedTime
            // A status that is not in orderStatusMap gives null, which sets empty text.
            binding.state.text = OrderFormatter.orderStatusMap[order.status] as CharSequence?
            binding.tvRefundAmount.text =
                order.priceInfo?.total?.let { PriceFormatter.concat("￥", it) } ?: "￥0"

            //goods View
            goodsList.clear()
            // Goods of all stores are flattened in order, so stores with 2 and 3 goods give 5
            // entries.
            order.storeInfo.forEach { store ->
                store.goods.forEach {
                    goodsList.add(it)
                }
            }

            // The count sums each entry's num rather than counting entries: entries with num 2 and
            // 3 show 5件商品, not 2.
            var goodsCount = 0

            goodsList.forEach {
                goodsCount += it.num.toInt()
            }

            binding.goods.goodsViewTv.text = "$goodsCount" + "件商品"

            // Each call creates a new adapter over the same goodsList, which was refilled above.
            val goodsAdapter = RefundInfoGoodsAdapter(R.layout.item_goods_more_img, goodsList)
            binding.goods.recyclerGallery.adapter = goodsAdapter

            binding.goods.more.setOnClickListener(FunctionClickListener({
                viewModel.parentPosition.postValue(0)
            }, 0))
        })
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens here, after onCreateView has set binding and before the click listener
        // is attached.
        bindOrderInfo()

        binding.orderTvCopy.setOnClickListener(FunctionClickListener({
            viewModel.parentPosition.postValue(0)
        }, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment's container attaches the returned root.
        val view = inflater.inflate(R.layout.fragment_choose_ts_info, container, false)
        // id always holds the last id looked up in the root, so the exception names the view that
        // was missing.
        var id = R.id.ad_time
        val adTime = ViewFinder.findChildViewById(id, view) as TextView?
        if (adTime != null) {
            id = R.id.goods
            val goodsView = ViewFinder.findChildViewById<View>(id, view)
            if (goodsView != null) {
                var goodsId = R.id.goods_view_tv
                // Lookups below search inside goodsView, and goodsId tracks them for the error
                // message.
                val goodsViewTv = ViewFinder.findChildViewById(goodsId, goodsView) as TextView?
                if (goodsViewTv != null) {
                    goodsId = R.id.img_goods_adapter_header_back
                    // Some views are only checked for presence and are not kept in the binding.
                    if (ViewFinder.findChildViewById(goodsId, goodsView) as ImageView? != null) {
                        goodsId = R.id.info
                        if (ViewFinder.findChildViewById(goodsId, goodsView) as TextView? != null) {
                            goodsId = R.id.more
                            val more = ViewFinder.findChildViewById(goodsId, goodsView) as ConstraintLayout?
                            if (more != null) {
                                goodsId = R.id.recycler_gallery
                                val recyclerGallery =
                                    ViewFinder.findChildViewById(goodsId, goodsView) as RecyclerView?
                                if (recyclerGallery != null) {
                                    // the goods section's root must be a LinearLayout
                                    goodsView as LinearLayout
                                    val goods = GoodsViewBinding(goodsViewTv, more, recyclerGallery, 16)
                                    id = R.id.ll_refund_amount
                                    if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                        id = R.id.order_detail_tv_copy
                                        val orderTvCopy = ViewFinder.findChildViewById(id, view) as TextView?
                                        if (orderTvCopy != null) {
                                            id = R.id.state
                                            if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                                id = R.id.state_rotate
                                                val stateRotate = ViewFinder.findChildViewById(id, view) as TextView?
                                                if (stateRotate != null) {
                                                    id = R.id.text1
                                                    if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                                        id = R.id.time
                                                        if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                                            id = R.id.tv_ordersn
                                                            if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                                                id = R.id.tv_refund_amount
                                                                val tvRefundAmount =
                                                                    ViewFinder.findChildViewById(id, view) as TextView?
                                                                if (tvRefundAmount != null) {
                                                                    // The inflated root must be a CardView, otherwise
                                                                    // this cast throws.
                                                                    binding = EmailViewBinding(
                                                                        view as CardView, adTime, goods, orderTvCopy,
                                                                        stateRotate, tvRefundAmount
                                                                    )
                                                                    return binding.root
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when a root-level view after the goods section is
                                    // missing, from ll_refund_amount through tv_refund_amount.
                                    throw NullPointerException(
                                        "Missing required view with ID: " + view.resources.getResourceName(id)
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached when a child of the goods section is missing; the name is resolved from
                // goodsView's resources.
                throw NullPointerException(
                    "Missing required view with ID: " + goodsView.resources.getResourceName(goodsId)
                )
            }
        }
        // Reached when ad_time or the goods section itself is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    /**
     * Binds each order goods entry to one image cell in the goods strip.
     */
    inner class RefundInfoGoodsAdapter(layoutResId: Int, data: MutableList<OrderGoodsBean>) :
        BaseQuickAdapter<OrderGoodsBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: OrderGoodsBean) {
            //指定 设置左边 0
            if (holder.bindingAdapterPosition == 0) {
                val params: ViewGroup.MarginLayoutParams =
                    holder.getView<ImageView>(R.id.image).layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = 0
            } else {
                val params: ViewGroup.MarginLayoutParams =
                    holder.getView<ImageView>(R.id.image).layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = 20
            }

            // Loads goodsImage into the cell, showing a placeholder until it arrives.
            ImageLoader.loadWithPlaceholder(
                holder.itemView.context,
                item.goodsImage,
                holder.getView(R.id.image)
            )
        }
    }
}
