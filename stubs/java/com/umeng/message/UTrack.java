// Stand-in for the Umeng push SDK (com.umeng.umsdk:push), whose served classes carry no stack map frames and fail
// the JVM's bytecode verifier: the callback of alias requests.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
