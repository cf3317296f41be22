package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * Violation for reusing a fragment that had a previous ID.
 */
class FragmentReuseException(fragment: Fragment, previousFragmentId: String) : FragmentException(
    fragment, "Attempting to reuse fragment $fragment with previous ID $previousFragmentId") {
    /**
     * The same ID is already embedded in the message text.
     */
    private final val previousFragmentId: String = previousFragmentId
}
