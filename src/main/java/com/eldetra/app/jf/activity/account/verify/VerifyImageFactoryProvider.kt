/*
 * Supplies the host activity's default ViewModel factory to VerifyImageFragment, matching its
 * activity-scoped store and extras providers.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.ViewModelProvider

class VerifyImageFactoryProvider(private val fragment: VerifyImageFragment) : () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory {
    val defaultViewModelProviderFactory =
      fragment.requireActivity().defaultViewModelProviderFactory

    return defaultViewModelProviderFactory
  }
}
