/*
 * Sends the adapter's menu-click report for one name through its lazily created service, and
 * swallows any exception so that the launching coroutine does not fail.
 */
package com.eldetra.app.jf.newhome.adapter

import com.eldetra.app.jf.net.AdvService

class ClickMenuCoroutine(private val adapter: NewHomeMenuAdapter, private val className: String) {
    suspend fun clickMenu() {
        try {
            (adapter.advService.value as AdvService).clickMenuSuspend(className)
        } catch (e: Exception) {
            // 忽略异常
        }
    }
}
