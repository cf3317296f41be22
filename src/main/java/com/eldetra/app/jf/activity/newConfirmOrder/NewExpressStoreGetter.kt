/*
 * Zero-argument function returning the express activity's ViewModelStore, so view models kept
 * there share that activity's scope.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class NewExpressStoreGetter(
    private val activity: NewExpressActivity
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
