/*
 * Supplies the CreationExtras used when a fragment looks up an activity-scoped ViewModel: invoke
 * returns the producer's extras when a producer exists and gives a non-null value, otherwise the
 * host activity's defaults.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * 提供宿主 Activity 的默认 CreationExtras
 */
class ActivityCreationExtrasProvider(fragment: ChooseVerifyTypeFragment) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * The activity viewModels() CreationExtras producers.
     */
    private val extrasProducer: (() -> CreationExtras)? = null
    val thisActivityViewModels: Fragment = fragment

    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }
        return thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
