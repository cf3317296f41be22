/*
 * Gives a BalanceDetailFragment's view models its activity's ViewModelStore, so they live at
 * activity scope.
 */
package com.eldetra.app.jf.fragment

import androidx.lifecycle.ViewModelStore

class BalanceDetailViewModelStoreProvider(thisActivityViewModels: BalanceDetailFragment) : () -> ViewModelStore {

    private val thisActivityViewModels = thisActivityViewModels

    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
