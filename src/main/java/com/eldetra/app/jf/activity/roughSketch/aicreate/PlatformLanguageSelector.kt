/*
 * Applies an AIKuanShi picked from an option list to AiVideoCreateActivity. The item's name goes
 * to three places at once: a label in the binding, the activity's platform or language field, and
 * the matching property of the view model's prompt JSON. That JSON is what VideoCreateClickAction
 * later sends with videoPlanCreate.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.AIKuanShi

// type 17 picks the platform, any other type the language
class PlatformLanguageSelector(
    val type: Int,
    val activity: AiVideoCreateActivity,
    val kind: Int

) : (AIKuanShi) -> Unit {
    override fun invoke(item: AIKuanShi) {
        when (kind) {
            0 -> {
                if (type == 17) {
                    // countText shows the platform and priceText the language, the same labels
                    // that VideoOptionCallback kinds 6 and 7 write.
                    activity.binding.countText.text = item.name
                    activity.platform = item.name
                    activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("platform", item.name)
                } else {
                    activity.binding.priceText.text = item.name
                    activity.language = item.name
                    activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("language", item.name)
                }

            }


            else -> {
                if (type == 17) {
                    activity.binding.countText.text = item.name
                    activity.platform = item.name

                    activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("platform", item.name)


                } else {
                    activity.binding.priceText.text = item.name
                    activity.language = item.name

                    activity.viewModel.mianliaoPromptCreateJsonObject.addProperty("language", item.name)
                }
            }
        }
    }
}
