package com.eldetra.app.jf.widgets

import android.app.Dialog
import android.content.Context
import com.evvevik.app.framework.R as FrameworkR

/**
 * The loading dialog: dialog_loading on a transparent dialog. Callers may set other content.
 */
class LoadingDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = FrameworkR.style.TransparentDialogStyle
) : Dialog(context, if (themeResId == 0) FrameworkR.style.TransparentDialogStyle else themeResId) {

    init {
        setContentView(FrameworkR.layout.dialog_loading)
    }
}
