/*
 * Returns the host activity's ViewModelStore for VerifyFragmentThree, so its view models are
 * scoped to that activity.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.ViewModelStore

class VerifyFragmentThreeStoreGetter(private val fragment: VerifyFragmentThree) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
