/*
 * Shows a pull-to-refresh, pageable list of seckill goods fetched with list type 2, where each row
 * shows its day, start hour and prices. initView attaches one ListTwoAdapter and wires refresh to
 * reset page to 1 and load-more to advance it. onViewCreated then loads page 1 through getData.
 * The adapter is kept across refreshes, and page 1 only replaces its data.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

class GoodsMsListTwoFragment : Fragment() {
    lateinit var binding: LookPurchaseBinding

    val service: GoodsDetailService by lazy { SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java) }
    /**
     * Page numbers start at 1. Load-more increments this before the request, and getData rolls it
     * back when a later page fails.
     */
    var page = 1
    val dataList: MutableList<MsGoodsListItem> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        lifecycleScope.launch {
            val response = try {
                service.getMsGoodsList(2, page)
            } catch (e: Exception) {
                // Rethrowing cancellation lets lifecycleScope end the coroutine rather than treat
                // cancellation as a failed response.
                if (e is CancellationException) throw e
                null
            }
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            val data = response?.data
            // Undoes the load-more increment so the same page is requested again next time.
            if (data == null && page > 1) page -= 1
            data?.let {
                // Page 1 replaces the data of the adapter set in initView, and other pages append
                // to it.
                if (page == 1) {
                    (binding.recyclerView.adapter as BaseQuickAdapter<MsGoodsListItem, *>).setNewData(data.list)
                } else {
                    data.list.forEach { it1 ->
                        (binding.recyclerView.adapter as BaseQuickAdapter<MsGoodsListItem, *>).addData(it1)
                    }
                }
                // A page of exactly 20 items means more may follow, and a shorter page turns
                // load-more off.
                binding.refreshLayout.setEnableLoadMore(it.list.size == 20)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        val handleView = binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
        binding.refreshLayout.apply {
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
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
        // Attached here, before onViewCreated calls getData, so the cast in getData finds this
        // adapter.
        handleView.adapter = ListTwoAdapter()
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
        getData()
    }

    inner class ListTwoAdapter :
        BaseQuickAdapter<MsGoodsListItem, BaseViewHolder>(
            R.layout.item_goods_ms_two,
            dataList
        ) {

        override fun convert(helper: BaseViewHolder, it: MsGoodsListItem) {

            // The flag is true only for a non-empty seckill_price below 9.9. For example, "3"
            // gives true and "10" gives false. The empty check runs before toBigDecimal.
            helper.setGone(
                R.id.discount_coupon_adapter_iv_coupon_state,
                (it.seckill_price.isNotEmpty()
                        && it.seckill_price.toBigDecimal() < BigDecimal("9.9"))
            )
            helper.getView<ImageView>(R.id.discount_coupon_adapter_iv_coupon_state).apply {
                loadImage(this, "https://img3.shop.example/qcloud/adv/20251014/20251014152454_8592502358.png")
            }

            helper.setText(R.id.text2, it.day_time.toString())
            helper.setText(R.id.text1, it.goods_name)
            helper.getView<View>(R.id.image1).apply {
               // The image1 view must be an ImageView or this cast throws.
               loadImage( this as ImageView, it.goods_image)
            }

            SharedHelpers.setLabelledText("¥", it.seckill_price, helper, R.id.price)
            SharedHelpers.setLabelledText("¥", it.goods_price, helper, R.id.img_old)
            helper.getView<TextView>(R.id.img_old).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            // Every row shows its start hour, with no status-based text. For example, start_hour
            // 20 gives "20点开抢".
            helper.setText(R.id.rtv_msg_tip, "${it.start_hour}点开抢")
            // The whole row is clickable and opens the detail screen with this item's goods_id.
            helper.itemView.setOnClickAction {
                GoodsDetailActivity.openGoodsDetailActivity(
                    requireContext(),
                    it.goods_id
                )
            }
        }
    }
}
