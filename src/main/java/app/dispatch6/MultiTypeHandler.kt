/*
 * Bundles several unrelated UI callbacks (tab selection, pull-to-refresh and load-more, index
 * selection, child-item clicks and a plain click) into one class whose behaviour depends on the
 * object stored in target. Each callback casts target to the one screen type it serves and
 * forwards the event to that screen's own fields and loaders. Only refresh and load-more also
 * consult kind to choose among screens. The companion keeps a shared volatile instance and a
 * factory that wraps accessibility collection info as the target.
 */
package app.dispatch6

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.util2.AppUtils
import clicks.ClickCallback
import com.eldetra.app.jf.activity.JYAuctionDetailActivity
import com.eldetra.app.jf.activity.JYToutiaoActivity
import com.eldetra.app.jf.activity.postalGroupOrder.PostalGroupOrderTabActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.FailJobFragment
import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.fragment.BrandCateGoryStoreListFragment
import com.eldetra.app.jf.fragment.ProductSizeFragment
import com.eldetra.app.jf.fragment.VRCateGoryStoreListFragment
import com.eldetra.app.jf.fragment.circle.LikeToggler
import com.eldetra.app.jf.fragment.circle.ZanCircleFragment
import com.eldetra.app.jf.model.order.ListModel
import com.eldetra.app.jf.widgets.TextHolder
import com.eldetra.app.jf.widgets.OnChildClickListener
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.eldetra.app.jf.widgets.TabSelectListener
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import androidx.appcompat.view.menu.MenuBuilder
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import tabs.IndexListener

/**
 * Implements several callback interfaces at once; [kind] selects the behaviour
 * and [target] holds the object the callbacks act on.
 */
class MultiTypeHandler : TabSelectListener, OnRefreshLoadMoreListener,
    IndexListener, OnChildClickListener, ClickCallback {

    /**
     * Read only by onLoadMore and onRefresh: 12 selects the brand store list, 9 the auction detail
     * on refresh, and any other value the VR store list.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * The flag is not stored and target stays null here, so it must be assigned before any
     * callback that casts it runs.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onTabReselect(position: Int, tabView: View, titleView: TextView, lottieView: LottieAnimationView) {}

    private fun handleEvent(menu: MenuBuilder) {
    }

    companion object {
        @Volatile
        @JvmField
        var instance: MultiTypeHandler? = null

        /**
         * Arguments are passed to obtain in the order row, column, hierarchical, selection mode,
         * and the result becomes the target with kind 4.
         */
        @JvmStatic
        fun createCollection(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): MultiTypeHandler =
            MultiTypeHandler(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode),
                4,
            )
    }

    override fun onItemChildClick(
        item: TextHolder,
        action: Int,
        view: View,
    ) {
        // Clicks whose view tag is not a CircleItem are ignored, and no cast of target happens for
        // them.
        val circleItem = (view.tag as? CircleItem) ?: return
        val zanCircleFragment = target as ZanCircleFragment
        when {
            action == 0 -> {
                // An is_like of "1" means the item is already liked, so unlike parameters are
                // built; any other value builds like parameters.
                val map = if ("1" == circleItem.is_like) {
                    AppUtils.unlikeParams(circleItem.weibo_id)
                } else {
                    AppUtils.likeParams(circleItem.weibo_id)
                }
                zanCircleFragment.showLoadImg()
                // The toggle runs in the fragment's lifecycle scope after the loading indicator is
                // shown, so it is cancelled if that lifecycle ends.
                val toggle: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { LikeToggler(zanCircleFragment, map, circleItem).toggle() }
                zanCircleFragment.lifecycleScope.launch(block = toggle)
            }
            // Action 2 opens the item menu; any action other than 0 or 2 does nothing.
            action == 2 -> zanCircleFragment.showCircleMenu(circleItem)
        }
    }

    fun putListModel(
        str: String,
        listModel: ListModel,
        i: Int,
    ) {
        val productSizeFragment = target as ProductSizeFragment
        // For i equal to 0, the child model is cleared and the model is stored under str;
        // otherwise the checked state picks attrMap or extraMap, keyed by name, so a later model
        // with the same name replaces the earlier one.
        if (i == 0) {
            listModel.setChildmodel(null)
            productSizeFragment.selectedModels[str] = listModel
        } else if (listModel.isChecked) {
            productSizeFragment.attrMap[listModel.name] = listModel
        } else {
            productSizeFragment.extraMap[listModel.name] = listModel
        }
    }

    /**
     * The tab position is used directly as the pager page index.
     */
    override fun onTabSelect(position: Int, tabView: View, titleView: TextView, lottieView: LottieAnimationView) {
        ((target as PostalGroupOrderTabActivity).getBottomInsetView() as ViewPager2).setCurrentItem(position)
    }

    /**
     * Calls the same loaders as refresh but without resetting the page counter, so loading
     * continues from the current page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            12 -> (target as BrandCateGoryStoreListFragment).loadStores()
            else -> (target as VRCateGoryStoreListFragment).loadStoreList()
        }
    }

    /**
     * The brand list restarts at page 1 while the VR list restarts at page 0, and the auction
     * detail simply reloads.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            12 -> {
                with(target as BrandCateGoryStoreListFragment) {
                    pageIndex = 1
                    loadStores()
                }
            }
            9 -> {
                (target as JYAuctionDetailActivity).loadDetail()
            }
            else -> {
                with(target as VRCateGoryStoreListFragment) {
                    page = 0
                    loadStoreList()
                }
            }
        }
    }

    override fun onIndexSelected(position: Int) {
        with(target as JYToutiaoActivity) {
            (binding!!.toutiaoViewpager as NoScrollViewPager).setCurrentItem(position)
            // Marks only the category at position as chosen and clears all the others; a position
            // past the end leaves none chosen.
            var index = 0
            val size = categories.size
            while (index < size) {
                categories[index].setChoosen(index == position)
                index++
            }
        }
    }

    override fun onClick() {
        val supportFragmentManager = (target as AiHistoryActivity).supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        // Adds the fragment over the activity's content view with tag "fail"; add does not
        // replace, so each click stacks another instance.
        transaction.add(
            /* containerViewId = */ android.R.id.content,
            FailJobFragment(),
            "fail"
        )
        transaction.commit()
    }
}
