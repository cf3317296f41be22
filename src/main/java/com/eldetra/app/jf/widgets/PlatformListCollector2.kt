package com.eldetra.app.jf.widgets

public class PlatformListCollector2(private val dialog: JYSelectPdFilterDialog) {
  /**
   * Suspends until platformListInit completes, passing each emitted value to
   * PlatformListCollector.
   */
  public suspend fun collectPlatformList() {
    dialog.productViewModel.platformListInit.collect(PlatformListCollector(dialog))
  }
}
