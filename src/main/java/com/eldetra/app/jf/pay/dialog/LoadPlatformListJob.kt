package com.eldetra.app.jf.pay.dialog

private suspend fun ProductDistributionDialog.loadPlatformListJob() = viewModel.platformList.collect {
    // Refresh finishes on every emission, even empty ones; only non-empty lists get appended.
    binding.smartrefreshLayout.finishRefresh()

    if (it.isNotEmpty()) {
        baseAdapter.addData(it)
    }
}
