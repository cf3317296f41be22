package com.eldetra.app.jf.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that loads the news of the given fragment.
 */
class ToutiaoItemLoadCoroutine(
        private val fragment: JYToutiaoItemFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Calls the same loader as the retry and sync bodies. The scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadNews()
    }
}
