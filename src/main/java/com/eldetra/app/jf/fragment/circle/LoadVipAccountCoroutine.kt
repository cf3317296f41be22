/*
 * Fetches one user's profile from the old API and fills the fragment's header with it. The first
 * phase adds type, part and cid to the common parameters and sends the request. On any exception
 * it hides the loading image, shows a toast and returns. The second phase hides the loading image,
 * parses the data into VipAccount and binds the user id, fan and follow counts, and a rounded
 * logo.
 */
package com.eldetra.app.jf.fragment.circle

import android.widget.ImageView
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.circle.VipAccount
import com.eldetra.app.jf.net.OldApiService
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.gson.JsonElement
import app.util2.AppUtils
import transform.RoundedCornersTransform
import app.util.CommonUtils

internal suspend fun loadVipAccount(fragment: MyCircleFragment, uid: String) {
    val result = try {
        val service = fragment.pageState.value as OldApiService
        val maps = AppUtils.commonParams()
        maps["type"] = "user"
        maps["part"] = "daren_msg"
        maps.put("cid", uid)

        service.requestSuspend(maps)
    } catch (e: Exception) {
        fragment.dismissLoadImg()
        CommonUtils.showToast("网络状态不佳,请稍后再试")
        return
    }


    try {
        fragment.dismissLoadImg()
        if (result.isSuccessResponse) {
            // A non-success response leaves the header as it is and shows no toast; only the
            // loading image is hidden.
            val json = result.data as JsonElement?
            val model =
                if (json != null) GsonUtils.getGson().fromJson(json.getAsJsonObject(), VipAccount::class.java) as VipAccount? else null
            if (model != null) {
                try {
                    (fragment.headerBinding!!.contentView as TextView).text = model.userid
                    (fragment.headerBinding!!.subtitleView as TextView).text = String.format(
                        "粉丝  %s  |  关注  %s",
                        model.fans,
                        model.collect
                    )

                    val optional = RoundedCornersTransform(4f)

                    // Glide rounds the logo's corners with a radius of 4 and shows icon_default
                    // while loading and on error.
                    Glide.with(fragment.requireContext())
                        .load(model.logo)
                        .placeholder(R.drawable.icon_default)
                        .error(R.drawable.icon_default)
                        .transform(optional)
                        .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                        .dontAnimate().into(fragment.headerBinding!!.listView as ImageView)
                } catch (e: Exception) {
                    // Any failure while casting or filling the header views, such as a null
                    // headerBinding, ends here instead of at the outer network toast.
                    CommonUtils.showToast("解析失败")
                }

            } else {
                // Reached when the data element is null or Gson returns null.
                CommonUtils.showToast("数据为空")
            }
        }
    } catch (e: Exception) {
        fragment.dismissLoadImg()
        CommonUtils.showToast("网络状态不佳,请稍后再试")
    }
}
