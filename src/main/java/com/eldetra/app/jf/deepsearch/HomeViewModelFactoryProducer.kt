/*
 * Returns the host activity's default ViewModelProvider.Factory, so the home fragment's view model
 * is built by the activity's factory; requireActivity throws when detached.
 */
package com.eldetra.app.jf.deepsearch

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class HomeViewModelFactoryProducer(fragment: DeepSearchHomeFragment) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    private val fragment: Fragment = fragment

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
