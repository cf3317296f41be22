package app.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.dialog.AlertDialogBuilder
import java.io.File

// Top-level forms of CommonUtils helpers for Kotlin callers.

fun showToast(text: CharSequence?) {
    CommonUtils.showToast(text)
}

fun toast(text: CharSequence?) {
    CommonUtils.showToast(text)
}

fun showFormattedToast(text: String, vararg args: Any?) {
    CommonUtils.showFormattedToast(text, *args)
}

fun showFormattedToastAlt(text: String, vararg args: Any?) {
    CommonUtils.showFormattedToastAlt(text, *args)
}

fun logDebugArgs(tag: String, message: String, vararg args: Any?) {
    CommonUtils.logDebugArgs(tag, message, *args)
}

fun saveVideoToGallery(context: Context?, videoFile: File?): String? =
    CommonUtils.saveVideoToGallery(context, videoFile)

// Glide loads the url (or data: uri) into the view; an empty url leaves the view as it is.
fun ImageView.loadImage(imageUrl: String?) {
    CommonUtils.loadImage(this, imageUrl)
}

@JvmName("loadImageInto")
fun loadImage(imageView: ImageView, imageUrl: String?) {
    CommonUtils.loadImage(imageView, imageUrl)
}

fun ImageView.loadimg(imageUrl: String?) {
    CommonUtils.loadImage(this, imageUrl)
}

fun View.onClick(action: () -> Unit) {
    CommonUtils.setOnClickAction(this, action)
}

fun View.onActionClick(action: () -> Unit) {
    CommonUtils.setOnClickAction(this, action)
}

// A tap within a second of the last accepted one is ignored.
fun setOnSingleClick(view: View, action: () -> Unit) {
    view.setOnClickListener {
        if (!CommonUtils.isActionBlocked()) action()
    }
}

// A confirm dialog: textContent above the ok button; isTvCloseShow adds a "取消" button, and
// isCloseShow lets a touch outside close it. okOnClick runs after the dialog closes on ok.
fun Context.showThreeButtonDialog(
    isCloseShow: Boolean = true,
    isTvCloseShow: Boolean = true,
    textContent: CharSequence?,
    textBtnOk: CharSequence = "确定",
    okOnClick: () -> Unit = {},
) {
    val builder = AlertDialogBuilder(this)
    builder.setMessage(textContent)
    builder.setPositiveText(textBtnOk)
    builder.canceledOnTouchOutside = isCloseShow
    if (isTvCloseShow) builder.type = 1
    builder.positiveListener = View.OnClickListener { okOnClick() }
    builder.build().show()
}
