/*
 * Callable wrapper that reloads the search fragment's goods list.
 */
package com.shop.app.jf.packaging.fragment

class MaterialPackageSearchReload(private val fragment: MaterialPackageSearchResultFragment){

    suspend operator fun invoke(){
        fragment.loadGoodsList()
    }
}
