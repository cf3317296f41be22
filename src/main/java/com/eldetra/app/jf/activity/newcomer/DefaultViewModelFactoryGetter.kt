/*
 * Supplies the activity's default ViewModel factory as a no-argument function, reading it from the
 * activity on each call.
 */
package com.eldetra.app.jf.activity.newcomer

import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: NewcomerChannelActivity) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
