/*
 * Supplies CreationExtras for creating a ViewModel, preferring extrasProducer's result and
 * otherwise using the activity's defaults on each call.
 */
package com.eldetra.app.jf.activity.newcomer

import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasGetter(private val activity: NewcomerChannelActivity) : kotlin.jvm.functions.Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): CreationExtras {
        // A null producer or a null result falls through to the defaults.
        extrasProducer?.invoke()?.let { return it }
        return activity.defaultViewModelCreationExtras
    }
}
