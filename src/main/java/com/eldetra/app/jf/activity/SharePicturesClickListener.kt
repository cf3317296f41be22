package com.eldetra.app.jf.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.widgets.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The share-pictures button: the pictures the page shows (small ones preferred, at most nine)
 * are saved to the gallery behind the loading dialog, and the share is reported.
 */
class SharePicturesClickListener(private val activity: JYSharePicturesActivity, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val model = activity.goodDetailModel ?: return
        val images = if (!model.goods_image_more_small.isNullOrEmpty()) model.goods_image_more_small!! else model.goods_image_more ?: return
        val urls = images.take(9).filterNotNull()
        if (activity.loadingDialog == null) activity.loadingDialog = LoadingDialog(activity)
        activity.loadingDialog!!.show()
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.saveSharePictures(urls)
            activity.reportGoodsStat()
            withContext(Dispatchers.Main) {
                activity.loadingDialog?.dismiss()
            }
        }
    }
}
