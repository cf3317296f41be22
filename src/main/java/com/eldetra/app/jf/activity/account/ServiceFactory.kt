/*
 * Maps an integer index to a Retrofit service instance, and implements a no-argument function type
 * so an instance can be used wherever a () -> Any is expected. Callers cast the Any result to the
 * service they need, as the activities do with lazyFirst and lazySecond, so the index and the cast
 * must agree or a ClassCastException follows. Several indices yield the same interface: 13, 17, 20
 * and 24 all give GoodsService, and 1 and 3 through 5 all give AccountService.
 */
package com.eldetra.app.jf.activity.account

import androidx.lifecycle.SharedHelpers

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
    /**
     * Indices 0 through 28 are listed explicitly. Any other value, including a negative one, falls
     * to the else branch and returns AddressService rather than failing, so a mistyped index shows
     * up only as a cast error at the caller.
     */
    override fun invoke(): Any {
        return when (index) {
            // Every branch except 11 builds its service through SharedHelpers.createService with
            // the same RetrofitHelper.
            0 -> SharedHelpers.createService(RetrofitHelper, AccountDetailService::class.java)
            1 -> SharedHelpers.createService(RetrofitHelper, AccountService::class.java)
            2 -> SharedHelpers.createService(RetrofitHelper, AdvService::class.java)
            3 -> SharedHelpers.createService(RetrofitHelper, AccountService::class.java)
            4 -> SharedHelpers.createService(RetrofitHelper, AccountService::class.java)
            5 -> SharedHelpers.createService(RetrofitHelper, AccountService::class.java)
            6 -> SharedHelpers.createService(RetrofitHelper, UserService::class.java)
            7 -> SharedHelpers.createService(RetrofitHelper, UserService::class.java)
            8 -> SharedHelpers.createService(RetrofitHelper, UserService::class.java)
            9 -> SharedHelpers.createService(RetrofitHelper, UserService::class.java)
            10 -> SharedHelpers.createService(RetrofitHelper, UserService::class.java)
            // Index 11 alone uses the older API helper. The non-null assertion throws
            // NullPointerException if that helper's service is null when this runs, and the
            // exception surfaces wherever the value is first read.
            11 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java)
            12 -> SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java)
            13 -> SharedHelpers.createService(RetrofitHelper, GoodsService::class.java)
            14 -> SharedHelpers.createService(RetrofitHelper, FabricService::class.java)
            15 -> SharedHelpers.createService(RetrofitHelper, FabricService::class.java)
            16 -> SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java)
            17 -> SharedHelpers.createService(RetrofitHelper, GoodsService::class.java)
            18 -> SharedHelpers.createService(RetrofitHelper, FabricService::class.java)
            19 -> SharedHelpers.createService(RetrofitHelper, FabricService::class.java)
            20 -> SharedHelpers.createService(RetrofitHelper, GoodsService::class.java)
            21 -> SharedHelpers.createService(RetrofitHelper, StoreService::class.java)
            22 -> SharedHelpers.createService(RetrofitHelper, FabricService::class.java)
            23 -> SharedHelpers.createService(RetrofitHelper, FabricService::class.java)
            24 -> SharedHelpers.createService(RetrofitHelper, GoodsService::class.java)
            25 -> SharedHelpers.createService(RetrofitHelper, AddressService::class.java)
            26 -> SharedHelpers.createService(RetrofitHelper, AddressService::class.java)
            27 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java)
            28 -> SharedHelpers.createService(RetrofitHelper, OrderService::class.java)
            else -> SharedHelpers.createService(RetrofitHelper, AddressService::class.java)
        }
    }
}
