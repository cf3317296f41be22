/*
 * Fetches the recommendation for a search keyword and fills the activity's header with the
 * advertisement's title, image, content, video marker and click action. The header is shown only
 * when the response has an adv with a non-empty title; otherwise it is hidden.
 */
package com.eldetra.app.jf.activity.fabric

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import app.ui.handler.ClickActionHandler
import app.util3.DeviceUtils
import com.eldetra.app.jf.bean.FabricShellKeyWordBean
import com.eldetra.app.jf.net.FabricService
import com.bumptech.glide.Glide

/**
 * Loads the keyword recommendation header for the fabric shell goods search.
 */
class FabricSearchKeywordLoader(
    private val activity: JYNewFabricShellGoodsActivity,
    private val keyword: String
) {

    suspend fun load() {
        // Any failure, including a wrong service cast, is swallowed and leaves the header as it
        // was.
        try {
            val service = activity.lazyList.value as FabricService
            val response = service.getFabricSearchRecSuspend(keyword)
            val fabricShellKeyWordBean: FabricShellKeyWordBean? = response.data
            // The title is the only condition for showing the header. A missing image or content
            // leaves those views untouched rather than cleared.
            if (fabricShellKeyWordBean != null && fabricShellKeyWordBean.adv != null && !TextUtils.isEmpty(fabricShellKeyWordBean.adv.title)) {
                val binding = activity.binding!!
                binding.headerLayout.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(fabricShellKeyWordBean.adv.title)) {
                    val layoutParams = binding.topMask.layoutParams as RelativeLayout.LayoutParams
                    // Showing the header also sets the top mask to 202dp, converted to pixels for
                    // this device.
                    layoutParams.height = DeviceUtils.dpToPx(202, activity)
                    binding.topMask.layoutParams = layoutParams
                    binding.headerName.text = fabricShellKeyWordBean.adv.title
                } else {
                    binding.headerName.visibility = View.GONE
                }
                // The video text is hidden when adv.video is empty and shown otherwise.
                binding.videoText.visibility = if (TextUtils.isEmpty(fabricShellKeyWordBean.adv.video)) View.GONE else View.VISIBLE
                if (!TextUtils.isEmpty(fabricShellKeyWordBean.adv.img)) {
                    Glide.with(activity).load(fabricShellKeyWordBean.adv.img).into(binding.shopHead)
                }
                if (!TextUtils.isEmpty(fabricShellKeyWordBean.adv.content)) {
                    binding.contentText.text = fabricShellKeyWordBean.adv.content
                }
                // Clicks are passed to ClickActionHandler together with the whole response bean.
                binding.headerLayout.setOnClickListener(
                    ClickActionHandler(10, activity, fabricShellKeyWordBean)
                )
            } else {
                activity.binding!!.headerLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
