/*
 * Hands a fragment its host activity's ViewModelStore, so ViewModels resolved through it live as
 * long as the activity; invoking it before the fragment is attached throws IllegalStateException
 * from requireActivity.
 */
package com.eldetra.app.jf.activity.account.verify

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * 提供宿主 Activity 的 ViewModelStore
 */
class ActivityViewModelStoreProvider(fragment: ChooseVerifyTypeFragment) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    val thisActivityViewModels: Fragment = fragment

    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
