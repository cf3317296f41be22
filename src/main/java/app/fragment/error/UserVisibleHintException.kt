package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * Violation for setting the user visible hint on a fragment.
 */
class UserVisibleHintException(fragment: Fragment, isVisibleToUser: Boolean) :
    FragmentException(fragment, "Attempting to set user visible hint to $isVisibleToUser for fragment $fragment") {
    /**
     * The flag is also embedded in the message text.
     */
    private final val isVisibleToUser: Boolean = isVisibleToUser
}
