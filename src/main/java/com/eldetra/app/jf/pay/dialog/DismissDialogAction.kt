package com.eldetra.app.jf.pay.dialog

/**
 * 배송 스펙 다이얼로그를 닫는다. mode 0 = 닫기만, 그 외 = 닫은 뒤 필터 적용.
 */
class DismissDialogAction(private val dialog: ChooseSpecDistributionDialog, private val mode: Int) : Function0<Unit> {
    override operator fun invoke() {
        // Any mode other than 0, not just 1, also runs filter.
        when (mode) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
                dialog.viewModel.filter()
            }
        }
    }
}
