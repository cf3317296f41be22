/*
 * Restarts the search by calling the fragment's goods-list load.
 */
package com.shop.app.jf.packaging.fragment

class MaterialPackageSearchRestart (private val fragment: MaterialPackageSearchResultFragment) {
    suspend operator fun invoke() {
        fragment.loadGoodsList()
    }
}
