/*
 * Holds two untyped slots, primary and secondary, whose contents are set by whichever constructor
 * built the object, and each method casts them back to the types one constructor stores. A method
 * called on an object built by a different constructor therefore fails its cast. get builds and
 * logs a signature hash, using primary as the log tag. error hands out stable integer ids from a
 * map and counter. sendMessage posts to a Messenger. writeUntil streams extension fields from an
 * iterator in primary, keeping the not-yet-written entry in secondary between calls.
 */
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
import com.luck.picture.lib.entity.LocalMedia
import com.xiaomi.push.B0_2
import digest.CacheFormat
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat.FieldType
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionFields
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionField
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import app.log.FileLogger
import metadata.Flag
import java.lang.ref.SoftReference
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Callers must pair each method with the constructor that fills the slots it reads.
 */
class SharedHelper {

    // What these two hold depends on the constructor that created this object
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor()

    /**
     * Stores the send button in primary and the recycler view in secondary.
     */
    constructor(mRecyclerView: RecyclerView, mTitleView: View, mSendButton: View) {
        this.primary = mSendButton
        this.secondary = mRecyclerView
    }

    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Both objects are held through SoftReference, so readers must allow for get() returning null
     * once memory is reclaimed.
     */
    constructor(activity: Activity, shareBoardConfig: Fragment) {
        this.primary = SoftReference(activity)
        this.secondary = SoftReference(shareBoardConfig)
    }

    /**
     * Only type 8 sets up the map and counter that error() needs. Any other value leaves secondary
     * null and stores the simple class name in primary, which get() uses as its log tag.
     */
    constructor(type: Int) {
        when (type) {
            8 -> {
                this.primary = ConcurrentHashMap<String, Int>()
                this.secondary = AtomicInteger(0)
            }
            else -> {
                this.primary = SharedHelper::class.java.simpleName
            }
        }
    }

    constructor(flags: MutablePropertyReference1, flag: Flag) {
        this.primary = flags
        this.secondary = flag
        // A flag is accepted only when both its bitWidth and its value are 1, so the check runs
        // after both slots are already assigned.
        if (flag.bitWidth != 1 || flag.value != 1) {
            throw IllegalArgumentException(
                "BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but " + flag + " was passed"
            )
        }
    }

    /**
     * The iterator is kept in primary and its first entry is read ahead into secondary, which is
     * the state writeUntil consumes. With no extensions, secondary stays null.
     */
    constructor(message: kotlin.reflect.jvm.internal.impl.protobuf.MessageWithExtensions) {
        val extensions = kotlin.reflect.jvm.internal.impl.protobuf.MessageWithExtensions.extensionsOf(message)
        val iterator = extensions.fields.entries.iterator()
        this.primary = iterator
        if (iterator.hasNext()) {
            this.secondary = iterator.next()
        }
    }

    companion object {
        @JvmStatic
        fun extractMediaResults(ok: Intent?): ArrayList<LocalMedia> {
            // A null intent and a missing extra both give a new empty list, never null.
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
        // The day stamp is formatted with Locale.US so its digits do not depend on the device
        // locale.
        val date = Date()
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
        val timestamp = sdf.format(date)

        val sb = StringBuilder()
        sb.append("sign, param1: ")
            .append(method)
            .append(", param2: ")
        val masked: String
        // Masks param1 for the log. For length 10, starCount = (10 / 2.5) = 4, front = (10 - 4) /
        // 2 = 3 and end = 3, so "abcdefghij" becomes "abc****hij". For length 3, one star gives
        // "a*c".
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
        // The cast needs primary to be a String or null, as set by the Int constructor for types
        // other than 8.
        FileLogger.log("D", primary as String?, sb.toString())
        // The hashed string uses a different order from the logged text: param2, param1, method,
        // param4, the constant, the day stamp, then param3. A null argument is appended as the
        // text "null".
        val signStr = StringBuilder()
        signStr.append(param2)
            .append(param1)
            .append(method)
            .append(param4)
            .append("5000005")
            .append(timestamp)
            .append(param3)
        try {
            // Any exception while hashing or converting to hex is swallowed, and the method then
            // returns null.
            val messageDigest = CacheFormat.threadDigest.get() as MessageDigest
            val bytes = messageDigest.digest(signStr.toString().toByteArray())
            return CacheFormat.toHex(bytes)
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Gives each name a fixed id. A lock-free read serves names already cached, and new names are
     * assigned under the map's lock.
     */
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

    fun subscribeRange(start: Int, end: Int, z: Boolean) {
        // Both bounds are inclusive, and nothing runs when start is greater than end.
        for (i in start..end) {
            (secondary as HashSet<Any?>).contains(i)
            (primary as B0_2).f(i)
        }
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
        // Writes entries in iterator order until the current entry is null or has a number at or
        // above end. That entry stays in secondary, so the next call resumes from it.
        while (true) {
            val entry = secondary as Map.Entry<*, *>?
            if (entry == null || (entry.key as ExtensionField).number >= end) {
                return
            }
            val descriptor = entry.key as ExtensionField
            val value = entry.value
            val type = descriptor.type
            val repeated = descriptor.repeated
            val number = descriptor.number
            if (repeated) {
                // Each element of a repeated field is written with its own tag.
                for (element in value as List<*>) {
                    if (type == FieldType.GROUP) {
                        // groups are framed by start (3) and end (4) group tags
                        val message = element as MessageLite
                        output.writeTag(number, 3)
                        message.writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    // Non-group values take their wire type from the field type, and the value is
                    // written without a second tag.
                    output.writeTag(number, type.wireType)
                    ExtensionFields.writeElementNoTag(output, type, element)
                }
            } else if (type == FieldType.GROUP) {
                val message = value as MessageLite
                output.writeTag(number, 3)
                message.writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, type.wireType)
                ExtensionFields.writeElementNoTag(output, type, value)
            }
            // Advances to the next entry after writing the current one.
            val iterator = primary as Iterator<*>
            if (iterator.hasNext()) {
                secondary = iterator.next() as Map.Entry<*, *>
                continue
            }
            // Setting secondary to null marks the iterator as exhausted, so later calls return at
            // once.
            secondary = null
        }
    }
}
