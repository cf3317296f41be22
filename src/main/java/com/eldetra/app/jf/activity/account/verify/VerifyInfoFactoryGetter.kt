/*
 * Returns the default ViewModel factory of the activity hosting VerifyFragmentInfo; throws if it
 * is detached.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.ViewModelProvider

class VerifyInfoFactoryGetter(private val info: VerifyFragmentInfo) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return info.requireActivity().defaultViewModelProviderFactory
    }
}
