/*
 * Returns the default ViewModel factory of the activity hosting VerifyFragment; throws if the
 * fragment is detached.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.ViewModelProvider

class VerifyFactoryGetter(private val fragment: VerifyFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
