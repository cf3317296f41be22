/*
 * Resume hook that calls the fragment's goods-list load again.
 */
package com.shop.app.jf.packaging.fragment

class MaterialPackageSearchResume (private val fragment: MaterialPackageSearchResultFragment){

    suspend operator fun invoke(){
        fragment.loadGoodsList()
    }
}
