/*
 * Registers an uploaded avatar path with the server through the presenter. On success it stores
 * the COS access URL as the account logo, reloads the avatar view with rounded corners, and posts
 * login-success and main-refresh events.
 */
package com.eldetra.app.jf.activity

import android.widget.ImageView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.event.LoginSuccessEvent
import com.eldetra.app.jf.event.RefreshMainEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.cos.xml.model.CosXmlResult
import app.util.CommonUtils
import transform.RoundedCornersTransform

internal suspend fun JYPersonalInfoActivity.avatarUploadCoroutine(
    path: String,
    result: CosXmlResult?
) {
    try {
        val response = presenter.value.upLoadAvatarSuspend(path)
        when {
            response.isSuccessResponse -> {
                // The helper is cleared on any successful response, even when no account is logged
                // in.
                uploadHelper = null
                // With no current account nothing below runs, so a server success shows no toast
                // and triggers no reload.
                JFApplication.getInstance().account?.let { account ->
                    CommonUtils.showFormattedToastAlt("图片上传成功")
                    // A null upload result stores an empty logo string.
                    account.logo = result?.accessUrl ?: ""
                    val roundedCornersTransform = RoundedCornersTransform(3.0f)
                    Glide.with(binding!!.avatar.context)
                        .load(account.logo)
                        .placeholder(R.drawable.ic_defaul_user_portrait_cow)
                        .error(R.drawable.ic_defaul_user_portrait_cow)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(roundedCornersTransform)
                        .into(binding!!.avatar)
                    app.event.EventBus.getDefault().post(LoginSuccessEvent())
                    app.event.EventBus.getDefault().post(RefreshMainEvent(200))
                }
            }

            // A failed response without a message shows nothing at all.
            !response.msg.isNullOrEmpty() -> {
                CommonUtils.showFormattedToastAlt(response.msg)
            }
        }
    } catch (e: Exception) {
        // Any exception thrown in the try block, not only network errors, ends in this same toast.
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
