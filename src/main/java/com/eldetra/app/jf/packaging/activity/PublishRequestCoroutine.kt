/*
 * Submits the given form values through submitPacking, with a null packingType sent as "".
 */
package com.eldetra.app.jf.packaging.activity

/** 用已取得的表单内容提交发布 */
suspend fun MaterialFindPackageActivity.publishRequestCoroutine(
    title: String,
    content: String,
    num: String,
    price: String,
    contact: String,
    phone: String,
) {
    with(MaterialFindPackageActivity) { submitPacking(title, content, num, price, contact, phone, packingType ?: "") }
}
