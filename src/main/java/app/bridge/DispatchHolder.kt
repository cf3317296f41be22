package app.bridge

import app.accessibility.TouchHandler
import app.action.ActionListener
import app.binding2.SmartListBinding
import app.graphics.InsetValues
import app.insets.FactoryProducer
import app.insets.InsetsCompat
import app.insets.InsetsHolder
import app.insets.ViewSupport
import app.insets.WindowInsetsListener
import app.listener3.AuthResultTask
import com.contrarywind.adapter.WheelAdapter as ItemSource
import app.log.Logger
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as MetadataAnnotationVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor as MetadataVisitor
import app.metadataheader.MetadataHolder
import app.metadataheader.MetadataListReader
import kotlin.reflect.jvm.internal.impl.name.ClassId as MetadataContainer
import kotlin.reflect.jvm.internal.impl.name.Name as MetadataName
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue as MetadataValue
import app.model.Bounds
import app.permission.TextRange
import app.picker.PermissionResultListener
import app.picker.PreviewEventListener
import app.pullprogress.PullProgressListener
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 as PullRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.refreshstate.ContentState
import app.state.StateHolder
import androidx.emoji2.viewsintegration.EmojiEditTextHelper as DataReportClient
import app.tls.CryptoUtils
import app.util.CommonUtils
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import android.widget.EditText
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Y_2
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.activity.JYNotificationDetailListActivity
import com.eldetra.app.jf.activity.login.JYLoginActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.JYImageBean
import com.eldetra.app.jf.bean.JYSecurityQuestionBean
import com.eldetra.app.jf.fragment.ProductDetailLoadCallback
import com.eldetra.app.jf.fragment.StyletabFragment
import com.eldetra.app.jf.fragment.circle.TalentFragment
import com.eldetra.app.jf.packaging.activity.MaterialFindPackageActivity
import com.eldetra.app.jf.view.VrListener
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieResult
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.ViewUtils as F_2
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener as I
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigationrail.NavigationRailView
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.PictureSelectorSystemFragment
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.auth.gatewayauth.TokenResultListener
import com.tencent.mmkv.MMKV
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import com.xiaomi.push.U_2
import dc.squareup.okhttp3.q_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import org.json.JSONArray

/**
 * Multi-purpose callback holder: [flag] selects the behaviour and [nodeMap] holds the object the callbacks act on.
 */
class DispatchHolder : I, MetadataAnnotationVisitor, TokenResultListener, UMLinkListener, OnLoadMoreListener, OnRefreshListener, VrListener, PullRefreshListener<View>, PermissionResultListener, WindowInsetsListener, TouchHandler, PullProgressListener, ItemSource, PreviewEventListener, ActivityResultCallback<Any?>, ActionListener {

    @JvmField
    val flag: Int

    @JvmField
    var nodeMap: Any? = null

    constructor(flag: Int, marker: Boolean) {
        this.flag = flag
    }

    constructor(nodeMap: Any?, flag: Int) {
        this.flag = flag
        this.nodeMap = nodeMap
    }

    // flag 20 holds a key/value map, every other flag a flat list of name/value pairs
    constructor(flag: Int) {
        this.flag = flag
        when (flag) {
            20 -> { nodeMap = LinkedHashMap<Any?, Any?>() }
            else -> { nodeMap = ArrayList<Any?>(20) }
        }
    }

    constructor(str: String?) {
        this.flag = 20
        this.nodeMap = LinkedHashMap<String, String>()
        try {
            // Input is an array of two-element arrays, e.g. [["a","1"],["b","2"]]. A later
            // duplicate key overwrites the earlier value but keeps the first position.
            val jSONArray = JSONArray(str)
            for (i in 0 until jSONArray.length()) {
                val jSONArray2 = jSONArray.getJSONArray(i)
                (this.nodeMap as LinkedHashMap<String, String>)[jSONArray2.getString(0)] = jSONArray2.getString(1)
            }
        } catch (th: Throwable) {
            // On malformed input the map keeps the pairs read before the failure; no exception
            // reaches the caller.
            CryptoUtils.logStackTrace(th)
        }
    }

    constructor(cache: CacheDelegate, ignored: U_2?) {
        this.flag = 0
        this.nodeMap = cache
    }

    constructor(view: View) {
        this.flag = 4
        // From API 30 on, FactoryProducer is used with the view; older versions use CacheDelegate.
        if (Build.VERSION.SDK_INT >= 30) {
            val producer = FactoryProducer(view, 4)
            producer.view = view
            nodeMap = producer
        } else {
            nodeMap = CacheDelegate(view, 4)
        }
    }

    /**
     * This form always uses FactoryProducer with no view, whatever the API level.
     */
    constructor(windowInsetsController: WindowInsetsController) {
        this.flag = 4
        val producer = FactoryProducer(null, 4)
        producer.controller = windowInsetsController
        nodeMap = producer
    }

    constructor(editText: EditText) {
        this.flag = 6
        nodeMap = DataReportClient(editText)
    }

    private fun handleRefreshLayout(refreshLayout: RefreshLayout) {
    }

    private fun handleLoadMoreLayout(refreshLayout: RefreshLayout) {
    }

    fun appendPair(str: String?, str2: String?) {
        val arrayList = this.nodeMap as ArrayList<String?>
        arrayList.add(str)
        // The value is trimmed of leading and trailing characters up to and including space; a
        // null value throws.
        arrayList.add(str2!!.trim { it <= ' ' })
    }

    fun addPair(str: String?, str2: String?) {
        q_2.a(str)
        q_2.b(str2, str)
        appendPair(str, str2)
    }

    fun replacePair(str: String?, str2: String?) {
        q_2.a(str)
        q_2.b(str2, str)
        // Removing first means the new pair always lands at the end of the list, after any
        // untouched pairs.
        removeKey(str)
        appendPair(str, str2)
    }

    // The list stores name and value side by side, so entries are removed in pairs
    fun removeKey(str: String?) {
        // A match removes the name and its value, then steps back two so the next pass re-checks
        // the same index, which now holds the following pair. Example: removing "b" from
        // [a,1,B,2,c,3] leaves [a,1,c,3].
        var i = 0
        while (true) {
            val arrayList: ArrayList<String?> = this.nodeMap as ArrayList<String?>
            if (i < arrayList.size) {
                // Names compare case-insensitively and every pair with a matching name is removed;
                // a null name throws once the list is non-empty.
                if (str!!.equals(arrayList[i], ignoreCase = true)) {
                    arrayList.removeAt(i)
                    arrayList.removeAt(i)
                    i += -2
                }
                i += 2
            } else {
                return
            }
        }
    }

    fun toJsonString(): String {
        try {
            val array = JSONArray()
            // Entries are written in insertion order, so this output read back by the string
            // constructor restores the same map.
            for (entry in (this.nodeMap as LinkedHashMap<*, *>).entries) {
                val pair = JSONArray()
                pair.put(entry.key).put(entry.value)
                array.put(pair)
            }
            return array.toString()
        } catch (th: Throwable) {
            CryptoUtils.logStackTrace(th)
            // Any failure yields an empty array, "[]".
            return JSONArray().toString()
        }
    }

    @Throws(IOException::class)
    fun loadComposition(context: Context, url: String, stream: InputStream, contentType: String?, cacheKey: String?): LottieResult<LottieComposition> {
        // A missing content type is treated as plain JSON.
        val type = contentType ?: "application/json"
        val contains = type.contains("application/zip")
        val cache = this.nodeMap as CacheDelegate
        val extension: FileExtension
        val result: LottieResult<LottieComposition>
        // Zip is checked before gzip, so a type or URL matching both is read as zip. The query
        // string is dropped before testing the ".lottie" and ".tgs" endings.
        if (!contains && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed")
            && !url.split("?")[0].endsWith(".lottie")) {
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip")
                && !url.split("?")[0].endsWith(".tgs")) {
                Logger.debug()
                extension = FileExtension.JSON
                // With a cache key the stream is first copied to a temporary cache file and parsed
                // from that file; without one it is parsed straight from the stream and nothing is
                // cached.
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, extension)
                    result = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file.absolutePath), url)
                } else {
                    result = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(stream, null)
                }
            } else {
                Logger.debug()
                extension = FileExtension.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, extension)
                    result = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(stream), null)
                }
            }
        } else {
            Logger.debug()
            extension = FileExtension.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempFile(url, stream, extension)
                result = com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(stream), null)
            }
        }
        // A successfully parsed download is promoted from its temporary cache file
        if (cacheKey != null && result.value != null) {
            // The name is built for the temporary form of the file, and dropping ".temp" from the
            // path gives the final name. A failed rename only logs a warning; the parsed result is
            // still returned.
            val fileName = CacheDelegate.fileNameFor(url, extension, true)
            val file = File(cache.parentDir(), fileName)
            val newPath = file.absolutePath.replace(".temp", "")
            val newFile = File(newPath)
            val renamed = file.renameTo(newFile)
            newFile.toString()
            Logger.debug()
            if (!renamed) {
                Logger.warning("Unable to rename cache file " + file.absolutePath + " to " + newFile.absolutePath + ".")
            }
        }
        return result
    }

    /**
     * Token callbacks are posted to the login activity's UI thread; the last argument is 1 for
     * failure and 0 for success.
     */
    override fun onTokenFailed(result: String?) {
        (this.nodeMap as JYLoginActivity).runOnUiThread(AuthResultTask(this, result, 1))
    }

    override fun onTokenSuccess(result: String?) {
        (this.nodeMap as JYLoginActivity).runOnUiThread(AuthResultTask(this, result, 0))
    }

    override fun showVR() {
        val productDetailLoadCallback = this.nodeMap as ProductDetailLoadCallback
        JYWebH5Activity.startPage(productDetailLoadCallback.fragment.context, "", productDetailLoadCallback.fragment.productDetail.vr_url, 0, true)
    }

    override fun onApplyWindowInsets(view: View?, windowInsetsCompat: InsetsCompat): InsetsCompat {
        val scrimInsetsFrameLayout = this.nodeMap as ScrimInsetsFrameLayout
        if (scrimInsetsFrameLayout.c == null) {
            scrimInsetsFrameLayout.c = Rect()
        }
        scrimInsetsFrameLayout.c.set(windowInsetsCompat.left(), windowInsetsCompat.top(), windowInsetsCompat.right(), windowInsetsCompat.bottom())
        scrimInsetsFrameLayout.e(windowInsetsCompat)
        val insets: InsetsHolder = windowInsetsCompat.insets
        // Drawing is turned off when the system gesture insets are empty or b is null.
        scrimInsetsFrameLayout.setWillNotDraw(if (insets.getSystemGestureInsets() == InsetValues.NONE || scrimInsetsFrameLayout.b == null) true else false)
        val viewCompatImpl = ViewSupport.viewMap
        scrimInsetsFrameLayout.postInvalidateOnAnimation()
        // The consumed form is returned rather than the incoming insets.
        return insets.consumed()
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: InsetsCompat, initialPadding: Bounds): InsetsCompat {
        val insets: InsetValues = windowInsetsCompat.insets.getInsets(7)
        val navigationRailView = this.nodeMap as NavigationRailView
        var insetTop = navigationRailView.i
        // When navigationRailView.i is non-null its value decides; when it is null,
        // fitsSystemWindows decides. The bottom and start sides follow the same rule with j and k.
        if (if (insetTop != null) insetTop else { ViewSupport.viewMap; navigationRailView.fitsSystemWindows }) {
            initialPadding.top += insets.top
        }
        var insetBottom = navigationRailView.j
        if (if (insetBottom != null) insetBottom else { ViewSupport.viewMap; navigationRailView.fitsSystemWindows }) {
            initialPadding.bottom += insets.bottom
        }
        var insetStart = navigationRailView.k
        if (if (insetStart != null) insetStart else { ViewSupport.viewMap; navigationRailView.fitsSystemWindows }) {
            // The start side takes the right inset when F_2.isLayoutRtl(view) holds and the left inset
            // otherwise. The end side is never adjusted.
            initialPadding.start += if (F_2.isLayoutRtl(view)) insets.right else insets.left
        }
        val i = initialPadding.start
        val i2 = initialPadding.top
        val i3 = initialPadding.end
        val i4 = initialPadding.bottom
        val viewCompatImpl = ViewSupport.viewMap
        view.setPaddingRelative(i, i2, i3, i4)
        // The incoming insets are returned unchanged.
        return windowInsetsCompat
    }

    override fun onPermissionResult(z: Boolean, strArr: Array<String>) {
        val pictureSelectorFragment = this.nodeMap as PictureSelectorFragment
        if (z) {
            pictureSelectorFragment.Y()
        } else {
            pictureSelectorFragment.handlePermissionDenied(strArr)
        }
    }

    override fun onActivityResult(result: Any?) {
        val list = result as List<Any?>?
        val pictureSelectorSystemFragment = this.nodeMap as PictureSelectorSystemFragment
        // A null or empty result calls onKeyBackFragmentFinish() and adds nothing.
        if (list == null || list.size == 0) {
            pictureSelectorSystemFragment.onKeyBackFragmentFinish()
            return
        }
        var i = 0
        val size = list.size
        while (i < size) {
            // Every element must be a Uri; anything else throws ClassCastException.
            val media = pictureSelectorSystemFragment.n((list[i] as Uri).toString())
            media.c = if (TextRange.isSupported()) media.c else media.d
            pictureSelectorSystemFragment.e.u0.add(media)
            i++
        }
        pictureSelectorSystemFragment.s()
    }

    override fun onLongPressDownload(context: Context, localMedia: LocalMedia): Boolean {
        return false
    }

    override fun getItem(i: Int): Any? {
        // Items must be JYSecurityQuestionBean, otherwise ClassCastException is thrown; a null
        // list throws NullPointerException.
        return (this.nodeMap as List<*>?)!![i] as JYSecurityQuestionBean
    }

    override fun getCount(): Int {
        return (this.nodeMap as List<*>?)!!.size
    }

    override fun onAction() {
        (this.nodeMap as StateHolder).state.set(true)
    }

    override fun onPreviewDelete(i: Int) {
        val materialFindPackageActivity = this.nodeMap as MaterialFindPackageActivity
        // An index at or past the end is ignored.
        if (materialFindPackageActivity.adapter.data.size > i) {
            materialFindPackageActivity.adapter.remove(i)
            // Once fewer than two items remain, an add-image placeholder is appended unless the
            // last item already is one or is not a JYImageBean.
            if (materialFindPackageActivity.adapter.data!!.size < 2) {
                val imageBean = materialFindPackageActivity.adapter.getItem(materialFindPackageActivity.adapter.itemCount - 1) as? JYImageBean
                if (imageBean == null || imageBean.isAddImage()) {
                    return
                }
                materialFindPackageActivity.adapter.addData(JYImageBean(true))
            }
        }
    }

    override fun onPullProgress(refreshLayout: RefreshLayout, state: ContentState, toState: ContentState) {
        throw NullPointerException()
    }

    override fun onPullDownToRefresh(pullToRefreshBase: PullToRefreshBase<View>) {
        when (this.flag) {
            // Flag 15 drives StyletabFragment; every other flag casts to TalentFragment.
            15 -> (this.nodeMap as StyletabFragment).loadData()
            else -> (this.nodeMap as TalentFragment).loadData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (this.flag) {
            10 -> {
                JYNotificationDetailListActivity.DEFAULT_FLAG
                (this.nodeMap as JYNotificationDetailListActivity).loadData()
            }
            11 -> {
                val aiHistoryActivity = this.nodeMap as AiHistoryActivity
                // The page is raised before the offset is computed, at 30 items a page: moving to
                // page 2 sets offset 30, page 3 sets offset 60.
                aiHistoryActivity.page++
                aiHistoryActivity.viewModel.setTaskOffset((aiHistoryActivity.page - 1) * 30)
                aiHistoryActivity.viewModel.getTaskList()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (this.flag) {
            10 -> {
                val jYNotificationDetailListActivity = this.nodeMap as JYNotificationDetailListActivity
                jYNotificationDetailListActivity.binding!!.refreshLayout.setEnableLoadMore(true)
                jYNotificationDetailListActivity.binding!!.refreshLayout.setNoMoreData(false)
                // pageIndex goes back to 1 and any empty view is hidden (8 is View.GONE) before
                // reloading.
                jYNotificationDetailListActivity.pageIndex = 1
                if (jYNotificationDetailListActivity.adapter.emptyView != null) {
                    jYNotificationDetailListActivity.adapter.emptyView.visibility = 8
                }
                jYNotificationDetailListActivity.loadData()
            }
            11 -> {
                val aiHistoryActivity = this.nodeMap as AiHistoryActivity
                // Refresh restarts at offset 0 and page 1, so the next load-more asks for offset
                // 30.
                aiHistoryActivity.viewModel.setTaskOffset(0)
                aiHistoryActivity.page = 1
                aiHistoryActivity.viewModel.getTaskList()
            }
        }
    }

    override fun onInstall(map: HashMap<String, String>?, uri: Uri?) {
        val jfActivity = this.nodeMap as JFActivity
        try {
            // A null map or uri throws inside this try and is only printed. The URI is handed on
            // only when it is non-empty.
            if (map!!.isEmpty() && uri!!.toString().isEmpty()) {
                CommonUtils.logDebugArgs("主页面-JFActivity", "mUmLinkAdapter -----onInstall-----没有匹配到安装参数")
            } else {
                val unused = JFActivity.DEFAULT_INDEX
                CommonUtils.logDebugArgs("主页面-JFActivity", "mUmLinkAdapter -----onInstall-----匹配到安装参数")
                if (!uri!!.toString().isEmpty()) {
                    MobclickLink.handleUMLinkURI(JFActivity.getActivityContext(jfActivity), uri, jfActivity.umLinkCallback)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The flag is stored whether or not parameters matched or handling failed; a storage
            // failure is only logged.
            MMKV.defaultMMKV().encode("key_um_link_has_get_install_params", true)
        } catch (e2: Exception) {
            CommonUtils.logErrorArgs("MMKVHelper", Y_2.m(e2, StringBuilder("setUmLinkHasGetInstallParams异常：")))
        }
    }

    override fun onLink(str: String?, map: HashMap<String, String>?) {
        CommonUtils.logDebugArgs("主页面-JFActivity", "mUmLinkAdapter -----onLink-----")
    }

    override fun onError(str: String?) {
    }

    override fun onPullUpToRefresh(pullToRefreshBase: PullToRefreshBase<View>) {
        // Pulling up resets paging to 0 and reloads; for TalentFragment the adapter is cleared
        // first so old items do not stay beside the new first page.
        when (this.flag) {
            15 -> {
                (this.nodeMap as StyletabFragment).page = 0
                (this.nodeMap as StyletabFragment).loadData()
            }
            else -> {
                (this.nodeMap as TalentFragment).pageIndex = 0
                (this.nodeMap as TalentFragment).adapter.clearData()
                (this.nodeMap as TalentFragment).adapter.notifyDataSetChanged()
                (this.nodeMap as TalentFragment).loadData()
            }
        }
    }

    override fun dismissView(view: View): Boolean {
        val swipeDismissBehavior = this.nodeMap as SwipeDismissBehavior<*>
        // When w(view) is false nothing moves and false is returned.
        if (!swipeDismissBehavior.w(view)) {
            return false
        }
        val viewCompatImpl = ViewSupport.viewMap
        // Layout direction 1 is right-to-left.
        val z = view.getLayoutDirection() == 1
        val i = swipeDismissBehavior.f
        // The view moves one full width: left when f is 0 in a right-to-left layout or 1 in a
        // left-to-right one, right otherwise. It is then made transparent and the listener c, if
        // set, is called.
        view.offsetLeftAndRight(if (i == 0 && z || i == 1 && !z) -view.width else view.width)
        view.alpha = 0.0f
        val onDismissListener = swipeDismissBehavior.c
        onDismissListener?.m(view)
        return true
    }

    override fun visitArray(annotationDesc: MetadataName?): MetadataVisitor? {
        val className = annotationDesc?.asString()
        // "data" and "filePartClassNames" share reader kind 0, "strings" uses kind 1; any other
        // name is skipped by returning null.
        if ("data" == className || "filePartClassNames" == className) {
            return MetadataListReader(this, 0)
        } else if ("strings" == className) {
            return MetadataListReader(this, 1)
        }
        return null
    }

    override fun visitAnnotation(name: MetadataName?, classId: MetadataContainer): MetadataAnnotationVisitor? {
        return null
    }

    override fun visitEnum(name: MetadataName?, classId: MetadataContainer, entryName: MetadataName) {
    }

    override fun visitClassLiteral(name: MetadataName?, value: MetadataValue) {
    }

    override fun visitEnd() {
    }

    override fun visit(property: MetadataName?, value: Any?) {
        val propertyName = property?.asString()
        val holder = this.nodeMap as MetadataHolder
        // The version is kept only when it arrives as an IntArray; a non-string multifileClassName
        // sets the field to null.
        when (propertyName) {
            "version" -> if (value is IntArray) holder.versionNumbers = value
            "multifileClassName" -> holder.multifileClassName = value as? String
        }
    }
}
