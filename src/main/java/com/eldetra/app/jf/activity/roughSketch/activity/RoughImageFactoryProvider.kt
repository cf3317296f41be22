/*
 * Hands the activity's default view-model factory to a lazy view-model lookup when it is first
 * needed.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import androidx.lifecycle.ViewModelProvider

class RoughImageFactoryProvider(private val activity: RoughImageActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
