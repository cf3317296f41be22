/*
 * Collects stateless static helpers, apart from the two mutable shared fields. detectVendorAdapter
 * picks a Provider implementation from Build.BRAND and falls back to system properties read
 * through getSystemProperty. parseTradeToken pulls a token out of a payment result string, and
 * saveTradeToken stores it in preferences. Further helpers cover Base32 encoding, argument checks,
 * duration formatting, content-resolver lookups, edge-effect pulls across API levels and locale
 * lookup by index. The request-parameter builders start either from SharedHelpers.requestParams
 * with a type/part pair or from commonParams, which the circle-post builders extend.
 */
package app.util2

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.EdgeEffect
import androidx.lifecycle.SharedHelpers
import app.contract.ViewFinder
import app.util3.DeviceUtils
import app.util.CommonUtils
import app.deviceid.HeytapIdProvider
import app.deviceid.ZuiDeviceIdReader
import app.network.NetworkHelper
import app.session.PaymentSession
import app.permission.ErrorReporter
import app.samsung.Codec
import app.tls.CryptoUtils
import app.vivo.VivoAdapter
import app.xiaomi.XiaomiAdapter
import com.eldetra.app.jf.JFApplication
import com.xiaomi.push.U_2
import com.xiaomi.push.service.I0_2
import java.util.Locale

object AppUtils {

    @JvmField
    var enabled = false

    /**
     * Holds a Provider for shared use; detectVendorAdapter returns its result and does not write
     * it here.
     */
    @JvmField
    var vendorAdapter: Provider? = null


    /**
     * Brand checks run in a fixed order, and the first match wins. The system-property test only
     * runs when no brand matched, so a Huawei-built device under an unlisted brand still gets the
     * same adapter as the Huawei brands. An empty or null brand returns null before any check
     * runs.
     */
    @JvmStatic
    fun detectVendorAdapter(): Provider? {
        val brand = Build.BRAND
        if (TextUtils.isEmpty(brand)) {
            return null
        }

        // 华为和荣耀
        if (brand.equals("huawei", ignoreCase = true) || brand.equals(
                "honor", ignoreCase = true
            ) || brand.equals("\u534e\u4e3a", ignoreCase = true)
        ) {
            return U_2()

            // 小米、Redmi、美图、黑鲨
        } else if (brand.equals("xiaomi", ignoreCase = true) || brand.equals(
                "redmi", ignoreCase = true
            ) || brand.equals("meitu", ignoreCase = true) || brand.equals(
                "\u5c0f\u7c73", ignoreCase = true
            ) || brand.equals("blackshark", ignoreCase = true)
        ) {
            return XiaomiAdapter()

            // vivo
        } else if (brand.equals("vivo", ignoreCase = true)) {
            return VivoAdapter()

            // OPPO、OnePlus、Realme
        } else if (brand.equals("oppo", ignoreCase = true) || brand.equals(
                "oneplus", ignoreCase = true
            ) || brand.equals("realme", ignoreCase = true)
        ) {
            // The flag is cleared before return, so the caller always receives an uninitialized
            // instance.
            val heytapIdProvider = HeytapIdProvider()
            heytapIdProvider.initialized = false
            return heytapIdProvider

            // 联想、ZUK
        } else if (brand.equals("lenovo", ignoreCase = true) || brand.equals(
                "zuk", ignoreCase = true
            )
        ) {
            // Both flags are reset so the reader starts neither initialized nor bound.
            val zui = ZuiDeviceIdReader()
            zui.initialized = false
            zui.bound = false
            return zui

            // nubia
        } else if (brand.equals("nubia", ignoreCase = true)) {
            return NetworkHelper(5)

            // 三星
        } else if (brand.equals("samsung", ignoreCase = true)) {
            return Codec()

            // 按系统属性识别华为
        } else {
            // getSystemProperty yields an empty string on failure, so a reflection error counts as
            // "not present" and does not throw.
            val emuiVersion = getSystemProperty("ro.build.version.emui")
            val hwSdkVersion = getSystemProperty("hw_sc.build.platform.version")
            if (!TextUtils.isEmpty(emuiVersion) || !TextUtils.isEmpty(hwSdkVersion)) {
                return U_2()
            }

            // 魅族
            if (brand.equals("meizu", ignoreCase = true) || brand.equals(
                    "mblu", ignoreCase = true
                )
            ) {
                // Only meizu and mblu reach here after the property check; any other brand gets
                // null.
                return I0_2()
            }

            return null
        }
    }

    /**
     * Splits on ';' and then on '&'. For "a;result={x&trade_token=\"abc\"&y};b", the
     * "result={...}" segment is trimmed of its first 8 characters and last brace, and its
     * "trade_token" field yields abc. The break only ends the inner loop, so when several result
     * segments carry a token, the last one found wins. With no match, the method returns null.
     */
    @JvmStatic
    fun parseTradeToken(str: String?): String? {
        var tradeToken: String? = null
        if (TextUtils.isEmpty(str)) {
            return null
        }

        // e.g. ...;result={...&trade_token="xxx"&...};...
        val segments: Array<String?> =
            str!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var i: Int = 0
        val j: Int = segments.size
        while (i < j) {
            if (segments[i]!!.startsWith("result={") && segments[i]!!.endsWith("}")) {
                /// ...&trade_token="xxx"&...
                val key: String? = segments[i]!!.substring(8, segments[i]!!.length - 1)
                val result: Array<String?> =
                    key!!.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var m: Int = 0
                val n: Int = result.size
                while (m < n) {
                    // The quoted form is tested first. substring(13) drops the 13-character
                    // prefix, including the opening quote, and length - 1 drops the closing quote.
                    // An unquoted value falls to the next branch and keeps everything after the
                    // 12-character prefix.
                    if (result[m]!!.startsWith("trade_token=\"") && result[m]!!.endsWith("\"")) {
                        /// xxx
                        tradeToken = (result[m])!!.substring(13, (result[m])!!.length - 1)
                        break
                    } else if (result[m]!!.startsWith("trade_token=")) {
                        /// xxx
                        tradeToken = (result[m])!!.substring(12)
                        break
                    }

                    m++
                }
            }
            i++
        }

        return tradeToken
    }

    // Input is zero-padded to whole 5-byte groups; the output is padded with '='.
    @JvmStatic
    fun base32Encode(bytes: ByteArray): String {
        // The padding is the count of '=' signs for the leftover bytes r = size % 5: r=0→0, 1→6
        // (6.4 truncated), 2→4, 3→3, 4→1. The same number also sizes the zero fill, which always
        // covers the bytes the last group reads.
        val padding = (8.0 - bytes.size % 5 * 1.6).toInt() % 8
        val inBuffer = ByteArray(bytes.size + padding)
        System.arraycopy(bytes, 0, inBuffer, 0, bytes.size)
        val sb = StringBuilder()
        var i = 0
        while (i < bytes.size) {
            // Packs five bytes into a 40-bit Long. Each of the eight appends below takes the next
            // 5 bits from the top, so one 5-byte group gives 8 characters.
            val bits = ((inBuffer[i].toLong() and 0xffL) shl 32) + ((inBuffer[i + 1].toLong() and 0xffL) shl 24) + ((inBuffer[i + 2].toInt() and 0xff) shl 16) + ((inBuffer[i + 3].toInt() and 0xff) shl 8) + (inBuffer[i + 4].toInt() and 0xff)
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(bits shr 35 and 0x1fL).toInt()])
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(bits shr 30 and 0x1fL).toInt()])
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(bits shr 25 and 0x1fL).toInt()])
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(bits shr 20 and 0x1fL).toInt()])
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(bits shr 15 and 0x1fL).toInt()])
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(bits shr 10 and 0x1fL).toInt()])
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(bits shr 5 and 0x1fL).toInt()])
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUV"[(bits and 0x1fL).toInt()])
            i += 5
        }
        // For a 1-byte input, the loop emits 8 characters. The last 6 come from zero fill and are
        // replaced by "======", giving 2 characters plus 6 '='.
        return sb.substring(0, sb.length - padding) + "======".substring(0, padding)
    }

    @JvmStatic
    fun saveTradeToken(session: PaymentSession, context: Context, tradeToken: String?) {
        try {
            val token = parseTradeToken(tradeToken)
            // A non-empty token is logged only as "***". Nothing is written to preferences when
            // the parse yields null or empty.
            CryptoUtils.notifyUpdate("mspl", "trade token: " + if (TextUtils.isEmpty(token)) token else "***")
            if (!TextUtils.isEmpty(token)) {
                ViewFinder.saveString(session, context, "pref_trade_token", token)
            }
        } catch (ex: Throwable) {
            ErrorReporter.report(session, "biz", "SaveTradeTokenError", ex)
            CryptoUtils.logStackTrace(ex)
        }
    }

    /**
     * Calls the static SystemProperties.get(String) by reflection, hence the null receiver. Any
     * failure, such as a missing class or method, returns "".
     */
    @JvmStatic
    fun getSystemProperty(str: String?): String? {
        var valueStr: String?
        try {
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getDeclaredMethod("get", String::class.java)
            valueStr = get.invoke(null, str) as String?
        } catch (e: Throwable) {
            valueStr = ""
        }
        return valueStr
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, errorMessage: String?) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    /**
     * Zero passes; only negatives throw, and the exception carries no message.
     */
    @JvmStatic
    fun checkNonNegative(value: Int) {
        if (value < 0) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun checkNotNull(reference: Any?, errorMessage: String?) {
        if (reference == null) {
            throw NullPointerException(errorMessage)
        }
    }


    @JvmStatic
    fun auctionBehindNumParams(id: String?): HashMap<String, String?> {
        val map: HashMap<String, String?> = SharedHelpers.requestParams("type", "adv", "part", "auction_behind_num")
        // A null or empty id is sent as "", so the "id" key is always present.
        if (!TextUtils.isEmpty(id)) {
            map["id"] = id
        } else {
            map["id"] = ""
        }
        return map
    }

    /**
     * Rounds half away from zero to the nearest unit. For example, 1,499,999 ns gives (1,499,999 +
     * 500,000) / 1,000,000 = 1 ms, and -1,500 ns gives (-1,500 - 500) / 1,000 = -2 µs. The 999,500
     * and 999,500,000 thresholds move values that would round to 1000 of a unit up to the next
     * unit. The "s " suffix has a trailing space so all units are two characters wide before
     * right-aligning to 6.
     */
    @JvmStatic
    fun formatDuration(ns: Long): String {
        val s = when {
            ns <= -999500000L -> "${(ns - 500000000) / 1000000000} s "
            ns <= -999500L -> "${(ns - 500000) / 1000000} ms"
            ns <= 0L -> "${(ns - 500) / 1000} \u00b5s"
            ns < 999500L -> "${(ns + 500) / 1000} \u00b5s"
            ns < 999500000L -> "${(ns + 500000) / 1000000} ms"
            else -> "${(ns + 500000000) / 1000000000} s "
        }
        return String.format("%6s", s)
    }

    @JvmStatic
    fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        val projection = arrayOf("_data")
        var cursor: Cursor? = null
        try {
            // The method returns the "_data" value of the first row only. With a null cursor or no
            // rows, it returns "".
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"))
            }
        } catch (e: IllegalArgumentException) {
            Locale.getDefault()
            e.message
        } finally {
            cursor?.close()
        }
        return ""
    }

    @JvmStatic
    fun getEdgeEffectDistance(effect: EdgeEffect): Float {
        // API 31 and above report the stretch distance; older levels have none, so 0 is returned.
        if (Build.VERSION.SDK_INT >= 31) {
            return androidx.core.widget.EdgeEffectCompat.getDistance(effect)
        }
        return 0.0f
    }

    /**
     * Indexes 1–13 map to the listed locales; 0, negatives and anything above 13 fall back to
     * Locale.CHINESE.
     */
    @JvmStatic
    fun getLocale(languageIndex: Int): Locale {
        return when (languageIndex) {
            1 -> Locale.TRADITIONAL_CHINESE
            2 -> Locale.ENGLISH
            3 -> Locale.KOREA
            4 -> Locale.GERMANY
            5 -> Locale.FRANCE
            6 -> Locale.JAPAN
            7 -> Locale("vi")
            8 -> Locale("es", "ES")
            9 -> Locale("pt", "PT")
            10 -> Locale("ar", "AE")
            11 -> Locale("ru", "RU")
            12 -> Locale("cs", "CZ")
            13 -> Locale("kk", "KZ")
            else -> Locale.CHINESE
        }
    }

    @JvmStatic
    fun commonParams(): HashMap<String, String> {
        val map: HashMap<String, String> = SharedHelpers.mapOfTwo("id", "YOUR_APP_ID", "key", "YOUR_APP_KEY")
        // uid is added only when an account exists and SharedHelpers.isNotSignedIn() is false.
        if (JFApplication.getInstance().account != null && !SharedHelpers.isNotSignedIn()) {
            map["uid"] = JFApplication.getInstance().account!!.appid
        }
        if (DeviceUtils.isPad()) {
            map["source"] = "android_pad"
        } else {
            map["source"] = "android"
        }
        map["version"] = CommonUtils.getVersionName(JFApplication.getInstance().applicationContext)
        return map
    }

    /** Likes a circle post: the post, as the callers hand it over (no line names the request). */
    @JvmStatic
    fun likeParams(weiboId: String?): HashMap<String, String> {
        val map = commonParams()
        map["weibo_id"] = weiboId ?: ""
        return map
    }

    /** Takes back the like of a circle post: the same map as the like's (no line names the request). */
    @JvmStatic
    fun unlikeParams(weiboId: String?): HashMap<String, String> = likeParams(weiboId)

    /** Records one forward of a circle post and where it went. */
    @JvmStatic
    fun forwardParams(weiboId: String?, source: String?): HashMap<String, String> {
        // Starts from the like map, so the "source" set by commonParams ("android" or
        // "android_pad") is overwritten with the given source, or "" for null.
        val map = likeParams(weiboId)
        map["source"] = source ?: ""
        return map
    }

    @JvmStatic
    fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        // Below API 31, the pull is applied through onPull, and the whole delta is reported as
        // consumed.
        if (Build.VERSION.SDK_INT >= 31) {
            return androidx.core.widget.EdgeEffectCompat.onPullDistance(effect, deltaDistance, displacement)
        }
        androidx.core.widget.EdgeEffectCompat.onPull(effect, deltaDistance, displacement)
        return deltaDistance
    }

    @JvmStatic
    fun auctionListParams(start: Int, status: Int, className: String?): HashMap<String, String?> {
        val map: HashMap<String, String?> = SharedHelpers.requestParams("type", "adv", "part", "auction_list")
        map["start"] = start.toString()
        // Page size is fixed at 20 here, in myAuctionParams and in storeVrListParams.
        map["limit"] = 20.toString()
        map["status"] = status.toString()
        // A null or empty className is sent as "", so "class_name" is always present.
        if (!TextUtils.isEmpty(className)) {
            map["class_name"] = className
        } else {
            map["class_name"] = ""
        }
        return map
    }

    @JvmStatic
    fun myAuctionParams(status: Int, start: Int): HashMap<String, String?> {
        val map: HashMap<String, String?> = SharedHelpers.requestParams("type", "adv", "part", "my_auction")
        map["status"] = status.toString()
        map["start"] = start.toString()
        map["limit"] = 20.toString()
        return map
    }

    @JvmStatic
    fun goodsBannerParams(goodsClass: String?): HashMap<String, String?> {
        val map: HashMap<String, String?> = SharedHelpers.requestParams("type", "goods", "part", "goodsList_banner")
        // Unlike the auction builders, this stores the argument as given, so a null goodsClass
        // becomes a null value in the map. storeVrListParams does the same for order and class.
        map["goods_class"] = goodsClass
        return map
    }

    @JvmStatic
    fun storeVrListParams(start: Int, order: String?, className: String?): HashMap<String, String?> {
        val map: HashMap<String, String?> = SharedHelpers.requestParams("type", "store", "part", "store_vr_list")
        map["limit"] = "20"
        map["start"] = start.toString()
        map["order"] = order
        map["class"] = className
        return map
    }

}
