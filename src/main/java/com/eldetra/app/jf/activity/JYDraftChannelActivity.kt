/*
 * Hosts a two-tab screen: a home fragment and a mine fragment sit in a non-swiping view pager
 * linked to a tab layout, and the first page shown comes from the launching intent. getLayout
 * inflates the layout and stores its required views in mBinding, which onCreate and the other
 * overrides then read, so getLayout must run before any of them. The activity stays registered
 * with the event bus from onCreate to onDestroy and refreshes VIP state when a recharge event
 * arrives. Activity results can carry changed collect states, which it copies into the list of
 * whichever fragment is on screen.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.SharedHolder
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.fragment.JYDraftChannelHomeFragment
import com.eldetra.app.jf.fragment.JYDraftChannelMineFragment
import com.eldetra.app.jf.main.widgets.tablayout.JYTabLayout
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.alibaba.fastjson.JSON
import event.RechargeEvent
import app.util.ActionClickListener
import kotlinx.coroutines.launch
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.service.ServiceFactory
import app.ui.tabs.TabConfig
import views.ViewFinder

/**
 * 草稿渠道
 */
class JYDraftChannelActivity : BaseKotlinActivity() {
    /**
     * Set only in getLayout; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: SharedHolder
    /**
     * Created in onCreate and null until then, which is why onActivityResult checks it before use.
     */
    var mineFragment: JYDraftChannelMineFragment? = null
    var homeFragment: JYDraftChannelHomeFragment? = null
    val lazyValue = lazy(ServiceFactory(7))

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.draft_channel_activity, null, false)
        // id always holds the view currently being looked up, so a failed lookup leaves the
        // exception below naming that view's resource.
        var id = R.id.activate_member_ship_home_btn
        val homeBtn = ViewFinder.findChildViewById(id, view) as ImageView?
        if (homeBtn != null) {
            id = R.id.activate_member_ship_mine_btn
            val mineBtn = ViewFinder.findChildViewById(id, view) as ImageView?
            if (mineBtn != null) {
                id = R.id.activate_member_ship_mine_ll
                val mineLayout = ViewFinder.findChildViewById(id, view) as LinearLayout?
                if (mineLayout != null) {
                    id = R.id.tabLayout
                    val tabLayout = ViewFinder.findChildViewById(id, view) as JYTabLayout?
                    if (tabLayout != null) {
                        id = R.id.titleBar
                        val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar?
                        if (titleBar != null) {
                            id = R.id.view_pager
                            val viewPager = ViewFinder.findChildViewById(id, view) as NoScrollViewPager?
                            if (viewPager != null) {
                                mBinding = SharedHolder(view as RelativeLayout, homeBtn, mineBtn, mineLayout,
                                        tabLayout, titleBar, viewPager, 22)
                                return mBinding.c as RelativeLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null, for example when the tab layout
        // is absent and id is still R.id.tabLayout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar {
        return mBinding.h as JYTitleBar
    }

    /**
     * The page to show first, replaced in onCreate by the intent's position extra, which defaults
     * to 0 when the extra is absent.
     */
    var initialPosition: Int = DEFAULT_POSITION
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        // Applies only when the result carries a non-empty data extra and the home page is
        // currently visible.
        if (!TextUtils.isEmpty(data.getStringExtra("data")) && homeFragment != null && homeFragment!!.isVisible) {
                val s = data.getStringExtra("data")
                // The extra is parsed as JSON mapping list positions to collect values, and each
                // entry overwrites is_collect at that position.
                @Suppress("UNCHECKED_CAST") val map = JSON.parseObject(s, HashMap::class.java) as HashMap<Int, String>
                val fragment = homeFragment!!
                // Apply the changed collect states to the matching list positions
                for ((index, value) in map) {
                    // Positions at or beyond the current list size are skipped, so a list that
                    // shrank meanwhile is never indexed out of range.
                    if (fragment.mAdapter.data.size > index) {
                        fragment.mAdapter.data[index].is_collect = value
                        fragment.mAdapter.notifyItemChanged(index)
                    }
                }
        }
        if (!TextUtils.isEmpty(data.getStringExtra("collect")) && mineFragment != null && mineFragment!!.isVisible) {
            val fragment = mineFragment!!
            val collect = data.getStringExtra("collect")!!
            // On the collect tab, drop the item once it is no longer collected
            if ((fragment.binding!!.tabLayout as LottieTabLayout).currentPosition == 0) {
                // A collect value that differs from the stored one means the item changed on the
                // other screen; clickedPosition must still point at that item.
                if (!fragment.collectAdapter.data[fragment.clickedPosition].is_collect.equals(collect)) {
                    fragment.collectAdapter.data.removeAt(fragment.clickedPosition)
                    fragment.collectAdapter.notifyItemRemoved(fragment.clickedPosition)
                    // Rebinds the rows from the removed position onward so their positions match
                    // the shifted data.
                    fragment.collectAdapter.notifyItemRangeChanged(fragment.clickedPosition, fragment.collectAdapter.data.size)
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The guard keeps the activity from registering twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val intent = intent
        if (intent != null) {
            initialPosition = intent.getIntExtra("position", 0)
        }

        val tabArray = resources.getStringArray(R.array.draft_channel_tab_name)
        val iconTabArray = intArrayOf(R.drawable.draft_channel_tab_home_selector, R.drawable.draft_channel_tab_mine_selector)
        val fragmentList = ArrayList<Fragment>()
        homeFragment = JYDraftChannelHomeFragment()
        fragmentList.add(homeFragment!!)
        mineFragment = JYDraftChannelMineFragment()
        fragmentList.add(mineFragment!!)
        val tabConfigList = ArrayList<TabConfig>()
        // Tabs are built only when the string array has exactly two names, matching the two
        // fragments and the two icons; otherwise the tab layout receives an empty list.
        if (tabArray.size == 2 && tabArray.size == fragmentList.size) {
            for (i in fragmentList.indices) {
                val tabConfig = TabConfig(tabArray[i], iconTabArray[i], R.color.selector_tab_text_color_draft_channel, "")
                tabConfigList.add(tabConfig)
            }
        }
        (mBinding.g as JYTabLayout).setNewTabData(tabConfigList)
        (mBinding.i as NoScrollViewPager).adapter = FragmentListAdapter(supportFragmentManager, fragmentList)
        (mBinding.g as JYTabLayout).setCurrentItem(initialPosition)
        (mBinding.i as NoScrollViewPager).currentItem = initialPosition
        (mBinding.i as NoScrollViewPager).offscreenPageLimit = fragmentList.size
        (mBinding.g as JYTabLayout).setViewPager(mBinding.i as NoScrollViewPager)
        (mBinding.g as JYTabLayout).setBackgroundResource(com.evvevik.app.framework.R.color.white)
        (mBinding.g as JYTabLayout).setCurrentItem(initialPosition)
        (mBinding.i as NoScrollViewPager).addOnPageChangeListener(TabPageChangeListener(this, 1))
        // The first VIP refresh passes true; the recharge handler below passes false.
        lifecycleScope.launch { refreshDraftChannelVip(true) }

        (mBinding.h as JYTitleBar).setLeftImageViewOnClickListener(ActivityClickListener(this, 0))
        (mBinding.d as ImageView).setOnClickListener(ActivityClickListener(this, 1))
        (mBinding.e as ImageView).setOnClickListener(ActionClickListener(3))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration in onCreate so the bus no longer delivers events to this
        // activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread but always queued, so the handler never runs inside
     * the caller's post call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRechargeEventMainThread(event: RechargeEvent) {
        lifecycleScope.launch { refreshDraftChannelVip(false) }
    }

    override fun getBottomInsetView(): View {
        return mBinding.g as JYTabLayout
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
