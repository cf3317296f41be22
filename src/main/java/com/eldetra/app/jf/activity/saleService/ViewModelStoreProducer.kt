/*
 * Returns the activity's view model store whenever it is invoked.
 */
package com.eldetra.app.jf.activity.saleService

class ViewModelStoreProducer(private val activity: JYAfterSalesActivity): Function0<Any> {
    override fun invoke(): Any {
       return activity.viewModelStore
    }
}
