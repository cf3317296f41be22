package com.eldetra.app.jf.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that loads the news of the given fragment again.
 */
class ToutiaoItemRetryCoroutine(
        private val fragment: JYToutiaoItemFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Shares JYToutiaoItemFragment.loadNews with the load and sync bodies, so a retry repeats the
     * initial load.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadNews()
    }
}
