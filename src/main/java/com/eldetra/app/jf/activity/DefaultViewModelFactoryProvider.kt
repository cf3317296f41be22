/*
 * Supplies the activity's default ViewModelProvider.Factory as a Function0, built only when
 * invoked.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: JYDistributionKotActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
