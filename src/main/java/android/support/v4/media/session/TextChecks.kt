package android.support.v4.media.session

import android.text.TextUtils
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Text checks that tell the compiler a text that passes is not null. */
object TextChecks {

    /** True when the text is neither null nor empty. */
    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean {
        contract { returns(true) implies (text != null) }
        return !TextUtils.isEmpty(text)
    }
}
