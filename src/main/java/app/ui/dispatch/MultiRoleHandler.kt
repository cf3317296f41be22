package app.ui.dispatch

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.AccountDetailActivity
import com.eldetra.app.jf.activity.JYFollowActivity
import com.eldetra.app.jf.activity.fabric.JYFabricMianliaoGoodsActivity
import com.eldetra.app.jf.fragment.MyFollowStoreListFragment
import com.eldetra.app.jf.fragment.ProductDetailLoadCallback
import com.eldetra.app.jf.fragment.StoreListFragment
import com.eldetra.app.jf.fragment.circle.FollowCircleFragment
import com.eldetra.app.jf.view.DialogListener
import com.eldetra.app.jf.viewmodel.AccountDetailViewModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.TabSelectListener
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Plays several roles at once; [kind] selects the behaviour and [target] holds the object the
 * callbacks act on. Kind 0 is the shared instance that keeps the application, kind 1 holds the
 * distribution page's title bar, kind 10 only carries the label fragment to its item holders.
 */
class MultiRoleHandler(@JvmField var target: Any?, @JvmField val kind: Int) :
    TabSelectListener,
    OnRefreshLoadMoreListener,
    PullToRefreshBase.OnRefreshListener2<ListView>,
    DialogListener {

    /** Set once when the application starts. */
    @JvmField
    var app: Application? = null

    /** Only the title bar is kept as target; the root layout is not stored. */
    constructor(root: LinearLayout, settingTitleBar: JYTitleBar) : this(settingTitleBar, 1)

    val settingTitleBar: JYTitleBar
        get() = target as JYTitleBar

    override fun onTabSelect(position: Int, tabLayout: View, tvDown: TextView, lottieAnimationView: LottieAnimationView) {
        when (kind) {
            6 -> {
                // The tab position is also the fragment index, as for the starting tab.
                val activity = target as AccountDetailActivity
                val viewModel = ViewModelProvider(activity)[AccountDetailViewModule::class.java]
                viewModel.showOrAddFragment(activity.supportFragmentManager.beginTransaction(), position, R.id.content)
            }
            7 -> {
                // Tab 0 shows the followed posts, tab 1 the followed stores; the store list is
                // added to the same frame the first time its tab is chosen.
                val activity = target as JYFollowActivity
                val transaction = activity.supportFragmentManager.beginTransaction()
                var stores = activity.storeListFragment
                if (position == 0) {
                    if (stores != null) transaction.hide(stores)
                    transaction.show(activity.fragment)
                } else {
                    transaction.hide(activity.fragment)
                    if (stores == null) {
                        stores = MyFollowStoreListFragment()
                        activity.storeListFragment = stores
                    }
                    if (stores.isAdded) transaction.show(stores) else transaction.add(R.id.depot_viewpager, stores)
                }
                transaction.commit()
            }
        }
    }

    override fun onTabReselect(position: Int, tabLayout: View, tvDown: TextView, lottieAnimationView: LottieAnimationView) {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            8 -> {
                val activity = target as JYFabricMianliaoGoodsActivity
                activity.pageIndex = 0
                activity.loadGoodsList()
            }
            12 -> {
                val fragment = target as StoreListFragment
                fragment.page = 1
                fragment.loadStoreList()
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            8 -> {
                val activity = target as JYFabricMianliaoGoodsActivity
                activity.loadGoodsList()
            }
            12 -> {
                val fragment = target as StoreListFragment
                fragment.page++
                fragment.loadStoreList()
            }
        }
    }

    /** Pulling down starts the followed posts again from the first page; pulling up loads on. */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>) {
        FollowCircleFragment.resetAndReload(target as FollowCircleFragment)
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>) {
        (target as FollowCircleFragment).loadFollowList()
    }

    /** The header's dialog action opens the colour/size choice of the goods shown. */
    override fun showDialog() {
        (target as ProductDetailLoadCallback).fragment.showSpecOrSize()
    }

    companion object {
        @Volatile
        @JvmField
        var instance: MultiRoleHandler? = null

        @JvmStatic
        fun getInstance(): MultiRoleHandler {
            if (instance == null) {
                synchronized(MultiRoleHandler::class.java) {
                    if (instance == null) {
                        instance = MultiRoleHandler(null, 0)
                    }
                }
            }
            return instance!!
        }
    }
}
