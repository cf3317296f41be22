/*
 * Fetches the purchase list again using the fragment's current keyword and page.
 */
package com.shop.app.jf.packaging.fragment

/**
 * 加载数据
 */
class LookAtPurchaseReloadPage(private val fragment: LookAtPurchaseFragment) {


    suspend operator fun invoke() {
        fragment.loadPurchaseList(fragment.keyword,fragment.page)
    }

}
