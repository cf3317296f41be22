/*
 * Keeps tab indicators and related views in step with a ViewPager for several screens, and the
 * type number picks what the target object is cast to. Only onPageSelected acts. Type 0 also
 * clears an input field and toggles sections on the depot screen. Type 1 retitles the draft
 * channel screen according to the account's draft state. The remaining types only move the tab
 * selection, most of them after a bounds check.
 */
package com.eldetra.app.jf.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.account.DiscountCouponActivity
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.packaging.activity.JYMaterialPackageSearchResultActivity
import com.eldetra.app.jf.packaging.activity.LookAtPurchaseActivity
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.flyco.tablayout.SlidingTabLayout

/**
 * 多个页面共用的 ViewPager 翻页监听, type 区分目标页面,
 * 翻页时同步对应页面的 tab 选中态.
 */
class TabPageChangeListener(
    private val target: Any,
    private val type: Int,
) : ViewPager.OnPageChangeListener {

    private fun noopIndexOne(p0: Int) {}
    private fun noopIndexTwo(p0: Int) {}
    private fun noopIndexThree(p0: Int) {}
    private fun noopIndexFour(p0: Int) {}
    private fun noopIndexFive(p0: Int) {}
    private fun noopIndexSix(p0: Int) {}
    private fun noopIndexSeven(p0: Int) {}

    private fun noopScrollOne(p0: Float, p1: Int, p2: Int) {}
    private fun noopScrollTwo(p0: Float, p1: Int, p2: Int) {}
    private fun noopScrollThree(p0: Float, p1: Int, p2: Int) {}
    private fun noopScrollFour(p0: Float, p1: Int, p2: Int) {}
    private fun noopScrollFive(p0: Float, p1: Int, p2: Int) {}
    private fun noopScrollSix(p0: Float, p1: Int, p2: Int) {}
    private fun noopScrollSeven(p0: Float, p1: Int, p2: Int) {}

    /**
     * The when has only an else branch, so for every type this callback returns without acting.
     */
    override fun onPageScrollStateChanged(p0: Int) {
        when (type) {
            else -> return
        }
    }

    /**
     * Scroll offsets are ignored for every type.
     */
    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        when (type) {
            else -> return
        }
    }

    override fun onPageSelected(position: Int) {
        when (type) {
            // 仓库页: 同步 tab, 清空输入框, 按 tab 切换布局显示.
            0 -> {
                // A target of another class throws ClassCastException, so type and target must be
                // paired when the listener is built.
                val activity = target as JYDepotActivity
                (activity.binding.f as LottieTabLayout).setCurrentPosition(position)
                (activity.binding.c as EditText).setText("")
                // selectedTab is written before the branch below reads it, so the inner when sees
                // the new page index.
                activity.selectedTab = position
                // Page 2 hides the section. Pages 0 and 1 show it and run an empty search on their
                // fragment. A page above 2 shows it and runs no search.
                if (position == 2) {
                    (activity.binding.e as LinearLayout).visibility = View.GONE
                } else {
                    (activity.binding.e as LinearLayout).visibility = View.VISIBLE
                    when (activity.selectedTab) {
                        0 -> {
                            activity.stockFragment.search("")
                            (activity.binding.d as LinearLayout).visibility = View.GONE
                        }
                        1 -> {
                            activity.historyFragment.search("")
                            (activity.binding.d as LinearLayout).visibility = View.VISIBLE
                        }
                    }
                }
            }
            // 画稿频道页: 按会员状态切换标题和操作入口.
            1 -> {
                // With no account or no draftModel, a page change leaves the title and entries as
                // they were.
                val ticketModel = JFApplication.getInstance().account?.draftModel
                if (ticketModel != null) {
                    val state = ticketModel.state
                    val binding = (this.target as JYDraftChannelActivity).mBinding
                    // On page 0, state "1" hides both views and any other state shows only the
                    // ImageView. On page 1, state "2" shows only the LinearLayout and any other
                    // state hides both. Other pages change nothing.
                    when (position) {
                        0 -> {
                            (binding.h as JYTitleBar).setTitleText("画稿交易频道")
                            if (TextUtils.equals("1", state)) {
                                (binding.d as ImageView).visibility = View.GONE
                                (binding.f as LinearLayout).visibility = View.GONE
                            } else {
                                (binding.d as ImageView).visibility = View.VISIBLE
                                (binding.f as LinearLayout).visibility = View.GONE
                            }
                        }
                        1 -> {
                            (binding.h as JYTitleBar).setTitleText("我的")
                            if (TextUtils.equals("2", state)) {
                                (binding.d as ImageView).visibility = View.GONE
                                (binding.f as LinearLayout).visibility = View.VISIBLE
                            } else {
                                (binding.d as ImageView).visibility = View.GONE
                                (binding.f as LinearLayout).visibility = View.GONE
                            }
                        }
                    }
                }
            }
            2 -> {
                val activity = target as JYToutiaoActivity
                (activity.binding!!.toutiaoTablayout as SlidingTabLayout).setCurrentTab(position)
            }
            3 -> {
                val activity = target as DiscountCouponActivity
                // Positions at or beyond the tab count are ignored, so a pager with more pages
                // than tabs never moves the indicator past its last tab.
                if (position < (activity.binding!!.f as LottieTabLayout).getTotalCount()) {
                    (activity.binding!!.f as LottieTabLayout).setCurrentPosition(position)
                }
            }
            4 -> {
                val fragment = target as ProductDetailNewFragment
                // Returns early while the fragment has no tab layout; the bound here comes from
                // tabTitles, not from the layout's own count.
                val tabLayout = fragment.tabLayout ?: return
                if (position < fragment.tabTitles.size) {
                    tabLayout.setCurrentPosition(position)
                }
            }
            5 -> {
                val activity = target as JYMaterialPackageSearchResultActivity
                // Uses the same bound against the tab count as type 3.
                if (position < (activity.mBinding.h as LottieTabLayout).getTotalCount()) {
                    (activity.mBinding.h as LottieTabLayout).setCurrentPosition(position)
                }
            }
            else -> {
                // Every type above 5, and any negative type, lands here and expects a
                // LookAtPurchaseActivity.
                val activity = target as LookAtPurchaseActivity
                if (position < (activity.mBinding.lookAtPurchaseTabLayout as LottieTabLayout).getTotalCount()) {
                    (activity.mBinding.lookAtPurchaseTabLayout as LottieTabLayout).setCurrentPosition(position)
                }
            }
        }
    }

}
