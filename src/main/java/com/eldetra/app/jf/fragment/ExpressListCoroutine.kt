/*
 * Loads the express company list into the fragment's items. A failed request returns without
 * touching items, and a missing or empty company list also keeps the old entries. A non-empty list
 * replaces items with the entries of every company, flattened in order.
 */
package com.eldetra.app.jf.fragment

import com.eldetra.app.jf.bean.DeliverCompanyBean
import com.eldetra.app.jf.net.OrderService

internal suspend fun ExpressDeliverFragment.expressListCoroutine() {
    val response = try {
        val orderService = viewModelHolder.value as OrderService
        orderService.requestExpressListSuspend()
    } catch (_: Exception) {
        return
    }
    try {
        // A data value that is not a list becomes null here and is skipped like an empty response.
        val deliverCompanyBeans = response.data as? List<DeliverCompanyBean>
        if (!deliverCompanyBeans.isNullOrEmpty()) {
            items.clear()
            deliverCompanyBeans.forEach { deliverCompanyBean ->
                items.addAll(deliverCompanyBean.list)
            }
        }
    } catch (_: Exception) {
    }
}
