/*
 * Binds rows of the notification center, choosing the avatar, preview text, time and unread badge
 * by noticeType. Type 100 shows the ic_kefu_default_img icon with blank text. Type 200 previews
 * the first message of its list and shows the badge when any message in it is unread. Any other
 * type changes nothing, so the row keeps what the recycled holder last showed.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.JYNotificationCenter
import com.eldetra.app.jf.model.JYNotificationMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYNotificationCenterAdapter :
    BaseQuickAdapter<JYNotificationCenter, BaseViewHolder>(R.layout.adapter_notification_center_item) {
    override fun convert(helper: BaseViewHolder, item: JYNotificationCenter) {
        when (item.noticeType) {
            100 -> {
                helper.setImageResource(
                    R.id.iv_notice_adapter_svatar,
                    com.eldetra.app.jf.R.drawable.ic_kefu_default_img
                )
                helper.setText(R.id.tv_notice_adapter_user_name, "")
                helper.setText(R.id.tv_notice_adapter_chat_content, "")
                // setGone with false sets the view to GONE, and with true makes it visible, so
                // this hides the unread badge.
                helper.setGone(R.id.tv_notice_adapter_message_unread, false)
                helper.setText(R.id.tv_notice_adapter_chat_time, "")
            }
            200 -> {
                if (item.nineOneMessageList == null || item.nineOneMessageList.size <= 0) {
                    helper.setImageResource(
                        R.id.iv_notice_adapter_svatar,
                        R.drawable.ic_notification
                    )
                    helper.setText(R.id.tv_notice_adapter_user_name, "")
                    helper.setText(R.id.tv_notice_adapter_chat_content, "")
                    helper.setGone(R.id.tv_notice_adapter_message_unread, false)
                    helper.setText(R.id.tv_notice_adapter_chat_time, "")
                } else {
                    var message: JYNotificationMessage? = null
                    var isNoRead = false
                    // Every message is scanned, even after an unread one is found. For if_read
                    // values "1", "0", "1", the preview comes from the first message and the badge
                    // is shown.
                    for ((index, bMessage) in item.nineOneMessageList.withIndex()) {
                        if (index == 0) {
                            message = bMessage
                        }
                        if (!TextUtils.isEmpty(bMessage.if_read) && TextUtils.equals(
                                "0",
                                bMessage.if_read
                            )
                        ) {
                            isNoRead = true
                        }
                    }
                    helper.setGone(R.id.tv_notice_adapter_message_unread, isNoRead)
                    helper.setText(R.id.tv_notice_adapter_user_name, "")
                    helper.setImageResource(
                        R.id.iv_notice_adapter_svatar,
                        R.drawable.ic_notification
                    )
                    if (message != null) {
                        helper.setText(
                            R.id.tv_notice_adapter_chat_content,
                            if (message!!.content == null) "" else message.content
                        )
                        helper.setText(
                            R.id.tv_notice_adapter_chat_time,
                            if (message.pubtime == null) "" else message.pubtime
                        )
                    } else {
                        // This is reached only if the first list element is itself null. The row
                        // is then cleared like an empty list, and the badge set just above is
                        // hidden again.
                        helper.setText(R.id.tv_notice_adapter_chat_content, "")
                        helper.setGone(R.id.tv_notice_adapter_message_unread, false)
                        helper.setText(R.id.tv_notice_adapter_chat_time, "")
                    }
                }
            }
            else -> {
            }
        }
    }
}
