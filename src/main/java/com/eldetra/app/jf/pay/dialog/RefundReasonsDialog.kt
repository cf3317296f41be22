/*
 * Shows a bottom dialog that lists either refund reasons or order goods, depending on mode. Modes
 * 0 and 2 show reason strings with a check box on each row; any other mode shows OrderGoodsBean
 * rows with image, spec, count and price. The caller sets mode, title, reasons or goodsList and
 * selectedReason before showing, and onStart reads them to set the heading and install
 * RefundReasonsAdapter. Reason clicks go to ConfirmOrderClickListener with the row, the dialog and
 * the reason text.
 */
package com.eldetra.app.jf.pay.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.RecyclerView
import callback.ApiCallback
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.fragment.circle.ClickActionListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xiaomi.push.service.W_2
import app.util.FunctionClickListener
import app.util.CommonUtils
import image.ImageLoader

class RefundReasonsDialog : DialogFragment() {
    /**
     * 0 or 2 selects the reason list; any other value selects the goods list. It must be set
     * before onStart, because the adapter reads it when it is built.
     */
    var mode: Int = 0
    var title: String = ""
    var goodsList: List<OrderGoodsBean>? = null
    /**
     * A reason row is shown checked on a full bind only when its text equals this value.
     */
    var selectedReason: String = ""
    lateinit var binding: W_2
    var reasons: List<String>? = null
    var callback: ApiCallback?=null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding's root is cast to ConstraintLayout; a different root type throws here.
        binding = W_2.w(inflater)
        return binding.c as ConstraintLayout
    }
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val attributes = window.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height is the screen height minus 900 pixels, so a 2400-pixel-tall screen gives
            // a 1500-pixel dialog.
            attributes.height = CommonUtils.getScreenHeight(requireContext()) - 900
            window.attributes = attributes
        }
        (binding.d as ImageView).setOnClickListener(ClickActionListener(this, 9))

        // Mode 1 gets a fixed heading first, so a non-empty title set by the caller, checked next,
        // replaces it.
        if (mode == 1) {
            (binding.g as TextView).text="退款商品"

        }
        if (!TextUtils.isEmpty(title)) {
            (binding.g as TextView).text=this.title
        }
        // The list that matches the mode must be set before onStart; if it is null, the !! below
        // throws.
        val list: List<Any>? = if (mode == 0 || mode==2) reasons else goodsList

        (binding.f as RecyclerView).adapter = RefundReasonsAdapter(list!!)

    }
    /**
     * The row layout is chosen once from mode when the adapter is built.
     */
    private inner class RefundReasonsAdapter(items: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(
        if (mode == 0 || mode==2) R.layout.item_refund_reasons else R.layout.item_refund_goods_single,items) {



        override fun convert(helper: BaseViewHolder, item: Any) {

            if (mode == 0  || mode==2) {
                val t= item as String
                helper.setText(R.id.text,t)
                // A full bind clears the box and checks it only for the selected reason. Other
                // rows are also unchecked through payloads in convertPayloads.
                helper.getView<CheckBox>(R.id.item_shop_checkbox).setChecked(false)
                if (selectedReason == t) {
                    helper.getView<CheckBox>(R.id.item_shop_checkbox).setChecked(true)

                }
                // The whole row and the check box get separate listeners, told apart by the last
                // argument, 0 or 1.
                helper.getView<View>(R.id.checkbox_par).setOnClickListener(
                    FunctionClickListener(
                        ConfirmOrderClickListener(helper,  this@RefundReasonsDialog,t,0), 0))
                helper.getView<View>(R.id.item_shop_checkbox).setOnClickListener(
                    FunctionClickListener(
                        ConfirmOrderClickListener(helper,  this@RefundReasonsDialog,t,1), 0))

            } else {
                val goods =item as OrderGoodsBean
                ImageLoader.loadWithPlaceholder(requireContext(), goods.goodsImage, helper.getView<ImageView>(R.id.order_item_good_img))
                helper.setText(R.id.name, goods.goodsName)
                helper.setText(R.id.spec_name, goods.specName)
                SharedHelpers.setLabelledText("x", goods.num, helper, R.id.spec_num)
                // A points value that is present and not "0" is shown as points; otherwise the
                // unit price is shown. For example, point "120" gives "120 积分", while point "0"
                // with unitPrice "9.90" gives "¥ 9.90".
                helper.setText(
                    R.id.spec_price,
                    if (goods.point != null && goods.point !="0") String.format("%s 积分",goods.point) else String.format("¥ %s",goods.unitPrice)
                )
            }
        }


        /**
         * Each payload is a reason string, and a row whose text differs from it is unchecked while
         * a matching row keeps its state. The String casts only hold in reason modes.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: Any, payloads: List<Any>) {
            super.convertPayloads(helper, item, payloads)
            if (payloads.size > 0) {
                for ( payload in payloads) {

                    if (payload as String != item as String) {
                        helper.getView<CheckBox>(R.id.item_shop_checkbox).setChecked(false)

                    }
                }
            }
        }

    }

    fun showDialog(tag: String?, manager: FragmentManager) {
        show(manager, tag)
    }
}
