/*
 * Shows a draft channel page with a banner, a horizontal row of class items and a two-column grid
 * of drafts loaded page by page, with sort, collect-only and tag filters. onCreateView looks up
 * the required views and packs them into a PageBinding. findViews then sets up the filter bottom
 * sheet, the banner and both lists, and setViewListener wires the clicks. Both depend on binding,
 * and setViewListener also needs the lateinit adapters that findViews creates, so they must run
 * after onCreateView and in that order. Each sort or filter change resets pageIndex, cancels
 * loadJob and clears mLoading, then calls loadDraftList, which launches loadDraftPictureList in
 * lifecycleScope. sortType, onlyCollect and selectedTags carry the query state between these
 * calls.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYDraftChannelActivity
import com.eldetra.app.jf.adapter.JYDraftChannelClassChildAdapter
import com.eldetra.app.jf.adapter.JYDraftChannelListAdapter
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.JYDraftChannelIndexModel
import com.eldetra.app.jf.model.PersonModel
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DraftChannelFilterDialog
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.blankj.utilcode.util.TimeUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import ads.AdDialog
import app.shop.banner.BannerImageDelegate
import android.content.Intent
import com.eldetra.app.jf.net.PictureService
import com.eldetra.app.jf.net.RetrofitHelper
import app.binding2.PageBinding
import decoration.GridSpacingItemDecoration
import app.util3.DeviceUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import com.eldetra.app.jf.main.search.SearchMode
import app.util.CommonUtils
import views.ViewLookup
import java.text.DateFormat
import java.util.Date

class JYDraftChannelHomeFragment : LazyFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and nulled in onDestroyView, so every binding!! access below assumes it
     * runs while the view exists.
     */
    var binding: PageBinding? = null
    lateinit var mAdapter: JYDraftChannelListAdapter
    lateinit var mChildAdapter: JYDraftChannelClassChildAdapter

    /**
     * Its tag groups are the data that the reset and confirm branches of onClick walk to clear or
     * collect the selected filter entries.
     */
    var indexModel: JYDraftChannelIndexModel? = null
    /**
     * The Retrofit service is created on first access rather than when the fragment is
     * constructed.
     */
    val presenter by lazy { RetrofitHelper.getService().create(PictureService::class.java) }

    var adDialog: AdDialog? = null
    /**
     * Guard flag for loadDraftList: while true, further load requests are dropped.
     */
    var mLoading: Boolean = false
    /**
     * Handle of the running list request, kept so reloadData and the reset branch can cancel it
     * before starting a new one.
     */
    private var loadJob: Job? = null
    var filterDialog: DraftChannelFilterDialog? = null
    var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Page counter, put back to 1 whenever the query changes.
     */
    var pageIndex = 1
    var mKeyword: String = ""
    /**
     * Holds either "time" or "hot", set by the update and hot clicks.
     */
    var sortType = "time"
    /**
     * String flag toggled between "0" and "1" by the only_collect click.
     */
    var onlyCollect = "0"
    /**
     * Maps a tag group's keywords to the id of the selected entry in that group, rebuilt on
     * confirm and emptied on reset.
     */
    var selectedTags: HashMap<String, String> = HashMap()

    override fun findViews(view: View) {
        // The dialog receives this fragment as its second argument.
        filterDialog = DraftChannelFilterDialog(mContext, this@JYDraftChannelHomeFragment)
        // Starts each view setup with no tag filter.
        selectedTags = HashMap()
        // The filter dialog creates its bottom sheet behaviour on first use
        val dialog = filterDialog!!
        if (dialog.behavior == null) {
            dialog.getBehavior()
        }
        mBottomSheetBehavior = dialog.behavior
        // Peek height is 654dp, and the state is set to 3, BottomSheetBehavior.STATE_EXPANDED, so
        // the sheet opens fully.
        mBottomSheetBehavior!!.setPeekHeight(com.blankj.utilcode.util.SizeUtils.dp2px(654F))
        mBottomSheetBehavior!!.setState(3)
        // With skipCollapsed on, hiding the sheet goes straight to hidden and never stops at the
        // peek height.
        mBottomSheetBehavior!!.skipCollapsed = true

        // The banner must be set up here, after binding exists, because setBannerData reads
        // binding!!.rootView.
        setBannerData()

        (binding!!.listView as RecyclerView).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        (binding!!.listView as RecyclerView).setHasFixedSize(true)
        // The cast to DefaultItemAnimator holds for RecyclerView's default animator. Turning off
        // change animations stops the cross-fade when a single item is rebound.
        if ((binding!!.listView as RecyclerView).getItemAnimator() != null) {
            ((binding!!.listView as RecyclerView).getItemAnimator() as DefaultItemAnimator).setSupportsChangeAnimations(false)
        }

        // The class row adapter is bound before setViewListener attaches its click listener, since
        // that listener reads the lateinit field.
        mChildAdapter = JYDraftChannelClassChildAdapter()
        mChildAdapter.bindToRecyclerView(binding!!.listView as RecyclerView)
        mChildAdapter.isFirstOnly(true)

        (binding!!.imageView as RecyclerView).layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
        (binding!!.imageView as RecyclerView).setHasFixedSize(true)

        // Same change-animation switch as the class row, applied to the draft grid.
        if ((binding!!.imageView as RecyclerView).getItemAnimator() != null) {
            ((binding!!.imageView as RecyclerView).getItemAnimator() as DefaultItemAnimator).setSupportsChangeAnimations(false)
        }

        // The span count of 2 matches the two-column GridLayoutManager above, with 12dp spacing
        // converted to pixels for this context.
        val itemDecoration = GridSpacingItemDecoration(2, DeviceUtils.dpToPx(12, mContext), true)
        (binding!!.imageView as RecyclerView).addItemDecoration(itemDecoration)
        mAdapter = JYDraftChannelListAdapter()
        mAdapter.bindToRecyclerView(binding!!.imageView as RecyclerView)
        mAdapter.isFirstOnly(true)
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Scrolling near the end calls loadDraftList, so the mLoading guard also blocks
        // overlapping page loads.
        mAdapter.setOnLoadMoreListener(
            { loadDraftList() },
            (binding!!.imageView as RecyclerView)
        )
        // Load-more starts off and is turned off again by reloadData and the reset branch.
        mAdapter.setEnableLoadMore(false)
        // Asks for the next page when the user scrolls to within 10 items of the end of the list.
        mAdapter.setPreLoadNumber(10)
        mAdapter.setEmptyView(R.layout.layout_draft_no_data, (binding!!.imageView as RecyclerView))
        // The empty layout is attached but hidden, so it does not appear before any data has been
        // requested.
        mAdapter.getEmptyView().visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent. The root is later cast to FrameLayout, so the
        // layout's top element must be one.
        val view = inflater.inflate(R.layout.draft_channel_home_fragment, null, false)
        // Every required view must exist; the first missing one is reported by its resource name
        var id = R.id.banner
        val banner = ViewLookup.findChildViewById(id, view) as NineOneCommonBanner?
        if (banner != null) {
            id = R.id.buy_it_home_appBarLayout
            // The app bar, coordinator, toolbar layout, tab container and search views are only
            // checked for presence and are not passed into the binding.
            if ((ViewLookup.findChildViewById(id, view) as AppBarLayout?) != null) {
                id = R.id.buy_it_home_coordinatorLayout
                if ((ViewLookup.findChildViewById(id, view) as CoordinatorLayout?) != null) {
                    id = R.id.buy_it_home_toolbarLayout
                    if ((ViewLookup.findChildViewById(id, view) as CollapsingToolbarLayout?) != null) {
                        id = R.id.child_container
                        val childContainer = ViewLookup.findChildViewById(id, view) as RecyclerView?
                        if (childContainer != null) {
                            id = R.id.filter
                            val filter = ViewLookup.findChildViewById(id, view) as TextView?
                            if (filter != null) {
                                id = R.id.fragment_new_buy_it_tab_container
                                if ((ViewLookup.findChildViewById(id, view) as LinearLayout?) != null) {
                                    id = R.id.hot
                                    val hot = ViewLookup.findChildViewById(id, view) as TextView?
                                    if (hot != null) {
                                        id = R.id.only_collect
                                        val onlyCollectView = ViewLookup.findChildViewById(id, view) as TextView?
                                        if (onlyCollectView != null) {
                                            id = R.id.recyclerView
                                            val recyclerView = ViewLookup.findChildViewById(id, view) as RecyclerView?
                                            if (recyclerView != null) {
                                                id = R.id.refreshLayout
                                                val refreshLayout = ViewLookup.findChildViewById(id, view) as SmartRefreshLayout?
                                                if (refreshLayout != null) {
                                                    id = R.id.search
                                                    if ((ViewLookup.findChildViewById(id, view) as TextView?) != null) {
                                                        id = R.id.search_bar
                                                        val searchBar = ViewLookup.findChildViewById(id, view) as LinearLayout?
                                                        if (searchBar != null) {
                                                            id = R.id.tabLayout
                                                            val tabLayout = ViewLookup.findChildViewById(id, view) as LottieTabLayout?
                                                            if (tabLayout != null) {
                                                                id = R.id.update
                                                                val update = ViewLookup.findChildViewById(id, view) as TextView?
                                                                if (update != null) {
                                                                    val root = view as FrameLayout
                                                                    // Eleven views go into the binding here. The rest of
                                                                    // the class reaches them through the binding's own
                                                                    // property names, cast back to concrete view types.
                                                                    binding = PageBinding(
                                                                        root, banner, childContainer, filter, hot,
                                                                        onlyCollectView, recyclerView, refreshLayout,
                                                                        searchBar, tabLayout, update
                                                                    )
                                                                    // The root is stored in mView as well as returned.
                                                                    mView = root
                                                                    return mView
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. getResourceName turns the
        // remembered id into its resource name for the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access, such as a late click or load callback, would throw
        // until onCreateView runs again.
        binding = null
    }

    override fun setViewListener() {
        (binding!!.toolbar as LottieTabLayout).setOnTabSelectListener(DraftChannelTabSelectListener(this))
        // The grid, class row, refresh layout and banner listeners are all one listener class,
        // told apart by the integer passed with this fragment.
        mChildAdapter.setOnItemClickListener(DraftChannelHomeListener(this, 2))
        mAdapter.setOnItemClickListener(DraftChannelHomeListener(this, 3))
        (binding!!.iconView as SmartRefreshLayout).setOnRefreshListener(DraftChannelHomeListener(this, 4))
        (binding!!.footerView as TextView).setOnClickListener(this@JYDraftChannelHomeFragment)
        (binding!!.subtitleView as TextView).setOnClickListener(this@JYDraftChannelHomeFragment)
        (binding!!.titleView as TextView).setOnClickListener(this@JYDraftChannelHomeFragment)
        (binding!!.contentView as TextView).setOnClickListener(this@JYDraftChannelHomeFragment)
        (binding!!.bannerView as LinearLayout).setOnClickListener(this@JYDraftChannelHomeFragment)
    }

    fun reloadData() {
        // Resets the page and hides load-more before clearing the list, so the emptied grid cannot
        // trigger a load-more for the old query.
        pageIndex = 1
        mAdapter.setEnableLoadMore(false)
        mAdapter.getData().clear()
        mAdapter.notifyDataSetChanged()
        showLoadImg()
        // The running request is cancelled before mLoading is cleared. Clearing it alone would let
        // the old and new requests both run and mix their results.
        loadJob?.cancel()
        mLoading = false
        loadDraftList()
    }

    /**
     * While a request is in flight, later calls from load-more or refresh return here; the sort
     * and filters go through reloadData, which cancels it first.
     * mLoading has to be cleared when the request ends, or every later load is ignored.
     */
    fun loadDraftList() {
        // An earlier request still running returns here without queueing anything.
        if (mLoading) {
            return
        }
        val model: PersonModel? = JFApplication.getInstance().getAccount()
        // With no account, or an account without a draft model, nothing is requested and mLoading
        // stays false.
        if (null == model || null == model.draftModel) {
            return
        }
        // The flag is set before launching, so a load-more fired while the coroutine starts is
        // dropped.
        mLoading = true
        // The filter entry is highlighted while tags are selected
        if (selectedTags.isEmpty()) {
            (binding!!.titleView as TextView).setTextColor(resources.getColor(R.color.color_666))
        } else {
            (binding!!.titleView as TextView).setTextColor(resources.getColor(R.color.color_FF4240))
        }
        // The job is tied to the fragment's lifecycleScope and is kept in loadJob for
        // cancellation.
        loadJob = lifecycleScope.launch {
            loadDraftPictureList()
        }
    }

    private fun setBannerData() {
        // Despite its name, this local is the item list handed to the banner: a single placeholder
        // entry using the default banner drawable.
        val adapter: MutableList<ADModel?> = ArrayList<ADModel?>()
        val item = ADModel()
        item.setDefaultImageRes(R.drawable.main_tab_main_banner_default_img)
        item.setPlaceholderImage(true)
        adapter.add(item)
        val banner = binding!!.rootView as NineOneCommonBanner
        val pageLifecycle = lifecycle
        // The banner is registered as an observer of the fragment's lifecycle and also given that
        // lifecycle directly.
        pageLifecycle.addObserver(banner)
        banner.o_2 = pageLifecycle
        banner.p(8)
        banner.h.k().a = 4000
        banner.r()
        banner.j = BannerImageDelegate(12, R.drawable.main_tab_main_banner_default_img)
        // Banner clicks go to the shared listener class with code 0.
        banner.q(DraftChannelHomeListener(this, 0))
        banner.e(adapter)
        // Width fills the parent, and the height comes from screenWidthPart with 140 and 351.
        // Margins are 12dp at the sides and bottom and 8dp at the top.
        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            androidx.lifecycle.SharedHelpers.screenWidthPart(140, 351)
        )
        params.setMargins(
            com.blankj.utilcode.util.SizeUtils.dp2px(12.0F), com.blankj.utilcode.util.SizeUtils.dp2px(8.0F),
            com.blankj.utilcode.util.SizeUtils.dp2px(12.0F), com.blankj.utilcode.util.SizeUtils.dp2px(12.0F)
        )
        (binding!!.rootView as NineOneCommonBanner).layoutParams = params
    }

    override fun setLayoutView(): Int {
        // Returns 0, since the view tree is built in onCreateView instead.
        return 0
    }

    override fun onClick(v: View) {
        // The update and hot branches swap the highlighted style between the two sort buttons, set
        // sortType, then reload from page 1.
        if (v.id == R.id.update) {
            (binding!!.footerView as TextView).setTextColor(resources.getColor(com.evvevik.app.framework.R.color.black))
            (binding!!.footerView as TextView).setBackgroundResource(R.drawable.bg_radius6_fff)
            (binding!!.subtitleView as TextView).setTextColor(resources.getColor(R.color.color_999999))
            (binding!!.subtitleView as TextView).setBackgroundResource(R.drawable.bg_transparent)
            sortType = "time"
            reloadData()
        } else if (v.id == R.id.hot) {
            (binding!!.subtitleView as TextView).setTextColor(resources.getColor(com.evvevik.app.framework.R.color.black))
            (binding!!.subtitleView as TextView).setBackgroundResource(R.drawable.bg_radius6_fff)
            (binding!!.footerView as TextView).setTextColor(resources.getColor(R.color.color_999999))
            (binding!!.footerView as TextView).setBackgroundResource(R.drawable.bg_transparent)
            sortType = "hot"
            reloadData()
        } else if (v.id == R.id.filter) {
            // State 3 expands the sheet fully each time the filter opens.
            mBottomSheetBehavior?.setState(3)
            filterDialog?.show()
        } else if (v.id == R.id.only_collect) {
            // Toggles between "1" and "0", with the highlight colour marking "1", then reloads.
            if (TextUtils.equals("1", onlyCollect)) {
                (binding!!.contentView as TextView).setTextColor(resources.getColor(R.color.color_666))
                onlyCollect = "0"
            } else {
                (binding!!.contentView as TextView).setTextColor(resources.getColor(R.color.color_FF4240))
                onlyCollect = "1"
            }
            reloadData()
        } else if (v.id == R.id.btn_reset) {
            // Clears every selection both in the map and in the tag models, then redraws the
            // dialog's list so its checkmarks match.
            selectedTags.clear()
            if (null != indexModel && null != indexModel!!.getTags()) {
                for (item in indexModel!!.getTags()!!) {
                    for (listModel in item.getLists()) {
                        listModel.setSelected(false)
                    }
                }
            }
            val dialog = filterDialog
            if (dialog != null) {
                dialog.channelAdapter.notifyDataSetChanged()
            }
            // Unlike reloadData, this path keeps the current grid items and does not show the
            // loading image. It still resets the page, cancels the request and clears mLoading
            // before loading.
            pageIndex = 1
            mAdapter.setEnableLoadMore(false)
            loadJob?.cancel()
            mLoading = false
            loadDraftList()
        } else if (v.id == R.id.btn_confirm) {
            // A fresh map is built from what is marked selected. Because the key is the group's
            // keywords, two selected entries in one group leave only the later id. For example,
            // with entries 3 and 7 checked in the same group, the map keeps 7.
            selectedTags = HashMap()
            if (null != indexModel && null != indexModel!!.getTags()) {
                for (item in indexModel!!.getTags()!!) {
                    for (listModel in item.getLists()) {
                        if (listModel.isSelected()) {
                            selectedTags.put(item.getKeywords(), listModel.getId())
                        }
                    }
                }
            }
            // The dialog is dismissed before the reload, which clears the grid and starts from
            // page 1 with the new tags.
            filterDialog?.dismiss()
            reloadData()
        } else if (v.id == R.id.search_bar) {
            val intent = Intent(mContext, JYSearchActivityV2::class.java)
            intent.putExtra("search_mode", SearchMode.DRAFT_CHANNEL)
            // The search starts from the host activity with request code 1001, so the result goes
            // to the activity's onActivityResult, not to this fragment. The zero transitions turn
            // off the open animation.
            activity?.startActivityForResult(intent, 1001)
            activity?.overridePendingTransition(0, 0)
        }
    }

    companion object {
        // Shows the ad dialog unless it was already shown today
        @JvmStatic
        fun showDailyAdDialog(fragment: JYDraftChannelHomeFragment, url: String) {
            // One AdDialog is created per fragment and reused. initView runs again after adUrl is
            // assigned, so that second call sees the url.
            if (fragment.adDialog == null) {
                val context = fragment.mContext
                val dialog = AdDialog(context, com.evvevik.app.framework.R.style.BlackDialogStyle)
                dialog.isShown = false
                dialog.initView(context)
                dialog.adUrl = url
                dialog.initView(context)
                fragment.adDialog = dialog
            }
            // Here the day check only reads the stored date under first_show_draft_adv and
            // compares it with today's date in yyyy-MM-dd format. If they are equal, the method
            // returns without showing.
            if (!fragment.adDialog!!.isShown) {
                try {
                    val firstShowDraftAdv: String? = MMKV.defaultMMKV().decodeString("first_show_draft_adv", "")
                    val format: DateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                    val toDay = format.format(Date(System.currentTimeMillis()))
                    if (TextUtils.equals(firstShowDraftAdv, toDay)) {
                        return
                    }
                } catch (e: Exception) {
                    // When the read or format fails, the error is logged and the method goes on to
                    // the show checks, as if the dialog had not been shown today.
                    CommonUtils.logErrorArgs(
                        "MMKVHelper",
                        androidx.lifecycle.SharedHelpers.appendMessage(e, StringBuilder("判断是否是今日首次启动活动弹窗,获取异常："))
                    )
                }
                // requireActivity throws if the fragment is not attached, so this must be called
                // while it is. The dialog shows only if it has a window, is not already showing,
                // and the activity is a live JYDraftChannelActivity that is not finishing.
                if (fragment.adDialog != null && fragment.adDialog!!.window != null && !fragment.adDialog!!.isShowing && !fragment.requireActivity()
                        .isDestroyed && !fragment.requireActivity().isFinishing && fragment.activity is JYDraftChannelActivity
                ) {
                    fragment.adDialog!!.show()
                }
            }
        }
    }
}
