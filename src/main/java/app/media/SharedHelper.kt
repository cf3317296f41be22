package app.media

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import callbacks.ResultCallback
import calls.RealCall
import checksum.Checksums
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.umeng.socialize.media.ShareCallbackActivity
import com.xiaomi.push.B0_2
import com.xiaomi.push.a1_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import digest.CacheFormat
import finders.KotlinClassFinders
import handlers.NotificationArrivedHandler
import handlers.PrivateMessageHandler
import handlers.PushStatusHandler
import handlers.RegisterStatusHandler
import handlers.SubAliasStatusHandler
import handlers.SubTagsStatusHandler
import handlers.UnRegisterStatusHandler
import http.Call
import http.Callback
import http.Response
import http.ResponseBody
import imaging.ImageSize
import json.JsonReader
import kotlin.jvm.internal.MutablePropertyReference1 as m_2
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat.FieldType as P_2
import kotlin.reflect.jvm.internal.impl.protobuf.h
import kotlin.reflect.jvm.internal.impl.protobuf.l_2
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite as v_2
import lists.ListHolder
import app.log.Logger2 as Logger
import messaging.MessageHandler
import metadata.Flag
import kotlin.reflect.jvm.internal.impl.name.ClassId
import properties.PropertyRef
import reflectutil.ClassIds
import resolve.DescriptorResolver
import responses.Responses
import retrofit2.Converter
import share.ShareHandler
import share.ShareRequest
import share.ShareResponse
import sse.ServerSentEventReader
import timeouts.AsyncTimeout
import metadata.MetadataVersion
import java.io.IOException
import java.lang.ref.SoftReference
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class SharedHelper : ShareHandler, ClassDataFinder, Callback, Converter<ResponseBody, Any?>, ResultCallback {

    // What these two hold depends on the constructor that created this object
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor()

    constructor(mRecyclerView: RecyclerView, mTitleView: View, mSendButton: View) {
        this.primary = mSendButton
        this.secondary = mRecyclerView
    }

    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    constructor(activity: Activity, shareBoardConfig: Fragment) {
        this.primary = SoftReference(activity)
        this.secondary = SoftReference(shareBoardConfig)
    }

    constructor(type: Int) {
        when (type) {
            8 -> {
                this.primary = ConcurrentHashMap<String, Int>()
                this.secondary = AtomicInteger(0)
            }
            else -> {
                this.primary = SharedHelper::class.java.simpleName
                this.secondary = hashMapOf<String, Any>(
                    // --------- 系统状态通知 ---------
                    ("register_status" to RegisterStatusHandler()),      // 注册平台通知
                    ("un_register_status" to UnRegisterStatusHandler()), // 反注册通知
                    ("push_status" to PushStatusHandler()),              // 推送状态通知
                    ("sub_alias_status" to SubAliasStatusHandler()),     // 别名状态
                    ("sub_tags_status" to SubTagsStatusHandler()),       // 标签状态

                    // --------- 送达通知 ---------
                    ("notification_arrived" to NotificationArrivedHandler()), // 到达通知栏通知
                    ("private" to PrivateMessageHandler()),                   // 到达自定义通知栏
                    ("message" to MessageHandler())                           // 透传消息
                )
            }
        }
    }

    constructor(flags: m_2, flag: Flag) {
        this.primary = flags
        this.secondary = flag
        if (flag.bitWidth != 1 || flag.value != 1) {
            throw IllegalArgumentException(
                "BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but " + flag + " was passed"
            )
        }
    }

    constructor(message: kotlin.reflect.jvm.internal.impl.protobuf.k_2) {
        val extensions = kotlin.reflect.jvm.internal.impl.protobuf.k_2.j(message)
        val iterator = extensions.a.entries.iterator()
        this.primary = iterator
        if (iterator.hasNext()) {
            this.secondary = iterator.next()
        }
    }

    companion object {
        @JvmStatic
        fun create(list: List<*>): ListHolder {
            return if (list.isEmpty()) ListHolder.EMPTY else ListHolder(list)
        }

        @JvmStatic
        fun extractMediaResults(ok: Intent?): ArrayList<LocalMedia> {
            if (ok == null) {
                return arrayListOf()
            }
            val bc = ok.getParcelableArrayListExtra<LocalMedia>("extra_result_media")
            return bc ?: arrayListOf()
        }
    }

    /**
     * 生成签名，同时输出参数日志（param1 部分打码）
     */
    operator fun get(method: String?, param1: String?, param2: String?, param3: String?, param4: Long): String? {
        val date = Date()
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
        val timestamp = sdf.format(date)

        val sb = StringBuilder()
        sb.append("sign, param1: ")
            .append(method)
            .append(", param2: ")
        val masked: String
        if (param1 == null || param1.isEmpty()) {
            masked = ""
        } else if (param1.length == 1) {
            masked = param1
        } else if (param1.length == 2) {
            masked = param1[0].toString() + "*"
        } else {
            val starCount = (param1.length / 2.5f).toInt()
            val front = (param1.length - starCount) / 2
            val end = param1.length - starCount - front
            val result = StringBuilder()
            result.append(param1.substring(0, front))
            val starStringBuilder = StringBuilder()
            for (i in 0 until starCount) {
                starStringBuilder.append("*")
            }
            result.append(starStringBuilder.toString())
            result.append(param1.substring(param1.length - end))

            masked = result.toString()
        }
        sb.append(masked)
            .append(", param3: ").append(param2)
            .append(", param4: ").append(param4)
            .append(", param5: 5000005, param6: ").append(param3)
            .append(", param7: ").append(timestamp)
        Logger.log("D", primary as String?, sb.toString())
        val signStr = StringBuilder()
        signStr.append(param2)
            .append(param1)
            .append(method)
            .append(param4)
            .append("5000005")
            .append(timestamp)
            .append(param3)
        try {
            val messageDigest = CacheFormat.threadDigest.get() as MessageDigest
            val bytes = messageDigest.digest(signStr.toString().toByteArray())
            return CacheFormat.toHex(bytes)
        } catch (e: Exception) {
        }
        return null
    }

    fun error(name: String): Int {
        val cache = primary as ConcurrentHashMap<String, Int>

        // 快速路径：如果缓存命中，直接返回
        cache[name]?.let {
            return it
        }

        // 慢路径：使用同步锁创建新ID
        synchronized(cache) {
            // 双重检查
            cache[name]?.let {
                return it
            }

            // 创建新ID，仅当没有对应键时才放入缓存
            val localMsgId = (secondary as AtomicInteger).getAndIncrement()
            cache.putIfAbsent(name, localMsgId)

            return localMsgId
        }
    }

    override fun convert(value: ResponseBody): Any? {
        val reader = JsonReader(value.charStream())
        reader.setStrictness(com.google.gson.Strictness.LEGACY_STRICT)
        try {
            val result = (secondary as TypeAdapter<*>).read(reader)
            if (reader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            value.close()
        }
    }

    fun getValue(thisRef: Any?, property: PropertyRef): Boolean {
        val flags = ((primary as m_2).get(thisRef) as Number).toInt()
        val flag = secondary as Flag
        return ((flags ushr flag.offset) and ((1 shl flag.bitWidth) - 1)) == flag.value
    }

    /**
     * 校验支付宝回传的数据，并分发给分享回调页面
     */
    fun handleIntent(intent: Intent, activity: ShareCallbackActivity): Boolean {
        val content = intent.getStringExtra("alipay_message_content")
        val sdkVersion = intent.getIntExtra("alipay_message_sdkVersion", 0)
        val appPackage = intent.getStringExtra("alipay_message_appPackage")
        if (appPackage != null && appPackage.length != 0) {
            val received = intent.getByteArrayExtra("alipay_message_checksum")
            val buffer = StringBuffer()
            if (content != null) {
                buffer.append(content)
            }
            val expected = Checksums.compute(
                buffer.append(sdkVersion).append(appPackage).append("alipay").toString()
                    .substring(1, 9).toByteArray()
            ).toByteArray()
            if (received != null && received.size != 0 && expected.size != 0 && received.size == expected.size) {
                for (i in received.indices) {
                    if (received[i] != expected[i]) {
                        return false
                    }
                }
                when (intent.getIntExtra("alipay_command_type", 0)) {
                    1, 2 -> {
                        activity.onResp(ShareResponse(intent.extras))
                        return true
                    }
                    3, 4 -> {
                        activity.onReq(ShareRequest(intent.extras))
                        return true
                    }
                    else -> return false
                }
            }
        }
        return false
    }

    fun subscribeRange(start: Int, end: Int, z: Boolean) {
        for (i in start..end) {
            (secondary as HashSet<Any?>).contains(i)
            (primary as B0_2).f(i)
        }
    }

    override fun findClassData(classId: ClassId): ClassData? {
        val resolver = secondary as DescriptorResolver
        resolver.components()
        val metadataVersion = MetadataVersion.INSTANCE
        val binaryClass = KotlinClassFinders.findKotlinClass(primary as a1_2, classId, metadataVersion) ?: return null
        ClassIds.classIdOf(binaryClass.klass) == classId
        return resolver.readClassData(binaryClass)
    }

    /**
     * 发送命令
     *
     * @param code 命令类型
     * @param msgId 命令内容
     * @param src 接收回应的Messenger
     */
    @Throws(RemoteException::class)
    fun sendMessage(code: Int, msgId: Bundle?, src: Messenger?) {
        // 创建消息
        val msg = Message.obtain()
        // 命令类型
        msg.what = code
        // 进程标识
        msg.arg1 = 1
        // 命令内容
        msg.data = msgId
        // 被捕捉命令的返回
        msg.replyTo = src
        // 发送命令到进程
        (primary as Messenger).send(msg)
    }

    /**
     * Writes the pending extension fields whose number is below [end].
     */
    fun writeUntil(end: Int, output: kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream) {
        while (true) {
            val entry = secondary as Map.Entry<*, *>?
            if (entry == null || (entry.key as l_2).b >= end) {
                return
            }
            val descriptor = entry.key as l_2
            val value = entry.value
            val type = descriptor.c
            val repeated = descriptor.d
            val number = descriptor.b
            if (repeated) {
                for (element in value as List<*>) {
                    if (type == P_2.GROUP) {
                        // groups are framed by start (3) and end (4) group tags
                        val message = element as v_2
                        output.writeTag(number, 3)
                        message.writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    output.writeTag(number, type.wireType)
                    h.k(output, type, element)
                }
            } else if (type == P_2.GROUP) {
                val message = value as v_2
                output.writeTag(number, 3)
                message.writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, type.wireType)
                h.k(output, type, value)
            }
            val iterator = primary as Iterator<*>
            if (iterator.hasNext()) {
                secondary = iterator.next() as Map.Entry<*, *>
                continue
            }
            secondary = null
        }
    }

    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!response.isSuccessful) {
                return
            }
            val body = response.body
            val contentType = body.contentType()
            if (contentType == null || contentType.type != "text" || contentType.subtype != "event-stream") {
                IllegalStateException("Invalid content-type: " + body.contentType())
                return
            }
            // the event stream is long-lived, so the call's scheduled timeout is cancelled
            val realCall = secondary as RealCall?
            if (realCall != null) {
                val timeout = realCall.timeout
                if (timeout != null) {
                    val lock = AsyncTimeout.lock
                    lock.lock()
                    try {
                        // 1: queued, 3: cancelled
                        if (timeout.state == 1) {
                            AsyncTimeout.queue.cancelScheduledTimeout(timeout)
                            timeout.state = 3
                        }
                    } finally {
                        lock.unlock()
                    }
                }
            }
            Responses.stripBody(response)
            val reader = ServerSentEventReader(body.source(), this)
            try {
                while (reader.processNextEvent()) {
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onResult(result: Any?) {
        val size = result as ImageSize
        val width = size.width
        val media = primary as LocalMedia
        if (width > 0) {
            media.width = width
        }
        val height = size.height
        if (height > 0) {
            media.height = height
        }
        val next = secondary as ResultCallback?
        next?.onResult(intArrayOf(media.width, media.height))
    }
}
