/*
 * Bundles several unrelated helpers in one class whose untyped shared fields (primary, secondary,
 * context, callback) hold different objects depending on which constructor built the instance and
 * the kind code it set. One variant loads comma-separated package lists from the "mipush_app_info"
 * preferences and keeps a cache list in step with stored data. Another wraps a named preferences
 * file with lazy editor creation, queued removals and commit. Others forward transcode results to
 * a picker activity or hold inflated views. Each method casts the fields to the types its own
 * variant stored, so it must only be called on an instance built for it.
 */
package app.binding

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.TranscodeListener
import com.eldetra.app.jf.R
import com.eldetra.app.jf.widgets.JYTitleBar
import com.contrarywind.view.WheelView
import com.dmcbig.mediapicker.PickerActivity
import com.dmcbig.mediapicker.entity.Media
import com.google.android.material.tabs.TabLayout
import com.xiaomi.push.g1_2
import com.xiaomi.push.j1_2
import com.xiaomi.push.l1_2
import com.xiaomi.push.n_2
import com.xiaomi.push.service.X0_2
import com.xiaomi.push.service.XMPushService
import com.xiaomi.push.w_2
import com.xiaomi.push.y3_2
import android.support.v4.media.session.TextChecks
import views.ViewFinder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Several unrelated helpers sharing one set of fields; [kind] tells which one an instance is.
 */
class PushHelper : TranscodeListener, n_2 {

    /**
     * Codes set by the constructors are 13 for the package-list helper, 17 for the preferences
     * wrapper and 6 for the transcode listener; the view holders take 26 or 29 from the companion
     * inflaters. a_7 branches on 11 versus everything else.
     */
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
    }

    /**
     * Maps unregistered_pkg_names into secondary, disable_push_pkg_names into callback and
     * disable_push_pkg_names_cache into primary. Empty segments are skipped, so "a,,b" yields [a,
     * b] and a missing key (default "") yields an empty list.
     */
    constructor(context: XMPushService) {
        this.kind = 13
        this.secondary = ArrayList<Any>()
        this.callback = ArrayList<Any>()
        this.primary = ArrayList<Any>()
        // Falls back to the service itself when applicationContext is null, so the cast to Context
        // below always has an object.
        this.context = context.applicationContext ?: context
        val d = (this.context as Context).getSharedPreferences("mipush_app_info", 0)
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

    /**
     * callback keeps the file name so commitPrefs can reopen the same file. With a null context,
     * primary stays null, so getStringPref returns "" and processPending finds no preferences to
     * edit.
     */
    constructor(context: Context?, str: String?) {
        this.kind = 17
        this.callback = str
        this.context = context
        if (context != null) {
            this.primary = context.getSharedPreferences(str, 0)
        }
    }

    /**
     * Holds what the transcode callbacks need: the activity to notify, the media to update, the
     * string to assign and the list to hand back.
     */
    constructor(
        activity: PickerActivity, media: Media?, str: String?, list3: ArrayList<*>?
    ) {
        this.kind = 6
        this.primary = activity
        this.context = media
        this.callback = str
        this.secondary = list3
    }

    /**
     * Stores the root in context, o in callback, a in primary and b in secondary. The companion
     * inflaters pass the root, then their three found views, in that order.
     */
    constructor(view: ViewGroup, o: View?, a: View, b: View, c: Int) {
        this.kind = c
        this.context = view
        this.callback = o
        this.primary = a
        this.secondary = b
    }

    /**
     * Unlike the other view constructor, the first parameter is not kept; a goes to context, b to
     * callback, o to primary and c to secondary.
     */
    constructor(view: ViewGroup?, a: View?, b: View?, o: ViewGroup?, c: View?, d: Int) {
        this.kind = d
        this.context = a
        this.callback = b
        this.primary = o
        this.secondary = c
    }

    /**
     * Returns the stored value only when TextChecks.hasText accepts it. Otherwise, and when no
     * preferences are loaded, it returns "" rather than null.
     */
    fun getStringPref(str: String?): String? {
        val sp: SharedPreferences? = this.primary as SharedPreferences?
        if (sp != null) {
            val a = sp.getString(str, "")
            if (TextChecks.hasText(a)) {
                return a
            }
        }
        return ""
    }

    /**
     * Commits any queued edits, then reloads the preferences by the name in callback, but only if
     * preferences were loaded before. The editor is kept, so later removals reuse it.
     */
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
                this.primary = ctx.getSharedPreferences(this.callback as String?, 0)
            }
        }
    }

    fun processPending(str: String?) {
        when (this.kind) {
            else -> {
                // Ignores text that hasText rejects and the literal "t". The editor is created
                // once on first use, and removals are only queued until commitPrefs runs.
                if (TextChecks.hasText(str) && str != "t") {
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

    /**
     * Cancel, failure and completion all return the same list to the activity; only completion
     * touches the media first.
     */
    override fun onTranscodeCanceled() {
        (this.primary as PickerActivity).d(this.secondary as ArrayList<Any?>?)
    }

    /**
     * Assigns the stored string to the media before notifying, so the activity receives the
     * updated item.
     */
    override fun onTranscodeCompleted() {
        (this.context as Media).b = this.callback as String?
        (this.primary as PickerActivity).d(this.secondary as ArrayList<Any?>?)
    }

    override fun onTranscodeFailed(e: Exception?) {
        (this.primary as PickerActivity).d(this.secondary as ArrayList<Any?>?)
    }

    override fun onTranscodeProgress(progress: Double) {

    }

    /**
     * Depth-first visit that appends [str] to [list2] after all of its dependencies.
     */
    fun visitGraphNode(str: Any?, list2: ArrayList<Any?>, set: HashSet<Any?>) {
        // Nodes already emitted return at once, so a shared dependency appears only once in the
        // output.
        if (list2.contains(str)) {
            return
        }
        // set holds only the current recursion path. With A→B and B→A, visiting A puts A then B on
        // the path, and B's edge back to A throws.
        if (set.contains(str)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        set.add(str)
        // callback must be a SimpleArrayMap from node to its dependency list; a node with no entry
        // is treated as a leaf.
        val list = (this.callback as androidx.collection.SimpleArrayMap<Any?, Any?>).get(str) as ArrayList<Any?>?
        if (list != null) {
            var index = 0
            var size = list.size
            while (index < size) {
                visitGraphNode(list[index], list2, set)
                index++
            }
        }
        // Taking the node off the path after its children lets a diamond pass: A→B, A→C, B→D, C→D
        // emits D, B, C, A without a false cycle.
        set.remove(str)
        list2.add(str)
    }

    fun removeDisabledPkg(str: String?) {
        // Locking the cache list keeps the removal and the stored copy in step. A name that is
        // absent causes no write at all.
        synchronized(this.primary as ArrayList<Any>) {
            var a = this.primary as ArrayList<Any?>
            if (a.contains(str)) {
                a.remove(str)
                val g = y3_2.k(a)

                (this.context as Context).getSharedPreferences("mipush_app_info", 0).edit()
                    .putString("disable_push_pkg_names_cache", g).commit()
            }
        }
    }

    /**
     * Drops null records and those whose a differs from SystemClock.elapsedRealtime() by more than
     * 86,400,000 ms in either direction. It then removes from the front until at most three
     * remain, so five fresh records lose their first two.
     */
    fun cleanRecords() {
        synchronized(this.callback as CopyOnWriteArrayList<g1_2?>) {
            val records = this.callback as CopyOnWriteArrayList<g1_2?>
            records.removeAll { record ->
                record == null || Math.abs(SystemClock.elapsedRealtime() - record.a) > 24 * 60 * 60 * 1000
            }
            while ((this.callback as CopyOnWriteArrayList<g1_2?>).size > 3) {
                (this.callback as CopyOnWriteArrayList<g1_2?>).removeAt(0)
            }
        }
    }

    /**
     * Kind 11 needs both callback and primary to be set. Every other kind reads primary as an
     * AtomicLong of wall-clock millis.
     */
    override fun a_7(): Boolean {
        when (this.kind) {
            11 -> {
                return this.callback as Class<*>? != null && this.primary != null
            }

            else -> {
                // True only when the stored time is ahead of now by less than 86,460,000 ms (one
                // day plus one minute). With now 1,000,000, a stored 50,000,000 gives true; a
                // stored 0 or 90,000,000 gives false.
                val currentTime = System.currentTimeMillis()
                val restriction = this.primary as AtomicLong
                return currentTime < restriction.get() &&
                        restriction.get() - currentTime < 24 * 60 * 60 * 1000 + 60 * 1000
            }
        }
    }

    companion object {
        /**
         * Inflates with no parent. id always holds the last ID looked up, so the exception names
         * the first view that is missing. The result has kind 26, and the wheel ends up in
         * secondary.
         */
        fun inflateSafeQuestionSelect(
            inflater: LayoutInflater
        ): PushHelper {
            val root = inflater.inflate(R.layout.dialog_safe_question_select, null, false)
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

        /**
         * parent is used only for layout parameters, since attachToRoot is false. The title bar
         * goes to callback, the recycler to primary and the tabs to secondary, with kind 29.
         */
        fun inflateModelList(
            inflater: LayoutInflater,
            parent: ViewGroup?,
        ): PushHelper {
            val root = inflater.inflate(R.layout.fragment_model_list, parent, false)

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

        /**
         * The first service passed creates the single shared instance; later calls return it and
         * ignore their argument.
         */
        fun getClient(context: XMPushService): PushHelper {
            if (clientInstance == null) {
                clientInstance = PushHelper(context)
            }
            return clientInstance as PushHelper
        }

        fun addNetworkState(map: HashMap<String, Any?>) {
            // Codes: -1 when y3_2.a is null or no branch matches, 0 when w_2.m() is false, 1 when
            // m holds but l does not, 2 when n holds, and 3 when i holds.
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
            // feature_version is added only when a value is present, while the other three keys
            // are always written.
            if (type != null) {
                map["feature_version"] = type
            }

            map["data_card_index"] = w_2.j()
        }

        /**
         * Adds the four address and port entries only when j1_2.a exists; otherwise the map is
         * left unchanged.
         */
        fun addConnectionInfo(intent: HashMap<String, Any?>) {
            var connection = j1_2.a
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
