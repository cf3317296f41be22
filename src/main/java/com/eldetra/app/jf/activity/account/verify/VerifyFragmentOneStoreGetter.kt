/*
 * Returns the host activity's ViewModelStore for VerifyFragmentOne, so its view models are scoped
 * to that activity.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.ViewModelStore

class VerifyFragmentOneStoreGetter(private val fragment: VerifyFragmentOne) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
