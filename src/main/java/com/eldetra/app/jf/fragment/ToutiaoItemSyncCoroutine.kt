package com.eldetra.app.jf.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that loads the news of the given fragment.
 */
class ToutiaoItemSyncCoroutine(
        private val fragment: JYToutiaoItemFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadNews()
    }
}
