package com.eldetra.app.jf.newhome.api;

import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.net.HomeService;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.net.UserService;

import io.reactivex.rxjava3.core.Observable;

/**
 * 网络API服务注册表
 */
public abstract class ApiServices {

    /**
     * 将 RxJava 3 Observable 转换为 Kotlin Coroutines Flow
     *
     * @param $this$asFlow_u40extension Observable 数据源
     */
    public static kotlinx.coroutines.flow.Flow toFlow(Observable $this$asFlow_u40extension) {
        // Each collector subscribes anew; items go to the flow as they come, an error or the
        // completion closes it, and cancelling the collection disposes the subscription.
        kotlin.jvm.functions.Function2<kotlinx.coroutines.channels.ProducerScope<Object>, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block = (scope, continuation) -> {
            io.reactivex.rxjava3.disposables.Disposable subscription = ((Observable<Object>) $this$asFlow_u40extension).subscribe(
                    value -> kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(scope, value),
                    error -> scope.close(error),
                    () -> scope.close(null));
            return kotlinx.coroutines.channels.ProduceKt.awaitClose(scope, () -> {
                subscription.dispose();
                return kotlin.Unit.INSTANCE;
            }, continuation);
        };
        return kotlinx.coroutines.flow.FlowKt.channelFlow(block);
    }

    /**
     * 首页API服务
     */
    public static final HomeService homeService;

    /**
     * 用户API服务
     */
    public static final UserService userService;

    static {
        // 通过 RetrofitHelper 单例创建服务代理
        homeService = SharedHelpers.createService(RetrofitHelper.INSTANCE, HomeService.class);
        userService = SharedHelpers.createService(RetrofitHelper.INSTANCE, UserService.class);
    }
}
