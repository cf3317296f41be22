/*
 * Shows a dialog anchored to the bottom of the screen with the details of an account record passed
 * in the fragment arguments: a reconciliation log entry, a recharge record or a withdrawal record.
 * onCreateView inflates the layout and builds binding from the root and fourteen required child
 * views. onViewCreated reads the arguments and fills the shared views from each record that is
 * present, in a fixed order. onStart styles the window and wires the close action. Callers set the
 * arguments and then call showDialog, which defers to DialogFragment.show.
 */
package com.eldetra.app.jf.pay.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.CommonUtils
import app.util.MoneyUtil
import app.jf.dispatch.SwitchTask
import format.PriceFormatter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.RechargeBean
import com.eldetra.app.jf.bean.ReconciliationLog
import com.eldetra.app.jf.fragment.circle.ClickActionListener
import com.eldetra.app.jf.model.WithDrawHistoryModel
import com.blankj.utilcode.util.SizeUtils
import views.ViewFinder
import java.math.BigDecimal

class AccountDetailDialog : androidx.fragment.app.DialogFragment() {

    /**
     * Holds the views under one-letter fields; it is assigned in onCreateView and read by
     * onViewCreated and onStart, so both depend on the views having been found.
     */
    lateinit var binding: com.google.android.material.search.FifteenViews
    /**
     * Each of these three stays null unless its argument is present; onViewCreated fills views
     * from every non-null one, in field order except that the recharge record comes before the
     * withdrawal.
     */
    var reconciliationLog: ReconciliationLog? = null
    var withDrawHistory: WithDrawHistoryModel? = null
    var rechargeBean: RechargeBean? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with no parent; the root must be a ConstraintLayout because it is cast when
        // binding is built.
        val inflateView = inflater.inflate(R.layout.dialog_account_detail, null, false)
        // Tracks the id of the last lookup so that the exception can name the missing view.
        var id = R.id.btn_close
        val closeView = ViewFinder.findChildById(id, inflateView) as ImageView?
        if (closeView != null) {
            id = R.id.btn_dialog_copy
            val copyButton = ViewFinder.findChildById(id, inflateView) as Button?
            if (copyButton != null) {
                id = R.id.image1
                val iconView = ViewFinder.findChildById(id, inflateView) as ImageView?
                if (iconView != null) {
                    id = R.id.text1
                    val text1View = ViewFinder.findChildById(id, inflateView) as TextView?
                    if (text1View != null) {
                        id = R.id.text10
                        val text10View = ViewFinder.findChildById(id, inflateView) as TextView?
                        if (text10View != null) {
                            id = R.id.text2
                            val text2View = ViewFinder.findChildById(id, inflateView) as TextView?
                            if (text2View != null) {
                                id = R.id.text3
                                val text3View = ViewFinder.findChildById(id, inflateView) as TextView?
                                if (text3View != null) {
                                    id = R.id.text4
                                    val text4View = ViewFinder.findChildById(id, inflateView) as TextView?
                                    if (text4View != null) {
                                        id = R.id.text5
                                        val text5View = ViewFinder.findChildById(id, inflateView) as TextView?
                                        if (text5View != null) {
                                            id = R.id.text6
                                            val text6View = ViewFinder.findChildById(id, inflateView) as TextView?
                                            if (text6View != null) {
                                                id = R.id.text7
                                                val text7View = ViewFinder.findChildById(id, inflateView) as TextView?
                                                if (text7View != null) {
                                                    id = R.id.text8
                                                    val text8View = ViewFinder.findChildById(id, inflateView) as TextView?
                                                    if (text8View != null) {
                                                        id = R.id.text9
                                                        val text9View = ViewFinder.findChildById(id, inflateView) as TextView?
                                                        if (text9View != null) {
                                                            id = R.id.view1
                                                            // Looked up as a plain View, unlike the typed
                                                            // lookups above.
                                                            val lineView = ViewFinder.findChildById<View>(id, inflateView)
                                                            if (lineView != null) {
                                                                binding = com.google.android.material.search.FifteenViews(
                                                                    text1View, lineView, inflateView as ConstraintLayout,
                                                                    closeView, copyButton, iconView,
                                                                    text10View, text2View, text3View, text4View,
                                                                    text5View, text6View, text7View, text8View,
                                                                    text9View
                                                                )
                                                                return binding.c as ConstraintLayout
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
        // Reached when any required view is missing, because each lookup sits inside the previous
        // null check.
        throw NullPointerException("Missing required view with ID: " + inflateView.resources.getResourceName(id))
    }

    override fun onDismiss(dialog: DialogInterface) {

        super.onDismiss(dialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are optional; with none, all three records stay null and the layout shows only
        // its static content.
        val args = arguments
        args?.let {
            val serializable = args.getSerializable("data")
            if (serializable != null)
                // The cast is not checked at compile time, so a Serializable of another class
                // under "data" makes it throw ClassCastException.
                reconciliationLog = serializable as ReconciliationLog
            val serializable1 = args.getSerializable("dataWith")
            if (serializable1 != null)
                withDrawHistory = serializable1 as WithDrawHistoryModel

            // Reads the same "data" key again, this time as a RechargeBean Parcelable.
            val parcelable = args.getParcelable<RechargeBean?>("data")
            if (parcelable != null) {
                rechargeBean = parcelable
            }
        }
        // Hides views m and n for log entries, then fills the title, amount and time fields.
        reconciliationLog?.let {
            CommonUtils.hideView(binding.m as TextView)
            CommonUtils.hideView(binding.n as TextView)
            CommonUtils.loadImage(binding.f as ImageView, it.lg_icon)
            (binding.a as TextView).text = it.lgTypeDes
            // The amount must be empty or a decimal string, since BigDecimal throws
            // NumberFormatException otherwise. Example: "12.50" is above zero and gets "+" joined
            // through PriceFormatter.concat; "-3" and "0" are only formatted; an empty value goes
            // straight to formatPrice.
            val action = if (TextUtils.isEmpty(it.lgAvAmount))
                MoneyUtil.formatPrice(it.lgAvAmount)
            else if (BigDecimal(it.lgAvAmount) > BigDecimal.ZERO)
                PriceFormatter.concat("+", MoneyUtil.formatPrice(it.lgAvAmount))
            else
                MoneyUtil.formatPrice(it.lgAvAmount)
            (binding.h as TextView).text = action
            (binding.j as TextView).text = it.lgAddTime
            (binding.l as TextView).text = it.lgDesc
            // Attaches a SwitchTask built from this log entry to the click of binding.e, through
            // CommonUtils.
            CommonUtils.setOnClickAction(binding.e as Button, SwitchTask(it, 23))
        }

        // Runs after the log block, so if both records are present, its writes to a, h, j and l
        // replace the ones from the log.
        rechargeBean?.let {
            (binding.a as TextView).text = it.pay_type
            // Same sign rule as for the log, but the price is shown without formatting: "5"
            // becomes "+" joined with "5".
            val buildString = if (TextUtils.isEmpty(it.price)) {
                it.price
            } else if (BigDecimal(it.price) > BigDecimal.ZERO)
                PriceFormatter.concat("+", it.price)
            else
                it.price
            (binding.h as TextView).text = buildString
            CommonUtils.hideView(binding.e as Button)
            CommonUtils.loadImage(binding.f as ImageView, it.icon)
            (binding.i as TextView).text = "状态"
            // Only status "1" gets the success text; any other value gets the failure text.
            val string = if (it.status.equals("1")) "充值成功" else "充值失败"
            (binding.j as TextView).text = string
            (binding.k as TextView).text = "时间"
            (binding.l as TextView).text = it.add_time
            (binding.n as TextView).text = it.sn
            // Sets binding.b to 200 dp converted to pixels; requestLayout makes the new height
            // take effect.
            var layoutParams = binding.b.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = SizeUtils.dp2px(200f)
            binding.b.requestLayout()

            // The SwitchTask here is attached to text view n, not to the button hidden above.
            CommonUtils.setOnClickAction(binding.n as TextView, SwitchTask(it, 24))
        }
        // Runs last, so it overrides any shared views set by the two earlier blocks.
        withDrawHistory?.let {
            (binding.a as TextView).text = "提现"
            // Always prefixed with "-" whatever the sign of the price, unlike the other two
            // records.
            val buildString =
                PriceFormatter.concat("-", MoneyUtil.formatPrice(it.getPrice()))
            (binding.h as TextView).text = buildString
            CommonUtils.hideView(binding.e as Button)
            CommonUtils.loadImage(binding.f as ImageView, it.icon)
            (binding.i as TextView).text = "状态"
            // "0" maps to the in-progress text, "1" to success, and anything else to failure.
            val string =
                if (it.getStatus()
                        .equals("0")
                ) "提现中" else if (it.getStatus().equals("1")) "提现成功" else "提现失败"
            (binding.j as TextView).text = string
            (binding.k as TextView).text = "时间"
            (binding.l as TextView).text = it.getCreated_time()
            (binding.n as TextView).text = it.getSn()
            var layoutParams = binding.b.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = SizeUtils.dp2px(200f)
            binding.b.requestLayout()

            CommonUtils.setOnClickAction(
                binding.n as TextView,
                SwitchTask(it, 25)
            )

            // Views o and g are shown only when a failure reason exists; otherwise they keep the
            // state they have in the layout.
            if (!TextUtils.isEmpty(it.getFail_reason())) {
                CommonUtils.showView(binding.o as TextView)
                CommonUtils.showView(binding.g as TextView)
                (binding.g as TextView).text = it.getFail_reason()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        //设置弹窗样式
        // The dialog's window exists by onStart, so it is styled here. The changed attributes are
        // assigned back so the window applies them: bottom gravity and full width on a transparent
        // background.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val attributes = attributes
            attributes?.gravity = Gravity.BOTTOM
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.attributes = attributes
        }

        // Created on every onStart, so each return to the started state attaches a new listener to
        // binding.d.
        val clickActionListener = ClickActionListener(this, 7)
        (binding.d as ImageView).setOnClickListener(clickActionListener)
    }

    /**
     * Reverses the argument order of show; the arguments must already be set so that onViewCreated
     * can read them.
     */
    fun showDialog(tag: String?, manager: FragmentManager) {
        show(manager, tag)
    }
}
