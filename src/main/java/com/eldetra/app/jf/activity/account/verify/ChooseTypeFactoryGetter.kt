/*
 * Returns the hosting activity's default ViewModel factory for ChooseVerifyTypeFragment;
 * requireActivity throws if the fragment is detached.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.ViewModelProvider

class ChooseTypeFactoryGetter(private val fragment: ChooseVerifyTypeFragment): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
