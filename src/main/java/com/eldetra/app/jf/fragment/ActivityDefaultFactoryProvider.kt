/*
 * Returns the hosting activity's default view-model factory whenever it is invoked.
 */
package com.eldetra.app.jf.fragment

class ActivityDefaultFactoryProvider(val fragment: BalanceDetailFragment) : Function0<Any> {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
