/*
 * Starts collectModelImg in scope, so collection goes on until that scope is cancelled or the flow
 * completes.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchModelImg(activity: AOneKeyInfoActivity, scope: CoroutineScope) {
    scope.launch {
        collectModelImg(activity)
    }
}
