/*
 * Handles two actions from the large-photo viewer, chosen by caseIndex. Index 0 asks for
 * confirmation and then saves the current photo's thumbnail URL on the IO dispatcher. Any other
 * index opens the find-similar-goods screen for that photo, forwarding the price and title extras
 * the viewer was started with.
 */
package com.eldetra.app.jf.activity

import app.dialog.AlertDialogBuilder
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.account.FindSimilarGoodsActivity

class ShowBigPhotoAction(
    private val activity: ShowBigPhotoActivity,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                AlertDialogBuilder(activity).apply {
                    cancelable = true
                    type = 1
                    setTitle("提示")
                    setMessage("保存图片到本地相册吗？")
                    setPositiveText("确定")
                    // Confirming saves the current photo; cancelling only closes the dialog.
                    positiveListener = View.OnClickListener {
                        // The URL is read only when the user confirms, so it follows the page
                        // shown at that moment. currentPosition must be a valid index into
                        // imageList.
                        val url = activity.imageList[activity.currentPosition].thumbnailUrl
                        activity.lifecycleScope.launch(Dispatchers.IO) { SaveBigPhotoCoroutine(activity, url)() }
                    }
                    setNegativeText("取消")
                    // With no negative listener, the cancel button has no action of its own.
                    negativeListener = null
                }.build().show()
            }
            else -> {
                val photoInfo = activity.imageList[activity.currentPosition]
                val intent = Intent().apply {
                    putExtra("imgUrl", photoInfo.thumbnailUrl)
                    putExtra("goodsPrice", activity.intent.getStringExtra("goodsPrice"))
                    putExtra("titleContent", activity.intent.getStringExtra("titleContent"))
                }
                // The new screen starts from the application's current activity, not from this
                // viewer. This local name shadows the outer activity, and the call fails if there
                // is no current activity.
                val activity: Context = JFApplication.getInstance().currentActivity!!
                intent.setClass(activity, FindSimilarGoodsActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
