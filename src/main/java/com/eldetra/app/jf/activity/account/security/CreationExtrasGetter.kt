/*
 * Supplies view-model creation extras for JYSetSecurityQuestionActivity as a zero-argument
 * function, for code that takes an extras producer.
 */
package com.eldetra.app.jf.activity.account.security

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasGetter(private val activity: JYSetSecurityQuestionActivity) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * This is never assigned, so it stays null and invoke always falls back to the activity's
     * default extras.
     */
    private val extrasProducer: Function0<CreationExtras>? = null

    override fun invoke(): CreationExtras {
        val extras = if (extrasProducer != null) extrasProducer.invoke() else null
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
