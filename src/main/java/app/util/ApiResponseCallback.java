/*
 * Adapts a Kotlin Function1 so that an ApiResponse goes to handleData on success, or to
 * handleError with its code and message otherwise. Subclasses must supply handleData and may
 * override handleError, which does nothing by default.
 */
package app.util;

import com.eldetra.app.jf.net.ApiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * api接口结果统一回调
 *
 */
public abstract class ApiResponseCallback implements Function1 {

    /**
     * 构造处理接口返回数据的回调方法
     */
    public abstract void handleData(ApiResponse response);

    /**
     * 构造处理接口失败返回时的回调方法
     */
    public void handleError(int code, String msg) {
    }

    @Override
    public Object invoke(Object o) {
        // The raw entry point casts its argument, so passing anything other than an ApiResponse
        // throws ClassCastException.
        return invoke((ApiResponse) o);
    }

    public Unit invoke(ApiResponse<?> response) {
        if (response.isSuccessResponse()) {
            handleData(response);
        } else {
            handleError(response.getCode(), response.getMsg());
        }
        return null;
    }
}
