/*
 * Launches three sibling coroutines in the receiver scope, so the store, category-tree and
 * mianliao-list collections run concurrently and are cancelled with it.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.startAiMianliaoList(activity: AiMianliaoListActivity) {
    launch { activity.collectMianliaoStores() }
    launch { activity.collectCateTrees() }
    launch { collectMianliaoList(activity) }
}
