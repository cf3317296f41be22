/*
 * Hosts a two-tab follow page. It inflates activity_follow, checks four child views, wraps them in
 * PushHelper, and places FollowDynamicFragment into the depot_viewpager container. The second
 * tab's label carries the account's follow count, which is read once in init and so does not
 * change while the page is open. Back clicks go to ActivityClickHandler and tab changes go to
 * MultiRoleHandler; each handler receives the activity and an integer code. The binding is read
 * through casts, so each PushHelper field must hold the view type the code casts it to.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.binding.PushHelper
import app.jf.listener.ActivityClickHandler
import app.ui.dispatch.MultiRoleHandler
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.fragment.MyFollowStoreListFragment
import com.eldetra.app.jf.fragment.circle.FollowDynamicFragment
import com.eldetra.app.jf.widgets.LottieTabLayout

/**
 * 我的关注
 */
class JYFollowActivity : JYBaseActivity() {
    override fun onActivityPageStart() {

    }

    override fun onActivityPageEnd() {

    }

    override fun getBottomInsetView(): View {
        return binding.callback as FrameLayout
    }

    override fun getReturnView(): View {
        return binding.primary as RelativeLayout
    }

    /**
     * Inflates and sets the content view itself, then returns 0 instead of a layout resource.
     */
    override fun setContentView(): Int {
        val inflate = layoutInflater.inflate(R.layout.activity_follow, null, false)
        val myFollowIvBack: ImageView =
            ViewBindings.findChildViewById<ImageView>(inflate, R.id.back_iv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.back_iv)
                )
        val myFollowViewPager: FrameLayout =
            ViewBindings.findChildViewById<FrameLayout>(inflate, R.id.depot_viewpager)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.depot_viewpager)
                )
        val myFollowRlTitleBar: RelativeLayout =
            ViewBindings.findChildViewById<RelativeLayout>(inflate, R.id.my_follow_rl_titleBar)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.my_follow_rl_titleBar)
                )
        val tabLayout: LottieTabLayout =
            ViewBindings.findChildViewById<LottieTabLayout>(inflate, R.id.my_follow_tab_layout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.my_follow_tab_layout)
                )

        _binding = PushHelper(
            inflate as LinearLayout, myFollowIvBack,
            myFollowViewPager, myFollowRlTitleBar, tabLayout, 22
        )
        setContentView(inflate)
        return 0
    }

    private var _binding: PushHelper? = null
    /**
     * Throws NullPointerException if read before setContentView has assigned _binding.
     */
    private val binding get() = _binding!!

    lateinit var fragment: FollowDynamicFragment
    var storeListFragment: MyFollowStoreListFragment? = null

    override fun findViews() {

    }

    override fun init(savedInstanceState: Bundle?) {
        // If account is null, string interpolation writes "null" and the label becomes 店铺(null).
        val arrayListOf = arrayListOf(
            "动态",
            "店铺(${JFApplication.getInstance().account?.follow_num})"
        )

        (binding.secondary as LottieTabLayout).setTabData(arrayListOf)

        fragment = FollowDynamicFragment()
        // The transaction below adds only fragment; storeListFragment is created here but is not
        // attached in this method.
        storeListFragment = MyFollowStoreListFragment()

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        transaction.add(
            R.id.depot_viewpager,
            fragment,
        )
        transaction.commit()
    }

    override fun setViewListener() {
        (binding.context as ImageView).setOnClickListener(ActivityClickHandler(this, 11))
        (binding.secondary as LottieTabLayout).setOnTabSelectListener(MultiRoleHandler(this, 7))
    }
}
