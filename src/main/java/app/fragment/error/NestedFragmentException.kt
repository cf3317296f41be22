package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * Violation for nesting a fragment in a parent's view without using the parent's childFragmentManager.
 */
class NestedFragmentException(fragment: Fragment, expectedParentFragment: Fragment?, containerId: Int) :
    FragmentException(
        fragment, "Attempting to nest fragment $fragment within the view of parent fragment $expectedParentFragment via " +
            "container with ID $containerId without using parent's childFragmentManager") {
    /**
     * May be null; the message then reads "parent fragment null".
     */
    private final val expectedParentFragment: Fragment? = expectedParentFragment
    private final val containerId: Int = containerId
}
