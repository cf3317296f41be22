package com.eldetra.app.jf.pay.dialog

import app.util.CommonUtils as ToastUtil

private suspend fun ProductDistributionDialog.loadShareMSFlowJob() = viewModel.shareMSFlow.collect {
    // Both status values show it.msg as a toast.
    if (it.status) {
        ToastUtil.showToast(it.msg)
    } else {
        ToastUtil.showToast(it.msg)
    }
}
