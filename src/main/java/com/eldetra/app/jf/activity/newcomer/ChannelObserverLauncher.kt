/*
 * Starts three coroutines in the receiver scope, one each for the view model's loading, data and
 * error flows, each with its own collector.
 */
package com.eldetra.app.jf.activity.newcomer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchChannelObservers(activity: NewcomerChannelActivity) {
    launch { activity.viewModel.loading.collect(NewcomerDataCollector(activity, 0)) }
    launch { activity.viewModel.data.collect(NewcomerDataCollector(activity, 1)) }
    launch { activity.viewModel.error.collect(NewcomerStringCollector.INSTANCE) }
}
