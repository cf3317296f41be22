package com.eldetra.app.jf.pay.dialog

import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.net.GoodsDetailService

/**
 * 상품 상세를 불러온다. 스펙 목록 요청과 함께 두 요청이 모두 끝나면 스펙 화면을 구성한다.
 */
suspend fun ChooseSpecDialog.loadGoodsDetailCoroutine() {
    val result = (typeHolder.value as GoodsDetailService).getGoodsDetail(subtitle)
    val detail = result.data as GoodDetailModel?
    if (detail != null) {
        goodDetail = detail
        // Shared with loadGoodsSpecCoroutine: whichever request finishes second binds the specs. A
        // null detail never counts.
        dismissCount++
        if (dismissCount == 2) {
            bindGoodsSpecs(detail)
        }
    }
}
