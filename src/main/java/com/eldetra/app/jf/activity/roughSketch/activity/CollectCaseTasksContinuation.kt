/*
 * Suspends while collecting viewModel.caseTaskList and hands every emitted page to
 * AiMaterialPageCollector.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

suspend fun AiMaterialActivity.collectCaseTasks() {
    viewModel.caseTaskList.collect(AiMaterialPageCollector(this))
}
