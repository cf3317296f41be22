/*
 * Shows a bottom-sheet verification dialog for the logged-in account. onCreateView builds a
 * PageBinding from the inflated layout and fails fast if any required view is absent. onStart then
 * styles the window, puts the masked mobile number into the prompt and wires three
 * VerifyCodeDialogClickListener instances. When arguments are present, onStart also switches the
 * dialog to payment-password mode. The PasswordEditText reports a completed entry through
 * passwordFull, which stores the value and, outside password mode, enables the confirm button.
 * State that lives outside the views is held in public properties, and the @JvmField ones appear
 * to Java as plain fields.
 */
package com.eldetra.app.jf.pay.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import app.binding2.PageBinding
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.packaging.activity.ServiceFactory
import com.eldetra.app.jf.pay.view.PasswordEditText
import com.blankj.utilcode.util.KeyboardUtils
import com.eldetra.app.jf.pay.view.PasswordEditText.PasswordFullListener
import views.ViewLookup

/**
 * Bottom dialog that asks for either an SMS code or, when arguments are set, a six-digit payment
 * password. passwordFull stores the entered value in code in password mode, in password otherwise.
 */
class VerifyCodeChangeBalanceDialog : DialogFragment(), PasswordFullListener {

    lateinit var binding: PageBinding

    @JvmField var loadingShown = false

    /**
     * Set in onAttach and read by setLoadingVisible. Inside this class it shadows Fragment's own
     * context property.
     */
    private var context: Context? = null
    /**
     * Created on first access from ServiceFactory(10).
     */
    val orderService by lazy(ServiceFactory(10))

    /**
     * Set to true in onStart whenever arguments exist, and never reset in this class. passwordFull
     * branches on it.
     */
    @JvmField var isPayPasswordMode: Boolean = false
    @JvmField var code = ""
    @JvmField var password = ""
    @JvmField var token = ""
    var mobile = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent and not attached. The returned root is attached by the
        // fragment itself.
        val rootView = inflater.inflate(R.layout.dialog_verify_password, null, false)
        // missingId is updated before each lookup, so when a lookup returns null the exception
        // below names that view. The nesting stops at the first view that is missing.
        var missingId = R.id.activity_change_password_et
        val passwordEditText = ViewLookup.findChildViewById(missingId, rootView) as PasswordEditText?
        if (passwordEditText != null) {
            missingId = R.id.btn_close
            val closeButton = ViewLookup.findChildViewById(missingId, rootView) as ImageView?
            if (closeButton != null) {
                missingId = R.id.getCode
                val getCodeButton = ViewLookup.findChildViewById(missingId, rootView) as Button?
                if (getCodeButton != null) {
                    missingId = R.id.set_pass
                    val confirmButton = ViewLookup.findChildViewById(missingId, rootView) as Button?
                    if (confirmButton != null) {
                        missingId = R.id.text
                        val titleText = ViewLookup.findChildViewById(missingId, rootView) as TextView?
                        if (titleText != null) {
                            missingId = R.id.text_tip
                            val tipText = ViewLookup.findChildViewById(missingId, rootView) as TextView?
                            if (tipText != null) {
                                missingId = R.id.v_code
                                val codeContainer = ViewLookup.findChildViewById(missingId, rootView) as FrameLayout?
                                if (codeContainer != null) {
                                    missingId = R.id.verify_code
                                    val codeEditText = ViewLookup.findChildViewById(missingId, rootView) as EditText?
                                    if (codeEditText != null) {
                                        missingId = R.id.view1
                                        val divider = ViewLookup.findChildViewById<View>(missingId, rootView)
                                        if (divider != null) {
                                            // The root and all nine looked-up views are required.
                                            // The root must be a LinearLayout, or the cast throws.
                                            binding = PageBinding(
                                                rootView as LinearLayout,
                                                passwordEditText,
                                                closeButton,
                                                getCodeButton,
                                                confirmButton,
                                                titleText,
                                                tipText,
                                                codeContainer,
                                                codeEditText,
                                                divider,
                                            )
                                            return binding.rootView as LinearLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName turns the ID into its full resource
        // name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity != null) {
            // Reads binding, so this relies on onCreateView having run. The keyboard is hidden
            // only while the fragment is attached to an activity.
            KeyboardUtils.hideSoftInput(binding.bannerView as EditText)
        }
    }

    override fun onStart() {
        super.onStart()
        // A transparent background, bottom gravity and full width make the dialog sit as a
        // full-width sheet along the bottom edge.
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
        // getAccount() must be non-null, or !! throws. The number is reread on every start. The
        // prompt below keeps the first three characters and everything from index 7 on, so
        // 13812345678 becomes 138****5678. This means mobile needs at least seven characters.
        mobile = JFApplication.getInstance().getAccount()!!.mobile

        (binding.subtitleView as TextView).text = "请验证手机号 " + mobile.substring(0, 3) + "****" + mobile.subSequence(7, mobile.length)

        (binding.footerView as Button).setOnClickListener(VerifyCodeDialogClickListener(this, 0))
        (binding.iconView as ImageView).setOnClickListener(VerifyCodeDialogClickListener(this, 1))
        (binding.listView as Button).setOnClickListener(VerifyCodeDialogClickListener(this, 2))

        (binding.imageView as PasswordEditText).setOnPasswordFullListener(this)

        //如果是验证支付密码
        arguments?.let {
            // Any non-null arguments bundle switches the dialog to payment-password mode, whatever
            // keys it holds. In this mode the code container and toolbar are hidden, and the
            // password field is shown. The confirm button stays dimmed and disabled, and its label
            // shows the payPrice string.
            isPayPasswordMode = true
            (binding.subtitleView as TextView).text = "请输入6位支付密码"
            (binding.contentView as FrameLayout).visibility = View.GONE
            val confirmButton = binding.listView as Button
            confirmButton.alpha = 0.6f
            confirmButton.isEnabled = false
            (binding.titleView as TextView).text = "请输入支付密码"
            (binding.imageView as PasswordEditText).visibility = View.VISIBLE
            binding.toolbar.visibility = View.GONE
            confirmButton.text = "完成并支付￥${it.getString("payPrice")}"
        }
    }

    /**
     * Called by PasswordEditText through setOnPasswordFullListener. In password mode the value goes
     * into code, otherwise into password. A null value is stored as "".
     */
    override fun passwordFull(password: String?) {
        // Only outside password mode does a full entry raise the confirm button to full alpha and
        // enable it. In password mode the button keeps the disabled state onStart gave it.
        if (!isPayPasswordMode) {
            (binding.listView as Button).alpha = 1.0f
            (binding.listView as Button).isEnabled = true
            this.password = password ?: ""
        } else {
            this.code = password ?: ""
        }
    }

    fun setLoadingVisible(visible: Boolean) {
        // Does nothing when the attached context is not a JFActivity, which includes any call made
        // before onAttach.
        if (context is JFActivity) {
            with(context as JFActivity) {
                if (visible) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
        }
    }
}
