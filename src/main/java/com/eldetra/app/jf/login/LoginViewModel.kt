/*
 * Holds the login screen's state as LiveData and runs the email-login network calls through a
 * lazily created service. validateInputs derives emailValid and submitEnabled from the current
 * inputs. Each suspend call casts the service to JYLoginService, awaits the response, then passes
 * it to onSuccess or onFaile according to isSuccessResponse; if that callback is null, the
 * response is dropped. Before loginByEmail, callers must set intent and countryId, and email and
 * verificationCode must be non-null, or the lateinit and !! reads throw.
 */
package com.eldetra.app.jf.login

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eldetra.app.jf.bean.Country
import com.eldetra.app.jf.bean.LoginRequestBean
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.JYLoginService
import com.eldetra.app.jf.viewmodel.BaseViewModel

class LoginViewModel : BaseViewModel() {
    val countryList = MutableLiveData<List<Country>>()
    lateinit var intent: Intent
    /**
     * Starts at 0 because handlers increment it with value?.plus(1), which would leave a null
     * value null.
     */
    val pendingRequests = MutableLiveData<Int>(0)
    /**
     * The ServiceFactory instance is the lazy initializer, run once on the first read of
     * loginService.value.
     */
    val loginService = lazy(ServiceFactory(22))
    
    @JvmField val email = MutableLiveData<String>()
    @JvmField val verificationCode = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    @JvmField val emailValid = MutableLiveData<Boolean>()
    val submitEnabled = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<ArrayList<Country>>()
    lateinit var countryId: String
    
    /**
     * 验证输入是否有效
     */
    fun validateInputs() {
        // TextUtils.isEmpty is true for both null and "".
        val isEmailValid = !TextUtils.isEmpty(email.value)
        emailValid.value = isEmailValid
        
        // All three must be non-empty; email "x", password "y" and a null code give false.
        val isPasswordValid = !TextUtils.isEmpty(password.value) && 
                              !TextUtils.isEmpty(email.value) && 
                              !TextUtils.isEmpty(verificationCode.value)
        submitEnabled.value = isPasswordValid
    }

    suspend fun sendEmailCode(onSuccess: ((ApiResponse<*>) -> Unit)?, onFaile: ((ApiResponse<*>) -> Unit)?) {
        // Throws NullPointerException if email was never set.
        val response = (loginService.value as JYLoginService).sendEmailCode(email.value!!)
        when {
            response.isSuccessResponse() -> onSuccess?.invoke(response)
            else -> onFaile?.invoke(response)
        }
    }

    suspend fun getCountryData(onSuccess: ((ApiResponse<*>) -> Unit)?, onFaile: ((ApiResponse<*>) -> Unit)?) {
        val response = (loginService.value as JYLoginService).getCountryData()
        when {
            response.isSuccessResponse() -> onSuccess?.invoke(response)
            else -> onFaile?.invoke(response)
        }
    }
    
    suspend fun loginByEmail(onSuccess: ((ApiResponse<*>) -> Unit)?, onFaile: ((ApiResponse<*>) -> Unit)?) {
        // The arguments are positional. When the intent lacks the place or latilong extras, those
        // arguments are sent as empty strings.
        val response: ApiResponse<*> = (loginService.value as JYLoginService).loginByEmail(LoginRequestBean(
            "email",
            null,
            null,
            null,
            verificationCode.value!!,
            null,
            null,
            null,
            if (intent.hasExtra("place")) intent.getStringExtra("place")!! else "",
            if (intent.hasExtra("latilong")) intent.getStringExtra("latilong")!! else "",
            null,
            null,
            null,
            email.value!!,
            countryId
        ))
        when {
            response.isSuccessResponse() -> onSuccess?.invoke(response)
            else -> onFaile?.invoke(response)
        }
    }
}
