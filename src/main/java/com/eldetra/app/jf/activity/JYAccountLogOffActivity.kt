/*
 * Builds the account cancellation screen. getLayout inflates the layout, checks four required
 * views and stores them in binding. onCreate then fills the scrollable notice text and the
 * agreement line with styled spans and wires the click listeners. binding stays null until
 * getLayout runs, and the other overrides dereference it with !!, so getLayout must have run
 * before them. The companion's onLogOffSucceeded marks the account as cancelling, posts a refresh
 * event and replaces this screen with the status screen.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import app.event.EventBus
import app.service.ServiceFactory
import app.util.ActionClickListener
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.event.RefreshMainEvent
import com.eldetra.app.jf.model.MemberCancel_Per
import com.eldetra.app.jf.net.AccountService
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.evvevik.app.framework.R as FrameworkR
import com.xiaomi.push.h

class JYAccountLogOffActivity : BaseKotlinActivity() {
    /**
     * Null until getLayout assigns it; any accessor reached earlier throws from its !!.
     */
    var binding: h? = null
    /**
     * The service is created only on the first read of value, by invoking ServiceFactory(2) and
     * casting the result.
     */
    val accountServiceLazy: Lazy<AccountService> = lazy { ServiceFactory(2)() as AccountService }

    /**
     * Returns the same view that onCreate makes the log-off click target.
     */
    override fun getBottomInsetView(): View {
        return binding!!.e as TextView
    }

    override fun getLayout(): View {
        // Inflated with no parent and attachToRoot false, so the returned root is attached by
        // whoever calls getLayout.
        val inflate = layoutInflater.inflate(R.layout.account_log_off_activity, null as ViewGroup?, false)
        val findViewById = inflate.findViewById<CheckedTextView>(R.id.account_log_off_ctv_notice)
        val findViewById2 = inflate.findViewById<JYTitleBar>(R.id.account_log_off_title_bar)
        val findViewById3 = inflate.findViewById<TextView>(R.id.account_log_off_tv_agree)
        val findViewById4 = inflate.findViewById<TextView>(R.id.account_log_off_tv_rule)
        // Each required view is checked in turn, and the first missing one throws a
        // NullPointerException naming its resource, so a layout that loses one of these IDs fails
        // here at creation.
        if (findViewById == null) {
            val resourceName = inflate.resources.getResourceName(R.id.account_log_off_ctv_notice)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        } else if (findViewById2 == null) {
            val resourceName2 = inflate.resources.getResourceName(R.id.account_log_off_title_bar)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName2))
        } else if (findViewById3 == null) {
            val resourceName3 = inflate.resources.getResourceName(R.id.account_log_off_tv_agree)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName3))
        } else if (findViewById4 != null) {
            // The root is cast to LinearLayout, so the layout's root element must be a
            // LinearLayout or a ClassCastException follows.
            val linearLayout = inflate as LinearLayout
            binding = h(linearLayout, findViewById, findViewById2, findViewById3, findViewById4, 18)
            return linearLayout
        } else {
            val resourceName4 = inflate.resources.getResourceName(R.id.account_log_off_tv_rule)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName4))
        }
    }

    override fun getReturnView(): JYTitleBar {
        return binding!!.d as JYTitleBar
    }

    override fun onCreate(bundle: Bundle?) {
        // binding is dereferenced right after this call, so it must already be set when
        // super.onCreate returns.
        super.onCreate(bundle)
        (binding!!.f as TextView).movementMethod = ScrollingMovementMethod.getInstance()

        // In SpanUtils each set call styles the text appended just before it, so every style call
        // must follow its own appendLine; create() at the end applies all spans to the TextView.
        val textBuilder = SpanUtils.with(binding!!.f as TextView)
        textBuilder.appendLine("注销后，您将放弃以下权益：")
        textBuilder.setForegroundColor(ColorUtils.getColor(FrameworkR.color.main_orange)) // 使用 framework R
        textBuilder.setFontSize(16)
        textBuilder.setBold()
        textBuilder.setLineHeight(SizeUtils.dp2px(42f), 2)

        textBuilder.appendLine("1.您的所有交易记录将被清空，请确保所有交易已完结且无纠纷，账户注销后因历史交易可能产生的退换货、维权相关的资金退回等权益将视为自动放弃。")
        textBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_666)) // 使用 jf R
        textBuilder.setFontSize(14)
        textBuilder.setLineHeight(SizeUtils.dp2px(21f), 2)

        textBuilder.appendLine("2.您的身份信息、账户信息、积分、优惠券等权益将被清空且无法恢复。")
        textBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_666))
        textBuilder.setFontSize(14)
        textBuilder.setLineHeight(SizeUtils.dp2px(21f), 2)

        // A single-space line with its own line height serves as a vertical gap between the two
        // sections.
        textBuilder.appendLine(" ")
        textBuilder.setLineHeight(SizeUtils.dp2px(20f), 2)

        textBuilder.appendLine("注销，您需要满足以下条件：")
        textBuilder.setForegroundColor(ColorUtils.getColor(FrameworkR.color.main_orange))
        textBuilder.setFontSize(16)
        textBuilder.setBold()

        textBuilder.appendLine(" ")
        textBuilder.setLineHeight(SizeUtils.dp2px(10f), 2)

        textBuilder.appendLine("1.账户近期不存在交易：")
        textBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_333333))
        textBuilder.setBold()
        textBuilder.setFontSize(14)

        textBuilder.appendLine("您的账户近30天内未有过交易记录。")
        textBuilder.setFontSize(14)
        textBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_666))
        textBuilder.setLineHeight(SizeUtils.dp2px(27f), 0)

        textBuilder.appendLine("2.账户不存在进行中的违规记录：")
        textBuilder.setBold()
        textBuilder.setFontSize(14)
        textBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_333333))
        textBuilder.setLineHeight(SizeUtils.dp2px(35f), 0)

        textBuilder.appendLine("账户不存在正在进行中的违规处罚或权限记录。")
        textBuilder.setFontSize(14)
        textBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_666))
        textBuilder.setLineHeight(SizeUtils.dp2px(27f), 0)

        textBuilder.appendLine("3.账户下不存在尚未注销的店铺：")
        textBuilder.setBold()
        textBuilder.setFontSize(14)
        textBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_333333))
        textBuilder.setLineHeight(SizeUtils.dp2px(35f), 0)

        textBuilder.appendLine("基于相关法律法规要求及店铺经营相关交易安全需要，您须先行完成店铺注销。")
        textBuilder.setForegroundColor(ColorUtils.getColor(R.color.color_666))
        textBuilder.setFontSize(14)
        textBuilder.setLineHeight(SizeUtils.dp2px(27f), 0)

        textBuilder.create()

        // The agreement line carries two click spans: the lead-in text uses
        // AccountLogOffClickListener with 1, and the bracketed title uses ActionClickListener(2).
        val textBuilder2 = SpanUtils.with(binding!!.c_4 as CheckedTextView)
        textBuilder2.append("已阅读并同意")
        textBuilder2.setForegroundColor(ColorUtils.getColor(R.color.color_666)) // jf R
        textBuilder2.setClickSpan(ColorUtils.getColor(R.color.color_666), false, AccountLogOffClickListener(this, 1))
        textBuilder2.append("《账户注销重要提醒》")
        textBuilder2.setForegroundColor(ColorUtils.getColor(FrameworkR.color.main_orange)) // framework R
        textBuilder2.setClickSpan(ColorUtils.getColor(FrameworkR.color.main_orange), false, ActionClickListener(2))
        // After create(), the highlight colour is set to transparent so tapping a click span shows
        // no background, and the bottom view gets AccountLogOffClickListener with 0.
        textBuilder2.create()
        (binding!!.c_4 as CheckedTextView).highlightColor = ColorUtils.getColor(FrameworkR.color.transparent) // framework R
        (binding!!.e as TextView).setOnClickListener(AccountLogOffClickListener(this, 0))
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Only when an account exists does it replace member_cancel with MemberCancel_Per("0", "")
         * and post RefreshMainEvent(200); the status screen is opened in either case.
         */
        internal fun onLogOffSucceeded(activity: JYAccountLogOffActivity) {
            val account = JFApplication.getInstance().getAccount()
            if (account != null) {
                account.member_cancel = MemberCancel_Per("0", "")
                EventBus.getDefault().post(RefreshMainEvent(200))
            }
            activity.startActivity(Intent(activity, JYAccountLogOffStatusActivity::class.java))
            // finish() removes this form from the back stack, so Back from the status screen does
            // not return here.
            activity.finish()
        }
    }
}
