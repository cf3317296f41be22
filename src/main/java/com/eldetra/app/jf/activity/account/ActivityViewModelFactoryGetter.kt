/*
 * Supplies the activity's default ViewModel factory through a no-argument function, reading it
 * from the activity on each call.
 */
package com.eldetra.app.jf.activity.account

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(
    private val activity: NewDistributionActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
