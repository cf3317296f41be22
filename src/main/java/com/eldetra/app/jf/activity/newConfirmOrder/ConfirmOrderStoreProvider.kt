/*
 * Zero-argument function that returns the activity's ViewModelStore, which scopes any view models
 * stored through it to that activity.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ConfirmOrderStoreProvider(
    private val activity: NewConfirmOrderActivity
) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
