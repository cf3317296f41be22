package com.eldetra.app.jf.activity.account

import androidx.lifecycle.Y_2

import com.eldetra.app.jf.net.AccountDetailService
import com.eldetra.app.jf.net.AccountService
import com.eldetra.app.jf.net.AddressService
import com.eldetra.app.jf.net.AdvService
import com.eldetra.app.jf.net.FabricService
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.eldetra.app.jf.net.ShoppingCartService
import com.eldetra.app.jf.net.StoreService
import com.eldetra.app.jf.net.UserService

// Creates the Retrofit service selected by index.
class ServiceFactory(val index: Int) : () -> Any {
    override fun invoke(): Any {
        // Indices are not unique per type, since 1, 3, 4 and 5 all yield AccountService.
        return when (index) {
            0 -> Y_2.i(RetrofitHelper, AccountDetailService::class.java)
            1 -> Y_2.i(RetrofitHelper, AccountService::class.java)
            2 -> Y_2.i(RetrofitHelper, AdvService::class.java)
            3 -> Y_2.i(RetrofitHelper, AccountService::class.java)
            4 -> Y_2.i(RetrofitHelper, AccountService::class.java)
            5 -> Y_2.i(RetrofitHelper, AccountService::class.java)
            6 -> Y_2.i(RetrofitHelper, UserService::class.java)
            7 -> Y_2.i(RetrofitHelper, UserService::class.java)
            8 -> Y_2.i(RetrofitHelper, UserService::class.java)
            9 -> Y_2.i(RetrofitHelper, UserService::class.java)
            10 -> Y_2.i(RetrofitHelper, UserService::class.java)
            // Only index 11 uses RetrofitHelperOldApi and throws NullPointerException while its
            // service is null.
            11 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java)
            12 -> Y_2.i(RetrofitHelper, GoodsDetailService::class.java)
            13 -> Y_2.i(RetrofitHelper, GoodsService::class.java)
            14 -> Y_2.i(RetrofitHelper, FabricService::class.java)
            15 -> Y_2.i(RetrofitHelper, FabricService::class.java)
            16 -> Y_2.i(RetrofitHelper, GoodsDetailService::class.java)
            17 -> Y_2.i(RetrofitHelper, GoodsService::class.java)
            18 -> Y_2.i(RetrofitHelper, FabricService::class.java)
            19 -> Y_2.i(RetrofitHelper, FabricService::class.java)
            20 -> Y_2.i(RetrofitHelper, GoodsService::class.java)
            21 -> Y_2.i(RetrofitHelper, StoreService::class.java)
            22 -> Y_2.i(RetrofitHelper, FabricService::class.java)
            23 -> Y_2.i(RetrofitHelper, FabricService::class.java)
            24 -> Y_2.i(RetrofitHelper, GoodsService::class.java)
            25 -> Y_2.i(RetrofitHelper, AddressService::class.java)
            26 -> Y_2.i(RetrofitHelper, AddressService::class.java)
            27 -> Y_2.i(RetrofitHelper, ShoppingCartService::class.java)
            // Any index outside 0..28, negatives included, falls through to AddressService.
            28 -> Y_2.i(RetrofitHelper, OrderService::class.java)
            else -> Y_2.i(RetrofitHelper, AddressService::class.java)
        }
    }
}
