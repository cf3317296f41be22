/*
 * Lets the user edit a contact name and phone number, prefilled from a ContactBean passed in the
 * intent, and enables the confirm button only while both fields hold non-blank text. getLayout
 * builds the FreightInterceptionBinding from the required views. onCreate fills the fields,
 * attaches ActivityClickHandler to the button, registers this activity as the TextWatcher of both
 * inputs and sets the initial button state. onDestroy removes those watchers.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import binding.FreightInterceptionBinding
import app.jf.dispatch2.DispatchRunnable
import app.jf.listener.ActivityClickHandler
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.bean.ContactBean
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.xiaomi.push.x3_2

class JYEditorPlaceOrderActivity : BaseKotlinActivity(), TextWatcher {

    companion object {

        /** 普通状态（默认） */
        const val defaultFlag = 0
    }

    /** 视图容器 */
    lateinit var mBinding: FreightInterceptionBinding

    var pushManager: x3_2? = null

    /** 客户资料相关内容 */
    var contact: ContactBean? = null

    /** 请求操作（懒加载操作） */
    val viewModel by lazy { ServiceFactory(28).invoke() as OrderService }

    /** 获取布局对象 */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.editor_place_order_activity, null, false)
        // 依次查找必需的控件，缺失时抛出异常
        var viewId = R.id.editor_place_order_btn_confirm
        // viewId is set before each lookup, so a failed lookup leaves the block with the missing
        // view's ID for the exception below. The return inside the block exits getLayout directly.
        run {
            val confirmButton = ViewFinder.findChildViewById(viewId, view) as Button? ?: return@run
            viewId = R.id.editor_place_order_et_name
            val nameInput = ViewFinder.findChildViewById(viewId, view) as EditText? ?: return@run
            viewId = R.id.editor_place_order_et_phone_number
            val phoneInput = ViewFinder.findChildViewById(viewId, view) as EditText? ?: return@run
            viewId = R.id.editor_place_order_loadingView
            val loadingView = ViewFinder.findChildViewById(viewId, view) as JYLoadingView? ?: return@run
            viewId = R.id.editor_place_order_titleBar
            val titleBar = ViewFinder.findChildViewById(viewId, view) as JYTitleBar? ?: return@run
            mBinding = FreightInterceptionBinding(
                view as LinearLayout, confirmButton, nameInput, phoneInput, loadingView, titleBar
            )
            return mBinding.root as LinearLayout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    /** 获取标题栏 */
    override fun getReturnView(): JYTitleBar {
        return mBinding.titleBar as JYTitleBar
    }

    /** 创建完毕 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 读取页面传入的联系人信息
        contact = intent?.getSerializableExtra("intent_key_place_order_info_model") as? ContactBean
        val postEvent = intent?.getBooleanExtra("intent_key_post_event", false)
        contact?.apply {
            // cname and name are both written into the same input, with name last, so name wins
            // when both are set. For example, cname "A" and name "B" leave "B". Each setText is
            // followed by moving the cursor to the end.
            if (!TextUtils.isEmpty(cname)) {
                (mBinding.nameInput as EditText).setText(cname)
                (mBinding.nameInput as EditText).setSelection((mBinding.nameInput as EditText).text.length)
            }
            if (!TextUtils.isEmpty(name)) {
                (mBinding.nameInput as EditText).setText(name)
                (mBinding.nameInput as EditText).setSelection((mBinding.nameInput as EditText).text.length)
            }
            if (!TextUtils.isEmpty(tel)) {
                (mBinding.phoneInput as EditText).setText(tel)
                (mBinding.phoneInput as EditText).setSelection((mBinding.phoneInput as EditText).text.length)
            }
        }
        // 设置监听
        (mBinding.confirmButton as Button).setOnClickListener(ActivityClickHandler(this, 27))
        (mBinding.nameInput as EditText).addTextChangedListener(this)
        (mBinding.phoneInput as EditText).addTextChangedListener(this)
        // pushManager is created once and reused. Any exception in this setup is printed, and
        // onCreate carries on to the button update.
        try {
            if (pushManager == null) {
                pushManager = x3_2()
            }
            pushManager?.n(DispatchRunnable(this, 19))
        } catch (e: Exception) {
            // 捕获异常
            e.printStackTrace()
        }
        /** 确认按钮 */
        updateConfirmButton()
    }

    /**
     * Both inputs drop this activity as their TextWatcher, so no later text change calls
     * updateConfirmButton.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 移除 Loading 框
        (mBinding.loadingView as JYLoadingView).visibility = View.GONE
        /** 移除监听 */
        (mBinding.nameInput as EditText).removeTextChangedListener(this)
        (mBinding.phoneInput as EditText).removeTextChangedListener(this)
    }

    /** TextWatcher */
    override fun afterTextChanged(s: Editable?) {
        updateConfirmButton()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


    }

    /** 更新确认按钮的状态 */
    private fun updateConfirmButton() {
        // Text is trimmed before the check. A name of "Li" with a phone of three spaces gives true
        // and false, so the button is disabled. This runs once at the end of onCreate, because the
        // prefill setText calls happen before the watchers are added.
        val isNameNotNull = (mBinding.nameInput as EditText).text?.let { it.trim().isNotEmpty() } ?: false
        val isPhoneNotNull = (mBinding.phoneInput as EditText).text?.let { it.trim().isNotEmpty() } ?: false
        val buttonAvailable = isNameNotNull && isPhoneNotNull
        (mBinding.confirmButton as Button).isEnabled = buttonAvailable
    }
}
