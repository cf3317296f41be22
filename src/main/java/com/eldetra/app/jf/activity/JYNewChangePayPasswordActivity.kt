/*
 * Inflates the change-pay-password screen, checks that its code-entry field, title bar and tip
 * text exist, and keeps the root, field and title bar in a binding used by the rest of the
 * activity. The activity registers itself as the field's input listener. When a complete code
 * arrives, onComplete closes this screen and opens JYNewConfirmPayPasswordActivity with the code
 * as the "input" extra. binding is lateinit, so getLayout must have run before onCreate reads it
 * after super.onCreate, or an UninitializedPropertyAccessException is thrown. onDestroy puts every
 * digit cell back to its starting look.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bindings.ChangePayPasswordBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.editext.JYVerifyCodeEditText
import com.eldetra.app.jf.widgets.editext.JYVerifyCodeEditText.OnInputListener
import views.ViewFinder

class JYNewChangePayPasswordActivity : BaseKotlinActivity(), OnInputListener {

    private lateinit var binding: ChangePayPasswordBinding

    override fun getReturnView(): JYTitleBar {
        return binding.activityChangePasswordTitle
    }

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_change_pay_password, null, false)
        // id is updated before each lookup so that, if a lookup returns null, the error below
        // names the view that was missing.
        var id = R.id.activity_change_password_et
        val editText = ViewFinder.findChildView(id, view) as JYVerifyCodeEditText?
        if (editText != null) {
            id = R.id.activity_change_password_title
            val titleBar = ViewFinder.findChildView(id, view) as JYTitleBar?
            if (titleBar != null) {
                id = R.id.activity_change_password_tv_tip
                // The tip TextView is only checked for presence; it is not kept in the binding.
                if ((ViewFinder.findChildView(id, view) as TextView?) != null) {
                    // The root must be a LinearLayout; another root type throws ClassCastException
                    // here.
                    val root = view as LinearLayout
                    binding = ChangePayPasswordBinding(root, editText, titleBar)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.activityChangePasswordEt.setOnInputListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        //清空输入框中的内容
        for (i in 0 until binding.activityChangePasswordEt.pwdViews.size) {
            if (i == 0) {
                binding.activityChangePasswordEt.pwdViews[i].setBackgroundDrawable(binding.activityChangePasswordEt.focusedBackground)
            } else {
                binding.activityChangePasswordEt.pwdViews[i].setBackgroundDrawable(binding.activityChangePasswordEt.defaultBackground)
            }
            if (binding.activityChangePasswordEt.cursorEnabled) {
                val pwdView = binding.activityChangePasswordEt.pwdViews[i]
                pwdView.showCursor = false
                pwdView.invalidate()
            }
            binding.activityChangePasswordEt.pwdViews[i].setText("")
        }
    }

    //输入完成后的结果回调
    override fun onComplete(input: String) {
        //跳转至第二步修改支付密码输入界面
        finish()

        val intent2 = Intent(this@JYNewChangePayPasswordActivity, JYNewConfirmPayPasswordActivity::class.java)

        intent2.putExtra("input", input)

        startActivity(intent2)
    }


}
