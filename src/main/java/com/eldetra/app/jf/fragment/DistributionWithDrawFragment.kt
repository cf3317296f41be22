/*
 * Inflates the withdrawal form, checks its required child views and builds a
 * DraftChannelMineBinding from the ones it keeps. onViewCreated takes the DistribitionModule
 * shared with the host activity. It reads dis_finance directly instead of observing it, so a value
 * must already be there when the view is created. The "withdraw all" view copies the withdrawable
 * balance into the input. The confirm button validates the typed amount and hands it to disPush
 * along with the activity's fragment manager.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import channel.DraftChannelMineBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.DisFinance
import com.eldetra.app.jf.viewmodel.DistribitionModule
import androidx.lifecycle.ViewModelProvider
import app.util.CommonUtils
import views.ViewFinder

class DistributionWithDrawFragment : Fragment() {
    lateinit var viewModel: DistribitionModule
    lateinit var binding: DraftChannelMineBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_distribute_withdraw, container, false)
        // Look up every required child view; the id left in "id" names the first one missing.
        var id = R.id.confirm_order_tv_notification
        if (ViewFinder.findChildViewById<TextView>(id, view) != null) {
            id = R.id.withdraw_cash_btn_confirm
            val confirmButton = ViewFinder.findChildViewById<Button>(id, view)
            if (confirmButton != null) {
                id = R.id.withdraw_cash_decode_view_1
                // Bound as a plain View, so no type beyond View is required in the layout.
                val decodeView = ViewFinder.findChildViewById<View>(id, view)
                if (decodeView != null) {
                    id = R.id.withdraw_cash_et_input
                    val withdrawInput = ViewFinder.findChildViewById<EditText>(id, view)
                    if (withdrawInput != null) {
                        id = R.id.withdraw_cash_tv_all_withdraw
                        val allWithdraw = ViewFinder.findChildViewById<TextView>(id, view)
                        if (allWithdraw != null) {
                            id = R.id.withdraw_cash_tv_signal
                            // The signal and title views are only checked for presence and are not
                            // kept in the binding.
                            if (ViewFinder.findChildViewById<TextView>(id, view) != null) {
                                id = R.id.withdraw_cash_tv_title
                                if (ViewFinder.findChildViewById<TextView>(id, view) != null) {
                                    id = R.id.withdraw_cash_tv_total_money
                                    val totalMoney = ViewFinder.findChildViewById<TextView>(id, view)
                                    if (totalMoney != null) {
                                        // The inflated root must be a LinearLayout for this cast.
                                        binding = DraftChannelMineBinding(
                                            view as LinearLayout, confirmButton, decodeView,
                                            withdrawInput, allWithdraw, totalMoney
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
        // For example, if the input field is missing, the message names withdraw_cash_et_input,
        // because id stopped there.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = activity ?: return
        viewModel = ViewModelProvider(host).get(DistribitionModule::class.java)
        binding.allWithdraw.setOnClickListener { v ->
            val finance = viewModel.dis_finance.value
            if (finance != null) {
                (binding.withdrawInput as EditText).setText(finance.withdrawable_balance.toString())
            }
        }
        binding.confirmButton.setOnClickListener { v ->
            val withDrawal_ed = (binding.withdrawInput as EditText).getText().toString().trim({ it <= ' ' })
            if (CommonUtils.isEmptyText(withDrawal_ed)) {
                CommonUtils.showFormattedToast("请先输入提现金额")
                return@setOnClickListener
            }
            // Non-numeric text returns without any toast. "12.5" is sent as "12.5", while "12"
            // becomes 12.0 and is sent as "12.0", so the string passed on is always the Double's
            // form.
            val amount = withDrawal_ed.toDoubleOrNull() ?: return@setOnClickListener
            // The activity's fragment manager is used here, not parentFragmentManager as on the
            // info page.
            viewModel.disPush(amount.toString(), requireActivity().supportFragmentManager)
        }
        // Read once when the view is created, so later changes to dis_finance do not update the
        // label. A null value throws here.
        val finance: DisFinance = viewModel.dis_finance.value!!
        // For example, a balance of 35.5 produces "可提现余额35.5元".
        val yue = "可提现余额${finance.withdrawable_balance}元"
        (binding.totalMoney as TextView).setText(yue)
    }
}
