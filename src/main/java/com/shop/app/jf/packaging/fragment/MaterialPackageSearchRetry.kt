/*
 * Retry hook that hands off to the fragment's goods-list load.
 */
package com.shop.app.jf.packaging.fragment

class MaterialPackageSearchRetry (private val fragment: MaterialPackageSearchResultFragment){
    suspend operator fun invoke() {
        fragment.loadGoodsList()
    }
}
