/*
 * Shows the result screen after an email is bound or changed. getLayout checks the required
 * children and stores them in mBinding. onCreate then uses the "title" extra to choose between the
 * bind-success and change-success texts before attaching an ActivityClickHandler. A null or empty
 * title means binding; any other title means a change, where the account's current email is shown
 * when available.
 */
package com.eldetra.app.jf.activity.account.security

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.widgets.JYTitleBar
import com.xiaomi.push.h
import app.jf.listener.ActivityClickHandler
import views.ViewFinder

class EmailChangeSuccessActivity : BaseKotlinActivity() {

    /**
     * Holds the title extra, replaced with 设置邮箱 (set email) when the extra is null or empty.
     */
    private var title: String? = null

    /**
     * Declared lateinit, so reading it before getLayout assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: h

    /**
     * Each nested check either goes one level deeper or throws a NullPointerException naming the
     * missing view's resource. Only when all six views are found does the if-expression yield the
     * inflated view, whose root is cast to RelativeLayout when the holder is built.
     */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_email_change_success, null, false)
        val ivSuccessId = R.id.activity_change_email_success_iv_success
        val ivSuccess = ViewFinder.findChildView(ivSuccessId, view) as ImageView?
        return if(ivSuccess != null) {
            val rlSuccessId = R.id.activity_change_email_success_rl_success
            val rlSuccess = ViewFinder.findChildView(rlSuccessId, view) as LinearLayout?
            if(rlSuccess != null) {
                val titleBarId = R.id.activity_change_email_success_title
                val titleBar = ViewFinder.findChildView(titleBarId, view) as JYTitleBar?
                if(titleBar != null) {
                    val tvGoAccountId = R.id.activity_change_email_success_tv_go_account
                    val tvGoAccount = ViewFinder.findChildView(tvGoAccountId, view) as TextView?
                    if(tvGoAccount != null) {
                        val tvSuccessId = R.id.activity_change_email_success_tv_success
                        val tvSuccess = ViewFinder.findChildView(tvSuccessId, view) as TextView?
                        if(tvSuccess != null) {
                            val tvSuccessTipId = R.id.activity_change_email_success_tv_success_tip
                            val tvSuccessTip = ViewFinder.findChildView(tvSuccessTipId, view) as TextView?
                            if(tvSuccessTip != null) {
                                val successBinding =
                                    h(view as RelativeLayout,
                                        titleBar, tvGoAccount, tvSuccess, tvSuccessTip, 20)
                                mBinding = successBinding
                                view
                            }else{
                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(tvSuccessTipId)))
                            }
                        }else{
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(tvSuccessId)))
                        }
                    }else{
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(tvGoAccountId)))
                    }
                }else{
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(titleBarId)))
                }
            }else{
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(rlSuccessId)))
            }
        }else{
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(ivSuccessId)))
        }
    }

    /**
     * Depends on getLayout having assigned mBinding first.
     */
    override fun getReturnView(): JYTitleBar {
        return mBinding.c_4 as JYTitleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = intent?.getStringExtra("title")
        // An empty string counts the same as a missing extra, so passing "" also gives the
        // bind-success screen, showing 绑定邮箱成功！ (email bound successfully) with the secondary text
        // hidden.
        if (title.isNullOrEmpty()) {
            title = "设置邮箱"
            (mBinding.c_4 as JYTitleBar).setTitleText("设置邮箱")
            (mBinding.f as TextView).visibility = View.GONE
            (mBinding.e as TextView).text = "绑定邮箱成功！"
        } else {
            (mBinding.c_4 as JYTitleBar).setTitleText(title)
            (mBinding.f as TextView).visibility = View.VISIBLE
            (mBinding.e as TextView).text = "修改邮箱成功！"

            // Only the change path reads the account. With no account or an empty email, the
            // secondary text stays visible but keeps its layout content.
            val person = JFApplication.getInstance().account
            val email = person?.email
            if (!email.isNullOrEmpty()) {
                // An email x yields x followed by 为您绑定的新邮箱。 (is your newly bound email), so the
                // new email leads the sentence.
                val message = email + "为您绑定的新邮箱。"
                (mBinding.f as TextView).text = message
            }
        }
        (mBinding.d as TextView).setOnClickListener(ActivityClickHandler(this, 21))
    }

    companion object {
        const val zeroValue = 0
    }
}
