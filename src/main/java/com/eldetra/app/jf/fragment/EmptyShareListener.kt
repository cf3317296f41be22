package com.eldetra.app.jf.fragment

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Share callback for the account tab's share menu, which does nothing with the outcome.
 */
class EmptyShareListener : UMShareListener {
    override fun onStart(media: SHARE_MEDIA) {}

    override fun onResult(media: SHARE_MEDIA) {}

    override fun onError(media: SHARE_MEDIA, error: Throwable) {}

    override fun onCancel(media: SHARE_MEDIA) {}
}
