/*
 * Emits the chosen option's des to modelActionStr, then stores its id as option_id in the request
 * object.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIKuanShi

internal suspend fun ModelActionFragment.applyModelOption(option: AIKuanShi) {
    getViewModel().modelActionStr.emit(option.des)
    getViewModel().mianliaoPromptCreateJsonObject.addProperty("option_id", option.id)
}
