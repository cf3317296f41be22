package com.eldetra.app.jf.pay.dialog

import com.eldetra.app.jf.fragment.ShoppingCartFragment
import com.eldetra.app.jf.net.ShoppingCartService
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 장바구니 상품의 스펙을 변경한다. 성공하면 다이얼로그를 닫고 장바구니 화면을 새로 고친다.
 */
suspend fun ChooseSpecDialog.changeGoodsSpecCoroutine() {
    val result = (sizeHolder.value as ShoppingCartService).changeGoodsSpec(title, chosenSpecId)
    if (result.isSuccessResponse()) {
        dismiss()
        // The cart refreshes only when pushHelper is set, and its c must be a ShoppingCartFragment
        // or the cast throws.
        pushHelper?.let { ((it.c as ShoppingCartFragment).binding.fragmentShopRefresh as SmartRefreshLayout).autoRefresh() }
    }
}
