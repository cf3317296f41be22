/*
 * The view model fetches the full list of security questions from the server and hands the dialog
 * only the questions not already placed in the three fixed slots. It then checks that every slot
 * has a question and an answer, and posts them as JSON. Until getQuestion has succeeded,
 * webQuestionData stays empty, so handleDialogData returns nothing to pick. Results reach the UI
 * through the Int LiveData fields. Each is bumped with value?.plus(1), so it changes only if it
 * already holds a number.
 */
package com.eldetra.app.jf.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.CommonUtils
import com.eldetra.app.jf.bean.JYSecurityQuestionBean
import com.eldetra.app.jf.bean.JYSetQuestionRequestBean
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.SecurityService
import com.google.gson.Gson
import format.StringFormatter
import kotlinx.coroutines.launch
import java.util.ArrayList

class JYSecurityViewModel : BaseViewModel() {
    internal val service by lazy {
        RetrofitHelper.getService().create(SecurityService::class.java)
    }

    //更新成功后回调
    var successResult = MutableLiveData<Int>()

    //关闭loading弹窗
    var dismissLoading = MutableLiveData<Int>()

    //显示loading弹窗
    var showLoading = MutableLiveData<Int>()

    //选中的列表
    var selectedQuestionData = arrayListOf(
        JYSecurityQuestionBean("", "", ""),
        JYSecurityQuestionBean("", "", ""),
        JYSecurityQuestionBean("", "", "")
    )

    //服务器返回全部问题数据
    private var webQuestionData = arrayListOf<JYSecurityQuestionBean>()

    //===================应用内方法===================

    //选择/更改问题
    fun handleDialogData(): List<JYSecurityQuestionBean> {
        // ArrayList.clone makes a shallow copy, so removing entries here leaves webQuestionData
        // intact for the next dialog.
        val temp = webQuestionData.clone() as ArrayList<JYSecurityQuestionBean>

        // For each slot, removes every server question with the same id. For example, with slots
        // holding ids 3 and 7 out of ten questions, eight remain. An empty slot removes only
        // questions whose id is also empty.
        for (select in selectedQuestionData) {
            val it = temp.iterator()
            while (it.hasNext()) {
                // This local temp shadows the copied list inside the loop.
                val temp = it.next()
                if (TextUtils.equals(select.id, temp.id)) it.remove()
            }
        }
        return temp
    }

    //===================网络方法===================

    //获取问题列表
    fun getQuestion() {
        // Only a successful response reaches handleQuestionResponse; a failed one is dropped and
        // thrown exceptions go to exceptionHandler.
        val doOnSuccess: (ApiResponse<*>) -> Unit = { handleQuestionResponse(this, it) }

        viewModelScope.launch(exceptionHandler) {
            val response = service.getSecurityQuestion()
            if (response.isSuccessResponse()) {
                doOnSuccess(response)
            }
        }
    }

    //提交
    fun commit() {
        val requestData = arrayListOf<JYSetQuestionRequestBean>()

        val size = selectedQuestionData.size
        // Checks the slots in order and stops at the first one lacking a question or an answer. It
        // shows that slot's 1-based number, so an empty second slot gives 2, and nothing is sent.
        for (index in 0 until size) {
            val item = selectedQuestionData[index]
            if (TextUtils.isEmpty(item.value)) {
                CommonUtils.showFormattedToastAlt(
                    StringFormatter.format(
                        index + 1,
                        "请选择第",
                        "个问题。"
                    )
                )
                return
            } else if (TextUtils.isEmpty(item.answer)) {
                CommonUtils.showFormattedToastAlt(
                    StringFormatter.format(
                        index + 1,
                        "请回答第",
                        "个问题。"
                    )
                )
                return
            }
            requestData.add(JYSetQuestionRequestBean(item.id, item.value, item.answer))
        }

        // The loading dialog is requested only after every slot has passed the check.
        showLoading.value = showLoading.value?.plus(1)

        val doOnSuccess: (ApiResponse<*>) -> Unit = { commitSuccess(this, it) }
        val doOnFailure: (ApiResponse<*>) -> Unit = { commitFailure(this, it) }
        viewModelScope.launch(exceptionHandler) {
            // The three beans are sent as one JSON array string rather than as separate fields.
            val requestJson = Gson().toJson(requestData)
            val response = service.setSafeQuestion(requestJson)
            if (response.isSuccessResponse()) {
                doOnSuccess(response)
            } else {
                doOnFailure(response)
            }
        }
    }

    companion object {
        //提交成功
        @JvmStatic fun commitSuccess(self: JYSecurityViewModel, response: ApiResponse<*>) {
            CommonUtils.showFormattedToastAlt(response.msg)
            // On success only successResult is bumped; dismissLoading is left unchanged.
            self.successResult.value = self.successResult.value?.plus(1)
        }

        //提交失败
        @JvmStatic fun commitFailure(self: JYSecurityViewModel, response: ApiResponse<*>) {
            CommonUtils.showFormattedToastAlt(response.msg)
            self.dismissLoading.value = self.dismissLoading.value?.plus(1)
        }

        //获取问题成功
        @JvmStatic fun handleQuestionResponse(self: JYSecurityViewModel, response: ApiResponse<*>) {
            // An unchecked cast of the response data. A null payload keeps the previously loaded
            // list.
            val data = response.data as ArrayList<JYSecurityQuestionBean>?
            if (data != null) {
                self.webQuestionData = data
            }
        }
    }
}
