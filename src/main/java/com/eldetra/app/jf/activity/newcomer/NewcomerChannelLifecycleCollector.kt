/*
 * Runs launchChannelObservers each time the activity reaches STARTED and cancels it when the
 * activity stops; the call suspends until the activity is destroyed.
 */
package com.eldetra.app.jf.activity.newcomer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class NewcomerChannelLifecycleCollector(private val activity: NewcomerChannelActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { launchChannelObservers(activity) }
    }
}
