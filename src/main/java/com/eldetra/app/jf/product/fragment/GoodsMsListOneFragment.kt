/*
 * Shows a pull-to-refresh, pageable list of seckill goods fetched with list type 1, and draws each
 * item as a card whose colours and tip text follow its status. onViewCreated sets up the list and
 * the refresh listener, then loads page 1. Refresh resets page to 1 and load-more advances it, and
 * both go through getData. getData updates the shared page counter and isSingle, and on page 1
 * builds a new ListAdapter so that the layout picked from isSingle matches the new result.
 * Load-more stays off until a page comes back full.
 */
package com.eldetra.app.jf.product.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.binding2.LookPurchaseBinding
import app.util.loadImage
import common.setOnClickAction
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.MsGoodsListItem
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsMsListActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import java.math.BigDecimal
import kotlinx.coroutines.launch

class GoodsMsListOneFragment : Fragment() {
    /**
     * Set in onAttach, so the host must be a GoodsMsListActivity or the cast there throws.
     */
    lateinit var activity: GoodsMsListActivity
    lateinit var binding: LookPurchaseBinding

    val service: GoodsDetailService by lazy { SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java) }
    /**
     * Page numbers start at 1. onLoadMore increments this before the request, and getData rolls it
     * back when a later page fails, so a failed load-more is retried with the same number.
     */
    var page = 1
    val dataList: MutableList<MsGoodsListItem> = ArrayList()
    /**
     * True when the latest page-1 result held exactly one item. It is read only when a ListAdapter
     * is constructed, so it must be set before the adapter is created.
     */
    var isSingle = false

    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        // Any exception from the request is treated as a missing response.
        lifecycleScope.launch {
            val response = try {
                service.getMsGoodsList(1, page)
            } catch (e: Exception) {
                null
            }
            // Both loading indicators are stopped whether the request succeeded or failed,
            // whichever gesture started it.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            val data = response?.data
            // Undoes the increment from onLoadMore. For example, if page 3 fails, page goes back
            // to 2 and the next scroll asks for 3 again.
            if (data == null && page > 1) page -= 1

            data?.let {
                // Page 1 (first load or pull-to-refresh) replaces the list, and any other page
                // appends to it.
                if (page == 1) {
                    isSingle = it.list.size == 1
                    // A new adapter is built here because its item layout is fixed at construction
                    // from isSingle, which has just been recomputed.
                    binding.recyclerView.adapter = ListAdapter()
                    (binding.recyclerView.adapter as BaseQuickAdapter<MsGoodsListItem, *>).setNewData(data.list)
                } else {
                    // Later pages are appended item by item to the adapter already in place.
                    data.list.forEach { it1 ->
                        (binding.recyclerView.adapter as BaseQuickAdapter<MsGoodsListItem, *>).addData(it1)
                    }
                }
                // A page of exactly 20 items is taken to mean more may follow. For example, 20
                // items turns load-more on and 7 turns it off.
                binding.refreshLayout.setEnableLoadMore(
                    it.list.size == 20
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshLayout.let {
            // Load-more stays off until getData receives a full first page.
            it.setEnableLoadMore(false)
            it.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page += 1
                    getData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    getData()
                }
            })
        }

    }

    private fun initListener() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as GoodsMsListActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LookPurchaseBinding.inflate(inflater, container)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        // The first load runs with page at 1, so it takes the replace path and builds the adapter.
        getData()
    }

    // A single item is shown with the large card layout
    inner class ListAdapter :
        BaseQuickAdapter<MsGoodsListItem, BaseViewHolder>(
            if (isSingle) R.layout.fragment_gods_ms_list_one else R.layout.item_goods_ms_one_more,
            dataList
        ) {

        /**
         * Binds one item: image, low-price badge, name, prices, click-through and status styling.
         * Each bind sets every status-dependent view for statuses 1 to 4, because rows are
         * recycled.
         */
        override fun convert(helper: BaseViewHolder, it: MsGoodsListItem) {
            helper.getView<ImageView>(R.id.image1).apply {
                loadImage(this, it.goods_image)
            }
            // The visibility flag is true only when seckill_price is non-empty and below 9.9. For
            // example, "5.8" gives true, while "9.9" or "12" give false. The empty check
            // short-circuits before toBigDecimal, so a non-empty value must parse as a number.
            helper.setGone(
                R.id.discount_coupon_adapter_iv_coupon_state,
                (it.seckill_price.isNotEmpty()
                        && it.seckill_price.toBigDecimal() < BigDecimal("9.9"))
            )
            // The badge image is loaded on every bind, whether or not the badge is shown.
            helper.getView<ImageView>(R.id.discount_coupon_adapter_iv_coupon_state).apply {
                loadImage(this, "https://img3.shop.example/qcloud/adv/20251014/20251014152454_8592502358.png")
            }

            helper.setText(R.id.text1, it.goods_name)
            SharedHelpers.setLabelledText("¥", it.seckill_price, helper, R.id.price)
            SharedHelpers.setLabelledText("¥", it.goods_price, helper, R.id.img_old)
            // Strikes through the original price shown beside the seckill price.
            helper.getView<TextView>(R.id.img_old).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            // Tapping the card opens the detail screen with the item's goods_id.
            helper.getView<View>(R.id.group)
                .setOnClickAction {
                    GoodsDetailActivity.openGoodsDetailActivity(
                        requireContext(),
                        it.goods_id
                    )
                }

            // Statuses 2, 3 and 4 share the same dimmed card and colours and differ only in the
            // tip text. Any other status sets no tip text. Status 1 gives back the layout's card and
            // text colours (those of the goods name), as a recycled row may have shown a dimmed card.
            when (it.status) {
                1 -> {
                    helper.setText(R.id.rtv_msg_tip, "立即秒杀")
                    helper.getView<MaterialCardView>(R.id.group).setCardBackgroundColor(MaterialColors.getColor(helper.itemView, com.google.android.material.R.attr.colorSurface))
                    helper.getView<MaterialCardView>(R.id.group).alpha = 1f
                    helper.getView<TextView>(R.id.price).setTextColor(helper.getView<TextView>(R.id.text1).textColors)
                    helper.getView<TextView>(R.id.name).setTextColor(helper.getView<TextView>(R.id.text1).textColors)
                    helper.getView<TextView>(R.id.img_old).setTextColor(helper.getView<TextView>(R.id.text1).textColors)
                }

                2 -> {
                    // The tip text carries the start hour. For example, start_hour 10 gives
                    // "10点开抢".
                    helper.setText(R.id.rtv_msg_tip, "${it.start_hour}点开抢")
                    helper.getView<MaterialCardView>(R.id.group).setCardBackgroundColor(Color.parseColor("#FFF3E6"))
                    helper.getView<MaterialCardView>(R.id.group).alpha = 0.6f
                    helper.getView<TextView>(R.id.price).setTextColor(Color.parseColor("#99340F"))
                    helper.getView<TextView>(R.id.name).setTextColor(Color.parseColor("#99340F"))
                    helper.getView<TextView>(R.id.img_old).setTextColor(Color.parseColor("#808080"))
                }

                3 -> {
                    helper.setText(R.id.rtv_msg_tip, "秒杀结束")
                    helper.getView<MaterialCardView>(R.id.group).setCardBackgroundColor(Color.parseColor("#FFF3E6"))
                    helper.getView<MaterialCardView>(R.id.group).alpha = 0.6f
                    helper.getView<TextView>(R.id.price).setTextColor(Color.parseColor("#99340F"))
                    helper.getView<TextView>(R.id.name).setTextColor(Color.parseColor("#99340F"))
                    helper.getView<TextView>(R.id.img_old).setTextColor(Color.parseColor("#808080"))
                }

                4 -> {
                    helper.setText(R.id.rtv_msg_tip, "今日已抢完")
                    helper.getView<MaterialCardView>(R.id.group).setCardBackgroundColor(Color.parseColor("#FFF3E6"))
                    helper.getView<MaterialCardView>(R.id.group).alpha = 0.6f
                    helper.getView<TextView>(R.id.price).setTextColor(Color.parseColor("#99340F"))
                    helper.getView<TextView>(R.id.name).setTextColor(Color.parseColor("#99340F"))
                    helper.getView<TextView>(R.id.img_old).setTextColor(Color.parseColor("#808080"))
                }
            }
        }
    }
}
