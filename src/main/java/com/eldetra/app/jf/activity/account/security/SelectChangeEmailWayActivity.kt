/*
 * Shows the ways a user can verify before changing a bound email or phone, reading the account
 * held by JFApplication. getLayout must run first to fill binding. onCreate then picks the mode
 * from the launching intent's title, shows the question and email options only when the account
 * supports them, masks the stored phone and email, and gives each option a
 * ChangeEmailWayClickListener with its own index. maskMiddle is a static helper that stars out
 * characters 3 to 6 of a string.
 */
package com.eldetra.app.jf.activity.account.security

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import views.ViewFinder
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.account.security.view.RelativeStateLayout
import com.eldetra.app.jf.widgets.JYTitleBar
import com.google.android.material.datepicker.EightViews

class SelectChangeEmailWayActivity : BaseKotlinActivity() {
    companion object {
        const val DEFAULT_FLAG: Int = 0
        /**
         * Text of 6 characters or fewer leaves the view untouched. For longer text, indices 3
         * through 6 become '*'. For example, "abcdefghij" is shown as "abc****hij".
         */
        fun maskMiddle(view: TextView, text: String) {
            if (text.length > 6) {
                val stringBuilder = StringBuilder()
                for (i in 0 until text.length) {
                    stringBuilder.append(if (i in 3..6) '*' else text[i])
                }
                view.text = stringBuilder.toString()
            }
        }
    }
    var binding: EightViews? = null
    var selectedIndex = 0
    /**
     * 1 means the email change flow and 0 the phone change flow; onCreate sets it from the intent.
     */
    var changeEmailMode = 1
    /**
     * Each required child is looked up in a fixed order, and missingId records the one last
     * searched for. The contact view is only checked for presence and is not passed to EightViews.
     */
    override fun getLayout(): View {
        val inflate = layoutInflater.inflate(R.layout.activity_change_email, null, false)
        var missingId = R.id.change_email_btn_next_step
        val btnNextStep = ViewFinder.findChildViewById(missingId, inflate) as Button?
        if (btnNextStep != null) {
            missingId = R.id.change_email_ll_bottom
            val llBottom = ViewFinder.findChildViewById(missingId, inflate) as LinearLayout?
            if (llBottom != null) {
                missingId = R.id.change_email_rl_verify_by_email
                val rlVerifyByEmail = ViewFinder.findChildViewById(missingId, inflate) as RelativeStateLayout?
                if (rlVerifyByEmail != null) {
                    missingId = R.id.change_email_rl_verify_by_phone
                    val rlVerifyByPhone = ViewFinder.findChildViewById(missingId, inflate) as RelativeStateLayout?
                    if (rlVerifyByPhone != null) {
                        missingId = R.id.change_email_rl_verify_by_question
                        val rlVerifyByQuestion = ViewFinder.findChildViewById(missingId, inflate) as RelativeStateLayout?
                        if (rlVerifyByQuestion != null) {
                            missingId = R.id.change_email_tv_contact_kf
                            if ((ViewFinder.findChildViewById(missingId, inflate) as TextView?) != null) {
                                missingId = R.id.change_email_tv_email
                                val email = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                if (email != null) {
                                    missingId = R.id.change_email_tv_phone
                                    val phone = ViewFinder.findChildViewById(missingId, inflate) as TextView?
                                    if (phone != null) {
                                        missingId = R.id.rl_change_email_title
                                        val titleBar = ViewFinder.findChildViewById(missingId, inflate) as JYTitleBar?
                                        if (titleBar != null) {
                                            val root = inflate as LinearLayout
                                            this.binding = EightViews(root, btnNextStep, llBottom, rlVerifyByEmail,
                                                rlVerifyByPhone, rlVerifyByQuestion, email, phone, titleBar)
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message names the first missing view.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun getReturnView(): JYTitleBar = this.binding!!.h as JYTitleBar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent? = getIntent()
        val phoneTitle = "修改绑定手机"
        // Mode 0 is chosen only when the "title" extra equals the phone title exactly. A missing
        // intent, a missing extra or any other title gives 1.
        this.changeEmailMode = if (intent?.getStringExtra("title") != phoneTitle) 1 else 0
        (this.binding!!.h as JYTitleBar).setTitleText(if (this.changeEmailMode != 0) "修改邮箱" else phoneTitle)
        val account = JFApplication.getInstance().getAccount()
        (this.binding!!.e as RelativeStateLayout).visibility = if ("1" == account?.is_question) View.VISIBLE else View.GONE
        val accountEmail = account?.email
        (this.binding!!.c as RelativeStateLayout).visibility = if (accountEmail != null && accountEmail.length != 0) View.VISIBLE else View.GONE
        (this.binding!!.d as RelativeStateLayout).setLayoutClick(true)
        (this.binding!!.e as RelativeStateLayout).setLayoutClick(false)
        (this.binding!!.c as RelativeStateLayout).setLayoutClick(false)
        // Masking runs only when the value exists, and only changes the view for strings longer
        // than 6.
        account?.mobile?.let { maskMiddle(this.binding!!.g as TextView, it) }
        account?.email?.let { maskMiddle(this.binding!!.f as TextView, it) }
        (this.binding!!.d as RelativeStateLayout).setOnClickListener(ChangeEmailWayClickListener(this, 0))
        (this.binding!!.e as RelativeStateLayout).setOnClickListener(ChangeEmailWayClickListener(this, 1))
        (this.binding!!.c as RelativeStateLayout).setOnClickListener(ChangeEmailWayClickListener(this, 2))
        (this.binding!!.a as Button).setOnClickListener(ChangeEmailWayClickListener(this, 3))
        (this.binding!!.b as LinearLayout).setOnClickListener(ChangeEmailWayClickListener(this, 4))
    }
}
