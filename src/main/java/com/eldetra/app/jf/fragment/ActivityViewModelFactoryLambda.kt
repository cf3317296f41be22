/*
 * Supplies the host activity's default view-model factory for a RechargeFragment; requireActivity
 * throws if the fragment is detached.
 */
package com.eldetra.app.jf.fragment

import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryLambda(private val thisFragment: RechargeFragment): (()-> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory = thisFragment.requireActivity().defaultViewModelProviderFactory
}
