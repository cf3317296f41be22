package com.eldetra.app.jf.login

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Logs in by e-mail and code (/login/account, login_type "email"). Launched from LoginClickAction in the view model's scope;
 * the answer goes to onSuccess or onFail.
 */
class EmailLoginContinuation(
    private val onSuccess: (Any?) -> Any?,
    private val onFail: (Any?) -> Any?,
    continuation: Continuation<*>?,
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loginByEmail({ onSuccess(it) }, { onFail(it) })
    }
}
