/*
 * Hosts a product-distribution picker that runs in one of two modes, chosen by the "phStore"
 * intent extra: searching distribution stores, or listing goods filtered by distribution status.
 * onCreate builds the views by hand and wires the search, filter, back and tab controls. Each
 * control writes its query values into the shared view model and then asks it to reload the goods
 * list. Search text arrives later through onActivityResult, and the list itself lives in a
 * fragment placed in the content container.
 */
package com.eldetra.app.jf.activity

import com.airbnb.lottie.LottieAnimationView
import com.eldetra.app.jf.widgets.TabSelectListener
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.DistributionManageActivity
import com.eldetra.app.jf.fragment.SelectPdFragment
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.viewmodel.ProductDistributionModule
import com.eldetra.app.jf.widgets.JYSelectPdFilterDialog
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.google.android.material.datepicker.EightViews
import app.util.FunctionClickListener
import views.ViewFinder

class SelectPdActivity : DistributionManageActivity() {
    /**
     * A new instance is created each time the activity is created, but it is only attached on a
     * fresh start, so after a restore this field is not the fragment being shown.
     */
    private val selectPdFragment = SelectPdFragment()
    @JvmField val filterDialog = JYSelectPdFilterDialog()
    lateinit var binding: EightViews
    val viewModel: ProductDistributionModule by viewModels()

    companion object {
        // Index 0 is the first tab label set in onCreate, which maps to an empty status, meaning
        // no status filter.
        const val defaultIndex = 0
    }

    /**
     * Handles the text returned by the search screen and applies it according to the mode chosen
     * in onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1000) {
            data?.let {
                val text = it.getStringExtra("data")
                text?.let {
                    // In store mode only the store name and search hint change. In goods mode the
                    // status is also cleared and the tabs go back to index 0, so a new search is
                    // never filtered by an old tab.
                    if (viewModel.phStore) {
                        viewModel.phStoreName = text
                        (binding.h as TextView).text = if (TextUtils.isEmpty(text)) "搜索铺货店铺" else text
                    } else {
                        viewModel.bean.goods_name = text
                        viewModel.bean.status = ""
                        (binding.g as LottieTabLayout).currentPosition = defaultIndex
                        (binding.h as TextView).text = if (TextUtils.isEmpty(text)) "搜索铺货商品" else text
                    }
                    // Reloads in both modes, including when the returned text is empty and the
                    // hint falls back to its placeholder.
                    viewModel.getGoodsList()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_select_pd, null, false)
        // Looks up a required child view and fails with its resource name when it is missing
        fun findRequired(id: Int): View = ViewFinder.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val content = findRequired(R.id.content) as FrameLayout
        val ivBack = findRequired(R.id.iv_back) as ImageView
        val llFilter = findRequired(R.id.ll_filter) as LinearLayout
        val llSearch = findRequired(R.id.ll_search) as LinearLayout
        val llTitle = findRequired(R.id.ll_title) as ConstraintLayout
        val tabLayout = findRequired(R.id.tabLayout) as LottieTabLayout
        // The result is discarded; the lookup only makes a missing tv_note fail at once with its
        // resource name.
        findRequired(R.id.tv_note) as TextView
        val tvSearch = findRequired(R.id.tv_search) as TextView
        binding = EightViews(view as ConstraintLayout, content, ivBack, llFilter, llSearch, llTitle, tabLayout, tvSearch)
        setContentView(binding.a as ConstraintLayout)
        // Store mode hides the tab layout and the view that opens the filter dialog, since status
        // filtering only applies to goods.
        if (intent.getBooleanExtra("phStore", false)) {
            viewModel.phStore = true
            binding.apply {
                (g as LottieTabLayout).visibility = View.GONE
                (d as LinearLayout).visibility = View.GONE
                (h as TextView).text = "搜索铺货店铺"
            }
        } else {
            // Only goods mode loads the platform data, with an empty argument, before setting the
            // three tab labels.
            viewModel.getGoodsPlatformInit("")
            (binding.g as LottieTabLayout).setTabData(listOf("全部", "未铺货", "已铺货"))
            (binding.g as LottieTabLayout).currentPosition = defaultIndex
        }
        (binding.e as LinearLayout).setOnClickListener(FunctionClickListener({
            // Opens the search screen; its result comes back under request code 1000.
            SelectPdAction(this, 0).invoke()
        }, 0))
        (binding.d as LinearLayout).setOnClickListener(FunctionClickListener({
            filterDialog.show(supportFragmentManager, "select")
        }, 0))
        (binding.c as ImageView).setOnClickListener(FunctionClickListener({
            finish()
        }, 0))
        (binding.g as LottieTabLayout).setOnTabSelectListener(object : TabSelectListener {
          override fun onTabReselect(position: Int, tabLayout: View?, tvDown: TextView?, lottieAnimationView: LottieAnimationView?) {}
          override fun onTabSelect(position: Int, tabLayout: View?, tvDown: TextView?, lottieAnimationView: LottieAnimationView?) {
            // The position follows the label order "全部", "未铺货", "已铺货", giving the statuses "",
            // "NO" and "YES". Any other position keeps the old status but still reloads.
            when(position) {
                0 -> {
                    viewModel.bean.status = "";
                }
                1 -> {
                    viewModel.bean.status = "NO";
                }
                2 -> {
                    viewModel.bean.status = "YES";
                }
            }
            viewModel.getGoodsList();
          }
        })
        val edge = EdgeBarConfig(fitsTitleBar = binding.f as ConstraintLayout)
        EdgeBar.setupWithRoot(this, edge, binding.a as ConstraintLayout, binding.f as ConstraintLayout, binding.b as FrameLayout)
        // Only added on a fresh start because the fragment manager restores the added fragment
        // after recreation, so adding again would stack a second copy. commitNow attaches it
        // before onCreate returns.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.content, selectPdFragment)
            .commitNow()
    }
}
