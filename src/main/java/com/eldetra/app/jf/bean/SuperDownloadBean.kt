/*
 * Rows for a photo download list: type 0 headers carry a name plus list and image counts, and type
 * 1 rows wrap one DownloadPhotoBean.
 */
package com.eldetra.app.jf.bean

import com.eldetra.app.jf.product.DownloadPhotoBean
import com.chad.library.adapter.base.entity.MultiItemEntity

class SuperDownloadBean : MultiItemEntity {
    var selectAll = false
    var itemTy: Int = 0
    var cartPar: DownloadPhotoBean? = null
    var namePar: String? = null
    var imgCount = 0
    var listCount = 0



    //头布局
    constructor(name: String, listC: Int, count:Int = 0) {
        itemTy = 0
        // count defaults to 0 when the caller omits it.
        imgCount = count
        listCount = listC
        namePar = name
    }

    override fun getItemType(): Int {
        return itemTy
    }

    constructor(data: DownloadPhotoBean) {
        itemTy = 1
        cartPar = data
    }


}
