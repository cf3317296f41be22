/*
 * Lets a ViewModel provider obtain the store as a function, returning the activity's own
 * viewModelStore on each call.
 */
package com.eldetra.app.jf.activity.account

import androidx.lifecycle.ViewModelStore

/**
 * 委托给 Activity 的 ViewModelStore
 */
class ViewModelStoreGetter(
        private val activity: NewDistributionActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
