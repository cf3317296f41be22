/*
 * Hosts one fragment, taken from a DistribitionModule view model, inside a container of the
 * inflated layout, and hands the title bar to both the base activity and that view model.
 * getLayout fills the binding, getReturnView reads it, and onCreate adds the fragment and a back
 * callback.
 */
package com.eldetra.app.jf.activity.account

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.FinishOnBackCallback
import androidx.fragment.app.commit
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.viewmodel.DistribitionModule
import com.eldetra.app.jf.widgets.JYTitleBar
import app.ui.dispatch.MultiRoleHandler

class NewDistributionActivity : BaseKotlinActivity() {
    /**
     * Because this is lateinit, getReturnView throws UninitializedPropertyAccessException if it
     * runs before getLayout has assigned it.
     */
    private lateinit var binding: MultiRoleHandler
    override fun getLayout(): View {
        // The layout is inflated without a parent and its root is cast to LinearLayout. A missing
        // content container fails here, before the fragment commit in onCreate, which finds it by
        // ID.
        val root = layoutInflater.inflate(R.layout.layout_new_distribute, null, false)
        // Find views by ID
        root.findViewById<FrameLayout>(R.id.content)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.content))
        val settingTitleBar = root.findViewById<JYTitleBar>(R.id.setting_titleBar)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.setting_titleBar))
        // Instantiate binding field
        binding = MultiRoleHandler(root as LinearLayout, settingTitleBar)
        // Return root view
        return root
    }

    // Initialize lazy viewModel property
    private val viewModel: DistribitionModule by viewModels()

    override fun getReturnView(): JYTitleBar {
        viewModel.setTitleView(binding.settingTitleBar)
        return binding.settingTitleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            add(R.id.content, viewModel.fra_info)
        }
        onBackPressedDispatcher.addCallback(this, FinishOnBackCallback(this, 1, false))
    }
}
