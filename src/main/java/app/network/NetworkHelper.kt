/*
 * Gathers unrelated helpers behind one class. Static functions in the companion update shared
 * push-manager state on network and socket events, encode OkHttp protocol lists, locate native
 * libraries inside the app's base and split APKs, and delete emoji spans around the cursor. An
 * instance implements many listener, logging, color and picture-selector interfaces at once, and
 * only toString looks at the constructor's type. The network and socket handlers read and write
 * atomic fields of the object held by j1_2.a, then post follow-up tasks to the Handler stored in
 * its e field.
 */
package app.network

import app.push.PushLogger
import android.view.inputmethod.InputConnection
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import androidx.emoji2.text.EmojiSpan
import app.resource.ResourceManager
import app.util2.Provider
import app.event.EventListener
import app.services.ServiceListener
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper
import com.xiaomi.push.b1_2
import com.xiaomi.push.h1_2
import com.xiaomi.push.i1_2
import com.xiaomi.push.j1_2
import com.xiaomi.push.k1
import com.xiaomi.push.v3
import com.xiaomi.push.w2_2
import com.xiaomi.push.w_2
import com.xiaomi.push.x_2
import app.transition.ColorEvaluator
import app.transition.ColorInterpolator
import app.transition.ColorResult
import app.banner.BannerPageChangeListener
import app.diagnostics.LogSink
import app.logger.Logger
import okio.Buffer
import app.permission.FragmentHelper
import com.luck.picture.lib.basic.IBridgeLoaderFactory
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.ExtendLoaderEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.luck.picture.lib.engine.SandboxFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.engine.VideoPlayerEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Protocol
import okhttp3.Response
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.PrintStream
import java.net.Socket
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import java.util.regex.Pattern
import java.util.zip.ZipFile

/**
 * Apart from type, an instance holds no state, and no instance method writes a field, so one
 * instance can be handed to several of these APIs at once.
 */
class NetworkHelper(type: Int) : BannerPageChangeListener, EventListener, Provider, LogSink, ServiceListener,
    Callback, ColorEvaluator, Logger, PictureSelectorEngine {

    val type: Int = type

    companion object {
        const val DEFAULT: Int = 0

        /**
         * 网络改变触发事件
         */
        @JvmStatic
        fun onNetworkChanged(context: x_2?) {
            PushLogger.log("HwKaMgr", "[network] network change")
            // Steps run in a fixed order, and each failure logs the same message and returns
            // early. First the flag in manager.l is refreshed from v3.m(); if that throws, nothing
            // else is updated.
            val manager: k1 = j1_2.a
            try {
                (manager.l as AtomicBoolean).set(v3.m())
            } catch (th: Throwable) {
                AiCreateHelper.logThrowable("[network]  exception occurred when network changed, exception: ", "HwKaMgr", th)
                return
            }
            // k receives the result of w_2.o(context). The value read back right after is what the
            // log shows and what the posted i1_2 task is built with.
            val mobileConnected = manager.k as AtomicBoolean
            try {
                mobileConnected.set(w_2.o(context))
                PushLogger.log("HwKaMgr", "[network] network is change. isMobileNetworkConnected:" + mobileConnected.get())
                val isMobileConnected = mobileConnected.get()
                // Without a handler in e the flags are still stored but no task is posted. The
                // posted task runs later on that handler, after this method has returned.
                val handler = manager.e as Handler?
                if (handler != null) {
                    handler.post(
                        i1_2(
                            manager,
                            2, isMobileConnected
                        )
                    )
                }
                val mobileTime: b1_2 = b1_2.a
                try {
                    // w_2.o is called a second time here rather than reusing isMobileConnected, so
                    // the stored time follows the second answer. On true, MOBILE_NETWORK_TIME
                    // becomes elapsedRealtime (time since boot, counting sleep); on false it is
                    // reset to 0.
                    if (w_2.o(context)) {
                        mobileTime.updateTime(
                            "MOBILE_NETWORK_TIME",
                            mobileTime.mobileNetworkTime as AtomicLong,
                            SystemClock.elapsedRealtime()
                        )
                    } else {
                        mobileTime.updateTime("MOBILE_NETWORK_TIME", mobileTime.mobileNetworkTime as AtomicLong, 0L)
                    }
                } catch (th: Throwable) {
                    AiCreateHelper.logThrowable("[network]  exception occurred when network changed, exception: ", "HwKaMgr", th)
                    return
                }
            } catch (th: Throwable) {
                AiCreateHelper.logThrowable("[network]  exception occurred when network changed, exception: ", "HwKaMgr", th)
                return
            }
        }

        /**
         * socket connected
         */
        @JvmStatic
        fun onSocketConnected(socket: Socket?) {
            PushLogger.log("HwKaMgr", "[socket] socket connected")
            val manager: k1 = j1_2.a
            // The whole update is skipped when e holds no handler, so in that case even a null
            // socket goes unlogged.
            if ((manager.e as Handler?) != null) {
                if (socket == null) {
                    PushLogger.log("HwKaMgr", "[socket] socket is null when socket connected")
                    return
                }
                val localAddress = socket.localAddress
                val inetAddress = socket.inetAddress
                // Both addresses are needed, and getInetAddress returns null for an unconnected
                // socket. When either is missing nothing is stored and the flag in i keeps its old
                // value.
                if (localAddress == null || inetAddress == null) {
                    PushLogger.log("HwKaMgr", "[socket] local address or inet address is null when socket connected")
                } else {
                    (manager.i as AtomicBoolean).set(true)
                    // The atomics b, f, c and g are all written before h1_2 is posted, so that
                    // task sees this connection's source and target. hostAddress gives the numeric
                    // IP text.
                    val sourceAddress = manager.b as AtomicReference<String?>
                    sourceAddress.set(localAddress.hostAddress)
                    val sourcePort = manager.f as AtomicInteger
                    sourcePort.set(socket.localPort)
                    val targetAddress = manager.c as AtomicReference<String?>
                    targetAddress.set(inetAddress.hostAddress)
                    val targetPort = manager.g as AtomicInteger
                    targetPort.set(socket.port)
                    PushLogger.log(
                        "HwKaMgr", "[socket] update address info, source=" + sourceAddress.get()
                                + ":" + sourcePort.get() + ", target=" + targetAddress.get()
                                + ":" + targetPort.get()
                    )
                    (manager.e as Handler).post(
                        h1_2(
                            manager,
                            socket, 0
                        )
                    )
                }
            }
        }

        //convert protocol
        @JvmStatic
        fun protocolNames(protocols: List<Protocol>): List<String> {
            // HTTP/1.0 is dropped, and toString yields each protocol's wire name. For example,
            // [HTTP_1_0, HTTP_1_1, HTTP_2] gives ["http/1.1", "h2"].
            return protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
        }

        /**
         * 安全关闭，忽略 IOException
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // Null is a no-op and only IOException is swallowed; any other exception thrown by
            // close still propagates.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // Ignore.
                }
            }
        }

        /**
         * Returns the length-prefixed encoding of the names of `protocols`.
         */
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            // Each name is written as one length byte followed by its UTF-8 text, the layout used
            // for ALPN protocol lists. For example, [HTTP_1_1, HTTP_2] becomes
            // 8,'h','t','t','p','/','1','.','1',2,'h','2', 12 bytes. writeByte keeps only the low
            // 8 bits of the length.
            val data = Buffer()
            for (protocol in protocolNames(protocols)) {
                data.writeByte(protocol.length) // Name length.
                data.writeUtf8(protocol) // Name.
            }
            // Reading the full size drains the buffer into a fresh array.
            return data.readByteArray(data.size)
        }

        /**
         * Attempts to locate the specified library in the application's APKs.
         *
         * @param context          The application context
         * @param supportedAbis    List of ABIs to check for
         * @param libname          The name of the library
         * @param logger           Logger of the lookup
         * @return The zip file and entry of the library, or null if it is not found
         */
        @JvmStatic
        fun findLibraryInApks(
            context: Context,
            supportedAbis: Array<String>,
            libname: String?,
            logger: ResourceManager
        ): w2_2? {
            // APKs are searched in getApkPaths order, base first, and the first match returns at
            // once.
            for (apk in getApkPaths(context)) {
                var zipFile: ZipFile? = null
                var retries = 0
                // Opening is tried up to five times; an APK that fails all five is skipped.
                while (zipFile == null && retries < 5) {
                    try {
                        zipFile = ZipFile(File(apk), ZipFile.OPEN_READ)
                    } catch (ioe: IOException) {
                        ++retries
                    }
                }
                if (zipFile == null) continue
                retries = 0
                while (retries < 5) {
                    // ABIs are tried in the order given, so the earliest listed ABI with the entry
                    // wins. For example, arm64-v8a with libfoo.so looks for
                    // lib/arm64-v8a/libfoo.so on Android's '/' separator.
                    for (supportedAbi in supportedAbis) {
                        val libpath = "lib" + File.separatorChar + supportedAbi +
                                File.separatorChar + libname
                        ResourceManager.log("Looking for %s in APK %s...", libpath, apk)
                        val entry = zipFile.getEntry(libpath)
                        if (entry != null) {
                            // On a hit the ZipFile stays open, stored in c with the entry in d, so
                            // the receiver of the result must close it. Only APKs without a match
                            // are closed here.
                            val libraryEntry = w2_2(8)
                            libraryEntry.c = zipFile
                            libraryEntry.d = entry
                            return libraryEntry
                        }
                    }
                    ++retries
                }
                try {
                    zipFile.close()
                } catch (ioe: IOException) {
                    // Ignored
                }
            }
            // null means no APK holds the library under any of the given ABIs.
            return null
        }

        /**
         * Determine the supported ABI name list by checking the APKs for an existing library.
         *
         * @param context   The application context
         * @param libname   The name of the library, e.g. "libfoo.so"
         * @return          A list of supported ABI names to check, empty if no results are found
         */
        @JvmStatic
        fun findLibraryAbis(context: Context, libname: String?): Array<String> {
            val separator = File.separatorChar
            // The pattern must match a whole entry name lib/<abi>/<libname>, capturing the single
            // path segment between. For example, lib/x86_64/libfoo.so adds x86_64, while an entry
            // one folder deeper does not match.
            val pattern = Pattern.compile(
                "lib" + separator + "([^\\" + separator + "]*)" + separator + libname
            )
            // A set, so an ABI found in several APKs is listed once; the order of the returned
            // array is not defined.
            val result = HashSet<String>()
            for (apk in getApkPaths(context)) {
                val zipFile: ZipFile = try {
                    ZipFile(File(apk), ZipFile.OPEN_READ)
                } catch (ioe: IOException) {
                    // Unlike findLibraryInApks, an APK that fails to open is skipped at once, with
                    // no retry.
                    continue
                }
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val matcher = pattern.matcher(entries.nextElement().name)
                    if (matcher.matches()) result.add(matcher.group(1))
                }
                closeQuietly(zipFile)
            }
            return result.toTypedArray()
        }

        /**
         * Deletes every EmojiSpan touching the range around a collapsed cursor, widening the
         * deletion to each span's full extent. Returns true only when such a span was found and
         * removed. A selection, a missing cursor, null text or a negative length returns false and
         * leaves the text unchanged.
         */
        @JvmStatic
        fun deleteEmojiAround(
            editor: InputConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var start: Int
            var deleted = false
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                start = Selection.getSelectionStart(editable)
                var end = Selection.getSelectionEnd(editable)
                if (start == -1 || end == -1 || start != end) {
                    return deleted
                }
                //先计算查询起始点
                if (inCodePoints) {
                    // 按码点向前移动，遇到不成对的代理字符时为 -1
                    var remainingBefore: Int = Math.max(beforeLength, 0)
                    val textLength: Int = editable.length
                    // Walks back beforeLength code points. A low surrogate sets
                    // waitingHighSurrogate, and the next char must be its high surrogate for the
                    // pair to count once. For example, with "a" plus one emoji pair, cursor 3 and
                    // beforeLength 1, the walk passes the low surrogate at 2 and the high at 1,
                    // ending at start 1.
                    if (start >= 0 && textLength >= start && remainingBefore >= 0) {
                        var waitingHighSurrogate = false
                        while (true) {
                            if (remainingBefore == 0) break
                            start--
                            if (start < 0) {
                                // Running off the front stops at 0 when fewer code points exist
                                // than asked. A low surrogate left waiting at index 0 has no
                                // partner and gives -1.
                                start = if (waitingHighSurrogate) -1 else 0
                                break
                            }
                            val ch = editable.get(start)
                            if (waitingHighSurrogate) {
                                if (!Character.isHighSurrogate(ch)) {
                                    start = -1
                                    break
                                }
                                waitingHighSurrogate = false
                                remainingBefore--
                            } else if (!Character.isSurrogate(ch)) {
                                remainingBefore--
                            } else if (Character.isHighSurrogate(ch)) {
                                // A high surrogate met before its low surrogate is unpaired, and
                                // the walk fails.
                                start = -1
                                break
                            } else {
                                waitingHighSurrogate = true
                            }
                        }
                    } else {
                        start = -1
                    }
                    // 按码点向后移动，遇到不成对的代理字符时为 -1
                    var remainingAfter: Int = Math.max(afterLength, 0)
                    val textLength2: Int = editable.length
                    // Forward walk: a high surrogate advances end and must be followed by a low
                    // surrogate before the code point counts. Reaching the end mid-pair, or
                    // meeting a lone low surrogate, gives -1.
                    if (end >= 0 && textLength2 >= end && remainingAfter >= 0) {
                        var waitingLowSurrogate = false
                        while (true) {
                            if (remainingAfter == 0) break
                            if (end >= textLength2) {
                                if (waitingLowSurrogate) {
                                    end = -1
                                }
                                break
                            }
                            val ch = editable.get(end)
                            if (waitingLowSurrogate) {
                                if (!Character.isLowSurrogate(ch)) {
                                    end = -1
                                    break
                                }
                                waitingLowSurrogate = false
                                remainingAfter--
                                end++
                            } else if (!Character.isSurrogate(ch)) {
                                remainingAfter--
                                end++
                            } else if (Character.isLowSurrogate(ch)) {
                                end = -1
                                break
                            } else {
                                end++
                                waitingLowSurrogate = true
                            }
                        }
                    } else {
                        end = -1
                    }
                    // A broken pair on either side aborts without deleting anything.
                    if (start == -1 || end == -1) {
                        return deleted
                    }
                } else {
                    // In char units the range is just clamped to the text. For example, cursor 5
                    // with beforeLength 10 and afterLength 2 in 6 chars gives [0, 6].
                    start = Math.max(start - beforeLength, 0)
                    end = Math.min(end + afterLength, editable.length)
                }

                //从编辑器中查询
                val spans = editable.getSpans(
                    start,
                    end, EmojiSpan::class.java
                )
                if (spans != null && spans.isNotEmpty()) {
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        start = Math.min(spanStart, start)
                        end = Math.max(spanEnd, end)
                    }
                    // The clamps keep span bounds within the text. beginBatchEdit and endBatchEdit
                    // wrap the delete so the editor receives it as one edit.
                    val deleteStart: Int = Math.max(start, 0)
                    val deleteEnd: Int = Math.min(end, editable.length)
                    editor.beginBatchEdit()
                    editable.delete(deleteStart, deleteEnd)
                    editor.endBatchEdit()
                    deleted = true
                    return deleted
                }
            }
            return deleted
        }

        /**
         * Returns an array containing the absolute paths to the application's APK files.
         */
        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            // The base APK comes first, followed by any split APKs in the order the system lists
            // them. For example, two splits give a three-element array.
            var result: Array<String>
            val applicationInfo = context.applicationInfo
            val splitSourceDirs = applicationInfo.splitSourceDirs

            if (splitSourceDirs != null && splitSourceDirs.isNotEmpty()) {
                val paths = arrayOfNulls<String>(splitSourceDirs.size + 1)
                paths[0] = applicationInfo.sourceDir
                System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.size)
                // The cast relies on every slot being filled: index 0 by sourceDir and the rest by
                // arraycopy.
                @Suppress("UNCHECKED_CAST")
                result = paths as Array<String>
            } else {
                result = arrayOf<String>(applicationInfo.sourceDir)
            }
            return result
        }

    }

    /**
     * Only type 6 replaces the default. It returns a fixed text with every listed push switch
     * false, whatever the settings. Other types fall back to Any.toString.
     */
    override fun toString(): String {
        when (type) {
            6 -> {
                val sbtmp = StringBuffer("PushConfiguration{")
                sbtmp.append("Region:")
                sbtmp.append("China")
                sbtmp.append(",mOpenHmsPush:").append(false)
                sbtmp.append(",mOpenFCMPush:").append(false)
                sbtmp.append(",mOpenCOSPush:").append(false)
                sbtmp.append(",mOpenFTOSPush:").append(false)
                sbtmp.append("}")
                return sbtmp.toString()
            }

            else -> {}
        }
        return super.toString()
    }

    override fun isStringOrNull(obj: Any?): Boolean {
        return obj is String || obj == null
    }

    /**
     * Linear interpolation, truncated toward zero by toInt. For example, fraction 0.5 from 10 to
     * 25 gives 17.5, returned as 17. Both bounds go through a Number cast, so a null bound throws.
     */
    override fun interpolate(fraction: Float, startValue: Float?, endValue: Float?): Any {
        val startInt = (startValue as Any? as Number).toFloat()
        return (startInt + fraction * ((endValue as Any? as Number).toFloat() - startInt)).toInt()
    }

    override fun computeColor(fraction: Float, startValue: Float, endValue: Float): ColorResult {
        // Splits the transition at midValue from AiCreateHelper.lerp. The first result runs from
        // start to midValue with 255 then 0, the second from midValue to end with 0 then 255, both
        // at the same fraction. The flag is always false.
        val midValue = AiCreateHelper.lerp(endValue, startValue, 0.35f, startValue)
        return ColorResult(
            ColorInterpolator.interpolate(startValue, midValue, fraction, 255, 0),
            ColorInterpolator.interpolate(midValue, endValue, fraction, 0, 255),
            false
        )
    }

    /**
     * Both callbacks do nothing, so a call enqueued with this callback has its response and any
     * failure dropped.
     */
    override fun onFailure(call: Call, e: IOException) {

    }

    override fun onResponse(call: Call, response: Response) {
    }

    /**
     * 通过 nubia 的 ContentProvider 读取 OAID
     */
    override fun getDeviceId(context: Context?): String? {
        // A null context, a null cursor or an empty result all give null. Only the first row is
        // read, from the device_ids_grndid column, and the cursor is closed afterwards.
        var oaid: String? = null
        if (context == null) {
            return null
        }
        val uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
        val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
        if (cursor != null) {
            if (cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("device_ids_grndid"))
            }
            cursor.close()
        }
        return oaid
    }

    override fun logMessage(level: Level, message: String) {
        // Writes to standard output with the level in brackets, e.g. [INFO] started.
        println("[" + level + "] " + message)
    }

    /**
     * 自动输出堆栈
     */
    override fun logThrowable(level: Level, message: String, thrown: Throwable) {
        // The message line and the stack trace go to the same System.out stream, so they print
        // together.
        val out: PrintStream = System.out
        out.println("[" + level + "] " + message)
        thrown.printStackTrace(out)
    }
    // PictureSelectorEngine (type 12, the application's): the engines the picture selector falls
    // back on when it is restored without its settings. The app sets only an image loader.
    override fun createImageLoaderEngine(): ImageEngine = FragmentHelper.GlideEngine

    override fun createCompressEngine(): CompressEngine? = null

    override fun createCompressFileEngine(): CompressFileEngine? = null

    override fun createLoaderDataEngine(): ExtendLoaderEngine? = null

    override fun createVideoPlayerEngine(): VideoPlayerEngine<*>? = null

    override fun onCreateLoader(): IBridgeLoaderFactory? = null

    override fun createSandboxFileEngine(): SandboxFileEngine? = null

    override fun createUriToFileTransformEngine(): UriToFileTransformEngine? = null

    override fun createLayoutResourceListener(): OnInjectLayoutResourceListener? = null

    override fun getResultCallbackListener(): OnResultCallbackListener<LocalMedia>? = null
}
