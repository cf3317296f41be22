package com.eldetra.app.jf.deepsearch

class DeepSearchActivityFactoryProducer(private val activity: DeepSearchActivity) : () -> Any {
    /**
     * Reads the activity's default factory at each call, not at construction.
     */
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
