/*
 * Supplies the CreationExtras used when view models are created, returning the held producer's
 * result when one is set and otherwise the host activity's default view model creation extras.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * viewModels 的 extrasProducer：未提供时使用 Activity 默认的 CreationExtras
 */
class DefaultExtrasProducer(activity: NewExpressActivity) :
    () -> CreationExtras {

    private val extrasProducer: (() -> CreationExtras)? = null

    private val activity: ComponentActivity = activity

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
