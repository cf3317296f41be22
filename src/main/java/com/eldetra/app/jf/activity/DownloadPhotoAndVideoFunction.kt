package com.eldetra.app.jf.activity

import android.widget.CheckBox

/**
 * Observer callbacks: 0 for the image check count, 1 for the video check count,
 * anything else for the checked state of the check box.
 */
class DownloadPhotoAndVideoFunction(val fragment: DownloadPhotoAndVideoFragment, val arity: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (arity) {
            // Each count observer pairs its new value with the current value of the other count,
            // so the selected text always shows both.
            0 -> { 
                val i = p1 as Int?
                fragment.updateSelectedText(i, fragment.viewModel.videoCheckCount.value)
                fragment.updateButtonState()
            }
            1 -> { 
                val i1 = p1 as Int?
                fragment.updateSelectedText(fragment.viewModel.imgCheckCount.value, i1)
                fragment.updateButtonState()
            }
            else -> { 
                // Expects a non-null Boolean; a null value throws here.
                val value = p1 as Boolean?
                (fragment.binding.i as CheckBox).setChecked(value!!)
            }
        }
        // The return value carries nothing; callers get Unit.
        return Unit
    }
}
