/*
 * Supplies the CreationExtras for the chat fragment's activity-scoped view model. It returns the
 * extras from extrasProducer when that producer yields non-null, and otherwise the host activity's
 * default extras.
 */
package com.eldetra.app.jf.deepsearch

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ChatCreationExtrasProducer(fragment: DeepSearchChatFragment) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {

    // No custom extras producer is supplied
    private val extrasProducer: Function0<CreationExtras?>? = null
    private val fragment: Fragment = fragment

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // requireActivity throws IllegalStateException while the fragment is not attached to an
        // activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
