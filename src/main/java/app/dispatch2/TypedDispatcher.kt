/*
 * Routes callbacks from many unrelated listener interfaces through one class. Each instance holds
 * a target object and an integer kind, and each callback casts target to the type it expects
 * before calling into it. The refresh and load-more callbacks branch on kind (9, 10 or other), and
 * toString branches on kind 4. All other callbacks ignore kind and rely on target already having
 * the right type, so a mismatched pairing fails with a ClassCastException when the callback runs.
 * The companion lazily builds one shared kind 0 instance, whose empty LinkedList target is read by
 * peekLastEntry.
 */
package app.dispatch2

import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.app.Activity
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.eldetra.app.jf.activity.ExpressListActivity
import com.eldetra.app.jf.activity.JYFootprintActivity
import com.eldetra.app.jf.activity.fabric.JYMianliaoStoreNewsActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.view.AiOptionTypeFilter
import com.eldetra.app.jf.bean.AIOptionEvent
import com.eldetra.app.jf.event.LoaderListener
import com.eldetra.app.jf.fragment.ProductDetailLoadCallback
import com.eldetra.app.jf.fragment.ShoppingCartFragment
import com.eldetra.app.jf.fragment.circle.FollowDynamicFragment
import com.eldetra.app.jf.packaging.activity.JYMaterialPackageSearchResultActivity
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.eldetra.app.jf.widgets.TabSelectListener
import com.eldetra.app.jf.view.IntentListener
import navigation.ActivityNavigator
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.LinkedList
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Shared callback whose behaviour depends on [kind] and the wrapped [target]. */
class TypedDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) :
    OnRefreshListener,
    com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener,
    kotlinx.coroutines.flow.Flow<Any?>,
    LoaderListener,
    TabSelectListener,
    Callback<Any?>,
    IntentListener,
    StoreItemClickListener {

    /**
     * Kind 5 leaves target null. Every other kind, including the kind 0 singleton, gets an empty
     * LinkedList for peekLastEntry.
     */
    constructor(kind: Int) : this(null, kind) {
        // Only the single-argument constructor runs this, after the primary constructor has set
        // target to null; instances built through the other constructors keep the object they were
        // given.
        when (kind) {
            5 -> {}
            else -> target = LinkedList<Any?>()
        }
    }

    /**
     * The layout argument is not stored; only editText becomes target, under kind 27.
     */
    constructor(layout: LinearLayout, editText: EditText) : this(editText, 27)

    /**
     * toString's kind 4 branch relies on target being exactly this ContentInfo.
     */
    constructor(info: ContentInfo) : this(info, 4)

    override fun beginLoad() {
        (target as FollowDynamicFragment).showLoadImg()
    }

    override fun endLoad() {
        (target as FollowDynamicFragment).dismissLoadImg()
    }

    override fun getContext(): Activity? {
        // Returns null when the fragment is not attached to an activity.
        return (target as FollowDynamicFragment).activity
    }

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        // Collecting this flow collects the flow held in target, with the caller's collector
        // wrapped in AiOptionTypeFilter.
        val wrapper = AiOptionTypeFilter(collector as kotlinx.coroutines.flow.FlowCollector<AIOptionEvent>)
        // Suspends while the inner flow does; its result is dropped.
        (target as Flow<AIOptionEvent>).collect(wrapper)
    }

    fun peekLastEntry(): StackEntry {
        val list = target as LinkedList<*>
        // Reads the newest entry without removing it; an empty list yields a fresh StackEntry
        // instead of the NoSuchElementException that LinkedList.last would throw.
        return if (list.size > 0) list.last as StackEntry else StackEntry()
    }

    /**
     * Bridges a Retrofit callback to a suspended coroutine whose continuation is target; a failure
     * resumes it by throwing throwable at the suspension point.
     */
    override fun onFailure(call: Call<Any?>, throwable: Throwable) {
        (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(Result.failure(throwable))
    }

    /**
     * Every HTTP response, including error status codes, resumes with success, so the resumed
     * caller must inspect the Response itself.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        (target as kotlinx.coroutines.CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        when (kind) {
            // Any kind other than 10 treats target as the store news activity.
            10 -> (target as JYFootprintActivity).loadFootprints()
            else -> (target as JYMianliaoStoreNewsActivity).loadData()
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        when (kind) {
            9 -> ExpressListActivity.fetchExpressList(target as ExpressListActivity)
            10 -> {
                val activity = target as JYFootprintActivity
                (activity.binding.viewPager as SmartRefreshLayout).setEnableLoadMore(true)
                (activity.binding.viewPager as SmartRefreshLayout).setNoMoreData(false)
                // Load-more and no-more-data are re-enabled first so paging can continue after an
                // earlier end, then the reload starts again from page 1.
                activity.pageIndex = 1
                val adapter = activity.mAdapter
                // The empty view is hidden only if the adapter has one.
                if (adapter.emptyView != null) {
                    adapter.emptyView.visibility = View.GONE
                }
                activity.loadFootprints()
            }
            else -> {
                val activity = target as JYMianliaoStoreNewsActivity
                // This branch restarts at page 0 while kind 10 restarts at 1, so the two
                // activities count pages from different bases.
                activity.page = 0
                activity.loadData()
            }
        }
    }

    override fun onIntent() {
        val bundle = Bundle()
        bundle.putInt("viewType", 1)
        // Opens ShoppingCartFragment with viewType 1 in its arguments, using the context of the
        // fragment held by the target.
        ActivityNavigator.startFragment((target as ProductDetailLoadCallback).fragment.context, ShoppingCartFragment::class.java, bundle)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TypedDispatcher? = null

        @JvmStatic
        fun getInstance(): TypedDispatcher {
            // Double-checked locking: the outer check skips the lock once the instance exists. The
            // inner check stops two threads that both saw null from each building an instance.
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

    /**
     * Reselecting the current tab does nothing.
     */
    override fun onTabReselect(index: Int, oldView1: View, oldView2: TextView, newView: LottieAnimationView) {}

    override fun onTabSelect(index: Int, oldView1: View, oldView2: TextView, newView: LottieAnimationView) {
        val activity = target as JYMaterialPackageSearchResultActivity
        val binding = activity.mBinding
        val adapter = (binding.i as NoScrollViewPager).adapter
        // index <= count - 1 means index < count; with 3 pages, index 3 is ignored, and a null
        // adapter skips the change.
        if (adapter != null && index <= adapter.count - 1) {
            (activity.mBinding.i as NoScrollViewPager).currentItem = index
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Produces "ContentInfoCompat{" followed by the ContentInfo's own string and "}".
            4 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    // Kind 15, the merchant list: a row opens its store, a goods slot opens that goods.
    override fun onStoreClick(view: View, position: Int) {
        val fragment = target as com.eldetra.app.jf.fragment.StoreListFragment
        // position indexes the adapter's items list, and the element there must be a StoreModel.
        val store = (fragment.adapter.items as List<*>)[position] as com.eldetra.app.jf.model.StoreModel
        val intent = android.content.Intent(view.context, com.eldetra.app.jf.activity.JYShopDetailNewActivity::class.java)
        intent.putExtra("id", store.store_id)
        view.context.startActivity(intent)
    }

    override fun onGoodsClick(position: Int, goodsIndex: Int) {
        val fragment = target as com.eldetra.app.jf.fragment.StoreListFragment
        val store = (fragment.adapter.items as List<*>)[position] as com.eldetra.app.jf.model.StoreModel
        // goodsIndex selects within that store's goods_list.
        com.eldetra.app.jf.product.GoodsDetailActivity.openGoodsDetailActivity(
            fragment.requireContext(), store.goods_list[goodsIndex].goods_id, ""
        )
    }
}
