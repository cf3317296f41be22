/*
 * Posts a comment on the configured circle item and, on a success response, parses the returned
 * data into a CircleComment. The parsed comment is marked as non-header and inserted at the item's
 * circle position.
 */
package com.eldetra.app.jf.fragment.circle

import app.util.CommonUtils
import app.util2.AppUtils
import com.eldetra.app.jf.bean.CircleComment
import com.eldetra.app.jf.bean.CommentConfig

suspend fun TalentFragment.submitComment(commentConfig: CommentConfig, content: String) {
    try {
        val response = getApiOf().requestSuspend(AppUtils.commonParams().apply {
            put("type", "user")
            put("part", "add_comment")
            put("weibo_id", commentConfig.circleItem.weibo_id)
            put("content", content)
        })
        // On a non-success response or null data, nothing is shown and the loading image stays as
        // it was.
        if (response.isSuccessResponse()) {
            val comment = response.data?.let {
                com.blankj.utilcode.util.GsonUtils.getGson().fromJson(it.getAsJsonObject(), CircleComment::class.java)
            }
            if (comment != null) {
                try {
                    dismissLoadImg()
                    comment.comment.setNotHeader()
                    addComment(commentConfig.circlePosition, comment.comment)
                } catch (e: Exception) {
                    CommonUtils.showFormattedToast("解析失败")
                }
            }
        }
    } catch (e: Exception) {
        dismissLoadImg()
        CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
    }
}
