/*
 * Returns the activity's default view-model provider factory on each invocation, typed as Any? to
 * fit a generic producer.
 */
package com.eldetra.app.jf.view

import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Lambda

class ActivityDefaultFactorySupplier(val activity:AppCompatActivity)  : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
