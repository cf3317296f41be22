/*
 * Reacts to text changes in the custom goods screen's fields, with the field chosen by mode. Every
 * mode first calls updateAddCartState. Modes 0, 1, 2 and 6 also search with the new text: product
 * search, color query, size query and store search respectively. activity.isSubmitting works as a
 * one-shot flag shared by these modes. When it is set, the next non-empty change skips the search
 * and clears the flag. Empty text hides storePopup if it is showing.
 */
package com.eldetra.app.jf.activity

import android.text.Editable
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CustomGoodsTextWatcher(val activity: JYCustomGoodsActivity, val mode: Int) : (Editable) -> Unit {
    /**
     * Modes 3, 4, 5 and any mode other than 0 to 6 only refresh the add-to-cart state.
     */
    override fun invoke(editable: Editable): Unit {

        return when (mode) {
            0 -> {
                activity.updateAddCartState()
                val code = editable.toString()
                if (code.isNotEmpty()) {
                    // A set isSubmitting is consumed by this change: no search runs and the flag
                    // is cleared, so only the following non-empty change searches again.
                    if (!activity.isSubmitting) {
                        activity.lifecycleScope.launch {
                            searchStoreProductCoroutine(activity, code)
                        }
                    } else {
                        activity.isSubmitting = false
                    }
                } else {
                    // The popup is hidden only when storePopup exists and its c, cast to
                    // PopupWindow, is showing; a null popup or a hidden one is left alone.
                    if ((activity.storePopup?.c as PopupWindow?)?.isShowing == true) {
                        activity.storePopup!!.showPopup(false)
                    }
                }
                return Unit
            }
            1 -> {
                activity.updateAddCartState()
                val code = editable.toString()
                if (code.isNotEmpty()) {
                    if (!activity.isSubmitting) {
                        activity.lifecycleScope.launch { QueryColorSizeCoroutine(activity, code, "color")() }
                    } else {
                        // Instead of querying, the tags currently stored on the color and size
                        // fields are passed to applySpecMatch before the flag is cleared.
                        activity.applySpecMatch(
                            activity.binding!!.editTextHomeTimeH1.getTag(),
                            activity.binding!!.editTextHomeTimeS1.getTag()
                        )
                        activity.isSubmitting = false
                    }
                } else {
                    if ((activity.storePopup?.c as PopupWindow?)?.isShowing == true) {
                        activity.storePopup!!.showPopup(false)
                    }
                }
                return Unit
            }
            2 -> {
                activity.updateAddCartState()
                val size = editable.toString()
                if (size.isNotEmpty()) {
                    if (!activity.isSubmitting) {
                        // Same flow as mode 1, but the query type is "size" and the typed text is
                        // the size.
                        activity.lifecycleScope.launch { QueryColorSizeCoroutine(activity, size, "size")() }
                    } else {
                        activity.applySpecMatch(
                            activity.binding!!.editTextHomeTimeH1.getTag(),
                            activity.binding!!.editTextHomeTimeS1.getTag()
                        )
                        activity.isSubmitting = false
                    }
                } else {
                    if ((activity.storePopup?.c as PopupWindow?)?.isShowing == true) {
                        activity.storePopup!!.showPopup(false)
                    }
                }
                return Unit
            }
            3 -> {
                activity.updateAddCartState()
                return Unit
            }
            4 -> {
                activity.updateAddCartState()
                return Unit
            }
            5 -> {
                activity.updateAddCartState()
                return Unit
            }
            6 -> {
                activity.updateAddCartState()
                val code = editable.toString()
                if (code.isNotEmpty()) {
                    if (!activity.isSubmitting) {
                        // searchStores runs in lifecycleScope, so it is cancelled when the
                        // activity's lifecycle is destroyed.
                        activity.lifecycleScope.launch {
                            activity.searchStores(code)
                        }
                    } else {
                        activity.isSubmitting = false
                    }
                } else {
                    if ((activity.storePopup?.c as PopupWindow?)?.isShowing == true) {
                        activity.storePopup!!.showPopup(false)
                    }
                }
                return Unit
            }
            else -> {
                activity.updateAddCartState()
                return Unit
            }
        }
    }
}
