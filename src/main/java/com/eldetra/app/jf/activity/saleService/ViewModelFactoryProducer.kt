/*
 * Returns the activity's default view model factory each time it is invoked.
 */
package com.eldetra.app.jf.activity.saleService

class ViewModelFactoryProducer(private val activity: JYAfterSalesActivity): Function0<Any> {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
