package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * A misuse of the target-fragment API by [fragment], described by the message.
 */
abstract class TargetFragmentUsageException(val fragment: Fragment, message: String?) : RuntimeException(message)
