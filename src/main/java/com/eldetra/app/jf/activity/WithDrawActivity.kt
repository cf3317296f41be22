package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldetra.app.jf.R
import com.eldetra.app.jf.viewmodel.DistribitionModule
import com.eldetra.app.jf.widgets.JYTitleBar

/**
 * Withdraws distribution earnings. The withdraw page reads the finance figures when its view is
 * created, so it is shown once they have arrived; the screen closes after a withdrawal succeeds.
 */
class WithDrawActivity : BaseKotlinActivity() {
    private val viewModel: DistribitionModule by viewModels()
    private lateinit var titleBar: JYTitleBar

    override fun getLayout(): View {
            val root = layoutInflater.inflate(R.layout.activity_with_draw, null, false)
            titleBar = root.findViewById<JYTitleBar>(R.id.setting_titleBar)!!
            viewModel.setTitleView(titleBar)
            return root
        }

    override fun getReturnView(): JYTitleBar =
        titleBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A successful withdrawal removes the withdraw page.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f === viewModel.fra_draw && !isFinishing) {
                    finish()
                }
            }
        }, false)
        viewModel.dis_finance.observe(this) { finance: Any? ->
            if (finance != null && !viewModel.fra_draw.isAdded) {
                viewModel.gotoWithDrawFragment(supportFragmentManager)
            }
        }
        viewModel.getDistributionFinance()
    }
}
