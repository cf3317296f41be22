/*
 * Waits for the first aiOptionMapFlow event of this loader's type, then shows an
 * AiOptionSelectDialog of that event's list with currentName preselected and a
 * PlatformLanguageSelector callback.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.text.TextUtils
import app.util.CommonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class AiOptionDialogLoader(
    private val activity: AiVideoCreateActivity,
    private val type: Int,
    private val title: String,
    private val currentName: String
) {

    suspend fun load() {
        try {
            // If the flow completes with no match, first() throws NoSuchElementException, which
            // lands in the generic handler and shows the toast.
            val event = activity.viewModel.aiOptionMapFlow
                .filter { it.type == type }
                .first()

            val dialog = AiOptionSelectDialog()
            dialog.setOptions(
                title = title,
                list = event.list,
                selectedName = currentName,
                callback = PlatformLanguageSelector(type, activity, 1)
            )
            dialog.showDialog("AiOptionSelectDialog", activity.supportFragmentManager)
        } catch (e: CancellationException) {
            // Rethrown so cancelling the caller still stops this coroutine.
            throw e
        } catch (e: Exception) {
            if (!TextUtils.isEmpty("选项加载失败")) {
                CommonUtils.showFormattedToast("选项加载失败")
            }
        }
    }
}
