package com.eldetra.app.jf.fragment

import android.os.Bundle
import androidx.activity.viewModels
import com.eldetra.app.jf.R
import com.eldetra.app.jf.viewmodel.ProductDistributionModule
import com.eldetra.app.jf.widgets.JYTitleBar

/**
 * Lists the goods already put on the user's shops ("已铺货"), in the same goods list page as the
 * puhuo screen.
 */
class SelectedPdActivity : DistributionManageActivity() {
    val viewModel: ProductDistributionModule by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selected_pd)
        val titleBar = findViewById<JYTitleBar>(R.id.selected_pd_title_bar)!!
        titleBar.setTitleText("已铺货商品")
        titleBar.setLeftImageViewOnClickListener { finish() }
        // The list page shares this view model and loads with the status set here.
        viewModel.bean.status = "YES"
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.selected_pd_content, SelectPdFragment())
                .commitNow()
        }
    }
}
