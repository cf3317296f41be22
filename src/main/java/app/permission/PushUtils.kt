/*
 * Static helpers on the companion of an abstract class whose subclasses supply two callbacks: one
 * taking a failure code, one taking a Typeface result. The helpers convert dp and sp to pixels,
 * handle ASCII case, and write preferences. They also sync push settings from a received config,
 * copy streams into files, create temporary font files, memory-map content URIs, and resolve
 * property and function handles to Java reflection members. Several helpers share the preference
 * file "com.meizu.flyme.push". putPushId and putExpireTime build their keys from a prefix that
 * falls back to the app_id stored there. readBuiltInsPackage reads a binary version from the
 * stream before parsing a protobuf package message from the same stream.
 */
package app.permission

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.text.TextUtils
import base.ValuePair
import builtins.BuiltInsExtensions
import builtins.BuiltInsVersion
import callers.Caller
import com.eldetra.app.jf.fragment.RequestHandler
import com.xiaomi.push.C2_2
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream
import com.xiaomi.push.V2
import com.xiaomi.push.h
import com.xiaomi.push.i1_2
import com.xiaomi.push.service.W_2
import com.xiaomi.push.y1_2
import com.xiaomi.push.y3_2
import app.util.CommonUtils
import errors.NoBranchMatchedException
import fragments.BuiltInsPackageFragment
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.text.Collator
import java.util.Collections
import java.util.Locale
import jvmsignatures.FieldSignature
import jvmsignatures.MethodSignature
import keys.KeyMapper
import kotlin.jvm.internal.PropertyReference
import kotlin.reflect.jvm.internal.impl.protobuf.ParsedMessageCheck
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kreflect.FunctionHandle
import kreflect.PropertyHandle
import app.push.PushLogger
import members.SignatureDescriptor
import modules.ModuleInfo
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName
import protos.PackageProto
import pushclient.PushClient
import pushclient.PushState
import requests.SubscribeRequest
import runtime.PropertyImpl
import runtime.RuntimeMapping
import scopes.KindFilter
import scopes.NameFilter
import scopes.Scope
import settings.AppSettings
import binaryclass.SignatureKey as MemberSignature
import storage.Storage
import tasks.SyncTask
import metadata.BinaryVersion

abstract class PushUtils {
    abstract fun onRequestFailed(i: Int)

    abstract fun onTypefaceResult(typeface: Typeface?, z: Boolean)

    companion object {
        @JvmField
        var preferences: SharedPreferences? = null

        // Maps a single-bit flag from 1 through 256 to its bit position, so 8 gives 3 and 256
        // gives 8. A value with zero, several or higher bits set, such as 3 or 512, throws
        // IllegalArgumentException.
        @JvmStatic
        fun typeToIndex(type: Int): Int {
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=".plus(type))
            }
        }

        @JvmStatic
        fun isUpperCaseAt(pos: Int, str: String?): Boolean {
            // A null str fails here with NullPointerException, and pos outside the string throws.
            // The range 'A' up to but not including '[' is exactly the ASCII capitals 'A' through
            // 'Z'.
            val charAt = str!![pos]
            return 'A' <= charAt && charAt < '['
        }

        @JvmStatic
        fun toLowerAscii(str: String): String {
            val stringBuilder = StringBuilder(
                str.length
            )
            val length = str.length
            for (i in 0 until length) {
                var charAt = str[i]
                // Only ASCII capitals are lowered, so a non-ASCII capital such as 'Ä' is copied
                // through unchanged, and the result always has the input's length.
                if ('A' <= charAt && charAt < '[') {
                    charAt = Character.toLowerCase(charAt)
                }
                stringBuilder.append(charAt)
            }
            return stringBuilder.toString()
        }
        @JvmStatic
        fun dpToPxSystem(dp: Float): Int {
            // Uses the system display density rather than a Context. Adding 0.5 before truncating
            // rounds positive values to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5 =
            // 28.
            return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }

        @JvmStatic
        fun shortKey(subList: ArrayList<String>?): String {
            // The sorted, comma-joined list is passed to y3_2.i. Only a result longer than four
            // characters yields its first four characters in lower case. A result of exactly four
            // characters gives "", the same as an empty one.
            val join = joinSorted(subList)
            val i = y3_2.i(join)
            return if (TextUtils.isEmpty(i) || i.length <= 4) "" else i.substring(0, 4).lowercase(Locale.getDefault())
        }
        //同步信息部分
        @JvmStatic
        fun maybeSyncInfo(context: Context) {
            // Timestamps here are kept in seconds, since currentTimeMillis is divided by 1000.
            // Each commit writes synchronously before the method returns.
            val preferences = context.getSharedPreferences("mipush_extra", 0)
            val lastSync = preferences.getLong("last_sync_info", -1)
            val currentTimeMillis = System.currentTimeMillis() / 1000
            val sharedInt =
                W_2.d(context).a(C2_2.SyncInfoFrequency.a(), 1209600)
            // The first call only records the current time, so no sync is sent until a later call
            // finds the elapsed gap above the threshold. The threshold comes from the settings
            // call given 1209600 as its default. Math.abs also triggers a sync if the device clock
            // moved backwards by more than that gap.
            if (lastSync == -1L) {
                preferences.edit().putLong("last_sync_info", currentTimeMillis).commit()
            } else if (Math.abs(currentTimeMillis - lastSync) > sharedInt
            ) {
                h.a(context).j(i1_2(context, 4, true), 0)
                preferences.edit().putLong("last_sync_info", currentTimeMillis).commit()
            }
        }

        @JvmStatic
        @Synchronized
        fun updateAndStart(context: Context?, keyMapper: KeyMapper?, str2: String?, str3: String?) {
            // Any null among the context, mapper or str2 makes the call a no-op. A null str3 is
            // passed on as is.
            if (context == null || keyMapper == null || str2 == null) {
                return
            }
            val mapped = keyMapper.map(str2)
            // The function is already @Synchronized on the companion instance; this block also
            // locks the PushUtils class object. The mapped value is stored only when non-empty,
            // but the SyncTask thread starts in every case.
            synchronized(PushUtils::class.java) {
                if (!TextUtils.isEmpty(mapped)) {
                    AuctionMineType.saveValue(context, mapped, str3)
                }
                Thread(SyncTask(mapped, context)).start()
            }
        }

        @JvmStatic
        fun applyPushConfig(context: Context?, v2: V2) {
            // Each of the four keys in the config map is applied independently, and a key that is
            // absent leaves that setting untouched.
            PushLogger.info("need to update local info with: " + v2.a_10)
            val str: String = "accept_time"
            val acceptTime: String? = v2.a_10[str]
            if (acceptTime != null) {
                // The accept time is reset before its value is checked. A value that does not
                // split into exactly two parts therefore leaves no accept time set.
                PushClient.resetAcceptTime(context)
                val split = acceptTime.split("-").dropLastWhile { it.isEmpty() }
                if (split.size == 2) {
                    PushClient.setAcceptTime(context, split[0], split[1])
                    // "00:00-00:00" sets the window and pauses push; any other pair, such as
                    // "08:00-22:00", sets it and unpauses.
                    if ("00:00" == split[0] && "00:00" == split[1]) {
                        PushState.getInstance(context).setPaused(true)
                    } else {
                        PushState.getInstance(context).setPaused(false)
                    }
                }
            }
            val str2: String = "aliases"
            val aliases: String? = v2.a_10[str2]
            if (aliases != null) {
                // Existing aliases are removed under the PushClient class lock. The new ones are
                // added after the lock is released, so an empty string clears all aliases and adds
                // none.
                synchronized(PushClient::class.java) {
                    for (alias in PushClient.getAllAliases(context) as ArrayList<String>) {
                        PushClient.removeAlias(context, alias)
                    }
                }
                if ("" != aliases) {
                    // Trailing empty pieces are dropped, so "a,b," adds "a" and "b". An empty
                    // piece in the middle, as in "a,,b", is still passed to addAlias.
                    val split2 = aliases.split(",").dropLastWhile { it.isEmpty() }
                    for (c2 in split2) {
                        PushClient.addAlias(context, c2)
                    }
                }
            }
            val str3: String = "topics"
            val topics: String? = v2.a_10[str3]
            if (topics != null) {
                // Topics are replaced the same way as aliases: all removed under the lock, then
                // each comma-separated value added.
                synchronized(PushClient::class.java) {
                    for (topic in PushClient.getAllTopics(context) as ArrayList<String>) {
                        PushClient.removeTopic(context, topic)
                    }
                }
                if ("" != topics) {
                    val split3 = topics.split(",").dropLastWhile { it.isEmpty() }
                    for (c3 in split3) {
                        PushClient.addTopic(context, c3)
                    }
                }
            }
            val str4: String = "user_accounts"
            val userAccounts: String? = v2.a_10[str4]
            if (userAccounts != null) {
                // User accounts follow the same clear-then-add sequence; an empty string clears
                // them all.
                synchronized(PushClient::class.java) {
                    for (account in PushClient.getAllUserAccounts(context) as ArrayList<String>) {
                        PushClient.removeUserAccount(context, account)
                    }
                }
                if ("" != userAccounts) {
                    val split4 = userAccounts.split(",").dropLastWhile { it.isEmpty() }
                    for (c4 in split4) {
                        PushClient.addUserAccount(context, c4)
                    }
                }
            }
        }

        // 读取指定uri的数据流
        @JvmStatic
        fun openUriStream(context: Context?, uri: Uri?): InputStream? {
            // Every exception is caught, including the NullPointerException from a null context or
            // uri. Any failure therefore returns null after printing the stack trace.
            return try {
                val contentResolver: ContentResolver = context!!.contentResolver
                contentResolver.openInputStream(uri!!)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun dpToPx(context: Context?, f: Float): Int {
            // A null context reaches the !! and throws NullPointerException. The rounding matches
            // dpToPxSystem, but uses this context's density.
            return (f * context?.resources?.displayMetrics?.density!! + 0.5f).toInt()
        }


        @JvmStatic
        fun spToPx(context: Context?, sp: Float): Int {
            // scaledDensity includes the user's font scale, so the same sp value gives more pixels
            // when larger text is chosen. A null context throws as in dpToPx.
            return (sp * context?.resources?.displayMetrics?.scaledDensity!! + 0.5f).toInt()
        }

        @JvmStatic
        fun capitalize(string: String): String {
            if (string.length == 0) {
                return string
            }
            val charAt = string[0]
            // Only an ASCII lowercase first letter is raised ('{' follows 'z'), so "éa" is
            // returned unchanged while "abc" becomes "Abc".
            return  if ('a' <= charAt && charAt < '{') (StringBuilder(string.length).append(
                Character.toUpperCase(charAt)
            ).append(string, 1, string.length).toString()) else string
        }

        @JvmStatic
        fun putExpireTime(context: Context, str: String?, i: Int) {
            // When str is empty or null, the key prefix is the stored app_id, so app_id "42" gives
            // the key "42.push_id_expire_time".
            context.getSharedPreferences("com.meizu.flyme.push", 0).edit()
                .putInt(
                    (if (TextUtils.isEmpty(str)) context.getSharedPreferences("com.meizu.flyme.push", 0).getString("app_id", "") else str) +
                    ".push_id_expire_time", i)
                .apply()
        }
        @JvmStatic
        fun putPrefString(context: Context, key: String?, value: String?) {
            // The lazy delegate is read once on the next line, so the preference file is opened on
            // every call. apply() writes asynchronously, unlike the commit() calls in
            // maybeSyncInfo.
            val sp: SharedPreferences by lazy {
                context.getSharedPreferences("com.meizu.flyme.push",
                    Context.MODE_PRIVATE
                )
            }
            sp.edit().putString(key, value).apply()
        }
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                // Only IOException is swallowed; any other exception thrown by close still
                // propagates.
                try {
                    closeable.close()
                } catch (_: IOException) {
                }
            }
        }

        @JvmStatic
        fun copyRawResource(dest: File?, resources: Resources, resId: Int): Boolean {
            var inputStream: InputStream? = null
            // The finally block closes the resource stream even when copying throws. The output
            // file is closed inside copyStreamToFile.
            return try {
                inputStream = resources.openRawResource(resId)
                copyStreamToFile(inputStream, dest)
            } finally {
                closeQuietly(inputStream)
            }
        }

        @JvmStatic
        fun copyStreamToFile(inputStream: InputStream?, dest: File?): Boolean {
            // Disk writes are allowed for this thread while copying, and the previous policy is
            // restored in the finally block even on failure.
            val oldPolicy = StrictMode.allowThreadDiskWrites()
            var out: FileOutputStream? = null
            try {
                // Passing false overwrites any existing file rather than appending. Data is copied
                // in 1024-byte chunks until read returns -1.
                out = FileOutputStream(dest, false)
                val buffer = ByteArray(1024)
                var c: Int
                // A null inputStream throws NullPointerException here. That exception is not an
                // IOException, so it propagates instead of returning false, though the finally
                // block still runs.
                while ((inputStream!!.read(buffer).also { c = it }) != -1) {
                    out.write(buffer, 0, c)
                }
                return true
            } catch (e: IOException) {
                e.message
                return false
            } finally {
                closeQuietly(out)
                StrictMode.setThreadPolicy(oldPolicy)
            }
        }
        @JvmStatic
        fun trySubscribe(context: Context?, s: String?): Boolean {
            CommonUtils.logDebugArgs("mspl", "stat sub $s")
            // The request variant depends on the altMode setting. The call counts as a success
            // only if handle returns non-null, and only then is the subscription recorded.
            val handler: RequestHandler = if (AppSettings.getInstance().altMode) SubscribeRequest(3) else SubscribeRequest(4)
            var z = false
            try {
                if (handler.handle(null, context, s) != null) {
                    AuctionMineType.markSubscribed(context, s)
                    z = true
                }
            } catch (th: Throwable) {
                // Any Throwable, including errors, is logged and turns into a false result.
                CommonUtils.logError(th)
            }
            return z
        }
        @JvmStatic
        fun putPushId(context: Context, str: String?, str2: String?) {
            // The key is "<prefix>.push_id", with the same app_id fallback as putExpireTime, and
            // the value is written through putPrefString.
            putPrefString(
                context, (if (TextUtils.isEmpty(str)) context.getSharedPreferences(
                    "com.meizu.flyme.push", 0
                ).getString("app_id", "")
            else str) + ".push_id", str2
            )
        }

        @JvmStatic
        fun joinSorted(subList: ArrayList<String>?): String {
            // When y1_2.i reports the list as unusable, the result is an empty string rather than
            // an exception.
            if (y1_2.i(subList)) {
                return ""
            }
            // Sorting works on a copy, so the caller's list keeps its order. The Collator for
            // Locale.CHINA orders entries by locale rules rather than by char codes.
            val arrayList: ArrayList<String> = ArrayList<String>(subList)
            Collections.sort(arrayList, Collator.getInstance(Locale.CHINA))
            var str = ""
            for (next in arrayList) {
                // A comma is added only once the joined text is non-empty, so leading empty
                // entries vanish: ["", "b"] gives "b", not ",b".
                if (!TextUtils.isEmpty(str)) {
                    str = str + ","
                }
                str = str + next
            }
            return str
        }

        @JvmStatic
        fun toSignature(signature: SignatureDescriptor?): MemberSignature {
            val memberSignature: MemberSignature
            // A method's key is name plus descriptor, so "foo" with "()V" gives "foo()V". A field
            // inserts "#", so "x" with "I" gives "x#I". A null or other descriptor type throws
            // NoBranchMatchedException.
            if (signature is MethodSignature) {
                memberSignature = MemberSignature(signature.name + signature.desc)
            } else {
                if (signature !is FieldSignature) {
                    throw NoBranchMatchedException()
                }
                memberSignature = MemberSignature(signature.name + "#" + signature.desc)
            }
            return memberSignature
        }

        @JvmStatic
        fun parameterCount(caller: Caller): Int {
            return caller.parameterTypes.size
        }

        @JvmStatic
        fun collectAll(collectable: Scope, kindFilter: KindFilter?, mask: Int): Collection<*> {
            // Bit 0 of mask replaces the given filter with KindFilter.ALL, so mask 3 collects
            // everything while mask 2 uses kindFilter. Names are never filtered.
            val filter = if ((mask and 1) != 0) KindFilter.ALL else kindFilter
            return collectable.collect(filter, NameFilter.ALL)
        }

        @JvmStatic
        fun getJavaField(property: PropertyHandle): Field? {
            // For PropertyReference, the PropertyImpl returned by compute() is used if it has that type. Anything else
            // gives null.
            val propertyImpl: PropertyImpl? = when (property) {
                is PropertyImpl -> property
                is PropertyReference -> property.compute() as? PropertyImpl
                else -> null
            }
            // javaField is a lazily computed value, and reading it may yield null when the
            // property has no backing field.
            return if (propertyImpl != null) propertyImpl.javaField.value as Field? else null
        }

        @JvmStatic
        fun getJavaMethod(function: FunctionHandle): Method? {
            // Each step may yield null, which ends the chain with null. A member that is not a
            // Method, such as a constructor, also gives null.
            val callable = RuntimeMapping.asCallableImpl(function)
            val caller = callable?.resolveCaller()
            val member: Member? = caller?.resolveMember()
            return member as? Method
        }

        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            // Without a cache directory, no file can be created and null is returned.
            var cacheDir = context.cacheDir
            if (cacheDir == null) {
                return null
            }
            // The name prefix ".font<pid>-<tid>-" keeps names distinct across processes and
            // threads. Files start with a dot, so directory listings treat them as hidden.
            var s: String = StringBuilder()
                .append(".font")
                .append(Process.myPid())
                .append("-")
                .append(Process.myTid())
                .append("-")
                .toString()

            // Up to 100 suffixes are tried in order, from ".font<pid>-<tid>-0" upward.
            // createNewFile returns false when the name is taken, and an IOException also moves on
            // to the next suffix. After 100 misses, null is returned.
            for (i in 0 until 100) {
                var file = File(cacheDir, "$s$i")
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    continue
                }
            }
            return null
        }

        @JvmStatic
        fun mapUriToBuffer(context: Context, uri: Uri?): MappedByteBuffer? {
            val contentResolver: ContentResolver = context.contentResolver
            try {
                // Both use blocks close the descriptor and stream before returning. A mapping
                // stays valid after its channel is closed, so the returned buffer remains
                // readable. A null uri throws NullPointerException, which is not caught.
                contentResolver.openFileDescriptor(
                    uri!!, "r", null
                ).use { openFileDescriptor ->
                    if (openFileDescriptor == null) {
                        return null
                    }
                    FileInputStream(openFileDescriptor.fileDescriptor).use { fileInputStream ->
                        val channel = fileInputStream.channel
                        val size = channel.size()
                        // The whole file, from 0 to its current size, is mapped read-only. Writing
                        // into the returned buffer throws ReadOnlyBufferException.
                        return channel.map(
                            FileChannel.MapMode.READ_ONLY,
                            0,
                            size
                        )
                    }
                }
            } catch (e: IOException) {
                return null
            }
        }

        @JvmStatic
        fun readBuiltInsPackage(
            fqName: QualifiedName,
            storageManager: Storage,
            module: ModuleInfo,
            inputStream: InputStream?
        ): BuiltInsPackageFragment {
            val Companion: BinaryVersion = BuiltInsVersion.INSTANCE
            val pair = inputStream.use {
                // The version header is read first from the same stream, so the protobuf parse
                // below starts right after it.
                val y = CommonUtils.readBinaryVersion(it)
                var packageFragment: PackageProto? = null
                // same major version and no newer minor; a 0.x version must match exactly
                val compatible = if (y.major == 0) {
                    Companion.major == 0 && y.minor == Companion.minor
                } else {
                    y.major == Companion.major && y.minor <= Companion.minor
                }
                if (compatible) {
                    val registry = ExtensionRegistryLite.newInstance()
                    BuiltInsExtensions.registerAll(registry)
                    val parser = PackageProto.PARSER
                    val codedInput = CodedInputStream.newInstance(it)
                    // parsePartialFrom does not enforce required fields. The two checks that
                    // follow reject a message that ended on a non-zero tag or lacks required
                    // fields.
                    val message = parser.parsePartialFrom(codedInput, registry) as MessageLite
                    try {
                        codedInput.checkLastTagWas(0)
                    } catch (e: InvalidProtocolBufferException) {
                        // The partly parsed message is attached to the exception, so the caller
                        // can inspect what was read before the bad tag.
                        e.setUnfinishedMessage(message)
                        throw e
                    }
                    ParsedMessageCheck.checkInitialized(message)
                    packageFragment = message as PackageProto
                }
                ValuePair(packageFragment, y)
            }
            val packageFragment = pair.component1() as PackageProto?
            val a_ = pair.component2() as BuiltInsVersion
            // A null fragment here means only that the version check failed, since parse errors
            // already threw. The message reports the expected and actual versions.
            if (packageFragment == null) {
                throw UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected $Companion, actual $a_. Please update Kotlin")
            }
            // The stream is already closed by use, so the fragment holds only the parsed proto and
            // the version read from the header.
            return BuiltInsPackageFragment(fqName, storageManager, module, packageFragment, a_)
        }
    }
}
