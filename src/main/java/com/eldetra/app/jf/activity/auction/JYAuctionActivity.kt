/*
 * Hosts the auction screen: a drawer holds a filter fragment, and a container beside it holds a
 * home fragment and a mine fragment stacked together, with one shown at a time. getLayout inflates
 * the layout and builds the binding, and onCreate then reads that binding, so getLayout must run
 * first. onCreate either creates the three fragments and selects home, or, after recreation, finds
 * them again by tag and restores the saved tab. selectTab keeps the selected state of two pairs of
 * binding views in step with the shown fragment, and onSaveInstanceState reads those states back
 * to save the tab. Activity results go to the share library and to both tab fragments, and they
 * may switch the screen to the mine tab.
 */
package com.eldetra.app.jf.activity.auction

import views.ViewFinder
import app.binding2.OrderTabBinding
import kotlinx.coroutines.Job
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.CountdownTimerHelper
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.fragment.auction.AuctionTab
import com.eldetra.app.jf.fragment.auction.JYAuctionFilterFragment
import com.eldetra.app.jf.fragment.auction.JYAuctionHomeFragment
import com.eldetra.app.jf.fragment.auction.JYAuctionMineFragment
import com.eldetra.app.jf.widgets.JYTitleBar
import com.umeng.socialize.UMShareAPI
import com.xiaomi.push.a1_2
import com.blankj.utilcode.util.ScreenUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class JYAuctionActivity : BaseKotlinActivity() {
    companion object {
        private const val DEFAULT_ACTION = 0x0
    }

    val auctionPresenter = lazy(ServiceFactory(11))
    @JvmField val shareListener = a1_2(this, 10)
    /**
     * Holds the filter and home fragments that initFragments adds or that onCreate finds again
     * after recreation; the mine fragment is never put in it, and onDestroy clears it.
     */
    val fragments = ArrayList<AuctionView>()
    /**
     * Paused in onPause, resumed in onResume, and stopped and dropped in onDestroy; each of these
     * uses is null-safe, so a null timer turns the calls into no-ops.
     */
    var countdownTimer: CountdownTimerHelper? = null
    var isCountdownRunning = false
    /**
     * Assigned only in getLayout; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : OrderTabBinding
    /**
     * Copied into the share popup's state as its busy flag each time the share button opens the
     * popup.
     */
    @JvmField var canShare = false
    private var countdownJob: Job? = null

    override fun getBottomInsetView(): View? {
        return binding.rootView
    }

    override fun getLayout(): View {
        val view : View = layoutInflater.inflate(R.layout.activity_auction, /* root = */
            null, /* attachToRoot = */
            false
        )
        // Each lookup below throws a NullPointerException that names the missing resource, so a
        // layout without any of these ids fails here instead of failing later with a vague error.
        val auctionDrawerContent = ViewFinder.findChildViewById<FrameLayout>(R.id.auction_drawer_content, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.auction_drawer_content
            ))
        // The cast throws ClassCastException if the layout's root is not a DrawerLayout; the
        // binding receives the root twice, once as its root and once as another view field.
        val rootLayout = view as DrawerLayout
        val auctionTitleBar = ViewFinder.findChildViewById<JYTitleBar>(R.id.auction_titlebar, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.auction_titlebar
            ))
        val bottomContentLayout = ViewFinder.findChildViewById<LinearLayout>(R.id.bottom_content_layout, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.bottom_content_layout
            ))
        // The fragment container is only checked, not kept, because initFragments reaches it
        // through its id.
        ViewFinder.findChildViewById<FrameLayout>(R.id.fl_auction_fragment_container, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.fl_auction_fragment_container
            ))
        val ivAuctionHomeTabImg = ViewFinder.findChildViewById<ImageView>(R.id.iv_auction_home_tab_img, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.iv_auction_home_tab_img
            ))
        val ivAuctionMineTabImg = ViewFinder.findChildViewById<ImageView>(R.id.iv_auction_mine_tab_img, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.iv_auction_mine_tab_img
            ))
        val llAuctionHomeTabContainer = ViewFinder.findChildViewById<LinearLayout>(R.id.ll_auction_home_tab_container, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.ll_auction_home_tab_container
            ))
        val llAuctionMineTabContainer = ViewFinder.findChildViewById<LinearLayout>(R.id.ll_auction_mine_tab_container, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.ll_auction_mine_tab_container
            ))
        val rlAuctionMsgReminderContainer = ViewFinder.findChildViewById<RelativeLayout>(R.id.rl_auction_msg_reminder_container, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.rl_auction_msg_reminder_container
            ))
        val tvAuctionHomeTabText = ViewFinder.findChildViewById<TextView>(R.id.tv_auction_home_tab_text, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.tv_auction_home_tab_text
            ))
        val tvAuctionMineTabText = ViewFinder.findChildViewById<TextView>(R.id.tv_auction_mine_tab_text, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
                R.id.tv_auction_mine_tab_text
            ))
        // The arguments are positional, so their order decides which binding field holds which
        // view; selectTab and onSaveInstanceState depend on the tab views landing in filterIcon,
        // viewPager, searchLayout and tabLayout.
        val viewBinding = OrderTabBinding(
            rootLayout,
            auctionDrawerContent,
            rootLayout,
            auctionTitleBar,
            bottomContentLayout,
            ivAuctionHomeTabImg,
            ivAuctionMineTabImg,
            llAuctionHomeTabContainer,
            llAuctionMineTabContainer,
            rlAuctionMsgReminderContainer,
            tvAuctionHomeTabText,
            tvAuctionMineTabText
        )
        binding = viewBinding
        return rootLayout
    }

    /**
     * Casts the title bar field, and throws ClassCastException if that field holds another view
     * type.
     */
    override fun getReturnView(): JYTitleBar? {
        return binding.titleBar as JYTitleBar
    }

    /**
     * Builds all three fragments in one transaction: the filter replaces whatever is in the
     * drawer, while home and mine are both added to the same container, where selectTab later
     * shows or hides them instead of swapping them.
     */
    fun initFragments() {
        val fm = supportFragmentManager
        with(fm.beginTransaction()) {
            val filter = JYAuctionFilterFragment()
            val init = JYAuctionHomeFragment()
            val mine = JYAuctionMineFragment()
            replace(R.id.auction_drawer_content, filter, FRAGMENT_AUCTION_DRAWER)
            add(R.id.fl_auction_fragment_container, init, FRAGMENT_AUCTION_HOME)
            add(R.id.fl_auction_fragment_container, mine, FRAGMENT_AUCTION_MINE)
            // Links the filter to the home fragment's retryTask; onCreate repeats this link after
            // recreation, because the fragment manager restores new fragment instances.
            filter.homeFragmentRef = init.retryTask
            fragments.add(filter)
            fragments.add(init)
            // at once: selectTab, called next, finds them in fm.fragments and hides mine
            commitNow()
        }
    }

    /**
     * The tags let selectTab, onActivityResult and onCreate find the fragments again, including
     * fragments restored after recreation.
     */
    private val FRAGMENT_AUCTION_HOME = "fragment_auction_home"
    private val FRAGMENT_AUCTION_MINE = "fragment_auction_mine"
    private val FRAGMENT_AUCTION_DRAWER = "fragment_auction_drawer"

    /**
     * Selecting home marks filterIcon and viewPager selected and clears searchLayout and
     * tabLayout, and selecting mine does the reverse. If the requested tab's pair is already
     * selected, the method returns early, so a repeat call neither commits a transaction nor
     * reloads the mine data.
     */
    fun selectTab(selectedTab: AuctionTab) {
        val selectedHome = AuctionTab.HOME
        if (selectedTab == selectedHome) {
            if (binding.filterIcon.isSelected && binding.viewPager.isSelected) return
            binding.filterIcon.isSelected = true
            binding.viewPager.isSelected = true
            binding.searchLayout.isSelected = false
            binding.tabLayout.isSelected = false
        } else {
            if (binding.searchLayout.isSelected && binding.tabLayout.isSelected) return
            binding.filterIcon.isSelected = false
            binding.viewPager.isSelected = false
            binding.searchLayout.isSelected = true
            binding.tabLayout.isSelected = true
        }
        // Index 0 shows home and hides mine, and index 1 does the reverse and reloads mine; any
        // other index commits an empty transaction. Both bounds checks must pass first: with three
        // fragments added, an index of 1 passes because 1 < 3.
        val index = selectedTab.getIndex()
        val fm = supportFragmentManager
        val fragments = fm.fragments
        if (!fragments.isEmpty() && index < fragments.size) {
            val transation = fm.beginTransaction()

            val homeFragment = supportFragmentManager
                .findFragmentByTag(FRAGMENT_AUCTION_HOME)
            val mineFragment = supportFragmentManager
                .findFragmentByTag(FRAGMENT_AUCTION_MINE) as? JYAuctionMineFragment
            // If either tag lookup fails, or mine is not a JYAuctionMineFragment, nothing is shown
            // or hidden, although the view selection above has already changed.
            if (homeFragment != null && mineFragment != null) {
                when (index) {
                    0 -> {
                        transation.show(homeFragment)
                        transation.hide(mineFragment)
                    }
                    1 -> {
                        transation.hide(homeFragment)
                        transation.show(mineFragment)
                        mineFragment.reloadData()
                    }
                }
            }
            // commit, unlike the commitNow in initFragments, applies the change asynchronously.
            transation.commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The share library sees every result first, before any fragment does.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        try {
            val fragments = supportFragmentManager.fragments
            if (!fragments.isEmpty()) {
                val fragmentHome = supportFragmentManager
                    .findFragmentByTag(FRAGMENT_AUCTION_HOME)
                // The mask keeps the low 16 bits, so 0x10005 becomes 5; the masked code goes to
                // each tab fragment that is found, and a missing tag is skipped.
                fragmentHome?.onActivityResult(requestCode and 0xFFFF, resultCode, data)
                val fragmentMine = supportFragmentManager
                    .findFragmentByTag(FRAGMENT_AUCTION_MINE)
                fragmentMine?.onActivityResult(requestCode and 0xFFFF, resultCode, data)
            }
            if (data != null) {
                // A result whose switch_tab extra equals mine moves to the mine tab; any other
                // value, or no value, leaves the tab as it is.
                val tabName = data.getStringExtra("switch_tab")
                if (tabName == "mine") selectTab(AuctionTab.MINE)
            }
            super.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            e.printStackTrace()
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is read right after this call, so this code relies on getLayout having run by
        // then.
        super.onCreate(savedInstanceState)
        // 消息提醒区域宽度设为屏幕宽度的一半
        val lp = binding.searchText.layoutParams as FrameLayout.LayoutParams
        lp.width = ScreenUtils.getScreenWidth() / 2
        binding.searchText.layoutParams = lp
        // 初始化全部Fragment
        val tab = AuctionTab.HOME
        // A fresh start builds the fragments and shows home. On recreation the saved index picks
        // the tab, and it defaults to 0 when onSaveInstanceState wrote nothing.
        if (savedInstanceState == null) {
            initFragments()
            selectTab(selectedTab = tab)
        } else {
            val v = savedInstanceState.getInt("current_selected", 0)
            val fragments = supportFragmentManager.fragments
            // If the fragment manager restored nothing, the fragments are built again. Otherwise
            // the restored fragments are found by tag, and the filter-to-home link and this
            // activity's list are rebuilt, but only when all three are found with the expected
            // types.
            if (fragments.isEmpty()) initFragments() else {
                val fragmentHome = supportFragmentManager
                    .findFragmentByTag(FRAGMENT_AUCTION_HOME) as? JYAuctionHomeFragment
                val fragmentFilter = supportFragmentManager
                    .findFragmentByTag(FRAGMENT_AUCTION_DRAWER) as? JYAuctionFilterFragment
                val fragmentMine = supportFragmentManager
                    .findFragmentByTag(FRAGMENT_AUCTION_MINE) as? JYAuctionMineFragment
                if (fragmentHome != null && fragmentFilter != null && fragmentMine != null) {
                    fragmentFilter.homeFragmentRef = fragmentHome.retryTask
                    this.fragments.clear()
                    this.fragments.add(fragmentFilter)
                    this.fragments.add(fragmentHome)
                }
            }

            // A saved value that matches neither tab's index selects no tab here.
            if (v == AuctionTab.HOME.getIndex()) {
                selectTab(tab)
            } else if (v == AuctionTab.MINE.getIndex()) {
                selectTab(AuctionTab.MINE)
            }
        }

        // 绑定监听器
        (binding.titleBar as JYTitleBar).setLeftImageViewOnClickListener(JYAuctionClickListener(this, action = DEFAULT_ACTION))
        (binding.titleBar as JYTitleBar).setRightImageViewOnClickListener(JYAuctionClickListener(this, action = 1))
        // These action codes, together with the title bar's 0 and 1 above, are read by
        // JYAuctionClickListener: 2 goes to home, and 3 and 4 go to mine.
        binding.filterLayout.setOnClickListener(JYAuctionClickListener(this, action = 2))
        binding.filterText.setOnClickListener(JYAuctionClickListener(this, action = 3))
        binding.searchText.setOnClickListener(JYAuctionClickListener(this, action = 4))
        (binding.titleLayout as DrawerLayout).addDrawerListener(AuctionDrawerListener(this, 0))

        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            com.eldetra.app.jf.activity.auction.AuctionBannerLoadCoroutine(this@JYAuctionActivity)
        }
    }

    override fun onDestroy() {
        // Cleanup runs after super.onDestroy inside one try, so an exception in any step is
        // printed and the steps after it are skipped.
        super.onDestroy()
        try {
            UMShareAPI.get(this).release()
            fragments.clear()
            countdownTimer?.stop()
            countdownTimer = null
            isCountdownRunning = false
            countdownJob?.let {
                if (it.isActive) {
                    it.cancel()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        countdownTimer?.pause()
    }

    override fun onResume() {
        super.onResume()
        countdownTimer?.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The two checks mirror selectTab's pairs. If both held, the second write would win and
        // mine would be saved, and if neither holds, no key is written.
        if (binding.filterIcon.isSelected && binding.viewPager.isSelected) {
            outState.putInt(/* key = */
                "current_selected", AuctionTab.HOME.getIndex()
            )
        }
        if (binding.searchLayout.isSelected && binding.tabLayout.isSelected) {
            outState.putInt("current_selected", AuctionTab.MINE.getIndex())
        }
        super.onSaveInstanceState(outState)
    }
}
