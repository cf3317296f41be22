/*
 * Handles taps on the feedback form: indices 0 to 3 pass the tapped view to onFeedbackTypeClicked,
 * and any other index validates and submits. Submitting reads the two input fields from the
 * activity's binding and checks type, content and phone in that order, showing a toast for the
 * first check that fails. It then shows the refresh image, disables the submit button and starts
 * submitFeedback in the activity's lifecycleScope, which restores both.
 */
package com.eldetra.app.jf.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.util.CommonUtils

/**
 * Click handler of the feedback screen: indices 0-3 pick a feedback type, any other index submits the form.
 */
internal class FeedbackClickListener(
    private val activity: JYCollectFeedbacksActivity,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> activity.onFeedbackTypeClicked(v)
            1 -> activity.onFeedbackTypeClicked(v)
            2 -> activity.onFeedbackTypeClicked(v)
            3 -> activity.onFeedbackTypeClicked(v)
            else -> {
                val activity = this.activity
                // The keyboard is hidden before validation, so it closes even when a check then
                // fails.
                if (CommonUtils.isKeyboardShown(activity)) {
                    CommonUtils.hideKeyboard(activity)
                }
                val content = SharedHelpers.textString(activity.binding!!.c as EditText)
                val phone = SharedHelpers.textString(activity.binding!!.d as EditText)
                if (activity.feedbackType.isEmpty()) {
                    CommonUtils.showFormattedToastAlt("请选择问题类型")
                } else if (content.isEmpty()) {
                    CommonUtils.showFormattedToastAlt("请输入问题描述")
                } else if (!CommonUtils.matchesEmpty(phone)) {
                    CommonUtils.showFormattedToastAlt("请输入正确的手机号码或电话号码!")
                } else {
                    val uploadedPaths = activity.uploadedPaths
                    // Uploaded paths are joined with commas, so [a.jpg, b.jpg] becomes
                    // "a.jpg,b.jpg"; with no uploads an empty string is sent.
                    val imgList = if (uploadedPaths.isNotEmpty()) {
                        uploadedPaths.joinToString(",")
                    } else ""
                    val title = activity.feedbackType
                    // The button is disabled before the launch so a second tap cannot start
                    // another request while this one runs.
                    activity.addRefreshImage()
                    (activity.binding!!.a as Button).isEnabled = false
                    // lifecycleScope ties the request to the activity, and it is cancelled when
                    // the activity is destroyed.
                    activity.lifecycleScope.launch {
                        submitFeedback(activity, title, content, phone, imgList)
                    }
                }
            }
        }
    }
}
