/*
 * Gives SelectPdFragment's view model lookups the host activity's default factory; requireActivity
 * makes invoke throw if the fragment is not attached to an activity.
 */
package com.eldetra.app.jf.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 提供宿主Activity默认的ViewModelProvider.Factory
 */
class DefaultFactoryProducer(private val thisFragment: SelectPdFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return (thisFragment as Fragment).requireActivity().defaultViewModelProviderFactory
    }
}
