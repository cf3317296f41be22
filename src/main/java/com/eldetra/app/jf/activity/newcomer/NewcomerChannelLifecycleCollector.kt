package com.eldetra.app.jf.activity.newcomer

import androidx.lifecycle.T_2

class NewcomerChannelLifecycleCollector(private val activity: NewcomerChannelActivity) {
    suspend operator fun invoke() {
        // The same activity instance is passed directly and also wrapped in the launcher.
        T_2.h(activity) { launchChannelObservers(activity) }
    }
}
