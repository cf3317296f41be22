/*
 * Launches one coroutine in the receiver scope that runs the fragment's fail-task collection for
 * the scope's lifetime.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchFailJob(fragment: FailJobFragment) {
    launch {
        fragment.collectFailTasks()
    }
}
