package app.bridge

import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import audio.AudioPlayer
import collections.CollectionUtils
import com.airbnb.lottie.network.FileExtension as CacheFormat
import com.eldetra.app.jf.R
import com.blankj.utilcode.util.KeyboardUtils
import com.eldetra.app.jf.deepsearch.DeepSearchChatFragment
import com.eldetra.app.jf.activity.ExpressListActivity
import com.eldetra.app.jf.activity.JYNewJoinShopActivity
import com.eldetra.app.jf.activity.fabric.JYSearchFabricActivity
import com.eldetra.app.jf.event.LoaderListener
import com.eldetra.app.jf.fragment.NewTabAccountFragment
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.fragment.ProductDetailLoadCallback
import com.eldetra.app.jf.fragment.StyleCategoryFragment
import com.eldetra.app.jf.fragment.circle.TalentFragment
import com.eldetra.app.jf.packaging.activity.ContextHolder
import com.eldetra.app.jf.packaging.activity.LookAtPurchaseActivity
import com.eldetra.app.jf.view.ShareListener
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.eldetra.app.jf.widgets.OnPageSelectListener
import com.eldetra.app.jf.widgets.SideBar
import com.eldetra.app.jf.widgets.TabSelectListener
import com.airbnb.lottie.LottieAnimationView
import com.just.agentweb.IWebLayout
import com.luck.picture.lib.PictureSelectorSystemFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.service.i0_2
import compress.WrappedInputStream
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue as ClassLiteral
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import device.ContextStrings
import font.TypefaceCallback
import header.ArrayValueCollector
import inputcompat.FallbackContentInfo
import inputcontent.PlatformContentInfo
import java.io.File
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Optional
import keyboard.ShowKeyboardTask
import loader.StreamLoader
import loader.StreamType
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation as LookupLocation
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import packages.PackageFragmentProvider
import permission.PermissionResultCallback
import picker.PickerCallback
import player.PlayerEvent
import player.PlayerStopListener
import reflection.JavaClassRef
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as RefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshContainer
import retrofit2.Converter
import selection.SelectionCallback
import source.BaseStreamLoader
import views.ViewLookup
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as ArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor as ArrayArgumentVisitor

/**
 * Each interface method casts target to the type its kind implies. A ViewDelegate built with a
 * mismatched kind or target throws ClassCastException on the first callback.
 */
class ViewDelegate : ArgumentVisitor, OnPageSelectListener, SelectionCallback, PermissionResultCallback, LoaderListener, ShareListener, TabSelectListener, PickerCallback, IWebLayout, TypefaceCallback, Converter<Any?, Optional<*>>, RefreshListener, PlayerStopListener, StreamLoader, SideBar.OnTouchingLetterChangedListener, KeyboardUtils.OnSoftInputChangedListener {

    val kind: Int
    @JvmField var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(activity: Activity) {
        kind = 20
        val inflate = activity.layoutInflater.inflate(R.layout.web_h5_refresh_layout, null, false)
        target = i0_2(
            inflate as SmartRefreshLayout,
            ViewLookup.findChild(R.id.web_h5_webView, inflate) as WebView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate.resources.getResourceName(
                            R.id.web_h5_webView
                        )
                    )
                ),
            18,
            false
        )
    }

    constructor(uri: Uri, clipDescription: ClipDescription, uri2: Uri) {
        kind = 5
        // The platform content info type is used from API 25 on. Older devices get the fallback
        // with the same three values.
        target = if (Build.VERSION.SDK_INT >= 25) {
            PlatformContentInfo(
                uri,
                clipDescription,
                uri2
            )
        } else {
            FallbackContentInfo(
                uri,
                clipDescription,
                uri2
            )
        }
    }

    companion object {
        @JvmField
        var instance: ViewDelegate? = null
        /**
         * Creates the shared instance once, with kind 1 and no target.
         */
        @JvmStatic fun getInstance(): ViewDelegate {
            if (instance == null) {
                instance =
                    ViewDelegate(
                        1
                    )
            }
            return instance!!
        }

        fun buildCacheFileName(
            stringSrc: String,
            format: CacheFormat,
            isTemporary: Boolean
        ): String {
            val extension: String =
                if (isTemporary) {
                    ".temp".plus(
                        format.extension
                    )
                } else {
                    format.extension
                }
            // Removes every non-word character, so the name is a valid file name. If the key has
            // only such characters, the name is just the prefix plus the extension.
            var filteredId: String =
                stringSrc.replace(
                    Regex("\\W+"),
                    ""
                )

            // Keeps the whole name within 255 characters: the 13-character "lottie_cache_" prefix
            // plus up to 242 characters of id and extension. With a 5-character extension the id
            // may be 237 characters.
            val maxFilteredIdLength = 242 - extension.length
            if (filteredId.length > maxFilteredIdLength) {
                try {
                    val digest: MessageDigest =
                        MessageDigest.getInstance("MD5")
                    // An MD5 digest is 16 bytes, so the id becomes 32 hex characters. That is
                    // always under the limit, and distinct long keys still map to distinct names.
                    filteredId =
                        digest.digest(filteredId.toByteArray())
                            .joinToString(
                                ""
                            ) {
                                // Each byte is formatted in its own two-digit width, so negative
                                // bytes become "80".."ff" rather than sign-extended values.
                                String.format("%02x", it)
                            }
                } catch (e: NoSuchAlgorithmException) {
                    // Truncation is used only when MD5 is unavailable. Keys that share their first
                    // characters then collide.
                    filteredId =
                        filteredId.substring(0, maxFilteredIdLength)
                }
            }

            return ("lottie_cache_$filteredId$extension")
        }
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            11 -> {
                target.let { activity ->
                    activity as JYSearchFabricActivity
                    activity.onTabChanged(position)
                    // Treats null text as empty. With no query, stale suggestions are cleared and
                    // the list hidden (8 is View.GONE). Otherwise the search runs again for the
                    // new tab.
                    if (TextUtils.isEmpty((activity.binding!!.a as EditText).text)) {
                        val data = activity.mProposalAdapter.data
                        // Skips clear and notify when there is nothing to drop.
                        if (data.isNotEmpty()) {
                            activity.mProposalAdapter.data.clear()
                            activity.mProposalAdapter.notifyDataSetChanged()
                        }
                        (activity.binding!!.g as RecyclerView).visibility = 8
                    } else {
                        JYSearchFabricActivity.startSearch(activity)
                    }
                }
            }

            else -> {
                target.let { fragment ->
                    (fragment as StyleCategoryFragment).viewPager.setCurrentItem(position)
                }
            }
        }
    }

    /**
     * Kind 9: the express list jumps to the first company filed under the touched letter.
     */
    override fun onTouchingLetterChanged(letter: String) {
        val activity = target as ExpressListActivity
        val position = activity.getPositionForSection(letter[0].code)
        if (position != -1) {
            activity.listView!!.setSelection(position)
        }
    }

    /** Kind 12: the deep search chat keeps its last message in sight while the keyboard is up. */
    override fun onSoftInputChanged(height: Int) {
        val fragment = target as DeepSearchChatFragment
        if (height > 0 && fragment.viewModel.messages.size > 0) {
            (fragment.binding.f as RecyclerView).scrollToPosition(fragment.viewModel.messages.size - 1)
        }
    }

    override fun visit(name: Name?, value: Any?) {

    }

    override fun beginLoad() {
        when (kind) {
            13 -> {
                target.let { fragment ->
                    fragment as NewTabAccountFragment
                    fragment.showLoadImg()
                }
            }

            else -> {
                target.let { fragment ->
                    fragment as TalentFragment
                    fragment.showLoadImg()
                }
            }
        }
    }


    fun getStringFromContext(): String {
        return ContextStrings.resolve(null, target as Context)
    }

    override fun convert(value: Any?): Optional<*> {
        @Suppress("UNCHECKED_CAST")
        return Optional.ofNullable(
            target.let { delegate ->
                delegate as Converter<Any?, *>
                delegate.convert(value)
            }
        )
    }

    override fun stopLoading(p: PlayerEvent?) {
        val player = target as AudioPlayer
        // stop then reset returns the player to the idle state before listeners are told playback
        // ended.
        player.mediaPlayer.stop()
        player.mediaPlayer.reset()
        player.playListener.onPlayStateChanged(true)
    }

    override fun endLoad() {
        when (kind) {
            13 -> {
                target.let { fragment ->
                    fragment as NewTabAccountFragment
                    fragment.dismissLoadImg()
                }
            }

            else -> {
                target.let { fragment ->
                    fragment as TalentFragment
                    fragment.dismissLoadImg()
                }
            }
        }
    }

    override fun visitAnnotation(name: Name?, classId: ClassId): ArgumentVisitor? {
        return null
    }

    fun resolveClassDescriptor(javaClass: JavaClassRef): ClassDescriptor? {
        val classId = javaClass.fqName()
        val outerClass = javaClass.klass.declaringClass?.let(::JavaClassRef)
        val descriptor: ClassDescriptor? = if (outerClass != null) {
            // Nested classes are resolved through the declaring class's inner scope. This recurses
            // once per nesting level, and a null outer result makes the inner one null too.
            resolveClassDescriptor(outerClass)?.unsubstitutedInnerClassesScope
                ?.getContributedClassifier(javaClass.name(), LookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
        } else if (classId != null) {
            // Top-level classes are looked up in the first package fragment of their parent
            // package. Later fragments are not searched.
            CollectionUtils.firstOrNull(
                (target as PackageFragmentProvider).fragmentsOf(
                    classId.parent()
                )
            )?.let { fragment ->
                fragment.scope.javaScope.findClassByJavaClass(
                    javaClass.name(),
                    javaClass
                )
            }
        } else {
            null
        }


        return descriptor
    }

    override fun getContext(): Activity? {
        return when (kind) {
            13 -> {
                target.let { fragment ->
                    NewTabAccountFragment.getFragmentActivity(
                        fragment as NewTabAccountFragment
                    )
                }
            }

            else -> {
                target.let { fragment ->
                    (fragment as TalentFragment).activity
                }
            }
        }


    }

    override fun getLayout(): ViewGroup {
        return target.let { binding ->
            (binding as i0_2).c_4 as SmartRefreshLayout
        }
    }

    override fun getWebView(): WebView? {
        return target.let { binding ->
            (binding as i0_2).d as WebView?
        }
    }

    /**
     * Probes JSON, then ZIP, then GZIP, and returns the first that exists. Only non-temporary
     * names are checked.
     */
    fun getCachedFile(cacheKey: String): File? {
        val jsonFile =
            File(getCacheDir2(), buildCacheFileName(cacheKey, CacheFormat.JSON, false))
        if (jsonFile.exists()) return jsonFile

        val zipFile =
            File(getCacheDir2(), buildCacheFileName(cacheKey, CacheFormat.ZIP, false))
        if (zipFile.exists()) return zipFile

        val gzipFile =
            File(getCacheDir2(), buildCacheFileName(cacheKey, CacheFormat.GZIP, false))
        if (gzipFile.exists()) return gzipFile
        return null
    }

    fun getCacheDir2(): File {
        val dir = File(
            ((target as ContextHolder).context as Context).cacheDir,
            "lottie_network_cache"
        )
        // A plain file in the directory's place is removed first, otherwise mkdirs could not
        // create the directory.
        if (dir.isFile) dir.delete()
        if (!dir.exists()) dir.mkdirs()
        return dir
    }


    /**
     * A null target makes this a no-op.
     */
    fun hideKeyboard() {
        (target as View?)?.let { view ->
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }

    fun writeCacheFile(
        cacheKey: String,
        stream: InputStream,
        format: CacheFormat
    ): File {
        // The ".temp" name differs from the names getCachedFile probes, so a partly written file
        // is never returned as a cache hit.
        val file = File(
            getCacheDir2(),
            buildCacheFileName(cacheKey, format, true)
        )
        // Closes the caller's stream as well as the file, even when a read or write throws.
        stream.use { input ->
            file.outputStream().use { fileOut ->
                val buffer = ByteArray(1024)
                var len: Int
                while (input.read(buffer).also { len = it } != -1) {
                    fileOut.write(buffer, 0, len)
                }
                fileOut.flush()
            }
        }
        return file
    }

    fun requestEditorFocus() {
        val view = target as View? ?: return
        // An editor, or any view in edit mode, takes focus itself. Otherwise the window's current
        // focus is used, falling back to the content root.
        val focusedView: View? =
            (if (view.isInEditMode || view.onCheckIsTextEditor()) {
                view.requestFocus()
                view
            } else {
                view.rootView.findFocus()
            })
                ?: view.rootView.findViewById(
                    android.R.id.content
                )
        // The keyboard is requested only for a view whose window has focus. It is posted so it
        // runs after the current message.
        if (focusedView == null || !focusedView.hasWindowFocus()) return
        focusedView.post(
            ShowKeyboardTask(
                focusedView,
                0
            )
        )
    }

    override fun onPermissionResult(z: Boolean, permissionArray: Array<String?>) {
        target.let { fragment ->
            fragment as PictureSelectorSystemFragment
            if (z) {
                fragment.X()
            } else {
                fragment.handlePermissionDenied(permissionArray)
            }
        }

    }

    override fun onRefresh(refreshLayout: RefreshContainer) {
        target.let { activity ->
            activity as JYNewJoinShopActivity
            // Paging state is reset before loadData, so the reload starts from page 1.
            activity.currentPage = 1
            activity.pageNumber = 1
            activity.isLoading = false
            activity.loadData()
        }

    }

    override fun onShare() {
        android.support.v4.media.session.e_2.m()
        target.let {
            it as ProductDetailLoadCallback
            it.fragment.apply {
                showSharePopup(
                    this.goodDetailModel
                )
            }

        }
    }

    override fun onTabSelect(
        i: Int,
        tabView: View?,
        textView: TextView?,
        lottieAnimationView: LottieAnimationView?
    ) {
        target.let { activity ->
            activity as LookAtPurchaseActivity
            val adapter = (activity.mBinding.lookAtPurchaseViewPager as NoScrollViewPager).adapter
            // Ignores tabs past the adapter's page count and calls made before an adapter is set.
            if (adapter != null && i < adapter.count) {
                (activity.mBinding.lookAtPurchaseViewPager as NoScrollViewPager).currentItem = i
            }
        }
    }

    override fun onTabReselect(
        i: Int,
        tabView: View?,
        textView: TextView?,
        lottieAnimationView: LottieAnimationView?
    ) {

    }

    override fun visitEnum(name: Name?, classId: ClassId, entryName: Name) {

    }

    override fun openStream(path: String): InputStream? {
        val fetcher = target as BaseStreamLoader
        val rawStream: InputStream = fetcher.openStream(path)
        val ordinal = StreamType.of(path).ordinal
        // Only stream types with ordinal 1 or 2 are wrapped; all others are returned as opened.
        if (ordinal != 1 && ordinal != 2) {
            return rawStream
        }
        return WrappedInputStream(rawStream)
    }

    override fun applyTypeface(typeface: Typeface) {
        target.let { binding ->
            binding as com.google.android.material.internal.CollapsingTextHelper
            // Refreshes only when the typeface was applied.
            binding.setExpandedTypeface(typeface)
        }

    }

    override fun visitClassLiteral(desc: Name?, sig: ClassLiteral) {

    }

    override fun visitArray(desc: Name?): ArrayArgumentVisitor? {
        // Only the array argument named "b" is collected; every other name is skipped.
        return if ("b" == desc?.asString()) ArrayValueCollector(this, 2) else null
    }

    override fun visitEnd() {

    }

}
