/*
 * Returns the activity's ViewModelStore, read at call time rather than at construction.
 */
package com.eldetra.app.jf.deepsearch

import androidx.lifecycle.ViewModelStore

class DeepSearchActivityStoreProducer(private val activity: DeepSearchActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
