/*
 * Supplies the host activity's default view-model factory, so view models requested through it are
 * created the way the activity would create them.
 */
package com.eldetra.app.jf.fragment

import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val fragment: TsInfo) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
