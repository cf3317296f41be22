/*
 * Builds the bill service options under the order's express row and keeps the chosen option's
 * value both in selectedValue and in the order bean of the activity's OrderModule.
 * showBillServices inflates one row per BillService, highlights the default and gives each row a
 * click that runs VerifyClickAction; selectBillService highlights a picked row, records its value
 * and may open InputThirdCodeDialog. The companion helpers reset or recolor rows by walking nested
 * LinearLayouts. The host context must be a NewConfirmOrderActivity.
 */
package com.eldetra.app.jf.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.verify.VerifyClickAction
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.bean.BillService
import com.eldetra.app.jf.deepsearch.ResponseHandler
import com.eldetra.app.jf.pay.dialog.InputThirdCodeDialog
import com.eldetra.app.jf.viewmodel.OrderModule
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.SizeUtils

class OrderSheetsView @JvmOverloads constructor
    (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // Holds DEFAULT_SHEET_INDEX (0) until a default or picked BillService supplies its value.
    var selectedValue = DEFAULT_SHEET_INDEX
    var expressContainer: CommonNextTextView? = null

    companion object {

        const val DEFAULT_SHEET_INDEX = 0

        /**
         * Every direct child of layout must itself be a LinearLayout, since each is cast before
         * its texts are set back to #333333 on the grey background.
         */
        @JvmStatic
        fun resetSheetColors(layout: LinearLayout) {
            (0..layout.childCount - 1).forEach {
                layout.getChildAt(it).setBackgroundResource(R.drawable.bg_radius_3_solid_f5f5f5)
                setTextColorRecursive(layout.getChildAt(it) as LinearLayout, "#333333")
            }
        }

        @JvmStatic
        fun setTextColorRecursive(layout: LinearLayout, color: String) {
            (0..layout.childCount - 1).forEach {
                if (layout.getChildAt(it) is LinearLayout) {
                    setTextColorRecursive(layout.getChildAt(it) as LinearLayout, color)
                }
                if (layout.getChildAt(it) is TextView) {
                    (layout.getChildAt(it) as TextView).setTextColor(Color.parseColor(color))
                }
            }
        }
    }

    private val viewModel: OrderModule by (context as AppCompatActivity).viewModels()
    // Highlights only the given row and does not clear any other row.
    fun selectBillService(defaultSheel: LinearLayout, it: BillService) {
        setTextColorRecursive(defaultSheel, "#FD5902")
        defaultSheel.setBackgroundResource(R.drawable.goods_spec_orange)
        selectedValue = it.value
        viewModel.orderBean.bill_service = selectedValue
        // TextUtils.equals accepts null, so a missing need_third_sn just skips the dialog.
        if (TextUtils.equals(it.need_third_sn, "1")) {
            InputThirdCodeDialog().show((context as NewConfirmOrderActivity).supportFragmentManager, "input")
        }
    }

    fun showBillServices(onClickListener: ConfirmOrderClickListener) {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val activity = context as NewConfirmOrderActivity
        // Each call registers another observer on orderCodeDismiss, bound to the activity's
        // lifecycle, and adds further child views.
        viewModel.orderCodeDismiss.observe(activity, Observer { ResponseHandler(5, this, activity)(it) })
        activity.currentOrder?.also {
            // With no bill services nothing is inflated, so the express row is not added either.
            if (!it.bill_service.isNullOrEmpty()) {
                // Width and height are converted from dp, but the start margin of 10 is in raw
                // pixels.
                val lp = LinearLayout.LayoutParams(SizeUtils.dp2px(75f), SizeUtils.dp2px(55f))
                lp.marginStart = 10
                val inflater1 = inflater.inflate(R.layout.item_order_sheets, this, false)
                expressContainer = inflater1.findViewById(R.id.confirm_order_ll_express_container)
                val expressTitle = it.default_express.express_title
                if (expressTitle != null) {
                    expressContainer?.setCoText(expressTitle)
                }
                expressContainer?.setOnClickListener(onClickListener)
                addView(inflater1)
                if (it.is_quality_store == 0) {
                    val group = inflater1.findViewById<LinearLayout>(R.id.view_mask)!!
                    // If several services have is_default 1, each stays highlighted and the last
                    // one's value ends up in selectedValue.
                    it.bill_service.forEach { billService ->
                        val adapter = inflater.inflate(R.layout.adapter_bill_service_pop_size, group, false) as LinearLayout
                        val defaultSheel = adapter.findViewById<LinearLayout>(R.id.defaultSheel)
                        if (billService.is_default == 1) {
                            adapter.setBackgroundResource(R.drawable.goods_spec_orange)
                            if (TextUtils.isEmpty(billService.logo)) {
                                setTextColorRecursive(defaultSheel!!, "#FD5902")
                            } else {
                                setTextColorRecursive(adapter, "#FD5902")
                            }
                            selectedValue = billService.value
                            activity.viewModel.orderBean.bill_service = selectedValue
                        }
                        // A row with a logo shows the image and name; a row without one shows only
                        // defaultSheel and hides the row's second and third children.
                        if (!TextUtils.isEmpty(billService.logo)) {
                            val image = adapter.findViewById<ImageView>(R.id.image)!!
                            val logo = billService.logo
                            if (!TextUtils.isEmpty(logo)) {
                                Glide.with(image)
                                    .load(logo)
                                    .error(R.drawable.img_default_popular_products_type_2)
                                    .placeholder(R.drawable.img_default_popular_products_type_2)
                                    .into(image)
                            }
                            adapter.findViewById<TextView>(R.id.adapter_select_size_tv)!!.text = billService.name

                        } else {
                            defaultSheel!!.visibility = View.VISIBLE
                            adapter.getChildAt(1).visibility = View.GONE
                            adapter.getChildAt(2).visibility = View.GONE
                        }
                        // A new VerifyClickAction is built on each tap with this view, the group,
                        // the tapped row and its BillService, then invoked.
                        adapter.setOnClickListener(
                            View.OnClickListener { VerifyClickAction(this, group, adapter, billService, 5)() }
                        )
                        group.addView(adapter, lp)

                    }
                }
            }
            // findViewById searches this view's descendants, and the !! throws if text1 or
            // scrollable is not found there.
            if (it.is_quality_store == 1) {
                findViewById<View>(R.id.text1)!!.visibility = View.GONE
                findViewById<View>(R.id.scrollable)!!.visibility = View.GONE
            }
        }
    }

}
