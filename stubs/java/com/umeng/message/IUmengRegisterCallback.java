// Stand-in for the Umeng push SDK (com.umeng.umsdk:push), whose served classes carry no stack map frames and fail
// the JVM's bytecode verifier: the callback of the device registration.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
