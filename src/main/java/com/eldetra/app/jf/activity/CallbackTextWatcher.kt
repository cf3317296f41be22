/*
 * Adapts a single callback to TextWatcher: only afterTextChanged does anything, passing the edited
 * text on, and every kind value calls the same callback.
 */
package com.eldetra.app.jf.activity

import android.text.Editable
import android.text.TextWatcher

class CallbackTextWatcher(
    val callback: (Editable) -> Unit,
    val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        when (kind) {
            0 -> callback.invoke(s)
            else -> callback.invoke(s)
        }
    }
}
