/*
 * Handles two clicks for VerifyFragmentInfo: mode 0 shows the address picker dialog, and any other
 * mode checks the phone field and asks the VerifyModule view model to send an SMS code.
 */
package com.eldetra.app.jf.activity.account.verify

import android.text.TextUtils
import android.widget.EditText
import app.dialog.AddressSelectDialog
import app.listener.CallbackDispatcher
import app.util.CommonUtils
import com.eldetra.app.jf.viewmodel.VerifyModule

class VerifyFragmentClickHandler: Function0<Unit> {
    val mode: Int
    val info: VerifyFragmentInfo
    constructor(info: VerifyFragmentInfo, mode: Int) {
        this.mode = mode
        this.info = info
    }

    override fun invoke() {
        when(mode) {
            0-> {
                info.apply {
                    // The dialog is built once and kept on info, so later clicks reuse it;
                    // info.context!! throws if the context is null.
                    if (dialog == null) {
                        dialog =
                            AddressSelectDialog(
                                info.context!!
                            ).apply { dialog = CallbackDispatcher(
                                info, 15
                            ) }
                    }
                    dialog!!.show()
                }
            }

            else-> {
                val phone = (info.binding.activityUserVerifyCenterEtPhone as EditText).text.toString()
                // Only an empty string is rejected with a prompt toast; whitespace-only input
                // still goes on to getSmsCode.
                if (TextUtils.isEmpty(phone)) {
                    if (!TextUtils.isEmpty("请输入手机号")) {
                        CommonUtils.showFormattedToast("请输入手机号")
                    }
                    return
                }

                val viewModel = info.viewModelLazy.value as VerifyModule
                viewModel.getSmsCode(phone)
            }
        }
    }
}
