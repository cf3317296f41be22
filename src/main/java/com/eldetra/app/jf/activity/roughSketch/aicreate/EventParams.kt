package com.eldetra.app.jf.activity.roughSketch.aicreate

/**
 * The parameters of one tracked event, built from a single key and value.
 */
object EventParams {
    @JvmStatic
    fun of(key: String, value: Any?): Map<String, Any?> = mapOf(key to value)
}
