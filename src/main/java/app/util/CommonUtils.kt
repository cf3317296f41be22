/*
 * Collects app-wide helpers in one singleton: mutable fields that screens set and read, toast
 * wrappers that configure blankj's ToastConfig before showing, UMeng share builders, gallery
 * saving, file and directory helpers under the app's external files dir, price and text
 * formatting, logging through TaggedLogger, and sign-out. Gallery saving splits on API level 29:
 * below it the code checks the two storage permissions and writes files directly, and from 29 on
 * it inserts a MediaStore row and streams into it. When a permission is missing, the helper only
 * requests it and returns without saving, so the save has to be called again after the grant. Many
 * helpers reach the app through JFApplication.getInstance(), so the application must exist before
 * they run. Apart from the fields at the top, only videoSeq and lastActionTime carry state between
 * calls.
 */
package app.util

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.PermissionChecker
import app.event.EventBus
import app.jf.listener.ClickDispatcher
import app.media.scan.MediaFileScanner
import androidx.core.app.ActivityCompat
import app.typesystem.TaggedLogger
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.SimpleResponseHandler
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.bean.JYSearchHistoryBean
import com.eldetra.app.jf.bean.OrderBean
import com.eldetra.app.jf.bean.VoucherUpdate
import com.eldetra.app.jf.event.AddressResultEvent
import com.eldetra.app.jf.event.LoaderListener
import com.eldetra.app.jf.event.SignOutEvent
import com.eldetra.app.jf.activity.order.bean.Store
import com.eldetra.app.jf.model.PersonModel
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserService
import com.bumptech.glide.Glide
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import metadata.BinaryVersion
import java.io.DataInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

/**
 * Being a Kotlin object, there is one instance per process, so every field below is shared by all
 * callers and keeps its value until overwritten; the fields are plain vars and no lock guards
 * them.
 */
object CommonUtils {

    @JvmField
    var voucherUpdate: VoucherUpdate? = null

    var orderBean: OrderBean? = null

    var addressResult: AddressResultEvent? = null

    var loadFlag: Boolean = false

    @JvmField
    var pendingList: List<Any>? = null

    @JvmField
    var cachedList: List<Any>? = null

    @JvmField
    var pendingFlag: Boolean = false

    var lastTime: Long = 0L

    var counter: Int = 0

    var lastClickViewHash: Int = 0

    var lastActionTime: Long = 0L

    var resumeFlag: Boolean = false

    var needRefreshGroupBuying: Boolean = false

    var complainStores: List<Store>? = null

    /**
     * A compile-time constant, so its value is copied into each call site rather than read from
     * this object.
     */
    const val NONE = 0

    /**
     * Thirty-six characters, but hashToHex masks every index with 15, so only the first sixteen
     * entries, '0' through 'f', are ever read.
     */
    val hexDigits = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
        'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't',
        'u', 'v', 'w', 'x', 'y', 'z'
    )

    /**
     * Folds both null and "" into null, so callers test one value for "absent".
     */
    @JvmStatic
    fun nullIfEmpty(str: String?): String? = if (TextUtils.isEmpty(str)) null else str

    /**
     * Only null or zero length counts as empty; whitespace such as " " gives false.
     */
    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /**
     * The identity test lets two nulls compare equal; with a null and a non-null, a?.equals yields
     * null or false, neither of which is == true, so the result is false.
     */
    @JvmStatic
    fun isSameString(a: String?, b: String?): Boolean = a === b || (a?.equals(b) == true)

    /**
     * Only the first non-whitespace character matters: on reaching it the method returns at once
     * from inside the loop, so null, "" and all-blank text fall through to false. The text counts
     * as JSON only if both org.json's JSONArray and fastjson's parseArray accept it as an array,
     * so "[1,2]" gives true while an object such as {"a":1} gives false because the JSONArray
     * constructor throws.
     */
    fun isJsonString(json: String?): Boolean {
        if (json == null) return false
        for (i in 0 until json.length) {
            if (!Character.isWhitespace(json[i])) {
                return try {
                    org.json.JSONArray(json)
                    com.alibaba.fastjson.JSON.parseArray(json)
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
        return false
    }

    @JvmStatic
    fun showToast(text: CharSequence?) {
        // This variant alone drops null or empty text; the other toast helpers pass whatever they
        // get to ToastConfig.show.
        if (TextUtils.isEmpty(text)) return
        val config = com.blankj.utilcode.util.ToastConfig.DEFAULT
        // Gravity 17 is Gravity.CENTER, so the toast sits in the middle of the screen.
        config.gravity = 17
        config.bgResource = com.evvevik.app.framework.R.drawable.bg_radius_10_solid_black50
        config.textColor = Color.parseColor("")
        config.isLong = false
        // The second argument mirrors isLong: 0 here with a short toast, 1 in showErrorToast with
        // a long one.
        com.blankj.utilcode.util.ToastConfig.show(text, 0, config)
    }

    @JvmStatic
    fun showToastNormal(text: CharSequence?) {
        // Same configuration as showToast but without the empty-text guard.
        val config = com.blankj.utilcode.util.ToastConfig.DEFAULT
        config.gravity = 17
        config.bgResource = com.evvevik.app.framework.R.drawable.bg_radius_10_solid_black50
        config.textColor = Color.parseColor("")
        config.isLong = false
        com.blankj.utilcode.util.ToastConfig.show(text, 0, config)
    }

    @JvmStatic
    fun showErrorToast(text: String) {
        // The one variant that sets isLong to true and passes 1, so error text stays on screen
        // longer.
        val config = com.blankj.utilcode.util.ToastConfig.DEFAULT
        config.gravity = 17
        config.bgResource = com.evvevik.app.framework.R.drawable.bg_radius_10_solid_black50
        config.textColor = Color.parseColor("")
        config.isLong = true
        com.blankj.utilcode.util.ToastConfig.show(text, 1, config)
    }

    /**
     * Resolves the string through the application from Utils.getApp(), not an activity, so it
     * works from any caller that has a resource id.
     */
    @JvmStatic
    fun showResIdToast(resId: Int) {
        val config = com.blankj.utilcode.util.ToastConfig.DEFAULT
        config.gravity = 17
        config.bgResource = com.evvevik.app.framework.R.drawable.bg_radius_10_solid_black50
        config.textColor = Color.parseColor("")
        config.isLong = false
        val msg = try {
            com.blankj.utilcode.util.StringUtils.format(com.blankj.utilcode.util.Utils.getApp().getString(resId))
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            resId.toString()
        }
        // isLong was set to false a few lines above, so this always passes 0.
        com.blankj.utilcode.util.ToastConfig.show(msg, if (config.isLong) 1 else 0, config)
    }

    /**
     * Behaves exactly as showResIdToast: same configuration, same fallback to the id's digits when
     * the resource is missing.
     */
    @JvmStatic
    fun showStringResToast(msgResId: Int) {
        val config = com.blankj.utilcode.util.ToastConfig.DEFAULT
        config.gravity = 17
        config.bgResource = com.evvevik.app.framework.R.drawable.bg_radius_10_solid_black50
        config.textColor = Color.parseColor("")
        config.isLong = false
        val msg = try {
            com.blankj.utilcode.util.StringUtils.format(com.blankj.utilcode.util.Utils.getApp().getString(msgResId))
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            msgResId.toString()
        }
        com.blankj.utilcode.util.ToastConfig.show(msg, if (config.isLong) 1 else 0, config)
    }

    /**
     * The text is run through StringUtils.format with the varargs before being shown as a short
     * centered toast.
     */
    @JvmStatic
    fun showFormattedToast(text: String, vararg args: Any?) {
        val config = com.blankj.utilcode.util.ToastConfig.DEFAULT
        config.gravity = 17
        config.bgResource = com.evvevik.app.framework.R.drawable.bg_radius_10_solid_black50
        config.textColor = Color.parseColor("")
        config.isLong = false
        val msg = com.blankj.utilcode.util.StringUtils.format(text, *args)
        com.blankj.utilcode.util.ToastConfig.show(msg, if (config.isLong) 1 else 0, config)
    }

    /**
     * Behaves exactly as showFormattedToast.
     */
    @JvmStatic
    fun showFormattedToastAlt(text: String, vararg args: Any?) {
        val config = com.blankj.utilcode.util.ToastConfig.DEFAULT
        config.gravity = 17
        config.bgResource = com.evvevik.app.framework.R.drawable.bg_radius_10_solid_black50
        config.textColor = Color.parseColor("")
        config.isLong = false
        val msg = com.blankj.utilcode.util.StringUtils.format(text, *args)
        com.blankj.utilcode.util.ToastConfig.show(msg, if (config.isLong) 1 else 0, config)
    }

    fun showToastIfNotEmpty(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            // The guard above means text is non-null at the !!; no format arguments are passed.
            showFormattedToast(text!!)
        }
    }

    /**
     * Shares a web card through UMeng to one platform; the listener receives UMeng's share
     * callbacks.
     */
    @JvmStatic
    fun shareWebLink(activity: Activity, platform: SHARE_MEDIA, title: String?, description: String?, imageRes: Int, linkUrl: String?, listener: UMShareListener?) {
        // With no link there is nothing to share, so the method logs and returns and the listener
        // is never called.
        if (TextUtils.isEmpty(linkUrl)) {
            logErrorArgs("ShareTool", "func:shareUMWeb(), linkUrl == null")
            return
        }
        val shareAction = ShareAction(activity).setPlatform(platform).setCallback(listener)
        val umWeb = UMWeb(linkUrl)
        if (!TextUtils.isEmpty(title)) {
            umWeb.title = title
        }
        // imageRes 0 means no image was given; the card then uses R.mipmap.image_load as its
        // thumbnail.
        val umImage = if (imageRes != 0) {
            UMImage(activity, imageRes)
        } else {
            UMImage(activity, R.mipmap.image_load)
        }
        umWeb.setThumb(umImage)
        if (!TextUtils.isEmpty(description)) {
            umWeb.setDescription(description)
        }
        shareAction.withMedia(umWeb)
        // share() runs last, after the thumbnail, title and description are attached to the card.
        shareAction.share()
    }

    /**
     * Same flow as shareWebLink, but the thumbnail is loaded from a URL string; null or empty
     * thumbUrl falls back to R.mipmap.image_load.
     */
    @JvmStatic
    fun shareWebWithThumb(activity: Activity, platform: SHARE_MEDIA, title: String?, description: String?, thumbUrl: String?, linkUrl: String?, listener: UMShareListener?) {
        if (TextUtils.isEmpty(linkUrl)) {
            logErrorArgs("ShareTool", "func:shareUMWeb(), linkUrl == null")
            return
        }
        val shareAction = ShareAction(activity).setPlatform(platform).setCallback(listener)
        val umWeb = UMWeb(linkUrl)
        if (!TextUtils.isEmpty(title)) {
            umWeb.title = title
        }
        val umImage = if (!TextUtils.isEmpty(thumbUrl)) {
            UMImage(activity, thumbUrl)
        } else {
            UMImage(activity, R.mipmap.image_load)
        }
        umWeb.setThumb(umImage)
        if (!TextUtils.isEmpty(description)) {
            umWeb.setDescription(description)
        }
        shareAction.withMedia(umWeb)
        shareAction.share()
    }

    /**
     * Returns the action unsent; callers such as shareImages call share() on it. The text is
     * always the title. A video URL wins over a bare image: the thumb becomes the video's cover,
     * and only without a video is the thumb attached alone, and only when non-null.
     */
    fun buildShareAction(activity: Activity?, callback: UMShareListener?, linkUrl: String?, platform: SHARE_MEDIA, thumb: UMImage?, title: String?, videoUrl: String?): ShareAction {
        val shareAction = ShareAction(activity).setPlatform(platform).setCallback(callback).withText(title)
        if (!TextUtils.isEmpty(videoUrl)) {
            val umVideo = UMVideo(videoUrl)
            umVideo.setThumb(thumb)
            shareAction.withMedia(umVideo)
        } else {
            if (thumb != null) {
                shareAction.withMedia(thumb)
            }
        }
        // A link adds a web card too, reusing the title as both card title and description.
        if (!TextUtils.isEmpty(linkUrl)) {
            // The !! holds because TextUtils.isEmpty returned false just above.
            val umWeb = UMWeb(linkUrl!!)
            umWeb.title = title
            umWeb.setThumb(thumb)
            umWeb.setDescription(title)
            shareAction.withMedia(umWeb)
        }
        return shareAction
    }

    /**
     * Variant of buildShareAction without a video URL parameter and with a separate description
     * for the web card; a non-null thumb is attached as image media before the card.
     */
    fun buildShareActionWithDesc(activity: Activity?, callback: UMShareListener?, linkUrl: String?, platform: SHARE_MEDIA, thumb: UMImage?, title: String?, description: String?): ShareAction {
        val shareAction = ShareAction(activity).setPlatform(platform).setCallback(callback).withText(title)
        if (!TextUtils.isEmpty(null)) {
            val umVideo = UMVideo(null as String?)
            umVideo.setThumb(thumb)
            shareAction.withMedia(umVideo)
        } else {
            if (thumb != null) {
                shareAction.withMedia(thumb)
            }
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            val umWeb = UMWeb(linkUrl)
            umWeb.title = title
            umWeb.setThumb(thumb)
            umWeb.setDescription(description)
            shareAction.withMedia(umWeb)
        }
        return shareAction
    }

    /**
     * Always targets SHARE_MEDIA.WEIXIN and sets no callback, so the caller gets no result. The
     * thumbnail is built with the application's base context rather than the activity.
     */
    @JvmStatic
    fun shareMiniProgram(activity: Activity, imageUrl: String?, title: String?, description: String?, path: String?) {
        val miniProgram = UMMin("")
        miniProgram.setThumb(UMImage(JFApplication.getInstance().baseContext, imageUrl))
        miniProgram.title = title
        miniProgram.description = description
        miniProgram.path = path
        miniProgram.userName = ""
        ShareAction(activity).withMedia(miniProgram).setPlatform(SHARE_MEDIA.WEIXIN).share()
    }

    /**
     * Only the first entry of images is used and it must be a String; any other type throws
     * ClassCastException, which is caught and turned into a toast. endLoad runs straight after
     * beginLoad in both branches, before share() is called.
     */
    @JvmStatic
    fun shareImages(images: List<Any>, platform: SHARE_MEDIA, text: String?, linkUrl: String?, loader: LoaderListener, listener: UMShareListener?, videoUrl: String?) {
        loader.beginLoad()
        if (images.size > 0) {
            loader.endLoad()
            try {
                val image = UMImage(loader.context, images[0] as String)
                buildShareAction(loader.context, listener, linkUrl, platform, image, text, videoUrl).share()
            } catch (e: Exception) {
                showToastNormal("")
                e.printStackTrace()
            }
        } else {
            // With no images, the share carries only the text and link; the videoUrl is dropped
            // because null is passed for it.
            loader.endLoad()
            buildShareAction(loader.context, listener, linkUrl, platform, null, text, null).share()
        }
    }

    /**
     * Starts the loader here, then hands the file, paths, description and platform to
     * ImageShareRunnable on IoExecutor, so the work runs off the calling thread.
     */
    @JvmStatic
    fun shareFile(file: File, platform: SHARE_MEDIA, thumbUrl: String?, imagePath: String?, description: String?, loader: LoaderListener, listener: UMShareListener?) {
        loader.beginLoad()
        IoExecutor.execute(
            ImageShareRunnable(loader, file, listener, description, platform, thumbUrl, imagePath, 0)
        )
    }

    @JvmStatic
    fun downloadVideoWithPermission(url: String) {
        // Below API 29 both storage permissions must be granted (0 is PERMISSION_GRANTED); from 29
        // on the download starts without a check.
        if (Build.VERSION.SDK_INT < 29) {
            // currentActivity!! throws if no activity is current, so this must be called while a
            // screen is showing.
            if (PermissionChecker.checkSelfPermission(JFApplication.getInstance().currentActivity!!, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 &&
                PermissionChecker.checkSelfPermission(JFApplication.getInstance().currentActivity!!, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                downloadVideo(url)
            } else {
                // Requests with request code 0 and returns; nothing here starts the download after
                // the grant, so it has to be called again.
                ActivityCompat.requestPermissions(
                    JFApplication.getInstance().currentActivity!!,
                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"),
                    0
                )
            }
        } else {
            downloadVideo(url)
        }
    }

    /**
     * Appended to the timestamp so two downloads started in the same millisecond still get
     * different file names.
     */
    private var videoSeq = 0

    /**
     * The name is millis_seq plus the URL's extension: a last segment "clip.mp4" gives
     * "<millis>_0.mp4", while a segment with no dot gives no extension. Any exception, including a
     * null current activity, ends in the error toast instead of escaping.
     */
    fun downloadVideo(url: String) {
        try {
            if (!TextUtils.isEmpty(url)) {
                val lastSegment = Uri.parse(url).lastPathSegment.orEmpty()
                val suffix = if (lastSegment.contains(".")) lastSegment.substring(lastSegment.lastIndexOf(".")) else ""
                val fileName = "${System.currentTimeMillis()}_${videoSeq++}${suffix}"
                val videoDir = getVideoDir(JFApplication.getInstance().currentActivity)
                val targetFile = File("${videoDir}${""}")
                // mkdirs creates the whole missing path; its true/false result is only logged.
                if (!targetFile.isDirectory) {
                    logObject("" + targetFile.mkdirs())
                }
                val savePath = File(targetFile, fileName).absolutePath
                showToastNormal("开始下载视频中...")
                // The URL is passed twice, as source and as the third argument; the outcome is
                // reported through VideoDownloadCallback.
                Downloader.download(url, savePath, url, VideoDownloadCallback())
            } else {
                showErrorToast("更新失败,更新的地址不存在或文件名称获取失败")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorToast("更新失败,更新的地址不存在或文件名称获取失败")
        }
    }

    /**
     * Results differ by path: below API 29 every path returns "", while from 29 on success returns
     * the content uri string and failure returns null. A null context or bitmap returns "" after a
     * toast.
     */
    @JvmStatic
    fun saveBitmapToAlbum(context: Context?, bitmap: Bitmap?): String? {
        if (context == null || bitmap == null) {
            com.blankj.utilcode.util.ToastConfig.showLong("")
            return ""
        }
        if (Build.VERSION.SDK_INT < 29) {
            if (PermissionChecker.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 &&
                PermissionChecker.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                // Files go to DCIM/Camera under a millisecond timestamp name, so two saves in the
                // same millisecond would share a name.
                val fileName = "${System.currentTimeMillis()}.png"
                val saveDir = File(
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath}${File.separator}${"Camera/"}"
                )
                if (!saveDir.exists()) {
                    saveDir.mkdir()
                }
                val imageFile = File(saveDir, fileName)
                try {
                    val out = FileOutputStream(imageFile)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                    out.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ""
                }
                com.blankj.utilcode.util.ToastConfig.showLong("图片保存成功")
                // MediaFileScanner is given the new path so the gallery can pick up the file
                // written outside MediaStore.
                MediaFileScanner(context, imageFile.absolutePath, ClickDispatcher(5))
                return ""
            }
            // Walks the ContextWrapper chain to find the hosting Activity, needed for the
            // permission request. The Activity test must come first because Activity is itself a
            // ContextWrapper. Example: a ContextThemeWrapper around an Activity is unwrapped once,
            // and the next pass finds the Activity.
            var current = context
            var activity: Activity? = null
            while (true) {
                if (current is Activity) {
                    activity = current
                } else if (current is ContextWrapper) {
                    val baseContext = current.baseContext
                    current = baseContext
                    if (baseContext != null) continue
                }
                // Reached when an Activity was found, when the context is neither an Activity nor
                // a wrapper, or when a baseContext is null; in the last two cases activity stays
                // null and the !! below throws.
                break
            }
            ActivityCompat.requestPermissions(activity!!, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"), 0)
            return ""
        }
        // From API 29 on, writing through MediaStore into the app's own row needs no storage
        // permission.
        val fileName = "${System.currentTimeMillis()}.png"
        val values = ContentValues()
        val contentResolver = JFApplication.getInstance().contentResolver
        values.put("title", fileName)
        values.put("_display_name", fileName)
        values.put("mime_type", "image/png")
        values.put("_size", bitmap.allocationByteCount.toLong())
        values.put("width", bitmap.width)
        values.put("height", bitmap.height)
        // relative_path puts the file under Pictures/91Image in shared storage.
        values.put(
            "relative_path",
            "${Environment.DIRECTORY_PICTURES}${File.separator}${"91Image"}"
        )
        var uri: Uri? = null
        var outputStream: OutputStream? = null
        return try {
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // A null uri means MediaStore refused the row; throwing sends it to the catch, which
            // shows the failure toast and returns null.
            if (uri == null) {
                throw IOException("")
            }
            outputStream = contentResolver.openOutputStream(uri)
            if (outputStream == null) {
                throw IOException("无法打开图片输出流")
            }
            // compress returns false when encoding fails; treating that as an IOException makes it
            // share the cleanup path.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                throw IOException("")
            }
            showToast("图片保存成功")
            uri.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // Removes the row inserted above so a failed save leaves no empty gallery entry.
            if (uri != null) {
                contentResolver.delete(uri, null, null)
            }
            showToast("")
            null
        } finally {
            // Flushes and closes the stream on both success and failure; close errors are only
            // printed.
            outputStream?.let {
                try {
                    it.flush()
                    it.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
        }
    }

    @JvmStatic
    fun saveImageToGallery(context: Context?, imageFile: File?): String? {
        if (context == null || imageFile == null || !imageFile.exists()) return null
        return if (Build.VERSION.SDK_INT < 29) {
            if (PermissionChecker.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 &&
                PermissionChecker.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                try {
                    // Below API 29 the image is copied byte for byte into DCIM/Camera under a new
                    // timestamp name; the source file is left in place.
                    val destDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
                    if (!destDir.exists()) {
                        destDir.mkdirs()
                    }
                    val destFile = File(destDir, "${System.currentTimeMillis()}.png")
                    val input = FileInputStream(imageFile)
                    val output = FileOutputStream(destFile)
                    val buffer = ByteArray(4096)
                    // read returns -1 at end of stream; the last chunk may be shorter than 4096
                    // bytes, so only bytesRead bytes are written.
                    while (true) {
                        val bytesRead = input.read(buffer)
                        if (bytesRead == -1) break
                        output.write(buffer, 0, bytesRead)
                    }
                    input.close()
                    output.flush()
                    output.close()
                    MediaFileScanner(context, destFile.absolutePath, ClickDispatcher(5))
                    Uri.fromFile(destFile).toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                // Same ContextWrapper unwrapping as in saveBitmapToAlbum, used to find an Activity
                // for the permission request.
                var current = context
                var activity: Activity? = null
                while (true) {
                    if (current is Activity) {
                        activity = current
                    } else if (current is ContextWrapper) {
                        val baseContext = current.baseContext
                        current = baseContext
                        if (baseContext != null) continue
                    }
                    break
                }
                // The request is posted to the UI thread, so this method may be called from a
                // worker thread. If no Activity is found, nothing is requested and null is still
                // returned.
                activity?.runOnUiThread {
                    ActivityCompat.requestPermissions(activity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"), 0)
                }
                null
            }
        } else {
            val fileName = "${System.currentTimeMillis()}.png"
            var inputStream: InputStream? = null
            try {
                val contentResolver = JFApplication.getInstance().contentResolver
                val values = ContentValues()
                values.put("title", fileName)
                values.put("_display_name", fileName)
                values.put("mime_type", "image/png")
                values.put("_size", imageFile.length())
                values.put(
                    "relative_path",
                    Environment.DIRECTORY_PICTURES + File.separator + "91Image"
                )
                // Returns null without copying when MediaStore refuses the row.
                val uri: Uri? = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (uri == null) return null
                inputStream = FileInputStream(imageFile)
                // use closes the MediaStore stream even when the copy throws; a null stream makes
                // !! throw, which the catch turns into null.
                contentResolver.openOutputStream(uri)!!.use { outputStream ->
                    val buffer = ByteArray(4096)
                    while (true) {
                        val bytesRead = inputStream.read(buffer)
                        if (bytesRead == -1) break
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    inputStream.close()
                    outputStream.flush()
                }
                uri.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * App-specific external directory named after the app_name string; getExternalFilesDir returns
     * null when external storage is unavailable, in which case the File(parent, child) calls below
     * resolve to a bare relative name.
     */
    @JvmStatic
    fun getAppDir(context: Context): File? {
        return context.getExternalFilesDir(context.resources.getString(R.string.app_name))
    }

    @JvmStatic
    fun getImageTempDir(context: Context?): File {
        // getExternalFilesDir creates appDir, which is why a single-level mkdir is enough for
        // imgTemp.
        val appDir = getAppDir(context!!)
        val tempDir = File(appDir, "imgTemp")
        if (!tempDir.exists()) {
            tempDir.mkdir()
        }
        return tempDir
    }

    @JvmStatic
    fun getVideoDir(context: Context?): File {
        val appDir = getAppDir(context!!)
        val videoDir = File(appDir, "video")
        if (!videoDir.exists()) {
            // mkdirs here, unlike mkdir in the sibling helpers, also creates any missing parents.
            videoDir.mkdirs()
        }
        return videoDir
    }

    /**
     * Builds images/compimg under the app directory one level at a time, so mkdir suffices at each
     * step.
     */
    @JvmStatic
    fun getCompressImageDir(context: Context?): File {
        val appDir = getAppDir(context!!)
        val imagesDir = File(appDir, "images")
        if (!imagesDir.exists()) {
            imagesDir.mkdir()
        }
        val compressDir = File(imagesDir, "compimg")
        if (!compressDir.exists()) {
            compressDir.mkdir()
        }
        return compressDir
    }

    /**
     * Re-encodes as JPEG until the output is at most 200 KB by integer KB, then writes it; any
     * exception is printed, not thrown.
     */
    @JvmStatic
    fun compressBitmapToFile(bitmap: Bitmap?, outputFile: File?) {
        if (bitmap == null) return
        try {
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            var compressQuality = 100
            var bitmapBytes = baos.toByteArray()
            // size / 1024 truncates, so the loop runs while the output is 201 KB or more. Example:
            // 350 KB at quality 100 is re-encoded at 90, 80, and so on, until it fits or the
            // quality runs out.
            while (bitmapBytes.size / 1024 > 200) {
                // reset empties the buffer so the next encoding replaces, rather than appends to,
                // the previous bytes.
                baos.reset()
                compressQuality -= 10
                // Qualities tried are 100 down to 0 in steps of 10; if even 0 is too large, the
                // next step reaches -10 and the method returns without writing any file.
                if (compressQuality < 0 || compressQuality > 100) {
                    return
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, baos)
                bitmapBytes = baos.toByteArray()
            }
            val fos = FileOutputStream(outputFile)
            fos.write(baos.toByteArray())
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Overwrites dst with a copy of src using one channel transfer of src's full size.
     * IOExceptions are printed, not thrown, so callers cannot tell whether the copy succeeded.
     */
    fun copyFile(src: File, dst: File) {
        var inputStream: FileInputStream? = null
        var inputChannel: FileChannel? = null
        var outputStream: FileOutputStream? = null
        var outputChannel: FileChannel? = null
        try {
            // Deleting and recreating dst first means no leftover bytes from an older, longer file
            // can remain past the new data.
            if (dst.exists()) {
                dst.delete()
            }
            dst.createNewFile()
            inputStream = FileInputStream(src)
            outputStream = FileOutputStream(dst)
            inputChannel = inputStream.channel
            outputChannel = outputStream.channel
            inputChannel.transferTo(0L, inputChannel.size(), outputChannel)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closes all four streams and channels whether or not the copy failed.
            com.blankj.utilcode.util.CloseUtils.closeIO(inputStream, inputChannel, outputStream, outputChannel)
        }
    }

    /**
     * Returns the File for a path containing a '.'. A null path fails at !!, and a path with no
     * dot makes lastIndexOf return -1 and substring(-1) throw; both are caught and give null. The
     * dot may sit in a directory name.
     */
    @JvmStatic
    fun toImageFile(path: String?): File? {
        return try {
            val file = File(path!!)
            val dotIndex = file.path.lastIndexOf(".")
            val suffix = file.path.substring(dotIndex)
            if (suffix.lowercase() != ".jpg" && suffix.lowercase() != ".jpeg" &&
                suffix.lowercase() != ".bmp" && suffix.lowercase() != ".png") {
                suffix.lowercase() == ".gif"
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Fully transparent pixels (value 0) stay transparent; every other pixel, even a
     * half-transparent one, becomes -1, which is opaque white 0xFFFFFFFF, giving a white shape on
     * a clear background.
     */
    fun toSilhouetteBitmap(input: Bitmap): Bitmap {
        val width = input.width
        val height = input.height
        val pixels = IntArray(width * height)
        var index = 0
        for (y in 0 until height) {
            for (x in 0 until width) {
                var pixel = input.getPixel(x, y)
                if (pixel != 0) {
                    pixel = -1
                }
                // index advances row by row, matching the row-major layout createBitmap expects (y
                // * width + x).
                pixels[index] = pixel
                index++
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444)
    }

    /**
     * Keeps the current state, 1 for gray and 0 for normal, in a tag keyed by the view's own id,
     * and acts only on a change: enabling a view already tagged 1 or disabling one that is
     * untagged does nothing. Any value other than 1 means disable. A view with no resource id
     * makes setTag throw, and the catch swallows it.
     */
    @JvmStatic
    fun setGrayscale(enable: Int, view: View?) {
        if (view == null) return
        try {
            val tag = view.getTag(view.id)
            if (enable == 1) {
                if (tag == null || tag as Int == 0) {
                    view.setTag(view.id, enable)
                    val paint = Paint()
                    val colorMatrix = ColorMatrix()
                    // Saturation 0 removes all color; the disable branch uses saturation 1, the
                    // identity matrix, to restore color.
                    colorMatrix.setSaturation(0f)
                    paint.setColorFilter(ColorMatrixColorFilter(colorMatrix))
                    // Layer type 2 is View.LAYER_TYPE_HARDWARE; the paint's color filter is
                    // applied when the layer is drawn.
                    view.setLayerType(2, paint)
                }
            } else if (tag != null && tag as Int == 1) {
                val paint = Paint()
                val colorMatrix = ColorMatrix()
                view.setTag(view.id, 0)
                colorMatrix.setSaturation(1f)
                paint.setColorFilter(ColorMatrixColorFilter(colorMatrix))
                view.setLayerType(2, paint)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isDecimalNumber(input: String): Boolean {
        // Accepts an optional minus, digits, then optionally a dot followed by digits: "-12.5" and
        // "7" match, while "1.", ".5" and "+1" do not.
        val regex1 = Pattern.compile("-?[0-9]+(\\.[0-9]+)?")
        val regex2 = Pattern.compile("")
        return regex1.matcher(input).matches() || regex2.matcher(input).matches()
    }

    /**
     * Forces two decimals when a dot is present, truncating rather than rounding: "12.5" becomes
     * "12.50", "12.345" becomes "12.34", and "12" is returned unchanged. A trailing dot as in
     * "12." pads only to one digit, so substring(0, 2) throws.
     */
    fun processPrice(price: String): String {
        var result = price
        if (price.indexOf(".") != -1) {
            val dotIndex = price.indexOf(".")
            val decimalPart = price.replace(price.substring(0, dotIndex + 1), "")
            val adjustedDecimal = if (decimalPart.length < 2) "${decimalPart}0" else decimalPart
            result = "${price.substring(0, dotIndex)}.${adjustedDecimal.substring(0, 2)}"
        }
        return result
    }

    fun getValidSize(list: List<*>): Int {
        // A list holding only one empty element, such as [""], counts as empty. Elements must be
        // CharSequence or null, or the cast throws.
        return if (list.size == 1 && TextUtils.isEmpty(list[0] as CharSequence?)) 0 else list.size
    }

    /**
     * Null parts become empty, so (null, "b") gives two tabs followed by "b".
     */
    fun joinWithTab(prefix: String?, suffix: String?): StringBuilder {
        return try {
            val prefixText = prefix ?: ""
            val suffixText = suffix ?: ""
            StringBuilder(prefixText).append("\t\t").append(suffixText)
        } catch (e: Exception) {
            e.printStackTrace()
            StringBuilder()
        }
    }

    @JvmStatic
    fun logInfo(tag: String, message: String, vararg args: Any?) {
        // The priorities 4, 3 and 6 used by these helpers match android.util.Log's INFO, DEBUG and
        // ERROR values.
        TaggedLogger.tag(tag).log(4, null, message, *args)
    }

    @JvmStatic
    fun logDebugArgs(tag: String, message: String, vararg args: Any?) {
        TaggedLogger.tag(tag).log(3, null, message, *args)
    }

    @JvmStatic
    fun logErrorArgs(tag: String, message: String, vararg args: Any?) {
        TaggedLogger.tag(tag).log(6, null, message, *args)
    }

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String, message: String, throwable: Throwable? = null) {
        TaggedLogger.tag(tag).log(6, throwable, message)
    }

    /**
     * A null message is logged as the text "null"; everything goes to TaggedLogger.ErrorLogger at
     * priority 3.
     */
    @JvmStatic
    fun logObject(message: String?) {
        val logger = TaggedLogger.ErrorLogger
        val content = if (message == null) {
            "null"
        } else {
            val value: Any = message
            if (value.javaClass.isArray) {
                when (value) {
                    is IntArray -> value.contentToString()
                    is ByteArray -> value.contentToString()
                    is ShortArray -> value.contentToString()
                    is LongArray -> value.contentToString()
                    is FloatArray -> value.contentToString()
                    is DoubleArray -> value.contentToString()
                    is CharArray -> value.contentToString()
                    is BooleanArray -> value.contentToString()
                    is Array<*> -> value.contentDeepToString()
                    else -> "Couldn't find a correct type for the object"
                }
            } else {
                value.toString()
            }
        }
        logger.log(3, null, content)
    }

    /**
     * Hashes the UTF-8 bytes of input and hex-encodes the digest, two lowercase characters per
     * byte, so the result is twice the digest length. An unsupported algorithm returns null.
     */
    @JvmStatic
    fun hashToHex(input: String): String? {
        return try {
            val md = MessageDigest.getInstance("")
            val digest = md.digest(input.toByteArray())
            val hexChars = CharArray(digest.size * 2)
            var pos = 0
            for (byteVal in digest) {
                // Masking with 15 removes the sign extension of negative bytes. Example: byte 0xAB
                // is -85 as an Int; shr 4 and 15 gives 10 ('a'), and and 15 gives 11 ('b').
                hexChars[pos++] = hexDigits[byteVal.toInt() shr 4 and 15]
                hexChars[pos++] = hexDigits[byteVal.toInt() and 15]
            }
            String(hexChars)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
    }

    fun isEmptyPattern(input: String?): Boolean {
        val regex = Pattern.compile("")
        return regex.matcher(input).matches()
    }

    /**
     * Accepts anything Long.parseLong accepts: optional sign and digits within the 64-bit range.
     * "12.5", "" and numbers beyond the Long range fail, and each failure is logged as an error.
     */
    @JvmStatic
    fun isNumeric(numberStr: String): Boolean {
        return try {
            java.lang.Long.parseLong(numberStr)
            true
        } catch (e: NumberFormatException) {
            logErrorArgs("StringUtils", "func isNumeric()：\"${numberStr}\"不是数字/整数...")
            false
        }
    }

    fun matchesEmpty(input: String): Boolean {
        return Pattern.compile("").matcher(input).matches()
    }

    /**
     * "input_method" is Context.INPUT_METHOD_SERVICE; isActive reports whether any view is
     * currently active in the input method.
     */
    fun isInputMethodActive(context: Context?): Boolean {
        if (context == null) return false
        return (context.getSystemService("input_method") as InputMethodManager).isActive
    }

    @JvmStatic
    fun getDefaultMargin(): Int {
        // 12 dp converted to pixels for the current screen density.
        return com.blankj.utilcode.util.SizeUtils.dp2px(12f)
    }

    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    fun getStatusBarHeight(context: Context?): Int {
        // Looks up the system's status_bar_height dimension by name; getIdentifier returns 0 when
        // it is missing, and the height is then 0. A null context throws at !!.
        val resourceId = context!!.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    fun getDimenPixelSize(resId: Int): Int {
        // Resolved against the application's base context, so no activity is needed.
        return JFApplication.getInstance().baseContext.resources.getDimensionPixelSize(resId)
    }

    fun getColorById(colorId: Int): Int {
        return JFApplication.getInstance().baseContext.resources.getColor(colorId)
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
     * 0.5, giving 28. If reading the density fails, the dp value is returned truncated.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return try {
            val density = context.resources.displayMetrics.density
            (dp * density + 0.5f).toInt()
        } catch (e: Exception) {
            dp.toInt()
        }
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Reads the legacy int versionCode; 0 when the package cannot be found.
            packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // versionName may be null in the manifest, so it falls back to "".
            packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun isKeyboardShown(activity: Activity?): Boolean {
        if (activity == null) return false
        val rootViewHeight = activity.window.decorView.height
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // Treats the keyboard as shown when the visible frame ends above two thirds of the decor
        // height: with height 2400 the limit is 1600, so a bottom of 1500 gives true and 2400
        // gives false. Before layout the height is 0 and the result is false.
        return rootViewHeight * 2 / 3 > rect.bottom
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        val focusedView = activity.window.currentFocus ?: return
        val imm = activity.getSystemService("input_method") as InputMethodManager
        imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }

    /**
     * Reads the Parcelable extra stored under "data"; from API 33 on this goes through
     * ApiCompat.getDataExtra instead of the deprecated untyped getter.
     */
    fun getIntentParcelable(intent: Intent): Parcelable? {
        return if (Build.VERSION.SDK_INT >= 33) {
            ApiCompat.getDataExtra(intent) as Parcelable?
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra("data")
        }
    }

    /**
     * Builds a price string with three sizes, all in dp (the true flag): a prefix at smallSize,
     * digits before the first '.' at integerSize, and the dot plus decimals at decimalSize. If the
     * formatted price has the text "12.50", "12" takes integerSize and ".50" decimalSize.
     */
    @JvmStatic
    fun buildPriceSpan(priceStr: String, smallSize: Int, integerSize: Int, decimalSize: Int): SpannableStringBuilder {
        var price = priceStr
        return try {
            val builder = SpannableStringBuilder()
            val prefix = SpannableString("")
            prefix.setSpan(AbsoluteSizeSpan(smallSize, true), 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(prefix)
            price = MoneyUtil.formatPriceOrZero(price)
            val priceText = SpannableString(price)
            val dotIndex = priceText.toString().indexOf(".")
            // A formatted price without a '.' gives dotIndex -1, which makes setSpan throw; the
            // catch then returns the plain formatted text with no sizes.
            priceText.setSpan(AbsoluteSizeSpan(integerSize, true), 0, dotIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            priceText.setSpan(AbsoluteSizeSpan(decimalSize, true), dotIndex, priceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(priceText)
            builder
        } catch (e: Exception) {
            e.printStackTrace()
            SpannableStringBuilder("" + MoneyUtil.formatPriceOrZero(price))
        }
    }

    /**
     * Like buildPriceSpan, but the prefix is fixed at 12 dp, the integer part takes smallSize, and
     * the dot with decimals takes integerSize.
     */
    fun buildPriceSpanWithSize(smallSize: Int, integerSize: Int, priceStr: String): SpannableStringBuilder {
        var price = priceStr
        return try {
            val builder = SpannableStringBuilder()
            val prefix = SpannableString("")
            prefix.setSpan(AbsoluteSizeSpan(12, true), 0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(prefix)
            price = MoneyUtil.formatPriceOrZero(price)
            val priceText = SpannableString(price)
            val dotIndex = priceText.toString().indexOf(".")
            priceText.setSpan(AbsoluteSizeSpan(smallSize, true), 0, dotIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            priceText.setSpan(AbsoluteSizeSpan(integerSize, true), dotIndex, priceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(priceText)
            builder
        } catch (e: Exception) {
            e.printStackTrace()
            SpannableStringBuilder("" + MoneyUtil.formatPriceOrZero(price))
        }
    }

    /**
     * A null context returns "3"; otherwise the choice depends only on the screen width-to-height
     * ratio, where for example 1080 / 2340 ≈ 0.46 falls inside [0.45, 0.5).
     */
    fun getDeviceTypeTag(context: Context?): String {
        return if (context == null) {
            "3"
        } else {
            val ratio: Float = com.blankj.utilcode.util.ScreenUtils.getScreenWidth().toFloat() / com.blankj.utilcode.util.ScreenUtils.getScreenHeight().toFloat()
            if (ratio >= 0.45f && ratio < 0.5f) "" else ""
        }
    }

    /**
     * Calls the hidden android.os.SystemProperties.getInt through reflection; it is static, so the
     * class object passed as receiver is ignored. Any failure, including a null context hitting
     * !!, yields 0.
     */
    fun getSystemPropertyInt(context: Context?): Int? {
        var result: Int? = 0
        try {
            val systemProperties = context!!.classLoader.loadClass("android.os.SystemProperties")
            val methodGetInt = systemProperties.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            result = methodGetInt.invoke(systemProperties, "", 0) as Int?
        } catch (e: Exception) {
            result = 0
        }
        return result
    }

    fun getScreenHeight(context: Context): Int {
        // getMetrics reports the size available to the app, which can exclude system bars;
        // getRealScreenSize below reports the full display. A null WindowManager leaves the
        // metrics at 0.
        val windowManager = context.getSystemService("window") as WindowManager?
        val metrics = DisplayMetrics()
        if (windowManager != null) {
            windowManager.defaultDisplay.getMetrics(metrics)
        }
        return metrics.heightPixels
    }

    @JvmStatic
    fun getRealScreenSize(context: Context?): Point? {
        var context = context
        var windowManager: WindowManager? = null
        // An Activity's own WindowManager is used when available; any other context goes through
        // the system service, and a null context throws at !!.
        if (context is Activity) {
            windowManager = (context as Activity).windowManager
        } else {
            windowManager = context!!.getSystemService("window") as WindowManager?
        }
        windowManager ?: return null
        val display = windowManager.defaultDisplay
        val point = Point()
        // getRealSize includes system decorations such as the navigation bar.
        display.getRealSize(point)
        return point
    }

    /**
     * Builds "user_<appid>_like_product", or "user_like_product" when appid is null or empty; a
     * null person throws at !!.
     */
    fun getLikeProductKey(person: PersonModel?): String {
        val keyBuilder = java.lang.StringBuilder("user")
        if (!TextUtils.isEmpty(person!!.appid)) {
            keyBuilder.append("_")
            keyBuilder.append(person.appid)
            keyBuilder.append("_")
        } else if (!TextUtils.isEmpty(person.appid)) {
            keyBuilder.append("_")
            keyBuilder.append(person.appid)
            keyBuilder.append("_")
        } else {
            keyBuilder.append("_")
        }
        keyBuilder.append("like_product")
        return keyBuilder.toString()
    }

    /**
     * Pairs the current time, formatted as text, with the search content.
     */
    fun createSearchHistory(content: String): JYSearchHistoryBean {
        val date = SimpleDateFormat("").format(Date())
        return JYSearchHistoryBean(date, content)
    }

    /**
     * Deletes depth-first so each directory is already empty when its own delete runs; return
     * values are ignored, so a partial failure goes unreported.
     */
    @JvmStatic
    fun deleteRecursively(file: File?) {
        if (file == null) return
        if (file.exists()) {
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                // listFiles returns null for an unreadable directory; its children are then
                // skipped and the directory's own delete fails if it is not empty.
                val files = file.listFiles()
                if (files != null) {
                    for (i in files.indices) {
                        deleteRecursively(files[i])
                    }
                }
            }
            // Also runs for plain files after the delete above; deleting a file that is already
            // gone just returns false.
            file.delete()
        }
    }

    /**
     * Finds the MediaStore image row whose _data column equals the path and deletes it by id; only
     * the first match is removed, and success is logged only when exactly one row was deleted.
     */
    @JvmStatic
    fun deleteImageFromMediaStore(context: Context, imagePath: String?) {
        try {
            val resolver = context.contentResolver
            val baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val cursor = MediaStore.Images.Media.query(resolver, baseUri, arrayOf(""), "${"_data"}=?", arrayOf(imagePath), null)
            var deleted = false
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(0)
                val uri: Uri = ContentUris.withAppendedId(baseUri, id)
                val result = context.contentResolver.delete(uri, null, null)
                deleted = result == 1
            }
            cursor.close()
            if (deleted) {
                logDebugArgs("FileUtils", "deleteImage success")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logErrorArgs("FileUtils", "deleteImage error")
        }
    }

    // Uses the reflected apply method when available, otherwise commits synchronously.
    @JvmStatic
    fun saveSignInFlag(context: Context, value: String?) {
        // Mode 0 is Context.MODE_PRIVATE, so the preference file is readable only by this app.
        val editor = context.getSharedPreferences("app_preference", 0).edit()
        editor.putString("show_sign_in", value)
        try {
            val applyMethod = android.content.SharedPreferences.Editor::class.java.getMethod("apply")
            if (applyMethod != null) {
                applyMethod.invoke(editor)
                return
            }
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        }
        editor.commit()
    }

    /**
     * Copies a video into shared storage under Movies/91Video through MediaStore and returns the
     * new content uri string. It returns null for a null context or file, a missing file, a
     * refused insert, or any exception during the copy.
     */
    fun saveVideoToGallery(context: Context?, videoFile: File?): String? {
        if (context == null || videoFile == null) {
            return null
        }
        if (!videoFile.exists()) {
            return null
        }
        val fileName = "${System.currentTimeMillis()}${""}"
        return try {
            val contentResolver = context.contentResolver
            val contentValues = ContentValues()
            contentValues.put("title", fileName)
            contentValues.put("_display_name", fileName)
            contentValues.put("mime_type", "video/mp4")
            contentValues.put("_size", videoFile.length())
            contentValues.put(
                "relative_path",
                Environment.DIRECTORY_MOVIES + File.separator + "91Video"
            )
            var uri: Uri? = null
            uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri == null) {
                return null
            }
            val inputStream = FileInputStream(videoFile)
            // use closes the MediaStore stream even if the copy throws; a null stream makes !!
            // throw, which the catch turns into null.
            contentResolver.openOutputStream(uri)!!.use { outputStream ->
                val bytesBuffer = ByteArray(4096)
                while (true) {
                    val bytesRead = inputStream.read(bytesBuffer)
                    if (bytesRead == -1) break
                    outputStream.write(bytesBuffer, 0, bytesRead)
                }
                inputStream.close()
                outputStream.flush()
            }
            uri.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Joins area_info and address with no separator, leaving out whichever part is null or empty;
     * both empty gives "".
     */
    fun formatAddress(address: AddressBean): String {
        return if (!TextUtils.isEmpty(address.area_info) && !TextUtils.isEmpty(address.address)) {
            "${""}${address.area_info}${address.address}"
        } else if (!TextUtils.isEmpty(address.area_info)) {
            "${""}${address.area_info}"
        } else if (!TextUtils.isEmpty(address.address)) {
            "${""}${address.address}"
        } else {
            ""
        }
    }

    fun loadImage(imageView: ImageView, imageUrl: String?) {
        // An empty URL leaves the ImageView untouched, so it keeps whatever image it already
        // showed; otherwise the same default drawable serves as placeholder and error image, and
        // Glide.with(imageView) ties the request to the view's lifecycle.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(imageView)
                .load(imageUrl)
                .error(R.drawable.img_default_popular_products_type_2)
                .placeholder(R.drawable.img_default_popular_products_type_2)
                .into(imageView)
        }
    }

    // Drops a trailing 'm', 'c', 't' or 'd' character.
    fun dropTrailingUnit(text: String): String {
        var result = text
        // Only one character is removed, so "10cm" becomes "10c".
        if (result.length > 0 && (result.last() == 'm' || result.last() == 'c' || result.last() == 't' || result.last() == 'd')) {
            val end = result.length - 1
            result = result.take(if (end < 0) 0 else end)
        }
        return result
    }

    fun setOnClickAction(view: View, action: Function0<Any?>) {
        // setOnClickListener replaces any listener already on the view.
        view.setOnClickListener(FunctionClickListener(action, 0))
    }

    fun getJsonString(jsonObject: JsonObject, key: String): String {
        // A missing key gives ""; a number gives its text. A JSON null, object or array under the
        // key makes Gson's asString throw.
        return if (jsonObject.has(key)) {
            val element: JsonElement = jsonObject.get(key)
            element.asString
        } else {
            ""
        }
    }

    // A tap within a second of the last accepted one is blocked.
    fun isActionBlocked(): Boolean {
        val now = System.currentTimeMillis()
        // Blocked calls do not update lastActionTime, so the window runs from the last accepted
        // tap: accepted at 5000 ms, a tap at 5800 is blocked and one at 6000 is accepted. The
        // first call always passes because lastActionTime starts at 0.
        if (now - lastActionTime < 1000L) {
            return true
        }
        lastActionTime = now
        return false
    }

    /**
     * Leading and trailing whitespace is trimmed.
     */
    fun getInputText(editText: EditText): String = editText.text.toString().trim()

    fun setText(prefix: String?, text: String?, textView: TextView) {
        // Null prefix or text is shown as nothing rather than as "null".
        textView.text = "${prefix ?: ""}${text ?: ""}"
    }

    // Cuts (does not round) to two decimals, e.g. 98.768 gives "98.76"; text that is no number
    // is returned as it is.
    fun truncateToTwoDecimals(value: Any?): String {
        return try {
            // RoundingMode.DOWN cuts toward zero, so -1.239 gives "-1.23", and "5" gives "5.00". A
            // null value becomes "null", which fails to parse and is returned as "null".
            BigDecimal(value.toString()).setScale(2, RoundingMode.DOWN).toPlainString()
        } catch (e: NumberFormatException) {
            value.toString()
        }
    }

    // Writes the bitmap as a PNG into the shared pictures and returns its uri, or null when it
    // could not be written.
    fun saveBitmap(context: Context?, bitmap: Bitmap): Uri? {
        // With a null context the application's resolver is used.
        val resolver = (context ?: JFApplication.getInstance()!!).contentResolver
        val fileName = "${System.currentTimeMillis()}.png"
        val values = ContentValues()
        values.put("_display_name", fileName)
        values.put("mime_type", "image/png")
        // relative_path is only set from API 29 on; below that the row goes to MediaStore's
        // default image location.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put("relative_path", "${Environment.DIRECTORY_PICTURES}${File.separator}${"91Image"}")
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            // use closes the stream even on failure; a null stream and a failed compress both
            // throw IOException carrying the file name, so the one catch below removes the row.
            resolver.openOutputStream(uri).use { out ->
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw IOException(fileName)
            }
            uri
        } catch (e: IOException) {
            e.printStackTrace()
            resolver.delete(uri, null, null)
            null
        }
    }

    // Signs out: tells the server, clears the account and its token, and posts SignOutEvent.
    @JvmStatic
    fun logout() {
        // The server request runs only while an account is set and is not awaited; its result goes
        // to SimpleResponseHandler. The local sign-out below happens at once in every case.
        if (JFApplication.getInstance()!!.getAccount() != null) {
            RetrofitHelper.getService()!!.create(UserService::class.java).logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(SimpleResponseHandler(2)))
        }
        JFApplication.getInstance()!!.setAccount(null)
        // The stored token is overwritten with an empty string rather than removed.
        MMKV.defaultMMKV().encode("AccessToken", "")
        EventBus.getDefault().post(SignOutEvent(true))
    }

    // Reads a binary version as written: the count of numbers, then the numbers, as ints.
    fun readBinaryVersion(stream: InputStream): BinaryVersion {
        val input = DataInputStream(stream)
        // The first int sets the array size, then that many ints fill it: 3 followed by 1, 2, 0
        // gives a version of 1, 2, 0. A negative count throws NegativeArraySizeException, and a
        // stream that ends early throws EOFException.
        val numbers = IntArray(input.readInt()) { input.readInt() }
        return object : BinaryVersion(*numbers) {}
    }
}
