/*
 * Returns the activity's view-model store, read anew on each invocation rather than captured when
 * constructed.
 */
package com.eldetra.app.jf.activity.account.security

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreGetter(private val activity: JYSetSecurityQuestionActivity) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
