package com.eldetra.app.jf.changeGoodsType.activity

import android.content.Context
import android.content.Intent
import com.eldetra.app.jf.product.GoodsDetailActivity

/** Screens the change-pattern flow opens by route. */
object MainRouteUtils {
    @JvmField
    val JM_GoodDetail: Class<*> = GoodsDetailActivity::class.java
}

// Opens the route's screen with each parameter as a string extra; null values are left out.
fun Context.startMainActivity(route: Class<*>, params: Map<String, String?>) {
    val intent = Intent(this, route)
    params.forEach { (key, value) -> if (value != null) intent.putExtra(key, value) }
    startActivity(intent)
}
