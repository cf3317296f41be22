/*
 * Returns the hosting activity's ViewModelStore on each call, so a RechargeFragment can share
 * activity-scoped view models.
 */
package com.eldetra.app.jf.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreGetter(fragment: RechargeFragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    private val owner: Fragment = fragment

    override fun invoke(): ViewModelStore {
        return owner.requireActivity().viewModelStore
    }
}
