/*
 * Acts as a no-argument function that a ViewModel provider can call for CreationExtras, returning
 * the producer's extras when one is set and otherwise the activity's default extras.
 */
package com.eldetra.app.jf.activity.account

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 返回 extrasProducer 提供的 CreationExtras，没有时返回 Activity 默认的 CreationExtras
 */
class CreationExtrasGetter(
        private val activity: NewDistributionActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

    private val extrasProducer: (() -> CreationExtras)? = null
}
