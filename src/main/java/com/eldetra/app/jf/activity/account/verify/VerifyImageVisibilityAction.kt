/*
 * Clears one picked verification photo in VerifyImageFragment. It shows one pair of views, hides
 * another pair, and drops the matching key from the view model's image map for the current user
 * type.
 */
package com.eldetra.app.jf.activity.account.verify

import android.widget.ImageView
import android.widget.TextView

/**
 * 删除照片
 */
class VerifyImageVisibilityAction(val type: Int, val fragment: VerifyImageFragment) : () -> Unit {

    override fun invoke() {
        // Type 0 handles the photos key; every other value handles the images key with a different
        // set of views.
        when (type) {
            0 -> {
                (fragment.binding.titleView as TextView).visibility = TextView.VISIBLE
                (fragment.binding.toolbar as ImageView).visibility = ImageView.VISIBLE
                (fragment.binding.imageView as ImageView).visibility = ImageView.GONE
                (fragment.binding.bannerView as ImageView).visibility = ImageView.GONE

                // The map must hold an entry for the current user_type, or the !! throws; removing
                // a key that is absent does nothing.
                fragment.viewModel.imagesMap.get(fragment.viewModel.requestBean.user_type)!!
                    .remove("photos")
            }
            else -> {
                (fragment.binding.subtitleView as TextView).visibility = TextView.VISIBLE
                (fragment.binding.footerView as ImageView).visibility = ImageView.VISIBLE
                (fragment.binding.iconView as ImageView).visibility = ImageView.GONE
                (fragment.binding.listView as ImageView).visibility = ImageView.GONE

                fragment.viewModel.imagesMap.get(fragment.viewModel.requestBean.user_type)!!
                    .remove("images")
            }
        }
    }
}
