package android.support.v4.media.session

import android.text.TextUtils
import androidx.lifecycle.SharedHelpers

/**
 * The app's analytics taps: each reports one event (through SharedHelpers.reportEvent) when a screen's button, ad or
 * entry is tapped. Empty values are left out of the parameters.
 */
object ClickAnalytics {

    /** An ad tapped in the search pages. */
    @JvmStatic
    fun searchAdClick(amsId: String?) {
        report("searchPage_ad_click", "itemId", amsId)
    }

    /** A sort picked on the search results. */
    @JvmStatic
    fun searchSortClick(sort: String?) {
        report("searchResult_sort_click", "sort", sort)
    }

    /** The list or grid layout picked on the search results. */
    @JvmStatic
    fun searchLayoutClick(layout: String?) {
        report("searchResult_layout_click", "layout", layout)
    }

    /** An entry of a home floor tapped: the floor's title, the ad, the store and the goods. */
    @JvmStatic
    fun homeFloorClick(floorTitle: String?, amsId: String?, storeId: String?, goodsId: String?) {
        val params = HashMap<String, Any?>()
        put(params, "floorTitle", floorTitle)
        put(params, "itemId", amsId)
        put(params, "storeId", storeId)
        put(params, "goodsId", goodsId)
        SharedHelpers.reportEvent("homepage_floor_click", params)
    }

    /** A category or store tapped by its name. */
    @JvmStatic
    fun categoryClick(name: String?) {
        report("category_click", "name", name)
    }

    /** Search by picture opened. */
    @JvmStatic
    fun searchImageClick() {
        report("search_image_click", null, null)
    }

    /** Share tapped on the goods details. */
    @JvmStatic
    fun goodsShareClick() {
        report("goodsDetail_share_click", null, null)
    }

    /** Coupons opened from the account page. */
    @JvmStatic
    fun mineCouponClick() {
        report("mine_coupon_click", null, null)
    }

    /** Sign-in opened from the account page. */
    @JvmStatic
    fun mineSignInClick() {
        report("mine_signIn_click", null, null)
    }

    /** The membership text or purchase tapped on the account page. */
    @JvmStatic
    fun mineVipClick() {
        report("mine_vip_click", null, null)
    }

    private fun report(event: String, key: String?, value: String?) {
        val params = HashMap<String, Any?>()
        if (key != null) {
            put(params, key, value)
        }
        SharedHelpers.reportEvent(event, params)
    }

    private fun put(params: HashMap<String, Any?>, key: String, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            params[key] = value
        }
    }
}
