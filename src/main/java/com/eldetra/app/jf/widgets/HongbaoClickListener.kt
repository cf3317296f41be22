/*
 * A click on the red packet icon requests the packet and starts a flip animation at once. The
 * request carries the state's headline as goods_id and its footnote as store_id, and its result
 * goes to PriceOrPacketCallback in mode 0. The animation turns iconView a full 360 degrees around
 * the Y axis with RedPacketAnimListener attached. The animation does not wait for the response.
 */
package com.eldetra.app.jf.widgets

import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.CallbackObserver

class HongbaoClickListener(item: RedPacketPopupState) : View.OnClickListener {
    @JvmField val item: RedPacketPopupState

    init {
        this.item = item
    }

    override fun onClick(view: View) {
        val item = this.item
        // Despite their names, these locals hold the headline and footnote that are sent as ids.
        val hPadding = item.headline
        val vPadding = item.footnote

        // Build request args
        val argsMap: MutableMap<Any?, Any?> = SharedHelpers.requestParams(
            "type", "goods",
            "part", "hongbao"
        )
        argsMap["goods_id"] = hPadding
        argsMap["store_id"] = vPadding

        val observable = RetrofitHelperOldApi.service
            .create(OldApiService::class.java)
            .request(argsMap as Map<String, String>)

        val handler = PriceOrPacketCallback(item, 0) // 0 = packet type

        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver<Any>(handler))

        // Start flip animation
        item.animator = ObjectAnimator.ofFloat(item.iconView, "rotationY", 0f, 360f)
        // Each click replaces item.animator with a new animator and sends another request; earlier
        // animators are not cancelled here.
        item.animator.addListener(RedPacketAnimListener(this))
        item.animator.start()
    }
}
