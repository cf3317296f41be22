/*
 * Wraps a single suspend call that deletes this history bean, passing its id to the activity's
 * deletePublishInfo.
 */
package com.eldetra.app.jf.packaging.activity

import com.eldetra.app.jf.bean.JYFabricSendHistoryBean

class PublishHistoryBeanCoroutine(
    private val activity: MaterialPackagePublishHistoryActivity,
    private val bean: JYFabricSendHistoryBean
) {
    suspend fun run() {
        activity.deletePublishInfo(bean.id)
    }
}
