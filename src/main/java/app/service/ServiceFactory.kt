/*
 * Maps a fixed integer index to a service object, computed again on every invoke call. Index 0
 * returns ImageFormatChecker.instance. Indexes 23 and 25 create OldApiService from
 * RetrofitHelperOldApi.service. Indexes 1 through 28 otherwise build a Retrofit interface through
 * SharedHelpers.createService with RetrofitHelper. Any other index, negative ones included, falls
 * through to AdvService. Because the class implements () -> Any, it can be handed around as a
 * plain supplier, and callers must cast the result to the type their index maps to.
 */
package app.service

import androidx.lifecycle.SharedHelpers

import com.eldetra.app.jf.net.AccountService
import com.eldetra.app.jf.net.AdvService
import com.eldetra.app.jf.net.FabricService
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.net.NewsService
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.net.PictureService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.eldetra.app.jf.net.ShoppingCartService
import com.eldetra.app.jf.net.StoreService
import com.eldetra.app.jf.net.UserCenterService
import com.eldetra.app.jf.net.UserService
import com.eldetra.app.jf.net.VoucherService
import com.facebook.imageformat.ImageFormatChecker

/** 按 index 返回对应的 Retrofit Service 实例（index 为 0 时返回 ImageFormatChecker）。 */
class ServiceFactory(val index: Int) : () -> Any {
    /**
     * Each cast only checks that the created object has the expected interface; a mismatch throws
     * ClassCastException.
     */
    override fun invoke(): Any = when (index) {
        0 -> ImageFormatChecker.instance
        // UserCenterService is also returned for indexes 4 and 5.
        1 -> SharedHelpers.createService(RetrofitHelper, UserCenterService::class.java) as UserCenterService
        2 -> SharedHelpers.createService(RetrofitHelper, AccountService::class.java) as AccountService
        3 -> SharedHelpers.createService(RetrofitHelper, OrderService::class.java) as OrderService
        4 -> SharedHelpers.createService(RetrofitHelper, UserCenterService::class.java) as UserCenterService
        5 -> SharedHelpers.createService(RetrofitHelper, UserCenterService::class.java) as UserCenterService
        // ShoppingCartService is also returned for 10, 17 and 19.
        6 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java) as ShoppingCartService
        7 -> SharedHelpers.createService(RetrofitHelper, PictureService::class.java) as PictureService
        // UserService is also returned for 12, 15, 16, 18, 20 and 26.
        8 -> SharedHelpers.createService(RetrofitHelper, UserService::class.java) as UserService
        9 -> SharedHelpers.createService(RetrofitHelper, FabricService::class.java) as FabricService
        10 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java) as ShoppingCartService
        11 -> SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java) as GoodsDetailService
        12 -> SharedHelpers.createService(RetrofitHelper, UserService::class.java) as UserService
        13 -> SharedHelpers.createService(RetrofitHelper, OrderService::class.java) as OrderService
        14 -> SharedHelpers.createService(RetrofitHelper, StoreService::class.java) as StoreService
        15 -> SharedHelpers.createService(RetrofitHelper, UserService::class.java) as UserService
        16 -> SharedHelpers.createService(RetrofitHelper, UserService::class.java) as UserService
        17 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java) as ShoppingCartService
        18 -> SharedHelpers.createService(RetrofitHelper, UserService::class.java) as UserService
        19 -> SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java) as ShoppingCartService
        20 -> SharedHelpers.createService(RetrofitHelper, UserService::class.java) as UserService
        21 -> SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java) as GoodsDetailService
        22 -> SharedHelpers.createService(RetrofitHelper, StoreService::class.java) as StoreService
        // The non-null assertion throws if RetrofitHelperOldApi.service is still null when invoke
        // runs; index 25 behaves the same way.
        23 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java) as OldApiService
        24 -> SharedHelpers.createService(RetrofitHelper, NewsService::class.java) as NewsService
        25 -> RetrofitHelperOldApi.service!!.create(OldApiService::class.java) as OldApiService
        26 -> SharedHelpers.createService(RetrofitHelper, UserService::class.java) as UserService
        27 -> SharedHelpers.createService(RetrofitHelper, VoucherService::class.java) as VoucherService
        // Index 28 is the highest explicit case, so 29 and above reach the else branch.
        28 -> SharedHelpers.createService(RetrofitHelper, GoodsService::class.java) as GoodsService
        else -> SharedHelpers.createService(RetrofitHelper, AdvService::class.java) as AdvService
    }
}
