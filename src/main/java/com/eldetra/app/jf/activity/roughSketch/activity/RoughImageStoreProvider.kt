/*
 * Gives a lazy view-model lookup the activity's own ViewModelStore, which ties the view models to
 * the activity's lifetime.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import androidx.lifecycle.ViewModelStore

class RoughImageStoreProvider(private val activity: RoughImageActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
