/*
 * Turns an ApiResponse into updates on a LoginViewModel, and because it is a function of Any? it
 * can be passed wherever the view model takes an onSuccess or onFaile callback. The kind fixed at
 * construction picks the branch. Kind 0 parses country data grouped by letter into countryList.
 * Every other kind shows the response's msg as a toast, and kind 2 also sets emailValid to true.
 * Each branch adds one to pendingRequests, except that kind 0 does so only when data is non-null.
 */
package com.eldetra.app.jf.login

import com.eldetra.app.jf.bean.Country
import com.eldetra.app.jf.net.ApiResponse
import org.json.JSONObject
import app.util.CommonUtils

class LoginResponseHandler(
    private val viewModel: LoginViewModel, 
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        when (kind) {
            0 -> {
                // The response must be an ApiResponse, or this cast throws ClassCastException.
                val apiResponse = response as ApiResponse<*>
                // A null data does nothing at all: the counter is not incremented and countryList
                // keeps its old value.
                apiResponse.data?.let { data ->
                    viewModel.pendingRequests.value = viewModel.pendingRequests.value?.plus(1)
                    // Gson writes data back out as JSON text so that org.json can read the letter
                    // keys, whatever runtime type data was parsed into.
                    val decodedData = com.blankj.utilcode.util.GsonUtils.toJson(data)
                    decodedData?.let {
                        val countries = mutableListOf<Country>()
                        // Throws JSONException if the text is not a JSON object.
                        val jSONObject = JSONObject(decodedData)
                        // One array per initial letter, 'A' to 'Z'
                        for (i in 65..90) {
                            val letter = i.toChar().toString()
                            // A missing letter key or a non-array value gives null and the letter
                            // is skipped, so keys "C" and "A" yield a list ordered A then C.
                            val countryArray = jSONObject.optJSONArray(letter)
                            if (countryArray != null) {
                                val countryItems = mutableListOf<Country.CountryItem>()
                                for (j in 0 until countryArray.length()) {
                                    val countryObj = countryArray.getJSONObject(j)
                                    // The arguments are positional, so their order must follow the
                                    // CountryItem constructor; a missing or mistyped field throws
                                    // and aborts the whole parse.
                                    val countryItem = Country.CountryItem(
                                        countryObj.getInt("id"),
                                        countryObj.getString("continent_en"),
                                        countryObj.getString("continent_cn"),
                                        countryObj.getString("name_en"),
                                        countryObj.getString("name_cn"),
                                        countryObj.getString("country_code"),
                                        countryObj.getString("lower_name"),
                                        countryObj.getString("full_name"),
                                        countryObj.getString("full_cname"),
                                        countryObj.getString("initial")
                                    )
                                    countryItems.add(countryItem)
                                }
                                countries.add(Country(letter, countryItems))
                            }
                        }
                        // LiveData.setValue must run on the main thread.
                        viewModel.countryList.setValue(countries)
                    }
                }
            }
            1 -> {
                val apiResponse = response as ApiResponse<*>
                CommonUtils.showFormattedToastAlt(apiResponse.msg)
                viewModel.pendingRequests.value = viewModel.pendingRequests.value?.plus(1)
            }
            2 -> {
                val apiResponse = response as ApiResponse<*>
                CommonUtils.showFormattedToastAlt(apiResponse.msg)
                viewModel.pendingRequests.value = viewModel.pendingRequests.value?.plus(1)
                // Unlike kind 1, this also forces emailValid to true after the toast.
                viewModel.emailValid.value = true
            }
            else -> {
                // Any kind other than 0, 1 or 2 behaves the same as kind 1.
                val apiResponse = response as ApiResponse<*>
                CommonUtils.showFormattedToastAlt(apiResponse.msg)
                viewModel.pendingRequests.value = viewModel.pendingRequests.value?.plus(1)
            }
        }
    }
}
