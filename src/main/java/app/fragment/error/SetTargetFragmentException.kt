/*
 * Exception describing an attempt to set a target fragment with a request code on a fragment; both
 * values appear in its message.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * Violation for setting a target fragment on a fragment.
 */
class SetTargetFragmentException(fragment: Fragment, targetFragment: Fragment, requestCode: Int) :
    TargetFragmentUsageException(fragment,
        "Attempting to set target fragment $targetFragment with request code $requestCode for fragment $fragment") {
    private final val targetFragment: Fragment = targetFragment
    private final val requestCode: Int = requestCode
}
