package com.eldetra.app.jf.pay.dialog

// Each share result is a URL; PlatformListCollector's other mode opens it and closes the dialog.
internal suspend fun ProductDistributionDialog.loadShareMSFlowJob() {
    viewModel.shareMSFlow.collect(PlatformListCollector(this, 1))
}
