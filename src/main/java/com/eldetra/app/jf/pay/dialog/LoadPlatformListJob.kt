package com.eldetra.app.jf.pay.dialog

// Each platform list the view model emits goes to PlatformListCollector mode 0, which trims the
// upload options and fills both lists.
internal suspend fun ProductDistributionDialog.loadPlatformListJob() {
    viewModel.platformList.collect(PlatformListCollector(this, 0))
}
