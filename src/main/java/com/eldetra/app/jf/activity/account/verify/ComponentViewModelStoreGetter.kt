/*
 * Returns NewVerifyActivity's ViewModelStore, so view models kept in it live as long as that
 * activity.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.lifecycle.ViewModelStore

class ComponentViewModelStoreGetter(private val activity: NewVerifyActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
