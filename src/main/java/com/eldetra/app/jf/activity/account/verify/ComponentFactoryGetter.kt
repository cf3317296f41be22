/*
 * Returns NewVerifyActivity's own default ViewModel factory, read again on each invoke call.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.ViewModelProvider

class ComponentFactoryGetter(private val activity: NewVerifyActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
