/*
 * Shows a toast by handing the text straight to CommonUtils.showToast.
 */
package toast

import app.util.CommonUtils

fun showToastAtmost(text: CharSequence?) {
    CommonUtils.showToast(text)
}
