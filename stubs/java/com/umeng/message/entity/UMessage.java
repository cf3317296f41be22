// Stand-in for the Umeng push SDK (com.umeng.umsdk:push), whose served classes carry no stack map frames and fail
// the JVM's bytecode verifier: a received push message with its custom key-value extras.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public Map<String, String> extra;

    public Map<String, String> getExtra() {
        return extra;
    }
}
