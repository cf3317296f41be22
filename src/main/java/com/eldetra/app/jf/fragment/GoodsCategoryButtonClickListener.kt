/*
 * Handles clicks for GoodsCategoryFragment, with the behaviour chosen by an action code fixed at
 * construction. Codes 0 and 1 switch between two header tabs, clearing the paging state and
 * reloading goods only when the tab actually changes. Code 2 opens the search screen. Any other
 * code opens the camera. Codes 2 and up first check for a logged-in account and send the user to
 * the login page when there is none. Every branch reads the fragment's bindings directly, so the
 * fragment's views must exist when a click arrives.
 */
package com.eldetra.app.jf.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.permission.FragmentHelper
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.login.JYLoginActivity
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.evvevik.app.framework.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class GoodsCategoryButtonClickListener : View.OnClickListener{

    /**
     * Any value other than 0, 1 or 2 falls through to the camera branch.
     */
    val action: Int
    val fragment: GoodsCategoryFragment

    constructor(fragment: GoodsCategoryFragment, action: Int) {
        this.action = action
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        when(action){
            0 -> {
                val fragment = this.fragment
                // Paging state is reset, and goods reload, only when the tab actually changes; a tap
                // on the already-selected tab keeps the pages loaded so far.
                (fragment.mainBinding!!.h as SmartRefreshLayout).finishRefresh()
                // The orange comes from the framework's R, while the grey comes from the app's R,
                // because only the framework R is imported.
                if(!(fragment.headerBinding!!.hitText as TextView).isSelected){
                    fragment.pageIndex = 1
                    // Cleared together with the page reset, so loadGoods starts a fresh first
                    // page.
                    fragment.isLoading = false
                    (fragment.headerBinding!!.hitText as TextView).isSelected = true
                    (fragment.headerBinding!!.hitText as TextView).setTextColor(fragment.resources.getColor(R.color.main_orange))
                    (fragment.headerBinding!!.youxuanText as TextView).isSelected = false
                    (fragment.headerBinding!!.youxuanText as TextView).setTextColor(fragment.resources.getColor(com.eldetra.app.jf.R.color.color_333333))
                    // The loading image is shown before the request, and whatever loadGoods
                    // triggers is left to dismiss it.
                    fragment.showLoadImg()
                    fragment.loadGoods()
                }
            }
            // Mirrors action 0, with the roles of the two header tabs swapped.
            1 -> {
                val fragment = this.fragment
                (fragment.mainBinding!!.h as SmartRefreshLayout).finishRefresh()
                if(!(fragment.headerBinding!!.youxuanText as TextView).isSelected){
                    fragment.pageIndex = 1
                    fragment.isLoading = false
                    (fragment.headerBinding!!.youxuanText as TextView).isSelected = true
                    (fragment.headerBinding!!.youxuanText as TextView).setTextColor(fragment.resources.getColor(R.color.main_orange))
                    (fragment.headerBinding!!.hitText as TextView).isSelected = false
                    (fragment.headerBinding!!.hitText as TextView).setTextColor(fragment.resources.getColor(com.eldetra.app.jf.R.color.color_333333))
                    fragment.showLoadImg()
                    fragment.loadGoods()
                }
            }
            2 -> {
                // With no account, the login page opens instead of search.
                if (JFApplication.getInstance().account ==null) {
                    JYLoginActivity.startLoginPage(fragment.activity)
                } else {
                    val intent = Intent(fragment.context, JYSearchActivityV2::class.java)
                    fragment.startActivity(intent)
                    // Zero animations make the search screen appear without a transition. The safe
                    // call skips this when the fragment is detached.
                    fragment.activity?.overridePendingTransition(0, 0)
                }
            }
            else -> {
                if (JFApplication.getInstance().account ==null) {
                    JYLoginActivity.startLoginPage(fragment.activity)
                } else {
                    // Relies on GoodsCategoryFragment being a Fragment; otherwise the cast throws.
                    FragmentHelper.openCamera(fragment as Fragment)
                }
            }
        }
    }

}
