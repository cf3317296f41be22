package com.eldetra.app.jf.activity.newcomer

import androidx.lifecycle.viewmodel.CreationExtras as b_2

class ViewModelCreationExtrasGetter(private val activity: NewcomerChannelActivity) : kotlin.jvm.functions.Function0<b_2> {
    private val extrasProducer: (() -> b_2?)? = null

    override fun invoke(): b_2 {
        // A producer that returns null also falls back to the activity's default extras.
        extrasProducer?.invoke()?.let { return it }
        return activity.defaultViewModelCreationExtras
    }
}
