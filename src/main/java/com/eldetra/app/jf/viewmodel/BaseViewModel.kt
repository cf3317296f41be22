/*
 * Gives view models a shared way to run network calls in viewModelScope and report failures.
 * postNet runs the supplied block, then routes the response to onSuccess or onFaile by
 * isSuccessResponse. A thrown exception skips both callbacks and reaches exceptionHandler, which
 * builds a code -1 response so that handleNetError posts true to netError.
 */
package com.eldetra.app.jf.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.net.ApiResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    var netError = SingleLiveData<Boolean>()

    /**
     * 网络异常失败,错误
     */
    val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            handleNetError(ApiResponse<Any?>(null, -1, "error"))// 网络错误
        }

    fun handleNetError(data: ApiResponse<*>) {
        // Only code -1 counts as a network error; any other failed code posts nothing.
        if (data.code == -1) {
            netError.postValue(true)// 网络错误
        }
    }

    /**
     * 立即执行协程，成功时回调 onSuccess，失败时回调 onFaile. onSuccess comes last, so the trailing
     * lambda that every caller passes is the success callback.
     */
    fun <T> postNet(
        block: suspend () -> ApiResponse<T>,
        onFaile: ((ApiResponse<T>) -> Unit)?=null,
        onSuccess: ((ApiResponse<T>) -> Unit)?=null
    ) {
        viewModelScope.launch(exceptionHandler) {
            var data =  block.invoke()
            if (data.isSuccessResponse()){
                onSuccess?.invoke(data)
            }else{
                onFaile?.invoke(data)
            }
        }
    }
}
