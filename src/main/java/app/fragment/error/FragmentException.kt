/*
 * Base for fragment violation exceptions, carrying the offending fragment and a message.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentException(val fragment: Fragment, message: String?) : RuntimeException(message)
