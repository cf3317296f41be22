/*
 * Hands VerifyFragmentTwo the hosting activity's ViewModelStore, so its ViewModels are shared with
 * that activity.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.ViewModelStore

class VerifyTwoViewModelStoreProvider(private val fragment: VerifyFragmentTwo) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val storeOwner = fragment.requireActivity()
        return storeOwner.viewModelStore
    }
}
