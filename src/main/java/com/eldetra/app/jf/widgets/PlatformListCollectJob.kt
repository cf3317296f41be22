/*
 * Collects the view model's platformListInit into a collector bound to this dialog.
 */
package com.eldetra.app.jf.widgets

public class PlatformListCollectJob(private val dialog: JYSelectPdFilterDialog) {
  public suspend fun collectPlatformList() {
    dialog.viewModel.platformListInit.collect(PlatformListCollector(dialog))
  }
}
