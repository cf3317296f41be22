/*
 * Routes touches for several unrelated targets by a fixed index, casting target to the type that
 * index expects, so a mismatched pair throws ClassCastException on the first touch. Indices 0 to 2
 * only hide the soft keyboard. Index 3 slides and fades the floating view of JYShellFabricActivity
 * and schedules a timer task on release, 4 closes the comment input of TalentFragment, 5 turns the
 * touch into a click on the dialog's radio view, 6 clears search focus, and any other index
 * toggles a dropdown. Only index 4 with the input visible, and index 5, return true and consume
 * the event.
 */
package com.eldetra.app.jf.activity

import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import app.util.CommonUtils
import com.eldetra.app.jf.activity.fabric.FabricTimerTask
import com.eldetra.app.jf.activity.fabric.JYLookingShellFabricActivity
import com.eldetra.app.jf.activity.fabric.JYShellFabricActivity
import com.eldetra.app.jf.fragment.circle.TalentFragment
import com.eldetra.app.jf.pay.dialog.ProductDistributionDialog
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.DropdownEndIcon
import java.util.Timer
import kotlin.math.abs

/**
 * Touch listener shared by several screens; [index] selects the behaviour for [target].
 */
internal class TouchDispatchListener(
    private val target: Any,
    private val index: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (index) {
            0 -> {
                val activity = target as JYCollectFeedbacksActivity
                if (CommonUtils.isKeyboardShown(activity)) {
                    CommonUtils.hideKeyboard(activity)
                }
                false
            }
            1 -> {
                val activity = target as JYComplaintCenterActivity
                if (CommonUtils.isKeyboardShown(activity)) {
                    CommonUtils.hideKeyboard(activity)
                }
                false
            }
            2 -> {
                val activity = target as JYLookingShellFabricActivity
                if (CommonUtils.isKeyboardShown(activity)) {
                    CommonUtils.hideKeyboard(activity)
                }
                false
            }
            3 -> {
                val act = target as JYShellFabricActivity
                // Nothing runs unless the floating container is shown. The activity's lastY,
                // lastClickTime, timer, firstLoad and scrollState are state shared across events.
                if (act.floatContainer != null && act.floatContainer!!.visibility == View.VISIBLE) {
                    val action = event.action
                    // The action codes are MotionEvent constants: 0 is ACTION_DOWN, 1 ACTION_UP, 2
                    // ACTION_MOVE and 3 ACTION_CANCEL.
                    if (action == 0) {
                        // A down within 1500 ms of the last release, or while scrollOffset is 2,
                        // cancels any pending FabricTimerTask.
                        if (System.currentTimeMillis() - act.lastClickTime < 1500 || act.scrollOffset == 2) {
                            act.timer?.cancel()
                        }
                        act.lastY = event.y
                    } else if (action == 1 || action == 3) {
                        // A new Timer replaces the old one because a cancelled java.util.Timer
                        // cannot schedule again. The task is only scheduled, 1500 ms out, when
                        // scrollState is positive.
                        if (!act.firstLoad && act.scrollOffset != 2) {
                            act.lastClickTime = System.currentTimeMillis()
                            act.timer?.cancel()
                            act.timer = Timer()
                            if (act.scrollState > 0) {
                                act.timer!!.schedule(FabricTimerTask(act, 0), 1500L)
                            }
                        }
                    } else if (action == 2) {
                        // A move of more than 10 px since the last event, for example from 200 to
                        // 215, starts the slide only while firstLoad is true. Clearing firstLoad
                        // stops it from running again.
                        if (abs(act.lastY - event.y) > 10.0f && act.firstLoad) {
                            val offset = act.scrollState
                            if (offset > 0) {
                                act.firstLoad = false
                                // slide the floating view sideways by the offset while fading it
                                val translate = TranslateAnimation(0.0f, offset.toFloat(), 0.0f, 0.0f).apply {
                                    duration = 300
                                }
                                val alpha = AlphaAnimation(1.0f, 0.5f).apply {
                                    duration = 300
                                }
                                val set = AnimationSet(true).apply {
                                    // fillAfter keeps the view moved and half faded once the 300
                                    // ms animation ends.
                                    fillAfter = true
                                    addAnimation(translate)
                                    addAnimation(alpha)
                                }
                                act.floatContainer?.startAnimation(set)
                            }
                        }
                        // lastY is updated on every move, so the 10 px check compares consecutive
                        // events, not the distance from the down.
                        act.lastY = event.y
                    }
                }
                false
            }
            4 -> {
                val fragment = target as TalentFragment
                val f = fragment.llEditTextBodyLl
                if (f.visibility == View.VISIBLE) {
                    // While the comment input area is visible, a touch hides it through
                    // setCommentVisibility and consumes the event.
                    fragment.setCommentVisibility(View.GONE, null)
                    true
                } else false
            }
            5 -> {
                val dialog = target as ProductDistributionDialog
                (dialog.binding.radio as RelativeLayout).performClick()
                true
            }
            6 -> {
                val view = target as SearchView
                // Focus is cleared only when softInputMode is SOFT_INPUT_ADJUST_NOTHING.
                if (view.softInputMode == android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
                    view.clearFocusAndHideKeyboard()
                }
                false
            }
            else -> {
                val cb = target as DropdownEndIcon
                // Only ACTION_UP toggles. Afterwards justToggled is true and toggledAt holds the
                // current time, which the next release measures against.
                if (event.action == 1) {
                    val elapsed = System.currentTimeMillis() - cb.toggledAt
                    // An elapsed time outside 0-300 ms, e.g. 450 ms or a negative value after a
                    // clock change, sets justToggled to false before toggleDropdown() runs.
                    if (elapsed < 0 || elapsed > 300) {
                        cb.justToggled = false
                    }
                    cb.toggleDropdown()
                    cb.justToggled = true
                    cb.toggledAt = System.currentTimeMillis()
                }
                false
            }
        }
    }
}
