/*
 * Returns the activity's default view-model factory each time it is invoked, as a zero-argument
 * function.
 */
package com.eldetra.app.jf.activity.account.security

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryGetter(private val activity: JYSetSecurityQuestionActivity) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
