/*
 * Shows a bottom-anchored, non-cancelable dialog that collects a pickup code and submits it with
 * the current order. onAttach takes OrderModule from the host's ViewModelStore, so the dialog
 * edits the same orderBean the host holds. onCreateView inflates and binds the layout. onStart
 * then sets up the window, pre-fills the field from orderBean.bill_code and attaches the close and
 * submit listeners. On submit, spaces are stripped, empty or short codes are rejected with a
 * toast, and otherwise the cleaned code goes into bill_code before createOrder is called.
 */
package com.eldetra.app.jf.pay.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.DispatchRunnable
import com.eldetra.app.jf.viewmodel.OrderModule
import com.blankj.utilcode.util.SizeUtils
import androidx.lifecycle.ViewModelProvider
import app.util.FunctionClickListener
import views.ViewFinder

class InputThirdCodeDialog : DialogFragment(){

    /**
     * Assigned in onCreateView and read in onStart, which the fragment lifecycle runs later.
     */
    lateinit var binding : com.xiaomi.push.h

    lateinit var viewModel : OrderModule

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be a ViewModelStoreOwner, or this cast throws.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(OrderModule::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's layout params are dropped. Width and gravity
        // are set on the window in onStart instead.
        val  view = inflater.inflate(R.layout.dialog_third_code, null, false)
        // Bind the inflated layout by hand; a missing child view is reported by its resource name
        var missingId = R.id.activity_change_email_btn_next_step
        binding = run {
            val nextStepButton = ViewFinder.find(missingId, view) as Button? ?: return@run null
            missingId = R.id.btn_close
            val closeButton = ViewFinder.find(missingId, view) as ImageView? ?: return@run null
            missingId = R.id.code_et
            val codeEditText = ViewFinder.find(missingId, view) as EditText? ?: return@run null
            missingId = R.id.text
            // This view is only checked for presence and is not kept.
            ViewFinder.find(missingId, view) as TextView? ?: return@run null
            com.xiaomi.push.h(view as LinearLayout, nextStepButton, closeButton, codeEditText, 26)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        (binding.d  as Button).background.run {
            (this as GradientDrawable).cornerRadius = SizeUtils.dp2px(10.0F).toFloat()
        }
        return binding.c_4 as LinearLayout
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches no longer dismiss the dialog; within this class, only
        // the close listener calls dismiss.
        isCancelable = false

        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent) // 设置背景为透明
            val  params = attributes
            params.gravity = Gravity.BOTTOM // 设置弹窗在底部
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }

        // onStart runs again on every restart, so the field is refilled from bill_code each time,
        // with the cursor placed after the last character.
        if (!TextUtils.isEmpty(viewModel.orderBean.bill_code)) {
            (binding.f as EditText).setText(viewModel.orderBean.bill_code)
            (binding.f as EditText).setSelection(viewModel.orderBean.bill_code.length)
        }

        (binding.e as ImageView).setOnClickListener(
            FunctionClickListener({
                // Closes without writing the typed code back to orderBean.
                dismiss()
            }, 0)
        )
        (binding.d as Button).setOnClickListener(
            FunctionClickListener({

                // Spaces are stripped before both checks and before storing. Example: "12 34"
                // becomes "1234", whose length of 4 is rejected, while "123 45" becomes "12345"
                // and is stored without the space.
                if (TextUtils.isEmpty((binding.f as EditText).text.toString().replace(" ", ""))) {
                    Toast.makeText(requireContext(), "请输入取货码", Toast.LENGTH_SHORT).show()
                    return@FunctionClickListener Unit
                }
                if ((binding.f as EditText).text.toString().replace(" ", "").length < 5 )  {

                    Toast.makeText(requireContext(), "请输入正确的取货码", Toast.LENGTH_SHORT).show()
                    return@FunctionClickListener Unit
                }
                //第三方取货码
                viewModel.orderBean.bill_code = (binding.f as EditText).text.toString().replace(" ", "")

                // The order is then created with the code in its bean. The dialog stays open
                // after the request.
                viewModel.createOrder(viewModel.orderBean, 0)
            }, 0)
        )
        (binding.f as EditText).requestFocus()
        (binding.f as EditText).postDelayed(DispatchRunnable(this@InputThirdCodeDialog, 5), 500L)
    }


}
