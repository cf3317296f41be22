/*
 * Returns the host activity's ViewModelStore, so VerifyImageFragment shares view models with the
 * activity and its other fragments.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.ViewModelStore

class VerifyImageViewModelStoreProvider(private val fragment: VerifyImageFragment) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore {

    return fragment.requireActivity().viewModelStore
  }
}
