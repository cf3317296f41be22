/*
 * Zero-argument function that returns SelectPdActivity's own ViewModelStore, fetched from the
 * activity on each invocation.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreProducer(private val activity: SelectPdActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
