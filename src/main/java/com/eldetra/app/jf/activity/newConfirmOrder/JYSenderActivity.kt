/*
 * Screen for creating a new sender or editing an existing one, with name and phone fields whose
 * contents are saved to the server through AddressService. getLayout inflates the layout and fills
 * mBinding, and onCreate then prefills the fields from an AddressBean passed in the intent. A text
 * watcher keeps the confirm button enabled only while both fields hold text. Confirming validates
 * the input, writes it into the bean and posts it. A success code returns the bean to the caller.
 * Picking an entry in JYSenderListActivity, started with request code 1000, can also close this
 * screen and forward that pick.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.textString
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.net.AddressService
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.bean.SendAddressRequestBean
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.google.android.material.datepicker.EightViews
import com.xiaomi.push.x3_2
import app.jf.dispatch2.DispatchRunnable
import kotlinx.coroutines.launch
import app.jf.listener.ActivityClickHandler
import views.ViewFinder
import app.util.CommonUtils
import java.io.Serializable

/**
 * 新建/编辑发货人
 */
class JYSenderActivity : BaseKotlinActivity(), View.OnClickListener, TextWatcher {

    /**
     * Assigned only in getLayout. Every handler and onCreate reads it, so they need getLayout to
     * have run first, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: EightViews
    var address: AddressBean? = null
    var mLoadingDialog: x3_2? = null

    companion object {
        const val DEFAULT_INT: Int = 0
    }

    //地址管理状态
    var manageMode: Boolean = false

    /**
     * Built on first access, which is the first submit, so opening the screen creates no service.
     */
    val leaseService: AddressService by lazy {
        ServiceFactory(29).invoke() as AddressService
    }

    private val baseID: Int
        get() = R.layout.sender_activity

    /**
     * Both edit texts share this watcher, so any edit in either field re-evaluates the confirm
     * button.
     */
    override fun afterTextChanged(s: Editable?) {
        updateSubmitButton()
    }

    override fun beforeTextChanged(
        s: CharSequence?, start: Int, count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Two result paths are forwarded to this screen's caller and then finish it. RESULT_OK counts
     * only for request 1000, while result code 2000 is accepted for any request code. When the
     * data or its AddressBean is missing, nothing happens and super is not called either.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (data != null) {
                val extra = data.getSerializableExtra("intent_key_sender_model")
                val mEditAddress: AddressBean? = if (extra is AddressBean) extra else null
                if (mEditAddress != null) {
                    val intent = Intent()
                    intent.putExtra("intent_key_sender_model", mEditAddress)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        } else if (resultCode == 2000) {
            // Forwards the bean under the same 2000 code, so the caller can tell this path from a
            // normal RESULT_OK pick.
            if (data != null) {
                val extra = data.getSerializableExtra("intent_key_sender_model")
                val senderBean: AddressBean? = if (extra is AddressBean) extra else null
                if (senderBean != null) {
                    val intent = Intent()
                    intent.putExtra("intent_key_sender_model", senderBean)
                    setResult(2000, intent)
                    finish()
                }
            }
        } else {
            // Any other combination, including RESULT_OK with a request code other than 1000, goes
            // to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sender_tv_address_book -> {
                // 跳转到通讯录
                val intent = Intent(v.context, JYSenderListActivity::class.java)
                // Passes the management flag through, so the list opens in the same mode this
                // screen was given.
                intent.putExtra("intent_key_manager_state", manageMode)
                startActivityForResult(intent, 1000)
            }

            // Checks run in order and stop at the first failure: empty name, empty phone, then
            // phone format. A blank "   " counts as empty because the text is trimmed first.
            R.id.sender_btn_confirm -> {
                // 校验数据所需的字段
                if (TextUtils.isEmpty(
                        (mBinding.c as EditText).text.toString().trim()
                    )
                ) {
                    CommonUtils.showFormattedToast("请输入姓名!")
                    return
                }
                if (TextUtils.isEmpty(
                        (mBinding.d as EditText).text.toString().trim()
                    )
                ) {
                    CommonUtils.showFormattedToast("请输入联系号码!")
                    return
                }
                // A phone value that is present but fails CommonUtils.matchesEmpty is rejected
                // with the "correct number" toast before any request is sent.
                if (!CommonUtils.matchesEmpty(
                        (mBinding.d as EditText).text.toString().trim()
                    )
                ) {
                    CommonUtils.showFormattedToast("请输入正确的手机号码或电话号码!")
                    return
                }

                (mBinding.e as JYLoadingView).visibility = View.VISIBLE
                (mBinding.b as Button).isEnabled = false

                // In create mode a fresh bean is made here. In edit mode the bean from the intent
                // is changed in place.
                if (address == null) {
                    address = AddressBean()
                }

                address!!.setSeller_name((mBinding.c as EditText).text.toString().trim())
                address!!.setTelphone(
                    (mBinding.d as EditText).text.toString().trim()
                )

                // c refers to the same bean just updated, so the bean returned on success carries
                // the new name and phone.
                val c = address
                // The request takes the bean's id plus the current text of both fields, and passes
                // empty strings for its last two arguments.
                val paramBean = SendAddressRequestBean(
                    c!!.getId(),
                    (mBinding.c as EditText).textString(),
                    (mBinding.d as EditText).textString(),
                    "", "")

                // 将地址保存到服务器
                lifecycleScope.launch {
                    val result = try {
                        leaseService.addOrdelSendAddressSuspend(paramBean)
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that a coroutine stopped with the lifecycle
                        // ends quietly instead of touching views or showing the network toast.
                        if (e is kotlinx.coroutines.CancellationException) throw e
                        (mBinding.e as JYLoadingView).visibility = View.GONE
                        (mBinding.b as Button).isEnabled = true
                        CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
                        return@launch
                    }

                    (mBinding.e as JYLoadingView).visibility = View.GONE
                    (mBinding.b as Button).isEnabled = true

                    // Loading is hidden and the button re-enabled before the code check, so the
                    // user can resubmit after a failure. Only the success code 10000 closes the screen.
                    if (result.code == 10000) {
                        val intent = Intent()
                        intent.putExtra("intent_key_sender_model", c)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        CommonUtils.showFormattedToast(result.msg)
                    }
                }
            }
        }
    }

    /**
     * Looks up each required view in turn and builds mBinding only when every lookup succeeds. The
     * root view is cast to RelativeLayout, so a different root type throws ClassCastException.
     */
    override fun getLayout(): View {
        val inflate = layoutInflater
        val view = inflate.inflate(baseID, null, false)
        // Holds the id of the lookup being tried, so when one fails it still names the first
        // missing view. For example, a missing phone field leaves it at
        // R.id.sender_et_phone_number.
        var viewId: Int
        run {
            viewId = R.id.sender_btn_confirm
            val btnConfirm = ViewFinder.findChildView(viewId, view) as Button?
            if (btnConfirm != null) {
                viewId = R.id.sender_et_name
                val etName = ViewFinder.findChildView(viewId, view) as EditText?
                if (etName != null) {
                    viewId = R.id.sender_et_phone_number
                    val etPhone = ViewFinder.findChildView(viewId, view) as EditText?
                    if (etPhone != null) {
                        viewId = R.id.sender_loadingView
                        val loadingView = ViewFinder.findChildView(viewId, view) as JYLoadingView?
                        if (loadingView != null) {
                            viewId = R.id.sender_titleBar
                            val titleBar = ViewFinder.findChildView(viewId, view) as JYTitleBar?
                            if (titleBar != null) {
                                viewId = R.id.sender_tv_address_book
                                val tvAddressBook = ViewFinder.findChildView(viewId, view) as TextView?
                                if (tvAddressBook != null) {
                                    viewId = R.id.sender_tv_warning
                                    val tvWarning = ViewFinder.findChildView(viewId, view) as TextView?
                                    if (tvWarning != null) {
                                        // Reached only when all seven children are found.
                                        mBinding = EightViews(
                                            view as RelativeLayout,
                                            btnConfirm, etName,
                                            etPhone, loadingView, titleBar,
                                            tvAddressBook, tvWarning)
                                        return mBinding.a as RelativeLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Resolves the failed id to its resource name so the exception message shows a readable
        // view name.
        val missingId = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun getReturnView(): JYTitleBar {
        return mBinding.f as JYTitleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra, or one that is not an AddressBean, leaves address null, which selects
        // create mode below.
        if (intent != null) {
            val i = intent
            val extra: Serializable? = i.getSerializableExtra("intent_key_sender_model")
            address = if (extra is AddressBean) extra else null
        }

        manageMode = intent?.getBooleanExtra("intent_key_manager_state", false) ?: false

        // Edit mode: set the edit title, hide two views and prefill the fields from the bean.
        if (address != null) {
            (mBinding.f as JYTitleBar).setTitleText("编辑发货人")
            (mBinding.g as TextView).visibility = View.GONE
            (mBinding.h as TextView).visibility = View.GONE

            if(!TextUtils.isEmpty(address!!.getSeller_name())) {
                (mBinding.c as EditText).setText(address!!.getSeller_name())
            }
            // The second non-empty check overwrites the first, so getName wins over
            // getSeller_name. A bean with both "A" and "B" shows "B".
            if(!TextUtils.isEmpty(address!!.getName())) {
                (mBinding.c as EditText).setText(address!!.getName())
            }

            if(!TextUtils.isEmpty(address!!.getTelphone())) {
                (mBinding.d as EditText).setText(address!!.getTelphone())
            }
            // Same precedence for the phone: a non-empty getMobile replaces the getTelphone value.
            if(!TextUtils.isEmpty(address!!.getMobile())) {
                (mBinding.d as EditText).setText(address!!.getMobile())
            }


        } else {
            (mBinding.f as JYTitleBar).setTitleText("新建发货人")
            (mBinding.h as TextView).visibility = View.VISIBLE
        }

        (mBinding.f as JYTitleBar).setLeftImageViewOnClickListener(ActivityClickHandler(this, 28))
        (mBinding.g as TextView).setOnClickListener(this)
        (mBinding.b as Button).setOnClickListener(this)
        (mBinding.c as EditText).addTextChangedListener(this)
        (mBinding.d as EditText).addTextChangedListener(this)
        // Any exception from creating or configuring the dialog is printed and ignored, so setup
        // of the screen continues.
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = x3_2()
            }

            mLoadingDialog?.n(DispatchRunnable(this, 20))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The fields were filled before the watchers were attached, so no text change has fired
        // yet; this call sets the button's first state from the prefilled text.
        updateSubmitButton()
    }

    /**
     * Enables the button only when both trimmed fields are non-empty. A name with an empty phone,
     * for example, keeps it disabled.
     */
    fun updateSubmitButton() {
        val nameEmpty = (mBinding.c as EditText).text == null ||
                TextUtils.isEmpty((mBinding.c as EditText).text.toString().trim())
        val phoneEmpty = (mBinding.d as EditText).text == null ||
                TextUtils.isEmpty((mBinding.d as EditText).text.toString().trim())
        val shouldEnable = !nameEmpty && !phoneEmpty
        (mBinding.b as Button).isEnabled = shouldEnable
    }


    /**
     * Removes this activity as a watcher from both fields, which were registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        (mBinding.e as JYLoadingView).visibility = View.GONE

        (mBinding.c as EditText).removeTextChangedListener(this)
        (mBinding.d as EditText).removeTextChangedListener(this)

    }

}
