package com.eldetra.app.jf.deepsearch

class DeepSearchActivityStoreProducer(private val activity: DeepSearchActivity) : () -> Any {
    /**
     * Reads the activity's ViewModelStore at each call, not at construction.
     */
    override fun invoke(): Any = activity.viewModelStore
}
