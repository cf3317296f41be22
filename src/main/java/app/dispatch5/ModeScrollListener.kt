/*
 * Routes RecyclerView scroll callbacks to one of several screens, chosen by the integer mode and
 * the target object passed at construction. Each branch of onScrollStateChanged and onScrolled
 * casts target to the type that mode expects, so a mismatched pair throws ClassCastException on
 * the first callback. Several modes share a near-end paging check: fewer than 10 adapter items
 * after the last visible position, nothing loading, and a stored page marker behind the current
 * page. Modes 2, 3, 4 and 10 then advance that marker. The other modes update indicators, header
 * labels, fast-scroll thumbs or banner scale. A mode without a branch in a callback falls back to
 * the base implementation.
 */
package app.dispatch5

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.FastScrollBars
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYFabricSendHistory
import com.eldetra.app.jf.activity.JYNewJoinShopActivity
import com.eldetra.app.jf.activity.fabric.fetchNewsList
import com.eldetra.app.jf.activity.fabric.JYFocusMarketActivity
import com.eldetra.app.jf.activity.fabric.JYShellFabricActivity
import com.eldetra.app.jf.activity.newProductChannel.activity.NewProductChannelActivity
import com.eldetra.app.jf.bean.SuperBalance
import com.eldetra.app.jf.bean.SuperRecharge
import com.eldetra.app.jf.bean.SuperWithDraw
import com.eldetra.app.jf.fragment.BalanceDetailFragment
import com.eldetra.app.jf.fragment.JYToutiaoItemFragment
import com.eldetra.app.jf.fragment.RechargeFragment
import com.eldetra.app.jf.fragment.ToutiaoItemSyncCoroutine
import com.eldetra.app.jf.fragment.WithdrawFragment
import com.eldetra.app.jf.fragment.fabric.JYShellFabricBuyInfoFragment
import com.eldetra.app.jf.main.widgets.RecyclerViewScrollerIndicator
import com.eldetra.app.jf.newhome.NewHomeFragment
import com.eldetra.app.jf.pay.dialog.ChooseGoodsSpecDialog
import com.eldetra.app.jf.view.DotIndicatorView
import com.eldetra.app.jf.widgets.RecyclerViewBannerBase
import com.eldetra.app.jf.widgets.banner.BannerLayout
import com.eldetra.app.jf.widgets.banner.layout.BannerLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.xiaomi.push.B0_2
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * The target must be the type that mode's branch casts to. Examples: mode 7 needs
 * JYToutiaoItemFragment, mode 11 NewHomeFragment, and mode 14 BannerLayout in both callbacks. Mode
 * 5 reacts only to state changes, and modes 0–4, 6, 8–10 and 12 react only to scrolling.
 */
class ModeScrollListener(val target: Any, val mode: Int) : RecyclerView.OnScrollListener() {

    /**
     * Only modes 5, 7, 11, 13 and 14 have state handling. Every other mode just calls the base
     * method.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            5 -> {
                super.onScrollStateChanged(recyclerView, newState)
                val activity = target as JYShellFabricActivity
                // Stores the raw scroll-state constant (idle, dragging or settling) in the
                // activity's scrollOffset field. No offset is computed here.
                activity.scrollOffset = newState
            }

            7 -> {
                super.onScrollStateChanged(recyclerView, newState)
                val fragment = target as JYToutiaoItemFragment
                // Hard casts and the non-null assertion require a LinearLayoutManager and an
                // attached adapter. Otherwise this branch throws instead of returning.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val adapter = recyclerView.adapter!!
                val total = adapter.itemCount
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val childCount = recyclerView.childCount
                // Checked only when scrolling comes to rest, not on every scroll step. With 50
                // items and last visible position 42, 50 − 42 = 8 < 10, so a load starts if the
                // fragment is idle and lastPage < page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && total - lastVisible < 10 && childCount > 0
                    && !fragment.isLoading && fragment.lastPage < fragment.page
                ) {
                    // Runs ToutiaoItemSyncCoroutine in the fragment's lifecycleScope, so the work
                    // is cancelled when that lifecycle is destroyed. This branch does not change
                    // lastPage; only the fragment's own isLoading and page fields stop repeated
                    // launches.
                    fragment.lifecycleScope.launch(block = ToutiaoItemSyncCoroutine(fragment))
                }
            }

            11 -> {
                val fragment = target as NewHomeFragment
                // All mode-11 work is skipped unless the added view exists and is visible.
                if (fragment.addedView != null && fragment.addedView!!.visibility == View.VISIBLE) {
                    val task = fragment.pendingTask
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // removeCallbacks drops every queued copy of the task before posting
                            // again. Each idle therefore restarts a single 1.5 s countdown. If
                            // mainHandler is null, nothing is scheduled.
                            fragment.mainHandler?.let {
                                it.removeCallbacks(task)
                                it.postDelayed(task, 1500)
                            }
                        }

                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                            // Once the user drags or the list settles, the delayed task is
                            // cancelled so it cannot fire mid-scroll.
                            fragment.mainHandler?.removeCallbacks(task)
                            if (fragment.bannerPosition > 0 && fragment.pendingLoad) {
                                // Clearing pendingLoad first makes the slide-out run once per
                                // scroll start. It will not run again until something sets
                                // pendingLoad back to true.
                                fragment.pendingLoad = false
                                // Moves the view right by bannerPosition pixels over 300 ms,
                                // starting from its own position. The vertical offset stays 0.
                                val translate = TranslateAnimation(0f, fragment.bannerPosition.toFloat(), 0f, 0f).apply {
                                    duration = 300
                                }
                                val alpha = AlphaAnimation(1f, 0.5f).apply {
                                    duration = 300
                                }
                                // AnimationSet(true) gives both parts one shared interpolator.
                                // fillAfter keeps the view shifted and half transparent after the
                                // 300 ms end.
                                val set = AnimationSet(true).apply {
                                    fillAfter = true
                                    addAnimation(translate)
                                    addAnimation(alpha)
                                }
                                fragment.addedView?.startAnimation(set)
                            }
                        }
                    }
                }
            }

            // Only the cast runs, so a target of the wrong type still throws. No state is changed.
            13 -> {
                // No scroll handling for this banner
                target as RecyclerViewBannerBase
            }

            14 -> {
                val banner = target as BannerLayout
                // Updates currentPosition to the layout manager's center item only when it
                // differs. Auto-play resumes only on idle, and refresh runs on every state change.
                val pos = banner.layoutManager.centerPosition
                if (banner.currentPosition != pos) {
                    banner.currentPosition = pos
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    banner.setPlaying(true)
                }
                banner.refresh()
            }

            else -> super.onScrollStateChanged(recyclerView, newState)
        }
    }

    /**
     * Handles modes 0–6, 8–10 and 12–14. Mode 5 is an explicit no-op, and any other value falls to
     * the base method.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                super.onScrolled(recyclerView, dx, dy)
                val activity = target as NewProductChannelActivity
                // Measures the header's menu list, not the recyclerView passed in. The indicator
                // therefore follows the menu even when another list is the one scrolled.
                val range = activity.headerBinding.menuRecyclerView.computeHorizontalScrollRange()
                val extent = activity.headerBinding.menuRecyclerView.computeHorizontalScrollExtent()
                val offset = activity.headerBinding.menuRecyclerView.computeHorizontalScrollOffset()
                // This is the fraction of the scrollable width already passed. Any positive offset
                // selects index 1 and zero selects index 0. With float division, 0/0 gives NaN,
                // which is not > 0, so it also selects index 0.
                val scrollOffset =
                    (offset * 1.0).toFloat() / (range - extent)
                if (scrollOffset > 0) {
                    activity.headerBinding.indicator.selectedIndex = 1
                } else {
                    activity.headerBinding.indicator.selectedIndex = 0
                }
            }

            1 -> {
                // Recompute scrollbar visibility and thumb geometry
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                // Offsets come from the recyclerView passed to this callback. Ranges and track
                // sizes come from the FastScrollBars' own recyclerView.
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val fastScroller = target as FastScrollBars
                val rangeY = fastScroller.recyclerView.computeVerticalScrollRange()
                val trackH = fastScroller.recyclerViewHeight
                val minLen = fastScroller.minLength
                // needVerticalBar is true only when the vertical content is longer than trackH and
                // trackH is at least minLen. needHorizontalBar below follows the same rule
                // horizontally.
                fastScroller.needVerticalBar = rangeY - trackH > 0 && trackH >= minLen
                val rangeX = fastScroller.recyclerView.computeHorizontalScrollRange()
                val trackW = fastScroller.recyclerViewWidth
                fastScroller.needHorizontalBar = rangeX - trackW > 0 && trackW >= minLen
                if (fastScroller.needVerticalBar || fastScroller.needHorizontalBar) {
                    if (fastScroller.needVerticalBar) {
                        // The thumb center is placed proportionally along the track. With trackH
                        // 1000 and rangeY 4000, offsetY 0 gives (500+0)·1000/4000 = 125. The end
                        // offset 3000 gives 3500·1000/4000 = 875.
                        val offsetRatio = (trackH / 2.0f + offsetY) * trackH / rangeY
                        fastScroller.verticalThumbCenterY = offsetRatio.toInt()
                        // The thumb length is trackH times the visible share of the content. For
                        // example, 1000·1000/4000 = 250. min caps it at the full track when the
                        // content is barely longer than the view.
                        val lenRatio = trackH * trackH / rangeY
                        fastScroller.verticalThumbHeight = min(lenRatio, trackH)
                    }
                    if (fastScroller.needHorizontalBar) {
                        // Same proportional placement on the horizontal axis, using trackW, rangeX
                        // and offsetX.
                        val width = (trackW / 2.0f + offsetX) * trackW / rangeX
                        fastScroller.horizontalThumbCenterX = width.toInt()
                        val widthRatio = trackW * trackW / rangeX
                        fastScroller.horizontalThumbWidth = min(widthRatio, trackW)
                    }
                    // setState(1) is called only from state 0 or 1. When neither axis qualifies,
                    // setState(0) is called only if state is not already 0.
                    if (fastScroller.state == 0 || fastScroller.state == 1) {
                        fastScroller.setState(1)
                    }
                } else if (fastScroller.state != 0) {
                    fastScroller.setState(0)
                }
            }

            2 -> {
                super.onScrolled(recyclerView, dx, dy)
                val fragment = target as JYFabricSendHistory
                // Safe casts make this branch return quietly when there is no LinearLayoutManager
                // or adapter.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val adapter = recyclerView.adapter ?: return
                val total = adapter.itemCount
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val childCount = recyclerView.childCount

                // Paging is considered only on downward scrolls. Upward and purely horizontal
                // movement never loads.
                if (dy > 0) {
                    val shouldLoad = total - lastVisible < 10 && childCount > 0
                    if (shouldLoad && !fragment.isLoading && fragment.totalPages < fragment.pageIndex) {
                        fragment.loadData()
                        // totalPages records the last page requested, which blocks repeated loads
                        // until pageIndex moves ahead. With pageIndex 3 and totalPages 2, one load
                        // runs and totalPages becomes 3.
                        fragment.totalPages = fragment.pageIndex
                    }
                }
            }

            3 -> {
                super.onScrolled(recyclerView, dx, dy)
                val activity = target as JYNewJoinShopActivity
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val adapter = recyclerView.adapter ?: return
                val total = adapter.itemCount
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val childCount = recyclerView.childCount

                if (dy > 0) {
                    val shouldLoad = total - lastVisible < 10 && childCount > 0
                    if (shouldLoad && !activity.isLoading && activity.pageNumber < activity.currentPage) {
                        activity.loadData()
                        // pageNumber records the last requested currentPage, so further near-end
                        // scrolls do nothing until currentPage grows.
                        activity.pageNumber = activity.currentPage
                    }
                }
            }

            4 -> {
                super.onScrolled(recyclerView, dx, dy)
                val activity = target as JYFocusMarketActivity
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val adapter = recyclerView.adapter!!
                val total = adapter.itemCount
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val childCount = recyclerView.childCount

                if (dy > 0
                    && total - lastVisible < 10 && childCount > 0
                    && !activity.isScrolling && activity.scrollOffset < activity.tabIndex
                ) {
                    // fetchNewsList runs in the activity's lifecycleScope. scrollOffset is set to
                    // tabIndex right away, not when the fetch finishes, which stops relaunches
                    // while it is still running.
                    activity.lifecycleScope.launch { activity.fetchNewsList() }
                    activity.scrollOffset = activity.tabIndex
                }
            }

            5 -> { /* onScrollStateChanged is handled above; onScrolled is empty */
            }

            6 -> {
                super.onScrolled(recyclerView, dx, dy)
                val fragment = target as BalanceDetailFragment
                // The label updates only while the user's finger is dragging. Flings and
                // programmatic scrolls leave it unchanged.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Show the group name of the item at the leading edge of the scroll
                    val pos =
                        if (dy == 0 || dy > 0) {
                            val lm = recyclerView.layoutManager as LinearLayoutManager
                            lm.findLastVisibleItemPosition()
                        } else 0
                    // Picks the leading edge of the movement. With dy ≥ 0 it uses the last visible
                    // position; with dy < 0 it uses the first. For dy = −12 the first visible item
                    // is used and the earlier 0 is discarded.
                    val finalPos = if (dy < 0) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        lm.findFirstVisibleItemPosition()
                    } else pos

                    // An empty list skips the update. A non-empty list must contain a SuperBalance
                    // at finalPos, or the cast throws.
                    if (fragment.items.size > 0) {
                        val item = fragment.items[finalPos] as SuperBalance
                        ((fragment.binding.d as B0_2).c as TextView).text =
                            item.namePar
                    }
                }
            }

            8 -> {
                super.onScrolled(recyclerView, dx, dy)
                val fragment = target as RechargeFragment
                // Same leading-edge label logic as mode 6, applied to RechargeFragment.itemList
                // with SuperRecharge entries.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val pos =
                        if (dy == 0 || dy > 0) {
                            val lm = recyclerView.layoutManager as LinearLayoutManager
                            lm.findLastVisibleItemPosition()
                        } else 0
                    val finalPos = if (dy < 0) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        lm.findFirstVisibleItemPosition()
                    } else pos

                    if (fragment.itemList.size > 0) {
                        val entity = fragment.itemList[finalPos] as SuperRecharge
                        ((fragment.getBinding().d as B0_2).c as TextView).text =
                            entity.namePar
                    }
                }
            }

            9 -> {
                super.onScrolled(recyclerView, dx, dy)
                val fragment = target as WithdrawFragment
                // Unlike modes 6 and 8, there is no dragging check. The label updates on every
                // scroll, including flings.
                val pos =
                    if (dy == 0 || dy > 0) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        lm.findLastVisibleItemPosition()
                    } else 0
                val finalPos = if (dy < 0) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    lm.findFirstVisibleItemPosition()
                } else pos

                if (fragment.adapterData.size > 0) {
                    // Every entry read here must be a SuperWithDraw, and its namePar becomes the
                    // header text.
                    val entity = fragment.adapterData[finalPos] as SuperWithDraw
                    ((fragment.binding.d as B0_2).c as TextView).text =
                        entity.namePar
                }
            }

            10 -> {
                super.onScrolled(recyclerView, dx, dy)
                val fragment = target as JYShellFabricBuyInfoFragment
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val adapter = recyclerView.adapter!!
                val total = adapter.itemCount
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val childCount = recyclerView.childCount

                if (dy > 0
                    && total - lastVisible < 10 && childCount > 0
                    && !fragment.flag && fragment.counter < fragment.pageIndex
                ) {
                    // Near the end, this mode shows the loading dialog instead of fetching
                    // directly. counter then takes pageIndex so the dialog is not shown again for
                    // the same page.
                    fragment.showLoadingDialog()
                    fragment.counter = fragment.pageIndex
                }
            }

            12 -> {
                val dialog = target as ChooseGoodsSpecDialog
                // The indicator gets the progress, offset/(range−extent), and the visible
                // fraction, extent/range. With range 2000, extent 500 and offset 750, these are
                // 0.5 and 0.25. The two sizes, 40 dp and 5 dp, are converted to pixels.
                val range = dialog.headerRecycler!!.computeHorizontalScrollRange()
                val extent = dialog.headerRecycler!!.computeHorizontalScrollExtent()
                val offset = dialog.headerRecycler!!.computeHorizontalScrollOffset()
                dialog.scrollerIndicator!!.updateProgress(
                    offset * 1.0 / (range - extent),
                    extent.toDouble() / range,
                    SizeUtils.dp2px(40.0f),
                    SizeUtils.dp2px(5.0f)
                )
            }

            13 -> {
                // No scroll handling for this banner
                target as RecyclerViewBannerBase
            }

            14 -> {
                // Any horizontal movement pauses auto-play. The mode-14 state handler turns it
                // back on when scrolling goes idle.
                if (dx != 0) {
                    (target as BannerLayout).setPlaying(false)
                }
                val layoutManager = recyclerView.layoutManager as BannerLayoutManager
                val num = layoutManager.childCount
                // Scans the attached children for the smallest and largest adapter positions. With
                // no children, both are −1.
                var firstPos = if (num == 0) -1 else {
                    var minPos = Int.MAX_VALUE
                    for (i in 0 until num) {
                        minPos = layoutManager.getPosition(layoutManager.getChildAt(i)!!).coerceAtMost(minPos)
                    }
                    minPos
                }
                val lastPos = if (num == 0) -1 else {
                    var maxPos = Int.MIN_VALUE
                    for (i in 0 until num) {
                        maxPos = layoutManager.getPosition(layoutManager.getChildAt(i)!!).coerceAtLeast(maxPos)
                    }
                    maxPos
                }

                // Shrink the visible items' images with the vertical scroll distance
                var pos = firstPos
                while (pos <= lastPos) {
                    // Every position between the bounds is visited. Positions with no attached
                    // view are skipped.
                    val view = layoutManager.findViewByPosition(pos)
                    if (view != null) {
                        val img: ImageView = view.findViewById(R.id.iv_item)
                        // Scale shrinks by 0.01 per pixel of vertical delta. dy = 20 gives 0.8, or
                        // 1.0 for position 1, which always stays 0.2 larger. A purely horizontal
                        // step resets the scale to 1.0, or 1.2 for position 1.
                        var scale = 1.0f - Math.abs(dy) * 0.01f
                        if (pos == 1) {
                            scale = 1.2f - Math.abs(dy) * 0.01f
                        }
                        img.scaleX = scale
                        img.scaleY = scale
                    }
                    pos++
                }
                return
            }

            else -> super.onScrolled(recyclerView, dx, dy)
        }
    }
}
