package com.eldetra.app.jf.groupbuying

class ViewModelStoreProducer(
    private val activity: GroupBuyingDepositPaymentActivity,
) : Function0<Any> {
    override fun invoke(): Any {
        return activity.viewModelStore
    }
}
