/*
 * Handles clicks on the auction screen by an action code fixed when the listener is built: 0
 * finishes the activity, 1 opens a share popup, 2 shows the title bar's right image and selects
 * home, and 3 hides that image and selects mine. Any other code only selects mine.
 */
package com.eldetra.app.jf.activity.auction

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.auction.AuctionTab
import com.eldetra.app.jf.widgets.AuctionShareState
import com.eldetra.app.jf.widgets.DismissPopupOnClick
import com.eldetra.app.jf.widgets.SaveViewImageOnClick
import com.eldetra.app.jf.widgets.ShareMiniProgramOnClick
import com.eldetra.app.jf.widgets.ShareResultListener
import com.eldetra.app.jf.widgets.ShareToTimelineOnClick
import com.evvevik.app.framework.R.style
import com.eldetra.app.jf.widgets.JYTitleBar

class JYAuctionClickListener(private val activity: JYAuctionActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                // The handlers of all four share buttons get this one state object, so they share
                // the popup, the inflated view and the view to capture.
                val shareState = AuctionShareState()
                shareState.shareListener = ShareResultListener(0)
                shareState.activity = activity
                val shareView = LayoutInflater.from(activity)
                    .inflate(R.layout.auction_detail_share_window, null)
                shareState.shareView = shareView
                // -1 is MATCH_PARENT for both sizes, so the popup fills the window, and true makes
                // it focusable.
                val popupWindow = PopupWindow(shareView, -1, -1, true)
                shareState.popupWindow = popupWindow
                popupWindow.setBackgroundDrawable(BitmapDrawable())
                popupWindow.animationStyle = style.centerAnimation
                // Each !! here throws a NullPointerException if the share layout lacks that id.
                shareView.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
                // rl_content, given the share list background, is the view stored for capture.
                shareState.captureView = shareView.findViewById<View>(R.id.rl_content)!!.apply {
                    setBackgroundResource(R.drawable.bg_auction_share_list)
                }
                val mTvAuctionDetailPrice = shareView.findViewById<TextView>(R.id.tv_price)!!
                val mTvAuctionDetailTime = shareView.findViewById<TextView>(R.id.tv_time)!!
                val mTvShareTitle = shareView.findViewById<TextView>(R.id.share_title)!!
                shareView.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener(DismissPopupOnClick(shareState))
                shareView.findViewById<View>(R.id.share_wx)!!.setOnClickListener(ShareMiniProgramOnClick(shareState))
                shareView.findViewById<View>(R.id.share_circle)!!.setOnClickListener(ShareToTimelineOnClick(shareState))
                shareView.findViewById<View>(R.id.share_save)!!.setOnClickListener(SaveViewImageOnClick(shareState))
                // The flag is copied each time the popup opens, so a change to canShare applies to
                // the next popup.
                shareState.busy = activity.canShare
                // The text is set, but the view is hidden just below, as are the time and the
                // title.
                mTvAuctionDetailPrice.text = "星辰广告位虚席以待,我等你来拍!"
                mTvAuctionDetailTime.visibility = View.GONE
                mTvAuctionDetailPrice.visibility = View.GONE
                mTvShareTitle.visibility = View.GONE
                popupWindow.showAtLocation(
                    shareView.findViewById<View>(R.id.tv_cancel),
                    Gravity.BOTTOM,
                    0,
                    0
                )
            }
            // Code 3 differs from the default branch only in hiding the right image.
            3 -> {

                ((activity.binding.titleBar as JYTitleBar).getIvRightImg()).visibility = View.GONE
                activity.selectTab(selectedTab = AuctionTab.MINE)
            }

            2 -> {
                ((activity.binding.titleBar as JYTitleBar).getIvRightImg()).visibility = View.VISIBLE
                activity.selectTab(selectedTab = AuctionTab.HOME)
            }
            else -> {
                activity.selectTab(selectedTab = AuctionTab.MINE)
            }
        }
    }
}
