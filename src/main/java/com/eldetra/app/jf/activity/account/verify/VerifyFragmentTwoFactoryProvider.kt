/*
 * Supplies the host activity's default ViewModel factory to VerifyFragmentTwo, so its view models
 * are created the same way as the activity's own.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.ViewModelProvider

class VerifyFragmentTwoFactoryProvider(private val fragment: VerifyFragmentTwo) :
  () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory {
    val defaultViewModelProviderFactory =
      fragment.requireActivity().defaultViewModelProviderFactory

    return defaultViewModelProviderFactory
  }
}
