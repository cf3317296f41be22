package com.eldetra.app.jf.newhome.api;

import androidx.lifecycle.Y_2;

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
        ApiService$toFlow$$inlined$channelFlow$1 block = new ApiService$toFlow$$inlined$channelFlow$1($this$asFlow_u40extension, null);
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
        homeService = (HomeService) Y_2.i(RetrofitHelper.INSTANCE, HomeService.class);
        userService = (UserService) Y_2.i(RetrofitHelper.INSTANCE, UserService.class);
    }
}
