package com.eldetra.app.jf.login

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the country list (/countries) for the e-mail login's country pick. Launched from LoginClickAction in the view model's scope;
 * the answer goes to onSuccess or onFail.
 */
class CountryDataContinuation(
    private val onSuccess: (Any?) -> Any?,
    private val onFail: (Any?) -> Any?,
    continuation: Continuation<*>?,
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getCountryData({ onSuccess(it) }, { onFail(it) })
    }
}
