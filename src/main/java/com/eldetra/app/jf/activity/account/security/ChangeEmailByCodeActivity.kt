/*
 * Shows the verification step for changing the account's email or bound phone. getLayout looks up
 * the required children, checks them and packs them into a SharedHolder. onCreate then reads that
 * holder to set the title, a masked contact prompt, the code input and the get-code button, with
 * the way and source intent extras choosing the texts and which account contact is shown.
 * getLayout must run before onCreate touches binding, because every access there uses !!. Click
 * handling for three views goes to ChangeEmailClickListener instances told apart by the integers
 * 0, 1 and 2.
 */
package com.eldetra.app.jf.activity.account.security

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.SmsCodeCountDownTimer
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.widgets.JYTitleBar
import app.util.EmojiFilter
import androidx.core.content.res.ResourcesCompat
import views.ViewFinder

class ChangeEmailByCodeActivity : BaseKotlinActivity() {
    /**
     * Verification channel read from the "way" extra: 1 selects the account's mobile number and
     * the SMS hint, and any other value selects the email and the email hint.
     */
    var way = 1
    var contact: String? = null
    /**
     * Read from the "source" extra; 1 titles the screen 修改邮箱 (change email), and any other value
     * titles it 修改绑定手机 (change bound phone).
     */
    var source = 1
    /**
     * A Lazy built from a ServiceFactory initializer, so nothing is created until presenter.value
     * is first read.
     */
    val presenter = lazy(ServiceFactory(8))
    var binding: SharedHolder? = null
    var timer: SmsCodeCountDownTimer? = null

    /**
     * Inflates the layout without attaching it and checks the required children in a fixed order.
     * The first missing one aborts with a NullPointerException naming its resource, so none of the
     * later lookups run. The root must be a RelativeLayout, or the cast when building the holder
     * throws a ClassCastException.
     */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_change_email_by_phone, null, false)
        val btnNextStepId = R.id.activity_change_email_btn_next_step
        val btnNextStep = ViewFinder.findChildView(btnNextStepId, view) as Button?
        return if (btnNextStep != null) {
            val etMsgCodeId = R.id.activity_change_email_by_phone_et_msg_code
            val etMsgCode = ViewFinder.findChildView(etMsgCodeId, view) as EditText?
            if (etMsgCode != null) {
                val etNewMobileId = R.id.activity_change_email_by_phone_et_new_mobile
                val etNewMobile = ViewFinder.findChildView(etNewMobileId, view) as EditText?
                if (etNewMobile != null) {
                    val ivShowNewPassWordId = R.id.activity_change_email_by_phone_iv_show_new_pass_word
                    val ivShowNewPassWord = ViewFinder.findChildView(ivShowNewPassWordId, view) as ImageView?
                    if (ivShowNewPassWord != null) {
                        val rlContentId = R.id.activity_change_email_by_phone_rl_content
                        val rlContent = ViewFinder.findChildView(rlContentId, view) as RelativeLayout?
                        if (rlContent != null) {
                            val rlNewMobileId = R.id.activity_change_email_by_phone_rl_new_mobile
                            val rlNewMobile = ViewFinder.findChildView(rlNewMobileId, view) as RelativeLayout?
                            if (rlNewMobile != null) {
                                val rlTitleId = R.id.activity_change_email_by_phone_rl_title
                                val rlTitle = ViewFinder.findChildView(rlTitleId, view) as JYTitleBar?
                                if (rlTitle != null) {
                                    val tvAuthInfoId = R.id.activity_change_email_by_phone_tv_auth_info
                                    val tvAuthInfo = ViewFinder.findChildView(tvAuthInfoId, view) as TextView?
                                    if (tvAuthInfo != null) {
                                        val tvGetCodeId = R.id.activity_change_email_by_phone_tv_get_code
                                        val tvGetCode = ViewFinder.findChildView(tvGetCodeId, view) as TextView?
                                        if (tvGetCode != null) {
                                            val tvTipId = R.id.activity_change_email_by_phone_tv_tip
                                            val tvTip = ViewFinder.findChildView(tvTipId, view) as TextView?
                                            if (tvTip != null) {
                                                val llBottomId = R.id.activity_change_email_ll_bottom
                                                val llBottom = ViewFinder.findChildView(llBottomId, view) as LinearLayout?
                                                if (llBottom != null) {
                                                    val tvContactKfId = R.id.activity_change_email_tv_contact_kf
                                                    val tvContactKf = ViewFinder.findChildView(tvContactKfId, view) as TextView?
                                                    if (tvContactKf != null) {
                                                        val changeEmailBinding =
                                                            SharedHolder(view as RelativeLayout, btnNextStep,
                                                                etMsgCode, tvTip, rlTitle, tvGetCode, tvAuthInfo, tvContactKf)
                                                        binding = changeEmailBinding
                                                        return view
                                                    }
                                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(tvContactKfId)))
                                                }
                                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(llBottomId)))
                                            }
                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(tvTipId)))
                                        }
                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(tvGetCodeId)))
                                    }
                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(tvAuthInfoId)))
                                }
                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(rlTitleId)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(rlNewMobileId)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(rlContentId)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(ivShowNewPassWordId)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(etNewMobileId)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(etMsgCodeId)))
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(btnNextStepId)))
        }
    }

    /**
     * Throws a NullPointerException if getLayout has not yet stored binding.
     */
    override fun getReturnView(): JYTitleBar {
        return binding!!.f as JYTitleBar
    }

    /**
     * Reads the extras and fills the views held in binding, then attaches ChangeEmailClickListener
     * instances with the indexes 0, 1 and 2 to three of its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent and a missing extra both fall back to 1, so the default screen is the
        // email change verified through the mobile number.
        way = intent?.getIntExtra("way", 1) ?: 1
        source = intent?.getIntExtra("source", 1) ?: 1
        val s = if (source == 1) "修改邮箱" else "修改绑定手机"
        (binding!!.f as JYTitleBar).setTitleText(s)
        // If the application holds no account, contact stays null and the prompt keeps the
        // layout's own text.
        val person = JFApplication.getInstance().account
        if (person != null) {
            contact = if (way == 1) person.mobile else person.email
        }
        (binding!!.h as TextView).text = "请完成以下认证"
        // Copied to a local val so the null and length checks can smart-cast, which the mutable
        // property itself does not allow.
        val contact = contact
        if (contact != null) {
            // Contacts of six characters or fewer stay unmasked and no prompt is set. For
            // "abcdefghij", indices 3 to 6 become stars, giving "abc****hij". A seven-character
            // value keeps only its first three characters visible, so "abcdefg" becomes "abc****".
            if (contact.length > 6) {
                // Mask characters 3..6 of the contact
                val builder = StringBuilder()
                for (i in contact.indices) {
                    builder.append(if (i >= 3 && i < 7) '*' else contact[i])
                }
                (binding!!.e as TextView).text = "请输入" + builder + " 收到的验证码"
            }
        }
        val filterMsgCode = arrayOf<InputFilter>(EmojiFilter())
        (binding!!.d as EditText).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        // The filters apply in array order: the emoji filter first, then the appended length
        // filter, which caps input at 6 characters.
        val lengthFilter = filterMsgCode + InputFilter.LengthFilter(6)
        (binding!!.d as EditText).filters = lengthFilter
        // The hint follows the same way value that chose the contact, so the SMS hint appears
        // exactly when the mobile number was picked.
        val hintText = if (way == 1) "请输入短信验证码" else "请输入邮箱验证码"
        (binding!!.d as EditText).hint = hintText
        // Sets the get-code button to its idle look: the stroked white background named by bgRes,
        // R.color.orderpay text and the 获取验证码 (get code) label.
        val bgRes = R.drawable.bg_radius_10_solid_white_stroke_fd5902
        (binding!!.g as TextView).let {
            it.setBackgroundResource(bgRes)
            it.setTextColor(ResourcesCompat.getColor(it.resources, R.color.orderpay, null))
            it.text = "获取验证码"
        }
        (binding!!.g as TextView).setOnClickListener(ChangeEmailClickListener(this, 0))
        (binding!!.c as Button).setOnClickListener(ChangeEmailClickListener(this, 1))
        (binding!!.i as TextView).setOnClickListener(ChangeEmailClickListener(this, 2))
    }

    companion object {
        const val defaultFlag = 0

    }

}
