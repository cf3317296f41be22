package com.eldetra.app.jf.activity.newConfirmOrder

import androidx.lifecycle.Y_2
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
 * The index picks which service invoke returns. Callers cast the result, so an index must keep
 * pointing at the type its caller expects; renumbering breaks them.
 */
class ServiceFactory(private val serviceIndex: Int) : () -> Any {
    override fun invoke(): Any {
        return when (serviceIndex) {
            0 -> Y_2.i(RetrofitHelper, AddressService::class.java)
            1 -> Y_2.i(RetrofitHelper, ShoppingCartService::class.java)
            // Indexes 2 and 19 yield Unit, not a service, and casting that to a service type
            // fails.
            2 -> Unit
            3 -> Y_2.i(RetrofitHelper, AddressService::class.java)
            4 -> Y_2.i(RetrofitHelper, ShoppingCartService::class.java)
            5 -> Y_2.i(RetrofitHelper, NewcomerService::class.java)
            6 -> Y_2.i(RetrofitHelper, GroupBuyingService::class.java)
            7 -> Y_2.i(RetrofitHelper, ShoppingCartService::class.java)
            8 -> Y_2.i(RetrofitHelper, ShoppingCartService::class.java)
            9 -> Y_2.i(RetrofitHelper, PictureService::class.java)
            10 -> Y_2.i(RetrofitHelper, PictureService::class.java)
            11 -> Y_2.i(RetrofitHelper, OrderService::class.java)
            12 -> Y_2.i(RetrofitHelper, ShoppingCartService::class.java)
            13 -> Y_2.i(RetrofitHelper, ShoppingCartService::class.java)
            14 -> Y_2.i(RetrofitHelper, ShoppingCartService::class.java)
            15 -> Y_2.i(RetrofitHelper, OrderService::class.java)
            16 -> Y_2.i(RetrofitHelper, OrderService::class.java)
            17 -> Y_2.i(RetrofitHelper, DeepSearchService::class.java)
            18 -> Y_2.i(RetrofitHelper, DepotService::class.java)
            19 -> Unit
            20 -> Y_2.i(RetrofitHelper, OrderService::class.java)
            // Index 21 uses the old-API helper, and the !! throws if that helper has no service
            // yet.
            21 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java)
            22 -> Y_2.i(RetrofitHelper, StoreService::class.java)
            23 -> Y_2.i(RetrofitHelper, GoodsService::class.java)
            24 -> Y_2.i(RetrofitHelper, PictureService::class.java)
            25 -> Y_2.i(RetrofitHelper, PictureService::class.java)
            26 -> Y_2.i(RetrofitHelper, ShoppingCartService::class.java)
            27 -> Y_2.i(RetrofitHelper, ShoppingCartService::class.java)
            // Any index outside 0–28, including negatives, falls through to StoreService instead
            // of failing.
            28 -> Y_2.i(RetrofitHelper, GoodsService::class.java)
            else -> Y_2.i(RetrofitHelper, StoreService::class.java)
        }
    }
}
