/*
 * Builds the screen for setting an email address. getLayout inflates the layout, checks that each
 * required child exists and keeps them in an EmailViewBinding. onCreate then uses that binding to
 * set the title, the code length and the listeners. onCreate dereferences binding with !!, so
 * getLayout must have filled it before onCreate reaches those lines, or a NullPointerException is
 * thrown. Clicks on the get-code, next-step and contact views all go to SetEmailClickListener,
 * told apart by the index 0, 1 or 2, and edits to the code field go to InputWatcher.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.listener3.InputWatcher
import app.service.ServiceFactory
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.widgets.JYTitleBar
import holder.LazyHolder
import bindings.EmailViewBinding
import views.ViewFinder

class JYSetEmailActivity : BaseKotlinActivity() {
    
    
    val presenter = LazyHolder(ServiceFactory(20))
    
    
    var binding: EmailViewBinding? = null
    var pendingEmail:String=""
    /**
     * Stays 0 unless the current account has a non-empty email_code_len, which onCreate parses
     * into it.
     */
    var codeLength=0
    var codeTimer: SmsCodeCountDownTimer? = null
    companion object{
        const val DEFAULT_INDEX=0  

    }
    
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_set_email, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.rl_set_email_title
        val titleBar = ViewFinder.findChildById(id, view) as JYTitleBar?
        if (titleBar != null) {
            id = R.id.set_email_btn_next_step
            val nextStepButton = ViewFinder.findChildById(id, view) as Button?
            if (nextStepButton != null) {
                id = R.id.set_email_et_email
                val emailEdit = ViewFinder.findChildById(id, view) as EditText?
                if (emailEdit != null) {
                    id = R.id.set_email_et_msg_code
                    val msgCodeEdit = ViewFinder.findChildById(id, view) as EditText?
                    if (msgCodeEdit != null) {
                        id = R.id.set_email_ll_bottom
                        // The bottom layout only has to exist; it is not passed on to the binding.
                        if (ViewFinder.findChildById(id, view) as LinearLayout? != null) {
                            id = R.id.set_email_tv_contact_kf
                            val contactView = ViewFinder.findChildById(id, view) as TextView?
                            if (contactView != null) {
                                id = R.id.set_email_tv_get_code
                                val getCodeView = ViewFinder.findChildById(id, view) as TextView?
                                if (getCodeView != null) {
                                    val root = view as LinearLayout
                                    // The root is cast to LinearLayout, so the layout's top-level
                                    // view must be one, or a ClassCastException is thrown here.
                                    binding = EmailViewBinding(root, titleBar, nextStepButton, emailEdit, msgCodeEdit,
                                        contactView, getCodeView, 5)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the first one that was not found, so the
        // message names exactly that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar {
        return binding!!.rlSetEmailTitle
    }

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = JFApplication.getInstance().account
        // A null account, or a null or empty email, selects the first title; any stored email
        // selects the second.
        val  title = if (account?.email.isNullOrEmpty()) "绑定邮箱" else "修改邮箱"
        binding!!.rlSetEmailTitle.setTitleText(title)
        if (!account?.email_code_len.isNullOrEmpty()){
            // The check only rules out null and empty, so text that is not a number makes toInt
            // throw NumberFormatException.
            codeLength = account!!.email_code_len.toInt()
        }
        binding!!.setEmailTvGetCode.text = "获取验证码"
        // The shared listener class chooses its action from the second argument: DEFAULT_INDEX (0)
        // here, 1 for next step and 2 for contact.
        binding!!.setEmailTvGetCode.setOnClickListener(SetEmailClickListener(this, DEFAULT_INDEX))
        binding!!.setEmailBtnNextStep.setOnClickListener(SetEmailClickListener(this, 1))
        binding!!.setEmailTvContactKf.setOnClickListener(SetEmailClickListener(this, 2))
        // Every change to the verification-code field is reported to InputWatcher under the index
        // 7.
        binding!!.setEmailEtMsgCode.addTextChangedListener(InputWatcher(this, 7))
    }
}
