package com.eldetra.app.jf.viewmodel

import com.eldetra.app.jf.net.ApiResponse
import kotlin.jvm.internal.TypeReference as y_2
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.text.MatchGroupCollection

/**
 * Routes one callback to a handler picked by caseId. target and arg are cast to the types that
 * case expects, so a mismatched pair throws ClassCastException.
 */
class ViewModelDispatch(private val target: Any, private val caseId: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (caseId) {
        0 -> MineCenterViewModel.handleMyFollowStoreList(this.target as MineCenterViewModel, arg as ApiResponse)
        1 -> OrderServiceModule.onWashingTagLoaded(this.target as OrderServiceModule, arg as ApiResponse)
        2 -> {
            val projection = arg as KTypeProjection
            // A null variance means a star projection and renders as "*". Otherwise the label gets
            // an "in " or "out " prefix, for example "out String".
            projection.variance?.let { variance ->
                val typeLabel = projection.type.let { handle ->
                    (handle as? y_2)?.d(true) ?: handle.toString()
                }
                when (variance) {
                    KVariance.INVARIANT -> typeLabel
                    KVariance.IN -> {
                        "in ".plus(typeLabel)
                    }
                    KVariance.OUT -> {
                        "out ".plus(typeLabel)
                    }
                }
            } ?: "*"
        }
        3 -> (this.target as Function0<*>).invoke()
        4 -> {
            val indexed = arg as IndexedValue<*>
            (this.target as Function2<Int, Any?, Boolean>).invoke(indexed.index, indexed.value)
        }
        else -> {
            val index = arg as Int
            (this.target as MatchGroupCollection).get(index)
        }
    }
}
