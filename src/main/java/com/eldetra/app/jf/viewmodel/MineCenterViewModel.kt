/*
 * Holds the state for the user's followed stores. It exposes the fetched list through LiveData and
 * offers follow and unfollow actions. Each request runs in a viewModelScope coroutine with
 * exceptionHandler. Only a response that passes isSuccessResponse triggers the LiveData update or
 * a toast, and any other response is ignored.
 */
package com.eldetra.app.jf.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.bean.FollowStoreList
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserCenterService
import kotlinx.coroutines.launch
import app.util.CommonUtils

class MineCenterViewModel : BaseViewModel() {

    /**
     * Built lazily, so the Retrofit service is created on the first request, not when the
     * ViewModel is constructed.
     */
    private val service by lazy { RetrofitHelper.getService().create(UserCenterService::class.java) }

    /**
     * Each fetch replaces the value with that page's items instead of appending to the list.
     */
    var followStoreList = MutableLiveData<List<FollowStoreList>>()

    /**
     * 获取我关注的店铺的列表
     */
    fun getMyFollowStoreList(page: Int) {
        val onSuccess: (ApiResponse<List<FollowStoreList>>) -> Unit = {
            followStoreList.value = it.data!!
        }
        viewModelScope.launch(exceptionHandler) {
            // The page size is fixed at 20, and page is passed through unchanged.
            val response = service.requestMyFollowStore(20, page)
            if (response.isSuccessResponse()) {
                onSuccess(response)
            }
        }
    }

    /**
     * 关注店铺
     */
    fun followStore(storeId: String) {

        val onSuccess: (ApiResponse<*>) -> Unit = {
            val msg = it.msg
            if (!TextUtils.isEmpty(msg)) {
                // The server's message is shown only when it is non-empty.
                CommonUtils.showFormattedToast(msg)
            }
        }
        viewModelScope.launch(exceptionHandler) {
            val response = service.followStore(
                storeId
            )
            if (response.isSuccessResponse()) {
                onSuccess(response)
            }
        }
    }

    /**
     * 取消关注店铺
     */
    fun cancelFollowStore(storeId: String) {

        // Unlike followStore, this toast shows a fixed local message instead of the server's msg.
        val onSuccess: (ApiResponse<*>) -> Unit = {
            val msg = "取消关注成功"
            if (!TextUtils.isEmpty(msg)) {
                CommonUtils.showFormattedToast(msg)
            }
        }
        viewModelScope.launch(exceptionHandler) {
            val response = service.cancelFollowStore(
                storeId
            )
            if (response.isSuccessResponse()) {
                onSuccess(response)
            }
        }
    }
}
