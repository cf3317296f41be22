/*
 * Builds one network service or storage object per call, with the kind fixed by the index given at
 * construction. Most indexes map to Retrofit interfaces, built either through
 * SharedHelpers.createService over RetrofitHelper or directly from RetrofitHelperOldApi.service.
 * One index opens an MMKV store. Several indexes return the same interface type, so callers depend
 * only on which type their index yields.
 */
package com.eldetra.app.jf.fragment

import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.net.AdvService
import com.eldetra.app.jf.net.AdvStatisticService
import com.eldetra.app.jf.net.CircleService
import com.eldetra.app.jf.net.FabricService
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.net.JYLoginService
import com.eldetra.app.jf.net.NewsService
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.eldetra.app.jf.net.UserService
import com.eldetra.app.jf.net.VoucherService
import com.tencent.mmkv.MMKV

/**
 * Creates the service or storage object selected by [index].
 */
class ServiceFactory(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Any index outside 0 to 28, negatives included, falls through to the GoodsDetailService
        // default.
        return when (index) {
            0 -> SharedHelpers.createService(RetrofitHelper, NewsService::class.java)
            // The old-API branches read service with !!, so they throw a NullPointerException if
            // it is null when invoked.
            1 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java)
            2 -> SharedHelpers.createService(RetrofitHelper, AdvService::class.java)
            3 -> SharedHelpers.createService(RetrofitHelper, VoucherService::class.java)
            4 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java)
            5 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java)
            6 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java)
            7 -> RetrofitHelperOldApi.service!!.create(CircleService::class.java)
            8 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java)
            9 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java)
            10 -> SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java)
            11 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java)
            12 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java)
            13 -> SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java)
            14 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java)
            15 -> SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java)
            16 -> SharedHelpers.createService(RetrofitHelper, FabricService::class.java)
            17 -> SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java)
            18 -> SharedHelpers.createService(RetrofitHelper, FabricService::class.java)
            19 -> SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java)
            20 -> SharedHelpers.createService(RetrofitHelper, GoodsService::class.java)
            21 -> SharedHelpers.createService(RetrofitHelper, AdvStatisticService::class.java)
            22 -> SharedHelpers.createService(RetrofitHelper, JYLoginService::class.java)
            23 -> SharedHelpers.createService(RetrofitHelper, GoodsService::class.java)
            24 -> SharedHelpers.createService(RetrofitHelper, AdvStatisticService::class.java)
            25 -> SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java)
            26 -> SharedHelpers.createService(RetrofitHelper, UserService::class.java)
            // Returns the MMKV instance with ID app_preference rather than a Retrofit service;
            // MMKV has to be initialized before this branch runs.
            27 -> MMKV.mmkvWithID("app_preference")
            // Unlike the other branches, a null RetrofitHelper.service makes this return null
            // instead of throwing.
            28 -> RetrofitHelper.service?.create(AdvService::class.java)
            else -> SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java)
        }
    }
}
