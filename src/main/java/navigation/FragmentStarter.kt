package navigation

import android.content.Context
import android.os.Bundle

// Opens the fragment in ArbitraryFragmentActivity with bundle as its arguments.
fun Context.startFragment(fragmentClass: Class<*>, bundle: Bundle?) {
    ActivityNavigator.startFragment(this, fragmentClass, bundle)
}
