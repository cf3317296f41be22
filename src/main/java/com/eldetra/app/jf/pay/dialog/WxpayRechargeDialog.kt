/*
 * Shows a bottom-sheet recharge dialog with an amount field. onCreateView builds a SharedHolder
 * from the inflated layout and fails fast on any missing view. onViewCreated clears the texts,
 * installs the input filters and an InputWatcher, and loads the cached payment configuration from
 * MMKV. When arguments are given, it also fills in the amount. onStart styles the window and
 * attaches the two WxpayRechargeDialogClickListener instances. The parsed configuration is kept in
 * the public properties appConfigModel, wxPayType and poundageRate.
 */
package com.eldetra.app.jf.pay.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SharedHolder
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.AppConfigModel
import com.eldetra.app.jf.packaging.activity.ServiceFactory
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.tencent.mmkv.MMKV
import app.util.DecimalInputFilter
import app.util.EmojiFilter
import views.ViewLookup
import app.listener3.InputWatcher

import java.math.BigDecimal

class WxpayRechargeDialog : DialogFragment() {
    lateinit var binding: SharedHolder
    private var context: Context? = null
    /**
     * Created on first access from ServiceFactory(11).
     */
    val orderService by lazy(ServiceFactory(11))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * Assigned only when the stored config string is non-empty. Otherwise it stays uninitialized,
     * and reading it throws UninitializedPropertyAccessException.
     */
    lateinit var appConfigModel: AppConfigModel
    /**
     * Stays null unless the config lists a pay type whose type equals "wxpay_union_chinaums".
     */
    var wxPayType: AppConfigModel.Pay_Type? = null
    /**
     * Empty until it is copied from the config in onViewCreated.
     */
    var poundageRate = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_wx_pay_recharge, null, false)
        // missingId tracks the lookup in progress, so the exception below names the first view
        // that was not found.
        var missingId = R.id.btn_close
        val closeButton = ViewLookup.findChildViewById(missingId, rootView) as ImageView?
        if (closeButton != null) {
            missingId = R.id.charge_for_recharge_tv_money
            val chargeMoneyText = ViewLookup.findChildViewById(missingId, rootView) as TextView?
            if (chargeMoneyText != null) {
                missingId = R.id.charge_ll_info
                val chargeInfoLayout = ViewLookup.findChildViewById(missingId, rootView) as LinearLayout?
                if (chargeInfoLayout != null) {
                    missingId = R.id.real_get_balance_tv_money
                    val realBalanceText = ViewLookup.findChildViewById(missingId, rootView) as TextView?
                    if (realBalanceText != null) {
                        missingId = R.id.recharge_et_price
                        val priceEditText = ViewLookup.findChildViewById(missingId, rootView) as EditText?
                        if (priceEditText != null) {
                            missingId = R.id.recharge_ll_price_container
                            // This container and the two TextViews checked below must exist, but
                            // they are not passed to the holder.
                            if ((ViewLookup.findChildViewById(missingId, rootView) as LinearLayout?) != null) {
                                missingId = R.id.set_pass
                                val confirmButton = ViewLookup.findChildViewById(missingId, rootView) as Button?
                                if (confirmButton != null) {
                                    missingId = R.id.text
                                    if ((ViewLookup.findChildViewById(missingId, rootView) as TextView?) != null) {
                                        missingId = R.id.textinput_error
                                        if ((ViewLookup.findChildViewById(missingId, rootView) as TextView?) != null) {
                                            binding = SharedHolder(
                                                rootView as LinearLayout,
                                                closeButton,
                                                chargeMoneyText,
                                                chargeInfoLayout,
                                                realBalanceText,
                                                priceEditText,
                                                confirmButton,
                                                20,
                                            )
                                            // The root must be a LinearLayout, or the cast throws.
                                            return binding.c as LinearLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity != null) {
            // Hides the keyboard for the holder's EditText, but only while the fragment is
            // attached to an activity.
            KeyboardUtils.hideSoftInput(binding.h as EditText)
        }
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        // A transparent background, bottom gravity and full width place the dialog as a full-width
        // sheet at the bottom.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }

        //        取消点击事件
        (binding.d as ImageView).setOnClickListener(WxpayRechargeDialogClickListener(this, 0))
        (binding.i as Button).setOnClickListener(WxpayRechargeDialogClickListener(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.h as EditText).setText("")
        (binding.e as TextView).text = ""
        (binding.g as TextView).text = ""

        // Assigning filters replaces any filters the EditText already had, so only this decimal
        // filter and the emoji filter apply. TextView runs filters on setText too, so they also
        // apply to the amount filled in below.
        val filter = DecimalInputFilter(0)
        (binding.h as EditText).filters = arrayOf<InputFilter>(filter, EmojiFilter())
        // Reads the cached config JSON from the app_preference MMKV store, with an empty default
        // when the key is absent.
        val getAppConfig =
            MMKV.mmkvWithID("app_preference").decodeString("sp_main_config", "")

        //获取支付方式的数据
        if (!TextUtils.isEmpty(getAppConfig)) {
            appConfigModel = GsonUtils.fromJson(getAppConfig, AppConfigModel::class.java)
            // The loop does not stop at a match, so when several entries match, the last one wins.
            for (pay_type in appConfigModel.pay_type) {
                if (pay_type.type.equals("wxpay_union_chinaums")) {
                    wxPayType = pay_type
                }
            }
            // poundageRate is copied as is. The info layout is shown only when a config exists.
            poundageRate = appConfigModel.poundageRate
            (binding.f as LinearLayout).visibility = View.VISIBLE
        } else {
            (binding.f as LinearLayout).visibility = View.GONE
        }

        (binding.h as EditText).addTextChangedListener(InputWatcher(this, 22))

        // Both amounts must be present, or !! throws, and must be numeric text, or BigDecimal
        // throws NumberFormatException. The InputWatcher is already attached, so the filled-in
        // amount also passes through it.
        arguments?.let {
            val mPayPrice = it.getString("mPayPrice")!!
            val mBalance = it.getString("mBalance")!!
            // 待支付金额超过余额时，差额即为充值金额
            val nowPayPrice = BigDecimal(mPayPrice).subtract(BigDecimal(mBalance))
            // Only a positive shortfall fills and locks the field. For example, mPayPrice "100.50"
            // and mBalance "30.20" give 70.30, compareTo returns 1, and the field shows 70.30 and
            // can't take focus. A zero or negative difference leaves the field empty and editable.
            val compareTo = nowPayPrice.compareTo(BigDecimal.ZERO)
            if (compareTo == 1) {
                (binding.h as EditText).setText(nowPayPrice.toString())
                //                不能编辑输入框
                (binding.h as EditText).isFocusable = false
                (binding.h as EditText).isFocusableInTouchMode = false
            }
        }
    }

    /**
     * Only reorders the arguments for DialogFragment.show(manager, tag).
     */
    fun showDialog(tag: String?, manager: FragmentManager) {
        show(manager, tag)
    }
}
