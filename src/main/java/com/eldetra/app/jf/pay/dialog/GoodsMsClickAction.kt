/*
 * Each instance is bound to one GoodsMsView and one mode when it is built, so a listener always
 * takes the same branch. Modes 0 and 1 open a record screen using the view's own context. Mode 2
 * hands the click to another view. Every other value opens a fixed web page.
 */
package com.eldetra.app.jf.pay.dialog

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.product.LastRecordActivity
import com.eldetra.app.jf.product.MyRecordMsActivity

/**
 * [GoodsMsView] 의 클릭 처리. mode 0 = 내 기록, 1 = 지난 기록, 2 = 뷰 자체 처리, 그 외 = 활동 규칙 페이지.
 */
class GoodsMsClickAction(private val view: GoodsMsView, private val mode: Int) : Function0<Unit> {
    override operator fun invoke() {
        when (mode) {
            0 -> {
                MyRecordMsActivity.openGoodsDetailActivity(view.context)
            }
            1 -> {
                LastRecordActivity.openGoodsDetailActivity(view.context)
            }
            2 -> {
                // This runs whatever click listener the banner holds at that moment, so the result
                // of this branch depends on that listener.
                view.binding.myAccountBanner.performClick()
            }
            else -> {
                // Any mode other than 0, 1 or 2 ends up here, including negative values.
                JYWebH5Activity.startPage(view.context, "\u6d3b\u52a8\u89c4\u5219", "https://detail.mall.example/sales/836", 0, false)
            }
        }
    }
}
