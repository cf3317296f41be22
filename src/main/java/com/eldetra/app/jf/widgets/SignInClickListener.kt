/*
 * Click listener for SignInDialog. Mode 0 is the sign-in button; any other mode closes the dialog.
 * In mode 0, a click reports an analytics event when an account with an appid exists. It then
 * switches the dialog to its signed-in look straight away, schedules DispatchRunnable(dialog, 9)
 * for 800 ms later, and sends the sign-in request.
 */
package com.eldetra.app.jf.widgets

import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.SimpleResponseHandler
import com.eldetra.app.jf.fragment.DispatchRunnable
import com.blankj.utilcode.util.Utils
import com.evvevik.app.framework.R as FrameworkR
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.CallbackObserver

class SignInClickListener(val popup: SignInDialog, val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val dialog = popup
                dialog.javaClass
                val account = JFApplication.getInstance().getAccount()
                if (account != null) {
                    val userId = account.appid
                    // "签到" is a fixed non-empty string, so only the app context and the appid
                    // decide whether the event is reported.
                    if (Utils.getApp().getApplicationContext() != null
                        && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty("签到")
                    ) {
                        SharedHelpers.reportEvent(
                            "homepage_popup_click",
                            SharedHelpers.mapOfTwo("uid", userId, "itemId", "签到")
                        )
                    }
                }
                // The signed-in look is shown before the server answers. The result goes to
                // SimpleResponseHandler(11), and nothing here reverts the view if the request
                // fails.
                dialog.topText.setText("已签到～")
                dialog.topText.setTextColor(
                    dialog.context.getResources().getColor(FrameworkR.color.main_orange)
                )
                dialog.topImage.setImageResource(R.drawable.sign_in_already)
                dialog.midText.setVisibility(View.VISIBLE)
                dialog.midText.setText("已签到～")
                dialog.signInButton.setVisibility(View.GONE)
                dialog.bottomText.setVisibility(View.VISIBLE)

                // Handler() binds to the calling thread's looper, which is the main thread because
                // onClick runs there.
                Handler().postDelayed(DispatchRunnable(dialog, 9), 800L)

                // The request is subscribed on io and observed on the main thread.
                dialog.userService.userSingIn()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        CallbackObserver(
                            SimpleResponseHandler(11)
                        )
                    )
                return
            }
            else -> {
                popup.dismiss()
                return
            }
        }
    }
}
