package com.blankj.utilcode.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The messenger callbacks this process has subscribed, by key.
 */
public final class f_2 {

    public static final Map<String, MessengerUtils.MessageCallback> a = new ConcurrentHashMap<>();

    private f_2() {
    }
}
