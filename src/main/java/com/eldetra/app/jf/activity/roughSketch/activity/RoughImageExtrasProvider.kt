/*
 * Returns the activity's default view-model creation extras unless extrasProducer supplies others,
 * for a lazily created view model.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import androidx.lifecycle.viewmodel.CreationExtras

class RoughImageExtrasProvider(private val activity: RoughImageActivity) :
    Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
