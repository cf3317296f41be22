/*
 * Handles a click in a goods detail popup. It hides the fragment's bottom popup and shows the
 * store contact. Then, when a goods detail model is loaded, it reports the click with the goods
 * and store ids to GoodsService.
 */
package com.eldetra.app.jf.widgets

import android.view.View
import com.eldetra.app.jf.activity.SimpleResponseHandler
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.net.RetrofitHelper
import com.xiaomi.push.G0_2
import com.xiaomi.push.h
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.CallbackObserver
import app.util.CommonUtils

class GoodsDetailPopClickListener(dialog: h) : View.OnClickListener {
    val holder: h

    init {
        holder = dialog
    }

    override fun onClick(view: View) {
        // Nothing happens when the holder's f is null.
        val target = holder.f as G0_2? ?: return
        val y = target.c as ProductDetailNewFragment

        // Hiding the popup and showing the store contact happen before the goodDetailModel check, so
        // both run even when no detail is loaded.
        y.bottomPopup!!.B()
        y.goodsDetailFragment?.showStoreContact()

        // The report needs store_id from the loaded model, so it is skipped when none is loaded.
        val data = y.goodDetailModel ?: return

        // 调用商品详情弹框点击接口
        val goodsId = CommonUtils.nullIfEmpty(y.goodsId)
        val storeId = CommonUtils.nullIfEmpty(data.store_id)

        // The request runs on the io scheduler and its result goes to SimpleResponseHandler(8);
        // the click does not wait for it.
        RetrofitHelper.getService().create(GoodsService::class.java)
            .clickGoodsDetailPop(goodsId, storeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackObserver(
                    SimpleResponseHandler(8)
                )
            )
    }
}
