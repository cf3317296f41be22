/*
 * Turns a stored target and a caseId into a one-argument function. Each call casts the target and
 * the argument to the types that case needs, runs it and returns its result.
 */
package com.eldetra.app.jf.viewmodel

import com.eldetra.app.jf.bean.FollowStoreList
import com.eldetra.app.jf.net.ApiResponse
import kotlin.text.MatchGroupCollection

class ViewModelDispatch(private val target: Any, private val caseId: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (caseId) {
        // A response whose data is null throws here, before the value is set.
        0 -> { (this.target as MineCenterViewModel).followStoreList.value = (arg as ApiResponse<List<FollowStoreList>>).data!! }
        1 -> (this.target as OrderServiceModule).onWashingTagLoaded(arg as ApiResponse<*>)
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
