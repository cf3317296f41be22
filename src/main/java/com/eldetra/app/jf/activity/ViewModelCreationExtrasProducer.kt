/*
 * Supplies CreationExtras for SelectPdActivity's ViewModels, preferring extrasProducer and
 * otherwise using the activity's default extras.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class ViewModelCreationExtrasProducer(private val activity: SelectPdActivity) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    private val extrasProducer: Function0<CreationExtras?>? = null

    override fun invoke(): CreationExtras {
        val function0 = this.extrasProducer
        if (function0 != null) {
            // If the producer returns null, the activity defaults are used as well.
            val extras = function0.invoke()
            if (extras != null) {
                return extras
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}
