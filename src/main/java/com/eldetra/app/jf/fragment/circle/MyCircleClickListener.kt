/*
 * Handles clicks by mode: 0 finishes the fragment, and any other value calls showPopupMenu with
 * the clicked view.
 */
package com.eldetra.app.jf.fragment.circle

import android.view.View

class MyCircleClickListener(
    val fragment: MyCircleFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.mode) {
            0 -> this.fragment.finish()
            else -> this.fragment.showPopupMenu(v)
        }
    }
}
