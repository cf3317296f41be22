/*
 * Starts a coroutine in the given scope that runs AiHistoryPageCollector, so history collection
 * lives and ends with that scope.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AiHistoryStarter(private val activity: AiHistoryActivity) {

    fun start(scope: CoroutineScope) {
        // 收集历史页数更新
        scope.launch { AiHistoryPageCollector(activity).collect() }
    }
}
