/*
 * Returns the wrapped activity's ViewModelStore on each call, exposing it through the generic ()
 * -> Any? function type.
 */
package com.eldetra.app.jf.view

import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreSupplier(val activity:AppCompatActivity)  : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return activity.viewModelStore
    }
}
