/*
 * A CountDownTimer that drives one of several screens, chosen by kind: an auction page, a
 * verification fragment, the newcomer channel page, a verify-code dialog or a CaptureButton. Each
 * constructor fixes the target, the kind and the tick interval. onTick and onFinish switch on
 * kind, cast target back to that type and write the time left into its views. Kinds 1 and 3 come
 * only through the Fragment constructor, and a target that does not match its kind throws
 * ClassCastException at the cast.
 */
package com.eldetra.app.jf.activity

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.verify.VerifyFragmentInfo
import com.eldetra.app.jf.activity.newcomer.NewcomerChannelActivity
import com.eldetra.app.jf.pay.dialog.VerifyCodeChangeBalanceDialog
import com.yixia.camera.view.CaptureButton

class MultiCountDownTimer : CountDownTimer {

    /**
     * 0:auction,1:verifyFragment,2:newcomer,3:verifyCodeDialog,other:CaptureButton
     */
    val kind: Int
    /**
     * The object whose views are updated; it is held as Any and cast per kind.
     */
    val target: Any

    /**
     * Fixed 60-second countdown with one-second ticks. The kind passed in decides which branch
     * handles the fragment.
     */
    constructor(fragment: Fragment, kind: Int) : super(60000, 1000) {
        this.target = fragment
        this.kind = kind
    }

    /**
     * Newcomer countdown of the given length with one-second ticks.
     */
    constructor(millisInFuture: Long, activity: NewcomerChannelActivity) : super(millisInFuture, 1000) {
        this.target = activity
        this.kind = 2
    }

    /**
     * Ticks every 100 ms so that the tenths digit shown in onTick can change.
     */
    constructor(auctionActivity: JYAuctionDetailActivity, countTimeMillis: Long) : super(countTimeMillis, 100) {
        this.target = auctionActivity
        this.kind = 0
    }

    /**
     * The caller sets both length and interval; kind 4 is handled by the else branches.
     */
    constructor(captureButton: CaptureButton, countTimeMillis: Long, countDownInterval: Long) : super(countTimeMillis, countDownInterval) {
        this.target = captureButton
        this.kind = 4
    }

    override fun onFinish() {
        when (this.kind) {
            0 -> {
                // The auction has ended: the countdown layout is swapped for the ended label and
                // the confirm button is disabled.
                val target = this.target as JYAuctionDetailActivity
                target.headStateText.visibility = View.VISIBLE
                target.headStateLayout.visibility = View.GONE
                target.headStateText.text = "已结束"
                target.confirmButton.setBackgroundColor(target.resources.getColor(R.color.color_be))
                target.confirmButton.isEnabled = false
                target.confirmButton.text = "已结束"

                // member_status "5" gets the success bar with blank title and state text; any
                // other status keeps the ended text on a gray bar. auctionDetail must be non-null
                // here.
                if (TextUtils.equals(target.auctionDetail!!.member_status, "5")) {
                    target.bottomBar.setBackgroundResource(R.drawable.bg_auction_success)
                    target.headTitle.text = ""
                    target.headStateText.text = ""
                } else {
                    target.headStateText.text = "已结束"
                    target.bottomBar.setBackgroundResource(R.drawable.bg_auction_gray)
                }
            }

            1 -> {
                val target = this.target as VerifyFragmentInfo
                (target.binding.activityUserVerifyCenterTvGetCode as TextView).isEnabled = true
                (target.binding.activityUserVerifyCenterTvGetCode as TextView).text = "获取验证码"
            }

            // Pins all three fields to "00" and sends "00:00:00" to the optional callback, the
            // same format that onTick builds.
            2 -> {
                val newcomerChannelActivity = this.target as NewcomerChannelActivity
                val hoursText = "00"
                val binding = newcomerChannelActivity.mBinding
                (binding.titleView as TextView).text = hoursText
                (binding.subtitleView as TextView).text = "00"
                (binding.footerView as TextView).text = "00"
                newcomerChannelActivity.refreshCallback?.invoke("00:00:00")
            }

            3 -> {
                val verifyCodeChangeBalanceDialog = this.target as VerifyCodeChangeBalanceDialog
                (verifyCodeChangeBalanceDialog.binding.footerView as Button).isEnabled = true
                (verifyCodeChangeBalanceDialog.binding.footerView as Button).text = "获取验证码"
            }

            else -> {
                val captureButton = this.target as CaptureButton
                // Sets u to s and r to 360, the same values the onTick formulas give when no time
                // is left, then redraws before a() runs.
                captureButton.u = captureButton.s.toLong().toInt()
                captureButton.r = 360f - 0f / captureButton.s * 360f
                captureButton.invalidate()
                captureButton.a()
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (this.kind) {
            0 -> {
                val target = this.target as JYAuctionDetailActivity
                target.headStateLayout.visibility = View.VISIBLE
                target.headStateText.visibility = View.GONE
                // Splits the remaining milliseconds into days, hours, minutes, seconds and tenths.
                // For example, 90061234 ms gives totalHours 25, days 1, hours 1, restMillis 61234,
                // minutes 1, seconds 1 and tenths 2.
                val totalHours = millisUntilFinished / 3600000L
                val days = totalHours / 24L
                val dayHours = 24L * days
                val hours = totalHours - dayHours
                val restMillis = millisUntilFinished - (dayHours + hours) * 3600000L
                val minutes = restMillis / 60000L
                val restAfterMinutes = restMillis - 60000L * minutes
                val seconds = restAfterMinutes / 1000L
                val tenths = (restAfterMinutes - 1000L * seconds) / 100L
                // Each unit below 10 is padded to two digits, and larger values print in full, so
                // 100 or more days shows three digits.
                if (days < 10) {
                    target.dayText.text = "0$days"
                } else {
                    target.dayText.text = days.toString()
                }
                if (hours < 10) {
                    target.hourText.text = "0$hours"
                } else {
                    target.hourText.text = hours.toString()
                }
                if (minutes < 10) {
                    target.minuteText.text = "0$minutes"
                } else {
                    target.minuteText.text = minutes.toString()
                }
                if (seconds < 10) {
                    target.secondText.text = "0$seconds"
                } else {
                    target.secondText.text = seconds.toString()
                }
                // Tenths is always a single digit from 0 to 9, so it needs no padding.
                target.millisecondText.text = tenths.toString()
            }

            1 -> {
                val target = this.target as VerifyFragmentInfo
                (target.binding.activityUserVerifyCenterTvGetCode as TextView).isEnabled = false
                (target.binding.activityUserVerifyCenterTvGetCode as TextView).text = (millisUntilFinished / 1000).toString() + "s后重新获取"
            }

            2 -> {
                val newcomerChannelActivity = this.target as NewcomerChannelActivity
                // Formats hours, minutes and seconds with %02d. For example, 3725000 ms is 3725 s,
                // which gives "01", "02" and "05". Hours above 99 keep all their digits.
                val format = String.format("%02d", (millisUntilFinished / 1000 / 3600).toInt())
                val format2 = String.format("%02d", ((millisUntilFinished / 1000 % 3600 / 60).toInt()))
                val format3 = String.format("%02d", (((millisUntilFinished / 1000) % 60).toInt()))
                val binding = newcomerChannelActivity.mBinding
                (binding.titleView as TextView).text = format
                (binding.subtitleView as TextView).text = format2
                (binding.footerView as TextView).text = format3
                newcomerChannelActivity.refreshCallback?.invoke("$format:$format2:$format3")
            }

            3 -> {
                val verifyCodeChangeBalanceDialog = this.target as VerifyCodeChangeBalanceDialog
                (verifyCodeChangeBalanceDialog.binding.footerView as Button).isEnabled = false
                (verifyCodeChangeBalanceDialog.binding.footerView as Button).text = (millisUntilFinished / 1000).toString() + "s后重新获取"
            }

            else -> {
                val captureButton = this.target as CaptureButton
                // u is s minus the time left, and r rises from 0 toward 360 as time runs out. For
                // example, with s 10000 and 2500 ms left, r is 360 - 90 = 270.
                captureButton.u = (captureButton.s - millisUntilFinished).toInt()
                captureButton.r = 360f - (millisUntilFinished.toFloat() / captureButton.s) * 360f
                captureButton.invalidate()
            }
        }
    }
}
