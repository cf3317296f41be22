/*
 * Shows account records in three tabs above one content frame. onCreate inflates the layout,
 * requires the title bar, content frame and tab layout, wraps them in a PushHelper and sets its
 * root as the content view. The intent extra detailId picks the starting tab and the fragment that
 * the view model places into the frame. Later tab changes go to a MultiRoleHandler, and the title
 * bar's left icon goes to an ActivityClickHandler. EdgeBar is set up last, over the root, the
 * title bar and the content frame.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.eldetra.app.jf.R
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.viewmodel.AccountDetailViewModule
import com.eldetra.app.jf.widgets.JYSelectPdFilterDialog
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.LottieTabLayout
import app.binding.PushHelper
import app.ui.dispatch.MultiRoleHandler
import format.StringFormatter
import app.jf.listener.ActivityClickHandler
import views.ViewLookup

class AccountDetailActivity : AppCompatActivity() {

    lateinit var binding: PushHelper

    init {
        JYSelectPdFilterDialog()
    }

    /**
     * viewModels() scopes this to the activity, so it survives configuration changes and is
     * created on its first access in onCreate.
     */
    private val viewModel: AccountDetailViewModule by viewModels()

    companion object {
        const val DEFAULT_CODE = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_account_detail, null, false)
        // 缺少必需的子控件时抛出的异常
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val titleBar = ViewLookup.findChildViewById(R.id.confirm_order_title_bar, view) as JYTitleBar?
            ?: throw missingView(R.id.confirm_order_title_bar)
        val content = ViewLookup.findChildViewById(R.id.content, view) as FrameLayout?
            ?: throw missingView(R.id.content)
        val tabLayout = ViewLookup.findChildViewById(R.id.tabLayout, view) as LottieTabLayout?
            ?: throw missingView(R.id.tabLayout)
        // Argument order fixes the fields used below: context is the root, callback the title bar, primary the
        // content frame and secondary the tab layout.
        binding = PushHelper(view as LinearLayout, titleBar, content, tabLayout, 19)
        setContentView(binding.context as LinearLayout)
        // A missing extra falls back to DEFAULT_CODE, which is the first tab. The same index
        // selects the tab and is passed to showOrAddFragment; for example, 2 selects 提现记录.
        val extraId = intent.getIntExtra("detailId", DEFAULT_CODE)
        (binding.secondary as LottieTabLayout).setTabData(arrayListOf("余额明细", "充值记录", "提现记录"))
        (binding.secondary as LottieTabLayout).setCurrentPosition(extraId)
        val fragmentManager = supportFragmentManager
        // The fragment for the initial tab goes into R.id.content, the same frame held in
        // binding.primary.
        viewModel.showOrAddFragment(
            StringFormatter.beginTransaction(fragmentManager, fragmentManager),
            extraId,
            R.id.content
        )
        (binding.secondary as LottieTabLayout).setOnTabSelectListener(MultiRoleHandler(this, 6))
        (binding.callback as JYTitleBar).setLeftImageViewOnClickListener(ActivityClickHandler(this, 6))
        // Runs only after the content view and the first fragment are in place. The title bar is
        // also passed as fitsTitleBar in the config.
        EdgeBar.setupWithRoot(
            this, EdgeBarConfig(
                fitsTitleBar = binding.callback as JYTitleBar
            ), binding.context as LinearLayout, binding.callback as JYTitleBar,
            binding.primary as FrameLayout
        )

    }
}
