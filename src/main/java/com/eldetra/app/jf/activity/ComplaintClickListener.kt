/*
 * Handles clicks on the complaint center screen, and the integer type picks the action. Type 0
 * opens the complaint list screen, and types 1 to 3 switch the activity to tab 0 to 2. Type 4
 * fills and shows a customer-service chooser dialog. Any other type checks the form and submits a
 * complaint. It reads and writes the activity's dialog, binding, selectedTab and uploadedPaths, so
 * binding must be set before a submit click.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.activity.complain.JYComplaintListActivity
import com.eldetra.app.jf.widgets.ChooseKefuDialog
import kotlinx.coroutines.launch
import app.util.CommonUtils
import com.eldetra.app.jf.model.JYKefuModel

class ComplaintClickListener(
    val activity: JYComplaintCenterActivity,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val intent = Intent(view.context, JYComplaintListActivity::class.java)
                activity.startActivity(intent)
            }
            1 -> {
                activity.selectTab(0)
            }
            2 -> {
                activity.selectTab(1)
            }
            3 -> {
                activity.selectTab(2)
            }
            4 -> {
                val images = activity.customServiceList as List<JYKefuModel>
                // Nothing happens when the list is empty or the activity is finishing or
                // destroyed, so no dialog is shown on a dead window.
                if (images.isNotEmpty() && !activity.isFinishing && !activity.isDestroyed) {
                    // Create the dialog lazily, once
                    if (activity.dialog == null) {
                        // Double-checked creation keeps one dialog per activity. replaceData puts the
                        // list in place of the earlier entries, so each click shows it once.
                        synchronized(activity) {
                            if (activity.dialog == null) {
                                activity.dialog = ChooseKefuDialog(activity)
                            }
                        }
                    }
                    activity.dialog?.kefuAdapter?.replaceData(images)
                    activity.dialog?.show()
                }
            }
            else -> {
                // The soft keyboard is closed first, and only when it is open.
                if (CommonUtils.isKeyboardShown(activity)) {
                    CommonUtils.hideKeyboard(activity)
                }
                // A null binding throws here.
                val binding = activity.binding!!
                val contactInfo = androidx.lifecycle.SharedHelpers.textString(binding.bottomView as EditText)
                val name = androidx.lifecycle.SharedHelpers.textString(binding.nameText as EditText)
                val phone = binding.phoneText.text.toString().trim()
                val contentText = androidx.lifecycle.SharedHelpers.textString(binding.footerView as EditText)
                // Checks run in order, and only the first failing one shows its toast. On tab "0",
                // phoneText still holding the same prompt text the toast shows means no agent was
                // picked.
                if (activity.selectedTab == "0" && phone == "请选择客服") {
                    CommonUtils.showFormattedToastAlt("请选择客服")
                } else if (activity.selectedTab == "1" && contentText.isEmpty()) {
                    CommonUtils.showFormattedToastAlt("请输入订单号或物流单号")
                } else if (activity.selectedTab == "2" && contentText.isEmpty()) {
                    CommonUtils.showFormattedToastAlt("请输入投诉主题")
                } else if (contactInfo.isEmpty()) {
                    CommonUtils.showFormattedToastAlt("请输入投诉内容")
                } else if (!CommonUtils.matchesEmpty(name)) {
                    CommonUtils.showFormattedToastAlt("请输入正确的手机号码或电话号码!")
                } else {
                    val complaintType = activity.selectedTab
                    // Tab "0" submits the chosen agent text from phoneText, while tabs "1" and "2"
                    // submit footerView's text; with selectedTab "1" and footer "SF123", target is
                    // "SF123".
                    val target = if (complaintType == "0") phone else contentText
                    val attachments: String
                    if (activity.uploadedPaths.isNotEmpty()) {
                        // For example, ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg", and no uploads
                        // give "".
                        attachments = activity.uploadedPaths.joinToString(",")
                    } else {
                        attachments = ""
                    }
                    val owner = activity.selectedTab
                    // headerView is disabled before the launch, so that button can't be pressed
                    // again while the submit runs. Nothing here enables it again.
                    activity.addRefreshImage()
                    (binding.headerView as Button).setEnabled(false)
                    // The coroutine is tied to the activity's lifecycleScope, so it is cancelled
                    // when the activity is destroyed.
                    activity.lifecycleScope.launch {
                        activity.submitComplaint(owner, target, name, contactInfo, attachments)
                    }
                }
            }
        }
    }
}
