/*
 * Returns AccountDetailActivity's own ViewModelStore on each call, so ViewModels obtained through
 * it follow the activity's lifecycle.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(activity: AccountDetailActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
    private val activity: AccountDetailActivity = activity

}
