package com.eldetra.app.jf.pay.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * viewModels() 용 factory producer: 액티비티의 기본 ViewModelProvider.Factory 를 돌려준다.
 */
class ViewModelFactoryProvider(private val activity: AppCompatActivity) : Function0<ViewModelProvider.Factory> {
    /**
     * Read on each call, so the factory is the activity's at view-model creation time.
     */
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
