package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras of a lazily made view model: none.
 */
class b0_2 private constructor() : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return CreationExtras.Empty
    }

    companion object {
        @JvmField
        val f = b0_2()
    }
}
