package com.eldetra.app.jf.pay.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelStore

/**
 * viewModels() 용 store producer: 액티비티의 ViewModelStore 를 돌려준다.
 */
class ViewModelStoreProvider(private val activity: AppCompatActivity) : Function0<ViewModelStore> {
    /**
     * The view model lives in this activity's store and shares its lifetime.
     */
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
