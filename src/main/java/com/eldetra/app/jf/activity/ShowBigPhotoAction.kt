package com.eldetra.app.jf.activity

import app.dialog.AlertDialogBuilder
import android.content.Context
import android.content.Intent
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.account.FindSimilarGoodsActivity

/**
 * caseIndex 0 asks before saving the photo; any other value opens the similar-goods screen.
 */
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
                    // Confirming hands off to BackClickListener2 case 1; cancelling only closes
                    // the dialog.
                    positiveListener = BackClickListener2(activity, 1)
                    setNegativeText("取消")
                    negativeListener = null
                }.build().show()
            }
            else -> {
                // currentPosition must be a valid index into imageList.
                val photoInfo = activity.imageList[activity.currentPosition]
                val intent = Intent().apply {
                    putExtra("imgUrl", photoInfo.thumbnailUrl)
                    // Price and title are forwarded from this activity's own intent and are null
                    // if absent.
                    putExtra("goodsPrice", activity.intent.getStringExtra("goodsPrice"))
                    putExtra("titleContent", activity.intent.getStringExtra("titleContent"))
                }
                // The launch goes through the application's current activity rather than this one.
                val activity: Context = JFApplication.getInstance().currentActivity
                intent.setClass(activity, FindSimilarGoodsActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
