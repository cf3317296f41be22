/*
 * Shows a selectable list of goods or, when viewModel.phStore is true, a list of store
 * authorisations, all fed by the ProductDistributionModule shared with the host activity.
 * onCreateView finds the required views and packs them into binding. onViewCreated then picks one
 * adapter, wires the refresh, select-all and button listeners, requests the first load and
 * observes the LiveData results. The list field mirrors the currently selected goods: every path
 * that changes selection rebuilds it from the adapter data and then calls refreshSelectionState.
 * The click handlers cast the host activity to DistributionManageActivity.
 */
package com.eldetra.app.jf.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.dialog.AlertDialogBuilder
import com.eldetra.app.jf.product.GoodsDetailActivity
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GoodsListItem
import com.eldetra.app.jf.bean.PHShopItem
import com.eldetra.app.jf.viewmodel.ProductDistributionModule
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.datepicker.EightViews
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.ArrayList

class SelectPdFragment : Fragment() {
    lateinit var binding: EightViews
    lateinit var adapterPHS: PHStoreAdapter
    lateinit var adapter: SelectPdListAdapter
    /**
     * Not read or written by the code shown; the selected count is taken from list.size instead.
     */
    private var selectedCount = 0
    /**
     * Recomputed only by refreshSelectionState. The select-all checkbox reads it to decide whether
     * the next tap selects or clears.
     */
    var isAll = false;
    /**
     * Holds the GoodsListItem objects whose isSelected is true. It is cleared and refilled on each
     * change, never patched in place.
     */
    val list = ArrayList<Any>()
    val viewModel: ProductDistributionModule by activityViewModels()

    fun refreshSelectionState() {
        (binding.f as Button).alpha = if (list.size > 0) 1f else 0.6f
        (binding.f as Button).isEnabled = list.size > 0
        // All are selected only when the list is non-empty and covers the whole adapter. With 5
        // items and 3 selected, isAll is false and the label shows 3. With 5 of 5 selected it is
        // true. With no data it stays false even though 0 == 0.
        isAll = list.size == adapter.data.size && list.size > 0
        (binding.g as CheckBox).isChecked = isAll
        (binding.h as TextView).text = "已选(${list.size})"

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root =
            inflater.inflate(R.layout.fragment_select_pd, container, false)
        // id of the view currently looked up, reported when it is missing
        var id = R.id.deliverselft_list
        // Each id is assigned before its lookup, so if any view is null the loop falls through to
        // the throw with the id of the first missing view.
        val deliverselftListTv = root.findViewById<TextView>(id)
        if (deliverselftListTv != null) {
            id = R.id.fragment_shop_refresh
            val fragmentShopRefresh = root.findViewById<SmartRefreshLayout>(id)
            if (fragmentShopRefresh != null) {
                id = R.id.home_toolbarLayout
                val homeTitlebar = root.findViewById<RelativeLayout>(id)
                if (homeTitlebar != null) {
                    id = R.id.recycler
                    val recycler = root.findViewById<RecyclerView>(id)
                    if (recycler != null) {
                        id = R.id.set_pass
                        val setPassTv = root.findViewById<Button>(id)
                        if (setPassTv != null) {
                            id = R.id.shop_select
                            val shopSelectCheckbox = root.findViewById<CheckBox>(id)
                            if (shopSelectCheckbox != null) {
                                id = R.id.tab_shop_bottom_all_tv
                                val tabShopBottomAllTv = root.findViewById<TextView>(id)
                                if (tabShopBottomAllTv != null) {
                                    // This requires the inflated root to be a LinearLayout; any
                                    // other root type throws ClassCastException on this cast.
                                    binding = EightViews(
                                        root as LinearLayout,
                                        deliverselftListTv,
                                        fragmentShopRefresh,
                                        homeTitlebar,
                                        recycler,
                                        setPassTv,
                                        shopSelectCheckbox,
                                        tabShopBottomAllTv
                                    )
                                    return binding.a as LinearLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one lookup returned null; the resource name turns the numeric id into
        // a readable message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The LinearLayout is passed as parent so the empty view gets layout params, but with
        // attachToRoot false it is not added there. The adapter shows it when it has no data.
        val inflate = layoutInflater.inflate(R.layout.layout_no_data_ds, binding.a as LinearLayout, false)
        // Only one of adapterPHS and adapter is initialised here, chosen by phStore. The observers
        // below branch on the same flag to pick which one to feed.
        if (viewModel.phStore) {
            adapterPHS = PHStoreAdapter(R.layout.item_ph_store, emptyList())
            adapterPHS.emptyView = inflate
            adapterPHS.emptyView.visibility = VISIBLE
            adapterPHS.bindToRecyclerView(binding.e as RecyclerView)
        } else {
            adapter = SelectPdListAdapter()
            adapter.emptyView = inflate
            adapter.emptyView.visibility = VISIBLE
            adapter.bindToRecyclerView(binding.e as RecyclerView)
        }

        (binding.c as SmartRefreshLayout).setEnableLoadMore(false)
        (binding.c as SmartRefreshLayout).setOnRefreshListener {
            // Refreshing is skipped while the RecyclerView is mid-layout, so new data is not
            // pushed during a layout pass.
            if (!(binding.e as RecyclerView).isComputingLayout) {
                viewModel.getGoodsList(true)
            }
        }
        (binding.e as RecyclerView).setHasFixedSize(true)
        (binding.g as CheckBox).setOnClickListener {
            // The tap toggles against the last computed isAll. With 3 of 5 selected, select
            // becomes true and all 5 are marked. Tapping again with 5 of 5 clears them all.
            val select = !isAll
            adapter.data.forEach { it.isSelected = select }
            list.clear()
            if (select) list.addAll(adapter.data)
            // Passing the Boolean as payload routes each bind to convertPayloads, which only
            // re-checks the checkbox instead of rebinding the whole row.
            adapter.notifyItemRangeChanged(0, adapter.data.size, select)
            refreshSelectionState()
        }
        if (viewModel.phStore)
            (binding.d as RelativeLayout).visibility = GONE
        // This is the first load; later loads come from pull-to-refresh and from delSuccess.
        viewModel.getGoodsList()
        (binding.f as Button).setOnClickListener {
            (activity as DistributionManageActivity).onBackPressed()
        }
        (binding.b as TextView).setOnClickListener {
            (activity as DistributionManageActivity).openActivity(SelectedPdActivity::class.java)
        }
        viewModel.goodsList.observe(viewLifecycleOwner) {
            if (viewModel.phStore) {
                adapterPHS.setNewData(it)
                viewModel.phPage = 1
            } else {
                // setNewData replaces the rows. The page counter is reset to 1 and the selection
                // list is rebuilt from items already flagged isSelected, so the count matches the
                // new data.
                adapter.setNewData(it as List<GoodsListItem>)
                viewModel.bean.page = 1
                list.clear()
                list.addAll(adapter.data.filter { goods -> goods.isSelected })
                refreshSelectionState()
            }
        }
        // This source only ever feeds the store adapter.
        viewModel.phSList.observe(viewLifecycleOwner) {
            adapterPHS.setNewData(it)
            viewModel.phPage = 1
        }
        // A successful delete reloads the whole list rather than removing the row locally.
        viewModel.delSuccess.observe(viewLifecycleOwner) {
            viewModel.getGoodsList()
        }
    }

    /**
     * Binds rows of untyped data by casting each item to PHShopItem. A status of 1 shows as normal
     * in blue; any other status shows as expired in red.
     */
    inner class PHStoreAdapter(layoutResId: Int, data: List<Any>) :
        BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: Any) {
            val with = item as PHShopItem
            val goodImg = holder.getView<ImageView>(R.id.order_item_good_img)
            // Glide is only called when the logo is non-empty; the error and placeholder drawables
            // cover failed and pending loads.
            if (!TextUtils.isEmpty(with.logo)) {
                Glide.with(goodImg).load(with.logo).error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2).into(goodImg)
            }
            holder.setText(R.id.name, with.store_name)
            holder.setText(R.id.spec_name, "铺货工具：" + with.tool_name)
            holder.setText(R.id.phPlat, "授权时间：" + with.update_time)
            holder.setText(R.id.price, "到期时间：" + with.expire_time)
            holder.setText(R.id.state, if (with.status==1) "正常" else "已到期")
            holder.setTextColor(R.id.state, Color.parseColor(if (with.status==1) "#027FFF" else "#E80004"))

        }
    }

    /**
     * One LayoutParams instance, 18dp square with 5dp end and top margins, is assigned to every
     * platform icon in every row.
     */
    private val iconLayoutParams =
        LinearLayout.LayoutParams(
            SizeUtils.dp2px(18f),
            SizeUtils.dp2px(18f)
        )
            .apply {
                // 再通过props修改参数
                marginEnd = SizeUtils.dp2px(5f)
                topMargin = SizeUtils.dp2px(5f)
            }

    inner class SelectPdListAdapter :
        BaseQuickAdapter<GoodsListItem, BaseViewHolder>(R.layout.item_select_pd, emptyList()) {
        /**
         * Rebinds a whole goods row from the item, including its selection, its distribution
         * status and its click handlers. Status 1 shows the first label in green and shows phTime.
         * Any other status shows the second label in red.
         */
        override fun convert(holder: BaseViewHolder, item: GoodsListItem) {
            val shopCheckbox = holder.getView<CheckBox>(R.id.item_shop_checkbox)
            shopCheckbox.isChecked = item.isSelected
            val goodImg = holder.getView<ImageView>(R.id.order_item_good_img)
            if (!TextUtils.isEmpty(item.goods_image)) {
                Glide.with(goodImg).load(item.goods_image).error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2).into(goodImg)
            }
            holder.setText(R.id.name, item.goods_name)
            holder.setText(R.id.goods_info_ll, "商品ID：" + item.goods_id)
            holder.setText(R.id.price, "供货商：" + item.store_name)
            holder.setText(R.id.spec_name, item.catname)
            // phTime's visibility follows status == 1.
            holder.setGone(R.id.phTime, item.status == 1)
            holder.setText(R.id.phTime,item.puhuo_time)
            holder.setText(R.id.state, if (item.status == 1) "已铺货" else "未铺货")
            if (item.puhuo_plt!=null && item.puhuo_plt.isNotEmpty()) {
                // Rows are recycled, so the container is emptied before one ImageView per platform
                // is added. Without this, icons from earlier binds would pile up.
                holder.getView<ViewGroup>(R.id.phPlat).also { it.removeAllViews() }.also { root ->
                    item.puhuo_plt.forEach { plat ->
                        ImageView(requireContext())
                            .also {
                                if (!TextUtils.isEmpty(plat.logo)) {
                                    Glide.with(it).load(plat.logo).error(R.drawable.img_default_popular_products_type_2)
                                        .placeholder(R.drawable.img_default_popular_products_type_2).into(it)
                                }

                                it.layoutParams = iconLayoutParams
                            }
                            // 把它添加到父布局俩
                            .let { root.addView(it) }
                    }
                }.also { _ ->
                    holder.getView<View>(R.id.text_input_password_toggle).visibility = VISIBLE
                }
            } else {
                // With no platforms, the toggle view is hidden and leftover icons from a recycled
                // row are removed.
                holder.getView<View>(R.id.text_input_password_toggle).visibility = GONE
                holder.getView<ViewGroup>(R.id.phPlat).also { it.removeAllViews() }
            }
            holder.setTextColor(R.id.state, Color.parseColor(if (item.status==1) "#24DB8E" else "#E80004"))
            holder.getView<View>(R.id.goods_info_ll).setOnClickListener {
                // The goods detail screen opens with the item's goods_id.
                GoodsDetailActivity.openGoodsDetailActivity(requireActivity(), item.goods_id)
            }
            holder.getView<View>(R.id.delete).setOnClickListener {
                // Tapping delete does nothing for items whose status is 1.
                if (item.status != 1) {
                    val dialog = AlertDialogBuilder(requireContext())
                    dialog.setTitle("商品提示")
                    dialog.setMessage("是否删除该商品？")
                    dialog.setPositiveText("确认")
                    dialog.setNegativeText("取消")
                    // After the deletion, the delSuccess observer reloads the list.
                    dialog.positiveListener = View.OnClickListener {
                        // Only the confirm button deletes.
                        viewModel.delGoods(item.goods_id)
                    }
                    dialog.build().show()
                }
            }
            holder.getView<View>(R.id.item_shop_checkbox).setOnClickListener {
                // The checkbox has already toggled itself when the click fires, so its new state
                // is copied into the item.
                item.isSelected = shopCheckbox.isChecked
                // This rebinds every row, then the selection list is rebuilt from all data. With
                // items 1 and 3 checked, list ends up holding exactly those two.
                adapter.notifyDataSetChanged()
                list.clear()
                list.addAll(data.filter { it.isSelected })
                refreshSelectionState()
            }
        }

        override fun convertPayloads(
            helper: BaseViewHolder,
            item: GoodsListItem,
            payloads: MutableList<Any>,
        ) {
            // A Boolean payload, as sent by select-all, sets the checkbox to that value directly.
            // A String payload re-reads item.isSelected instead. Payloads of any other type are
            // ignored.
            if (payloads.size > 0) {
                for (objectPayload in payloads) {
                    if (objectPayload is String) {
                        val shopCheckbox = helper.getView<CheckBox>(R.id.item_shop_checkbox)
                        shopCheckbox.isChecked = item.isSelected
                    }
                    if (objectPayload is Boolean) {
                        val shopCheckbox = helper.getView<CheckBox>(R.id.item_shop_checkbox)
                        shopCheckbox.isChecked = objectPayload
                    }
                }
            } else {
                super.convertPayloads(helper, item, payloads)
            }
        }
    }

}
