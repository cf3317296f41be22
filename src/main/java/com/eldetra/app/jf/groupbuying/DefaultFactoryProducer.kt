/*
 * Returns the deposit payment activity's default view model provider factory on each call.
 */
package com.eldetra.app.jf.groupbuying

class DefaultFactoryProducer(
    private val activity: GroupBuyingDepositPaymentActivity,
) : Function0<Any> {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
