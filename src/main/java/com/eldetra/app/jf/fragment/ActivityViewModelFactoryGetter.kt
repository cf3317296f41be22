/*
 * Supplies the hosting activity's default ViewModelProvider.Factory on each call, for a
 * WithdrawFragment, as a zero-argument function.
 */
package com.eldetra.app.jf.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryGetter(fragment: WithdrawFragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    private val owner: Fragment = fragment

    override fun invoke(): ViewModelProvider.Factory {
        return owner.requireActivity().defaultViewModelProviderFactory
    }
}
