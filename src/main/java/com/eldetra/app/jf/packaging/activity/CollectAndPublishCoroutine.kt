/*
 * Reads six form fields, each cast to EditText and trimmed, with null text sent as "", then passes
 * them and packingType to submitPacking in the companion's scope.
 */
package com.eldetra.app.jf.packaging.activity

import android.widget.EditText

/** 读取表单各输入框的内容并提交发布 */
suspend fun MaterialFindPackageActivity.collectAndPublishCoroutine() {
    val title = (mBinding.contentView as EditText).text?.toString()?.trim() ?: ""
    val content = (mBinding.imageView as EditText).text?.toString()?.trim() ?: ""
    val num = (mBinding.subtitleView as EditText).text?.toString()?.trim() ?: ""
    val price = (mBinding.iconView as EditText).text?.toString()?.trim() ?: ""
    val contact = (mBinding.bannerView as EditText).text?.toString()?.trim() ?: ""
    val phone = (mBinding.rootView as EditText).text?.toString()?.trim() ?: ""
    // A null packingType is sent as an empty string, so submitPacking always gets non-null
    // strings.
    val packing = packingType ?: ""

    with(MaterialFindPackageActivity) { submitPacking(title, content, num, price, contact, phone, packing) }
}
