/*
 * Collects the view model's fail-task list into the fragment's list collector.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

suspend fun FailJobFragment.collectFailTasks(){
    viewModel.failTaskList.collect(FailJobListCollector(this))
}
