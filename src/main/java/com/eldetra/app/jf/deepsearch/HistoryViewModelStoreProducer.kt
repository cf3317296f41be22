/*
 * Returns the host activity's ViewModelStore, so the history fragment's view model outlives the
 * fragment and lasts as long as the activity.
 */
package com.eldetra.app.jf.deepsearch

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class HistoryViewModelStoreProducer(fragment: DeepSearchHistoryFragment) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    private val fragment: Fragment = fragment

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
