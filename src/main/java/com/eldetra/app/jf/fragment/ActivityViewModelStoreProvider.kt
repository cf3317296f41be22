/*
 * Returns the host activity's view model store, so view models resolved through it are scoped to
 * the activity rather than the fragment.
 */
package com.eldetra.app.jf.fragment

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(private val fragment: WithdrawFragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
