/*
 * Shows a bottom-anchored dialog listing a product's spec values in a flexbox grid, using product
 * data read from DataManager under "productInfo". onAttach gets a view model shared with the host,
 * onCreateView inflates the binding and clears the window background, and onViewCreated flattens
 * the spec groups into one multi-type list for the inner adapter. Values of the first group become
 * type-2 image cells; when there are exactly two groups, a type-1 title row and type-3 text cells
 * for the second group follow. onStart sizes the window and wires the close and confirm taps, both
 * of which only dismiss. Each cell's highlighted look comes from its value's isSelectedDis flag,
 * which nothing in this file sets.
 */
package com.eldetra.app.jf.pay.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.util.FunctionClickListener
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.model.GoodsSpecValueBean
import com.eldetra.app.jf.model.newConfirmOrder.ChooseGoodsMultiItem
import com.eldetra.app.jf.tools.checkbigimage.bean.DataManager
import com.eldetra.app.jf.viewmodel.JYDistributionViewModel
import com.eldetra.app.jf.widgets.ChooseColorSpecBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import androidx.lifecycle.ViewModelProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/*
 * 选择商品规格弹窗
 */
class ChooseSpecDistributionDialog : DialogFragment() {
    lateinit var binding:ChooseColorSpecBinding
    lateinit var viewModel: JYDistributionViewModel
    var goodDetail:GoodDetailModel?=null
    /**
     * Holds the list position where the second group's value cells begin; it stays 0 when only one
     * group is shown.
     */
    private var specItemCount = 0//规格标题下标
    /**
     * Filled in onViewCreated and then handed to the adapter, so it is not initialized before the
     * view exists.
     */
    lateinit var list:ArrayList<ChooseGoodsMultiItem>
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ViewModelStoreOwner or this cast throws, so the view model belongs to
        // that host and is shared with it rather than owned by the dialog.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(JYDistributionViewModel::class.java)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChooseColorSpecBinding.inflate(inflater)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.rootView as View?
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is the screen height minus 500 px, so a 2000 px screen gives a 1500 px dialog
        // at full width, pinned to the bottom.
        params?.height = CommonUtils.getScreenHeight(requireContext()) - 500
        window?.attributes = params
        //关闭dialog
        (binding.currentVideo as View).setOnClickListener(FunctionClickListener({ dismiss() }, 0))
        //点击确定
        (binding.confirmText as TextView).setOnClickListener(FunctionClickListener({
            dismiss()
        }, 0))
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.listAdapter as ConstraintLayout).visibility = View.GONE
        val manager1 = FlexboxLayoutManager(context)
        (binding.colorGroup as RecyclerView).layoutManager = manager1
        // A missing entry leaves goodDetail null and the list empty; a stored value of another
        // type makes this cast throw.
        goodDetail = DataManager.getData("productInfo") as GoodDetailModel?
        list = ArrayList()
        if(goodDetail != null){
            // Index 0 is read without a size check, so a non-null goodDetail must carry at least
            // one spec group.
            val goodsSpecNames = goodDetail!!.goods_spec_value[0].spec_value
            goodsSpecNames.forEach {  childBean ->
                val item = ChooseGoodsMultiItem(2, childBean)//ChooseGoodsMultiItem对应goods_spec_value 的一个子项的 spec_name 和 spec_value
                list.add(item)
            }
            // Only exactly two groups add the second section; with one group, or three or more,
            // nothing past index 0 is shown.
            if(goodDetail!!.goods_spec_value.size == 2){
                list.add(ChooseGoodsMultiItem(1, goodDetail!!.goods_spec_value[1].spec_name))//对应goods_spec_value 的一个子项的 spec_name
                if (this.specItemCount == 0) { //规格标题下标
                    // For example, three first-group values plus the title give a size of 4, so
                    // specItemCount is 4, the index of the first type-3 cell.
                    this.specItemCount = list.size
                }
                goodDetail!!.goods_spec_value[1].spec_value.forEach { childBean ->
                    val item = ChooseGoodsMultiItem(3, childBean)
                    list.add(item)
                }
            }
        }
        val adapter = ChooseGoodsSpecMultiAdapter(list)
        (binding.colorGroup as RecyclerView).adapter = adapter
        val manager2 = FlexboxLayoutManager(context)
        (binding.selectedSpec as RecyclerView).layoutManager = manager2
    }

    /**
     * The numbers registered in init map each itemType to its layout, and convert branches on the
     * same numbers, so a new type needs both an addItemType call and a branch.
     */
    inner class ChooseGoodsSpecMultiAdapter(list: List<ChooseGoodsMultiItem>) : BaseMultiItemQuickAdapter<ChooseGoodsMultiItem, BaseViewHolder>(list) {

        init {
            addItemType(1, R.layout.choods_spec_title)
            addItemType(2, R.layout.adapter_select_goods_dialog_type_multi)
            addItemType(3, R.layout.adapter_select_goods_pop_size)
        }

        override fun convert(helper: BaseViewHolder, item: ChooseGoodsMultiItem) {
            when (item.itemType) {
                1 -> { // 设置标题
                    helper.setText(R.id.color_text, item.typeName)
                }
                3 -> { //设置尺寸对应的信息
                    val childBean = item.model
                    helper.setText(R.id.adapter_select_size_tv, childBean.sp_name)
                    // Selected cells get orange text and an orange background; all others get gray
                    // text on a light background. Both cases are set on every bind because the
                    // views are recycled.
                    if (childBean.isSelectedDis) {
                        helper.setTextColor(R.id.adapter_select_size_tv, Color.parseColor("#FF5900"))
                        helper.getView<View>(R.id.group).setBackgroundResource(R.drawable.goods_spec_orange)
                    } else {
                        helper.setTextColor(R.id.adapter_select_size_tv, Color.parseColor("#333333"))
                        helper.getView<View>(R.id.group).setBackgroundResource(R.drawable.bg_radius_3_solid_f5f5f5)
                    }
                    //点击
                    helper.getView<View>(R.id.group).setOnClickListener(FunctionClickListener({
                    }, 0))
                }
                2 -> {  //颜色
                    val imgBean = item.model
                    val ivSelectGoodsDialogTypeIv = helper.getView<ImageView>(R.id.select_goods_dialog_iv_spec_detail)
                    val imgUrl = imgBean.img
                    if (!TextUtils.isEmpty(imgUrl)) {
                        Glide.with(ivSelectGoodsDialogTypeIv)
                                .load(imgUrl)
                                .error(R.drawable.img_default_popular_products_type_2)
                                .placeholder(R.drawable.img_default_popular_products_type_2)
                                .into(ivSelectGoodsDialogTypeIv)
                    } else {
                        // Clearing the Glide request and the drawable keeps a recycled view from
                        // showing the previous row's image when this value has no URL.
                        Glide.with(ivSelectGoodsDialogTypeIv).clear(ivSelectGoodsDialogTypeIv)
                        ivSelectGoodsDialogTypeIv.setImageDrawable(null)
                    }
                    helper.setText(R.id.select_goods_dialog_tv_spec_detail, imgBean.sp_name)
                    if (imgBean.isSelectedDis) {
                        helper.getView<LinearLayout>(R.id.select_goods_dialog_fl).setBackgroundResource(R.drawable.goods_spec_orange)
                        helper.getView<TextView>(R.id.select_goods_dialog_tv_spec_detail).setTextColor(Color.parseColor("#FF5900"))
                    } else {
                        helper.getView<LinearLayout>(R.id.select_goods_dialog_fl).setBackgroundResource(R.drawable.bg_radius_3_solid_f5f5f5)
                        helper.getView<TextView>(R.id.select_goods_dialog_tv_spec_detail).setTextColor(Color.parseColor("#333333"))
                    }
                    //点击
                    helper.getView<View>(R.id.select_goods_dialog_fl).setOnClickListener(FunctionClickListener({
                    }, 0))
                }
            }
        }

        /**
         * An empty payload list falls back to the base adapter's handling.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: ChooseGoodsMultiItem, payloads: List<Any>) {
            if (payloads.isNotEmpty()) {
                for (payload in payloads) {

                }
            } else {
                super.convertPayloads(helper, item, payloads)
            }
        }

    }

    /**
     * Takes the tag before the manager, the reverse of the argument order of show.
     */
    fun showDialog(tag: String?, manager: FragmentManager) {
        show(manager, tag)
    }
}
