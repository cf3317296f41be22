/*
 * Suspend wrapper whose run awaits the activity's loadPublishHistory on refresh.
 */
package com.eldetra.app.jf.packaging.activity

class PublishHistoryRefreshCoroutine(
    private val activity: MaterialPackagePublishHistoryActivity
) {
    suspend fun run() {
        activity.loadPublishHistory()
    }
}
