/*
 * Builds one verification request from several screens and sends it. The request fields come from
 * the info fragment, from whichever of three step fragments `curTypeIndex` selects, from the
 * address picked in `handleAddress`, and from image values kept per `user_type` in `imagesMap`.
 * `changeFragment` hides the visible step fragments and shows or lazily adds the selected one, so
 * `oneFragment` must be assigned before it or `addImagesToMap` runs. Network calls run in
 * `viewModelScope` under `exceptionHandler`. Their results reach the screens through
 * `platformList` and `smsSendOk`, or as toasts. `submit` fills the request fields, then calls
 * `submitVerify`, which merges the stored images and posts the request.
 */
package com.eldetra.app.jf.viewmodel

import android.text.TextUtils
import android.widget.EditText
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.verify.ChooseVerifyTypeFragment
import com.eldetra.app.jf.activity.account.verify.NewVerifyActivity
import com.eldetra.app.jf.activity.account.verify.VerifyFragmentInfo
import com.eldetra.app.jf.activity.account.verify.VerifyFragmentOne
import com.eldetra.app.jf.activity.account.verify.VerifyFragmentThree
import com.eldetra.app.jf.activity.account.verify.VerifyFragmentTwo
import com.eldetra.app.jf.activity.account.verify.VerifyImageFragment
import com.eldetra.app.jf.bean.CityBean
import com.eldetra.app.jf.bean.DistrictBean
import com.eldetra.app.jf.bean.ProvinceBean
import com.eldetra.app.jf.bean.StreetBean
import com.eldetra.app.jf.bean.VerifyRequestBean
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.VerifyService
import kotlinx.coroutines.launch
import app.permission.FragmentHelper
import app.adapter2.StringUtils
import com.eldetra.app.jf.net.ApiResponse
import toast.showToastAtmost

class VerifyModule : BaseViewModel() {
    lateinit var chooseVerifyFragment: ChooseVerifyTypeFragment
    var oneFragment: VerifyFragmentOne? = null
    var twoFragment: VerifyFragmentTwo? = null
    var threeFragment: VerifyFragmentThree? = null
    /**
     * 0, 1 and 2 pick fragments one, two and three. `changeFragment` shows nothing for any other
     * value, while `addImagesToMap` and `submit` treat every other value as three.
     */
    var curTypeIndex = 0
    /**
     * Created on first access, so a `VerifyModule` that never makes a call never builds the
     * service.
     */
    val service: VerifyService by lazy {
        SharedHelpers.createService(RetrofitHelper, VerifyService::class.java) as VerifyService
    }
    lateinit var verifyInfoFragment: VerifyFragmentInfo
    var platformList = MutableLiveData<List<*>?>()
    var mCurrentProvinceId = ""
    var mCurrentCityId = ""
    var mCurrentStreetId = ""
    var mCurrentDistrictId = ""

    /**
     * Outer key is `requestBean.user_type`; the inner map holds at most one "photos" and one
     * "images" value per user type.
     */
    var imagesMap: MutableMap<String, MutableMap<String, String>> = LinkedHashMap()

    /**
     * True routes the next picked image to "photos", false to "images".
     */
    var isLeft = true

    /**
     * Shared accumulator: `handleAddress`, `submit` and `submitVerify` each write their own fields
     * into it before it is posted.
     */
    val requestBean = VerifyRequestBean()

    fun getSmsCode(mobile: String) {
        viewModelScope.launch(exceptionHandler) {
            val response = service.getSmsCode(mobile)
            getSmsCodeResult(this@VerifyModule, response)
        }
    }

    /**
     * Keeps the reference so `submit` can read its binding; if this was never called, `submit`
     * skips the name, phone and code check entirely.
     */
    fun createInfoFragment(): VerifyFragmentInfo {
        verifyInfoFragment = VerifyFragmentInfo()
        return verifyInfoFragment
    }

    /**
     * Step fragments two and three are created and added to R.id.verify_one on first selection and
     * only shown afterwards; fragment one is only ever shown, so it must already be added.
     */
    fun changeFragment(transaction: FragmentTransaction) {
        hideFragments(transaction)
        when (curTypeIndex) {
            0 -> {
                transaction.show(oneFragment!!)
            }
            1 -> {
                if (twoFragment == null) {
                    twoFragment = VerifyFragmentTwo()
                    transaction.add(R.id.verify_one, twoFragment!!)
                } else {
                    transaction.show(twoFragment!!)
                }
            }
            2 -> {
                if (threeFragment == null) {
                    threeFragment = VerifyFragmentThree()
                    transaction.add(R.id.verify_one, threeFragment!!)
                } else {
                    transaction.show(threeFragment!!)
                }
            }
        }
        transaction.commit()
    }

    fun getUserPlatformList() {
        viewModelScope.launch(exceptionHandler) {
            val response = service.getUserPlatformList()
            getUserPlatformListResult(this@VerifyModule, response)
        }
    }

    /**
     * Example: province P/1, a city with an empty id, district D/5 and street S/9. The city slot
     * takes D/5, and the district id 5 then equals the city id, so the district slot becomes S/9.
     * The concat receives P, D, S, S, and the ids sent are 1, 5, 9, 9.
     */
    fun handleAddress(
        provice: ProvinceBean,
        city: CityBean,
        district: DistrictBean,
        street: StreetBean
    ): String {
        //如果没有市,则地区为省下面的
        val provinceAddress = provice.provinceName!!
        mCurrentProvinceId = provice.provinceId!!
        var cityAddress: String

        if (!TextUtils.isEmpty(city.cityId)) {//有市
            cityAddress = city.cityName!!
            mCurrentCityId = city.cityId!!//设置市id
        } else {//无市
            cityAddress = district.districtName!!
            mCurrentCityId = district.districtId!!
        }
        var districtAddress = district.districtName!!

        mCurrentDistrictId = district.districtId!!
        if (TextUtils.equals(mCurrentCityId, mCurrentDistrictId)) {//当区和市的id一致时,使用街道
            districtAddress = street.streetName!!
            mCurrentDistrictId = street.streetId!!
        }
        val streetAddress = street.streetName!!
        mCurrentStreetId = street.streetId!!
        // Copies the resolved ids into the request so the next `submitVerify` sends them.
        requestBean.province_id = mCurrentProvinceId
        requestBean.city_id = mCurrentCityId
        requestBean.district_id = mCurrentDistrictId
        requestBean.street_id = mCurrentStreetId
        return StringUtils.concat(
            provinceAddress,
            cityAddress,
            districtAddress,
            streetAddress
        )
    }

    fun hideFragments(transaction: FragmentTransaction) {
        // Hides only fragments that are currently visible; fragments two and three may still be
        // null here.
        if (oneFragment!!.isVisible) {
            transaction.hide(oneFragment!!)
        }
        if (twoFragment != null && twoFragment!!.isVisible) {
            transaction.hide(twoFragment!!)
        }
        if (threeFragment != null && threeFragment!!.isVisible) {
            transaction.hide(threeFragment!!)
        }
    }

    /**
     * The response is not read, so a failed call goes unnoticed except through `exceptionHandler`.
     */
    fun setUserType(type: String) {
        viewModelScope.launch(exceptionHandler) {
            service.setUserType(type)
        }
    }

    /**
     * Requires a non-null current activity at the time of the call.
     */
    fun showImagePicker() {
        FragmentHelper.openImagePicker(JFApplication.getInstance().currentActivity!!, false, false)
    }

    /**
     * A second pick with the same `isLeft` value under the same `user_type` replaces the earlier
     * value. For example, picking a then b while `isLeft` is true leaves "photos" holding b.
     */
    fun addImagesToMap(image: String) {
        if (imagesMap[requestBean.user_type] == null) {
            //第一次放入这个地点,需要new一个新的
            val map = LinkedHashMap<String, String>()
            //判断是主图还是别的图
            if (isLeft) {
                //主图
                map["photos"] = image
            } else {
                //别的图
                map["images"] = image
            }
            imagesMap[requestBean.user_type!!] = map
        } else {
            //再放入这个地点时,对应地点已经有了一个key是主图,一个key是别的图,这时需要把主图或别的图对应key的value修改掉
            val map = imagesMap[requestBean.user_type]
            if (isLeft) {
                //主图
                map!!["photos"] = image
            } else {
                //别的图
                map!!["images"] = image
            }
        }
        // Reloads the child fragment tagged "image" in the current step so the new image is
        // displayed; if no fragment has that tag, nothing happens.
        when (curTypeIndex) {
            0 -> {
                oneFragment!!.childFragmentManager.findFragmentByTag("image")?.apply {
                    (this as VerifyImageFragment).loadCertImages()
                }
            }
            1 -> {
                twoFragment!!.childFragmentManager.findFragmentByTag("image")?.apply {
                    (this as VerifyImageFragment).loadCertImages()
                }
            }
            else -> {
                threeFragment!!.childFragmentManager.findFragmentByTag("image")?.apply {
                    (this as VerifyImageFragment).loadCertImages()
                }
            }
        }
    }

    /**
     * Only non-empty stored values are copied, so a photos or images field already set on
     * `requestBean` is kept when the map lacks it.
     */
    fun submitVerify() {
        //如果已经编辑过 那么option不为空
        var option = imagesMap[requestBean.user_type]
        if (option != null) {
            if (!TextUtils.isEmpty(option["photos"])) {
                requestBean.photos = option["photos"]!!

            }
            if (!TextUtils.isEmpty(option["images"])) {
                requestBean.images = option["images"]!!
            }
        }
        viewModelScope.launch(exceptionHandler) {
            val response = service.submitVerify(requestBean)
            // On success the refresh indicator is dismissed, the activity is finished and any
            // server message is toasted; on failure only the indicator is dismissed. Both paths
            // cast the current activity to `NewVerifyActivity`.
            if (response.isSuccessResponse()) {
                (JFApplication.getInstance().currentActivity as NewVerifyActivity).dismissRefreshImage()
                (JFApplication.getInstance().currentActivity as NewVerifyActivity).finish()
                val message = response.msg
                if (!TextUtils.isEmpty(message))
                    showToastAtmost(message)
            } else {
                //关闭图标的刷新
                (JFApplication.getInstance().currentActivity as NewVerifyActivity).dismissRefreshImage()
            }
        }
    }

    fun submit() {
        //第一步获取验证码和第一个fragment中对应字段
        if (this::verifyInfoFragment.isInitialized) {
            val module = this
            module.requestBean.cname = (verifyInfoFragment.binding.activityUserVerifyCenterEtName as EditText).text.toString()
            module.requestBean.mobile = (verifyInfoFragment.binding.activityUserVerifyCenterEtPhone as EditText).text.toString()
            module.requestBean.code = (verifyInfoFragment.binding.activityUserVerifyCenterEtCode as EditText).text.toString()

            // An empty code stops the submission before the refresh indicator starts, so there is
            // nothing to dismiss.
            if (TextUtils.isEmpty(requestBean.code)) {
                showToastAtmost("请获取验证码")
                return
            }
        }
        //获取第二个fragment中对应字段
        when (curTypeIndex) {
            0 -> {
                val module = this
                module.requestBean.wx_name = (oneFragment!!.binding.target as EditText).text.toString()
            }
            1 -> {
                val module = this
                // The picked platforms' names are sent as one comma-joined string.
                module.requestBean.main_platfrom = twoFragment!!.platformItems.filter { it.isSelected }.joinToString(",") { it.name }
                module.requestBean.store_name = (twoFragment!!.binding.storeName as EditText).text.toString()
            }
            else -> {
                val module = this
                module.requestBean.store_name = (threeFragment!!.binding.fragment as EditText).text.toString()
            }
        }
        //开启图片刷新
        val currentActivity = JFApplication.getInstance().currentActivity as NewVerifyActivity
        // Started here and dismissed inside `submitVerify`'s coroutine once the response arrives.
        currentActivity.addRefreshImage()
        submitVerify()
    }

    /**
     * Set to true only by `getSmsCodeResult`, and only when the response code is 10000.
     */
    var smsSendOk = MutableLiveData<Boolean>()

    companion object {
        /** The platform list answer for getUserPlatformList: published when there is one. */
        @JvmStatic
        fun getUserPlatformListResult(module: VerifyModule, response: ApiResponse<*>) = with(module) {
            if (response.isSuccessResponse()) {
                // A null data list leaves the previously published platform list in place.
                val dataList = response.data as List<*>?
                if (dataList != null) {
                    platformList.value = dataList
                }
            }
        }

        /** The SMS code answer for getSmsCode. */
        @JvmStatic
        fun getSmsCodeResult(module: VerifyModule, response: ApiResponse<*>) = with(module) {
            if (response.isSuccessResponse()) {
                // A successful response with any code other than 10000 does not signal success;
                // its message is toasted instead, if it has one.
                if (response.code == 10000) {
                    smsSendOk.value = true
                } else {
                    val message = response.msg
                    if (!TextUtils.isEmpty(message)) {
                        showToastAtmost(message)
                    }
                }
            }
        }
    }
}
