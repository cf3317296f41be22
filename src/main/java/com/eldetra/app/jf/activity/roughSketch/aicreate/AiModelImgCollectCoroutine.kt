/*
 * Collects viewModel.modelImg into a mode-0 ModelImgCollector, suspending while collection runs.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

/**
 * 模特图收集器
 */
internal suspend fun AiModelInfoActivity.collectModelImg() {
    viewModel.modelImg.collect(ModelImgCollector(this, 0))
}
