/*
 * Forwards callbacks from several listener interfaces to one target object, casting target to the
 * activity, fragment or dialog each callback expects. The kind value chooses the target type only
 * in getContext, beginLoad and endLoad: 10 means JYShopDetailNewActivity, 13 means
 * ProductDetailNewFragment, and any other value means ZanCircleFragment. The remaining callbacks
 * ignore kind and cast target directly, so an instance serves only the callbacks whose type
 * matches its target. The splash methods read theme attributes from a SplashScreenActivity into
 * one shared TypedValue and finish by calling applyPostSplashTheme.
 */
package app.event

import android.app.Activity
import calendar.CalendarAdapter
import calendar.CalendarDialog
import java.text.SimpleDateFormat
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.splashscreen.R as SplashR
import com.eldetra.app.jf.view.BackListener
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.activity.SplashScreenActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.FailJobFragment
import com.eldetra.app.jf.event.LoaderListener
import com.eldetra.app.jf.fragment.BalanceDetailFragment
import com.eldetra.app.jf.fragment.ProductDetailLoadCallback
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.fragment.circle.ZanCircleFragment
import com.eldetra.app.jf.view.DialogListener
import com.eldetra.app.jf.widgets.SortMenuListener
import hosts.HostCallback
import java.util.Calendar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import starter.ResultStarter

/**
 * target is a mutable, nullable field that every callback casts again on each call, so it can be
 * replaced between calls by another object of the expected type.
 */
class CallbackAdapter(@JvmField var target: Any?, val kind: Int) :
    BackListener,
    LoaderListener,
    OnRefreshLoadMoreListener,
    DialogListener,
    SortMenuListener,
    ResultStarter,
    HostCallback,
    CalendarAdapter.SelectionCallback {

    /**
     * Uses the view's overlay as target with kind 18, which takes the else branches of the kind
     * switches.
     */
    constructor(view: View) : this(view.overlay, 18)

    override fun getContext(): Activity? {
        when (kind) {
            10 -> {
                return target as JYShopDetailNewActivity
            }

            13 -> {
                return (target as ProductDetailNewFragment).activity
            }

            else -> {
                return (target as ZanCircleFragment).activity
            }
        }
    }

    /**
     * Position 0 clears the field and order, 1 gives price desc, 2 gives price asc and 3 gives
     * view desc. Any other position keeps the previous field and order but still stores the index
     * and reloads.
     */
    override fun onSortSelected(position: Int) {
        val tabProductFragment = target as TabProductFragment
        if (position == 0) {
            tabProductFragment.sortField = ""
            tabProductFragment.sortOrder = ""
        } else if (position == 1) {
            tabProductFragment.sortField = "price"
            tabProductFragment.sortOrder = "desc"
        } else if (position == 2) {
            tabProductFragment.sortField = "price"
            tabProductFragment.sortOrder = "asc"
        } else if (position == 3) {
            tabProductFragment.sortField = "view"
            tabProductFragment.sortOrder = "desc"
        }
        tabProductFragment.sortIndex = position
        // The list is emptied and scrolled to row 0 before loadProducts requests data with the new
        // sort values.
        tabProductFragment.showLoadImg()
        tabProductFragment.resetList()
        tabProductFragment.layoutManager?.scrollToPosition(0)
        tabProductFragment.loadProducts()
    }

    override fun onSortTitleChanged(title: String?) {
        (target as TabProductFragment).binding.firstText.setText(title)
    }

    override fun onMenuDismiss() {
        (target as TabProductFragment).binding.firstIcon.setImageResource(R.drawable.xiala_org)
    }

    /**
     * Goes through the callback's fragment; if that fragment has no activity, the safe call skips
     * the back press.
     */
    override fun onBackPressed() {
        (target as ProductDetailLoadCallback).fragment.activity?.onBackPressed()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val balanceDetailFragment = target as BalanceDetailFragment
        // Refresh restarts from page 0 with an empty month. onLoadMore advances the page and
        // passes the month unchanged.
        balanceDetailFragment.viewModel.setBalancePage(0)
        balanceDetailFragment.balanceType = ""
        balanceDetailFragment.viewModel.getBalanceData(balanceDetailFragment.balanceType)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val balanceDetailFragment = target as BalanceDetailFragment
        // Example: page 2 becomes 3, then data is requested with the balanceType kept from the
        // last refresh.
        balanceDetailFragment.viewModel.setBalancePage(balanceDetailFragment.viewModel.getBalancePage() + 1)
        balanceDetailFragment.viewModel.getBalanceData(balanceDetailFragment.balanceType)
    }

    override fun onClick() {

        // Each call commits a new FailJobFragment over the activity's content view under the tag
        // "fail".
        val supportFragmentManager = (target as AiHistoryActivity).supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(android.R.id.content, FailJobFragment(), "fail")
        transaction.commit()
    }

    /**
     * Requires a non-null Activity target, because the not-null assertion throws
     * NullPointerException before anything starts.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        (target as Activity?)!!.startActivityForResult(intent, requestCode)
    }

    /**
     * endLoad mirrors these branches, so for kind 10 a dialog is shown here and dismissed there,
     * and other kinds toggle the fragment's loading image.
     */
    override fun beginLoad() {
        when (kind) {
            10 -> {
                (target as JYShopDetailNewActivity).showLoadingDialog()
            }

            13 -> {
                (target as ProductDetailNewFragment).showLoadImg()
            }

            else -> {
                (target as ZanCircleFragment).showLoadImg()
            }
        }
    }

    override fun endLoad() {
        when (kind) {
            10 -> {
                (target as JYShopDetailNewActivity).dismissLoadingDialog()
            }

            13 -> {
                (target as ProductDetailNewFragment).dismissLoadImg()
            }

            else -> {
                (target as ZanCircleFragment).dismissLoadImg()
            }
        }
    }

    override fun showDialog() {
        (target as ProductDetailLoadCallback).fragment.showSpecOrSize()
    }

    /**
     * Kind 24: the calendar dialog keeps the picked range as yyyy-MM-dd texts; the end stays empty
     * until a second day is picked.
     */
    override fun onSelected(start: Calendar, end: Calendar?) {
        val dialog = target as CalendarDialog
        // The pattern pads month and day to two digits, so month 3, day 5 ends in -03-05.
        val format = SimpleDateFormat("yyyy-MM-dd")
        dialog.startText = format.format(start.time)
        dialog.endText = if (end != null) format.format(end.time) else ""
    }

    /**
     * Every resolveAttribute call writes into the same TypedValue and replaces the previous
     * result; the animated icon drawable is fetched only when that attribute resolves.
     */
    fun loadSplashAttributes() {
        val typedValue = TypedValue()
        val theme =
            (target as SplashScreenActivity).theme
        theme.resolveAttribute(
            SplashR.attr.windowSplashScreenBackground,
            typedValue,
            true
        )
        if (theme.resolveAttribute(
                SplashR.attr.windowSplashScreenAnimatedIcon,
                typedValue,
                true
            )
        ) {
            theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(
            SplashR.attr.splashScreenIconSize,
            typedValue,
            true
        )
        // Hands over the same TypedValue, which is overwritten once more by the post-splash theme
        // lookup.
        applyPostSplashTheme(theme, typedValue)
    }

    fun applyPostSplashTheme(theme: Resources.Theme, typedValue: TypedValue) {
        if (theme.resolveAttribute(
                SplashR.attr.postSplashScreenTheme,
                typedValue,
                true
            )
        ) {
            val resourceId = typedValue.resourceId
            // A resource id of 0 names no resource, so setTheme runs only for a real theme id.
            if (resourceId != 0) {
                (target as SplashScreenActivity).setTheme(resourceId)
            }
        }
    }
}
