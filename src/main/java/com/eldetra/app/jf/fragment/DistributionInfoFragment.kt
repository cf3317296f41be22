/*
 * Inflates the distribution account layout and checks that every required child view is present
 * before building a BatchEvaluateBinding from the ones it keeps. onViewCreated then takes the
 * DistribitionModule scoped to the host activity and asks it for the distribution finance figures.
 * It observes dis_finance and writes four formatted amounts into the bound text views. It also
 * wires the recharge, withdraw, dimension and banner views to the view model's navigation methods.
 * Because binding is only set in onCreateView, the view must be created before onViewCreated reads
 * it.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.DisFinance
import com.eldetra.app.jf.view.CommonNextTextView
import com.eldetra.app.jf.viewmodel.DistribitionModule
import evaluate.BatchEvaluateBinding
import androidx.lifecycle.ViewModelProvider
import app.util.CommonUtils
import app.util.MoneyUtil
import views.ViewFinder

class DistributionInfoFragment : Fragment() {
    /**
     * Obtained from the host activity's ViewModelProvider, so every fragment of the same activity
     * gets this same instance. DistributionWithDrawFragment reads the dis_finance value requested
     * here.
     */
    lateinit var viewModel: DistribitionModule
    /**
     * Assigned only once all required views are found. Otherwise onCreateView throws, so
     * onViewCreated never runs with it unset.
     */
    lateinit var binding: BatchEvaluateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_distribute_info, container, false)
        // Look up every required child view; the id left in "id" names the first one missing.
        var id = R.id.balance
        val balance = ViewFinder.findChildViewById<TextView>(id, view)
        if (balance != null) {
            id = R.id.ivImage
            // ivImage, qc_Group, text1 and view1 are only checked for presence. They are not
            // passed into the binding.
            if (ViewFinder.findChildViewById<ImageView>(id, view) != null) {
                id = R.id.modify_dimens
                val modifyDimens = ViewFinder.findChildViewById<CommonNextTextView>(id, view)
                if (modifyDimens != null) {
                    id = R.id.my_account_banner
                    val myAccountBanner = ViewFinder.findChildViewById<CommonNextTextView>(id, view)
                    if (myAccountBanner != null) {
                        id = R.id.my_account_tv_recharge
                        val myAccountTvRecharge = ViewFinder.findChildViewById<TextView>(id, view)
                        if (myAccountTvRecharge != null) {
                            id = R.id.price
                            val price = ViewFinder.findChildViewById<TextView>(id, view)
                            if (price != null) {
                                id = R.id.qc_Group
                                if (ViewFinder.findChildViewById<LinearLayout>(id, view) != null) {
                                    id = R.id.t1
                                    val t1 = ViewFinder.findChildViewById<TextView>(id, view)
                                    if (t1 != null) {
                                        id = R.id.text1
                                        if (ViewFinder.findChildViewById<TextView>(id, view) != null) {
                                            id = R.id.view1
                                            if (ViewFinder.findChildViewById<LinearLayout>(id, view) != null) {
                                                id = R.id.wait
                                                val wait = ViewFinder.findChildViewById<TextView>(id, view)
                                                if (wait != null) {
                                                    id = R.id.withdraw
                                                    val withdraw = ViewFinder.findChildViewById<TextView>(id, view)
                                                    if (withdraw != null) {
                                                        // The inflated root is cast to LinearLayout, so the
                                                        // layout's top element must be one.
                                                        binding = BatchEvaluateBinding(
                                                            view as LinearLayout, balance, modifyDimens,
                                                            myAccountBanner, myAccountTvRecharge, price, t1, wait, withdraw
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
                    }
                }
            }
        }
        // id still holds the last id tried. For example, if price is absent the lookups stop there
        // and the message names the price resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity the method returns early, leaving the view model unset and
        // no listeners registered.
        val host = activity ?: return
        viewModel = ViewModelProvider(host).get(DistribitionModule::class.java)
        // Issuing the request before observing still shows the result, because LiveData hands its
        // latest value to an observer once it becomes active.
        viewModel.getDistributionFinance()
        // A null emission throws at info!!. manager_yesterday_pub goes through toString() before
        // formatting, while the other three fields are passed to formatPrice as they are.
        viewModel.dis_finance.observe(viewLifecycleOwner) { value ->
            val info = value as DisFinance?
            val rawText = MoneyUtil.formatPrice(info!!.manager_yesterday_pub.toString())
            (binding.t1 as TextView).setText(rawText)
            (binding.price as TextView).setText(MoneyUtil.formatPrice(info.manager_yesterday_order))
            (binding.balance as TextView).setText(MoneyUtil.formatPrice(info.account_balance))
            (binding.wait as TextView).setText(MoneyUtil.formatPrice(info.after_account_balance))
        }
        // The pages open through the view model: withdraw and its list in place of this page,
        // the distribution orders and the forwarded goods on their own screens.
        CommonUtils.setOnClickAction(binding.myAccountTvRecharge) {
            viewModel.gotoWithDrawListFragment(parentFragmentManager)
        }
        CommonUtils.setOnClickAction(binding.withdraw) {
            viewModel.gotoWithDrawFragment(parentFragmentManager)
        }
        CommonUtils.setOnClickAction(binding.modifyDimens) {
            viewModel.goMyReSendActivity(requireActivity())
        }
        CommonUtils.setOnClickAction(binding.myAccountBanner) {
            viewModel.goToDistributeOrder(requireActivity())
        }
        CommonUtils.setOnClickAction(binding.modifyDimens) {
            viewModel.goMyReSendActivity(requireActivity())
        }
    }
}
