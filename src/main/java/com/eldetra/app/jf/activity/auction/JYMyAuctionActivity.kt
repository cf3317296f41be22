/*
 * Shows the user's auctions in three tabs, with one JYMyAuctionCommonFragment per status, and each
 * fragment receives its status through the my_auction_type argument. The starting tab comes from
 * the same key in the launching intent, and pressing back returns RESULT_OK to the caller.
 */
package com.eldetra.app.jf.activity.auction

import views.ViewFinder
import holders.AccountLogOffStatusBinding
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.fragment.auction.AuctionResultStatus
import com.eldetra.app.jf.fragment.auction.JYMyAuctionCommonFragment
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.xiaomi.push.p2_2
import kotlin.math.max

class JYMyAuctionActivity : BaseKotlinActivity() {
    lateinit var binding: AccountLogOffStatusBinding

    override fun getLayout(): View {
        val inflate: View =
            layoutInflater.inflate(
                R.layout.activity_my_auction,
                /* root = */
                null,
                /* attachToRoot = */ false
            )
        // Each required child is looked up by id and throws a NullPointerException that names it
        // if absent; the root cast throws if the layout's root is not a LinearLayout.
        val viewBinding = AccountLogOffStatusBinding(
            inflate as LinearLayout,
            ViewFinder.findChildViewById<SlidingTabLayout>(R.id.my_auction_tabLayout, inflate)
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.my_auction_tabLayout
                )),
            ViewFinder.findChildViewById<JYTitleBar>(R.id.my_auction_titleBar, inflate)
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.my_auction_titleBar
                )),
            ViewFinder.findChildViewById<NoScrollViewPager>(R.id.my_auction_viewPager, inflate)
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(
                    R.id.my_auction_viewPager
                ))
        )
        binding = viewBinding
        return inflate
    }

    override fun getReturnView(): JYTitleBar? {
        return binding.titleBar
    }

    override fun onBackPressed() {
        // The result is set before super, so it is recorded before the activity finishes.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var defaultResult: AuctionResultStatus = AuctionResultStatus.CAN_PAI_ZHONG
        // 获取传入的拍卖类型
        if (intent?.getSerializableExtra("my_auction_type") != null) {
            defaultResult = intent.getSerializableExtra("my_auction_type") as AuctionResultStatus
        }
        val titleEntry = arrayOf(
            "参拍中",
            "已中拍",
            "未中拍"
        )
        val fragments = ArrayList<Fragment>()
        val logTypes = arrayOf(
            AuctionResultStatus.CAN_PAI_ZHONG,
            AuctionResultStatus.YI_ZHONG_PAI,
            AuctionResultStatus.WEI_ZHONG_PAI
        )

        // Titles, statuses and fragments share positions 0 to 2, so page i lists logTypes[i] under
        // titleEntry[i].
        for (i in 0..2) {
            fragments.add(JYMyAuctionCommonFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("my_auction_type", logTypes[i])
                }
            })
        }

        binding.viewPager.adapter = FragmentListAdapter(supportFragmentManager, fragments)
        binding.viewPager.setNoScroll(false)
        // A limit of 3 covers every other page from any position, so none of the three fragments
        // is destroyed while swiping.
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setViewPager(binding.viewPager, titleEntry)
        // Shifts the status index down by one and clamps it at 0: an index of 2 opens tab 1, and
        // an index of 0 opens tab 0.
        val defaultIndex = max(0, defaultResult.getIndex() - 1)
        binding.tabLayout.currentTab = defaultIndex
        binding.tabLayout.setOnTabSelectListener(p2_2(this, 8))
    }
}
