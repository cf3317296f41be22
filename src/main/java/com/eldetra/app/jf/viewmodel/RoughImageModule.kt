package com.eldetra.app.jf.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.viewModelScope

import app.util.CallbackObserver

import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.PictureService
import com.eldetra.app.jf.model.JYDraftModel
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.ShoppingCartService

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.HashMap

import kotlinx.coroutines.launch

class RoughImageModule : ViewModel() {
    private val service = SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java) as ShoppingCartService
    private val pictureService = SharedHelpers.createService(RetrofitHelper, PictureService::class.java) as PictureService
    /**
     * Only recommondForyou writes this. A successful reply with null data becomes an empty list,
     * and a failed reply keeps the previous value.
     */
    var recommands: MutableLiveData<List<JYDraftModel>?> = MutableLiveData()

    fun collect(picId: String) {

        // The response of a collect request is ignored.
        service
            .sketchCollect(picId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver<ApiResponse<Any>> { })
    }

    fun recommondForyou(mStartIndex: Int, class_id: String, sort: String, is_collect: String, keywords: String, extra_map: HashMap<String, String>) {
        viewModelScope.launch {
            // The page size is fixed at 20, while mStartIndex and the filters pass through
            // unchanged.
            var response: ApiResponse<List<JYDraftModel>> = pictureService.requestPictureList(
                mStartIndex,
                class_id,
                sort,
                is_collect,
                keywords,
                20,
                extra_map
            )
            if (response.isSuccessResponse()) {
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                this@RoughImageModule.recommands.value =
                    response.data ?: emptyList()
            }
        }

    }
}
