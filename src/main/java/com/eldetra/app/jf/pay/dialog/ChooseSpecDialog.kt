/*
 * Lists the values of one or two goods spec groups as chips in a dialog and shows the price, plus
 * price and weight of the combination that matches the current selection. onViewCreated either
 * launches the detail and spec loads in lifecycleScope or, when the keys match and a detail is
 * cached, binds that detail at once through bindGoodsSpecs. bindGoodsSpecs builds one adapter per
 * spec group and then calls updateSelectedSpec. updateSelectedSpec joins the selected ids into a
 * comma key and looks that key up in chooseSpecs. Selection state is shared through selectedSpecId
 * and selectedSizeId, and refreshSpecItems repaints a group through payload updates so that only
 * highlight and enabled state change.
 */
package com.eldetra.app.jf.pay.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.util.FunctionClickListener
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.ChooseSpec
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.model.GoodsSpecValueBean
import com.eldetra.app.jf.packaging.activity.ServiceFactory
import com.eldetra.app.jf.widgets.ChooseColorSpecBinding
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.xiaomi.push.p2_2
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView

class ChooseSpecDialog : DialogFragment() {

    var pushHelper: p2_2? = null
    /**
     * Key of the last launched load; onViewCreated reloads whenever it differs from currentKey and
     * then copies currentKey into it.
     */
    var loadedKey = "11"
    var title = ""
    var imageUrl = ""
    var subtitle = ""
    /**
     * Id of the chosen value in the first spec group; it is matched against each item's sp_id for
     * highlighting and forms the left half of every combination key.
     */
    var selectedSpecId = ""
    /**
     * Id of the chosen value in the second spec group; it is appended after a comma only while
     * selectedSpecId is non-empty.
     */
    var selectedSizeId = ""
    /**
     * spec_id of the ChooseSpec whose sp_ids matched the selection, written by updateSelectedSpec;
     * it keeps its previous value when nothing matches.
     */
    var chosenSpecId = ""
    /**
     * Reset to 0 on every dismiss.
     */
    var dismissCount = 0
    /**
     * Keys of the form "firstId,secondId"; a second-group item is greyed and disabled when
     * selectedSpecId plus its sp_id is listed, e.g. selectedSpecId "12" and item "34" look up
     * "12,34".
     */
    val disabledSpecKeys = java.util.ArrayList<String>()

    lateinit var binding: ChooseColorSpecBinding
    /**
     * typeAdapter is assigned on every bind, but sizeAdapter only when the detail has a second
     * spec group, so reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var typeAdapter: ShoppingCartChangeSpecAdapter
    lateinit var sizeAdapter: ShoppingCartChangeSpecAdapter

    /**
     * Compared with loadedKey in onViewCreated to decide whether data must be loaded again.
     */
    var currentKey = ""
    val typeHolder = lazy(ServiceFactory(8))
    val sizeHolder = lazy(ServiceFactory(9))
    /**
     * Cached detail; onViewCreated rebinds it without loading when the keys match, and
     * refreshSpecItems reads its spec groups.
     */
    var goodDetail: GoodDetailModel? = null
    /**
     * All price combinations; each entry's sp_ids is compared with the joined selection key.
     */
    var chooseSpecs: List<ChooseSpec>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be set here because onViewCreated and onStart both read it.
        binding = ChooseColorSpecBinding.inflate(inflater)
        // A fully transparent window background, so only the inflated layout is drawn.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        return binding.rootView as View?
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCount = 0
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.window != null) {
            val window = dialog!!.window
            val layoutParams = window!!.attributes
            layoutParams.gravity = 80
            layoutParams.width = -1
            // Height is the screen height from CommonUtils minus 500, e.g. 2400 gives 1900.
            layoutParams.height = CommonUtils.getScreenHeight(requireContext()) - 500
            window.attributes = layoutParams
        }
        // Listeners are attached in onStart, so they are set again on every start; the integer
        // given to ChooseSpecPhotoAction tells the views apart: 0 for currentVideo, 1 for
        // confirmText and 2 for videoPlayer.
        run {
            val videoItem: View = binding.currentVideo as View

            videoItem.setOnClickListener(FunctionClickListener(ChooseSpecPhotoAction(this, 0), 0))
        }
        run {
            val confirmText: View = binding.confirmText!!

            confirmText.setOnClickListener(FunctionClickListener(ChooseSpecPhotoAction(this, 1), 0))
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.colorGroup as RecyclerView).layoutManager = FlexboxLayoutManager(context)
        // Differing keys mean the data belongs to another item, so both loads start as separate
        // coroutines, neither waiting for the other, and loadedKey is updated at once rather than
        // when they finish.
        if (!TextUtils.equals(this.loadedKey, this.currentKey)) {
            lifecycleScope.launch { loadGoodsDetailCoroutine() }
            lifecycleScope.launch { loadGoodsSpecCoroutine() }
            this.loadedKey = this.currentKey
        } else if (this.goodDetail != null) {
            bindGoodsSpecs(this.goodDetail!!)
        } else {
            lifecycleScope.launch { loadGoodsDetailCoroutine() }
            lifecycleScope.launch { loadGoodsSpecCoroutine() }
            this.loadedKey = this.currentKey
        }
        val customRoundImageView: CustomRoundImageView = binding.videoPlayer as CustomRoundImageView
        val imageUrl: String = this.imageUrl
        // An empty URL starts no Glide request, and the view keeps the drawable it already has.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(customRoundImageView)
                .load(imageUrl)
                .error(R.drawable.img_default_popular_products_type_2)
                .placeholder(R.drawable.img_default_popular_products_type_2)
                .into(customRoundImageView)
        }
        (binding.videoPlayer as CustomRoundImageView).setOnClickListener(
            FunctionClickListener(
                ChooseSpecPhotoAction(
                    this,
                    2
                ), 0
            )
        )
        (binding.selectedSpec as RecyclerView).layoutManager = FlexboxLayoutManager(context)
    }

    @SuppressLint("SetTextI18n")
    fun updateSelectedSpec() {
        // Spec "12" with size "34" gives "12,34", spec "12" with no size gives "12", and an empty
        // spec gives "" whatever the size is.
        val goods_s_ids: String = if (!TextUtils.isEmpty(this.selectedSpecId)) {
            if (!TextUtils.isEmpty(this.selectedSizeId)) {
                this.selectedSpecId + "," + this.selectedSizeId
            } else {
                this.selectedSpecId
            }
        } else {
            ""
        }
        if (this.chooseSpecs != null) {
            // The loop does not stop at the first match, so if several entries share sp_ids the
            // last one sets chosenSpecId and the texts; with no match the labels keep their old
            // values.
            for (chooseSpec in this.chooseSpecs!!) {
                if (chooseSpec.sp_ids == goods_s_ids) {
                    this.chosenSpecId = chooseSpec.spec_id!!
                    (binding.priceText as TextView).text =
                        "\ufffd?" + chooseSpec.spec_goods_price
                    (binding.plusPriceText as TextView).visibility =
                        if (TextUtils.isEmpty(chooseSpec.plus_price)) View.GONE else View.VISIBLE
                    // The plus price text is written only when it is non-empty, which matches the
                    // visibility set just above.
                    if (!TextUtils.isEmpty(chooseSpec.plus_price)) {
                        (binding.plusPriceText as TextView).text =
                            "\ufffd?" + chooseSpec.plus_price
                    }
                    (binding.weightText as TextView).text =
                        (if (chooseSpec.is_check_weight == 0) "预估" else "校准") + chooseSpec.weight + "kg"
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindGoodsSpecs(model: GoodDetailModel) {
        (binding.colorText as TextView).text =
            "颜色分类(" + model.goods_spec_value[0].spec_value.size + ")"
        // A fresh adapter replaces any earlier one on each bind, and refreshSpecItems notifies
        // whichever instance is current.
        this.typeAdapter =
            ShoppingCartChangeSpecAdapter(
                model.goods_spec_value[0].spec_value,
                0
            )
        (binding.colorGroup as RecyclerView).adapter = this.typeAdapter
        // The second group's views are made visible only here; with a single group they keep their
        // layout visibility and sizeAdapter stays unassigned.
        if (model.goods_spec_value.size > 1) {
            (binding.sizeText as TextView).visibility = View.VISIBLE
            (binding.selectedSpec as RecyclerView).visibility = View.VISIBLE
            (binding.sizeText as TextView).text =
                model.goods_spec_value[1].spec_name + "(" + model.goods_spec_value[1].spec_value.size + ")"
            this.sizeAdapter =
                ShoppingCartChangeSpecAdapter(
                    model.goods_spec_value[1].spec_value,
                    1
                )
            (binding.selectedSpec as RecyclerView).adapter = this.sizeAdapter
        }
        // Runs the lookup once so price and weight reflect any selection held before binding.
        updateSelectedSpec();
    }

    /**
     * Type 0 renders the first group with images and stock state, and any other type renders the
     * second group by name with combination-based disabling; the layout is chosen by type too.
     */
    inner class ShoppingCartChangeSpecAdapter(
        list: List<GoodsSpecValueBean.SpecValueBean>,
        private val type: Int
    ) :
        BaseQuickAdapter<GoodsSpecValueBean.SpecValueBean, BaseViewHolder>(
            if (type == 0) R.layout.adapter_select_goods_dialog_type else R.layout.adapter_select_goods_pop_size,
            list
        ) {
        public override fun convert(helper: BaseViewHolder, item: GoodsSpecValueBean.SpecValueBean) {
            if (this.type == 0) {
                helper.getView<TextView>(R.id.select_goods_dialog_tv_spec_detail).text =
                    item.sp_name
                val specDetailImage = helper.getView<ImageView>(R.id.select_goods_dialog_iv_spec_detail)
                val imageUrl = item.img
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(specDetailImage).load(imageUrl)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(specDetailImage)
                }
                // A stock of zero or less disables and greys the chip, and this branch attaches no
                // click listener.
                if (item.storage <= 0) {
                    helper.itemView.isEnabled = false
                    helper.getView<LinearLayout>(R.id.select_goods_dialog_fl)
                        .setBackgroundResource(R.drawable.bg_radius_3_solid_f5f5f5)
                    helper.setTextColor(
                        R.id.select_goods_dialog_tv_spec_detail,
                        Color.parseColor("#ffcccccc")
                    )
                } else {
                    helper.itemView.isEnabled = true
                    // The chip is highlighted only when its sp_id equals selectedSpecId.
                    helper.getView<View>(R.id.select_goods_dialog_fl)
                        .setBackgroundResource(if (item.sp_id == selectedSpecId) R.drawable.goods_spec_orange else R.drawable.bg_radius_3_solid_f5f5f5)
                    helper.getView<TextView>(R.id.select_goods_dialog_tv_spec_detail)
                        .setTextColor(
                            Color.parseColor(
                                if (item.sp_id == selectedSpecId) "#FF5900" else "#333333"
                            )
                        )
                    // SelectSpecAction receives the item first here, but the dialog first in the
                    // second-group branch.
                    helper.getView<View>(R.id.select_goods_dialog_fl)
                        .setOnClickListener(
                            FunctionClickListener(
                                SelectSpecAction(
                                    item,
                                    this@ChooseSpecDialog
                                ), 0
                            )
                        )
                }
            } else {
                helper.getView<TextView>(R.id.adapter_select_size_tv).text =
                    item.sp_name
                helper.getView<View>(R.id.group)
                    .setOnClickListener(
                        FunctionClickListener(
                            SelectSpecAction(
                                this@ChooseSpecDialog,
                                item
                            ), 0
                        )
                    )
                // The combination key uses the current first-group selection, so changing
                // selectedSpecId changes which sizes are disabled.
                if (disabledSpecKeys.contains(selectedSpecId + "," + item.sp_id)) {
                    helper.getView<View>(R.id.group).isEnabled = false
                    helper.getView<View>(R.id.group)
                        .setBackgroundResource(R.drawable.bg_radius_3_solid_f5f5f5)
                    helper.getView<TextView>(R.id.adapter_select_size_tv).setTextColor(
                        Color.parseColor("#ffcccccc")
                    )
                }
                if (item.sp_id == selectedSizeId) {
                    helper.getView<TextView>(R.id.adapter_select_size_tv)
                        .setTextColor(Color.parseColor("#FF5900"))
                    helper.getView<View>(R.id.group)
                        .setBackgroundResource(R.drawable.goods_spec_orange)
                }
            }
        }

        /**
         * Handles the beans that refreshSpecItems sends as payloads; it repaints background, text
         * colour and, for the second group, enabled state, but leaves the image, name and listener
         * as they are.
         */
        override fun convertPayloads(
            helper: BaseViewHolder,
            item: GoodsSpecValueBean.SpecValueBean,
            payloads: List<Any>
        ) {
            if (payloads.size > 0) {
                for (itemPayLoad in payloads) {
                    if (itemPayLoad is GoodsSpecValueBean.SpecValueBean) {
                        val item2 = itemPayLoad
                        // The selected id compared against is selectedSpecId for type 0 and
                        // selectedSizeId otherwise.
                        helper.getView<View>(if (this.type == 0) R.id.select_goods_dialog_fl else R.id.group)
                            .setBackgroundResource(if (item2.sp_id == (if (this.type == 0) selectedSpecId else selectedSizeId)) R.drawable.goods_spec_orange else R.drawable.bg_radius_3_solid_f5f5f5)
                        helper.getView<TextView>(if (this.type == 0) R.id.select_goods_dialog_tv_spec_detail else R.id.adapter_select_size_tv)
                            .setTextColor(
                                if (item2.sp_id == (if (this.type == 0) selectedSpecId else selectedSizeId)) Color.parseColor(
                                    "#FF5900"
                                ) else Color.parseColor("#333333")
                            )
                        // For the second group this block runs after the highlight above and
                        // overrides it; unlike convert, it sets enabled back to true when the key
                        // is not disabled.
                        if (this.type == 1) {
                            if (disabledSpecKeys.contains(selectedSpecId + "," + item2.sp_id)) {
                                helper.getView<View>(R.id.group).isEnabled = false
                                helper.getView<View>(R.id.group)
                                    .setBackgroundResource(R.drawable.bg_radius_3_solid_f5f5f5)
                                helper.getView<TextView>(R.id.adapter_select_size_tv)
                                    .setTextColor(Color.parseColor("#ffcccccc"))
                            } else if (item2.sp_id == selectedSizeId) {
                                helper.getView<View>(R.id.group).isEnabled = true
                                helper.getView<View>(R.id.group)
                                    .setBackgroundResource(R.drawable.goods_spec_orange)
                                helper.getView<TextView>(R.id.adapter_select_size_tv)
                                    .setTextColor(Color.parseColor("#FF5900"))
                            } else {
                                helper.getView<View>(R.id.group).isEnabled = true
                                helper.getView<View>(R.id.group)
                                    .setBackgroundResource(R.drawable.bg_radius_3_solid_f5f5f5)
                                helper.getView<TextView>(R.id.adapter_select_size_tv).setTextColor(
                                    Color.parseColor("#333333")
                                )
                            }
                        }
                    }
                }
            } else {
                // An empty payload list is handed to the base class.
                super.convertPayloads(helper, item, payloads)
            }
        }
    }

    companion object {
        // flag true refreshes the first spec group, false the second one
        fun refreshSpecItems(spec: ChooseSpecDialog, flag: Boolean) {
            if (spec.goodDetail != null) {
                for ((position, bean) in (spec.goodDetail!!.goods_spec_value[if (flag) 0 else 1] as GoodsSpecValueBean).spec_value.withIndex()) {
                    if (flag) {
                        spec.typeAdapter.notifyItemChanged(position, bean)
                    } else {
                        spec.sizeAdapter.notifyItemChanged(position, bean)
                    }
                }
            }
        }
    }

    /**
     * Only reorders the arguments for show(manager, tag).
     */
    fun showDialog(tag: String?, manager: FragmentManager) {
        show(manager, tag)
    }
}
