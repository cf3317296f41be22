/*
 * Runs observeModelImage in the given scope, so observation lasts as long as that scope.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun AiZhilinInfoActivity.launchModelImageObserver(scope: CoroutineScope) {
    scope.launch {
        observeModelImage()
    }
}
