package app.dispatch2

import com.scwang.smart.refresh.layout.listener.OnRefreshListener as e_2
import J9.l_2
import L6.c_2
import N6.n_2
import N6.p_2
import androidx.core.view.WindowInsetsCompat as K0_2
import O.f_2
import androidx.core.view.OnApplyWindowInsetsListener as z_2
import O1.M_2
import android.app.Activity
import android.content.ClipData
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.I
import androidx.appcompat.widget.MenuItemHoverListener as E0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import com.eldetra.app.jf.activity.ExpressListActivity
import com.eldetra.app.jf.activity.JYFootprintActivity
import com.eldetra.app.jf.activity.fabric.JYMianliaoStoreNewsActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.view.FlowCollectorWrapper
import com.eldetra.app.jf.event.LoaderListener
import com.eldetra.app.jf.fragment.DisconnectStatsTask
import com.eldetra.app.jf.fragment.ProductDetailLoadCallback
import com.eldetra.app.jf.fragment.ShoppingCartFragment
import com.eldetra.app.jf.fragment.circle.FollowDynamicFragment
import com.eldetra.app.jf.packaging.activity.JYMaterialPackageSearchResultActivity
import com.eldetra.app.jf.view.ActivityProvider
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.eldetra.app.jf.widgets.TabSelectListener
import com.airbnb.lottie.LottieAnimationView
import com.luck.picture.lib.PictureSelectorSystemFragment
import com.luck.picture.lib.basic.PictureCommonFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yixia.camera.view.JCameraView
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.LinkedList
import java.util.Objects
import kotlinx.coroutines.flow.Flow as r_2
import l.d_2
import l.h
import l.j_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import w6.m_2

/** Shared callback whose behaviour depends on [kind] and the wrapped [target]. */
class TypedDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) :
    z_2,
    l_2,
    f_2,
    h,
    e_2,
    com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener,
    kotlinx.coroutines.flow.Flow<Any?>,
    ActivityProvider,
    LoaderListener,
    TabSelectListener,
    C5.a_2,
    i0.e_2,
    E0_2,
    l8.a_2,
    Callback<Any?>,
    G6.e_2,
    ActivityResultCallback<Any?>,
    n_2,
    x7.b_2,
    c_2 {

    /**
     * Kind 2 wraps a z4.b_2 for correctErrors, and kind 5 leaves target null. Every other kind,
     * including the kind 0 singleton, gets an empty LinkedList for peekLastEntry.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            2 -> target = z4.b_2(z4.a_2.o)
            5 -> {}
            else -> target = LinkedList<Any?>()
        }
    }

    /**
     * Only the EditText is kept as target; the layout is not stored.
     */
    constructor(layout: LinearLayout, editText: EditText) : this(editText, 27)

    constructor(info: ContentInfo) : this(info, 4)

    override fun v(menu: j_2, item: MenuItem): Boolean {
        return false
    }

    override fun r(d: j_2) {
        val intent = target as I
        // When a.a.q() holds, the panel is closed; otherwise it opens only if onPreparePanel
        // accepts it.
        if (intent.a.a.q()) {
            intent.b.onPanelClosed(108, d)
        } else {
            if (intent.b.onPreparePanel(0, null, d)) {
                intent.b.onMenuOpened(108, d)
            }
        }
    }

    override fun f(classId: Q9.b_2, name: Q9.e_2): l_2? {
        return null
    }

    override fun s(name: Q9.e_2, enumClassId: Q9.b_2, entryName: Q9.e_2) {}

    override fun z(name: Q9.e_2): J9.m_2? {
        return when (name.b()) {
            "d1" -> K9.b_2(this, 0)
            "d2" -> K9.b_2(this, 1)
            else -> null
        }
    }

    override fun visitEnd() {}

    @Throws(com.google.zxing.ChecksumException::class)
    fun correctErrors(data: ByteArray, start: Int, dataBytes: Int, parityBytes: Int, first: Int) {
        val total = dataBytes + parityBytes
        val dataWords = IntArray(total / if (first == 0) 1 else 2)
        for (i in 0 until total) {
            if (first == 0 || i % 2 == first - 1) {
                dataWords[i / if (first == 0) 1 else 2] = (data[i + start].toInt() and 0xFF)
            }
        }
        try {
            (target as z4.b_2).a(dataWords, parityBytes / if (first == 0) 1 else 2)
        } catch (unused: z4.c_2) {
            // A decode failure is rethrown as ChecksumException, so callers never see z4.c_2.
            throw com.google.zxing.ChecksumException.getChecksumInstance()
        }
        // Only data offsets are written back; the parity bytes in data keep their received values.
        for (i: Int in 0 until dataBytes) {
            if (first == 0 || i % 2 == first - 1) {
                data[i + start] = dataWords[i / if (first == 0) 1 else 2].toByte()
            }
        }
    }

    override fun u(gradientDrawable: p_2) {
        val anim = target as m_2
        anim.i.start()
        anim.j.start()
    }

    override fun b(name: Q9.e_2, value: Any?) {
        val key = name.b()
        val header = target as K9.d_2
        if ("k" == key) {
            if (value is Int) {
                // An int code with no entry in K9.a_2.c maps to UNKNOWN rather than null.
                val headerKind = K9.a_2.c.get(value) as K9.a_2?
                header.g = headerKind ?: K9.a_2.UNKNOWN
            }
        } else if ("mv" == key) {
            if (value is IntArray) {
                header.a = value
            }
        } else if ("xs" == key) {
            // Empty strings are ignored, so the previous value of header.b stays.
            if (value is String && value.isNotEmpty()) {
                header.b = value
            }
        } else if ("xi" == key) {
            if (value is Int) {
                header.c = value
            }
        } else if ("pn" == key && value is String && value.isNotEmpty()) {
            // The package name is not stored
        }
    }

    override fun beginLoad() {
        (target as FollowDynamicFragment).showLoadImg()
    }

    override fun endLoad() {
        (target as FollowDynamicFragment).dismissLoadImg()
    }

    override fun d(): ClipData {
        return (target as ContentInfo).clip
    }

    override fun c(): Int {
        return (target as ContentInfo).source
    }

    override fun C(): Int {
        return (target as ContentInfo).flags
    }

    override fun D(): ContentInfo {
        return target as ContentInfo
    }

    override fun getContext(): Activity? {
        return (target as FollowDynamicFragment).activity
    }

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        val wrapper = FlowCollectorWrapper(collector)
        // Suspends while the inner flow does; its result is dropped.
        (target as r_2<Any?>).collect(wrapper)
    }

    fun peekLastEntry(): StackEntry {
        val list = target as LinkedList<*>
        // An empty list yields a fresh StackEntry that is not added to the list.
        return if (list.size > 0) list.last as StackEntry else StackEntry()
    }

    override fun j() {
        (target as PictureCommonFragment).V()
    }

    override fun onFailure(call: Call<Any?>, throwable: Throwable) {
        (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(Result.failure(throwable))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    override fun y(name: Q9.e_2, value: U9.f_2) {}

    override fun k() {
        val camera = target as JCameraView
        val listener = camera.r ?: return
        listener as com.xiaomi.push.O_2
        M_2.o0("请将录音权限打开")
    }

    override fun n(duration: Long) {
        val camera = target as JCameraView
        camera.h.setTextWithAnimation("录制时间过短")
        camera.g.visibility = View.VISIBLE
        // Recording time plus this delay totals 1500 ms, so 400 ms of recording waits 1100 ms.
        // Handler treats a negative delay from recordings over 1500 ms as zero.
        camera.postDelayed(DisconnectStatsTask(3, duration, this), 1500 - duration)
    }

    override fun i(scale: Float) {
        (target as JCameraView).b.s(scale, 144)
    }

    override fun p() {
        val camera = target as JCameraView
        camera.g.visibility = View.INVISIBLE
        camera.b.f(camera.e.holder.surface, camera.l)
    }

    override fun x() {
        val camera = target as JCameraView
        camera.g.visibility = View.INVISIBLE
        camera.b.F()
    }

    override fun w(position: Long) {
        (target as JCameraView).b.q(position, false)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        when (kind) {
            10 -> (target as JYFootprintActivity).loadData()
            else -> (target as JYMianliaoStoreNewsActivity).loadData()
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        when (kind) {
            9 -> ExpressListActivity.refresh(target as ExpressListActivity)
            10 -> {
                val activity = target as JYFootprintActivity
                (activity.binding!!.j as SmartRefreshLayout).setEnableLoadMore(true)
                (activity.binding!!.j as SmartRefreshLayout).setNoMoreData(false)
                // Footprint paging restarts at 1, while store news restarts at 0 below.
                activity.page = 1
                val adapter = activity.mAdapter
                if (adapter.emptyView != null) {
                    adapter.emptyView.visibility = View.GONE
                }
                activity.loadData()
            }
            else -> {
                val activity = target as JYMianliaoStoreNewsActivity
                activity.page = 0
                activity.loadData()
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: K0_2): K0_2 {
        val coordinator = target as CoordinatorLayout
        // Equal insets skip the update and the relayout entirely.
        if (!Objects.equals(coordinator.o, insets)) {
            coordinator.o = insets
            coordinator.p = insets.getSystemWindowInsetTop() > 0
            // Drawing is enabled only when p is set or a background exists.
            coordinator.setWillNotDraw(!coordinator.p && coordinator.background == null)
            if (!insets.isConsumed()) {
                val count = coordinator.childCount
                for (index in 0 until count) {
                    val view = coordinator.getChildAt(index)
                    if (view.fitsSystemWindows && (view.layoutParams as A.f_2).a != null && insets.isConsumed()) {
                        break
                    }
                }
            }
            coordinator.requestLayout()
        }
        return insets
    }

    override fun onIntent() {
        val bundle = Bundle()
        bundle.putInt("viewType", 1)
        ra.f_2.p((target as ProductDetailLoadCallback).owner.context, ShoppingCartFragment::class.java, bundle)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TypedDispatcher? = null

        @JvmStatic
        fun getInstance(): TypedDispatcher {
            // The unsynchronized check skips the lock once set; @Volatile makes the instance
            // written inside the lock visible to other threads.
            if (instance == null) {
                synchronized(TypedDispatcher::class.java) {
                    if (instance == null) {
                        instance = TypedDispatcher(0)
                    }
                }
            }
            return instance!!
        }
    }

    // Posts the hover handling for the entry after the hovered menu 200 ms later
    override fun onItemHoverEnter(item: j_2, callback: l.l_2) {
        (target as d_2).g.removeCallbacksAndMessages(null)
        // Clearing with a null token drops every pending step, so only the newest hover stays
        // scheduled.
        val items = (target as d_2).i
        val size = items.size
        var index = 0
        var indexFound = -1
        while (index < size) {
            if (item === (items[index] as l.c_2).b) {
                indexFound = index
                break
            }
            index++
        }
        // An item not in the list posts nothing. For the last item, next is null.
        if (indexFound == -1) return
        indexFound++
        val next = if (indexFound < items.size) items[indexFound] as l.c_2 else null
        val step = H0.l_2(this, next, callback, item, 5, false)
        (target as d_2).g.postAtTime(step, item, SystemClock.uptimeMillis() + 200)
    }

    override fun onItemHoverExit(item: j_2, callback: l.l_2) {
        (target as d_2).g.removeCallbacksAndMessages(item)
    }

    override fun onTabReselect(index: Int, oldView1: View, oldView2: TextView, newView: LottieAnimationView) {}

    override fun onTabSelect(index: Int, oldView1: View, oldView2: TextView, newView: LottieAnimationView) {
        val activity = target as JYMaterialPackageSearchResultActivity
        val binding = activity.mBinding
        val adapter = (binding.i as NoScrollViewPager).adapter
        // Indexes past the adapter's last page leave the current page unchanged.
        if (adapter != null && index <= adapter.count - 1) {
            (activity.mBinding.i as NoScrollViewPager).currentItem = index
        }
    }

    override fun Y() {
        (target as PictureCommonFragment).handlePermissionDenied(L6.b_2.b)
    }

    override fun onActivityResult(data: Any?) {
        val uri = data as Uri?
        val fragment = target as PictureSelectorSystemFragment
        if (uri == null) {
            fragment.onKeyBackFragmentFinish()
        } else {
            val result = fragment.n(uri.toString())
            // Unless i3.a_2.D() holds, result.c is overwritten with result.d.
            result.c = if (i3.a_2.D()) result.c else result.d
            // Only a zero result from confirmSelect continues with s; any other value, like a null uri, goes
            // to onKeyBackFragmentFinish.
            if (fragment.confirmSelect(result, false) == 0) {
                fragment.s()
            } else {
                fragment.onKeyBackFragmentFinish()
            }
        }
    }

    @Throws(IOException::class)
    override fun q(uri: String): InputStream {
        val ordinal = x7.a_2.b(uri).ordinal
        // Sources whose kind has ordinal 1 or 2 throw IllegalStateException rather than being
        // opened.
        if (ordinal == 1 || ordinal == 2) {
            throw IllegalStateException()
        }
        return (target as s7.a_2).q(uri)
    }

    override fun e(code: Int, data: Serializable?) {
        if (code == 6 || code == 7 || code == 8) {
            val error = data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun t(typeface: Typeface) {
        val helper = target as com.google.android.material.internal.CollapsingTextHelper
        // applies the typeface and recalculates only when it changed
        helper.setCollapsedTypeface(typeface)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 4 comes from the ContentInfo constructor, so target is a ContentInfo here.
            4 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }
}
