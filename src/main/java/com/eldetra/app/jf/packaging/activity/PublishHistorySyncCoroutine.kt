/*
 * Suspend wrapper whose run likewise awaits the activity's loadPublishHistory.
 */
package com.eldetra.app.jf.packaging.activity

class PublishHistorySyncCoroutine(
    private val activity: MaterialPackagePublishHistoryActivity
) {
    suspend fun run() {
        activity.loadPublishHistory()
    }
}
