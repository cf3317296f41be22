/*
 * Returns view-model creation extras: extrasProducer's result when set and non-null, otherwise the
 * wrapped activity's default creation extras.
 */
package com.eldetra.app.jf.view

import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasSupplier(val activity:AppCompatActivity)  : Lambda<Any?>(0), () -> Any? {
    val extrasProducer: (() -> Any?)? = null
    override fun invoke(): Any? {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
