package com.eldetra.app.jf.login

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the e-mail code (/email/send). Launched from LoginClickAction in the view model's scope;
 * the answer goes to onSuccess or onFail.
 */
class SendEmailCodeContinuation(
    private val onSuccess: (Any?) -> Any?,
    private val onFail: (Any?) -> Any?,
    continuation: Continuation<*>?,
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendEmailCode({ onSuccess(it) }, { onFail(it) })
    }
}
