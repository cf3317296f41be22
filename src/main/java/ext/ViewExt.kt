/*
 * Top-level shortcuts that pass showing and hiding a view on to CommonUtils.
 */
package ext

import android.view.View
import app.util.CommonUtils

fun showView(view: View) {
    CommonUtils.showView(view)
}

fun hideView(view: View) {
    CommonUtils.hideView(view)
}
