package androidx.core.widget

import android.content.Intent
import android.os.Process
import android.view.View
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.AccountEntryActivity
import com.eldetra.app.jf.activity.CameraFocusClickListener
import com.eldetra.app.jf.activity.JYSchemeAppLinkActivity
import com.eldetra.app.jf.activity.SplashScreenActivity
import com.eldetra.app.jf.activity.account.WithdrawCashActivity
import com.eldetra.app.jf.activity.account.autoChangeTokenTask
import com.eldetra.app.jf.fragment.ProductDetailHandlerCallback
import com.eldetra.app.jf.fragment.VideoPlayFragment
import com.xiaomi.push.O_2
import kotlinx.coroutines.launch

/**
 * The app's small jobs posted to a thread or handler, the job picked by the kind passed last:
 * 4 hides the camera's focus mark once its animation ends, 5 sends a link opened before the app
 * was ready through the splash screen, 6 ticks the withdraw page's SMS code countdown, 7 closes
 * the goods detail popup and asks for its next showing, 9 moves the video progress bar along,
 * 10 ends the video page's loading after a failed download, 15 runs [target] (a Runnable) at
 * background priority, 16 is the push holder's start-up job and 27 refreshes the login token
 * once a day.
 */
class PostedTask(private val target: Any?, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            4 -> (target as CameraFocusClickListener).activity.focusIndexView.visibility = View.INVISIBLE
            5 -> {
                val activity = target as JYSchemeAppLinkActivity
                activity.startActivity(Intent(activity, SplashScreenActivity::class.java))
                activity.finish()
            }
            6 -> {
                val activity = target as WithdrawCashActivity
                val button = activity.binding.btnSmsCode
                if (activity.countdownSeconds > 0) {
                    button.text = "${activity.countdownSeconds}s后重新获取"
                    activity.countdownSeconds--
                    activity.handler.postDelayed(this, 1000L)
                } else {
                    button.text = "获取验证码"
                    button.isEnabled = true
                    activity.countdownSeconds = 60
                }
            }
            7 -> {
                val fragment = (target as ProductDetailHandlerCallback).fragment
                fragment.bottomPopup?.B()
                fragment.handler.sendEmptyMessage(0)
            }
            9 -> {
                val fragment = target as VideoPlayFragment
                fragment.progress.setProgress(fragment.videoView.currentPosition.toLong())
                fragment.handler.postDelayed(this, 500L)
            }
            10 -> ((target as O_2).c as VideoPlayFragment).dismissLoadImg()
            15 -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                (target as Runnable).run()
            }
            // The push service is a stand-in that is never there, so the holder has nothing to
            // start.
            16 -> return
            27 -> {
                val account = JFApplication.getInstance()?.getAccount() ?: return
                val holder = AccountEntryActivity()
                holder.coroutineScope.launch {
                    autoChangeTokenTask(holder, account)
                }
            }
        }
    }
}
