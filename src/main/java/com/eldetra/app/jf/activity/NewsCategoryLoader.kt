/*
 * Requests news categories through the activity's lazyViewModel and passes a non-empty list to
 * JYToutiaoActivity.onCategoriesLoaded. A successful reply with no data shows its message if it
 * has one. A failed reply, or any exception, is dropped without notice.
 */
package com.eldetra.app.jf.activity

class NewsCategoryLoader(
    private val activity: JYToutiaoActivity,
) {

    suspend fun load() {
        try {
            val result = activity.lazyViewModel.value.requestNewsCategorySuspend()
            if (result?.isSuccessResponse == true) {
                val data = result.data
                if (!data.isNullOrEmpty()) {
                    JYToutiaoActivity.onCategoriesLoaded(activity, data)
                } else {
                    val msg = result.msg
                    if (!msg.isNullOrEmpty()) {
                        activity.showBaseToast(msg)
                    }
                }
            }
        } catch (_: Exception) {
            // ignored
        }
    }
}
