/*
 * Gives VerifyImageFragment the creation extras for activity-scoped view models; extrasProducer is
 * null, so the activity's default extras are always returned.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.viewmodel.CreationExtras

class VerifyImageCreationExtrasProvider(private val fragment: VerifyImageFragment) : () -> CreationExtras {

  private val extrasProducer: (() -> CreationExtras?)? = null

  override fun invoke(): CreationExtras {
    extrasProducer?.invoke()?.let { return it }
    return fragment.requireActivity().defaultViewModelCreationExtras
  }

}
