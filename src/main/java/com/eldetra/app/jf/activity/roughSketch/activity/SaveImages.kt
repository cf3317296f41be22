package com.eldetra.app.jf.activity.roughSketch.activity

import android.graphics.Bitmap

// Saves the sketch to the album and reports the download.
suspend fun RoughSketchDetailActivity.saveSketchImage(bitmap: Bitmap) {
    SaveSketchDispatchTask(this, bitmap).run()
}

// Saves the vip centre picture to the album.
suspend fun RoughSketchVipCenterActivity.saveVipCenterImage(bitmap: Bitmap) {
    VipSaveBitmapDispatchTask(this, bitmap).run()
}
