/*
 * Stateless helpers that close XmlSerializer elements, read numbers from XmlPull text, build
 * strings into builders the caller passes in, and send the result to one of several logging
 * libraries. Each method does one small step. The caller keeps ownership of the StringBuilder or
 * serializer it passes. Most appenders change that builder and return its whole content, not just
 * the new part. No state is kept between calls.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.util.Base64
import app.push.PushLogger
import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner
import com.huawei.hms.support.log.HMSLog
import com.huawei.secure.android.common.ssl.util.e_2
import com.taobao.weex.utils.WXLogUtils
import com.tencent.beacon.pack.a_2
import com.tencent.mm.opensdk.utils.Log
import com.tencent.open.utils.m_2
import com.umeng.commonsdk.debug.UMLogUtils
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlSerializer

/**
 * 共享辅助方法集合（XmlPull / 日志 / 通用工具）。
 */
object AiCreateHelper {
    /**
     * Writes the value as element text and then closes the element, so a matching startTag with
     * the same namespace and name must already be open; a null value is written as the text
     * "null".
     */
    fun writeTextElement(value: String?, serializer: XmlSerializer, namespace: String?, prefix: String?) {
        serializer.text(value.toString())
        serializer.endTag(namespace, prefix)
    }

    /**
     * Appends the full stack trace after whatever the builder already holds, then logs the whole
     * builder content under tag str.
     */
    fun logStackTrace(e: Throwable, stringBuilder: StringBuilder, str: String) {
        stringBuilder.append(WXLogUtils.getStackTrace(e))
        WXLogUtils.e(str, stringBuilder.toString())
    }

    /**
     * True only when the view-model path equals str exactly; the page listener and task collector
     * use this to choose behaviour per prompt endpoint.
     */
    @JvmStatic
    fun isServerPath(activity: AiImageCreateActivity, str: String): Boolean {
        return activity.viewModule.serverPathName == str
    }

    fun logExceptionMessage(e: Exception, stringBuilder: StringBuilder, str: String) {
        stringBuilder.append(e.message)
        Log.e(str, stringBuilder.toString())
    }

    /**
     * Reads the character at the sum of the three offsets; for example 10, 2 and 1 read index 13.
     */
    fun lexerCharAt(i: Int, i2: Int, i3: Int, base: JSONLexerBase): Char {
        return base.charAt(i + i2 + i3)
    }

    fun scannerCharAt(i: Int, i2: Int, i3: Int, scanner: JSONScanner): Char {
        return scanner.charAt(i + i2 + i3)
    }

    /**
     * Computes (f - x) * f2 + y; for example f = 5, x = 1, f2 = 2 and y = 3 give 11.
     */
    @JvmStatic
    fun lerp(f: Float, x: Float, f2: Float, y: Float): Float {
        return (f - x) * f2 + y
    }

    /**
     * Advances the parser by one event and parses that event's text, so the next event must be
     * text that holds a number; otherwise toFloat throws NumberFormatException.
     */
    fun nextFloat(parser: XmlPullParser): Float {
        parser.next()
        return parser.text.toFloat()
    }

    /**
     * An Int's hashCode is the value itself, so this is (i + i2) * i3; for example 3, 4 and 5 give
     * 35, and large inputs wrap silently on overflow.
     */
    fun combineHash(i: Int, i2: Int, i3: Int): Int {
        return (i.hashCode() + i2) * i3
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so true, 0 and 31 give 1231 * 31 =
     * 38161.
     */
    fun combineHashBoolean(i: Int, i2: Int, z: Boolean): Int {
        return (z.hashCode() + i) * i2
    }

    /**
     * Same contract as nextFloat but parsed with toInt, so decimal text such as 1.5 also throws
     * NumberFormatException.
     */
    fun nextInt(parser: XmlPullParser): Int {
        parser.next()
        return parser.text.toInt()
    }

    /**
     * Creates an empty a_2.a_3, passes it to pack.a and returns that same instance.
     */
    fun unpackInto(pack: a_2): a_2.a_3 {
        val target = a_2.a_3()
        pack.a(target)
        return target
    }

    /**
     * Wraps the owner class, property name, signature string and flags in a PropertyReference1Impl
     * and lets the factory produce the property reference.
     */
    fun createKClass(cls: Class<*>, str2: String, str3: String, i2: Int, factory: kotlin.jvm.internal.ReflectionFactory) =
        factory.property1(kotlin.jvm.internal.PropertyReference1Impl(cls, str2, str3, i2))

    /**
     * The order is start, size, end, index; for example size 3, index 1, "[" and "/" give "[3/1".
     */
    fun buildIndexedString(size: Int, index: Int, start: String, end: String): String {
        return StringBuilder(start).append(size).append(end).append(index).toString()
    }

    @JvmStatic
    fun concatFive(start: String, end: String, indexStr: String, sizeStr: String, tail: String): String {
        return StringBuilder(start).append(end).append(indexStr).append(sizeStr).append(tail).toString()
    }

    /**
     * Appends to the caller's builder and returns its whole content, so earlier builder text
     * appears in the result; appendWithChar and appendFour behave the same way.
     */
    fun appendUrl(stringBuilder: StringBuilder, str2: String): String {
        stringBuilder.append(UMLogUtils.makeUrl(str2))
        return stringBuilder.toString()
    }

    fun appendWithChar(stringBuilder: StringBuilder, str2: String, ch: Char): String {
        stringBuilder.append(str2)
        stringBuilder.append(ch)
        return stringBuilder.toString()
    }

    fun appendFour(stringBuilder: StringBuilder, str2: String, str3: String, str4: String, str5: String): String {
        stringBuilder.append(str2)
        stringBuilder.append(str3)
        stringBuilder.append(str4)
        stringBuilder.append(str5)
        return stringBuilder.toString()
    }

    fun buildStringWithObject(str: String, value: Any?, str2: String): StringBuilder {
        return StringBuilder(str).append(value).append(str2)
    }

    /**
     * Returns a mutable HashMap with one entry, so callers can still add keys to it.
     */
    @JvmStatic
    fun singletonMap(str: String, str2: String): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap[str] = str2
        return hashMap
    }

    /**
     * Logs str followed by the number under tag str2; for example "count=" and 4 log "count=4".
     */
    fun logInfoWithCount(i: Int, str: String, str2: String) {
        HMSLog.i(str2, StringBuilder(str).append(i).toString())
    }

    fun writeIntElement(value: Int, serializer: XmlSerializer, str: String?, str2: String?) {
        serializer.text(value.toString())
        serializer.endTag(str, str2)
    }

    /**
     * j must be a start time taken from System.currentTimeMillis; the elapsed milliseconds and
     * then str are appended before the text goes to e_2.a with str2.
     */
    fun logElapsedTime(j: Long, stringBuilder: StringBuilder, str: String, str2: String) {
        stringBuilder.append(System.currentTimeMillis() - j)
        stringBuilder.append(str)
        e_2.a(str2, stringBuilder.toString())
    }

    @JvmStatic
    fun logErrorException(exception: Exception, stringBuilder: StringBuilder) {
        stringBuilder.append(exception.message)
        PushLogger.e(stringBuilder.toString())
    }

    fun logHmsException(exception: Exception, stringBuilder: StringBuilder, str: String) {
        stringBuilder.append(exception.message)
        HMSLog.e(str, stringBuilder.toString())
    }

    /**
     * Throws ClassCastException for any non-null argument and simply returns for null.
     */
    fun requireNull(obj: Any?) {
        if (obj != null) throw ClassCastException()
    }

    /**
     * Encodes the bytes from m_2.j(str) with Base64 flags i, then copies the entire builder,
     * including any earlier content, into stringBuffer.
     */
    fun appendBase64(str: String?, i: Int, stringBuilder: StringBuilder, stringBuffer: StringBuffer) {
        stringBuilder.append(
            Base64.encodeToString(
                m_2.j(str),
                i
            )
        )
        stringBuffer.append(stringBuilder.toString())
    }

    /**
     * The message is str followed by obj's string form; the exception is passed to the logger
     * separately.
     */
    fun logWithException(str: String, obj: Any?, exception: Exception) {
        WXLogUtils.e(StringBuilder(str).append(obj).toString(), exception)
    }

    fun logNumberFormatError(str: String, obj: Any?, numberFormatException: NumberFormatException) {
        WXLogUtils.e(StringBuilder(str).append(obj).toString(), numberFormatException)
    }

    fun logThrowable(str: String, str2: String, th: Throwable) {
        PushLogger.log(str2, StringBuilder(str).append(th).toString())
    }
}
