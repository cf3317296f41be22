/*
 * Binds one notification message's title, time and content, each falling back to an empty string.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.JYNotificationMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYNotificationDetailListAdapter :
    BaseQuickAdapter<JYNotificationMessage, BaseViewHolder>(R.layout.adapter_notification_list_item) {
    override fun convert(helper: BaseViewHolder, item: JYNotificationMessage) {
        // TextUtils.isEmpty counts null as empty, so a missing field clears the text instead of
        // leaving a recycled row's old value.
        helper.setText(
            R.id.tv_notice_adapter_title,
            if (!TextUtils.isEmpty(item.title)) item.title else ""
        )
        helper.setText(
            R.id.tv_notice_adapter_time,
            if (!TextUtils.isEmpty(item.pubtime)) item.pubtime else ""
        )
        helper.setText(
            R.id.tv_notice_adapter_content,
            if (!TextUtils.isEmpty(item.content)) item.content else ""
        )
    }
}
