/*
 * Dismisses the activity's helper dialog, then hands the update file to AppInstallUtils as a
 * FileProvider content URI.
 */
package com.eldetra.app.jf.activity

import androidx.core.content.FileProvider
import app.install.AppInstallUtils
import java.io.File

object OpenFileCoroutine {

    fun openFileCoroutine(self: JYDistributionKotActivity, updateFile: File) {
        val dialog = self.helper
        dialog?.dismiss()
        val fileUri = FileProvider.getUriForFile(self, "com.eldetra.app.jf.fileprovider", updateFile)
        AppInstallUtils.openFile(self, fileUri, "")

    }
}
