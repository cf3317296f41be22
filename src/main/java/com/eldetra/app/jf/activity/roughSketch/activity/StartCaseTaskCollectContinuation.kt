/*
 * Launches case-task collection for the activity in this scope and returns immediately.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.startCaseTaskCollect(activity: AiMaterialActivity) {
    launch { activity.collectCaseTasks() }
}
