/*
 * Shows the result screen after a withdrawal, with two time strings passed in as arguments.
 * onCreate reads those strings. onCreateView inflates the layout, checks that each required child
 * exists and keeps them in binding. findViews fills the texts, styles the title bar, wires its
 * buttons and starts the banner load in lifecycleScope. binding is set only between onCreateView
 * and onDestroyView, and findViews dereferences it with !!, so it has to run inside that window.
 */
package com.eldetra.app.jf.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.WithdrawHistoryListActivity
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.RoundFrameLayout
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.evvevik.app.framework.activity.BaseActivity
import com.evvevik.app.framework.fragment.LazyFragment
import app.util.CommonUtils
import views.ViewLookup
import kotlinx.coroutines.launch

/**
 * @description : 提现成功
 */
class WithdrawSuccessFragment : LazyFragment() {
    var binding: SharedHolder? = null

    private var withdrawTime: String? = null
    private var endTime: String? = null

    val delegate = lazy(
        ServiceFactory(2)
    )

    override fun setLayoutView(): Int {
        return 0
    }

    override fun findViews(view: View) {


        // The status-bar offset is applied only when the host is a BaseActivity; otherwise the
        // rounded layout keeps its margin from the layout file.
        if (activity != null && activity is BaseActivity) {
            val fragmentActivity: FragmentActivity = requireActivity()
            val titleBar = binding!!.h as JYTitleBar
            EdgeBar.setupWithRoot(
                fragmentActivity,
                EdgeBarConfig(true, false, titleBar, false),
                binding!!.c as RelativeLayout,
                binding!!.h as JYTitleBar,
                null
            )
            val lp = (binding!!.g as RoundFrameLayout).layoutParams as RelativeLayout.LayoutParams
            val baseMargin = lp.topMargin

            // 第一步：获取状态栏高度
            val context: Context = view.context
            val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            // Falls back to 0 when the platform dimension is not found. Example: a 40 px layout
            // margin and a 63 px status bar give a top margin of 103 px.
            val statusBarHeight = if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
            lp.topMargin = baseMargin + statusBarHeight
            (binding!!.g as RoundFrameLayout).layoutParams = lp
        }


        (binding!!.e as TextView).text = withdrawTime
        (binding!!.i as TextView).text = endTime
        (binding!!.h as JYTitleBar).apply {
            // Title and right-text styling are skipped when the title bar has no such view.
            tvTitle?.let { title ->
                title.setTypeface(Typeface.DEFAULT_BOLD)
                title.setTextColor(Color.parseColor("#333333"))
                title.textSize = 18f
            }
            tvRightText?.let { rightText ->
                rightText.setTextColor(Color.parseColor("#666666"))
                rightText.textSize = 13f
                rightText.text = "提现记录"
            }
            // Back goes through exitFragment, which hides the soft keyboard only if an input
            // method is active and then calls finish.
            setLeftImageViewOnClickListener {
                this@WithdrawSuccessFragment.exitFragment()
            }
            setRightTextViewOnClickListener {
                startActivity(Intent(requireContext(), WithdrawHistoryListActivity::class.java))
            }
        }
        // The banner load runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            loadWithdrawBanner()
        }
    }

    fun exitFragment() {
        if (CommonUtils.isInputMethodActive(mActivity)) {
            CommonUtils.hideKeyboard(mActivity)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments leave both times null, so the two date texts stay blank.
        arguments?.let {
            withdrawTime = it.getString("withdrawTime")
            endTime = it.getString("endTime")
        }
        addHomeReceiver()
    }

    /**
     * The view is inflated without a parent. The do-while(false) acts as a block that break@bind
     * leaves at the first missing child. id is updated before each lookup, so the thrown exception
     * names that child: with the banner absent, the message names with_draw_commit_success_banner.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_withdraw_success, null, false)
        // 逐个校验布局中必需的子控件，缺失时抛出异常
        var id = R.id.img_old
        bind@ do {
            if (ViewLookup.findChildViewById(id, view) as ImageView? == null) break@bind
            id = R.id.iv_new
            if (ViewLookup.findChildViewById(id, view) as ImageView? == null) break@bind
            id = R.id.v_short_line
            val shortLine = ViewLookup.findChildViewById(id, view) as View? ?: break@bind
            id = R.id.with_draw_commit_success_banner
            val banner = ViewLookup.findChildViewById(id, view) as NineOneCommonBanner? ?: break@bind
            id = R.id.withdraw_success_img_clock
            if (ViewLookup.findChildViewById(id, view) as ImageView? == null) break@bind
            id = R.id.withdraw_success_ll
            val successLayout = ViewLookup.findChildViewById(id, view) as RoundFrameLayout? ?: break@bind
            id = R.id.withdraw_success_rl
            if (ViewLookup.findChildViewById(id, view) as RelativeLayout? == null) break@bind
            id = R.id.withdraw_success_titleBar
            val titleBar = ViewLookup.findChildViewById(id, view) as JYTitleBar? ?: break@bind
            id = R.id.withdraw_success_tv_create_date
            val createDate = ViewLookup.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.withdraw_success_tv_end_date
            val endDate = ViewLookup.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.withdraw_success_tv_end_info
            if (ViewLookup.findChildViewById(id, view) as TextView? == null) break@bind
            id = R.id.withdraw_success_tv_info
            if (ViewLookup.findChildViewById(id, view) as TextView? == null) break@bind
            // Some checked children are only tested for presence and are not kept in the holder;
            // only the root and the stored views reach SharedHolder.
            val root = view as RelativeLayout
            this.binding = SharedHolder(root, shortLine, banner, successLayout, titleBar, createDate, endDate, 25)
            return root
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so any later use of binding fails on its !!.
        binding = null
    }


    /**
     * Left empty, like onFragmentPause and setViewListener, so resume, pause and listener setup
     * add nothing beyond findViews.
     */
    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
    }

    override fun onFragmentPause() {
    }

    override fun setViewListener() {
    }

}
