/*
 * Starts an empty color or size query when its field gains focus while empty, launching a
 * QueryColorSizeCoroutine in the activity's lifecycle scope. Mode 0 watches the color field
 * (editTextHomeTimeH1) and any other mode the size field (editTextHomeTimeS1).
 */
package com.eldetra.app.jf.activity

import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CustomGoodsFocusListener(private val activity: JYCustomGoodsActivity, private val mode: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {

        when (mode) {
            0 -> {
                if (hasFocus) {
                    // Only an empty field triggers the query, so focusing a field that already
                    // holds text starts nothing.
                    if ((activity.binding!!.editTextHomeTimeH1 as EditText).text.toString().isEmpty()) {
                        activity.lifecycleScope.launch { QueryColorSizeCoroutine(activity, "", "color")() }
                    }
                }
            }
            else -> {
                if (hasFocus) {
                    if ((activity.binding!!.editTextHomeTimeS1 as EditText).text.toString().isEmpty()) {
                        activity.lifecycleScope.launch { QueryColorSizeCoroutine(activity, "", "size")() }
                    }
                }
            }
        }
    }
}
