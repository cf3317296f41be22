/*
 * Publishes a chosen item's image to the view model's modeCameraStr flow, then records its id as
 * camera_id in the prompt JSON.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIKuanShi

suspend fun updateCameraId(fragment: ModelActionFragment, shi: AIKuanShi) {
    fragment.getViewModel().modeCameraStr.emit(shi.image)
    fragment.getViewModel().mianliaoPromptCreateJsonObject.addProperty("camera_id", shi.id.toInt())
}
