/*
 * Exposes the activity's ViewModelStore as a no-argument function, so view models are kept with
 * that activity.
 */
package com.eldetra.app.jf.activity.newcomer

import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: NewcomerChannelActivity) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
