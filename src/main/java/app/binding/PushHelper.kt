package app.binding

import accessibility.AccessibilityAction
import actionmode.Mode
import actionmode.ModeCallback
import actionmode.ModeWrapper
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.R.attr
import androidx.appcompat.widget.J0
import androidx.appcompat.widget.z1_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import annotationloading.AnnotationLoader
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as AnnotationModel
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as ArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor as ArrayArgumentVisitor
import binaryclass.SignatureKey
import bitflags.BitField
import callbacks.PageCommand
import callbacks.TranscodeListener
import com.eldetra.app.jf.R
import com.eldetra.app.jf.widgets.JYTitleBar
import com.contrarywind.view.WheelView
import com.dmcbig.mediapicker.PickerActivity
import com.dmcbig.mediapicker.entity.Media
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.R.anim
import com.xiaomi.push.B2_2
import com.xiaomi.push.D0_2
import com.xiaomi.push.O_2
import com.xiaomi.push.g1_2
import com.xiaomi.push.h1_2
import com.xiaomi.push.j1_2
import com.xiaomi.push.l1_2
import com.xiaomi.push.n_2
import com.xiaomi.push.service.X0_2
import com.xiaomi.push.service.XMPushService
import com.xiaomi.push.service.y0
import com.xiaomi.push.t0_2
import com.xiaomi.push.w_2
import com.xiaomi.push.y3_2
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue as AnnotationConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue as ClassLiteral
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue as ClassValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue as EnumConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue.Value.NormalClass as NormalClassRef
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue
import kotlinmetadata.ContractMetadata
import counters.StatsHolder
import descriptors.ClassLookupRequest
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassModel
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as ModuleModel
import descriptors.NotFoundFactory
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as SourceElements
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder as ClassDataLookup
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData as ClassRecord
import deserialization.Components
import deserialized.DeserializedClassModel
import entries.EntryList
import javaresolve.ResolverContext
import javaresolve.TypeParamResolver
import holder.LazyHolder
import listutils.Lists
import loading.MemberStorage
import logging.PushLog
import lookups.SourceLookup
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.core.internal.view.SupportMenuItem
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags.FlagField as FlagReader
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver as NameTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver as StringNameTable
import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassIdentifier
import kotlin.reflect.jvm.internal.impl.name.Name as SimpleName
import pools.SimpleObjectPool
import producers.IndexedProducer
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class as ClassMessage
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry as EnumEntryMessage
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment as PackageFragmentMessage
import reflection.PropertyInfo
import resolution.AnnotationParams
import resolution.NameResolution
import result.ResultConfig
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as SourceInfo
import storage.CacheManager
import storage.CachedFunction
import storage.LazyValue
import storage.LockingCacheManager
import style.AnimationConfig
import style.DataConfig
import style.DataTracker
import suppliers.IndexedFunction
import app.tasks.RunnableTask
import text.TextChecks
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor as TypedValueParam
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as FormatVersion
import viewcompat.ViewAccessibility
import views.ViewFinder
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Several unrelated helpers sharing one set of fields; [kind] tells which one an instance is.
 */
class PushHelper : ArrayArgumentVisitor, TranscodeListener, ClassDataLookup, n_2, ModeCallback {

    var kind: Int = 0
    @JvmField var primary: Any? = null

    @JvmField var secondary: Any? = null
    @JvmField var context: Any? = null
    @JvmField var callback: Any? = null

    constructor(kind: Int, z: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                this.context = SimpleObjectPool(10)
                this.callback = androidx.collection.SimpleArrayMap<Any?, Any?>()
                this.secondary = ArrayList<Any>()
                this.primary = HashSet<Any>()
            }

            12 -> {
                val d = StatsHolder(0.toByte(), 6)
                d.firstCount = AtomicInteger()
                d.count = AtomicInteger()
                d.firstTime = AtomicLong()
                this.context = d
                this.callback = CopyOnWriteArrayList<Any>()
                primary = AtomicLong(0)

                val context = y3_2.a
                if (context != null) {
                    var spref = context.getSharedPreferences("mipush_extra", 0)
                    secondary = spref

                    (primary as AtomicLong).set(spref.getLong("hwka_restriction_time", 0))
                }
            }

            else -> {
                this.primary = UploadManager(this)
                secondary = ArrayList<Any>()
            }
        }
    }

    constructor(context: XMPushService) {
        this.kind = 13
        this.secondary = ArrayList<Any>()
        this.callback = ArrayList<Any>()
        this.primary = ArrayList<Any>()
        this.context = context.applicationContext ?: context
        val d = (this.context as Context).getSharedPreferences("mipush_app_info", 0)
        // Stored as comma-joined names. Empty pieces are skipped, so a missing or empty value
        // yields an empty list.
        for (str in d.getString("unregistered_pkg_names", "")!!.split(",")) {
            if (!TextUtils.isEmpty(str)) {
                (this.secondary as ArrayList<Any>).add(str)
            }
        }
        for (str in d.getString("disable_push_pkg_names", "")!!.split(",")) {
            if (!TextUtils.isEmpty(str)) {
                (this.callback as ArrayList<Any>).add(str)
            }
        }
        val str = d.getString("disable_push_pkg_names_cache", "")!!.split(",")
        for (i in str) {
            if (!TextUtils.isEmpty(i)) {
                (this.primary as ArrayList<Any>).add(i)
            }
        }
    }

    constructor(context: Context, view: View?) {
        this.kind = 7
        val r = attr.popupMenuStyle
        this.callback = view
        val menu = MenuBuilder(context)
        this.context = menu
        // The popup uses gravity 0. Its menu and dismiss callbacks both point back to this object.
        menu.callback = D0_2(this, 7)
        val popup = MenuPopupHelper(
            context, menu, view, false, r
        )
        this.primary = popup
        popup.gravity = 0
        popup.setOnDismissListener(J0(this, 0))
    }

    constructor(context: Context?, str: String?) {
        this.kind = 17
        this.callback = str
        this.context = context
        if (context != null) {
            this.primary = context.getSharedPreferences(str, 0)
        }
    }

    constructor(
        activity: PickerActivity, media: Media?, str: String?, list3: ArrayList<*>?
    ) {
        this.kind = 6
        this.primary = activity
        this.context = media
        this.callback = str
        this.secondary = list3
    }

    constructor(view: ViewGroup, o: View?, a: View, b: View, c: Int) {
        this.kind = c
        this.context = view
        this.callback = o
        this.primary = a
        this.secondary = b
    }

    constructor(view: ViewGroup?, a: View?, b: View?, o: ViewGroup?, c: View?, d: Int) {
        this.kind = d
        this.context = a
        this.callback = b
        this.primary = o
        this.secondary = c
    }

    constructor(
        flags: kotlin.jvm.internal.MutablePropertyReference1, protoSet: FlagReader<*>, entries: EntryList, flagValues: ArrayList<*>?
    ) {
        this.kind = 18
        this.context = flags
        this.callback = protoSet
        this.primary = entries
        this.secondary = flagValues
    }

    constructor(storageManager: CacheManager, module: ModuleModel) {
        this.kind = 16
        this.context = storageManager
        this.callback = module
        val factory = NotFoundFactory(this, 0)
        val manager = storageManager as LockingCacheManager
        // Both lookups are memoized by the storage manager, so each key is computed once.
        this.primary = manager.createMemoized(factory)
        this.secondary = manager.createMemoized(NotFoundFactory(this, 1))
    }

    constructor(
        fragment: PackageFragmentMessage,
        nameResolver: NameTable?,
        metadataVersion: FormatVersion,
        classSource: SourceLookup?
    ) {
        this.kind = 9
        this.context = nameResolver
        this.callback = metadataVersion
        this.primary = classSource
        val list = fragment.getClassList()
        // Keyed by class id. If two entries share an id, associateBy keeps the last one.
        this.secondary = list.associateBy {
            NameResolution.classIdOf(this.context as NameTable?, (it as ClassMessage).getFqName())
        }
    }

    constructor(view: ViewPager2) {
        this.kind = 8
        this.secondary = view
        this.context = PageCommand(this, 8)
        this.callback = O_2(this, 8)
    }

    constructor(storage: MemberStorage, signature: SignatureKey?) {
        this.kind = 3
        this.primary = storage
        this.callback = storage
        this.context = signature
        this.secondary = ArrayList<Any>()
    }

    constructor(
        resolverContext: ResolverContext?,
        typeParameterResolver: TypeParamResolver,
        lazyHolder: LazyHolder?
    ) {
        this.kind = 2
        this.context = resolverContext
        this.callback = typeParameterResolver
        this.primary = lazyHolder
        this.secondary = StatsHolder(this, typeParameterResolver)
    }

    constructor(context: Context?, callback: ActionMode.Callback?) {
        this.kind = 15
        this.context = context
        this.callback = callback
        this.secondary = ArrayList<Any>()
        this.primary = androidx.collection.SimpleArrayMap<Any?, Any?>()
    }

    constructor(loader: AnnotationLoader?, name: SimpleName?, visitor: z1_2?) {
        this.kind = 4
        this.context = loader
        this.callback = name
        this.primary = visitor
        this.secondary = ArrayList<Any>()
    }

    constructor(classModel: DeserializedClassModel) {
        this.kind = 14
        this.secondary = classModel
        val list = classModel.classProto.getEnumEntryList()
        // Keyed by resolved entry name. If two entries share a name, associateBy keeps the last
        // one.
        this.context = list.associateBy {
            NameResolution.nameOf(
                classModel.deserializationContext.nameTable as StringNameTable,
                (it as EnumEntryMessage).getName()
            )
        }
        val owner = this.secondary as DeserializedClassModel
        val storage = (owner.deserializationContext.components as Components).storage
        val function = IndexedFunction(6, this, owner)
        // The nullable memo caches null results too, so a missing entry is not recomputed.
        this.callback = (storage as LockingCacheManager).createMemoizedNullable(function)
        val storage2 =
            ((this.secondary as DeserializedClassModel).deserializationContext.components as Components).storage
        val producer = IndexedProducer(this, 10)
        val manager = storage2 as LockingCacheManager
        this.primary = LazyValue(manager, producer, 0)
    }

    fun getDataTracker(): DataTracker {
        // When unset, a new default is returned each call and not stored.
        return this.context as DataTracker? ?: DataTracker()
    }

    fun getDataConfig(): DataConfig {
        return this.callback as DataConfig? ?: DataConfig()
    }

    fun getAnimationConfig(): AnimationConfig {
        // Created lazily with the same animations for normal and preview transitions, then cached.
        if (this.secondary as AnimationConfig? == null) {
            var a = anim.ps_anim_enter
            var b = anim.ps_anim_exit

            var animConfig = AnimationConfig()
            animConfig.enterAnim = a
            animConfig.exitAnim = b
            animConfig.previewEnterAnim = a
            animConfig.previewExitAnim = b
            this.secondary = animConfig
        }
        return this.secondary as AnimationConfig
    }

    fun getOrCreateResult(): ResultConfig {
        return this.primary as ResultConfig? ?: ResultConfig(2)
    }

    fun getEnumProperty(thisRef: ContractMetadata?, property: PropertyInfo): Enum<*> {
        // Reads the packed int from the property on thisRef and lets the FlagReader pull this
        // field out of it. The decoded index then selects the enum entry.
        val j = ((this.context as kotlin.jvm.internal.MutablePropertyReference1).get(thisRef) as Number).toInt()
        val id = (this.callback as FlagReader<*>).get(j) as kotlin.reflect.jvm.internal.impl.protobuf.Internal.EnumLite
        return (this.primary as EntryList).get(id.getNumber()) as Enum<*>
    }

    fun setEnumProperty(thisRef: ContractMetadata?, property: PropertyInfo, value: Enum<*>) {
        // The BitField to write is chosen by the enum's ordinal, so secondary must list one entry
        // per constant, in declaration order.
        val bitRange = (this.secondary as ArrayList<BitField>)[value.ordinal]
        val m = this.context as kotlin.jvm.internal.MutablePropertyReference1
        val j = (m.get(thisRef) as Number).toInt()
        // Clears the field's bits, then adds the new value shifted into place. Example: j = 240,
        // width 2, offset 4, value 1. The mask is 3 and becomes 48 once shifted; 240 with bits 4
        // and 5 cleared is 192, and adding 16 gives 208. A value wider than width would spill into
        // the neighbouring bits.
        val mask = (1 shl bitRange.width) - 1
        val offset = bitRange.offset
        m.set(
            thisRef,
            (j and (mask shl offset).inv()) + (bitRange.value shl offset)
        )
    }

    override fun onCreateActionMode2(mode: Mode, menu: MenuBuilder): Boolean {
        val j = getActionModeWrapper(mode)
        val menus = this.primary as androidx.collection.SimpleArrayMap<Any?, Any?>
        // Menu wrappers are cached per MenuBuilder so create and prepare hand the callback the same
        // Menu object.
        var menu2 = menus.get(menu) as Menu?
        if (menu2 == null) {
            menu2 = MenuWrapperICS(this.context as Context, menu)
            menus.put(menu, menu2)
        }
        return (this.callback as ActionMode.Callback).onCreateActionMode(j, menu2)
    }

    override fun visitClassLiteral(literal: ClassLiteral) {
        this.run {
            var a = NormalClassRef(literal)
            (this.secondary as ArrayList<Any>).add(ClassValue(a))
        }
    }

    override fun onDestroyActionMode2(mode: Mode) {
        val j = getActionModeWrapper(mode)
        (this.callback as ActionMode.Callback).onDestroyActionMode(j)
    }

    fun updatePageAccessibility() {
        // All four page actions are removed first, so stale ones never remain. Only the ones that
        // apply to the current position are added back below.
        var viewPager2 = this.secondary as ViewPager2
        var a = android.R.id.accessibilityActionPageLeft
        ViewAccessibility.removeAction(a, viewPager2)
        ViewAccessibility.notifyChanged(0, viewPager2)
        var b = android.R.id.accessibilityActionPageRight
        ViewAccessibility.removeAction(b, viewPager2)
        ViewAccessibility.notifyChanged(0, viewPager2)
        var c = android.R.id.accessibilityActionPageUp
        ViewAccessibility.removeAction(c, viewPager2)
        ViewAccessibility.notifyChanged(0, viewPager2)
        var d = android.R.id.accessibilityActionPageDown
        ViewAccessibility.removeAction(d, viewPager2)
        ViewAccessibility.notifyChanged(0, viewPager2)
        val adapter = viewPager2.adapter
        if (adapter == null) {
            return
        }
        var count = adapter.itemCount
        if (count == 0) {
            return
        }
        // With no adapter, no items, or user input disabled, the pager is left with no page actions.
        if (!viewPager2.isUserInputEnabled) {
            return
        }
        // Orientation 0 is horizontal. The vertical branch always uses down for next and up for
        // previous, regardless of layout direction.
        if (viewPager2.getOrientation() == 0) {
            val isRTL = (viewPager2.getLayoutDirection() == 1)
            // in right-to-left layouts "next" is page left and "previous" is page right
            val next = if (isRTL) a else b
            val previous = if (isRTL) b else a
            // "Next" only when another page follows, "previous" only when not on the first page.
            // With one page, neither is added.
            if (viewPager2.currentItem < count - 1) {
                ViewAccessibility.replaceAction(
                    viewPager2, AccessibilityAction(next, null as String?), null, this.context as PageCommand?
                )
            }
            if (viewPager2.currentItem > 0) {
                ViewAccessibility.replaceAction(
                    viewPager2, AccessibilityAction(previous, null as String?), null, this.callback as O_2?
                )
            }
        } else {
            if (viewPager2.currentItem < count - 1) {
                ViewAccessibility.replaceAction(
                    viewPager2, AccessibilityAction(d, null as String?), null, this.context as PageCommand?
                )
            }
            if (viewPager2.currentItem > 0) {
                ViewAccessibility.replaceAction(
                    viewPager2, AccessibilityAction(c, null as String?), null, this.callback as O_2?
                )
            }
        }
    }

    fun loadPackageParts(i: Int, classId: ClassIdentifier?, source: SourceInfo?): z1_2? {
        // The key is the member signature plus "@" and the index i, for example "sig@2". Every
        // index gets its own annotation list.
        val id = SignatureKey(
            (this.context as SignatureKey).signature + "@" + i
        )
        val parts = this.primary as MemberStorage
        var list: MutableList<Any?>? = (parts.signatureMap as HashMap<SignatureKey, MutableList<Any?>>)[id]
        if (list == null) {
            list = ArrayList<Any?>()
            (parts.signatureMap as HashMap<SignatureKey, MutableList<Any?>>)[id] = list
        }
        return (parts.loader as AnnotationLoader).loadMemberAnnotations(classId, source, list)
    }

    override fun a(): String? {
        val ctx = this.context as Context?
        val method = this.secondary as Method?
        val target = this.primary
        // Returns null when the target or method is missing, the call returns null, or it throws.
        // Failures are only logged.
        if (target != null && method != null) {
            try {
                val value = method.invoke(target, ctx)
                if (value != null) {
                    return value as String
                }
            } catch (e: Exception) {
                PushLog.failure("miui invoke error", e)
            }
        }
        return null
    }

    fun getStringPref(str: String?): String? {
        val sp: SharedPreferences? = this.primary as SharedPreferences?
        if (sp != null) {
            val a = sp.getString(str, "")
            if (!TextChecks.isEmpty(a)) {
                return a
            }
        }
        return ""
    }

    override fun findClassData(classId: ClassIdentifier): ClassRecord? {
        // Returns null for classes not in this fragment. Nothing else is loaded in that case.
        val classProto = (this.secondary as Map<ClassIdentifier, ClassMessage>)[classId] ?: return null
        (this.primary as SourceLookup).invoke(classId)
        val parent = SourceElements.NO_SOURCE

        val component1 = this.context as NameTable
        val component2 = this.callback as FormatVersion

        return ClassRecord(component1, classProto, component2, parent)
    }

    @Synchronized
    fun queueTinyData(item: B2_2?): Boolean {
        if (item == null) {
            return false
        }
        if (y0.e(item, true)) {
            return false
        }
        // Pending reasons are checked in this order: channel, then missing context, then missing
        // appId. Only the first reason that applies is logged.
        var flag = if (TextUtils.isEmpty(item.a_7) && TextUtils.isEmpty(null as String?)) {
            true
        } else {
            false
        }
        val ctx = this.context as Context?
        val flag3 = ctx != null
        // Without a context the item is held back. With one, it is held back only when no appId is
        // configured and the service version check fails.
        val flag5 = if (ctx != null) {
            val config = UploadManager.get(ctx).appInfo as AppInfo
            val flag6 = config.appId != null
            if (flag6) {
                false
            } else {
                !isXmsfVersionSupported(this.context as Context)
            }
        } else {
            true
        }
        if (!flag3 || flag || flag5) {
            if (flag) {
                PushLog.info("MiTinyDataClient Pending " + item.c + " reason is com.xiaomi.xmpushsdk.tinydataPending.channel")
            } else {
                if (!flag3) {
                    PushLog.info("MiTinyDataClient Pending " + item.c + " reason is com.xiaomi.xmpushsdk.tinydataPending.init")
                } else {
                    if (flag5) {
                        PushLog.info("MiTinyDataClient Pending " + item.c + " reason is com.xiaomi.xmpushsdk.tinydataPending.appId")
                    }
                }
            }
            var list = this.secondary as ArrayList<Any>
            // Duplicates are ignored. The queue holds at most 100 items, and the oldest is dropped
            // on overflow. Returning true means accepted, not sent.
            synchronized(list) {
                if (!(this.secondary as ArrayList<B2_2?>).contains(item)) {
                    (this.secondary as ArrayList<B2_2?>).add(item)
                    if ((this.secondary as ArrayList<B2_2?>).size > 100) {
                        (this.secondary as ArrayList<B2_2?>).removeAt(0)
                    }
                }
            }
            return true
        }
        PushLog.info("MiTinyDataClient Send item immediately." + item.f)
        // Fills in defaults before sending: an id when f is empty, null instead of an empty a_7,
        // this package as e, and the current time when b is not positive.
        if (TextUtils.isEmpty(item.f)) {
            item.f = com.xiaomi.push.service.M_2.f()
        }
        if (TextUtils.isEmpty(item.a_7)) {
            item.a_7 = null
        }
        if (TextUtils.isEmpty(item.e)) {
            item.e = (this.context as Context).packageName
        }
        if (item.b <= 0) {
            item.d(System.currentTimeMillis())
        }
        return sendTinyData(item)
    }

    override fun onActionItemClicked2(mode: Mode, item: MenuItem?): Boolean {
        val j = getActionModeWrapper(mode)
        val l = MenuItemWrapperICS(this.context as Context, item as SupportMenuItem?)
        return (this.callback as ActionMode.Callback).onActionItemClicked(j, l)
    }

    override fun onPrepareActionMode2(mode: Mode, menu: MenuBuilder): Boolean {
        val j = getActionModeWrapper(mode)
        var menus = this.primary as androidx.collection.SimpleArrayMap<Any?, Any?>
        var menu2 = menus.get(menu) as Menu?
        if (menu2 == null) {
            menu2 = MenuWrapperICS(this.context as Context, menu)
            menus.put(menu, menu2)
        }
        return (this.callback as ActionMode.Callback).onPrepareActionMode(j, menu2)
    }

    fun commitPrefs() {
        System.currentTimeMillis()
        if (this.secondary as SharedPreferences.Editor? != null) {
            this.secondary?.run {
                this as SharedPreferences.Editor
                commit()
            }
        }
        if (this.primary as SharedPreferences? != null) {
            val ctx = this.context as Context?
            if (ctx != null) {
                // Re-reads the prefs after committing so later reads see the written state.
                this.primary = ctx.getSharedPreferences(this.callback as String?, 0)
            }
        }
    }

    fun processPending(str: String?) {
        when (this.kind) {
            0 -> {
                PushLog.info("MiTinyDataClient.processPendingList($str)")
                val list = ArrayList<B2_2>()
                var b = (this.secondary as ArrayList<Any>)
                // Takes a snapshot and clears the queue under the lock, then requeues outside it.
                // Items that are still blocked go back through queueTinyData and re-enter the now
                // empty list.
                synchronized(b) {
                    list.addAll(this.secondary as ArrayList<B2_2>)
                    (this.secondary as ArrayList<B2_2>).clear()
                }
                for (item in list) {
                    queueTinyData(item)
                }
            }

            else -> {
                // The key "t" and empty keys are never removed. The editor is created on first use
                // and only written by commitPrefs.
                if (!TextChecks.isEmpty(str) && str != "t") {
                    if (this.secondary as SharedPreferences.Editor? == null) {
                        this.secondary = (this.primary as SharedPreferences?)?.edit()
                    }
                    this.secondary?.run {
                        this as SharedPreferences.Editor
                        remove(str)
                    }
                }
            }
        }
    }

    fun recordBadCase(str: String?, str2: String?) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) return
        PushLog.tagged("HwKaMgr", "[stat] recordBadCase, state=$str action=$str2")

        var groupRecord = this.callback as CopyOnWriteArrayList<Any>
        synchronized(groupRecord) {
            var record = g1_2()
            record.b = str2
            record.c = str
            record.a = SystemClock.elapsedRealtime()

            (this.callback as CopyOnWriteArrayList<g1_2>).add(record)
        }

        synchronized(this.callback as CopyOnWriteArrayList<Any>) {
            cleanRecords()
            // At least 3 failures within 24h sets a restriction until now + 24h, persists it and
            // clears the records so the count starts over.
            if ((this.callback as CopyOnWriteArrayList<g1_2?>).size >= 3) {
                PushLog.tagged("HwKaMgr", "[stat]  hasFailTooMuch! records:" + this.callback)
                (this.callback as CopyOnWriteArrayList<Any>).clear()
                (this.primary as AtomicLong).set(System.currentTimeMillis() + 24 * 60 * 60 * 1000)

                // Prefs exist only if the app context was available at construction. Without them
                // the restriction lasts only while this object lives.
                if (this.secondary as SharedPreferences? != null) {
                    (this.secondary as SharedPreferences?)!!.edit()
                        .putLong("hwka_restriction_time", (this.primary as AtomicLong).get()).apply()
                }
            }
        }

        if (a_7()) {
            PushLog.tagged("HwKaMgr", "modem keep alive function fail too much.")

            var connection = j1_2.a
            val handler = connection.e as Handler?
            if (handler != null) {
                handler.post(h1_2(connection, 6))
            }

            PushLog.tagged("HwKaMgr", "[stat] onMdKaTimeout")
            var map = HashMap<String, Any?>()
            map.put("type_str", "fail_too_much")
            addNetworkState(map)
        }
    }

    override fun visitAnnotation(classId: ClassIdentifier): ArgumentVisitor {
        var list = ArrayList<Any?>()
        val parent = SourceElements.NO_SOURCE
        val a = (this.context as AnnotationLoader).loadClassAnnotation(classId, parent, list)
        return com.xiaomi.push.h(a, this, list)
    }

    override fun onTranscodeCanceled() {
        (this.primary as PickerActivity).d(this.secondary as ArrayList<Any?>?)
    }

    override fun onTranscodeCompleted() {
        (this.context as Media).b = this.callback as String?
        (this.primary as PickerActivity).d(this.secondary as ArrayList<Any?>?)
    }

    override fun onTranscodeFailed(e: Exception?) {
        (this.primary as PickerActivity).d(this.secondary as ArrayList<Any?>?)
    }

    override fun onTranscodeProgress(progress: Double) {

    }

    fun sendTinyData(item: B2_2?): Boolean {
        // Returns false only when y0.e rejects the item. A null payload is logged but still
        // returns true.
        if (y0.e(item, false)) {
            return false
        }
        // callback selects the transport: a service intent when true, otherwise a task on the
        // upload executor.
        if (this.callback as Boolean) {
            PushLog.info("MiTinyDataClient Send item by PushServiceClient.sendTinyData(ClientUploadDataItem)." + item!!.f)
            val a = CommonUtils.getInstance(this.context as Context)
            var intent = a.createServiceIntent()
            var tinyDataBytes = t0_2.q(item)
            if (tinyDataBytes == null) {
                PushLog.error("send TinyData failed, because tinyDataBytes is null.")
            } else {
                intent.setAction("com.xiaomi.mipush.SEND_TINYDATA")
                intent.putExtra("mipush_payload", tinyDataBytes)
                a.sendServiceIntent(intent)
            }
        } else {
            var pushClient = this.primary as UploadManager
            (pushClient.executor as ScheduledThreadPoolExecutor).execute(RunnableTask(pushClient, item, 17, false))
        }
        return true
    }

    /**
     * Depth-first visit that appends [str] to [list2] after all of its dependencies.
     */
    fun visitGraphNode(str: Any?, list2: ArrayList<Any?>, set: HashSet<Any?>) {
        // list2 is the output order and set holds the nodes on the current recursion path. A node
        // already in list2 is finished and is skipped.
        if (list2.contains(str)) {
            return
        }
        // Reaching a node that is still on the current path means it depends on itself.
        if (set.contains(str)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        set.add(str)
        val list = (this.callback as androidx.collection.SimpleArrayMap<Any?, Any?>).get(str) as ArrayList<Any?>?
        if (list != null) {
            var index = 0
            var size = list.size
            while (index < size) {
                visitGraphNode(list[index], list2, set)
                index++
            }
        }
        // Removed after its dependencies are emitted, so two siblings sharing a dependency are not
        // taken for a cycle.
        set.remove(str)
        list2.add(str)
    }

    fun increaseCounter() {
        var m = this.context as StatsHolder
        // The first-increment time is set only once, on the first call while it is still 0.
        var m2 = m.firstTime as AtomicLong
        if (m2.get() <= 0) {
            m2.set(SystemClock.elapsedRealtime())
        }
        (m.count as AtomicInteger).incrementAndGet()
    }

    fun removeDisabledPkg(str: String?) {
        synchronized(this.primary as ArrayList<Any>) {
            var a = this.primary as ArrayList<Any>
            if (a.contains(str)) {
                a.remove(str)
                // Writes the shrunk list back under the cache key while still holding the lock.
                // commit() is synchronous.
                val g = y3_2.k(a)

                (this.context as Context).getSharedPreferences("mipush_app_info", 0).edit()
                    .putString("disable_push_pkg_names_cache", g).commit()
            }
        }
    }

    fun cleanRecords() {
        synchronized(this.callback as CopyOnWriteArrayList<g1_2?>) {
            val records = this.callback as CopyOnWriteArrayList<g1_2?>
            records.removeAll { record ->
                record == null || Math.abs(SystemClock.elapsedRealtime() - record.a) > 24 * 60 * 60 * 1000
            }
            // Keeps only the 3 newest records, dropping from the head, which is the oldest.
            while ((this.callback as CopyOnWriteArrayList<g1_2?>).size > 3) {
                (this.callback as CopyOnWriteArrayList<g1_2?>).removeAt(0)
            }
        }
    }

    override fun visitEnd() {
        when (this.kind) {
            3 -> {
                val list = this.secondary as ArrayList<Any>
                // An empty annotation list is never stored, so a missing map entry also means no
                // annotations.
                if (!list.isEmpty()) {
                    ((this.callback as MemberStorage).signatureMap as HashMap<SignatureKey?, Any?>)[this.context as SignatureKey?] =
                        list
                }
            }

            else -> {
                val list = this.secondary as ArrayList<Any?>
                val annotationVisitor = this.primary as z1_2
                val name = this.callback as SimpleName?
                if (name != null) {
                    val classData = AnnotationParams.findParameter(
                        name, annotationVisitor.f as ClassModel?
                    )
                    // When the parameter is known, the collected elements become one typed array
                    // value.
                    if (classData != null) {
                        (annotationVisitor.d as HashMap<SimpleName, Any?>)[name] = TypedArrayValue(
                            Lists.compact(
                                list
                            ), (classData as TypedValueParam).getType()
                        )
                    } else if ((annotationVisitor.e as AnnotationLoader).isRepeatableContainer(annotationVisitor.g as ClassIdentifier?) && name.asString() == "value") {
                        val message = ArrayList<AnnotationConstant>()
                        for (argument in list) {
                            if (argument is AnnotationConstant) {
                                message.add(argument)
                            }
                        }
                        val target = annotationVisitor.h as MutableCollection<AnnotationModel?>
                        for (message2 in message) {
                            target.add(message2.value as AnnotationModel?)
                        }
                    }
                }
            }
        }
    }

    fun getActionModeWrapper(mode: Mode): ModeWrapper {
        var c = this.secondary as ArrayList<ModeWrapper?>

        var size = c.size
        var index = 0
        while (index < size) {
            val wrapper = c[index]
            // Wrappers are matched by identity, so each Mode keeps one wrapper across callbacks.
            // Nothing in this class removes entries from the list.
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
            ++index
        }
        val created = ModeWrapper(this.context as Context, mode)
        c.add(created)
        return created
    }

    override fun visit(value: Any?) {
        val a = AnnotationLoader.createConstant(
            this.context as AnnotationLoader,
            this.callback as SimpleName?, value
        )
        (this.secondary as ArrayList<Any?>).add(a)
    }

    fun createClassData(classId: ClassIdentifier, list: List<*>?): ClassModel {
        var a = ClassLookupRequest(classId, list)
        return (this.secondary as CachedFunction).invoke(a) as ClassModel
    }

    override fun visitEnum(variable: ClassIdentifier, symbol: SimpleName) {
        (this.secondary as ArrayList<Any?>).add(EnumConstant(variable, symbol))
    }

    /**
     * Kind 11 is ready only when both the class and its target are set. Other kinds report whether
     * a restriction deadline is active.
     */
    override fun a_7(): Boolean {
        when (this.kind) {
            11 -> {
                return this.callback as Class<*>? != null && this.primary != null
            }

            else -> {
                val currentTime = System.currentTimeMillis()
                val restriction = this.primary as AtomicLong
                // The deadline counts only if it lies in the future and no more than 24h + 1min
                // away, so the limit is 86 460 000 ms. A stored value further ahead, such as one
                // written before the wall clock moved back, is ignored.
                return currentTime < restriction.get() &&
                        restriction.get() - currentTime < 24 * 60 * 60 * 1000 + 60 * 1000
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var sInstance: PushHelper? = null

        fun getInstance(): PushHelper {
            // Double-checked locking. The @Volatile field makes the instance fully visible to
            // other threads once published.
            if (sInstance == null) {
                synchronized(PushHelper::class.java) {
                    if (sInstance == null) {
                        sInstance = PushHelper(0)
                    }
                }
            }
            return sInstance!!
        }

        fun inflateSafeQuestionSelect(
            inflater: LayoutInflater
        ): PushHelper {
            val root = inflater.inflate(R.layout.dialog_safe_question_select, null, false)
            // id always holds the last view looked up, so the exception names the first missing
            // view.
            var id = R.id.dialog_safe_question_select_tv_cancel
            val tvCancel = ViewFinder.findById(id, root) as TextView?
            if (tvCancel != null) {
                id = R.id.dialog_safe_question_select_tv_commit
                val tvCommit = ViewFinder.findById(id, root) as TextView?
                if (tvCommit != null) {
                    id = R.id.dialog_safe_question_wheelView
                    val wheelView = ViewFinder.findById(id, root) as WheelView?
                    if (wheelView != null) {
                        return PushHelper(root as RelativeLayout, tvCancel, tvCommit, wheelView, 26)
                    }
                }
            }
            val missingId = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        fun inflateModelList(
            inflater: LayoutInflater,
            parent: ViewGroup?,
        ): PushHelper {
            val root = inflater.inflate(R.layout.fragment_model_list, parent, false)

            // id always holds the last view looked up, so the exception names the first missing
            // view.
            var id = R.id.new_monthly_titleBar
            val titleBar = ViewFinder.findById(id, root) as JYTitleBar?
            if (titleBar != null) {
                id = R.id.recycler
                val recycler2 = ViewFinder.findById(id, root) as RecyclerView?
                if (recycler2 != null) {
                    id = R.id.select_column_ctb
                    val columnCtb = ViewFinder.findById(id, root) as TabLayout?
                    if (columnCtb != null) {
                        return PushHelper(root as LinearLayout, titleBar, recycler2, columnCtb, 29)
                    }
                }
            }
            val missingId = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        @JvmField
        var clientInstance: PushHelper? = null

        fun getClient(context: XMPushService): PushHelper {
            // Created on first call and reused after that. The XMPushService passed on later calls
            // is ignored.
            if (clientInstance == null) {
                clientInstance = PushHelper(context)
            }
            return clientInstance as PushHelper
        }

        fun reportSocketDown(i: Int, e: Exception?, str: String?) {
            PushLog.tagged("HwKaMgr", "[stat] onSocketDownWhileKA, error=$i, exp=$e")

            var map = HashMap<String, Any?>()
            map.put("type_str", "socket_down_while_ka")
            map.put("error_code", i)
            var writer = StringWriter()
            // error_message is the stack trace, or the empty string when e is null.
            e?.printStackTrace(PrintWriter(writer))
            map.put("error_message", writer.toString())
            map.put("state", str)
            addConnectionInfo(map)
            addNetworkState(map)
        }

        fun reportApiFail(str: String?, j: Int) {
            PushLog.tagged("HwKaMgr", "[stat] onMdKaCallError, event:$str")
            val map = HashMap<String, Any?>()
            map["type_str"] = "api_fail"
            map["state_str"] = str
            map["api_result_code"] = j
            addNetworkState(map)
        }

        fun reportInit(z: Boolean) {
            PushLog.tagged("HwKaMgr", "[stat] onKaMgrInit, support=$z")
            val map = HashMap<String, Any?>()
            map["type_str"] = "init"
            map["state_str"] = if (z) "1" else "0"
            addNetworkState(map)
        }

        fun isXmsfVersionSupported(context: Context): Boolean {
            // Without the system service, any version is accepted. Otherwise a missing package or
            // a lookup error counts as unsupported.
            if (!CommonUtils.getInstance(context).usesSystemService()) {
                return true
            }
            val packageManager = context.packageManager
            val versionCode: Int
            try {
                val packageInfo = packageManager.getPackageInfo(
                    "com.xiaomi.xmsf",
                    4
                )
                    ?: return false
                versionCode = packageInfo.versionCode
            } catch (e: java.lang.Exception) {
                return false
            }
            // Versions below 108 are unsupported.
            return versionCode >= 108
        }

        fun addNetworkState(map: HashMap<String, Any?>) {
            // -1 when no app context is set or none of the checks match. Otherwise the first check
            // that passes picks 0 to 3, in this order.
            val i = if (y3_2.a != null) {
                if (!w_2.m()) {
                    0
                } else if (!w_2.l()) {
                    1
                } else if (w_2.n()) {
                    2
                } else if (w_2.i()) {
                    3
                } else {
                    -1
                }
            } else {
                -1
            }

            map["network_state"] = i
            map["uuid"] = X0_2.c(y3_2.a)

            @Suppress("UNCHECKED_CAST")
            var type = (l1_2.a.d as AtomicReference<Int?>).get()
            // feature_version is added only once a value has been set.
            if (type != null) {
                map["feature_version"] = type
            }

            map["data_card_index"] = w_2.j()
        }

        fun addConnectionInfo(intent: HashMap<String, Any?>) {
            var connection = j1_2.a
            // With no connection the four address fields are left out of the map entirely.
            if (connection != null) {
                intent.put(
                    "target_ip",
                    (connection.c as AtomicReference<String?>).get()
                )
                intent.put(
                    "target_port",
                    (connection.g as AtomicInteger).get()
                )
                intent.put(
                    "source_ip",
                    (connection.b as AtomicReference<String?>).get()
                )
                intent.put(
                    "source_port",
                    (connection.f as AtomicInteger).get()
                )
            }
        }
    }
}
