/*
 * Supplies the hosting activity's ViewModelStore for the given TsInfo fragment, so view models
 * created through it are shared at activity scope. requireActivity throws if the fragment is not
 * attached.
 */
package com.eldetra.app.jf.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 委托实现：从当前 Activity 获取 ViewModelStore。
 * 用于 TsInfo 的共享 viewModels。
 */
class TsInfoViewModelStoreProvider(activityViewModels: TsInfo) : () -> ViewModelStore {
    private val activityViewModels: Fragment = activityViewModels

    override fun invoke(): ViewModelStore {
        return activityViewModels.requireActivity().viewModelStore
    }
}
