/*
 * Zero-argument function that returns SelectPdActivity's default ViewModelProvider.Factory, read
 * from the activity each time it is invoked.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class DefaultViewModelFactoryProducer(private val activity: SelectPdActivity) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
