package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIKuanShi

/**
 * Publishes the option text first, then records its id as option_id, replacing any earlier choice.
 */
internal suspend fun ModelActionFragment.applyModelOption(option: AIKuanShi) {
    viewModel.modelActionStr.emit(option.des)
    viewModel.mianliaoPromptCreateJsonObject.addProperty("option_id", option.id)
}
