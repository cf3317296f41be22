/*
 * Shows the signed-in account's name and avatar above two tabbed lists of JYDraftModel items: a
 * two-column collect grid and a one-column download list, each with its own adapter and with
 * paging that starts disabled. onCreateView inflates the layout and builds the binding. findViews
 * then registers for events, fills the header, configures both RecyclerViews and their adapters,
 * and starts the first load. setViewListener wires clicks, refresh and tab changes, so it relies
 * on findViews having created the adapters. loadData lets only one load run at a time through the
 * shared loading flag, a recharge event resets paging to the first page and reloads, and the
 * companion functions handle clicks by reading the model at the clicked position.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dialog.AlertDialogBuilder
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.activity.roughSketch.activity.RoughSketchDetailActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateClickListener
import com.eldetra.app.jf.adapter.JYDraftChannelDownloadAdapter
import com.eldetra.app.jf.adapter.JYDraftChannelListAdapter
import com.eldetra.app.jf.model.JYDraftModel
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import databinding.DraftChannelMineBinding
import decoration.GridSpacingItemDecoration
import app.dialog.ConfirmDialog
import event.RechargeEvent
import kotlinx.coroutines.launch
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.CommonUtils
import app.util3.DeviceUtils

class JYDraftChannelMineFragment : LazyFragment() {
    /**
     * Page number of the list being loaded; reset to 1 when a recharge event forces a reload.
     */
    var page = 1
    val delegate = lazy(ServiceFactory(25))
    lateinit var collectAdapter: JYDraftChannelListAdapter
    lateinit var downloadAdapter: JYDraftChannelDownloadAdapter
    /**
     * Holds the views only between onCreateView and onDestroyView; the many !! uses below assume
     * they run inside that window.
     */
    var binding: DraftChannelMineBinding? = null

    /**
     * Position in the collect list whose item was last opened, set by onCollectItemClick.
     */
    var clickedPosition: Int = 0
    /**
     * Set by loadData before it starts a load, so any later call returns without launching while
     * this stays true.
     */
    var loading = false
    /**
     * Built on the first download click and reused afterwards; only its positive listener changes
     * per click.
     */
    var confirmDialog: ConfirmDialog? = null

    companion object {
        @JvmStatic
        fun onDownloadChildClick(fragment: JYDraftChannelMineFragment, preResult: BaseQuickAdapter<*, *>, view: View, coordinator: Int) {
            val model = preResult.getItem(coordinator) as JYDraftModel
            if ((view.id == R.id.download_btn)) {
                if (TextUtils.isEmpty(model.img_download)) {
                    CommonUtils.showToast("下载地址获取失败，请重试！")
                } else {
                    val url = model.img_download
                    val articleId = model.id
                    if (fragment.confirmDialog == null) {
                        fragment.mContext?.let { context ->
                            fragment.confirmDialog = AlertDialogBuilder(context).apply {
                                cancelable = false
                                message = "本图片只能用于下载查看，而不能用于商业项目。"
                                positiveText = "确认下载"
                                negativeText = "取消"
                                title = "温馨提示"
                            }.build()
                        }
                    }

                    // The positive listener is replaced before every show, so a reused dialog acts
                    // on the row just tapped rather than the one it was first built for.
                    fragment.confirmDialog?.apply {
                        builder.positiveListener = AiCreateClickListener(fragment, url, articleId, 1)
                        show()
                    }
                }
            }
        }
        @JvmStatic
        fun onCollectItemClick(fragment: JYDraftChannelMineFragment, preResult: BaseQuickAdapter<*, *>, coordinator: Int) {
            // Recorded before opening the detail screen so the fragment keeps which collect item
            // it came from.
            fragment.clickedPosition = coordinator
            val model = preResult.getItem(coordinator) as JYDraftModel
            RoughSketchDetailActivity.openRoughSketchDetail(fragment.mContext, model.id)
        }
        @JvmStatic
        fun onDownloadItemClick(fragment: JYDraftChannelMineFragment, preResult: BaseQuickAdapter<*, *>, coordinator: Int) {
            val model = preResult.getItem(coordinator) as JYDraftModel
            RoughSketchDetailActivity.openRoughSketchDetail(fragment.mContext, model.id)
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread after main-thread work already queued, so touching
     * adapters and views here is on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRechargeEventMainThread(event: RechargeEvent) {
        // page is reset even when the view is gone; only the reload is skipped in that case.
        page = 1
        if (binding == null) return
        // Only the visible tab's adapter has load-more turned off while page 1 is fetched again; a
        // recharge while on the download tab (position 1) leaves the collect adapter as it was.
        if (binding!!.tabLayout.currentPosition == 0) {
            collectAdapter.setEnableLoadMore(false)
        } else if (binding!!.tabLayout.currentPosition == 1) {
            downloadAdapter.setEnableLoadMore(false)
        }
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in findViews but removal only here, so the fragment stays
        // subscribed while its view is destroyed and recreated, which is why
        // onRechargeEventMainThread checks binding for null.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep destroyed views alive.
        binding = null
    }

    /**
     * The integer given to each DraftChannelMineListener marks where it was registered: 0 collect
     * item click, 1 download item click, 2 pull-to-refresh, 3 child views in download rows; 4 and
     * 5 are the load-more callbacks set in findViews. collectAdapter and downloadAdapter exist
     * only after findViews.
     */
    override fun setViewListener() {
        collectAdapter.setOnItemClickListener(DraftChannelMineListener(this, 0))
        downloadAdapter.setOnItemClickListener(DraftChannelMineListener(this, 1))
        binding!!.refreshLayout.setOnRefreshListener(DraftChannelMineListener(this, 2))
        downloadAdapter.setOnItemChildClickListener(DraftChannelMineListener(this, 3))

        binding!!.tabLayout.setOnTabSelectListener(object : com.eldetra.app.jf.widgets.TabSelectListener {
            override fun onTabSelect(position: Int, tabLayout: View?, tvDown: android.widget.TextView?, lottieAnimationView: com.airbnb.lottie.LottieAnimationView?) {
                // Switching tabs only disables load-more on the newly selected list; the other
                // list keeps its state.
                if (position == 0) {
                    collectAdapter.setEnableLoadMore(false)
                } else if (position == 1) {
                    downloadAdapter.setEnableLoadMore(false)
                }
            }

            override fun onTabReselect(position: Int, tabLayout: View?, tvDown: android.widget.TextView?, lottieAnimationView: com.airbnb.lottie.LottieAnimationView?) {
            }
        })
    }

    override fun findViews(view: View) {
        // Guarded because findViews runs again when the view is recreated while the fragment is
        // still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val account = JFApplication.getInstance().account
        // A null account and a blank nickname both end with an empty name.
        if (!TextUtils.isEmpty(account?.nickname)) {
            binding!!.userName.text = account!!.nickname
        } else {
            binding!!.userName.text = ""
        }
        // A null logo or a failed load falls back to the default avatar; RESOURCE caches the
        // circle-cropped result on disk, and the cross-fade lets the image fade in over the
        // placeholder.
        Glide.with(binding!!.userHeadImg.context).load(account?.logo)
            .placeholder(R.mipmap.default_avatar_account_tab)
            .error(R.mipmap.default_avatar_account_tab)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .circleCrop()
            .transition(
                DrawableTransitionOptions.withCrossFade(
                    DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                )
            )
            .into(binding!!.userHeadImg)

        val tabData = arrayListOf("我的收藏", "我的下载")
        binding!!.tabLayout.setTabData(tabData)
        // Starts on the first tab, the collect list.
        binding!!.tabLayout.currentPosition = 0

        val collectManager = GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false)
        binding!!.collectContainer.layoutManager = collectManager
        binding!!.collectContainer.setHasFixedSize(true)
        // Turning off change animations stops rows flashing when an item is updated in place; the
        // cast assumes the default animator is installed.
        if (binding!!.collectContainer.itemAnimator != null) {
            (binding!!.collectContainer.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        // Two columns with 12dp spacing converted to pixels for this device.
        val collectSpace =
            GridSpacingItemDecoration(2, DeviceUtils.dpToPx(12, mContext), true)
        binding!!.collectContainer.addItemDecoration(collectSpace)

        collectAdapter = JYDraftChannelListAdapter()
        collectAdapter.bindToRecyclerView(binding!!.collectContainer)
        // Item animation plays only the first time a position appears, not when scrolling back to
        // it.
        collectAdapter.isFirstOnly(true)
        collectAdapter.setLoadMoreView(CustomLoadMoreView())
        // Code 4 marks the collect list's load-more callback.
        collectAdapter.setOnLoadMoreListener(
            DraftChannelMineListener(this, 4), binding!!.collectContainer
        )
        // Paging stays off until it is enabled elsewhere; with a preload number of 10, the next
        // page is requested when the list is scrolled to within 10 items of the end.
        collectAdapter.setEnableLoadMore(false)
        collectAdapter.setPreLoadNumber(10)
        // The empty view is attached up front but hidden, so the no-data layout does not show
        // before the first result arrives.
        collectAdapter.setEmptyView(R.layout.layout_no_data, binding!!.collectContainer)
        collectAdapter.emptyView.visibility = View.GONE

        // Single column via a grid manager with span 1, so both lists share the same setup and
        // spacing decoration.
        val downloadManager = GridLayoutManager(mContext, 1, RecyclerView.VERTICAL, false)
        binding!!.downloadContainer.layoutManager = downloadManager
        binding!!.downloadContainer.setHasFixedSize(true)
        if (binding!!.downloadContainer.itemAnimator != null) {
            (binding!!.downloadContainer.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        val downloadSpace =
            GridSpacingItemDecoration(1, DeviceUtils.dpToPx(12, mContext), true)
        binding!!.downloadContainer.addItemDecoration(downloadSpace)

        downloadAdapter = JYDraftChannelDownloadAdapter()
        downloadAdapter.bindToRecyclerView(binding!!.downloadContainer)
        downloadAdapter.isFirstOnly(true)
        downloadAdapter.setLoadMoreView(CustomLoadMoreView())
        // Code 5 marks the download list's load-more callback.
        downloadAdapter.setOnLoadMoreListener(
            DraftChannelMineListener(this, 5), binding!!.downloadContainer
        )
        downloadAdapter.setEnableLoadMore(false)
        downloadAdapter.setPreLoadNumber(10)
        downloadAdapter.setEmptyView(R.layout.layout_no_data, binding!!.downloadContainer)
        downloadAdapter.emptyView.visibility = View.GONE

        // The first load starts as soon as the views are set up.
        loadData()
    }

    /**
     * loading is set before launching so refresh, recharge and setup calls cannot start
     * overlapping loads; lifecycleScope cancels the coroutine when the fragment's lifecycle is
     * destroyed.
     */
    fun loadData() {
        if (loading) return

        loading = true
        lifecycleScope.launch {
            loadDraftMine()
        }
    }

    /**
     * Returns 0 because the layout is inflated directly in onCreateView.
     */
    override fun setLayoutView(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against a
        // container.
        val inflate = inflater.inflate(R.layout.draft_channel_mine_fragment, null, false)
        // Each required view is looked up by id, and a missing one fails at once with its resource
        // name, the same check a generated binding performs.
        val appBarLayout  = ViewBindings.findChildViewById<AppBarLayout>(inflate, R.id.buy_it_home_appBarLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.buy_it_home_appBarLayout
                )
            )
        val coordinatorLayout = ViewBindings.findChildViewById<CoordinatorLayout>(inflate, R.id.buy_it_home_coordinatorLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.buy_it_home_coordinatorLayout
                )
            )
        val collapsingToolbarLayout = ViewBindings.findChildViewById<CollapsingToolbarLayout>(inflate, R.id.buy_it_home_toolbarLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.buy_it_home_toolbarLayout
                )
            )
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.collect_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.collect_container
                )
            )
        val collectChildRecylerView =
            ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.download_container) ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.download_container)
            )
        val refreshLayout =
            ViewBindings.findChildViewById<SmartRefreshLayout>(inflate, R.id.refreshLayout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(
                        R.id.refreshLayout
                    )
                )
        val tabLayout = ViewBindings.findChildViewById<LottieTabLayout>(inflate, R.id.tabLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.tabLayout
                )
            )
        val imageView = ViewBindings.findChildViewById<ImageView>(inflate, R.id.user_head_img)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.user_head_img
                )
            )
        val textView =
            ViewBindings.findChildViewById<TextView>(inflate, R.id.user_name) ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.user_name)
            )
        // The layout root must be a FrameLayout for this cast, and the arguments must follow the
        // binding constructor's order: root, collect list, download list, refresh layout, tabs,
        // avatar, name.
        val binding = DraftChannelMineBinding(
            inflate as FrameLayout, recyclerView, collectChildRecylerView, refreshLayout, tabLayout,
            imageView, textView
        )
        this.binding =  binding
        mView = binding.root
        return mView
    }

}
