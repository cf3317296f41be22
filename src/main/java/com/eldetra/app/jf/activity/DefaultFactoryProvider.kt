/*
 * Supplies the account detail activity's default ViewModel factory as a no-argument function, read
 * from the activity on each invoke.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(
    private val activity: AccountDetailActivity,
) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
