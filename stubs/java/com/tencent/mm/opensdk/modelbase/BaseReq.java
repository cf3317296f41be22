// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), whose served build fails the JVM's verifier:
// what every request to WeChat carries.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
