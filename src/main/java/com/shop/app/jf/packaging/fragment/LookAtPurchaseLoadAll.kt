/*
 * Callable wrapper that runs the fragment's service-info load as a suspend call.
 */
package com.shop.app.jf.packaging.fragment

class LookAtPurchaseLoadAll(private val fragment: LookAtPurchaseFragment) {

    suspend operator fun invoke() {
        fragment.loadServiceInfo()
    }

}
