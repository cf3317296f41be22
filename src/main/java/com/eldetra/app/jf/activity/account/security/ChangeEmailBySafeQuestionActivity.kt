/*
 * Shows the security-question route for changing the email or bound phone. getLayout looks up the
 * required children and packs several of them into a ZanCircleBinding. onCreate then sets the
 * title, attaches three SafeQuestionClickListener instances and starts loading the questions in a
 * coroutine. onCreate relies on getLayout having stored binding, since every access there uses !!.
 */
package com.eldetra.app.jf.activity.account.security

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.binding.ZanCircleBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.widgets.JYTitleBar
import kotlinx.coroutines.launch
import views.ViewFinder

class ChangeEmailBySafeQuestionActivity : BaseKotlinActivity() {
    /**
     * Read from the "source" extra with a default of 0. Here 0 titles the screen 修改邮箱 (change
     * email) and any other value 修改绑定手机 (change bound phone), unlike ChangeEmailByCodeActivity,
     * where 1 means email.
     */
    var source: Int = 0
    var currentValue : String? = null
    var pendingValue : String? = null
    val questionList = ArrayList<Any>()
    /**
     * A Lazy, so the ServiceFactory initializer runs only when presenter.value is first read.
     */
    val presenter = lazy(ServiceFactory(9))
    var binding: ZanCircleBinding? = null

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_change_email_by_safe_question, null, false)
        // One mutable id is updated before every lookup. When a check fails and control falls out
        // of the nested ifs, the single throw below therefore reports the resource of the first
        // missing view.
        var id = R.id.activity_change_email_by_safe_question_answer_1
        val answer1 = ViewFinder.findChildView(id, view) as EditText?
        if (answer1 != null) {
            id = R.id.activity_change_email_by_safe_question_btn_next_step
            val btnNextStep = ViewFinder.findChildView(id, view) as Button?
            if (btnNextStep != null) {
                id = R.id.activity_change_email_by_safe_question_ll_bottom
                val llBottom = ViewFinder.findChildView(id, view) as LinearLayout?
                if (llBottom != null) {
                    id = R.id.activity_change_email_by_safe_question_rl_title
                    val rlTitle = ViewFinder.findChildView(id, view) as JYTitleBar?
                    if (rlTitle != null) {
                        id = R.id.activity_change_email_by_safe_question_tv_contact_kf
                        val tvContactKf = ViewFinder.findChildView(id, view) as TextView?
                        if (tvContactKf != null) {
                            id = R.id.activity_change_email_by_safe_question_tv_first_question
                            val tvFirstQuestion = ViewFinder.findChildView(id, view) as TextView?
                            if (tvFirstQuestion != null) {
                                id = R.id.activity_change_email_by_safe_question_tv_question1
                                val tvQuestion1 = ViewFinder.findChildView(id, view) as TextView?
                                if (tvQuestion1 != null) {
                                    id = R.id.activity_change_email_by_safe_question_tv_tip_1
                                    val tvTip1 = ViewFinder.findChildView(id, view) as TextView?
                                    if (tvTip1 != null) {
                                        val zanCircleBinding =
                                            ZanCircleBinding(view as LinearLayout, answer1,
                                                btnNextStep, rlTitle, tvContactKf, tvFirstQuestion, 11)
                                        binding = zanCircleBinding
                                        return view
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the successful path returns from inside the
        // innermost block.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    /**
     * Throws a NullPointerException if getLayout has not yet set binding.
     */
    override fun getReturnView(): JYTitleBar {
        return binding!!.rlTitle as JYTitleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent?.getIntExtra("source", 0) ?: 0
        val title = if (source == 0) "修改邮箱" else "修改绑定手机"
        (binding!!.rlTitle as JYTitleBar).setTitleText(title)
        (binding!!.tvFirstQuestion as TextView).setOnClickListener(SafeQuestionClickListener(this, 0))
        (binding!!.tvContactKf as TextView).setOnClickListener(SafeQuestionClickListener(this, 1))
        (binding!!.btnNextStep as Button).setOnClickListener(SafeQuestionClickListener(this, 2))
        // lifecycleScope cancels this coroutine when the activity is destroyed. It is launched
        // after the listeners are attached, so taps can arrive before loading finishes.
        lifecycleScope.launch {
            loadSafeQuestionCoroutine()
        }
    }

    companion object {
        const val zeroValue = 0
    }
}
