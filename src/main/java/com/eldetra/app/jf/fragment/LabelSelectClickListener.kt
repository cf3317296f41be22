/*
 * Saves the user's chosen labels when clicked. Unless invisibleFlag is "1", it first requires a
 * user type, shown by a non-empty searchText. It then joins every selected label id with a
 * trailing "|", so ids 3 and 7 give "3|7|". The string goes through changeUserInfo on an IO
 * thread, and the result is handled on the main thread.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import android.view.View
import app.adapter2.StringUtils
import com.eldetra.app.jf.model.LabelModel
import app.util.CallbackObserver
import app.util.CommonUtils
import com.eldetra.app.jf.activity.ApiResponseHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class LabelSelectClickListener(
    private val fragment: LabelSetFragmentV466
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!TextUtils.equals("1", fragment.invisibleFlag) && TextUtils.isEmpty(fragment.searchText)) {
            CommonUtils.showToast("请选择用户类型！")
            return
        }
        // If no label is selected, an empty string is sent.
        var styleStr = ""
        for (labelModel in fragment.labelModels as List<LabelModel>) {
            for (item in labelModel.list) {
                if (item.isSelected()) {
                    styleStr = StringUtils.builderOf(styleStr).append(item.id).append("|").toString()
                }
            }
        }
        // The loading image is shown before the request starts, and styleStr is also handed to the
        // response handler.
        fragment.showLoadImg()
        fragment.userService.changeUserInfo(null, null, styleStr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(ApiResponseHandler(1, fragment, styleStr)))
    }
}
