/*
 * Hands out the activity's own ViewModelStore, so ViewModels created through it live as long as
 * the activity.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.ViewModelStore

class DistributionViewModelStoreProducer(private val activity: JYDistributionKotActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
