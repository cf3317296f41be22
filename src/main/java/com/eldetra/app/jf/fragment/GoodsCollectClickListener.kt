/*
 * Toggles the collect state of the goods shown in ProductDetailNewFragment. After the model, login
 * and goods id checks pass, it sends the opposite of is_collect to goodsCollectRx and passes the
 * outcome to ApiResponseHandler.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.ApiResponseHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.CallbackObserver
import app.util.CommonUtils

/**
 * 商品详情页收藏按钮点击
 */
class GoodsCollectClickListener(val fragment: ProductDetailNewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps before the detail model is loaded are ignored without any message.
        if (fragment.goodDetailModel == null) return
        if (JFApplication.getInstance().getAccount() == null) {
            CommonUtils.showToast("请重新登录后重试.")
        } else if (TextUtils.isEmpty(fragment.goodDetailModel!!.goodsid)) {
            CommonUtils.showToast("")
        } else if (SharedHelpers.isNotSignedIn()) {
            CommonUtils.showToast("")
        } else {
            var result = ""
            // An is_collect of 0 sends "1", and 1 sends "0".
            if (fragment.goodDetailModel!!.is_collect == 0) {
                result = "1"
            } else if (fragment.goodDetailModel!!.is_collect == 1) {
                result = "0"
            }
            // The request runs on the IO scheduler and its result is delivered on the main thread.
            // ApiResponseHandler is given the value that was requested.
            fragment.goodsDetailService.goodsCollectRx(fragment.goodDetailModel!!.goodsid, result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(ApiResponseHandler(2, fragment, result)))
        }
    }
}
