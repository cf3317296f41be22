/*
 * Zero-argument function that returns the activity's defaultViewModelProviderFactory, read from
 * the activity again on every invoke call.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ConfirmOrderFactoryGetter(
    private val activity: NewConfirmOrderActivity
) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
