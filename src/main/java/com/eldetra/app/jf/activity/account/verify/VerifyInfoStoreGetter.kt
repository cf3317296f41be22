/*
 * Returns the host activity's ViewModelStore for VerifyFragmentInfo, scoping its view models to
 * that activity.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.ViewModelStore

class VerifyInfoStoreGetter(private val info: VerifyFragmentInfo) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return info.requireActivity().viewModelStore
    }
}
