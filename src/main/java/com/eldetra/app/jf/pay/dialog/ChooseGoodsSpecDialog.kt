/*
 * Shows a full-height, bottom-aligned dialog where the user picks goods specs and quantities,
 * using a product read from DataManager under "productInfo" and a spec list read from
 * JFApplication. onViewCreated turns the product's spec groups into a flat list of
 * ChooseGoodsMultiItem rows for ChooseGoodsSpecMultiAdapter: type 1 is a section header, 2 is a
 * chip for a first-group value, 4 is a horizontal strip of first-group values backed by
 * HorAdapter, and 3 is a second-group row with a quantity control. The selected first-group value
 * lives in currentSpId, and each row's spec is found by joining it with the row's sp_id.
 * Quantities in selectedCounts, badge counts in spCounts and the totals rebuilt by the companion
 * updateTotal are shared state that the click actions change and that onDismiss clears.
 */
package com.eldetra.app.jf.pay.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.toColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.StringUtils
import app.binding2.ActivitySearchResultBinding
import app.dispatch5.ModeScrollListener
import span.TextSpanStyle
import format.StringFormatter
import app.util.FunctionClickListener
import app.util.MoneyUtil
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GoodsDetailSpec
import com.eldetra.app.jf.main.widgets.RecyclerViewScrollerIndicator
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.model.GoodsSpecValueBean.SpecValueBean
import com.eldetra.app.jf.model.NewcomerGoodsPrice
import com.eldetra.app.jf.model.newConfirmOrder.ChooseGoodsMultiItem
import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.tools.checkbigimage.bean.DataManager
import com.eldetra.app.jf.widgets.Adapter.RecyclerViewBannerAdapter
import com.eldetra.app.jf.widgets.banner.BannerLayout
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import java.math.BigDecimal

/**
 * One instance keeps its selection maps between openings until onDismiss clears them, so showing
 * the same instance again starts from an empty selection.
 */
class ChooseGoodsSpecDialog : DialogFragment() {

    /**
     * Assigned only in onViewCreated when product data is present, which is why onDismiss checks
     * goodsDetail before touching it.
     */
    lateinit var adapterMulti: ChooseGoodsSpecMultiAdapter
    /**
     * Adapter position of the selected first-group value: its index i in the strip when
     * isSingleGroup, otherwise i + 1 because the chip list starts with one header row.
     */
    var specIndex = 0
    /**
     * Index in itemList of the first type-3 row, taken as the list size right after the second
     * header is added; with three first-group chips that is 1 header + 3 chips + 1 header = 5.
     */
    var headerCount = 0
    lateinit var itemList: ArrayList<ChooseGoodsMultiItem>
    var orderService: OrderService? = null
    /**
     * True when the first group is shown as a single type-4 strip instead of type-2 chips: when
     * there is one spec group, or two groups whose second group has exactly one value.
     */
    var isSingleGroup = false
    /**
     * True when the product does not have exactly two spec groups; selection keys are then just
     * currentSpId instead of currentSpId joined with a row's sp_id.
     */
    var isOnlyOneSpec = false
    /**
     * Created on the first bind of the type-4 row and then reused, so selection flags on its
     * SpecValueBean items survive rebinding.
     */
    var horAdapter: HorAdapter? = null
    var headerRecycler: RecyclerView? = null
    var scrollerIndicator: RecyclerViewScrollerIndicator? = null
    lateinit var binding: ActivitySearchResultBinding
    /**
     * Looked up by findSpec, which dereferences it with !!, so it must be set before any row binds
     * or any total is computed.
     */
    var goodsDetailSpecList: List<GoodsDetailSpec?>? = null
    lateinit var goodsDetail: GoodDetailModel
    var newcomerPrice: NewcomerGoodsPrice? = null
    lateinit var mAdapterHorizontal: RecyclerViewBannerAdapter
    /**
     * Combined "currentSpId,sp_id" keys checked when the first type-3 row is preselected; a row
     * whose key is present is skipped.
     */
    val selectedKeys: MutableList<String> = ArrayList()
    val pendingSelections: MutableList<String> = ArrayList()
    /**
     * sp_id of the first-group value that is currently selected, set by the first-in-stock scan in
     * onViewCreated and used to build every selection key.
     */
    var currentSpId: String = ""
    var currentSpName: String = ""
    var goodsId: String = ""
    /**
     * Quantity per selection key (currentSpId alone, or currentSpId joined with a row sp_id);
     * updateTotal sums these values, and bindSpecInfo shows them in the row amount field.
     */
    val selectedCounts: MutableMap<String?, Int> = LinkedHashMap<String?, Int>()
    /**
     * Rebuilt by updateTotal as spec_id to quantity text; two keys that resolve to the same
     * spec_id overwrite each other here.
     */
    val specCounts: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()
    /**
     * Recomputed from selectedCounts by updateTotal and zeroed on dismiss; multiplying by zero
     * keeps the scale, so 12.50 becomes 0.00 rather than 0.
     */
    var totalPrice: BigDecimal = BigDecimal("0.00")
    /**
     * Count per first-group sp_id, read by both adapters to show or hide the number badge on a
     * chip; changeCount keeps it in step with currentSpId.
     */
    val spCounts: MutableMap<String?, Int?> = LinkedHashMap<String?, Int?>()
    /**
     * One listener instance is shared by the chip list and the strip, so both kinds of value react
     * to clicks the same way.
     */
    val itemClickListener = GoodsSpecItemClickListener(this)
    /**
     * Read only when HorAdapter is constructed to pick its item layout, so changing it later has
     * no effect on an existing strip.
     */
    var useBigPhoto = true
    /**
     * Snapshot of the strip values taken when horAdapter is first created, not refreshed on later
     * binds.
     */
    val horModels = ArrayList<SpecValueBean>()
    val extraList = ArrayList<Any>()

    /**
     * 查找规格
     */
    fun findSpec(spId: String?): GoodsDetailSpec {
        // Linear scan matching sp_ids against the given combined key; the first match wins.
        for (i in goodsDetailSpecList!!.indices) {
            if (goodsDetailSpecList!![i]!!.sp_ids.equals(spId)) {
                return goodsDetailSpecList!![i]!!
            }
        }
        // When no spec matches, a fresh GoodsDetailSpec is returned instead of null, so callers
        // get its default fields rather than a crash.
        return GoodsDetailSpec()
    }

    /**
     * 根据当前选择状态查找规格
     */
    fun findSpecForSelection(selectedSpId: String): GoodsDetailSpec {
        // With one spec group the key is currentSpId alone; otherwise it is currentSpId, a comma
        // and the row's sp_id, the same shape as the sp_ids stored on each GoodsDetailSpec.
        return if (isOnlyOneSpec) {
            findSpec(this.currentSpId)
        } else {
            findSpec(StringUtils.concat(this.currentSpId, ",", selectedSpId))
        }
    }

    /**
     * 更新性总数量
     */
    fun updateTotalCount(totalCount: Int) {
        // The count text is built with a one-word prefix and suffix around the number.
        val fullText: String = StringFormatter.format(totalCount, "共", "件")
        val spannable = SpannableString(fullText)
        // The span runs from index 1 to length - 1, so it skips exactly one leading and one
        // trailing character; this covers just the digits only while prefix and suffix stay one
        // character each, e.g. 12 in a five-character text colours indices 1 to 3.
        spannable.setSpan(
            ForegroundColorSpan("#FF5900".toColorInt()),
            1,
            fullText.length - 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.multiCount.text = spannable
    }

    /**
     * The view-type numbers registered here must match the types onViewCreated gives each
     * ChooseGoodsMultiItem, or the adapter has no layout for a row.
     */
    inner class ChooseGoodsSpecMultiAdapter(data: MutableList<ChooseGoodsMultiItem>?) :
        BaseMultiItemQuickAdapter<ChooseGoodsMultiItem, BaseViewHolder>(data) {
        init {
            this.addItemType(1, R.layout.choods_spec_title)
            this.addItemType(2, R.layout.adapter_select_goods_dialog_type_multi)
            this.addItemType(4, R.layout.spec_big_photo)
            this.addItemType(
                3,
                R.layout.adapter_select_goods_param_dialog
            )
        }

        override fun convert(holder: BaseViewHolder, item: ChooseGoodsMultiItem) {
            when (item.getItemType()) {
                1 -> {
                    // setGone hides the group view on the first header only in single-group mode,
                    // and hides grouprr on every header except the one at position 0.
                    holder.setGone(R.id.group, holder.bindingAdapterPosition == 0 && isSingleGroup)
                    holder.setGone(R.id.grouprr, holder.bindingAdapterPosition != 0)
                    val rrl = holder.getView<View>(R.id.grouprr)
                    // The number passed to ChooseGoodsSpecDialogAction selects the action, as with
                    // codes 0, 1 and 2 for close, confirm and join in onStart.
                    rrl.setOnClickListener(
                        FunctionClickListener(ChooseGoodsSpecDialogAction(this@ChooseGoodsSpecDialog, 3), 0)
                    )
                    holder.setText(R.id.color_text, item.typeName)
                    // This action receives the holder itself, so it can act on the header that was
                    // clicked.
                    holder.getView<View>(R.id.group).setOnClickListener(
                        FunctionClickListener(ChooseGoodsSpecMiscAction(0, holder, this@ChooseGoodsSpecDialog), 0)
                    )
                }

                // Chip for one first-group value; its styling must stay in step with
                // HorAdapter.convert and applySpecStyle, which draw the same states.
                2 -> {
                    val data1 = item.model
                    val ss = holder.getView<ImageView>(R.id.select_goods_dialog_iv_spec_detail)
                    val image = data1.img
                    // With an empty image URL no Glide request is made for this chip.
                    if (!TextUtils.isEmpty(image)) {
                        Glide.with(ss).load(image).error(
                            R.drawable.img_default_popular_products_type_2
                        ).placeholder(R.drawable.img_default_popular_products_type_2).into(
                            ss
                        )
                    }
                    holder.setText(R.id.select_goods_dialog_tv_spec_detail, data1.sp_name)
                    // Out of stock means storage of zero or less: the chip is disabled and greyed,
                    // and its count badge is left as it is.
                    if (data1.storage <= 0) {
                        holder.itemView.setEnabled(false)
                        holder.getView<LinearLayout>(R.id.select_goods_dialog_fl)
                            .setBackgroundResource(R.drawable.bg_radius_3_solid_f5f5f5)
                        holder.setTextColor(
                            R.id.select_goods_dialog_tv_spec_detail,
                            "#ffcccccc".toColorInt()
                        )
                    } else {
                        holder.itemView.setEnabled(true)
                        // In-stock chips use isSelected on the model to choose between the
                        // highlighted and the plain look.
                        if (data1.isSelected) {
                            holder.getView<LinearLayout>(R.id.select_goods_dialog_fl)
                                .setBackgroundResource(R.drawable.goods_spec_orange)
                            holder.getView<TextView>(R.id.select_goods_dialog_tv_spec_detail)
                                .setTextColor("#FF5900".toColorInt())
                        } else {
                            holder.getView<LinearLayout>(R.id.select_goods_dialog_fl)
                                .setBackgroundResource(R.drawable.bg_radius_3_solid_f5f5f5)
                            holder.getView<TextView>(R.id.select_goods_dialog_tv_spec_detail)
                                .setTextColor("#333333".toColorInt())
                        }

                        // Badge count comes from spCounts keyed by this chip's sp_id; a missing or
                        // non-positive count hides the badge.
                        val integer = spCounts.get(data1.sp_id)
                        if (integer != null && integer > 0) {
                            holder.getView<View>(R.id.countGroup)
                                .setVisibility(View.VISIBLE)
                            holder.getView<TextView>(R.id.num).setText(integer.toString())
                        } else {
                            holder.getView<View>(R.id.countGroup)
                                .setVisibility(View.GONE)
                        }
                    }


                }

                // Row for one second-group value (or the single value when only one group exists)
                // with price, stock and quantity controls.
                3 -> {
                    val model = item.model

                    holder.setText(R.id.adapter_select_goods_param_tv_size, model?.sp_name)
                    bindSpecInfo(holder, item)

                    // The spec is resolved at bind time and captured in both quantity actions, so
                    // after currentSpId changes the row must be rebound before its buttons act on
                    // the new combination.
                    val spec = findSpecForSelection(model?.sp_id!!)
                    // The decrease button passes 0 and the increase button passes 1 to the same
                    // action class, which tells the two apart.
                    holder.getView<View>(R.id.adapter_select_goods_param_btnDecrease)
                        .setOnClickListener(
                            FunctionClickListener(
                                ChooseGoodsSpecQuantityAction(
                                    this@ChooseGoodsSpecDialog,
                                    spec,
                                    model,
                                    holder,
                                    0
                                ), 0
                            )
                        )

                    holder.getView<View>(R.id.adapter_select_goods_param_btnIncrease)
                        .setOnClickListener(
                            FunctionClickListener(
                                ChooseGoodsSpecQuantityAction(
                                    this@ChooseGoodsSpecDialog,
                                    spec,
                                    model,
                                    holder,
                                    1
                                ), 0
                            )
                        )
                }

                // Horizontal strip that replaces the chips in single-group mode.
                4 -> {
                    val recyclerView =
                        holder.getView<RecyclerView>(R.id.tab_main_header_menu_recyclerView)
                    recyclerView.setNestedScrollingEnabled(false)
                    // The dialog keeps references to the most recently bound strip and indicator
                    // so code outside convert can reach them.
                    headerRecycler =
                        holder.getView<RecyclerView>(R.id.tab_main_header_menu_recyclerView)
                    scrollerIndicator =
                        holder.getView<RecyclerViewScrollerIndicator>(R.id.tab_main_header_menu_ScrollerIndicator)
                    scrollerIndicator!!.setRadii(SizeUtils.dp2px(5f).toFloat())
                    // The adapter is built once from the first item's models; later binds reattach
                    // the same adapter instead of resetting selection state.
                    if (horAdapter == null) {
                        horAdapter = HorAdapter(item.models)
                        horAdapter!!.setOnItemClickListener(itemClickListener)
                        horModels.clear()
                        horModels.addAll(item.models)
                    }
                    // Old listeners are cleared first so each rebind leaves exactly one
                    // ModeScrollListener on the strip.
                    headerRecycler!!.clearOnScrollListeners()
                    headerRecycler!!.addOnScrollListener(ModeScrollListener(this@ChooseGoodsSpecDialog, 12))
                    holder.getView<RecyclerView>(R.id.tab_main_header_menu_recyclerView)
                        .setAdapter(horAdapter)
                }
            }
        }

        /**
         * Partial updates are chosen by payload type: a String rebinds the row's spec info, a
         * SpecValueBean restyles a chip from that bean's isSelected, and an Int refreshes the
         * badge from spCounts, ignoring the Int's value.
         */
        override fun convertPayloads(holder: BaseViewHolder, item: ChooseGoodsMultiItem, payloads: MutableList<Any?>) {
            val isNeedRefreshSpecInfo = payloads.size > 0


            if (isNeedRefreshSpecInfo) {

                for (o in payloads) {
                    if (o is String) {
                        bindSpecInfo(holder, item)
                    }
                    if (o is SpecValueBean) {
                        val bean = o
                        val llSpecValue =
                            holder.getView<LinearLayout>(R.id.select_goods_dialog_fl)
                        val tvSpecValue =
                            holder.getView<TextView>(R.id.select_goods_dialog_tv_spec_detail)
                        applySpecStyle(bean, llSpecValue, tvSpecValue)
                    }
                    if (o is Int) {
                        val integer = spCounts.get(item.model?.sp_id)
                        if (integer != null && integer > 0) {
                            holder.getView<View>(R.id.countGroup)
                                .setVisibility(View.VISIBLE)
                            holder.getView<TextView>(R.id.num).setText(integer.toString())
                        } else {
                            holder.getView<View>(R.id.countGroup)
                                .setVisibility(View.GONE)
                        }
                    }
                }
            } else {
                // With no payloads the base adapter falls back to a full convert.
                super.convertPayloads(holder, item, payloads)
            }
        }
    }

    /**
     * The layout is fixed at construction from useBigPhoto; both layouts must contain every view
     * id that convert looks up.
     */
    inner class HorAdapter(data: List<SpecValueBean>) :
        BaseQuickAdapter<SpecValueBean, BaseViewHolder>(
            if (useBigPhoto) R.layout.item_spec_big_photo_big
            else R.layout.adapter_select_goods_dialog_type_multi,
            data
        ) {


        /**
         * Draws a strip value with the same disabled, selected and badge rules as the type-2 chip
         * in ChooseGoodsSpecMultiAdapter.
         */
        public override fun convert(holder: BaseViewHolder, item: SpecValueBean) {

            val ss = holder.getView<ImageView>(R.id.select_goods_dialog_iv_spec_detail)
            val image = item.img
            if (!TextUtils.isEmpty(image)) {
                Glide.with(ss).load(image).error(R.drawable.img_default_popular_products_type_2).placeholder(
                        R.drawable.img_default_popular_products_type_2
                    ).into(ss)
            }
            holder.getView<TextView>(R.id.select_goods_dialog_tv_spec_detail)
                .setText(item.sp_name)
            // Storage of zero or less disables the item and greys it, leaving the badge untouched.
            if (item.storage <= 0) {
                holder.itemView.setEnabled(false)
                holder.getView<LinearLayout>(R.id.select_goods_dialog_fl)
                    .setBackgroundResource(R.drawable.bg_radius_3_solid_f5f5f5)
                holder.setTextColor(
                    R.id.select_goods_dialog_tv_spec_detail,
                    "#ffcccccc".toColorInt()
                )
            } else {
                holder.itemView.setEnabled(true)
                if (item.isSelected) {
                    holder.getView<LinearLayout>(R.id.select_goods_dialog_fl)
                        .setBackgroundResource(R.drawable.goods_spec_orange)
                    holder.getView<TextView>(R.id.select_goods_dialog_tv_spec_detail)
                        .setTextColor("#FF5900".toColorInt())
                } else {
                    holder.getView<LinearLayout>(R.id.select_goods_dialog_fl)
                        .setBackgroundResource(R.drawable.bg_radius_3_solid_f5f5f5)
                    holder.getView<TextView>(R.id.select_goods_dialog_tv_spec_detail)
                        .setTextColor("#333333".toColorInt())
                }

                // Badge shown only for a positive count stored in spCounts under this value's
                // sp_id.
                val integer = spCounts.get(item.sp_id)
                if (integer != null && integer > 0) {
                    holder.getView<View>(R.id.countGroup).setVisibility(View.VISIBLE)
                    holder.getView<TextView>(R.id.num).setText(integer.toString())
                } else {
                    holder.getView<View>(R.id.countGroup).setVisibility(View.GONE)
                }
            }

        }

        /**
         * Handles the same SpecValueBean and Int payloads as the multi adapter; a String payload
         * is ignored here.
         */
        public override fun convertPayloads(
            holder: BaseViewHolder,
            item: SpecValueBean,
            payloads: MutableList<Any?>
        ) {
            val isNeedRefreshState = payloads.size > 0
            if (isNeedRefreshState) {
                for (o in payloads) {
                    if (o is SpecValueBean) {
                        val holder1 = o
                        val llSpecValue =
                            holder.getView<LinearLayout>(R.id.select_goods_dialog_fl)
                        val tvSpecValue =
                            holder.getView<TextView>(R.id.select_goods_dialog_tv_spec_detail)
                        // The style is taken from the payload bean, not from item, so the caller
                        // decides which selection state is drawn.
                        applySpecStyle(holder1, llSpecValue, tvSpecValue)
                    }
                    if (o is Int) {
                        val integer = spCounts.get(item.sp_id)
                        if (integer != null && integer > 0) {
                            holder.getView<View>(R.id.countGroup).setVisibility(View.VISIBLE)
                            holder.getView<TextView>(R.id.num).setText(integer.toString())
                        } else {
                            holder.getView<View>(R.id.countGroup).setVisibility(View.GONE)
                        }
                    }
                }
            } else {
                super.convertPayloads(holder, item, payloads)
            }
        }
    }

    /**
     * 绑定规格
     */
    fun bindSpecInfo(holder: BaseViewHolder, item: ChooseGoodsMultiItem) {
        // Fills one type-3 row (weight, amount, name, price, stock and member price) for the spec
        // formed by currentSpId and this row's sp_id; the row model must be non-null because of
        // the !!.
        val selectedSpecValue = item.model
        val selectedSpec = findSpecForSelection(selectedSpecValue?.sp_id!!)

        // Weight is shown only when is_check_weight is non-empty; a value starting with "0" gets
        // the estimate label and grey colour, any other value the calibrated label and the green
        // colour.
        if (!TextUtils.isEmpty(selectedSpec.is_check_weight)) {
            holder.setText(
                R.id.adapter_select_goods_param_tv_weight, StringFormatter.concat(
                    if (selectedSpec.is_check_weight!!.startsWith("0")) "预估" else "校准",
                    selectedSpec.weight,
                    "kg"
                )
            )


            holder.setTextColor(
                R.id.adapter_select_goods_param_tv_weight,
                if (selectedSpec.is_check_weight!!.startsWith("0")) "#999999"
                    .toColorInt() else "#24957D".toColorInt()
            )
        }

        // This key must match the one findSpecForSelection builds and the keys stored in
        // selectedCounts; a key with no entry shows an amount of 0.
        val selectionKey =
            if (isOnlyOneSpec) this.currentSpId else StringUtils.concat(this.currentSpId, ",", selectedSpecValue.sp_id)
        var count = this.selectedCounts.get(selectionKey)
        if (count != null) {
            holder.setText(R.id.adapter_select_goods_param_etAmount, count.toString())
        } else {
            holder.setText(R.id.adapter_select_goods_param_etAmount, "0")
        }

        // 绑定规格名称
        if (this.isOnlyOneSpec) {
            holder.setText(R.id.adapter_select_goods_param_tv_size, this.currentSpName)
        }


        // A newcomer price is used only when the newcomer data is eligible and has specPrices,
        // matched on spec_id; no match gives null and the regular spec_goods_price is shown
        // instead.
        val newcomerUnit = if ((newcomerPrice != null) && newcomerPrice!!.eligible == true &&
            newcomerPrice!!.specPrices != null
        ) {
            newcomerPrice!!.specPrices!!.firstOrNull { it.specId == selectedSpec.spec_id }?.price
        } else {
            null
        }

        SharedHelpers.setLabelledText(
            "￥",
            newcomerUnit ?: selectedSpec.spec_goods_price,
            holder,
            R.id.adapter_select_goods_param_tv_price
        )
        // Stock decides between the operate area and the no-stock label; exactly one of the two is
        // visible.
        holder.getView<View>(R.id.adapter_select_goods_param_ll)
            .setVisibility(if (selectedSpec.spec_goods_storage.toInt() > 0) View.VISIBLE else View.GONE)
        holder.getView<View>(R.id.adapter_select_goods_param_tv_no_stock)
            .setVisibility(if (selectedSpec.spec_goods_storage.toInt() > 0) View.GONE else View.VISIBLE)

        // 绑定会员价
        if (!TextUtils.isEmpty(selectedSpec.plus_price)) {
            holder.getView<View>(R.id.adapter_select_goods_param_tv_vip_price).setVisibility(View.VISIBLE)

            SharedHelpers.setLabelledText(
                "会员￥",
                selectedSpec.plus_price,
                holder,
                R.id.adapter_select_goods_param_tv_vip_price
            )
        } else {
            holder.getView<View>(R.id.adapter_select_goods_param_tv_vip_price)
                .setVisibility(View.GONE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, then every required view is looked up in turn; i always holds
        // the id being checked so the exception at the end names the first missing view, e.g.
        // R.id.multiCount when that view is absent.
        val view = inflater.inflate(R.layout.dialog_goods_detail_choose, null, false)
        var i = R.id.appBarLayout
        val appBarLayout = view.findViewById<AppBarLayout?>(R.id.appBarLayout)
        if (appBarLayout != null) {
            i = R.id.colorGroup
            val recyclerView =
                view.findViewById<RecyclerView?>(R.id.colorGroup)
            if (recyclerView != null) {
                i = R.id.dialog_goods_select_btn_join_market
                val textView =
                    view.findViewById<TextView?>(R.id.dialog_goods_select_btn_join_market)
                if (textView != null) {
                    i = R.id.dialog_goods_select_btn_no_storage
                    val textView2 =
                        view.findViewById<TextView?>(R.id.dialog_goods_select_btn_no_storage)
                    if (textView2 != null) {
                        i = R.id.dialog_goods_select_ll_no_storage
                        val linearLayout =
                            view.findViewById<LinearLayout?>(R.id.dialog_goods_select_ll_no_storage)
                        if (linearLayout != null) {
                            i = R.id.dialog_goods_select_ll_operate
                            val constraintLayout =
                                view.findViewById<ConstraintLayout?>(R.id.dialog_goods_select_ll_operate)
                            if (constraintLayout != null) {
                                i = R.id.dialog_goods_select_spec_confirm_tv
                                val textView3 =
                                    view.findViewById<TextView?>(R.id.dialog_goods_select_spec_confirm_tv)
                                if (textView3 != null) {
                                    i = R.id.headRecycler
                                    val bannerLayout =
                                        view.findViewById<BannerLayout?>(R.id.headRecycler)
                                    if (bannerLayout != null) {
                                        i = R.id.iv_close
                                        val imageView: ImageView? = view.findViewById<ImageView?>(R.id.iv_close)
                                        if (imageView != null) {
                                            i = R.id.line
                                            val findViewById = view.findViewById<View?>(R.id.line)
                                            if (findViewById != null) {
                                                i = R.id.multiCount
                                                val textView5: TextView? = view.findViewById<TextView?>(R.id.multiCount)
                                                if (textView5 != null) {
                                                    i = R.id.multiPrice
                                                    val textView6: TextView? = view.findViewById<TextView?>(R.id.multiPrice)
                                                    if (textView6 != null) {
                                                        i = R.id.multiPriceGro
                                                        val linearLayout2 =
                                                            view.findViewById<LinearLayout?>(R.id.multiPriceGro)
                                                        if (linearLayout2 != null) {
                                                            i = R.id.price
                                                            val textView7: TextView? = view.findViewById<TextView?>(R.id.price)
                                                            if (textView7 != null) {
                                                                // The layout root is cast to CoordinatorLayout, so
                                                                // the root of dialog_goods_detail_choose must be one
                                                                // or the cast throws.
                                                                val coordinatorLayout =
                                                                    view as CoordinatorLayout
                                                                // sticker_view and title_price must exist for the
                                                                // binding to be built, even though the binding
                                                                // constructor does not take them.
                                                                i = R.id.sticker_view
                                                                val textView8: TextView? = view.findViewById<TextView?>(R.id.sticker_view)
                                                                if (textView8 != null) {
                                                                    i = R.id.title_price
                                                                    val relativeLayout =
                                                                        view.findViewById<RelativeLayout?>(R.id.title_price)
                                                                    if (relativeLayout != null) {
                                                                        // Arguments go by position and must follow the order
                                                                        // of ActivitySearchResultBinding's constructor
                                                                        // parameters.
                                                                        binding = ActivitySearchResultBinding(
                                                                            appBarLayout, recyclerView,
                                                                            textView, linearLayout, constraintLayout, textView3,
                                                                            bannerLayout, imageView, findViewById, textView5, textView6,
                                                                            linearLayout2,
                                                                            textView7, coordinatorLayout
                                                                        )
                                                                        val dialog = this.dialog
                                                                        // A transparent window background leaves only what
                                                                        // the layout itself draws visible.
                                                                        dialog?.window?.setBackgroundDrawable(
                                                                            ColorDrawable(
                                                                                Color.TRANSPARENT
                                                                            )
                                                                        )
                                                                        // The offset listener gets the dialog so it can
                                                                        // react to the app bar collapsing or expanding.
                                                                        binding.appBarLayout.addOnOffsetChangedListener(
                                                                            ChooseGoodsSpecOffsetListener(
                                                                                this
                                                                            )
                                                                        )
                                                                        return binding.getRoot()
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns i into a
        // readable id name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clears every selection structure so the next show of this instance starts empty; the
        // adapters keep their rows.
        super.onDismiss(dialog)
        pendingSelections.clear()
        spCounts.clear()
        selectedCounts.clear()
        specCounts.clear()
        // Multiplying by zero keeps the BigDecimal's scale, so a total of 25.50 becomes 0.00.
        totalPrice = totalPrice.multiply(BigDecimal.ZERO)
        specIndex = 0
        headerCount = 0

        // 清除所有选择
        if (!::goodsDetail.isInitialized) {

        } else {
            // In single-group mode selection lives on the strip's items; each selected one is
            // cleared and notified with itself as payload, so HorAdapter.convertPayloads restyles
            // it through applySpecStyle.
            if (isSingleGroup) {
                if (horAdapter != null) {
                    for ((index, value) in horAdapter!!.data.withIndex()) {
                        val item = value
                        if (item.isSelected) {
                            item.isSelected = false
                            horAdapter!!.notifyItemChanged(index, item)
                        }
                    }
                }
            } else for ((index, value) in adapterMulti.data.withIndex()) {
                val spec = value

                if (spec.itemType == 2) {
                    if (spec.model.isSelected) {
                        spec.model.isSelected = false
                        adapterMulti.notifyItemChanged(index, spec.model)
                    }
                }
            }
        }
    }

    override fun onStart() {
        // Each start makes the window full width and height and pins it to the bottom, then
        // reattaches the button listeners.
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val layoutParams: WindowManager.LayoutParams = window.attributes
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                window.setAttributes(layoutParams)
            }
        }


        val view: View = binding.ivClose
        val parentParent = view.parent as? View
        // The runnable is posted to the close button's grandparent queue so it runs after that
        // view has been laid out.
        parentParent?.post(HitAreaRunnable(view as ImageView, 40, parentParent))

        // Action codes: 0 for close, 1 for confirm and 2 for join.
        view.setOnClickListener(FunctionClickListener(ChooseGoodsSpecDialogAction(this, 0), 0))
        binding.specConfirm.setOnClickListener(
            FunctionClickListener(
                ChooseGoodsSpecDialogAction(
                    this,
                    1
                ), 0
            )
        )
        binding.joinMarket.setOnClickListener(
            FunctionClickListener(
                ChooseGoodsSpecDialogAction(
                    this,
                    2
                ), 0
            )
        )


        super.onStart()


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A flexbox manager wraps chips onto new lines, and a cache of 8 views keeps recently
        // scrolled rows bound.
        binding.colorGroup.setItemViewCacheSize(8)
        val manager = FlexboxLayoutManager(context)
        binding.colorGroup.setLayoutManager(manager)

        // Everything below depends on product data stored under "productInfo"; when it is missing
        // nothing is bound and adapterMulti and goodsDetail stay uninitialized.
        if (DataManager.getData("productInfo") != null) {
            goodsDetail = DataManager.getData("productInfo") as GoodDetailModel
            mAdapterHorizontal = RecyclerViewBannerAdapter()
            mAdapterHorizontal.setNewData(goodsDetail.goods_image_more)
            binding.headRecycler.setAdapter(mAdapterHorizontal)
            mAdapterHorizontal.setOnItemClickListener(
                GoodsSpecItemClickListener(
                    this
                )
            )
            // The spec list comes from the application object, so it must be filled before this
            // dialog is opened.
            goodsDetailSpecList = JFApplication.getInstance().goodsDetailSpecList
            this.goodsId = this.goodsDetail.goodsid
            itemList = ArrayList()

            // First header shows the first group's name and its value count in brackets, e.g. a
            // name with three values gives name(3); this needs at least one spec group.
            itemList.add(
                ChooseGoodsMultiItem(
                    1, this.goodsDetail.goods_spec_value[0].spec_name + "(" + this.goodsDetail.goods_spec_value[0].spec_value.size + ")"
                )
            )

            // Layout choice: two groups whose second group has one value use the strip; two groups
            // with several second values use one chip per first-group value; any group count other
            // than two also uses the strip.
            if (this.goodsDetail.goods_spec_value.size == 2) {
                if (this.goodsDetail.goods_spec_value[1].spec_value.size == 1) {
                    isSingleGroup = true
                    itemList.add(
                        ChooseGoodsMultiItem(
                            4,
                            this.goodsDetail.goods_spec_value[0].spec_value
                        )
                    )
                } else {
                    for (i in 0..<this.goodsDetail.goods_spec_value[0].spec_value.size) {
                        itemList.add(
                            ChooseGoodsMultiItem(
                                2,
                                this.goodsDetail.goods_spec_value[0].spec_value[i]
                            )
                        )
                    }
                }
            } else {
                isSingleGroup = true
                itemList.add(
                    ChooseGoodsMultiItem(
                        4,
                        this.goodsDetail.goods_spec_value[0].spec_value
                    )
                )
            }

            // With two groups a second header follows, then one type-3 row per second-group value.
            if (this.goodsDetail.goods_spec_value.size == 2) {
                itemList.add(
                    ChooseGoodsMultiItem(
                        1,
                        this.goodsDetail.goods_spec_value[1].spec_name +
                                "(" + this.goodsDetail.goods_spec_value[1].spec_value.size + ")"
                    )
                )
                // headerCount is set only while it is still 0, so it keeps the index of the first
                // type-3 row.
                if (headerCount == 0) headerCount = itemList.size
                for (i in 0..<this.goodsDetail.goods_spec_value[1].spec_value.size) {
                    itemList.add(
                        ChooseGoodsMultiItem(
                            3,
                            this.goodsDetail.goods_spec_value[1].spec_value[i]
                        )
                    )
                }
            } else {
                // Any group count other than two is treated as a single group: a fixed header text
                // and one type-3 row for the first group's first value.
                isOnlyOneSpec = true
                itemList.add(ChooseGoodsMultiItem(1, "适用床尺寸 (1)"))
                if (headerCount == 0) headerCount = itemList.size
                itemList.add(
                    ChooseGoodsMultiItem(
                        3,
                        this.goodsDetail.goods_spec_value[0].spec_value[0]
                    )
                )
            }
            // Marks as selected the first type-3 row whose combined key is not in selectedKeys;
            // break stops after one row.
            if (this.goodsDetail.goods_spec_value.size == 2) {
                for (i in itemList.indices) {
                    if (itemList[i].itemType == 3) {
                        if (!selectedKeys.contains(
                                currentSpId + "," + itemList[i].model?.sp_id
                            )
                        ) {
                            (itemList[i]).model?.setSelected(true)
                            break
                        }
                    }
                }
            }

            // newcomerPrice is read here once, so it must be assigned before the view is created
            // for the layout below to change.
            if (newcomerPrice != null) {
                if (newcomerPrice!!.eligible == true) {
                    // An eligible newcomer loses the join button: the no-stock bar is stretched
                    // across the top, the confirm button is placed under it at 38dp high, and the
                    // list gets 120dp of bottom margin so the taller bottom bar does not cover it.
                    binding.joinMarket.setVisibility(View.GONE)
                    binding.llNoStorage.setOrientation(LinearLayout.HORIZONTAL)
                    binding.llNoStorage.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
                    val noStorageParams: ConstraintLayout.LayoutParams =
                        binding.llNoStorage.getLayoutParams() as ConstraintLayout.LayoutParams
                    noStorageParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    noStorageParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    noStorageParams.topToTop =
                        ConstraintLayout.LayoutParams.PARENT_ID
                    noStorageParams.topMargin = SizeUtils.dp2px(12f)
                    noStorageParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    noStorageParams.setMarginStart(SizeUtils.dp2px(14f))
                    noStorageParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    noStorageParams.setMarginEnd(SizeUtils.dp2px(12f))
                    binding.llNoStorage.setLayoutParams(noStorageParams)

                    val specParams: ConstraintLayout.LayoutParams =
                        binding.specConfirm.getLayoutParams() as ConstraintLayout.LayoutParams
                    specParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    specParams.height = SizeUtils.dp2px(38f)
                    specParams.topToBottom = binding.llNoStorage.getId()
                    specParams.topMargin = SizeUtils.dp2px(10f)
                    specParams.bottomToBottom =
                        ConstraintLayout.LayoutParams.PARENT_ID
                    specParams.bottomMargin = SizeUtils.dp2px(10f)
                    specParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    specParams.setMarginStart(SizeUtils.dp2px(12f))
                    specParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    specParams.setMarginEnd(SizeUtils.dp2px(12f))
                    binding.specConfirm.setLayoutParams(specParams)

                    // 调整列表区域为底部栏预留空间
                    val colorParams =
                        binding.colorGroup.getLayoutParams() as ViewGroup.MarginLayoutParams
                    colorParams.bottomMargin = SizeUtils.dp2px(120f)
                    binding.colorGroup.setLayoutParams(colorParams)

                    binding.specConfirm.setEnabled(true)
                } else {
                    // Price-on-request text in either price field disables both buttons; a later
                    // check can still override the confirm button's text.
                    if (TextUtils.equals(
                            "价格请咨询商家",
                            this.goodsDetail.goods_store_price
                        ) || TextUtils.equals("价格请咨询商家", this.goodsDetail.goods_store_price_interval)
                    ) {
                        binding.joinMarket.setEnabled(false)
                        binding.joinMarket.setText("不支持代发")
                        binding.joinMarket.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                        binding.specConfirm.setEnabled(false)
                        binding.specConfirm.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                    }
                    // isStoreSale of "0" gives both buttons the same disabled look as the
                    // price-on-request case.
                    if (this.goodsDetail.isStoreSale.equals("0")) {
                        binding.joinMarket.setEnabled(false)
                        binding.joinMarket.setText("不支持代发")
                        binding.joinMarket.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                        binding.specConfirm.setEnabled(false)
                        binding.specConfirm.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                    }
                    // An off-sale product hides the join button and turns the confirm button into
                    // a disabled off-shelf label; this runs last, so its text wins.
                    if (TextUtils.equals(this.goodsDetail.onSale, "0")) {
                        binding.joinMarket.setVisibility(View.GONE)
                        binding.specConfirm.setEnabled(false)
                        binding.specConfirm.setText("商品已下架")
                        binding.specConfirm.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                    }
                }
            } else {
                // Same three checks as the non-eligible newcomer branch, applied when there is no
                // newcomer data at all.
                if (TextUtils.equals(
                        "价格请咨询商家",
                        this.goodsDetail.goods_store_price
                    ) || TextUtils.equals("价格请咨询商家", this.goodsDetail.goods_store_price_interval)
                ) {
                    binding.joinMarket.setEnabled(false)
                    binding.joinMarket.setText("不支持代发")
                    binding.joinMarket.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                    binding.specConfirm.setEnabled(false)
                    binding.specConfirm.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                }
                if (this.goodsDetail.isStoreSale.equals("0")) {
                    binding.joinMarket.setEnabled(false)
                    binding.joinMarket.setText("不支持代发")
                    binding.joinMarket.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                    binding.specConfirm.setEnabled(false)
                    binding.specConfirm.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                }
                if (TextUtils.equals(this.goodsDetail.onSale, "0")) {
                    binding.joinMarket.setVisibility(View.GONE)
                    binding.specConfirm.setEnabled(false)
                    binding.specConfirm.setText("商品已下架")
                    binding.specConfirm.setBackgroundResource(R.drawable.bg_radius_19_solid_d8)
                }
            }


            // Scans the first group for the first value in stock. Each value passed sets
            // currentSpId, currentSpName and specIndex, so if none is in stock the last value
            // stays current and the operate bar stays hidden. Example: values A (storage 0) and B
            // (storage 5) hide the bar at A, then select B, show the bar and stop, with specIndex
            // 1 in strip mode or 2 with chips.
            run {
                var i = 0
                while (i < this.goodsDetail.goods_spec_value[0].spec_value.size) {
                    currentSpId = this.goodsDetail.goods_spec_value[0].spec_value[i].sp_id
                    specIndex = if (isSingleGroup) i else i + 1

                    currentSpName = this.goodsDetail.goods_spec_value[0].spec_value[i].sp_name

                    if (this.goodsDetail.goods_spec_value[0].spec_value[i].storage > 0) {
                        // Selection is set on the model before the adapter is created, so the
                        // first bind already draws it highlighted.
                        this.goodsDetail.goods_spec_value[0].spec_value[i].setSelected(true)
                        binding.llOperate.setVisibility(View.VISIBLE)
                        binding.multiPriceGroup.setVisibility(View.GONE)
                        binding.llNoStorage.setVisibility(View.VISIBLE)
                        binding.line.setVisibility(View.VISIBLE)
                        break
                    } else {
                        binding.llOperate.setVisibility(View.GONE)
                        binding.multiPriceGroup.setVisibility(View.VISIBLE)
                        binding.llNoStorage.setVisibility(View.GONE)
                        binding.line.setVisibility(View.GONE)
                    }
                    i++
                }
            }


            // The adapter is created after all selection state is ready; the order service is
            // created only once per instance.
            adapterMulti = ChooseGoodsSpecMultiAdapter(itemList)
            if (orderService == null) {
                orderService = RetrofitHelper.service!!.create(OrderService::class.java)
            }
            adapterMulti.setOnItemClickListener(itemClickListener)
            binding.colorGroup.setAdapter(adapterMulti)
            // Totals start at zero and are replaced by updateTotal when quantities change.
            updateTotalCount(0)
            binding.price.setText("￥0.00")

            // 新人标价格展示

            if (newcomerPrice != null && newcomerPrice!!.eligible == true && newcomerPrice!!.specPrices != null) {

                // Newcomer prices that do not parse as decimals are dropped; when none remain the
                // method returns and multiPrice keeps its layout text.
                val newcomerPrices = newcomerPrice
                    ?.specPrices
                    ?.mapNotNull { it.price?.toBigDecimalOrNull() }
                    ?: emptyList()

                if (newcomerPrices.isEmpty()) {
                    return
                }

                val minPrice = newcomerPrices.minOrNull() ?: return
                val maxPrice = newcomerPrices.maxOrNull() ?: return
                // Equal min and max give a single price; otherwise a min~max range, e.g. prices
                // 9.9, 12 and 9.9 give a range from 9.9 to 12.
                val priceText = if (minPrice == maxPrice) {
                    MoneyUtil.formatPriceOrZero(minPrice.toPlainString())
                } else {
                    MoneyUtil.formatPriceOrZero(minPrice.toPlainString()) +
                            "~" +
                            MoneyUtil.formatPriceOrZero(maxPrice.toPlainString())
                }

                // The struck-through original price is shown only when the interval text is
                // non-blank and not one of the two placeholder texts.
                val originalPriceText = goodsDetail.goods_store_price_interval.orEmpty()
                val showOriginalPrice = !originalPriceText.isBlank() &&
                        originalPriceText != "价格不可见" &&
                        originalPriceText != "价格请咨询商家"

                // Styled parts are appended in order and built into one text: the newcomer label,
                // a bold currency sign, then the price digits.
                val newcomerPriceStyles = SharedHolder(1)
                newcomerPriceStyles.append(TextSpanStyle("新人价 ", "#FF043D".toColorInt(), 14f))
                newcomerPriceStyles.append(TextSpanStyle("¥", "#FF5900".toColorInt(), 16f).apply {
                    textStyle = 1
                })
                // Dashes become "~" and spaces are removed before splitting, so both separators
                // give the same parts. The code below reads index 1 after splitting on ".", so the
                // formatted text must contain a decimal point.
                val priceRows = priceText.replace("-", "~").replace(" ", "").split("~")

                // A ".00" fraction is dropped and the integer is drawn large, so "12.00" shows as
                // 12; otherwise "9.90" is drawn as a large 9 followed by a smaller ".90".
                if (priceRows[0].split(".")[1] == "00") {
                    val beforeStr: String = priceRows[0].substring(0, priceRows[0].indexOf("."))
                    newcomerPriceStyles.append(TextSpanStyle(beforeStr, "#FF5900".toColorInt(), 26f))
                } else {
                    val beforeStr: String = priceRows[0].split(".")[0]
                    newcomerPriceStyles.append(TextSpanStyle(beforeStr, "#FF5900".toColorInt(), 26f))
                    newcomerPriceStyles.append(TextSpanStyle(".", "#FF5900".toColorInt(), 18f))
                    val afterStr: String = priceRows[0].split(".")[1]
                    newcomerPriceStyles.append(TextSpanStyle(afterStr, "#FF5900".toColorInt(), 18f))
                }

                // A second part is drawn only when the split gave exactly two parts, with a
                // smaller "~" between them.
                if (priceRows.size == 2) {
                    newcomerPriceStyles.append(TextSpanStyle("~", "#FF5900".toColorInt(), 18f))

                    if (priceRows[1].split(".")[1] == "00") {
                        val beforeStr: String = priceRows[1].substring(0, priceRows[1].indexOf("."))
                        newcomerPriceStyles.append(TextSpanStyle(beforeStr, "#FF5900".toColorInt(), 26f))
                    } else {
                        val beforeStr: String = priceRows[1].split(".")[0]
                        newcomerPriceStyles.append(TextSpanStyle(beforeStr, "#FF5900".toColorInt(), 26f))
                        newcomerPriceStyles.append(TextSpanStyle(".", "#FF5900".toColorInt(), 18f))
                        val afterStr: String = priceRows[1].split(".")[1]
                        newcomerPriceStyles.append(TextSpanStyle(afterStr, "#FF5900".toColorInt(), 18f))
                    }
                }

                binding.multiPrice.setText(newcomerPriceStyles.build())

                // The strike view is found by tag before a new one is made, so running this again
                // does not add a second view.
                if (showOriginalPrice) {
                    val normalizedOriginalPrice =
                        originalPriceText.replace("¥", "").replace("-", "~")

                    // Without a ViewGroup parent there is nowhere to put the original price, so
                    // the method returns.
                    val parent = binding.multiPrice.parent as? ViewGroup ?: return
                    val strikePriceView = parent.findViewWithTag<TextView>("newcomer_original_price")
                        ?: TextView(requireContext()).also { strikeView ->
                            strikeView.tag = "newcomer_original_price"
                            strikeView.textSize = 14f
                            strikeView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                            strikeView.paint.isAntiAlias = true
                            val strikeParams = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            // The baseline and end-of rules only take effect when multiPrice's
                            // parent is a RelativeLayout.
                            strikeParams.addRule(RelativeLayout.ALIGN_BASELINE, binding.multiPrice.id)
                            strikeParams.addRule(RelativeLayout.END_OF, binding.multiPrice.id)
                            strikeParams.leftMargin = SizeUtils.dp2px(8f)
                            strikeView.layoutParams = strikeParams
                            parent.addView(strikeView)
                        }

                    // Currency signs are stripped and one is added back, so "¥10-20" becomes
                    // "¥10~20".
                    strikePriceView.text = "¥$normalizedOriginalPrice"
                    strikePriceView.setTextColor(Color.parseColor("#666666"))
                }
            } else if (goodsDetail.goods_store_price_interval?.isNotBlank() == true) {
                // Without newcomer pricing the store price interval is formatted the same way but
                // with no label or strike view, and a missing fraction is treated as "00".
                val std_product_price = goodsDetail.goods_store_price_interval ?: return

                val stringBuffer = SharedHolder(1)
                stringBuffer.append(TextSpanStyle("¥", "#FF5900".toColorInt(), 16f).apply {
                    textStyle = 1
                })
                val split = std_product_price.replace("-", "~").replace(" ", "").split("~")


                // getOrNull makes an integer part tolerant: "15" shows as 15, and text with no "."
                // is drawn whole in the large size.
                if ((split[0].split(".").getOrNull(1) ?: "00") == "00") {
                    val bef = split[0].substringBefore(".")
                    stringBuffer.append(TextSpanStyle(bef, "#FF5900".toColorInt(), 26f))
                } else {
                    val bef = split[0].split(".")[0]
                    stringBuffer.append(TextSpanStyle(bef, "#FF5900".toColorInt(), 26f))
                    stringBuffer.append(TextSpanStyle(".", "#FF5900".toColorInt(), 18f))
                    val aft = split[0].split(".")[1]
                    stringBuffer.append(TextSpanStyle(aft, "#FF5900".toColorInt(), 18f))
                }

                // "15.5-20" gives "15", ".", "5", then "~", then "20" drawn whole because it has
                // no fraction.
                if (split.size == 2) {
                    stringBuffer.append(TextSpanStyle("~", "#FF5900".toColorInt(), 18f))

                    if ((split[1].split(".").getOrNull(1) ?: "00") == "00") {
                        val bef = split[1].substringBefore(".")
                        stringBuffer.append(TextSpanStyle(bef, "#FF5900".toColorInt(), 26f))
                    } else {
                        val bef = split[1].split(".")[0]
                        stringBuffer.append(TextSpanStyle(bef, "#FF5900".toColorInt(), 26f))
                        stringBuffer.append(TextSpanStyle(".", "#FF5900".toColorInt(), 18f))
                        val aft = split[1].split(".")[1]
                        stringBuffer.append(TextSpanStyle(aft, "#FF5900".toColorInt(), 18f))
                    }
                }

                binding.multiPrice.setText(stringBuffer.build())
            }
        }
    }

    companion object {
        /**
         * Adjusts the badge count in spCounts for currentSpId: adding to a missing entry sets 1,
         * adding to an existing entry increments it, and decreasing a missing entry does nothing.
         * Example: 2 decreased gives 1.
         */
        fun changeCount(dialog: ChooseGoodsSpecDialog, add: Boolean) {
            val dp = dialog
            val select = dp.spCounts.get(dp.currentSpId)
            if (select != null) {
                val newCount: Int
                if (add) {
                    newCount = select + 1
                } else {
                    newCount = select - 1
                    if (newCount == 0) {
                        dp.spCounts.remove(dp.currentSpId)
                    }
                }
                dp.spCounts.set(dp.currentSpId, newCount)
            } else {
                if (add) {
                    dp.spCounts.set(dp.currentSpId, 1)
                }
            }
        }

        /**
         * Rebuilds specCounts and totalPrice from selectedCounts and refreshes both footer texts;
         * it must run after every change to selectedCounts or the footer goes stale.
         */
        fun updateTotal(dialog: ChooseGoodsSpecDialog) {
            var total = 0
            dialog.specCounts.clear()
            // The total is reset to zero at its current scale before the sum is rebuilt.
            dialog.totalPrice = dialog.totalPrice.multiply(BigDecimal.ZERO)
            if (dialog.selectedCounts.size > 0) {
                for (entry in dialog.selectedCounts.entries) {
                    // Each key is resolved through findSpec; a key with no matching spec gives an
                    // empty GoodsDetailSpec.
                    val selectedSpec = dialog.findSpec(entry.key)
                    dialog.specCounts.set(selectedSpec.spec_id, entry.value.toString())
                    total += entry.value
                    // An eligible newcomer pays the newcomer price where the spec has one
                    val unitPrice =
                        if (dialog.newcomerPrice?.eligible == true && dialog.newcomerPrice?.specPrices != null) {
                            // Uses the same newcomer lookup as bindSpecInfo, so the row price and
                            // the total use the same unit price.
                            dialog.newcomerPrice!!.specPrices!!.firstOrNull { it.specId == selectedSpec.spec_id }?.price ?: selectedSpec.spec_goods_price
                        } else {
                            selectedSpec.spec_goods_price
                        }
                    // BigDecimal(String) throws NumberFormatException for price text that is not a
                    // number. Example: 2 at 10.00 plus 1 at 5.50 gives a count of 3 and a total of
                    // 25.50.
                    dialog.totalPrice = dialog.totalPrice.add(
                        BigDecimal(unitPrice)
                            .multiply(BigDecimal.valueOf(entry.value.toLong()))
                    )
                }
            }
            dialog.updateTotalCount(total)
            // BigDecimal's toString keeps the scale of the prices, e.g. "￥25.50".
            dialog.binding.price.setText("￥" + dialog.totalPrice)
        }

        /**
         * Draws only the selected or plain look and never checks storage, so calling it on an
         * out-of-stock item replaces the grey text colour set in convert.
         */
        fun applySpecStyle(
            spec: SpecValueBean,
            container: LinearLayout,
            nameView: TextView
        ) {
            container.setBackgroundResource(
                if (spec.isSelected) R.drawable.goods_spec_orange
                else R.drawable.bg_radius_3_solid_f5f5f5
            )
            nameView.setTextColor(
                if (spec.isSelected) "#FF5900".toColorInt() else "#333333".toColorInt()
            )
        }
    }

    /**
     * Passes its arguments to DialogFragment.show in the manager-then-tag order that show expects.
     */
    fun showDialog(tag: String?, manager: FragmentManager) {
        show(manager, tag)
    }
}
