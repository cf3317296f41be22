package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras of a lazily made view model: none.
 */
class EmptyExtrasProducer private constructor() : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return CreationExtras.Empty
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyExtrasProducer()
    }
}
