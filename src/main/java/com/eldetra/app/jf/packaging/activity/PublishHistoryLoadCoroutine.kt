/*
 * Suspend wrapper whose run just awaits the activity's loadPublishHistory.
 */
package com.eldetra.app.jf.packaging.activity

class PublishHistoryLoadCoroutine(
    private val activity: MaterialPackagePublishHistoryActivity
) {
    suspend fun run() {
        activity.loadPublishHistory()
    }
}
