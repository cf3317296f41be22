/*
 * Returns DeepSearchActivity's default ViewModelProvider.Factory, read each time it is invoked.
 */
package com.eldetra.app.jf.deepsearch

import androidx.lifecycle.ViewModelProvider

class DeepSearchActivityFactoryProducer(private val activity: DeepSearchActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
