/*
 * Maps an integer index to a network service object. Each invoke builds the interface chosen by
 * the index through SharedHelpers.createService with RetrofitHelper, except index 21. As a
 * no-argument function returning Any, it fits wherever a () -> Any factory is expected, and the
 * caller casts the result. Several indexes share an interface; for example, 1, 4, 7, 8, 12, 13,
 * 14, 26 and 27 all give ShoppingCartService.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.net.AddressService
import com.eldetra.app.jf.net.DeepSearchService
import com.eldetra.app.jf.net.DepotService
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.net.GroupBuyingService
import com.eldetra.app.jf.net.NewcomerService
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.net.PictureService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.eldetra.app.jf.net.ShoppingCartService
import com.eldetra.app.jf.net.StoreService

/**
 * serviceIndex is fixed at construction, so a given factory always takes the same branch on every
 * invoke.
 */
class ServiceFactory(private val serviceIndex: Int) : () -> Any {
    override fun invoke(): Any {
        // Indexes outside 0 to 28, negatives included, fall to the else branch;
        // ServiceFactory(40)() and ServiceFactory(-1)() both give StoreService, the same interface
        // as index 22.
        return when (serviceIndex) {
            0 -> SharedHelpers.createService(RetrofitHelper, AddressService::class.java)
            1 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java)
            // Indexes 2 and 19 yield the Unit object rather than a created service.
            2 -> Unit
            3 -> SharedHelpers.createService(RetrofitHelper, AddressService::class.java)
            4 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java)
            5 -> SharedHelpers.createService(RetrofitHelper, NewcomerService::class.java)
            6 -> SharedHelpers.createService(RetrofitHelper, GroupBuyingService::class.java)
            7 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java)
            8 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java)
            9 -> SharedHelpers.createService(RetrofitHelper, PictureService::class.java)
            10 -> SharedHelpers.createService(RetrofitHelper, PictureService::class.java)
            11 -> SharedHelpers.createService(RetrofitHelper, OrderService::class.java)
            12 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java)
            13 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java)
            14 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java)
            15 -> SharedHelpers.createService(RetrofitHelper, OrderService::class.java)
            16 -> SharedHelpers.createService(RetrofitHelper, OrderService::class.java)
            17 -> SharedHelpers.createService(RetrofitHelper, DeepSearchService::class.java)
            18 -> SharedHelpers.createService(RetrofitHelper, DepotService::class.java)
            19 -> Unit
            20 -> SharedHelpers.createService(RetrofitHelper, OrderService::class.java)
            // Only index 21 uses RetrofitHelperOldApi, creating OldApiService from that helper's
            // service instead of RetrofitHelper.
            21 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java)
            22 -> SharedHelpers.createService(RetrofitHelper, StoreService::class.java)
            23 -> SharedHelpers.createService(RetrofitHelper, GoodsService::class.java)
            24 -> SharedHelpers.createService(RetrofitHelper, PictureService::class.java)
            25 -> SharedHelpers.createService(RetrofitHelper, PictureService::class.java)
            26 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java)
            27 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java)
            28 -> SharedHelpers.createService(RetrofitHelper, GoodsService::class.java)
            else -> SharedHelpers.createService(RetrofitHelper, StoreService::class.java)
        }
    }
}
