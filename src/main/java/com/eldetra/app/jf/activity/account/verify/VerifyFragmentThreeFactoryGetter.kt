/*
 * Returns the default ViewModel factory of the activity hosting VerifyFragmentThree; throws if the
 * fragment is detached.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.ViewModelProvider

class VerifyFragmentThreeFactoryGetter(private val fragment: VerifyFragmentThree) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
