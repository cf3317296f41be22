/*
 * Shows the state of the current account's cancellation request and offers the matching next step.
 * setContentView inflates the layout and wraps three required children in a binding, which
 * setViewListener and init then use. init reads member_cancel from the application-wide account.
 * Status 0 shows a pending-review message with a close-account button, and any other value,
 * including one that cannot be parsed, shows a failure message with a re-apply button. onClick
 * re-reads the same account and parses the status again, so each click matches the button text
 * that init chose.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserService
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ColorUtils
import views.ViewFinder
import app.util.CallbackObserver
import logoff.AccountLogOffStatusBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class JYAccountLogOffStatusActivity : JYBaseActivity(), View.OnClickListener {
    /**
     * Retrofit proxy created when the activity instance is constructed; this class calls only its
     * logout method.
     */
    val userService =
        RetrofitHelper.getService().create(UserService::class.java)
    /**
     * Assigned only in setContentView(); setViewListener and init read it through lateinit, so
     * they throw if it has not been set.
     */
    lateinit var binding: AccountLogOffStatusBinding

    override fun getReturnView(): View {
        return binding.titleBar as JYTitleBar
    }

    override fun getBottomInsetView(): View {
        return binding.confirmView as TextView
    }

    override fun setContentView(): Int {
        val view = layoutInflater.inflate(R.layout.account_log_off_status_activity, null, false)
        val id: Int
        // Children are checked one at a time. The first missing child sets id and falls through to
        // the exception, so the error names that child's resource.
        val titleBar: JYTitleBar? = ViewFinder.findChild(R.id.log_off_status_title_bar, view) as JYTitleBar?
        if (titleBar != null) {
            val tvConfirm: TextView? = ViewFinder.findChild(R.id.log_off_status_tv_confirm, view) as TextView?
            if (tvConfirm != null) {
                val tvStatus: TextView? = ViewFinder.findChild(R.id.log_off_status_tv_status, view) as TextView?
                if (tvStatus != null) {
                    binding = AccountLogOffStatusBinding(view as LinearLayout, titleBar, tvConfirm, tvStatus, 10)
                    // The view is attached here directly, and 0 is returned instead of a layout
                    // resource id.
                    setContentView(view)
                    return 0
                } else {
                    id = R.id.log_off_status_tv_status
                }
            } else {
                id = R.id.log_off_status_tv_confirm
            }
        } else {
            id = R.id.log_off_status_title_bar
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun setViewListener() {
        (binding.titleBar as JYTitleBar).setLeftImageViewOnClickListener(this)
        (binding.confirmView as TextView).setOnClickListener(this)
    }

    override fun init(savedInstanceState: Bundle?) { //需要判断账户注销的状态，把状态存放在account里面
        addBaseLogoutBroadcastReceiver()
        (binding.statusView as TextView).movementMethod = ScrollingMovementMethod.getInstance()
        if (JFApplication.getInstance().account != null) {
            val account = JFApplication.getInstance().account
            // With no cancellation record or an empty status, the failure view is shown with an
            // empty message, so showLogOffFailure falls back to its generic help line.
            if (account!!.member_cancel == null || TextUtils.isEmpty(account.member_cancel.status)) {
                showLogOffFailure("") //可能是没有账户注销的相关数据
            } else {
                // -1 marks a status that does not parse, for example "abc"; it reaches the else
                // branch and is shown like a rejection.
                var status = -1
                try {
                    status = account.member_cancel.status.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                val message = account.member_cancel.refuse_message
                when (status) {
                    0 -> { //审核中
                        (binding.statusView as TextView).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_log_off_success, 0, 0)
                        // SpanUtils applies the setters after each append to that segment. The
                        // result is a bold, centred 16sp heading followed by a grey, centred 14sp
                        // line with a 42dp line height.
                        SpanUtils.with(binding.statusView as TextView)
                            .append("账户注销申请已提交")
                            .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                            .setFontSize(16)
                            .setBold()
                            .setHorizontalAlign(Layout.Alignment.ALIGN_CENTER)
                            .append("请等待审核，如有问题可联系在线客服")
                            .setForegroundColor(ColorUtils.getColor(R.color.color_666))
                            .setFontSize(14)
                            .setLineHeight(SizeUtils.dp2px(42f), 2)
                            .setHorizontalAlign(Layout.Alignment.ALIGN_CENTER)
                            .create()
                        (binding.confirmView as TextView).text = "关闭账号"
                    }
                    // Status 2 and every other value produce the same failure view, showing the
                    // server's refuse_message.
                    2 -> {
                        showLogOffFailure(message)
                    }
                    else -> {
                        showLogOffFailure(message)
                    }
                }
            }
        } else {
            // With no account there is nothing to show, so the screen closes after the toast.
            showBaseToast("无法获取账户信息,请稍后重试!")
            finish()
        }
    }

    override fun onActivityPageStart() {}
    override fun onActivityPageEnd() {}
    override fun findViews() {}
    override fun onClick(view: View) {
        if (view.id == R.id.iv_titleBar_left_img) {
            finish()
        } else if (view.id == R.id.log_off_status_tv_confirm) {
            // A null account makes the confirm click do nothing, whereas init closes the screen in
            // that case.
            if (JFApplication.getInstance().account != null) {
                val account = JFApplication.getInstance().account
                if (account!!.member_cancel == null || TextUtils.isEmpty(account.member_cancel.status)) { //可能是没有账户注销的相关数据
                    //跳到账户注销申请页面
                    startActivity(Intent(this, JYAccountLogOffActivity::class.java))
                    finish()
                } else {
                    var status = -1
                    try {
                        status = account.member_cancel.status.toInt()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                    // Pending review, where the button reads 关闭账号: the logout request runs on the
                    // IO scheduler and its result reaches SimpleResponseHandler on the main
                    // thread.
                    if (status == 0) {
                        val apiObservable = userService.logout()
                        val apiResponseHandler = SimpleResponseHandler(4)
                        apiObservable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CallbackObserver(apiResponseHandler))
                        //审核中：点击关闭账号，请求退出登录
                        //如果审核不通过，点击重新注销，跳转到账户注销页面
                    } else {
                        // Rejected or unparsable status: opens the application page again so the
                        // user can reapply, then closes this screen.
                        startActivity(Intent(this, JYAccountLogOffActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Draws the failure state into the status view and relabels the confirm button to 重新注销, which
     * onClick handles by reopening the application page.
     */
    fun showLogOffFailure(refuseMessage: String?) {
        (binding.statusView as TextView).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_log_off_fail, 0, 0)
        val builder = SpanUtils.with(binding.statusView as TextView)
            .append("账户注销失败！")
            .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
            .setFontSize(16)
            .setBold()
            .setHorizontalAlign(Layout.Alignment.ALIGN_CENTER)
        if (!TextUtils.isEmpty(refuseMessage)) {
            builder.append(refuseMessage!!)
        } else {
            builder.append("如有问题可联系在线客服！")
        }
        // These setters style whichever second line was appended above, so the refusal text and
        // the fallback get the same grey 14sp look.
        builder.setForegroundColor(ColorUtils.getColor(R.color.color_666))
            .setFontSize(14)
            .setLineHeight(SizeUtils.dp2px(42f), 2)
            .setHorizontalAlign(Layout.Alignment.ALIGN_CENTER)
            .create()
        (binding.confirmView as TextView).text = "重新注销"
    }
}
