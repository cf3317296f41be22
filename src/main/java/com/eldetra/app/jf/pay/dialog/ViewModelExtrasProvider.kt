package com.eldetra.app.jf.pay.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * viewModels() 용 extras producer: 별도 producer 가 없으면 액티비티의 기본 CreationExtras 를 돌려준다.
 */
class ViewModelExtrasProvider(private val activity: AppCompatActivity) : Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras)? = null

    /**
     * A supplied extras producer takes priority. Otherwise the activity's default extras are used.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
