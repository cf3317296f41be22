/*
 * Callable wrapper that hands off to the search fragment's goods-list load.
 */
package com.shop.app.jf.packaging.fragment

class MaterialPackageSearchFetch (private val fragment: MaterialPackageSearchResultFragment) {

    suspend operator fun invoke() {
        fragment.loadGoodsList()
    }
}
